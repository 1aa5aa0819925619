/*
 * Turns a horizontal scroll view into a swipe-to-reveal row: setTouListener, called with the row
 * position, installs a listener that snaps the content fully to the left or right end when the
 * finger lifts. Instance fields carry state between events: downX from DOWN, isRight and
 * lastXOffset from each MOVE, and lastPosition, which holds the position recorded as open or -1
 * for none. Separately, onScrollChanged tells a registered ScrollViewListener when scrolling lands
 * exactly on either end.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * 条目容器的宽度
     */
    private int mHolderWidth = 280;
    /**
     * 手指松开的上一个位置
     */
    private int lastPosition = -1;
    /**
     * 上一次移动事件的X坐标，用于判断滚动方向
     */
    private float lastXOffset = 0;
    private float downX = 0;
    private boolean isRight = false;
    private Context context;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /*
		 * 容器的宽度
		 */
        mHolderWidth = DensityUtils.dp2px(context, 140);
        this.context = context;
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置监听
     *
     * @param childPosition 条目位置
     */
    public void setTouListener(final int childPosition) {
        // The listener returns false, so each event still reaches HorizontalScrollView's own touch
        // handling, which does the actual dragging; the listener only records state and schedules
        // snaps.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        /**
                         * DOWN的时候去判断最新的条目和之前的条目
                         */
                        if (lastPosition != -1 && (lastPosition != childPosition)) {
                            // Only this view is scrolled back to its start; lastPosition is left
                            // unchanged here and is cleared or replaced on UP.
                            smoothScrollTo(0, 0);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Only the horizontal distance counts; the direction comes from isRight,
                        // not from the sign of this difference.
                        float offset = Math.abs(event.getX() - downX);
                        if (offset == 0) {
                            // the check was click by user: event UP position = event DOWN position
                            if (lastPosition == childPosition) {
                            /*
							 * 当前条目处于打开状态之后，再次UP事件的时候关闭
							 */
                                v.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        ((HorizontalScrollView) v).fullScroll(View.FOCUS_LEFT);
                                        lastPosition = -1;
                                    }
                                });
                            } else if (lastPosition == -1) {
                                // check not close, check just open. the onClick is thread
                                // manager it
                            } else {
                                // A tap on a row other than the recorded open one only forgets
                                // that record and does not scroll.
                                lastPosition = -1;
                            }
                        } else if (offset > 0 && offset < DensityUtils.dp2px(getContext(), 5)) {
                            // A drag shorter than the 5 dp threshold is undone: a rightward finger
                            // move is answered by scrolling to the right end, and a leftward one
                            // by scrolling to the left end. The snap is posted, so it runs after
                            // the scroll view's own handling of this UP.
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isRight)
                                        ((HorizontalScrollView) v).fullScroll(View.FOCUS_RIGHT);
                                    else
                                        ((HorizontalScrollView) v).fullScroll(View.FOCUS_LEFT);
                                }
                            });
                        } else {
                            // A longer drag is completed in its own direction: a rightward drag
                            // closes to the left end, and a leftward drag opens to the right end
                            // and records childPosition as the open row.
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isRight) {
                                        ((HorizontalScrollView) v).fullScroll(View.FOCUS_LEFT);
                                    } else {
                                        lastPosition = childPosition;
                                        ((HorizontalScrollView) v).fullScroll(View.FOCUS_RIGHT);
                                    }
                                }
                            });
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Direction is compared only with the previous MOVE's X, so the last
                        // movement before release decides isRight, not the net drag; an unchanged
                        // X counts as leftward.
                        if (event.getX() > lastXOffset) {
                            //向右滑动
                            isRight = true;
                        } else {
                            isRight = false;
                        }
                        lastXOffset = event.getX();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    //监听ScrollView最左和最右
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    private ScrollViewListener scrollViewListener = null;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // 获取X方向可以滚动的最大值
            int deltaX = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
            // The callback fires only at the exact ends, with false at the left end and true at
            // the right end; positions between the ends report nothing.
            if (getScrollX() == 0) { // 滚动值为0，说明处于最左端
                scrollViewListener.onScrollChanged(this, l, t, oldl, oldt, false);
                Log.e("fadsdad", "滑到最右");
            } else if (getScrollX() == deltaX) {
                scrollViewListener.onScrollChanged(this, l, t, oldl, oldt, true);
                Log.e("fadsdad", "滑到最左");
            }
        }

    }

    public static interface ScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView scrollView,
                             int x, int y,
                             int oldx, int oldy, boolean isRight);
    }
}
