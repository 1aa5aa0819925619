/*
 * Draws a percentage label on top of a ProgressBar. setProgress builds the label text from the
 * share of getMax and stores the raw progress. onDraw places and colours that label, treating the
 * raw progress as a position out of 100.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class PBView extends ProgressBar {
    private static final String TAG = "PBView";
    private Paint mPaint;
    private int progress;
    private String str;

    public PBView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    public PBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public PBView(Context context) {
        super(context);
        initText();
    }

    @Override
    public void setProgress(int progress) {
        //此处在得到新进度值progress之后，我们自己加上得到从progress值换算得来的文字值
        setText(progress);
        this.progress = progress;
        super.setProgress(progress);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        mPaint.getTextBounds(this.str, 0, this.str.length(), rect);
        mPaint.getTextBounds(this.str, 0, this.str.length(), rect);
        int width = rect.width();//得到字符串显示的宽度
        // zcdjdf is the width of one percent after integer division, so i is the filled length: a
        // 550 px bar at progress 60 gives 5 and 300.
        int zcdjdf = getWidth() / 100;
        int i = zcdjdf * progress;
        int x = 0 ;
        int y = 0 ;
        // From 50 to 99 the white label is centred in the filled part. At 100 it ends at the
        // middle of the filled part. At 0 the red label ends at the middle of the bar. From 1 to
        // 49 it ends at the middle of the empty part. Any other value leaves x at 0.
        if (progress >= 50 && progress < 100) {
            x = i / 2 - width / 2;
            y = getHeight() / 3 + rect.centerY();
            mPaint.setColor(Color.WHITE);
        }
        if (progress == 100) {
            x = i / 2 - width / 1;
            y = getHeight() / 3 + rect.centerY();
            mPaint.setColor(Color.WHITE);
        }
        if (progress == 0) {
            x = getWidth() / 2 - width / 1;
            y = getHeight() / 3 + rect.centerY();
            mPaint.setColor(Color.rgb(255, 90, 90));
        }
        if (progress < 50 && progress > 0) {
            x = (getWidth() - i) / 2 + i - width / 1;
            y = getHeight() / 3 + rect.centerY();
            mPaint.setColor(Color.rgb(255, 90, 90));
        }
        mPaint.setTextSize(30);
        int centerY = getHeight() / 2;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The baseline is placed half the font height below the centre, less the descent, which
        // centres the text vertically on the bar.
        canvas.drawText(this.str, x, centerY - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2.0f, mPaint);//文本的纵坐标实际可转化为所画线的中心
    }

    private void initText() {
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setTextSize(30);
    }

    private void setText(int progress) {
        // Percent of getMax, truncated: progress 30 with max 200 gives 15%.
        int i = (int) ((((float) progress) * 1.0f / ((float) getMax())) * 100.0f);

        this.str = String.valueOf(i) + "%";
    }
}
