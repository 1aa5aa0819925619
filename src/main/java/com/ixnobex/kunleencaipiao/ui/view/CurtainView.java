/*
 * Holds a vertically sliding content area whose position is driven by a Scroller. While the finger
 * moves, a GestureDetector nudges the scroll and records the drag direction in mShowNext. On
 * ACTION_UP, onTouchEvent uses that direction and the current scrollY to snap to one of three
 * stops: 0, minus half the height, or minus (height − mBtmVisbleVal). It then reports the result
 * through OnCurtainViewLinstener and stores the chosen stop in mCurHeight. Only onTouchCallback is
 * null-checked, so a listener should be set before the view is touched.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**基于ScrollTo的隐藏视图的ListView的自定义容器
 * 
 */
public class CurtainView extends LinearLayout {

	/**
	 * 滚动底部剩余显示像素点
	 */
	int mBtmVisbleVal = 100;

	/**
	 * Length in milliseconds of every Scroller animation started by smoothScrollBy.
	 */
	public static final int CURTAIN_DURATION = 1000;
	
	/**
	 * 显示更多按钮touch时间标记
	 */
	int mShowMoreFlag = 0;
	
	/**
	 * 显示更多按钮call时间标记
	 */
	long mShowMoreTime = 0;
	
	/**
	 * 上下切换数字彩和彩票走势标记,true-show data,falst-show curtain
	 */
	boolean mShowNext = false;
	
	/**
	 * 上下切换时，当前容器的滚动距离
	 */
	int mCurHeight = 0;
	
	private Scroller mScroller;
	
	private GestureDetector mGestureDetector;
	
	private OnCurtainViewLinstener mLinstener;
	
	public CurtainView(Context context) {
		this(context, null);
	}
	public CurtainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setClickable(true);
		setLongClickable(true);

