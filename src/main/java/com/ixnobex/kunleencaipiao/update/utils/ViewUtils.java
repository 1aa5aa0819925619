/*
 * Estimates the navigation bar height in pixels as the gap between the display's real height and
 * its usable height.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * View相关工具
 */
public class ViewUtils {

    /**
     * 底部导航栏高度(px): 屏幕真实高度减去可用高度, 没有导航栏时为0
     */
    public static int getDaoHangBarHeight(Context context) {
        // getRealMetrics needs API 17, so older systems report 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0;
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics usable = new DisplayMetrics();
        DisplayMetrics real = new DisplayMetrics();
        display.getMetrics(usable);
        display.getRealMetrics(real);
        // For example, a real height of 1920 and a usable height of 1794 give 126; a negative gap
        // is clamped to 0.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
