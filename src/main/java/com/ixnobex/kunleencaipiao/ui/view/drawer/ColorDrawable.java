package com.ixnobex.kunleencaipiao.ui.view.drawer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 纯色背景。无参构造为全透明，用作弹出窗背景，使点击外部可关闭弹出窗。
 */
public class ColorDrawable extends Drawable {

	private final Paint mPaint = new Paint();
	// 底色
	private final int mBaseColor;
	// setAlpha设置的透明度，与底色的透明度相乘
	private int mAlpha = 255;

	public ColorDrawable() {
		mBaseColor = Color.TRANSPARENT;
	}

	/** 实际绘制用的透明度 */
	private int getDrawAlpha() {
		return Color.alpha(mBaseColor) * mAlpha / 255;
	}

	@Override
	public void draw(Canvas canvas) {
		int alpha = getDrawAlpha();
		if (alpha != 0) {
			mPaint.setColor(mBaseColor);
			mPaint.setAlpha(alpha);
			canvas.drawRect(getBounds(), mPaint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		mAlpha = alpha;
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		mPaint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		int alpha = getDrawAlpha();
		if (alpha == 255) {
			return PixelFormat.OPAQUE;
		}
		return alpha == 0 ? PixelFormat.TRANSPARENT : PixelFormat.TRANSLUCENT;
	}
}
