package com.ixnobex.kunleencaipiao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager上方的标签栏：标题取自适配器的getPageTitle，当前页的标签处于选中状态，
 * 下方的指示线随翻页滑动。标签放得下时平分宽度，放不下时可左右滚动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout mTabsContainer;
	private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mDividerPaint = new Paint();
	private ViewPager mPager;
	// 当前页及向下一页滑动的比例
	private int mCurrentPosition = 0;
	private float mCurrentOffset = 0f;
	private final int mIndicatorHeight;
	private final int mTabPadding;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		setWillNotDraw(false);

		float density = getResources().getDisplayMetrics().density;
		mIndicatorHeight = (int) (3 * density);
		mTabPadding = (int) (16 * density);
		mIndicatorPaint.setColor(Color.parseColor("#E53935"));
		mDividerPaint.setColor(Color.parseColor("#DDDDDD"));

		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				mCurrentPosition = position;
				mCurrentOffset = positionOffset;
				scrollToTab(position, positionOffset);
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		notifyDataSetChanged();
	}

	/** 按适配器重建标签 */
	private void notifyDataSetChanged() {
		mTabsContainer.removeAllViews();
		int count = mPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(mPager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(mTabPadding, 0, mTabPadding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			// 放得下时平分宽度（setFillViewport使容器至少与本控件同宽）
			mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT, 1.0f));
		}
		mCurrentPosition = mPager.getCurrentItem();
		selectTab(mCurrentPosition);
	}

	private void selectTab(int position) {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			mTabsContainer.getChildAt(i).setSelected(i == position);
		}
	}

	/** 滚动标签栏，使当前标签尽量居中 */
	private void scrollToTab(int position, float offset) {
		View tab = mTabsContainer.getChildAt(position);
		if (tab == null) {
			return;
		}
		int x = tab.getLeft() + (int) (offset * tab.getWidth());
		scrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
	}

	/** 标签文字颜色，可为颜色选择器（选中状态用state_selected） */
	public void setTextColorResource(int resId) {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			((TextView) mTabsContainer.getChildAt(i)).setTextColor(getResources().getColorStateList(resId));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View current = mTabsContainer.getChildAt(mCurrentPosition);
		if (current == null) {
			return;
		}
		int height = getHeight();
		// 底部分隔线
		canvas.drawRect(0, height - 1, mTabsContainer.getWidth(), height, mDividerPaint);
		// 指示线：在当前标签与下一个标签之间按滑动比例插值
		float left = current.getLeft();
		float right = current.getRight();
		View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
		if (mCurrentOffset > 0f && next != null) {
			left = left + (next.getLeft() - left) * mCurrentOffset;
			right = right + (next.getRight() - right) * mCurrentOffset;
		}
		canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
	}
}
