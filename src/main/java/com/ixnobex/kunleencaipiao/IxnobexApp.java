package com.ixnobex.kunleencaipiao;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ixnobex.kunleencaipiao.model.vo.Passport;

/**
 * 应用程序：全局上下文、登录凭证和各页面共用的状态
 */
public class IxnobexApp extends Application {

	/** 渠道号 */
	public static final String CPID = "900";
	/** 客户端版本号，启动时从安装包读取 */
	public static String VERSION = "1.0";
	/** 开关状态（开关接口返回） */
	public static boolean SwitchState = false;
	/** 今日是否已签到 */
	public static Boolean mIsSigned;
	/** 是否从推送通知启动 */
	public static int pushFlag = 0;
	/** 定位到的城市 */
	public static String mLocationCity;
	public static String IMEI;

	private static Context context;
	private static Passport passport;
	private static String pushUserId;
	private static String pushChannelId;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		try {
			VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// 保留默认版本号
		}
	}

	public static Context getContext() {
		return context;
	}

	public static Passport getPassport() {
		return passport;
	}

	public static void setPassport(Passport passport) {
		IxnobexApp.passport = passport;
	}

	public static String getPushUserId() {
		return pushUserId;
	}

	public static String getPushChannelId() {
		return pushChannelId;
	}
}
