/*
 * Builds a red title bar in code with three parts: a left image that starts as the back arrow, a
 * centred one-line title, and a right group holding optional text and an image. The constructor
 * creates every child first, then reads the leftImage and rightImage layout attributes, which may
 * replace or hide the images. Taps on the left image or the right group go through one shared
 * click listener, which reports 100 or 200 to the single OnBarViewClickListener if one is set.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

/**
 * 新版页面的标题栏：左边图片（默认返回箭头）、中间标题、右边文字或图片。
 * 点击左边回调 100，点击右边回调 200。
 */
public class CustomSelectItem extends RelativeLayout {

    /** 左边被点击 */
    private static final int LEFT = 100;
    /** 右边被点击 */
    private static final int RIGHT = 200;

    private ImageView ivLeft;
    private TextView tvCenter;
    private LinearLayout layoutRight;
    private TextView tvRight;
    private ImageView ivRight;
    private OnBarViewClickListener listener;

    /**
     * The left image and the right group share this listener, and the code is chosen by view
     * identity, so any view other than ivLeft reports RIGHT.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onBarViewClick(v, v == ivLeft ? LEFT : RIGHT);
            }
        }
    };

    public CustomSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E53935"));
        // The left image and the right group use this same value, so both ends keep equal
        // horizontal spacing around their content.
        int padding = DensityUtils.dp2px(context, 12);

        // 左边：返回箭头
        ivLeft = new ImageView(context);
        ivLeft.setImageResource(R.drawable.icon_white_back);
        ivLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivLeft.setPadding(padding, 0, padding, 0);
        ivLeft.setOnClickListener(clickListener);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(ivLeft, leftParams);

        // 中间：标题
        tvCenter = new TextView(context);
        tvCenter.setTextColor(Color.WHITE);
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvCenter.setSingleLine();
        tvCenter.setEllipsize(TextUtils.TruncateAt.END);
        // Together with the single line and end ellipsis, this keeps a long title to one bounded
        // line that is cut at the end.
        tvCenter.setMaxWidth(DensityUtils.dp2px(context, 220));
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(tvCenter, centerParams);

        // 右边：文字和图片，默认都不显示
        layoutRight = new LinearLayout(context);
        layoutRight.setGravity(Gravity.CENTER_VERTICAL);
        layoutRight.setPadding(padding, 0, padding, 0);
        // The listener is on the right container, and the text and image inside have none of their
        // own, so a tap on either counts as a tap on the group.
        layoutRight.setOnClickListener(clickListener);
        tvRight = new TextView(context);
        tvRight.setTextColor(Color.WHITE);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setVisibility(GONE);
        layoutRight.addView(tvRight);
        ivRight = new ImageView(context);
        ivRight.setVisibility(GONE);
        layoutRight.addView(ivRight);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(layoutRight, rightParams);

        // 布局给出的左右图片
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSelectItem);
        // The views must exist before the attributes are read, because the setters write into
        // ivLeft and ivRight; with no leftImage value the back arrow stays.
        if (a.hasValue(R.styleable.CustomSelectItem_leftImage)) {
            // A value that is not a resource gives id 0, which hides the image instead of showing
            // one.
            setLeftImageScouce(a.getResourceId(R.styleable.CustomSelectItem_leftImage, 0));
        }
        if (a.hasValue(R.styleable.CustomSelectItem_rightImage)) {
            setRightImageScouce(a.getResourceId(R.styleable.CustomSelectItem_rightImage, 0));
        }
        // The TypedArray must be recycled after the last read and must not be used afterwards.
        a.recycle();
    }

    public void setCenterText(String text) {
        tvCenter.setText(text);
    }

    public void setCenterText(int resId) {
        tvCenter.setText(resId);
    }

    /** 右边文字，为空时隐藏 */
    public void setRightText(String text) {
        tvRight.setText(text);
        // Null or empty text hides the view, but the text is still stored.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** 左边图片，0为隐藏 */
    public void setLeftImageScouce(int resId) {
        setImage(ivLeft, resId);
    }

    /** 右边图片，0为隐藏 */
    public void setRightImageScouce(int resId) {
        setImage(ivRight, resId);
    }

    private void setImage(ImageView iv, int resId) {
        // Zero clears the drawable and hides the view, and any other id is loaded and shown, so
        // these setters both change the picture and toggle visibility.
        if (resId == 0) {
            iv.setImageDrawable(null);
            iv.setVisibility(GONE);
        } else {
            iv.setImageResource(resId);
            iv.setVisibility(VISIBLE);
        }
    }

    public void setOnBarViewClickListener(OnBarViewClickListener listener) {
        this.listener = listener;
    }

    /** 标题栏点击回调：which为 100（左边）或 200（右边） */
    public interface OnBarViewClickListener {
        /**
         * v is the tapped view: ivLeft for 100, the right container for 200.
         */
        void onBarViewClick(View v, int which);
    }
}
