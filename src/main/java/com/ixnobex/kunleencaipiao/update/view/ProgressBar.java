/*
 * Draws a ring view: a full base circle, a progress arc out of 100 that starts at twelve o'clock,
 * and the percentage in the centre, which moves up to make room for an optional hint line below
 * it. setProgress clamps its value and setmTxtHint2 stores its text; both call invalidate so that
 * onDraw repaints.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 合买进度圆环：圆环按进度（0~100）画弧，中间上方显示百分比，下方显示提示文字（如“进度”）。
 */
public class ProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    // 圆环宽度
    private final float mRoundWidth;
    private int mProgress = 0;
    // 百分比下方的提示文字
    private String mTxtHint2;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoundWidth = 3 * getResources().getDisplayMetrics().density;
    }

    public void setProgress(int progress) {
        // Clamped to 0–100, so 150 draws as 100% and -5 draws as 0%.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setmTxtHint2(String txtHint2) {
        mTxtHint2 = txtHint2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insetting by half the stroke keeps the ring inside the view; a 100×100 view with a 6px
        // stroke gives a radius of 47.
        float radius = size / 2 - mRoundWidth / 2;

        // 底环
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawCircle(cx, cy, radius, mPaint);

        // 进度弧，从12点方向顺时针
        mPaint.setColor(Color.parseColor("#E53935"));
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The sweep is progress × 3.6 degrees, so 25 gives a 90-degree arc.
        canvas.drawArc(mOval, -90, mProgress * 360f / MAX, false, mPaint);

        // 百分比与提示文字
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 4.5f);
        boolean hasHint = mTxtHint2 != null && mTxtHint2.length() > 0;
        // The percentage keeps the arc colour because the colour is not reset here. Without a
        // hint, the baseline drops by a third of the text size so the number looks vertically
        // centred.
        canvas.drawText(mProgress + "%", cx, hasHint ? cy : cy + mPaint.getTextSize() / 3, mPaint);
        if (hasHint) {
            mPaint.setColor(Color.parseColor("#999999"));
            mPaint.setTextSize(size / 6f);
            canvas.drawText(mTxtHint2, cx, cy + mPaint.getTextSize() * 1.3f, mPaint);
        }
    }
}
