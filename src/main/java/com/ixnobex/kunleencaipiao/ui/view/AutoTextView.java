/*
 * Text switcher whose two TextViews come from makeView. Once next() has set the animations, each
 * setText slides the new text up from below while the old text leaves upward over 500 ms.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 上下滚动切换的文字（首页实时中奖信息）：先调用next()，再setText()，新文字从下方滚入、旧文字向上滚出。
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private static final long DURATION = 500;

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFactory(this);
	}

	@Override
	public View makeView() {
		TextView tv = new TextView(getContext());
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setSingleLine();
		tv.setEllipsize(TextUtils.TruncateAt.END);
		return tv;
	}

	/** 设置向上滚动的切换动画，下一次setText时生效 */
	public void next() {
		// The animations are created only once and later calls keep them; before the first call,
		// setText switches without animation.
		if (getInAnimation() == null) {
			setInAnimation(createAnim(1.0f, 0f));
			setOutAnimation(createAnim(0f, -1.0f));
		}
	}

	private Animation createAnim(float fromY, float toY) {
		// Offsets are fractions of the view's own height: 1.0 starts one height below, and -1.0
		// ends one height above.
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		anim.setDuration(DURATION);
		return anim;
	}
}
