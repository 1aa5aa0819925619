package com.ixnobex.kunleencaipiao.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件：点击切换开/关，并回调OnSwitchChangeListener；setSwitchStatus设置状态时不回调。
 */
public class SwitchView extends View {

	// 开、关时轨道的颜色
	private static final int COLOR_ON = Color.parseColor("#E53935");
	private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	private boolean mIsOn = false;
	// 圆钮位置：0在左（关），1在右（开）
	private float mThumbOffset = 0;
	private ValueAnimator mAnimator;
	private OnSwitchChangeListener mListener;

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// wrap_content时默认 50dp x 30dp
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float radius = h / 2;
		// 不可用时半透明
		int alpha = isEnabled() ? 255 : 128;

		// 轨道
		mPaint.setColor(mThumbOffset > 0.5f ? COLOR_ON : COLOR_OFF);
		mPaint.setAlpha(alpha);
		mRect.set(left, top, left + w, top + h);
		canvas.drawRoundRect(mRect, radius, radius, mPaint);

		// 圆钮
		float gap = h / 15;
		float thumbRadius = radius - gap;
		float cx = left + radius + (w - h) * mThumbOffset;
		mPaint.setColor(Color.WHITE);
		mPaint.setAlpha(alpha);
		canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
	}

	@Override
	public boolean performClick() {
		// 用户点击：切换并回调
		setStatus(!mIsOn, true);
		if (mListener != null) {
			mListener.onSwitchChanged(mIsOn, this);
		}
		return super.performClick();
	}

	private void setStatus(boolean isOn, boolean animate) {
		mIsOn = isOn;
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		float target = isOn ? 1 : 0;
		if (!animate) {
			mThumbOffset = target;
			invalidate();
			return;
		}
		mAnimator = ValueAnimator.ofFloat(mThumbOffset, target).setDuration(150);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mThumbOffset = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		mAnimator.start();
	}

	public void setSwitchStatus(boolean isOn) {
		setStatus(isOn, false);
	}

	public boolean getSwitchStatus() {
		return mIsOn;
	}

	/** 不可用时不响应点击 */
	public void setSwitchEnabled(boolean enabled) {
		setEnabled(enabled);
		invalidate();
	}

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		mListener = listener;
	}

	public interface OnSwitchChangeListener {
		void onSwitchChanged(boolean isOn, View v);
	}
}
