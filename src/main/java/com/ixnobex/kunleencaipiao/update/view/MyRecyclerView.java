/*
 * A RecyclerView that measures its full height even when its parent limits it, so it can sit
 * inside a scrolling container and show every row.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 测量时高度不受父布局限制
 */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the largest size it can hold is
        // Integer.MAX_VALUE>>2. AT_MOST with this size lets the list take as much height as its
        // rows need.
        int expendedHeightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expendedHeightSpec);
    }
}
