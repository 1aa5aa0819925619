/*
 * Stand-in for StringUtils of the outside com.ta.utdid2 library (served by no registry).
 */
package com.ta.utdid2.android.utils;

public class StringUtils {

    /** Whether {@code str} is null or has no characters. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
