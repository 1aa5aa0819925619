/*
 * STAND-IN: Baidu push (com.baidu.android.pushservice) is a closed SDK whose service cannot be reached
 * from here, so this PushManager binds nothing and no message ever arrives. It only keeps the tags
 * and the notification builders set, in memory, and logs each call, so the app runs without push.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {

    private static final String TAG = "PushManager(stand-in)";

    private static final Set<String> TAGS = new LinkedHashSet<String>();
    private static final SparseArray<CustomPushNotificationBuilder> BUILDERS =
            new SparseArray<CustomPushNotificationBuilder>();

    private PushManager() {
    }

    /** Would bind this device to the push service with {@code apiKey}; here it only logs that push is off. */
    public static void startWork(Context context, int loginType, String apiKey) {
        Log.i(TAG, "startWork: Baidu push is not available, no binding made (loginType " + loginType + ")");
    }

    public static void resumeWork(Context context) {
        Log.i(TAG, "resumeWork: Baidu push is not available");
    }

    public static void stopWork(Context context) {
        Log.i(TAG, "stopWork: Baidu push is not available");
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

    /** Keeps {@code builder} as notification style {@code id}; no push notification is ever built with it. */
    public static synchronized void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        BUILDERS.put(id, builder);
    }
}
