/*
 * Starts the push service, registers a custom notification layout, then hands control to
 * MainTabActivity and finishes, so it never shows a view of its own. onCreate runs initPush to
 * completion before starting the main screen. Calling finish removes this activity from the back
 * stack, so Back from the main screen does not return here.
 */
package com.ixnobex.kunleencaipiao.ui.login;

import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.ixnobex.kunleencaipiao.logic.push.Utils;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.LogUtil;

/**
 * 初始化推送后进入主界面
 */
public class InitTvParamsActivity extends BasicActivity {
	private final static String TAG = "InitTvParamsActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initPush();

		startActivity(new Intent(this, MainTabActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	private void initPush() {
		LogUtil.d(TAG, "initPush()...");
		// 通知栏样式自定义
		Resources resource = this.getResources();
		String pkgName = this.getPackageName();

		// With no stored binding, startWork is called with the api_key meta-data value read from
		// the manifest. Otherwise resumeWork restarts the service that is already bound.
		if (!Utils.hasBind(getApplicationContext())) {
			LogUtil.d(TAG, "initPush()# startWork()...");
			PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(this, "api_key"));
		} else {
			PushManager.resumeWork(this);
			LogUtil.d(TAG, "initPush()# resumeWork()...");
		}

		// The layout and the view ids inside it are resolved by name at runtime, and getIdentifier
		// returns 0 for any name missing from the resources.
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(getApplicationContext(), resource
				.getIdentifier("notification_custom_builder", "layout", pkgName), resource.getIdentifier(
				"notification_icon", "id", pkgName), resource.getIdentifier("notification_title", "id", pkgName),
				resource.getIdentifier("notification_text", "id", pkgName));
		// Tapping the notification dismisses it, and it uses the system default sound and
		// vibration.
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
		cBuilder.setLayoutDrawable(resource.getIdentifier("simple_notification_icon", "drawable", pkgName));
		// 推送高级设置，通知栏样式设置为下面的ID
		PushManager.setNotificationBuilder(this, 1, cBuilder);
	}
}
