/*
 * Horizontal scroll bar whose items are the children of its single inner ViewGroup.
 * onFinishInflate gives each item a click listener that selects it and scrolls it to the centre.
 */
package com.ixnobex.kunleencaipiao.ui.view.HorizontalNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 横向导航栏：布局中写在本控件（内含一个横向容器）里的各项即导航项，
 * 点击某项时该项处于选中状态并滚动到中间。
 */
public class HorizontalNavigationBar extends HorizontalScrollView {

	public HorizontalNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Nothing is wired when the first child is missing or not a container. Items added after
		// inflation get no listener.
		if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
			return;
		}
		final ViewGroup items = (ViewGroup) getChildAt(0);
		for (int i = 0; i < items.getChildCount(); i++) {
			items.getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 只有被点击的一项选中
					for (int j = 0; j < items.getChildCount(); j++) {
						items.getChildAt(j).setSelected(items.getChildAt(j) == v);
					}
					// Centres the item: for an item at left 400 with width 100 in a 600-wide bar,
					// the target is 400 - 250 = 150.
					smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
				}
			});
		}
	}

	/** 导航项选中回调，which为选中项的下标 */
	public interface OnHorizontalNavigationSelectListener {
		void select(int which);
	}
}
