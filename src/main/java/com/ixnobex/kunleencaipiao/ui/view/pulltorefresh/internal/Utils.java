/*
 * Logs a warning under one shared tag when a deprecated attribute name is used instead of its
 * replacement.
 */
package com.ixnobex.kunleencaipiao.ui.view.pulltorefresh.internal;

import android.util.Log;

public class Utils {

	static final String LOG_TAG = "PullToRefresh";

	public static void warnDeprecation(String depreacted, String replacement) {
		Log.w(LOG_TAG, "You're using the deprecated " + depreacted + " attr, please switch over to " + replacement);
	}

}
