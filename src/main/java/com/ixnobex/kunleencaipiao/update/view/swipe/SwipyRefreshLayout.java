/*
 * Wraps one content view and shows a spinning circle when the user drags down at the top or up at
 * the bottom of the content, starting a refresh if the drag goes far enough. Touch handling
 * decides the drag direction and distance, moveSpinner turns that distance into the circle offset
 * mOffset, and updateCircle places the circle from that offset at the top or bottom edge.
 * Releasing past the trigger distance, or calling setRefreshing, animates the circle to the
 * trigger position and keeps it spinning; ending the refresh animates it back out. Touches are
 * ignored while a refresh runs.
 */
package com.ixnobex.kunleencaipiao.update.view.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 可从顶部下拉刷新、从底部上拉加载的刷新布局（只含一个内容子View）。
 * setDirection决定允许的方向，回调时告知本次是TOP（下拉）还是BOTTOM（上拉）。
 */
public class SwipyRefreshLayout extends ViewGroup {

    // 手指移动距离与圆圈移动距离之比
    private static final float DRAG_RATE = .5f;

    private View mTarget;
    private final ImageView mCircleView;
    private final CircularProgressDrawable mProgress;
    private final int mCircleDiameter;
    // 圆圈移入超过该距离松手即刷新
    private final int mTriggerDistance;
    private final int mTouchSlop;

    /**
     * These are the allowed directions; mCurrentDirection is the one in use, and it is fixed for
     * each drag when this value is BOTH.
     */
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;
    // 本次拖动/刷新的方向
    private SwipyRefreshLayoutDirection mCurrentDirection = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener mListener;
    private boolean mRefreshing = false;
    private boolean mIsBeingDragged = false;
    /**
     * mInitialDownY is where the finger went down; mInitialMotionY is that point shifted by the
     * touch slop and serves as the zero point for the drag distance.
     */
    private float mInitialDownY;
    private float mInitialMotionY;
    // 圆圈从边缘移入的距离
    private float mOffset = 0;
    /**
     * Holds the running offset animation; starting a new one cancels the old one, so two
     * animations never compete over mOffset.
     */
    private ValueAnimator mAnimator;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the circle is 80px wide and the trigger distance is 128px; these values are
        // used in the examples below.
        mCircleDiameter = (int) (40 * density);
        mTriggerDistance = (int) (64 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mProgress = new CircularProgressDrawable(context);
        mProgress.setStyle(CircularProgressDrawable.DEFAULT);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.WHITE);
        mCircleView = new ImageView(context);
        mCircleView.setBackgroundDrawable(circle);
        mCircleView.setImageDrawable(mProgress);
        mCircleView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ViewCompat.setElevation(mCircleView, 4 * density);
        mCircleView.setVisibility(View.GONE);
        addView(mCircleView);

