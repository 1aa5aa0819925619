/*
 * Small helpers for push setup: a bind flag kept in the default SharedPreferences, a lookup of
 * string meta-data from the manifest's application entry, and a parser for comma-separated tag
 * lists. PushReceiver writes the flag after a successful bind, and hasBind reads it back.
 */
package com.ixnobex.kunleencaipiao.logic.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ixnobex.kunleencaipiao.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送相关工具
 */
public class Utils {
	private static final String TAG = "push.Utils";
	/** 绑定推送成功后记下的标志(默认SharedPreferences) */
	private static final String BIND_FLAG = "bind_flag";

	/**
	 * 是否已绑定推送
	 */
	public static boolean hasBind(Context context) {
		// False when nothing has been stored yet, as on a fresh install.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BIND_FLAG, false);
	}

	/**
	 * 记下是否已绑定推送
	 */
	public static void setBind(Context context, boolean bind) {
		// commit writes synchronously, blocking the calling thread until the preference file is
		// saved.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(BIND_FLAG, bind).commit();
	}

	/**
	 * 读取AndroidManifest中application的meta-data, 没有时返回null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			// Bundle.getString returns null when the key holds a non-string value, such as a
			// number written in the manifest.
			return metaData == null ? null : metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(TAG, e);
			return null;
		}
	}

	/**
	 * 逗号分隔的tag串转为列表, 去掉空白项, 如 "a, b,," 得到 [a, b]
	 */
	public static List<String> getTagsList(String originalText) {
		List<String> tags = new ArrayList<String>();
		if (originalText == null) {
			return tags;
		}
		// split already drops trailing empty pieces; the trim check removes blank ones in the
		// middle and trims spaces from the rest.
		for (String tag : originalText.split(",")) {
			if (tag.trim().length() > 0) {
				tags.add(tag.trim());
			}
		}
		return tags;
	}
}
