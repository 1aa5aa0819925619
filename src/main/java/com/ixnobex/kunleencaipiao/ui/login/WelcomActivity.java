/*
 * Shows a full-screen splash, reads the device IMEI, and then either forwards straight to
 * PushActivity or sends background requests whose replies arrive in onResult. Those requests are
 * auto-login when credentials are stored, the app switch, and issue data. The switch reply chooses
 * the route. When it is 0, the splash-image URL is requested, the image is shown and
 * gotoMainActivity runs 2000 ms later. Otherwise gotoMainActivity runs after 2000 ms directly.
 * gotoMainActivity opens either a RePlugin plugin activity or InitTvParamsActivity, then finishes
 * the splash. Award and slide results are kept in static arrays that outlive the activity.
 */
package com.ixnobex.kunleencaipiao.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qihoo360.replugin.RePlugin;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.ArticleListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.GameQueryMessage;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.SwitchResponMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Article;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.push.PushActivity;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.util.DecodeUtil;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 启动界面
 */
@SuppressLint("HandlerLeak")
public class WelcomActivity extends BasicActivity {
	private final static String TAG = "WelcomActivity";
	private static final long DELAY = 1500;
	private static final int MSG_WHAT_INTO_MAIN = 1;
	/**
	 * Static so other screens can read it; it stays null until a successful AC_QUERY_FLASH reply
	 * is handled in onResult.
	 */
	public static Article[] articleList;
	/**
	 * Replaced only by a successful AC_QUERY_ALL_AWARDS reply, so a failed reply keeps whatever
	 * list was stored before, possibly null.
	 */
	public static AwardMessage[] awardList;

