/*
 * Keeps an ExpandableListView from scrolling on its own by measuring it at the full height of its
 * content, so it can sit inside a scrolling parent.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MyExpandablelistview extends ExpandableListView {
	public MyExpandablelistview(Context context) {
		super(context);
	}

	public MyExpandablelistview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyExpandablelistview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry; with AT_MOST, the
		// list measures every row and takes their total height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
