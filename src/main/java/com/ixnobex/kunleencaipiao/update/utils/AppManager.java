/*
 * Process-wide stack of live activities. Screens push themselves on create and remove themselves
 * on destroy, which lets finshLastActivty close the screen just below the newest one.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理(单例)
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Holds strong references, so each activity has to be removed when it is destroyed.
     */
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** 页面创建时入栈 */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 页面销毁时出栈 */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public int getActivitySize() {
        return activityStack.size();
    }

    /**
     * 结束上一个Activity(栈顶之下的那个), 不足两个时不处理
     */
    public void finshLastActivty() {
        if (activityStack.size() < 2) {
            return;
        }
        // The activity is removed from the stack and also finished. For [A, B, C] this finishes B
        // and leaves [A, C]; B's own removal in onDestroy then finds nothing.
        Activity activity = activityStack.remove(activityStack.size() - 2);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
