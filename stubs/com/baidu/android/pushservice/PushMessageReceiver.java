/*
 * STAND-IN: Baidu push (com.baidu.android.pushservice) cannot be had here (see PushManager). The app's
 * push receiver extends this class and is registered in the manifest for its three actions; the
 * stand-in PushManager broadcasts them as the service reports to the app: the binding it made, a push
 * that arrived, and a click on the notification of a push.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_BIND = "com.baidu.android.pushservice.action.BIND";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.CLICK";

    static final String EXTRA_ERROR = "error";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_DESCRIPTION = "description";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_BIND.equals(action)) {
            onBind(context, intent.getIntExtra(EXTRA_ERROR, 0), intent.getStringExtra(EXTRA_USER_ID),
                    intent.getStringExtra(EXTRA_CHANNEL_ID));
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION));
        } else if (ACTION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION));
        }
    }

    /** The device was bound (errorCode 0) under this push user id and channel id. */
    public abstract void onBind(Context context, int errorCode, String userId, String channelId);

    /** A push arrived; its notification is shown. */
    public abstract void onMessage(Context context, String title, String description);

    /** The notification of a push was opened. */
    public abstract void onNotificationClicked(Context context, String title, String description);
}
