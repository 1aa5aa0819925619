/*
 * Receives callbacks from the Baidu push service. A successful bind stores the user and channel
 * ids in the app's static fields and sets the persisted bind flag; each message is saved as a
 * PushInfo row in the local database with the current time; a clicked notification sets pushFlag
 * and starts the app's launch activity.
 */
package com.ixnobex.kunleencaipiao.logic.push;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.PushInfo;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.Date;

/**
 * 推送服务的回调：绑定后记下推送的 UserId、ChannelId；收到推送存入消息表；点开通知后启动应用并打开消息页
 */
public class PushReceiver extends PushMessageReceiver {
	private static final String TAG = "PushReceiver";

	@Override
	public void onBind(Context context, int errorCode, String userId, String channelId) {
		LogUtil.d(TAG, "onBind errorCode=" + errorCode + " userId=" + userId + " channelId=" + channelId);
		// Non-zero codes are only logged, leaving the stored ids and bind flag unchanged.
		if (errorCode == 0) {
			IxnobexApp.setPushUserId(userId);
			IxnobexApp.setPushChannelId(channelId);
			Utils.setBind(context, true);
		}
	}

	@Override
	public void onMessage(Context context, String title, String description) {
		LogUtil.d(TAG, "onMessage " + title);
		PushInfo info = new PushInfo();
		info.title = title;
		info.content = description;
		info.time = StringUtil.formatDate("yyyy-MM-dd HH:mm", new Date());
		// Runs synchronously in the callback; the PushInfo table is created on this insert if this
		// helper has not touched it yet.
		IxnobexApp.getDBInstance().insert(info);
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description) {
		LogUtil.d(TAG, "onNotificationClicked " + title);
		// 欢迎页看到这个标志就打开消息页
		IxnobexApp.pushFlag = 1;
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// A receiver context has no activity task, so the new-task flag is needed to start an
		// activity from it.
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(launch);
	}
}
