/*
 * Downloads an upgrade APK on a new background thread, writing a temporary file and renaming it
 * only after the whole body has been read, then hands it to the system installer on the main
 * thread. Any failure during download or install is logged and reported with a short toast posted
 * to the main looper. Each call to downloadUpgradeApk starts its own thread, and all calls write
 * the same file names in the same directory.
 */
package com.ixnobex.kunleencaipiao.logic.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 新版本安装包下载: 后台线程下载到应用目录, 完成后调起系统安装
 */
public class ApkDownloadManager {
	private static final String TAG = "ApkDownloadManager";
	private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
	private static final String APK_NAME = "upgrade.apk";

	private final Context mContext;
	/**
	 * Bound to the main looper so install and the failure toast run on the UI thread while
	 * download runs on a worker.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public ApkDownloadManager(Context context) {
		// Keeps the application context, so the manager holds no activity beyond its life.
		mContext = context.getApplicationContext();
	}

	/**
	 * 下载安装包(不阻塞调用线程), 失败时toast提示
	 */
	public void downloadUpgradeApk(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final File apk = download(url);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							install(apk);
						}
					});
				} catch (Exception e) {
					LogUtil.e(TAG, "downloadUpgradeApk failed: " + url, e);
					showFailure();
				}
			}
		}, TAG).start();
	}

	private File download(String url) throws Exception {
		// App-specific external Downloads folder; this returns null when external storage is
		// unavailable, and the internal cache directory is used instead.
		File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = mContext.getCacheDir();
		}
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IllegalStateException("cannot create " + dir);
		}
		File tmp = new File(dir, APK_NAME + ".tmp");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		InputStream in = null;
		OutputStream out = null;
		try {
			// Only 200 counts as success; a redirect or error code throws and ends in the failure
			// toast.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("HTTP " + conn.getResponseCode());
			}
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
			conn.disconnect();
		}
		// 下载完整后再改名, 避免安装半截的包
		File apk = new File(dir, APK_NAME);
		// The previous upgrade.apk is deleted first because renameTo may fail when the target
		// already exists.
		if (apk.exists()) {
			apk.delete();
		}
		if (!tmp.renameTo(apk)) {
			throw new IllegalStateException("cannot rename " + tmp);
		}
		return apk;
	}

	// 7.0起需用FileProvider(authority: 包名.fileprovider)提供content://地址
	private void install(File apk) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri;
			// The read grant lets the installer open the content Uri; older versions get a plain
			// file Uri with no grant.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				uri = Uri.fromFile(apk);
			}
			intent.setDataAndType(uri, APK_MIME_TYPE);
			// Required because the activity is started from an application context rather than
			// from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(TAG, "install failed", e);
			showFailure();
		}
	}

	private void showFailure() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showShortText(mContext, "新版本下载失败，请稍后重试");
			}
		});
	}
}
