/*
 * Shows titles as equal-width tabs in a row and draws a line one tab wide under the current
 * position. Once setViewPageChange attaches a page listener, the highlight and the line follow the
 * ViewPager, and each page event is passed on to the OnViewPagerChangeListener. A tap either
 * selects the tab and moves the pager, or, with noHandler set, only reports the position so the
 * caller switches pages.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 平分宽度的标签指示器：选中标签变色，下方指示线随ViewPager滑动；
 * 翻页事件转给OnViewPagerChangeListener，点击标签回调OnSimpleItemClickListener。
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * Paints the line, and its colour follows selectTextColor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is two density-independent pixels, for example 6 px at density 3.
     */
    private final int lineHeight;
    private int selectTextColor = Color.parseColor("#E53935");
    // 指示线的横向位置（按标签宽度计）
    private float lineOffset = 0;
    // 为true时点击标签只回调监听者，由其切换页面
    private boolean noHandler = false;
    private ViewPager viewPager;
    private OnSimpleItemClickListener itemClickListener;
    private OnViewPagerChangeListener pageChangeListener;

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        paint.setColor(selectTextColor);
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /** 设置标题并选中第selected个 */
    public void setTitles(String[] titles, int selected) {
        // The old tabs are dropped, so each call replaces the whole row.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!noHandler) {
                        setSelecttitle(position);
                        if (viewPager != null) {
                            viewPager.setCurrentItem(position);
                        }
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onSimpleItemClick(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row's width equally among the tabs.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setSelecttitle(selected);
        // The line starts under the selected tab, with no offset.
        scroll(selected, 0);
    }

    /** 监听ViewPager的翻页 */
    public void setViewPageChange(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Each call adds another listener to the pager, and earlier ones stay attached.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe, position is the left-hand page and positionOffset runs from 0 to
                // 1, so the line slides smoothly between two tabs.
                scroll(position, positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setSelecttitle(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setSelectTextColor(int color) {
        selectTextColor = color;
        paint.setColor(color);
        // Only the line is redrawn here; titles keep their old colour until setSelecttitle runs
        // again.
        invalidate();
    }

    public void setNoHandler(boolean noHandler) {
        this.noHandler = noHandler;
    }

    /** 选中标签变色 */
    public void setSelecttitle(int position) {
        // Each child is cast to TextView, which holds while children come only from setTitles; a
        // position out of range leaves every title in the normal colour.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? selectTextColor : COLOR_NORMAL);
        }
    }

    /** 指示线移到第position个标签，再向右偏移offset个标签宽度 */
    public void scroll(int position, float offset) {
        // lineOffset is measured in tab widths, and dispatchDraw turns it into pixels.
        lineOffset = position + offset;
        invalidate();
    }

    public void setOnSimpleItemClickListener(OnSimpleItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnViewPagerChangeListener(OnViewPagerChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children, so it sits on top of them.
        super.dispatchDraw(canvas);
        // With no tabs there is no width to share out, so no line is drawn.
        if (getChildCount() == 0) {
            return;
        }
        // For example, width 300 with 3 tabs gives tabWidth 100, and lineOffset 1.5 draws the line
        // from 150 to 250 along the bottom lineHeight pixels.
        float tabWidth = (float) getWidth() / getChildCount();
        float left = tabWidth * lineOffset;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), paint);
    }

    public interface OnSimpleItemClickListener {
        void onSimpleItemClick(int position);
    }

    /** ViewPager翻页事件 */
    public interface OnViewPagerChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
