/*
 * STAND-IN: Baidu push (com.baidu.android.pushservice) is a closed SDK whose service cannot be reached
 * from here. This PushManager plays the service on the device: startWork binds the device under a push
 * user id and channel id it makes (kept in its own preferences) and reports them to the app's push
 * receiver (PushMessageReceiver), resumeWork reports the kept binding again, and deliver hands a push
 * to the receiver and shows its notification, whose click goes to the receiver too. Tags and
 * notification builders are kept in memory. No push ever comes from a server.
 */
package com.baidu.android.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PushManager {

    private static final String TAG = "PushManager(stand-in)";
    private static final String PREFS = "push_stand_in";
    private static final String CHANNEL = "push";

    private static final Set<String> TAGS = new LinkedHashSet<String>();
    private static final SparseArray<CustomPushNotificationBuilder> BUILDERS =
            new SparseArray<CustomPushNotificationBuilder>();
    private static int notificationId;

    private PushManager() {
    }

    /** Binds this device (once; later calls keep the ids) and reports the binding to the app's receiver. */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(PushMessageReceiver.EXTRA_USER_ID)) {
            Random random = new Random();
            prefs.edit().putString(PushMessageReceiver.EXTRA_USER_ID, String.valueOf(Math.abs(random.nextLong())))
                    .putString(PushMessageReceiver.EXTRA_CHANNEL_ID, String.valueOf(Math.abs(random.nextLong())))
                    .commit();
        }
        Log.i(TAG, "startWork: bound (loginType " + loginType + ")");
        resumeWork(context);
    }

    /** Reports the binding startWork made to the app's receiver again; nothing when there is none. */
    public static void resumeWork(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.contains(PushMessageReceiver.EXTRA_USER_ID)) {
            context.sendBroadcast(intent(context, PushMessageReceiver.ACTION_BIND)
                    .putExtra(PushMessageReceiver.EXTRA_ERROR, 0)
                    .putExtra(PushMessageReceiver.EXTRA_USER_ID, prefs.getString(PushMessageReceiver.EXTRA_USER_ID, null))
                    .putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, prefs.getString(PushMessageReceiver.EXTRA_CHANNEL_ID, null)));
        }
    }

    public static void stopWork(Context context) {
        Log.i(TAG, "stopWork");
    }

    public static synchronized void setTags(Context context, List<String> tags) {
        if (tags != null) {
            TAGS.addAll(tags);
        }
        Log.i(TAG, "setTags " + tags + ": kept locally only");
    }

    public static synchronized void delTags(Context context, List<String> tags) {
        if (tags != null) {
            TAGS.removeAll(tags);
        }
        Log.i(TAG, "delTags " + tags + ": kept locally only");
    }

    /** Logs the tags set so far (the real service would report them to a receiver). */
    public static synchronized void listTags(Context context) {
        Log.i(TAG, "listTags: " + TAGS);
    }

    /** Keeps {@code builder} as notification style {@code id}; style 1 gives the notification of a push its icon and flags. */
    public static synchronized void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        BUILDERS.put(id, builder);
    }

    /**
     * A push arrives as the service hands it on: the app's receiver gets it, and its notification is
     * shown; opening the notification goes to the receiver.
     */
    public static synchronized void deliver(Context context, String title, String description) {
        context.sendBroadcast(intent(context, PushMessageReceiver.ACTION_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, description));
        Intent click = intent(context, PushMessageReceiver.ACTION_CLICK)
                .putExtra(PushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, description);
        int id = ++notificationId;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notification;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
            notification = new Notification.Builder(context, CHANNEL);
        } else {
            notification = new Notification.Builder(context);
        }
        CustomPushNotificationBuilder style = BUILDERS.get(1);
        notification.setContentTitle(title).setContentText(description)
                .setSmallIcon(style != null && style.statusbarIcon != 0 ? style.statusbarIcon : context.getApplicationInfo().icon)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Notification shown = notification.build();
        if (style != null) {
            shown.flags |= style.notificationFlags;
            shown.defaults |= style.notificationDefaults;
        }
        manager.notify(id, shown);
    }

    private static Intent intent(Context context, String action) {
        return new Intent(action).setPackage(context.getPackageName());
    }
}
