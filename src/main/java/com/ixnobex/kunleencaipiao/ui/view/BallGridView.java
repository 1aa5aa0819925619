/*
 * A seven-column number grid that shows a popup bubble over the cell under the finger. Touch
 * coordinates are mapped to a 1-based column and row, and the popup shows the cell's position,
 * zero-padded. On release the 0-based index goes to the listener, and a timer asks the handler to
 * hide the popup 140 ms later. The cached cell boundaries, the static cell sizes and the popup are
 * shared between the touch path and the handler messages. onMeasure expands the grid to its full
 * content height.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.BetGridViewAdapter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>名称：BallGridView</p>
 * <p>描述：号码GridView View</p>
 * 
 */
@SuppressLint("NewApi") public class BallGridView extends GridView {

	/**
	 * Always this view; the handler reads its height through it.
	 */
	protected View currentView;
	protected Context context;

	public BallGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.currentView = this;
		mTimer = new Timer();
		mHandler = new MyHandler();
		setNumColumns(7);
	}

	public void seOnClickDataChangeListener(OnClickDataChangeListener listener) {
		mListener = listener;
	}

	/**
	 * The last cell the popup was shown for; 0 means none, so a move within one cell does not
	 * re-show the popup.
	 */
	int mOldGvXIndex;
	int mOldGvYIndex;
	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouchEvent(MotionEvent event) {
		int xy[] = new int[2];
		BallGridView.this.getLocationInWindow(xy);
		if (mOmitFlag) {
			if (this.getAdapter() != null) {
				if (((BetGridViewAdapter) this.getAdapter()).getOmitTvHeight() != 0) {
					mPassiveScrollY = ((BetGridViewAdapter) this.getAdapter()).getOmitTvHeight();
				}
			} else {
				mPassiveScrollY = mHeight - initHeight;
			}
		} else {
			mPassiveScrollY = 0;
		}

		if (getAdapter() != null && getAdapter().getCount() > 0) {
			int gvXIndex = getGvRowIndex(event.getX());
			int gvYIndex = getGvColumnsIndex(event.getY());
			int maxCount = getNumColumnsCompat();
			if (gvYIndex == 1) {
				int br = getAdapter().getCount() % getNumColumnsCompat();
				if (br > 0) {
					maxCount -= br;
				}
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				if (mOldGvXIndex != gvXIndex || mOldGvYIndex != gvYIndex) {
					getPopupWindowInstance();
					if (mPopupView != null) {
						mPopupView.setVisibility(View.VISIBLE);
					}
					mPopupWindow.getContentView().getWidth();

					// 1-based position, e.g. column 3 of row 2 with 7 columns gives 7*1+3 = 10,
					// and the popup shows 10 - initFromValue.
					int n = maxCount * (gvYIndex - 1) + gvXIndex;
					if (!IsOffside(gvXIndex, gvYIndex)) {
						String popupStr = getPopupStr(n - initFromValue);
						mPopupTv.setText(popupStr);
						// Measuring with UNSPECIFIED gives the popup's size before it is shown.
						// The popup is centred over the cell, e.g. cell 56 wide, popup 40, column
						// 3: left + 112 + 8, and its bottom sits on the cell's top edge.
						mPopupView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
								MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
						int popupX = xy[0] + (gvXIndex - 1) * mWeidth + (mWeidth - mPopupView.getMeasuredWidth()) / 2;
						int popupY = xy[1] + (gvYIndex - 1) * mHeight - mPopupView.getMeasuredHeight();
						mPopupWindow.showAtLocation(this, Gravity.NO_GRAVITY, popupX, popupY);
						isShow = true;
					}

					mOldGvXIndex = gvXIndex;
					mOldGvYIndex = gvYIndex;
				}
				break;

			case MotionEvent.ACTION_UP:
				if (!IsOffside(gvXIndex, gvYIndex)) {
					// The same cell as the popup but 0-based, so column 3 of row 2 reports 9.
					int index = (maxCount * (gvYIndex - 1) + gvXIndex - 1);
					if (mListener != null) {
						mListener.onDataChange(this, index);
					}

				}
				// The TimerTask runs off the handler's thread, so it only sends a message and the
				// handler does the dismissal.
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						mHandler.sendEmptyMessage(WHAT_MSG);
					}
				}, 140);
				// Cleared so the next press on the same cell shows the popup again.
				mOldGvXIndex = 0;
				mOldGvYIndex = 0;
				break;

			default:
				break;
			}
		}

		// Passing the event on keeps GridView's own click and scroll handling.
		return super.onTouchEvent(event);
	}

	/**
	 * Static, so every instance shares these; each index computation overwrites them with the
	 * current cell size.
	 */
	static int mHeight = 62;
	static int mWeidth = 56;
	float[] mGridOfArrayX;
	float[] mGridOfArrayY;

	/**
	 * Returns a 1-based column. Boundaries are built on the first call and kept, then the first
	 * boundary b with 0 < b - x <= width wins. E.g. width 392: 56, 112, ..., 392; x = 130 hits
	 * 168, giving column 3. A touch past every boundary ends on the last column.
	 */
	private int getGvRowIndex(float x) {
		float line = (float) (this.getWidth() / getNumColumnsCompat());
		mWeidth = (int) line;
		int maxCount = getNumColumnsCompat();
		if (mGridOfArrayX == null) {
			mGridOfArrayX = new float[maxCount];
			for (int i = 0; i < mGridOfArrayX.length; i++) {
				mGridOfArrayX[i] = (i + 1) * line;
			}
		}
		int item = 1;
		for (int i = 0; i < mGridOfArrayX.length; i++) {
			if (mGridOfArrayX[i] - x <= line && mGridOfArrayX[i] - x > 0) {
				item = i + 1;
				break;
			} else {
				item = i + 1;
			}
		}
		if (item < 1) {
			item = 1;
		}
		if (item > maxCount) {
			item = maxCount;
		}
		return item;
	}

	/**
	 * Returns a 1-based row, capped at the last row. E.g. 33 items, height 310: 5 rows of 62,
	 * boundaries 62..310, and y = 200 hits 248, giving row 4. The boundaries are kept until the
	 * handler clears them.
	 */
	private int getGvColumnsIndex(float y) {
		int count = getAdapter().getCount();
		int tb = count / getNumColumnsCompat();
		int br = count % getNumColumnsCompat();

		float line = (float) (this.getHeight() / getGvMaxColumns());
		mHeight = (int) line;
		if (mGridOfArrayY == null) {
			mGridOfArrayY = new float[tb + 1];
			for (int i = 0; i < mGridOfArrayY.length; i++) {
				mGridOfArrayY[i] = (i + 1) * mHeight;
			}
		}
		int gvYIndex = 0;
		int item = 1;
		for (int i = 0; i < mGridOfArrayY.length; i++) {
			if (mGridOfArrayY[i] - y <= line && mGridOfArrayY[i] - y > 0) {
				item = i + 1;
				break;
			} else {
				item = i + 1;
			}
		}
		if (item < 0) {
			item = 0;
		}
		gvYIndex = item;
		if (gvYIndex > tb) {
			if (br > 0) {
				gvYIndex = tb + 1;
			} else {
				gvYIndex = tb;
			}
		}
		return gvYIndex;
	}

	/**
	 * True for an empty slot in a partial last row, e.g. 33 items leave 5 in row 5, so columns 6
	 * and 7 there are offside. Never true when the count fills every row.
	 */
	private boolean IsOffside(int x, int y) {
		int count = getAdapter().getCount();
		int br = count % getNumColumnsCompat();
		if (br < x && y == getGvMaxColumns() && br != 0) {
			return true;
		}
		return false;
	}

	/** 初始化PopupWindow*/
	private void getPopupWindowInstance() {
		if (null != mPopupWindow) {
			mPopupWindow.dismiss();
			isShow = false;
			return;
		} else {
			initPopupWindow();
		}
	}
    /** 初始化PopupWindow*/
	private void initPopupWindow() {
		// mPopRId is read only here, so a background set later takes effect only after
		// onDestoryPopupWindow forces a rebuild.
		mPopupView = LayoutInflater.from(context).inflate(R.layout.popup_ball_red_layout, null);
		mPopupView.setBackgroundResource(mPopRId);
		mPopupTv = (TextView) mPopupView.findViewById(R.id.popup_ball_tv);
		mPopupWindow = new PopupWindow(mPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(false);
		mPopupWindow.setContentView(mPopupView);
		mPopupWindow.setBackgroundDrawable(null);
	}
    /** 显示PopupWindow*/
	public void initShowPopWindow() {
		// The thread only posts WHAT_MSG_SHOW; the popup itself is built on the handler's thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(WHAT_MSG_SHOW);
			}
		}).start();
	}
    /** 设置显示的号码背景球*/
	public void setPopupWindowBackground(int rId) {
		this.mPopRId = rId;
	}

	public void closePopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			isShow = false;
		}
	}

	public void onDestoryPopupWindow() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
			// Dropping the window makes the next touch build a fresh one.
			mPopupWindow = null;
			isShow = false;
		}
	}

	private static final int[] SIZE_TABLE = { 9, 99, 999 };

	/**
	 * Counts decimal digits for values up to 999, e.g. 7 gives 1 and 42 gives 2.
	 */
	private int sizeOfInt(int x) {
		for (int i = 0;; i++) {
			if (x <= SIZE_TABLE[i]) {
				return i + 1;
			}
		}
	}

	/**
	 * Pads one-digit values with a leading zero: 7 becomes "07", while 12 stays "12".
	 */
	private String getPopupStr(int n) {
		StringBuffer sbf = new StringBuffer();
		int size = sizeOfInt(n);
		if (size == 1) {
			sbf.append("0");
		}
		sbf.append(n);
		return sbf.toString();
	}

	public void setPassiveScrollY(int passiveScrollY) {
		this.mPassiveScrollY = passiveScrollY;
	}

	private static final int WHAT_MSG = 1;
	private static final int WHAT_MSG_SHOW = 2;
	int mPopRId = R.drawable.ball_red_clicked;
	private PopupWindow mPopupWindow;

	private View mPopupView;
	private TextView mPopupTv;
	int mPassiveScrollY = 0;
	private Timer mTimer;
	private MyHandler mHandler;
	int initHeight = 0;
	boolean isShow = false;

	/**
	 * Bound to the thread that built the view, since the constructor creates it.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_MSG) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
					isShow = false;
				}
			} else if (msg.what == WHAT_MSG_SHOW) {
				// Builds the popup hidden, so its view exists before the first touch.
				getPopupWindowInstance();
				mPopupView.setVisibility(View.INVISIBLE);
				// Row height recorded once; the touch path uses it when the adapter is null.
				if (initHeight == 0) {
					BallGridView gv = (BallGridView) currentView;
					initHeight = gv.getHeight() / getGvMaxColumns();
				}
				// Dropping the row boundaries makes the next touch rebuild them from the current
				// height.
				if (mOmitFlag) {
					mGridOfArrayY = null;
				} else if (initHeight != 0) {
					mGridOfArrayY = null;
				}
			}
		}
	}

	boolean mOmitFlag = false;

	public boolean isOmitFlag() {
		return mOmitFlag;
	}

	public void setOmitFlag(boolean omitFlag) {
		this.mOmitFlag = omitFlag;
	}

	/**
	 * Subtracted only from the popup text, never from the index given to the listener.
	 */
	int initFromValue = 0;

	public int getInitFromValue() {
		return initFromValue;
	}

	public void setInitFromValue(int initFromValue) {
		this.initFromValue = initFromValue;
	}

	private OnClickDataChangeListener mListener;

	@SuppressWarnings("deprecation")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets GridView measure every row, so the whole grid shows inside
		// a scrolling parent.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * Actually the number of rows, rounded up: 33 items over 7 columns give 4 + 1 = 5.
	 */
	private int getGvMaxColumns() {
		int GvMaxColumns = 0;
		GvMaxColumns = (int) Math.floor(getAdapter().getCount() / getNumColumnsCompat());
		if (getAdapter().getCount() % getNumColumnsCompat() > 0) {
			GvMaxColumns++;
		}
		return GvMaxColumns;
	}

	public interface OnClickDataChangeListener {
		void onDataChange(BallGridView view, int index);
	}

	@SuppressWarnings("deprecation")
    private int getNumColumnsCompat() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			return getNumColumns();
		}

		int columns = 0;
		if (getChildCount() > 0) {
			int childWidth = getChildAt(0).getMeasuredWidth();
			if (childWidth > 0) {
				columns = getWidth() / childWidth;
			}
		}

		return columns <= 0 ? -1 : columns;
	}
}
