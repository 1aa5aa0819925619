package com.ixnobex.kunleencaipiao.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 首页焦点图：每次滑动只翻一张，每隔几秒自动翻到下一张；按住时暂停自动翻页。
 * 页面销毁时调用destroy()停止自动翻页。
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	// 自动翻页间隔
	private static final long AUTO_SCROLL_DELAY = 4000;

	private final Handler mHandler = new Handler();
	private final Runnable mAutoScroll = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getCount() > 1) {
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
			mHandler.postDelayed(this, AUTO_SCROLL_DELAY);
		}
	};

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSpacing(0);
		setUnselectedAlpha(1.0f);
		mHandler.postDelayed(mAutoScroll, AUTO_SCROLL_DELAY);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 一次只翻一张
		if (e1 != null && e2 != null && e2.getX() < e1.getX()) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 手指按住时暂停自动翻页，松开后重新计时
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mHandler.removeCallbacks(mAutoScroll);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mHandler.removeCallbacks(mAutoScroll);
			mHandler.postDelayed(mAutoScroll, AUTO_SCROLL_DELAY);
			break;
		}
		return super.onTouchEvent(event);
	}

	/** 停止自动翻页 */
	public void destroy() {
		mHandler.removeCallbacks(mAutoScroll);
	}
}
