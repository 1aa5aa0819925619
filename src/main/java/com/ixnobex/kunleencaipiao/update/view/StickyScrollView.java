/*
 * Extends ScrollView so that, once the view tagged "sticky" scrolls past the top, a second copy of
 * it is drawn pinned to the top of the visible area. Every scroll is reported to a StickScroll
 * listener along with the sticky state and the scroll offset. onLayout finds the tagged view,
 * onScrollChanged compares the scroll offset with that view's top in the content, and dispatchDraw
 * paints the copy after the normal children.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 粘性ScrollView：tag为"sticky"的子View滚出顶部后固定画在顶部；
 * 每次滚动回调StickScroll，告知是否已吸顶及当前滚动距离（详情页据此改变标题栏透明度）。
 */
public class StickyScrollView extends ScrollView {

    private static final String STICKY_TAG = "sticky";

    private StickScroll mListener;
    // 吸顶的子View
    private View mStickyView;
    private boolean mIsSticky = false;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickScrollListener(StickScroll listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Searched again on every layout, taking the first tagged view found in a depth-first walk
        // of the single child.
        mStickyView = getChildCount() > 0 ? findStickyView(getChildAt(0)) : null;
    }

    private View findStickyView(View view) {
        if (STICKY_TAG.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findStickyView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 子View在滚动内容中的位置：left为true取左边，否则取顶部 */
    private int offsetInContent(View view, boolean left) {
        int offset = 0;
        // Adds the left or top of each ancestor until reaching this view, without any scroll
        // offsets. For example, a view at top 120 inside a container at top 0 gives 120.
        while (view != null && view != this) {
            offset += left ? view.getLeft() : view.getTop();
            view = (View) view.getParent();
        }
        return offset;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The view counts as sticky only once the scroll passes its top strictly; at exactly that
        // offset it is still not sticky.
        mIsSticky = mStickyView != null && t > offsetInContent(mStickyView, false);
        if (mListener != null) {
            mListener.stick(mIsSticky, t);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 吸顶时把该View再画在可见区域的顶部
        if (mIsSticky && mStickyView != null) {
            canvas.save();
            // Adding getScrollY moves the copy to the top of the visible region, since the canvas
            // here follows the scrolled content.
            canvas.translate(offsetInContent(mStickyView, true), getScrollY());
            mStickyView.draw(canvas);
            canvas.restore();
        }
    }

    /** 滚动回调：sticky是否已吸顶，scrollY当前滚动距离 */
    public interface StickScroll {
        void stick(boolean sticky, int scrollY);
    }
}
