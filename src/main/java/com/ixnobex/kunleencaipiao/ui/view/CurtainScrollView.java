/*
 * A ScrollView that reports touches, the first scroll change of each gesture and a "march" event
 * to a listener. The gesture detector sees each touch and sets isMarch when the finger is dragged
 * more than 50 px downward while the view is scrolled to the top. Once isMarch is true,
 * onTouchEvent stops scrolling and returns false until setMarch(false) is called.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CurtainScrollView extends ScrollView {
	private boolean isMarch = false;
	private OnCurtainScrollViewListener mListener;
	private GestureDetector gestureDetector;
	/**
	 * Reset to 0 on ACTION_DOWN and ACTION_UP, so onScrollChanged reaches the listener at most
	 * once between those events.
	 */
	private int mScrollChangeIndex = 0;

	public boolean isMarch() {
		return isMarch;
	}

	public void setMarch(boolean isMarch) {
		this.isMarch = isMarch;
	}

	public CurtainScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new mGestureListener());
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (mListener != null && mScrollChangeIndex == 0) {
			mListener.onScrollChanged();
			mScrollChangeIndex++;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector sees each event before the march check, so the event that sets isMarch is
		// itself still scrolled normally.
		gestureDetector.onTouchEvent(ev);
		if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_DOWN){
			mScrollChangeIndex = 0;
		}
		mListener.onSvTouch(ev);
		// While marching, the event is neither scrolled nor consumed.
		if (isMarch) {
			return false;
		} else {
			super.onTouchEvent(ev);
			return true;
		}
	}

	public void setOnCurtainScrollViewListener(
			OnCurtainScrollViewListener listener) {
		this.mListener = listener;
	}

	public interface OnCurtainScrollViewListener {
		void onSvTouch(MotionEvent event);

		void onScrollChanged();

		void onMarch();

	}

	class mGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// 排除不正常情况
			if (e1 == null || e2 == null) {
				return false;
			}

			// Positive offsetY means the finger moved up from the gesture's start. A drag of 60 px
			// downward gives -60, which counts as a march only if scrollY is 0.
			float offsetY = e1.getY() - e2.getY();
			if (offsetY > 50) {
				return true;
			} else if (offsetY < -50) {
				if (getScrollY() == 0) {
					isMarch = true;
					mListener.onMarch();
				}
				return true;
			}
			return false;
		}
	}
}
