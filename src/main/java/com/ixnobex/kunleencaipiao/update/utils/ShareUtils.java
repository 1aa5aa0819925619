/*
 * Reads and writes long values in a private preference file through the application context, so it
 * works without an activity. A missing key reads as 0.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnobex.kunleencaipiao.IxnobexApp;

/**
 * SharedPreferences存取(与SystemUtil同一文件)
 */
public class ShareUtils {
    private static final String FILE_NAME = "com.ixnobex.android";

    private static SharedPreferences getSp() {
        return IxnobexApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过时返回0
     */
    public static long getLong(String key) {
        return getSp().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        // commit writes synchronously, so the value is on disk when this returns.
        getSp().edit().putLong(key, value).commit();
    }
}
