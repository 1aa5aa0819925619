/*
 * Forwards the context, message and duration unchanged to T.show.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.content.Context;

/**
 * Toast工具, 同 T.show
 */
public class TUtil {

    public static void show(Context context, CharSequence msg, int duration) {
        T.show(context, msg, duration);
    }
}