	/**
	 * 定义申请变量
	 */
	public static final int REQUEST_READ_PHONE_STATE = 1;
	private ImageView welcomImg;
	/**
	 * The kaiping drawable shows while loading and for an empty URI, bitmaps are cached in memory
	 * and on disc, and images fade in over 1000 ms.
	 */
	public static DisplayImageOptions baseOptions = new DisplayImageOptions.Builder().showImageOnLoading(
			R.drawable.kaiping).bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.drawable.kaiping)
			.cacheInMemory(true).cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(1 * 1000)).build();

	/**
	 * Starts at 0 and is set only by the APP_SWITCH reply: getIsCheck when a message arrives, 1
	 * when the reply is null. Every route into gotoMainActivity begins after that reply, so it has
	 * been set by then.
	 */
	private int Switch = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.welcome);
		super.onCreate(savedInstanceState);

		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 获取IMEI
		getDeviceId_2();

		// With pushFlag 1 no login, switch or issue request is sent; the splash jumps directly to
		// PushActivity.
		if (IxnobexApp.pushFlag == 1) {
			Intent intent = new Intent(this, PushActivity.class);
			startActivity(intent);
			finish();
		} else {
			// 自动登录
			autoLogin();
			requestSwitch();
			// 请求期号数据
			requestIssueData();
		}
	}

	// 请求开关
	private void requestSwitch() {
		UserManager mm = new UserManager();
		// The reply is handled in onResult under APP_SWITCH, and that branch is the only place
		// that moves the splash on.
		mm.send(this, null, UserManager.APP_SWITCH, null);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Search skip super.onKeyDown, so the default Back handling never starts and the
		// splash cannot be dismissed while it waits for replies.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_SEARCH:

			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	private void gotoMainActivity() {

		// isNew defaults to true, so the first launch with empty preferences reports a new user
		// once; commit then stores false synchronously so later launches skip it.
		boolean isNew = getSharedPreferences().getBoolean("isNew", true);
		if (isNew) {
			UserManager mm = new UserManager();
			mm.send(this, this, UserManager.AC_NEW_USER_COUNT, null);
			getSharedPreferences().edit().putBoolean("isNew", false).commit();
		}
		// Switch 1 opens a plugin activity through RePlugin by package and class name instead of
		// the usual push-then-main path.
		if (Switch == 1) {
			RePlugin.startActivity(this,
					RePlugin.createIntent("com.kunleen.sn.sportnewsapplication", "com.kunleen.sn.sportnewsapplication.activity.HomeActivity")
					);
			finish();
		} else {
			// 启动一次需要finish , 方式重复启动；先初始化推送再进入主界面
			Intent intent = new Intent(this, InitTvParamsActivity.class);
			startActivity(intent);
			finish();
		}
	}

	private void autoLogin() {
		// The stored password is passed through DecodeUtil.decrypt with the user name before it
		// goes into the login request.
		String name = SystemUtil.loadPreference("LoginName");
		String pwd = SystemUtil.loadPreference("LoginPassword");
		// Login is sent only when both values are non-empty and checkNet(false) reports a
		// connection; otherwise no AC_LOGIN reply is expected.
		if (!StringUtil.isNullOrEmpty(name) && !StringUtil.isNullOrEmpty(pwd) && checkNet(false)) {
			HashMap<String, Object> settings = new HashMap<String, Object>();
			settings.put("userName", name);
			settings.put("password", DecodeUtil.decrypt(name, pwd));
			settings.put("autoLogin", true);

			UserManager um = new UserManager();
			um.send(this, null, UserManager.AC_LOGIN, settings);

		}
	}

	/** 拉取期号数据 */
	public void requestIssueData() {
		LogUtil.d(TAG, "requestIssueData()...");
		HashMap<String, Object> hash = new HashMap<String, Object>();
		hash.put("gameQueryMessage", new GameQueryMessage(GameType.getAllNotSport()));
		new AwardsManager().send(this, null, AwardsManager.AC_QUERY_ALL_AWARDS, hash);
	}

	private void requestFlash() {
		LogUtil.d(TAG, "requestFlash()...");
		if (checkNet(false)) {
			UserManager um = new UserManager();
			um.send(WelcomActivity.this, null, UserManager.AC_QUERY_FLASH, null);
		}
	}

	// 开机图
	private void requestWelcomIndexImageUrl() {
		Log.d(TAG, "requestWelcomIndexImageUrl()...");
		// Offline, the image request is skipped and navigation happens at once, so the splash does
		// not wait for a reply that will not come.
		if (checkNet(false)) {
			UserManager um = new UserManager();
			um.send(WelcomActivity.this, null, UserManager.AC_WELCOM_INDEX_IMG_URL, null);
		} else {
			gotoMainActivity();
		}
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData, Object obj) {
		Log.d(TAG, "onResult: action" + action + "sendData" + sendData + "obj" + obj);
		// Every branch below runs only when super.onResult returns true; a rejected APP_SWITCH
		// reply therefore schedules no navigation.
		if (!super.onResult(action, sendData, obj)) {
			return false;
		}
		if (action == UserManager.AC_LOGIN) {
			LoginMessage lm = (LoginMessage) obj;
			if (lm != null && StringUtil.equalsIgnoreCase(lm.getCode(), TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "登录成功");
				IxnobexApp.setPassport(lm.getPassport());
				// 由隐藏的登陆界面直接登陆成功时，需要判断用户是否是今日首次签到。
				IxnobexApp.mIsSigned = lm.getPassport().getIsSign();
			} else {
				String message = (lm != null) ? lm.getMessage() : "";
				LogUtil.e(TAG, "登录失败==> messge:" + message);
			}
		} else if (action == AwardsManager.AC_QUERY_ALL_AWARDS) {// 期号查询
			AwardQueryListResponse tem11 = (AwardQueryListResponse) obj;
			if (tem11 != null && StringUtil.equalsIgnoreCase(tem11.getCode(), TransMessage.SuccessCode)) {
				JsonUtil.entityToJson(tem11);
				Log.d(TAG, "查询奖期成功...");
				awardList = tem11.getAwardList();

			} else {
				Log.d(TAG, "查询奖期失败...");
			}

		} else if (action == UserManager.AC_WELCOM_INDEX_IMG_URL) {
			LoginMessage lm = (LoginMessage) obj;
			// A null message yields a null URL, which takes the else branch below and navigates
			// immediately.
			String url = (lm != null) ? lm.getIndexImageUrl() : null;
			Log.d(TAG + "url", "onResult: " + url);
			if (!StringUtil.isNullOrEmpty(url)) {
				Log.d(TAG, "UserManager.AC_WELCOM_INDEX_IMG_URL, set welcom index img url to sharedfile...");
				// loadPic schedules gotoMainActivity itself, so each branch of this check ends in
				// exactly one navigation.
				loadPic(url);
			} else {
				gotoMainActivity();
			}
		} else if (action == UserManager.AC_QUERY_FLASH) {// 幻灯片查询
			ArticleListMessage alm = (ArticleListMessage) obj;
			LogUtil.d(TAG, "response: " + alm);
			if (alm != null && StringUtil.equalsIgnoreCase(alm.getCode(), TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询幻灯片成功...");
				articleList = alm.getArticlelist();

			} else {
				LogUtil.d(TAG, "查询幻灯片失败...");
			}
		} else if (action == UserManager.APP_SWITCH) {
			SwitchResponMessage srm = (SwitchResponMessage) obj;
			if (srm != null) {
				// Example: getIsCheck 0 sets SwitchState false and requests the splash image. A
				// null reply sets Switch to 1 and SwitchState true, and the plugin activity opens
				// after 2000 ms.
				Switch = srm.getIsCheck();
			} else {
				Switch = 1;
			}
			if (Switch == 0) {
				IxnobexApp.SwitchState = false;
				// 开关如果是关的，那么再请求一次开机图片
				requestWelcomIndexImageUrl();
			} else {
				IxnobexApp.SwitchState = true;
				// 开关是开的，那么延时2秒进入APP
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						gotoMainActivity();
					}
				}, 2000);
			}
		}
		return true;
	}

	private ImageLoader mImageLoader = ImageLoader.getInstance();

	/**
	 * The image loads asynchronously, and navigation is scheduled 2000 ms later whether or not the
	 * download has finished.
	 */
	private void loadPic(String imageUrl) {
		imageUrl = imageUrl.trim();
		mImageLoader.displayImage(imageUrl, welcomImg, baseOptions);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				gotoMainActivity();
			}
		}, 2000);
	}

	@Override
	protected void initView() {
		// loadPic displays into this view, so it must be bound before any image URL reply arrives.
		welcomImg = (ImageView) findViewById(R.id.welcom_img);
	}

	@Override
	protected void initData() {

	}

	/**
	 * 获取IMEI
	 * 
	 */
	private void getDeviceId_2() {

		// If READ_PHONE_STATE is already granted, the IMEI is read now. Otherwise a request is
		// made and IxnobexApp.IMEI stays unset until onRequestPermissionsResult.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.READ_PHONE_STATE }, REQUEST_READ_PHONE_STATE);
		} else {
			// 获取IMEI
			IxnobexApp.IMEI = ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_READ_PHONE_STATE) {
			// Only a single granted result fills the IMEI. A denial, or an empty result from a
			// cancelled request, leaves it unchanged.
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 获取IMEI
				IxnobexApp.IMEI = ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).getDeviceId();
			}
		}
	}

}
