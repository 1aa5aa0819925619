/*
 * Draws the drawable as a circle. It stretches the drawable onto a bitmap the size of the content
 * area, uses that bitmap as a clamped shader, and fills a circle with it; the bitmap is rebuilt
 * only when the drawable instance or the size changes.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把图片缩放铺满控件后裁成内切圆显示。
 */
public class RoundImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 上次绘制所用的图片和位图，图片或大小不变时复用
    private Drawable shaderDrawable;
    private Bitmap shaderBitmap;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, or no room left inside the padding, nothing is drawn.
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        // 先把图片画到与控件同大的位图上，再用位图着色画圆
        if (drawable != shaderDrawable || shaderBitmap == null
                || shaderBitmap.getWidth() != width || shaderBitmap.getHeight() != height) {
            shaderDrawable = drawable;
            shaderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The bounds cover the whole area, so the image is stretched to fit it whatever the
            // scale type.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(shaderBitmap));
            paint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }

        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // The circle fits the shorter side: a 100 by 60 area gives radius 30, centred at (50, 30)
        // after the padding translate.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        canvas.restore();
    }
}
