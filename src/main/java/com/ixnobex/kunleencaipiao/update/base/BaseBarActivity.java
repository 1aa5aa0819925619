/*
 * Base for detail screens whose title bar overlays the content. It fixes the bar height at 48dp
 * before the base onCreate runs and moves the refresh spinner below the bar and the status bar.
 */
package com.ixnobex.kunleencaipiao.update.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

/**
 * 顶部为透明标题栏、内容从屏幕顶部开始的页面基类（详情页）：标题栏高度 barHeight，
 * 下拉刷新的圆圈显示在标题栏下方。
 */
public abstract class BaseBarActivity extends BaseActivityForApp {

    /** 标题栏高度（不含状态栏） */
    protected int barHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which already runs the subclass hooks; at density 3.0, 48dp
        // gives 144px.
        barHeight = DensityUtils.dp2px(this, 48);
        super.onCreate(savedInstanceState);
    }

    /** 下拉刷新的圆圈显示在标题栏下方 */
    @Override
    protected void configureSwipeLayout(SwipeRefreshLayout swipeRefreshLayout) {
        super.configureSwipeLayout(swipeRefreshLayout);
        // End offset = bar + status bar, e.g. 144 + 72 = 216px, so the spinner is not hidden under
        // the overlay.
        swipeRefreshLayout.setProgressViewOffset(false, 0, barHeight + getStatusBarHeight());
    }
}
