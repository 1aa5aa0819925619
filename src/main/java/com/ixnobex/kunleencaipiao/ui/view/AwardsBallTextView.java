/*
 * Shows one drawn number as white, centred text on a red or blue ball background. The ball colour
 * is picked once, by init, from the type given to the two-argument constructor.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;

/**
 * 用于显示开奖结果
 *
 */
public class AwardsBallTextView extends TextView {
	public static final int TYPE_BALL_RED = 0x00;
	public static final int TYPE_BALL_BLUE = 0x01;
	private int mType = TYPE_BALL_RED;

	/**
	 * Skips init, so no text style, layout params or ball background are applied here.
	 */
	public AwardsBallTextView(Context context) {
		super(context);
	}

	public AwardsBallTextView(Context context, int type) {
		super(context);
		mType = type;
		init();
	}

	private void init() {
		setTextSize(16);
		setTextColor(getResources().getColor(R.color.white));
		setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(lp);
		if (mType == TYPE_BALL_BLUE) {
			setBackgroundResource(R.drawable.ball_blue);
		} else {
			setBackgroundResource(R.drawable.ball_red);
		}
	}

	public int getType() {
		return mType;
	}

	/**
	 * Only stores the type; the background that init already set stays as it was.
	 */
	public void setType(int type) {
		this.mType = type;
	}

}
