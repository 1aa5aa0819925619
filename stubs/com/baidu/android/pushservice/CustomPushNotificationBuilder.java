/*
 * STAND-IN: Baidu push (com.baidu.android.pushservice) cannot be had here (see PushManager); this
 * holds the look of a custom push notification, the ids of its layout and views and its flags, as
 * set. The stand-in's notifications take its status bar icon and flags; the layout is not drawn.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class CustomPushNotificationBuilder {

    private final Context context;
    private final int layoutId;
    private final int iconViewId;
    private final int titleViewId;
    private final int textViewId;
    int notificationFlags;
    int notificationDefaults;
    int statusbarIcon;
    private int layoutDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId,
                                         int textViewId) {
        this.context = context;
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    /** Notification.flags, e.g. Notification.FLAG_AUTO_CANCEL. */
    public void setNotificationFlags(int flags) {
        notificationFlags = flags;
    }

    /** Notification.defaults, e.g. Notification.DEFAULT_SOUND. */
    public void setNotificationDefaults(int defaults) {
        notificationDefaults = defaults;
    }

    public void setStatusbarIcon(int iconId) {
        statusbarIcon = iconId;
    }

    /** The drawable shown in the layout's icon view. */
    public void setLayoutDrawable(int drawableId) {
        layoutDrawable = drawableId;
    }
}
