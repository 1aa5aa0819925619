/*
 * Draws one to six dots on a background drawable, and the value of the size field chooses the
 * layout: one large red dot for 1, small dark dots for 2 to 6. The constructor reads the starting
 * count from the first styled attribute, sets the background and builds both fill paints.
 * onMeasure records the width, height and center, and onDraw lays the dots out from those values,
 * so drawing depends on a measure pass having run first. setSize changes the count and asks for a
 * redraw.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixnobex.kunleencaipiao.R;

public class Shaizi extends View {
    //视图宽和高
    private int viewWidth;
    private int viewHeight;

    //视图中心出
    private int centerX;
    /**
     * Half of the measured width and height using integer division, so a 91 px width gives 45.
     */
    private int centerY;

    //大小圆半径
    private int radiusBig;
    /**
     * Recomputed at the start of each draw from the width: a quarter of it for the single red dot,
     * a ninth for the small dots.
     */
    private int radiusSmall;

    //边框宽度
    private int lenth;

    //画笔
    private Paint paintPointRed;
    private Paint paintPointBlack;

    /**
     * Gap between the edge and the nearest dot's rim, reset in each case to a sixth or an eighth
     * of the height.
     */
    private int mTb;


    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    private Context context;
    private Resources resources;

    /**
     * Dot count to draw; only 1 through 6 match a case in drawShaizi, and any other value draws no
     * dots.
     */
    private int size = ONE;


    public Shaizi(Context context) {
        this(context, null);
    }

    public Shaizi(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Shaizi(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = context.getResources();
        // Attributes are resolved with defStyleAttr as the fallback style; the array is recycled
        // only after initType has read from it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Shaizi, defStyleAttr, 0);
        initType(typedArray);
        typedArray.recycle();
        // Both paints must exist before the first onDraw, which uses them directly.
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Centers are updated only here, so drawing before the first measure would place dots at
        // 0.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    private void initPaint() {
        basePaintInit();
        paintPointRed.setColor(resources.getColor(R.color.ball_red));
        paintPointBlack.setColor(resources.getColor(R.color.font_black_51));
    }

    private void basePaintInit() {
        paintPointRed = new Paint();
        paintPointRed.setAntiAlias(true);
        paintPointRed.setStyle(Paint.Style.FILL);

        paintPointBlack = new Paint();
        paintPointBlack.setAntiAlias(true);
        paintPointBlack.setStyle(Paint.Style.FILL);
    }

    private void initType(TypedArray typedArray) {
        // Index 0 is the first attribute declared in the Shaizi styleable; if it is absent, the
        // count defaults to ONE.
        size = typedArray.getInt(0,ONE);
        // Runs after the View constructor has applied the XML attributes, so it replaces any
        // background set in layout.
        setBackgroundResource(R.drawable.bg_shaizi);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShaizi(canvas);
    }

    /**
     * The value is stored without a range check and is used by the next draw.
     */
    public void setSize(int size) {
        this.size = size;
        // postInvalidate queues the redraw on the UI thread, so this setter may be called from
        // another thread.
        postInvalidate();
    }

    /**
     * Radii use integer math on the width: at 90 px, radiusBig is 22 and radiusSmall is 10. The
     * insets in each case below come from the height instead.
     */
    private void drawShaizi(Canvas canvas) {
        //画红点: 画在圆中心位置
        radiusBig = (int) (viewWidth * 1 / 4);
        //画黑点
        radiusSmall = (int) (viewWidth * 1 / 9);
        switch (size){
            case ONE:
                canvas.drawCircle(centerX, centerY, radiusBig, paintPointRed);
                break;
            case TWO:
                // Two dots on the vertical center line; at a height of 90 the inset is 15, which
                // gives y values of 25 and 65.
                mTb = viewHeight / 6;
                int topY = mTb + radiusSmall;
                int bottomY = viewHeight - mTb - radiusSmall;
                canvas.drawCircle(centerX, topY, radiusSmall, paintPointBlack);
                canvas.drawCircle(centerX, bottomY, radiusSmall, paintPointBlack);

                break;
            case THREE:
                // Three dots on a diagonal through the center, with both corner coordinates taken
                // from the height: at 90 px they sit at (21,21), the center, and (69,69).
                mTb = viewHeight / 8;
                int topLeftX = mTb + radiusSmall;
                int topLeftY = mTb + radiusSmall;
                int lastLeftX = viewHeight - mTb - radiusSmall;
                int lastLeftY = viewHeight - mTb - radiusSmall;

                canvas.drawCircle(topLeftX, topLeftY, radiusSmall, paintPointBlack);
                canvas.drawCircle(centerX, centerY, radiusSmall, paintPointBlack);
                canvas.drawCircle(lastLeftX, lastLeftY, radiusSmall, paintPointBlack);

                break;
            case FOUR:
                // Four corner dots, with x measured from the width and y from the height, both
                // using a margin of a sixth of the height: at 90x90 the coordinates are 25 and 65.
                mTb = viewHeight / 6;

                int topLeftX2 = mTb + radiusSmall;
                int topLeftY2 = mTb + radiusSmall;
                int topRightX2 = viewWidth - mTb - radiusSmall;
                int topRightY2 = mTb + radiusSmall;
                int bottomLeftX2 = mTb + radiusSmall;
                int bottomLeftY2 = viewHeight - mTb - radiusSmall;
                int bottomRightX2 = viewWidth - mTb - radiusSmall;
                int bottomRightY2 = viewHeight - mTb - radiusSmall;

                canvas.drawCircle(topLeftX2, topLeftY2, radiusSmall, paintPointBlack);
                canvas.drawCircle(topRightX2, topRightY2, radiusSmall, paintPointBlack);
                canvas.drawCircle(bottomLeftX2, bottomLeftY2, radiusSmall, paintPointBlack);
                canvas.drawCircle(bottomRightX2, bottomRightY2, radiusSmall, paintPointBlack);

                break;
            case FIVE:
                // Same corners as FOUR but with a margin of an eighth of the height, so they sit
                // further out, plus a center dot: at 90 px the corners are at 21 and 69.
                mTb = viewHeight / 8;

                int topLeftX3 = mTb + radiusSmall;
                int topLeftY3 = mTb + radiusSmall;
                int topRightX3 = viewWidth - mTb - radiusSmall;
                int topRightY3 = mTb + radiusSmall;
                int bottomLeftX3 = mTb + radiusSmall;
                int bottomLeftY3 = viewHeight - mTb - radiusSmall;
                int bottomRightX3 = viewWidth - mTb - radiusSmall;
                int bottomRightY3 = viewHeight - mTb - radiusSmall;

                canvas.drawCircle(topLeftX3, topLeftY3, radiusSmall, paintPointBlack);
                canvas.drawCircle(topRightX3, topRightY3, radiusSmall, paintPointBlack);
                canvas.drawCircle(centerX, centerY, radiusSmall, paintPointBlack);
                canvas.drawCircle(bottomLeftX3, bottomLeftY3, radiusSmall, paintPointBlack);
                canvas.drawCircle(bottomRightX3, bottomRightY3, radiusSmall, paintPointBlack);

                break;
            case SIX:
                // Two columns of three: mTb1 sets the horizontal margin and the smaller mTb2 the
                // vertical one, so the rows reach closer to the top and bottom; at 90x90, x is 25
                // or 65 and y is 20, 45 or 70.
                int mTb1 = viewHeight / 6;
                int mTb2 = viewHeight / 9;

                int topLeftX4 = mTb1 + radiusSmall;
                int topLeftY4 = mTb2 + radiusSmall;
                int topRightX4 = viewWidth - mTb1 - radiusSmall;
                int topRightY4 = mTb2 + radiusSmall;
                int centerLeftX = mTb1 + radiusSmall;
                int centerLeftY = centerY;
                int centerRightX = viewWidth - mTb1 - radiusSmall;
                int centerRightY = centerY;
                int bottomLeftX4 = mTb1 + radiusSmall;
                int bottomLeftY4 = viewHeight - mTb2 - radiusSmall;
                int bottomRightX4 = viewWidth - mTb1 - radiusSmall;
                int bottomRightY4 = viewHeight - mTb2 - radiusSmall;

                canvas.drawCircle(topLeftX4, topLeftY4, radiusSmall, paintPointBlack);
                canvas.drawCircle(topRightX4, topRightY4, radiusSmall, paintPointBlack);
                canvas.drawCircle(centerLeftX, centerLeftY, radiusSmall, paintPointBlack);
                canvas.drawCircle(centerRightX, centerRightY, radiusSmall, paintPointBlack);
                canvas.drawCircle(bottomLeftX4, bottomLeftY4, radiusSmall, paintPointBlack);
                canvas.drawCircle(bottomRightX4, bottomRightY4, radiusSmall, paintPointBlack);
                break;
        }
    }
}
