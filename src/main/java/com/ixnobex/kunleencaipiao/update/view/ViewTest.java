/*
 * Paints a white background and one black filled rounded rectangle on each draw; both constructors
 * call initPaint, so code-built and XML-inflated instances use the same Paint.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ViewTest extends View {

    private Paint p = null;

    public ViewTest(Context context) {
        super(context);
        initPaint();
    }

    public ViewTest(Context context, AttributeSet am) {
        super(context, am);
        initPaint();
    }

    private void initPaint() {
        p = new Paint();
        p.setColor(Color.BLACK);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(10f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // The coordinates are raw pixels: 100,100 to 800,400 gives a 700×300 px shape with 30 px
        // corner radii.
        canvas.drawRoundRect(new RectF(100f, 100f, 800f, 400f), 30f, 30f, p);
    }
}