        // 圆圈画在内容之上
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** 允许的刷新方向 */
    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
        // With BOTH, each drag decides the direction, so mCurrentDirection is left unchanged.
        if (direction != SwipyRefreshLayoutDirection.BOTH) {
            mCurrentDirection = direction;
        }
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        mProgress.setColorSchemeColors(colors);
    }

    /** 代码设置刷新状态，不回调监听 */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !mRefreshing && mDirection == SwipyRefreshLayoutDirection.BOTH) {
            // 双向时代码触发的刷新显示在顶部
            mCurrentDirection = SwipyRefreshLayoutDirection.TOP;
        }
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, final boolean notify) {
        // A repeated call with the same state does nothing, so the listener fires at most once per
        // refresh.
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            mProgress.setArrowEnabled(false);
            mProgress.setStartEndTrim(0f, .8f);
            mProgress.start();
            animateOffsetTo(mTriggerDistance);
            // notify is true only for a user release past the trigger.
            if (notify && mListener != null) {
                mListener.onRefresh(mCurrentDirection);
            }
        } else {
            mProgress.stop();
            animateOffsetTo(0);
        }
    }

    private void ensureTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mCircleView) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (mTarget != null) {
            // The content fills this view's size minus padding exactly, whatever size it asked for
            // in XML.
            mTarget.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int circleSpec = MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY);
        mCircleView.measure(circleSpec, circleSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int width = getMeasuredWidth();
        if (mTarget != null) {
            mTarget.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
        }
        // 圆圈位置由updateCircle中的平移决定
        mCircleView.layout((width - mCircleDiameter) / 2, 0, (width + mCircleDiameter) / 2, mCircleDiameter);
        updateCircle();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Draws the circle last and shifts later children down by one. With two children and the
        // circle at index 0, i=0 returns 1 (the content) and i=1 returns 0.
        int circleIndex = indexOfChild(mCircleView);
        if (i == childCount - 1) {
            return circleIndex;
        }
        return i >= circleIndex ? i + 1 : i;
    }

    /** 按移入距离放置圆圈：下拉时从顶部移入，上拉时从底部移入 */
    private void updateCircle() {
        // At offset 0 the circle is hidden rather than drawn just past the edge.
        mCircleView.setVisibility(mOffset > 0 ? View.VISIBLE : View.GONE);
        if (mCurrentDirection == SwipyRefreshLayoutDirection.BOTTOM) {
            // For BOTTOM, the circle's top sits mOffset above the bottom edge; for example, a
            // height of 1000 and an offset of 128 give a translation of 872.
            mCircleView.setTranslationY(getHeight() - mOffset);
        } else {
            // For TOP, the circle starts one diameter above the top edge, so at offset 128 with an
            // 80px circle its top shows 48px below the edge.
            mCircleView.setTranslationY(mOffset - mCircleDiameter);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                updateCircle();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The spinner stops only if no refresh is running when the animation ends, so a
                // collapse stops it while a refresh keeps it turning.
                if (!mRefreshing) {
                    mProgress.stop();
                }
            }
        });
        mAnimator.start();
    }

    /** 拖动中：圆圈跟随手指，箭头随距离展开 */
    private void moveSpinner(float distance) {
        // percent grows with the distance up to the trigger. For example, 64px of 128 gives 0.5,
        // which trims the arc to 0–0.4 and draws the arrow at half size, while the rotation keeps
        // growing past the trigger.
        float percent = Math.min(1f, distance / mTriggerDistance);
        mProgress.setArrowEnabled(true);
        mProgress.setStartEndTrim(0f, .8f * percent);
        mProgress.setArrowScale(percent);
        mProgress.setProgressRotation(.5f * distance / mTriggerDistance);
        // 超过触发距离后移动变慢
        mOffset = distance <= mTriggerDistance ? distance
                : mTriggerDistance + (distance - mTriggerDistance) / 3;
        // With the easing above, a distance of 200 and a trigger of 128 set mOffset to 128 + 72/3
        // = 152 before the circle is placed.
        updateCircle();
    }

    private boolean canStartDrag(SwipyRefreshLayoutDirection direction) {
        // A direction that setDirection does not allow never starts a drag.
        if (mDirection != SwipyRefreshLayoutDirection.BOTH && mDirection != direction) {
            return false;
        }
        // 内容已滚到顶（底）才能下拉（上拉）
        return !mTarget.canScrollVertically(direction == SwipyRefreshLayoutDirection.TOP ? -1 : 1);
    }

    /** 移动超过阈值时判断是否开始拖动 */
    private void startDragIfNeeded(float y) {
        // dy is positive when the finger has moved down; it must pass the touch slop before a drag
        // in either direction starts.
        float dy = y - mInitialDownY;
        if (dy > mTouchSlop && canStartDrag(SwipyRefreshLayoutDirection.TOP)) {
            mCurrentDirection = SwipyRefreshLayoutDirection.TOP;
            // Measuring from the slop point makes the circle start at offset 0 instead of jumping
            // by the slop.
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsBeingDragged = true;
        } else if (dy < -mTouchSlop && canStartDrag(SwipyRefreshLayoutDirection.BOTTOM)) {
            mCurrentDirection = SwipyRefreshLayoutDirection.BOTTOM;
            mInitialMotionY = mInitialDownY - mTouchSlop;
            mIsBeingDragged = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // While refreshing or disabled, no touch is taken, so the content scrolls normally and no
        // second drag can start.
        if (!isEnabled() || mRefreshing || mTarget == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfNeeded(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // Returning true once a drag starts hands the rest of the gesture to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mTarget == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfNeeded(ev.getY());
                }
                if (mIsBeingDragged) {
                    // Clamped at 0, so moving back past the starting point leaves the circle
                    // hidden rather than giving a negative offset.
                    moveSpinner(Math.max(0, dragDistance(ev.getY())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // 松手时超过触发距离则刷新，否则收回
                    if (ev.getAction() == MotionEvent.ACTION_UP && dragDistance(ev.getY()) > mTriggerDistance) {
                        // The check above uses the raw drag distance, not the eased offset. With a
                        // slop of 16 and a start at 100, the zero point is 116, so an UP at 400
                        // gives (400−116)×0.5 = 142 > 128 and refreshes; a CANCEL always
                        // collapses.
                        setRefreshing(true, true);
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return false;
        }
        return true;
    }

    /** 本次拖动中圆圈应移入的距离 */
    private float dragDistance(float y) {
        // Takes half the finger movement from the zero point, negated for BOTTOM so an upward pull
        // also yields a positive distance.
        float dy = (y - mInitialMotionY) * DRAG_RATE;
        return mCurrentDirection == SwipyRefreshLayoutDirection.BOTTOM ? -dy : dy;
    }

    /** 刷新回调，direction为TOP（下拉）或BOTTOM（上拉） */
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
