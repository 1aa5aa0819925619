/*
 * Holds process-wide state in static fields that pages read and write directly: the login
 * passport, push-service ids, marquee list, draw video, location client and several flags.
 * onCreate fills the context, version name, image loader, shared display options and location
 * client, so the static getters for these return null until it has run. The database helper is
 * built lazily on first request from the stored application context.
 */
package com.ixnobex.kunleencaipiao;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.location.LocationClient;
import com.ixnobex.kunleencaipiao.db.DBHelper;
import com.ixnobex.kunleencaipiao.model.LiveVedioInfo;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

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
	/** 微信充值的金额（元）和订单号 */
	public static String WXPrice;
	public static String WXOutTradeNo;
	/** 定位 */
	public static LocationClient mLocationClient;

	private static Context context;
	private static Passport passport;
	private static String pushUserId;
	private static String pushChannelId;
	private static DBHelper dbHelper;
	private static DisplayImageOptions displayImageOptions;
	/** 跑马灯数据 */
	private static List<String> ads = new ArrayList<String>();
	/** 开奖视频 */
	private static LiveVedioInfo liveVedio;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored so static callers without a context of their own, such as getDBInstance, can
		// reach one; a call made before onCreate sees null here.
		context = getApplicationContext();
		try {
			// If the package lookup fails, VERSION keeps its initial value "1.0".
			VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// 保留默认版本号
		}
		// ImageLoader must be initialised once before any display call; the options built next
		// cache both in memory and on disk and are shared through getDisplayImageOption.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		mLocationClient = new LocationClient(this);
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

	public static void setPushUserId(String pushUserId) {
		IxnobexApp.pushUserId = pushUserId;
	}

	public static void setPushChannelId(String pushChannelId) {
		IxnobexApp.pushChannelId = pushChannelId;
	}

	public static DisplayImageOptions getDisplayImageOption() {
		return displayImageOptions;
	}

	public static List<String> getAds() {
		return ads;
	}

	public static void setAds(List<String> ads) {
		IxnobexApp.ads = ads;
	}

	public static void setLiveVedio(LiveVedioInfo liveVedio) {
		IxnobexApp.liveVedio = liveVedio;
	}

	/** 本地数据库 */
	public static synchronized DBHelper getDBInstance() {
		// Synchronized so two threads cannot each build a helper; the single instance, with its
		// set of created tables, is reused for the rest of the process.
		if (dbHelper == null) {
			dbHelper = new DBHelper(context);
		}
		return dbHelper;
	}
}
