/*
 * Builds a drop-down list of fixed amounts in code, one 36dp row for each entry in MONEYS, 90dp
 * wide, shown under an anchor view through show. Tapping a row passes that row's label to the
 * listener and closes the popup. Every dismissal, including a tap outside, resets the remembered
 * arrow image to point down.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

/**
 * 单关投注金额下拉框：在金额栏下方列出可选金额（“10元”等，每2元一倍），选中后回调并关闭；
 * 关闭时把箭头换回向下。
 */
public class BallLotteryMoneyPop extends PopupWindow {

    // 可选金额
    private static final int[] MONEYS = {10, 20, 50, 100, 200, 500};

    /**
     * Optional; when it is null, a tap only closes the popup.
     */
    private OnMoneyChangeListener listener;
    /**
     * Set by show and kept until the next show, so the dismiss listener knows which arrow to
     * reset.
     */
    private ImageView arrow;

    public BallLotteryMoneyPop(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int money : MONEYS) {
            final TextView tv = new TextView(context);
            tv.setText(money + "元");
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The value passed is the displayed label, such as "50元" for 50, not the
                        // number itself, so listeners must strip the suffix.
                        listener.onChange(tv.getText().toString());
                    }
                    dismiss();
                }
            });
            content.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(context, 36)));
        }
        setContentView(content);
        setWidth(DensityUtils.dp2px(context, 90));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with a background drawable, lets a tap
        // outside or the Back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (arrow != null) {
                    arrow.setImageResource(R.drawable.icon_arrow_down);
                }
            }
        });
    }

    /**
     * 显示在anchor下方
     *
     * @param arrow 金额栏的箭头，关闭时换回向下
     */
    public void show(View anchor, ImageView arrow) {
        this.arrow = arrow;
        showAsDropDown(anchor);
    }

    public void setOnMoneyChangeListener(OnMoneyChangeListener listener) {
        this.listener = listener;
    }

    /** 金额改变的回调，money形如“10元” */
    public interface OnMoneyChangeListener {
        void onChange(String money);
    }
}
