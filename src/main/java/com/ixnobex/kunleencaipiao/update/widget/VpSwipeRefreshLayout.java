/*
 * Stops a SwipeRefreshLayout from taking over horizontal drags that belong to its children. On
 * touch-down, onInterceptTouchEvent records the start point. When a later move travels
 * horizontally farther than both the touch slop and its vertical distance, it flags the gesture
 * and declines to intercept for the rest of it. The flag is cleared on down, up and cancel, and
 * every other event goes through the superclass's pull-to-refresh interception.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 监听和ViewPager联动
 */

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {


    /**
     * This is the scaled touch slop in pixels, the minimum horizontal travel before a move is
     * treated as a sideways drag.
     */
    private final int mTouchSlop;

    private float startY;

    private float startX;

    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_MOVE: {

                if (mIsVpDragger) {
                    // Once the gesture is flagged, later moves skip re-measuring and always go to
                    // the children.
                    return false;
                }

                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);

                // Example: with a slop of 16 px, a move of dx 20 and dy 10 passes both tests and
                // is left to the children, while dx 20 and dy 25 fails the second test and reaches
                // the superclass.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }

            }
            break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
