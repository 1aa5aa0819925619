/*
 * Stand-in for the outside com.zhy.android.percent.support library (served by no registry): the
 * callers only hold this layout as a LinearLayout and set no percent sizes, so it is a plain
 * LinearLayout, made from code or inflated from a layout file.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
