/*
 * Draws a circular progress ring: a full background circle, an arc for progress starting at the
 * top, and a second arc in another colour that continues straight after it for progressBaodi. An
 * optional percentage can be drawn in the centre. Colours, sizes, max and the text flag come from
 * styled attributes in the constructor. setProgress clamps both values and calls postInvalidate,
 * so it can be called from a non-UI thread; onDraw reads the stored fields on the next frame.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.util.LogUtil;

public class HmProgressBar extends View {

	private static final String TAG = "HmProgressBar";
	// 画笔对象
	private Paint paint = new Paint();
	// 圆环的颜色
	private int bgColor;
	// 圆环进度的颜色
	private int progressColor;
	// 包缩颜色
	private int progressBaodiColor;

	private int textColor;
	// 中间进度百分比的字符串的字体
	private float textSize;
	// 圆环的宽度
	private float roundWidth;
	// 最大进度
	private int max;
	// 当前进度
	private int progress;
	private int progressBaodi;
	// 是否显示中间的进度
	private boolean textIsDisplayable;
 
	public HmProgressBar(Context context) {
		this(context, null);
	}

	public HmProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public HmProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// 获取自定义属性和默认值
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.HmProgressBar);

		// Attributes are read by position inside the R.styleable.HmProgressBar array, so each
		// index must match that styleable's attribute order. The fallback sizes 15 and 10 are raw
		// pixels.
		bgColor = mTypedArray.getColor(
				0,
				getResources().getColor(R.color.hm_progress_bg));
		progressColor = mTypedArray.getColor(
				3,
				getResources().getColor(R.color.hm_progress_color));
		progressBaodiColor = mTypedArray.getColor(
				2,
				getResources().getColor(R.color.hm_progress_bao));
		textColor = mTypedArray.getColor(
				4, Color.BLACK);
		textSize = mTypedArray.getDimension(
				6, 15);
		roundWidth = mTypedArray.getDimension(
				7, 10);
		max = mTypedArray.getInteger(1,
				100);
		textIsDisplayable = mTypedArray.getBoolean(
				5,
				false);
		mTypedArray.recycle(); // 回收
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		LogUtil.e(TAG, "width: " + width);
		// Both centre coordinates come from the width, so the ring is laid out as if the view were
		// square with side equal to its width.
		int centre = width / 2; // 获取大园的半径
		LogUtil.e(TAG, "roundWidth: " + roundWidth);
		// The radius is inset by half the stroke so the ring stays inside the view; with width 200
		// and roundWidth 10, centre is 100 and radius 95, so the stroke spans 90 to 100.
		int radius = (int) (centre - roundWidth / 2); // 获取园环的半径
		/**
		 * 画最外层的大圆环
		 */
		paint.setColor(bgColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
		LogUtil.e(TAG, "centre: " + centre);
		/**
		 * 画中间的进度百分比
		 */
		paint.setStrokeWidth(0); // 设置圆环的宽度
		paint.setColor(textColor); // 设置字体颜色
		paint.setTextSize(textSize); // 设置字体大小
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
		float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

		if (textIsDisplayable) {
			// The baseline is pushed down by half the text size so the digits sit roughly centred
			// vertically.
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2,
					paint); // 画出进度百分比
		}
		// 设置彩票进度
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(progressColor); // 设置进度颜色

		RectF oval = new RectF(centre - radius, centre - radius, centre + radius,
				centre + radius); // 用于定义的圆弧的形状和大小的界限

		// Integer degrees, e.g. progress 37 of max 200 gives 37*360/200 = 66.
		int sweep = progress * 360 / max;
		paint.setStyle(Paint.Style.STROKE);
		// -90 degrees puts the arc start at twelve o'clock, and a positive sweep runs clockwise.
		canvas.drawArc(oval, -90, sweep, false, paint); // 根据进度画圆弧
		// 设置保的颜色
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(progressBaodiColor); // 设置进度颜色
		// The second arc starts where the first ends; with sweep 66 and progressBaodi 20 of 200,
		// it covers 36 degrees, from 66 to 102 measured clockwise from the top.
		canvas.drawArc(oval, sweep - 90, progressBaodi * 360 / max, false,
				paint); // 根据进度画圆弧
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 * 
	 * @return
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(int progress, int pBaodi) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			this.progressBaodi = pBaodi;
			if ((progressBaodi + progress) >= max)
				this.progressBaodi = max - progress;
			postInvalidate();
		}
	}

	public synchronized int getProgressBaodi() {
		return progressBaodi;
	}

	/**
	 * None of these colour and size setters invalidate the view, so changes appear only on the
	 * next redraw, such as after setProgress.
	 */
	public int getCricleColor() {
		return bgColor;
	}

	public void setCricleColor(int cricleColor) {
		this.bgColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return progressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.progressColor = cricleProgressColor;
	}
	public int getProgressBaodiColor() {
		return progressBaodiColor;
	}

	public void setProgressBaodiColor(int pbc) {
		this.progressBaodiColor = pbc;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

}
