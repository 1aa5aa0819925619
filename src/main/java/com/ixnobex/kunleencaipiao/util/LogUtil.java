/*
 * Thin wrappers over android.util.Log: d and i depend on isDebug, while e always logs.
 */
package com.ixnobex.kunleencaipiao.util;

import android.util.Log;

/**
 * 日志输出工具类
 */
public final class LogUtil {

	private LogUtil() {}

	/**
	 * 是否输出调试日志(d、i), 错误日志(e)始终输出
	 */
	private static final boolean isDebug = true;

	// 调试信息
	public static void d(String tag, String msg) {
		if (isDebug) {
			// String.valueOf turns a null message into the text null before it reaches Log.
			Log.d(tag, String.valueOf(msg));
		}
	}

	// 普通信息
	public static void i(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	// 错误信息
	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	// 错误信息及异常堆栈
	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}

	// 异常堆栈
	public static void e(String tag, Throwable tr) {
		Log.e(tag, "", tr);
	}
}
