/*
 * Draws a horizontal bar held at 10 px tall and split into two filled parts: the left part in the
 * host color, sized by a percentage, and the right part in the guest color, filling the rest.
 * initData builds both paints once from color resources. setRatio stores the host percentage,
 * derives the guest share as its complement and asks for a redraw. onDraw recomputes the split
 * point from the current measured width on every pass.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixnobex.kunleencaipiao.R;

public class SportProgress extends View {
    /**
     * Host share out of 100; only this value sets the split, and the guest value is kept as its
     * complement.
     */
    private int hostSValue = 30;
    private int guestSValue = 70;
    private int hostColor;
    private int guestolor;
    private int viewWidth;

    private Paint hostPaint;
    private Paint guestPaint;
    /**
     * Pixel x where the host part ends and the guest part begins.
     */
    private int dividX;

    public SportProgress(Context context) {
        this(context,null);
    }

    public SportProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SportProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to 10 px whatever the layout requests, which matches the rectangle
        // height used in onDraw.
        setMeasuredDimension(getMeasuredWidth(),10);
    }

    private void initData() {
        hostColor = getResources().getColor(R.color.ball_blue);
        guestolor = getResources().getColor(R.color.ball_red);

        hostPaint = new Paint();
        hostPaint.setStyle(Paint.Style.FILL);
        hostPaint.setAntiAlias(true);
        hostPaint.setColor(hostColor);

        guestPaint = new Paint();
        guestPaint.setStyle(Paint.Style.FILL);
        guestPaint.setAntiAlias(true);
        guestPaint.setColor(guestolor);
    }

    public void setRatio(int hostSValue){
        this.hostSValue = hostSValue;
        guestSValue = 100 - this.hostSValue ;
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getMeasuredWidth();
        // Float division keeps the fraction: a width of 300 with host 30 gives 90, so host fills 0
        // to 90 and guest fills 90 to 300.
        dividX = (int) (viewWidth * (hostSValue / 100f));
        Log.e("Dadsds",viewWidth+"    -----");
        Rect hostRect = new Rect(0, 0, dividX, 10);
        Rect guestRect = new Rect(dividX, 0, viewWidth, 10);

        canvas.drawRect(hostRect,hostPaint);
        canvas.drawRect(guestRect,guestPaint);
    }
}
