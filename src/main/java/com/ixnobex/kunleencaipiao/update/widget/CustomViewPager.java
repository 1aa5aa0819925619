/*
 * A ViewPager that ignores finger swipes: it neither intercepts nor consumes touches, so pages
 * change only through setCurrentItem.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 关闭了手指滑动翻页的ViewPager，只通过setCurrentItem切换页面（首页底部标签、快三玩法切换）。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，触摸事件全部交给页面内容
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because ACTION_DOWN is left unconsumed, the pager never starts a drag.
        return false;
    }
}
