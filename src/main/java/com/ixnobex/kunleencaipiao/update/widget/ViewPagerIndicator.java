/*
 * Gives each tab a quarter of its own width and draws a red line one tab wide under the current
 * page. setViewPager attaches a page listener: selecting a page recolours the titles, and
 * scrolling moves the line. While scrolling, it also shifts the whole row so the current tab stays
 * in view when there are more than four tabs. A tap on a tab moves the pager to it.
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

import java.util.List;

/**
 * ViewPager上方的标签指示器：一屏显示4个标签，下方红线随翻页移动，
 * 标签多于4个时整排随翻页左右滚动。
 */
public class ViewPagerIndicator extends LinearLayout {

    // 一屏显示的标签数
    private static final int VISIBLE_COUNT = 4;
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#E53935");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineHeight;
    private int tabWidth;
    // 指示线的横向位置
    private float lineLeft = 0;
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        paint.setColor(COLOR_SELECTED);
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        // This screen-width value is used until the first measure supplies the real width.
        tabWidth = getResources().getDisplayMetrics().widthPixels / VISIBLE_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 按实际宽度分配标签宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A measured size of 0 keeps the previous tabWidth.
        if (width > 0) {
            tabWidth = width / VISIBLE_COUNT;
            // Child widths are set before super.onMeasure, so children are measured at the new tab
            // width; for example, 1080 px gives 270 px tabs.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).getLayoutParams().width = tabWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 按标题生成标签 */
    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(COLOR_NORMAL);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // New tabs take the current tabWidth, and onMeasure corrects it on the next layout.
            addView(tv, new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));
        }
    }

    /** 关联ViewPager并切到第pos页 */
    public void setViewPager(ViewPager viewPager, int pos) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                highLight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // highLight and scroll are also called directly, so the starting state is right even when
        // setCurrentItem raises no callback.
        viewPager.setCurrentItem(pos);
        highLight(pos);
        scroll(pos, 0);
    }

    private void highLight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /** 移动指示线，标签放不下时滚动整排 */
    private void scroll(int position, float offset) {
        // lineLeft is in the row's own coordinates, and scrollTo shifts the drawing, so the line
        // moves together with its tab.
        lineLeft = tabWidth * (position + offset);
        int count = getChildCount();
        // For example, with 6 tabs of 270 px, position 2 at offset 0.5 scrolls to 135, while
        // position 5 gives 810, which is capped at 540, the width the row overflows by. With 4
        // tabs or fewer, or at positions 0 and 1, the row stays at 0.
        if (count > VISIBLE_COUNT && position >= VISIBLE_COUNT - 2) {
            int x = (int) (tabWidth * (position - (VISIBLE_COUNT - 2) + offset));
            scrollTo(Math.min(x, tabWidth * (count - VISIBLE_COUNT)), 0);
        } else {
            scrollTo(0, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawRect(lineLeft, getHeight() - lineHeight, lineLeft + tabWidth, getHeight(), paint);
    }
}
