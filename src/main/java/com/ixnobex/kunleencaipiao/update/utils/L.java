/*
 * Log shortcuts on top of LogUtil. printLog splits messages longer than 3000 characters into
 * consecutive chunks; for 7000 characters it prints [0,3000), [3000,6000) and [6000,7000). A null
 * message goes to LogUtil unchanged.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import com.ixnobex.kunleencaipiao.util.LogUtil;

/**
 * 日志简写, 输出走 LogUtil
 */
public class L {
    /** logcat单条长度有限, 长日志分段输出 */
    private static final int MAX_LENGTH = 3000;

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    /**
     * 打印长日志(如接口返回的JSON)
     */
    public static void printLog(String tag, String msg) {
        if (msg == null || msg.length() <= MAX_LENGTH) {
            LogUtil.d(tag, msg);
            return;
        }
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            LogUtil.d(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
