package com.ixnobex.kunleencaipiao.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部始终占第0行（不能下拉时高度为0），所以条目位置比数据下标大1。
 */
public class PullToRefreshListView extends ListView {

	// 头部状态
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;
	// 下拉阻尼
	private static final float OFFSET_RADIO = 1.8f;

	private PullToRefreshListViewListener mListener;

	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private ProgressBar mHeaderProgress;
	private int mHeaderHeight;
	private int mHeaderState = STATE_NORMAL;

	private LinearLayout mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;

	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = false;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	// 本次手势是否拉动过头部
	private boolean mPulled = false;

	private float mLastY = -1;
	private ValueAnimator mResetAnimator;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderHeight = dp(context, 60);

		// 头部：内容区的高度随下拉变化，不能下拉时为0
		LinearLayout header = new LinearLayout(context);
		mHeaderContent = buildRow(context);
		mHeaderProgress = (ProgressBar) mHeaderContent.getChildAt(0);
		mHeaderHint = (TextView) mHeaderContent.getChildAt(1);
		header.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		// 底部：加载更多
		LinearLayout footer = new LinearLayout(context);
		mFooterContent = buildRow(context);
		mFooterProgress = (ProgressBar) mFooterContent.getChildAt(0);
		mFooterHint = (TextView) mFooterContent.getChildAt(1);
		mFooterHint.setText("查看更多");
		mFooterContent.setVisibility(View.GONE);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(context, 50)));
		addFooterView(footer, null, false);

		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚到底部停下时自动加载更多
				if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
					startLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		setHeaderState(STATE_NORMAL);
	}

	private static int dp(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/** 一行：小圆圈 + 提示文字，居中 */
	private LinearLayout buildRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);
		ProgressBar pb = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		pb.setVisibility(View.GONE);
		row.addView(pb);
		TextView tv = new TextView(context);
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setPadding(dp(context, 8), 0, 0, 0);
		row.addView(tv);
		return row;
	}

	public void setPullToRefreshListViewListener(PullToRefreshListViewListener listener) {
		mListener = listener;
	}

	/** 是否可以下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			setHeaderVisibleHeight(0);
		}
	}

	/** 是否显示“加载更多” */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
		}
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint.setText("查看更多");
	}

	/** 刷新结束，收起头部 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/** 加载更多结束 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterProgress.setVisibility(View.GONE);
			mFooterHint.setText("查看更多");
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterHint.setText(R.string.is_loading);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void setHeaderState(int state) {
		mHeaderState = state;
		mHeaderProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			mHeaderHint.setText("松开立即刷新");
		} else if (state == STATE_REFRESHING) {
			mHeaderHint.setText("正在刷新…");
		} else {
			mHeaderHint.setText("下拉刷新");
		}
	}

	private int getHeaderVisibleHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
	}

	/** 头部回弹：刷新中停在头部高度，否则收起 */
	private void resetHeaderHeight() {
		int from = getHeaderVisibleHeight();
		int to = mPullRefreshing ? mHeaderHeight : 0;
		if (mPullRefreshing && from <= mHeaderHeight) {
			return;
		}
		if (mResetAnimator != null) {
			mResetAnimator.cancel();
		}
		mResetAnimator = ValueAnimator.ofInt(from, to).setDuration(250);
		mResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeaderVisibleHeight((Integer) animation.getAnimatedValue());
			}
		});
		mResetAnimator.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// 在顶部下拉，或头部已拉出时上推
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				if (!mPullRefreshing) {
					setHeaderState(getHeaderVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
				}
				setSelection(0);
				mPulled = true;
				return true;
			}
			break;
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
				if (mEnablePullRefresh && !mPullRefreshing && mHeaderState == STATE_READY) {
					mPullRefreshing = true;
					setHeaderState(STATE_REFRESHING);
					if (mListener != null) {
						mListener.onRefresh();
					}
				}
				resetHeaderHeight();
				// 下拉过头部后松手不当作点击
				if (mPulled && ev.getAction() == MotionEvent.ACTION_UP) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** 下拉刷新、加载更多的回调 */
	public interface PullToRefreshListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
