/*
 * Toast shortcuts that go through ToastUtil. show uses the long toast only for Toast.LENGTH_LONG
 * and treats any other duration value as short.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.content.Context;
import android.widget.Toast;

import com.ixnobex.kunleencaipiao.util.ToastUtil;

/**
 * Toast简写, 显示走 ToastUtil
 */
public class T {

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void show(Context context, CharSequence msg, int duration) {
        if (duration == Toast.LENGTH_LONG) {
            ToastUtil.showLongText(context, msg);
        } else {
            ToastUtil.showShortText(context, msg);
        }
    }

    public static void showShort(Context context, CharSequence msg) {
        ToastUtil.showShortText(context, msg);
    }
}
