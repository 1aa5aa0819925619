/*
 * Reads and writes booleans and ints in the app's default SharedPreferences, fetching them from
 * the given context on each call.
 */
package com.ixnobex.kunleencaipiao.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认SharedPreferences存取(推送开关、走势图设置等)
 */
public final class PreferenceUtils {

	private PreferenceUtils() {}

	public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static void setPrefBoolean(Context context, String key, boolean value) {
		// commit writes synchronously on the calling thread, and its success result is discarded.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static int getPrefInt(Context context, String key, int defaultValue) {
		// Reading a key that was stored as another type throws ClassCastException.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public static void setPrefInt(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}
}