		mScroller = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new CustomGestureListener());
	}
	
	class CustomGestureListener implements GestureDetector.OnGestureListener{

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent arg0) {
			return false;
		}

		/* 
		 * @see #android.view.GestureDetector.OnGestureListener
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// GestureDetector gives distanceY as the previous y minus the current y, so a positive
			// value means the finger moved up; the cast truncates toward zero, e.g. 3.2 gives 2
			// and -3.2 gives -3.
			int over = (int) (distanceY - 0.5);
			float start = e1.getY();
			float end = e2.getY();
			
			// An upward drag stops adding scroll once scrollY is above -10, so the content cannot
			// be pushed past the top.
			if(over > 0){
				if(getScrollY() > -10)
					over = 0;
			}
			// A downward drag stops past the bottom stop; with height 1000 and mBtmVisbleVal 100
			// that limit is scrollY -900.
			if(over < 0){
				if(getScrollY() < -(getHeight()-mBtmVisbleVal))
					over = 0;
			}
			//只有显示彩票走势的时候有效
			if(getScrollY() == -(getHeight()-mBtmVisbleVal) && !mShowNext){
				// At exactly the bottom stop, and only while mShowNext is false, a drag more than
				// 50 px downward fires onShowMoreTxt. It fires at most once per touch, because
				// mShowMoreFlag is reset on ACTION_UP, and at most once per second through
				// mShowMoreTime. Scrolling is frozen at this stop.
				if(0 == mShowMoreFlag 
					&& start - end < -50 
					&& System.currentTimeMillis() - mShowMoreTime > 1000){
					mLinstener.onShowMoreTxt();
					mShowMoreTime = System.currentTimeMillis();
					mShowMoreFlag ++;
				}
				over = 0;
			}
			
			if(over != 0)
				smoothScrollBy(0, over);
			
			// The total drag since the gesture began decides the mode: more than 50 px up sets
			// mShowNext, more than 50 px down clears it. ACTION_UP later reads this flag to pick
			// the snap target.
			if(start - end > 50){
				//fling list
				mShowNext = true;
				return true;
			}else if(start - end < -50){
				//fling data
				mShowNext = false;
				return true;
			}else{
				return false;
			}
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}
		
	}
	
	
	//方法一：通过调用ScrollTo()分次完成
	public void smoothScrollTo(int destX, int destY) {
		// Targets are measured from the Scroller's final position, not the current scroll, so a
		// new target chains from where a running animation will end.
		smoothScrollBy(destX-mScroller.getFinalX(), destY-mScroller.getFinalY());
	}
	
	//方法二：通过设置偏移量来实现平滑移动
	public void smoothScrollBy(int dx, int dy) {
		//设置mScroller的滚动偏移量
		mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy, CURTAIN_DURATION);
		invalidate();//这里必须调用invalidate()才能保证computeScroll()会被调用，否则不一定会刷新界面，看不到滚动效果
	}
	/**
	 * Each draw pass advances the Scroller one step and applies it with scrollTo; postInvalidate
	 * asks for another pass until computeScrollOffset reports the animation finished.
	 */
	@Override
	public void computeScroll() {
		//先判断mScroller滚动是否完成
		if (mScroller.computeScrollOffset()) {
			//这里调用View的scrollTo()完成实际的滚动
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			
			//必须调用该方法，否则不一定能看到滚动效果
			postInvalidate();
		}
		super.computeScroll();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(null != mLinstener)
			mLinstener.onTouchCallback(event);
		// Only ACTION_UP snaps. Every other action goes to the gesture detector, whose onDown
		// returns true so the rest of the gesture keeps arriving.
		if(event.getAction() == MotionEvent.ACTION_UP){
			mShowMoreFlag = 0;
			// Example with height 1000 and mBtmVisbleVal 100: above -500 snaps to 0 or -500;
			// between -500 and -900 snaps to -500 or -900, depending on mShowNext; below -900
			// snaps to -900. Exactly -500 or -900 matches no branch and starts no new scroll.
			if(getScrollY() > -(getHeight()/2)){//down to top
				if(mShowNext){
					smoothScrollTo(0, 0);	//go back to list
					mLinstener.onBackTop();
				}else{
					smoothScrollTo(0, -(getHeight()/2));
					mLinstener.onBackBottom();
				}
			}else if(getScrollY() < -(getHeight()/2) && getScrollY() > -(getHeight()-mBtmVisbleVal)){
				mLinstener.onBackBottom();
				if(mShowNext)
					smoothScrollTo(0, -(getHeight()/2));
				else
					smoothScrollTo(0, -(getHeight()-mBtmVisbleVal));
			}else if(getScrollY() < -(getHeight()-mBtmVisbleVal)){
				mLinstener.onBackBottom();
				smoothScrollTo(0, -(getHeight()-mBtmVisbleVal));
			}
			// The stop chosen above, as a positive distance.
			mCurHeight = -mScroller.getFinalY();
		}else{
			return mGestureDetector.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * set listener
	 * @param listener
	 */
	public void setOnCurtainViewLinstener(OnCurtainViewLinstener listener){
		mLinstener = listener;
	}
	
	public interface OnCurtainViewLinstener{
		/**
		 * 点击显示更多数据按钮的时候进行的回调方法
		 */
		void onShowMoreTxt();
		
		/**
		 * 滚动后回到顶部
		 */
		void onBackTop();
		
		/**
		 * 滚动后回到底部（显示数字彩）
		 */
		void onBackBottom();
		
		/**
		 * 当屏幕触摸事件被捕获到的时候进行回调
		 * @param event 触摸事件
		 */
		void onTouchCallback(MotionEvent event);
	}
	public int getmBtmVisbleVal() {
		return mBtmVisbleVal;
	}
	public void setBtmVisbleVal(int mBtmVisbleVal) {
		this.mBtmVisbleVal = mBtmVisbleVal;
	}
	
	/**
	 * Returns the last snap stop as a positive distance; setCurPos only overwrites this value and
	 * does not scroll.
	 */
	public int getCurPos() {
		return mCurHeight;
	}
	public void setCurPos(int h) {
		mCurHeight = h;
	}
}
