/*
 * Converts dp to pixels with the device's display metrics and drops the fraction, e.g. 48dp at
 * density 2.75 is 132px.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸单位转换
 */
public class DensityUtils {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }
}
