/*
 * Shows a full-screen help overlay on a translucent dark background. The class extends PopupWindow
 * but does its work through a separate inner PopupWindow, and dismiss is overridden to close that
 * inner window. The overlay closes when its close button is tapped, or when a touch is released to
 * the left of the help panel's left edge.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixnobex.kunleencaipiao.R;

/**
 * 玩法角标的popwindow
 */
public class LotteryHelperPop extends PopupWindow {
    private static final String TAG = "LotteryHelperPop";
    private Context context;
    private PopupWindow window;
    private View v;

    public LotteryHelperPop(Context context) {
        this.context = context;
        window = new PopupWindow(context);

        //设置宽高
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置焦点可获取
        window.setFocusable(true);
        //设置可触摸
        window.setTouchable(true);
        //设置点击弹出框以外的区域
        window.setOutsideTouchable(true);
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(0xc0000000));

        v = LayoutInflater.from(context).inflate(R.layout.pop_helper, null);
        window.setContentView(v);

        initChildPopView();

    }

    private void initChildPopView() {
        v.findViewById(R.id.pop_helper_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's left edge is read on every touch, so the test follows the current
                // layout. For example, with a left edge of 200 px, lifting a finger at x=150
                // closes the overlay, while x=250 does not.
                View popup = v.findViewById(R.id.pop_helper_layout);
                int hight = popup.getLeft();
                int rx = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (rx < hight) {
                        dismiss();
                    }
                }
                // Every touch on the content is consumed, so taps inside the panel do not reach
                // any views below it.
                return true;
            }
        });
    }

    public void show(View parentView) {
        window.showAsDropDown(parentView);
    }


    @Override
    public void dismiss() {
        // Closes the inner window that show opened. Calling super would act on the outer
        // PopupWindow, which is never shown.
        window.dismiss();
    }

}
