/*
 * Estimates the navigation bar by comparing the display size the app can use with the full
 * physical size; the side that differs gives the bar's thickness.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * 导航栏(虚拟按键)尺寸
 */
public class NavigationBarSize {

    /**
     * 导航栏尺寸: 在底部时y为其高度, 在右侧时x为其宽度, 没有导航栏时为(0,0)
     */
    public static Point getNavigationBarSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point appSize = new Point();
        display.getSize(appSize);
        Point realSize = new Point(appSize);
        // Below API 17 getRealSize is not available, so the real size stays equal to the app size
        // and the result is (0,0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(realSize);
        }
        // Landscape example: app width 1794 and real width 1920 give (126, 1080), where x is the
        // bar width and y is just the app height.
        if (appSize.x < realSize.x) {
            return new Point(realSize.x - appSize.x, appSize.y);
        }
        if (appSize.y < realSize.y) {
            return new Point(appSize.x, realSize.y - appSize.y);
        }
        return new Point();
    }
}
