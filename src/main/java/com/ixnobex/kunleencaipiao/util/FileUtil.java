/*
 * Helpers for app storage and assets: one builds a per-type directory path under the app's files
 * directory, and the other parses the bundled province and city JSON with Gson.
 */
package com.ixnobex.kunleencaipiao.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.address.AddressProvinceInfo;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * 文件工具类
 */
public final class FileUtil {

	private static final String TAG = "FileUtil";

	/** 省市数据(assets下), 省份列表的JSON: [{"code","name","cityList":[{"code","name"}]}] */
	private static final String ADDRESS_FILE = "address.json";

	private FileUtil() {}

	/**
	 * 本地存储目录类型
	 */
	public enum LocalDirType {
		/**
		 * dirName is the subfolder name appended to the storage root.
		 */
		IMAGE("image");

		private final String dirName;

		LocalDirType(String dirName) {
			this.dirName = dirName;
		}
	}

	/**
	 * 本地存储目录, 以"/"结尾: 优先应用的外部文件目录, 不可用时用内部文件目录
	 */
	public static String getLocalStorageDir(LocalDirType type) {
		Context context = IxnobexApp.getContext();
		File root = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is unavailable.
		if (root == null) {
			root = context.getFilesDir();
		}
		// Only the path string is built, and no directory is created; for example, root /x gives
		// /x/image/.
		return root.getAbsolutePath() + File.separator + type.dirName + File.separator;
	}

	/**
	 * 读取省市列表, 读取失败时返回null
	 */
	public static ArrayList<AddressProvinceInfo> getAddress() {
		Reader reader = null;
		try {
			reader = new InputStreamReader(IxnobexApp.getContext().getAssets().open(ADDRESS_FILE), "UTF-8");
			// The TypeToken carries the generic list type, so Gson builds AddressProvinceInfo
			// elements.
			return new Gson().fromJson(reader, new TypeToken<ArrayList<AddressProvinceInfo>>() {}.getType());
		} catch (Exception e) {
			LogUtil.e(TAG, "getAddress failed", e);
			// Callers must handle the null result.
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					// 忽略
				}
			}
		}
	}
}
