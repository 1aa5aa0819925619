/*
 * Loads a drawable and sets its bounds to its intrinsic size, because setCompoundDrawables uses
 * the bounds already set on the drawable.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * TextView复合图片工具
 */
public class CompundDrawableUtil {

    /**
     * 取图片并按原始大小设置边界, 可直接用于 setCompoundDrawables
     */
    public static Drawable getComCompoundDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A null drawable is returned unchanged.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
