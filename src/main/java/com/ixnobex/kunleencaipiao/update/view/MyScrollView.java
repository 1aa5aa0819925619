/*
 * A ScrollView that reports each scroll change to one optional listener, passing the new and old
 * offsets.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滑动监听
 */
public class MyScrollView extends ScrollView {
    private  ScrollListener mListener;
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after the superclass has handled the change, and only if one has
        // been set.
        if (mListener !=null) {
            mListener.scrollOritention(l, t, oldl, oldt);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Gets the new x and y offsets followed by the old ones, in the same order onScrollChanged
     * gives them.
     */
    public interface ScrollListener{
        void scrollOritention(int x, int y, int oldx, int oldy);
    }
    public void setScrollListener(ScrollListener mListener) {
        this.mListener = mListener;
    }
}
