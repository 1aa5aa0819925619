/*
 * STAND-IN: RePlugin (com.qihoo360.replugin) is a closed plugin framework that cannot be had here, and
 * no plugin is installed: createIntent() names the plugin's activity, and startActivity() starts
 * nothing and reports false.
 */
package com.qihoo360.replugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RePlugin {

    private RePlugin() {
    }

    /** An Intent for activity {@code className} of plugin {@code pluginName}. */
    public static Intent createIntent(String pluginName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pluginName, className));
        return intent;
    }

    /** Starts nothing, as no plugin is installed; returns false. */
    public static boolean startActivity(Context context, Intent intent) {
        Log.i("RePlugin(stand-in)", "no plugin installed, not started: " + intent.getComponent());
        return false;
    }
}
