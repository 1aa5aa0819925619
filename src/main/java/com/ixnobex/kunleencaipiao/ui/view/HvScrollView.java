/*
 * Frame layout that scrolls its first child on both axes. The child is measured to its full
 * content size. Drags and flings move the scroll position through scrollWithin, which clamps it to
 * the child's overflow, and each change is reported to the listener as x and y deltas. Touches are
 * intercepted only once a drag passes the touch slop or a fling is under way, so taps still reach
 * the child.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * 可以横向、纵向同时滚动的容器（走势图用）。
 * 子View按内容的完整宽高测量（其中的ListView会显示全部行），每次滚动把位移量回调给监听者，
 * 以便表头和左侧期号列跟着移动。
 */
public class HvScrollView extends FrameLayout {

	private IHvScorllViewListener mListener;
	private final OverScroller mScroller;
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private final int mMinFlingVelocity;
	private final int mMaxFlingVelocity;
	private float mLastX, mLastY;
	private boolean mIsBeingDragged = false;

	public HvScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new OverScroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		mTouchSlop = config.getScaledTouchSlop();
		mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
	}

	public void setHvScorllViewListener(IHvScorllViewListener listener) {
		mListener = listener;
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		// 宽度不限；高度用AT_MOST加极大值，使ListView测量全部行
		int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				lp.leftMargin + lp.rightMargin, lp.width);
		// Integer.MAX_VALUE >> 2 leaves the top two bits free for the MeasureSpec mode.
		int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST),
				lp.topMargin + lp.bottomMargin, lp.height);
		child.measure(widthSpec, heightSpec);
	}

	private int getMaxScrollX() {
		if (getChildCount() == 0) {
			return 0;
		}
		// The child's width beyond the padded viewport: a 1500-wide child in a 1080-wide view with
		// no padding gives 420, and a narrower child gives 0.
		return Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
	}

	private int getMaxScrollY() {
		if (getChildCount() == 0) {
			return 0;
		}
		return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
	}

	/** 在范围内滚动 */
	private void scrollWithin(int x, int y) {
		scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), Math.max(0, Math.min(y, getMaxScrollY())));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// 回调本次的位移量
		if (mListener != null) {
			mListener.onchange(l - oldl, t - oldt);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			mLastY = ev.getY();
			// 正在惯性滚动时按下即停住并接管
			mIsBeingDragged = !mScroller.isFinished();
			mScroller.abortAnimation();
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement past the slop on either axis starts a drag and resets the reference point;
			// until then, events stay with the child.
			if (Math.abs(ev.getX() - mLastX) > mTouchSlop || Math.abs(ev.getY() - mLastY) > mTouchSlop) {
				mLastX = ev.getX();
				mLastY = ev.getY();
				mIsBeingDragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.abortAnimation();
			mLastX = ev.getX();
			mLastY = ev.getY();
			// Reached when no child took the DOWN event, so dragging starts at once.
			mIsBeingDragged = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mIsBeingDragged) {
				// Only the whole-pixel part is applied and subtracted, so the fraction carries
				// over: moving from 100.0 to 97.6 scrolls 2 and leaves mLastX at 98.0.
				int dx = (int) (mLastX - ev.getX());
				int dy = (int) (mLastY - ev.getY());
				mLastX -= dx;
				mLastY -= dy;
				scrollWithin(getScrollX() + dx, getScrollY() + dy);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Velocity is in pixels per second, capped at the system maximum. Its signs are
			// flipped for the fling because moving the finger left scrolls the content right.
			mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
			int vx = (int) mVelocityTracker.getXVelocity();
			int vy = (int) mVelocityTracker.getYVelocity();
			if (Math.abs(vx) > mMinFlingVelocity || Math.abs(vy) > mMinFlingVelocity) {
				mScroller.fling(getScrollX(), getScrollY(), -vx, -vy, 0, getMaxScrollX(), 0, getMaxScrollY());
				postInvalidate();
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		// Always returns true so this view keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Each fling step is clamped, and another frame is requested until the scroller
			// finishes.
			scrollWithin(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	/** 滚动监听：l、t为本次横向、纵向的位移量 */
	public interface IHvScorllViewListener {
		void onchange(int l, int t);
	}
}
