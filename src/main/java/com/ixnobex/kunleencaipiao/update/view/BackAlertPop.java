/*
 * Shows a confirmation popup with a given message. Cancel only closes it, while Confirm closes it
 * and then calls the listener if one was given. initId must run before initEvent, because the
 * click handlers attach to the views that initId looks up.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BasePopUpWindow;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

/**
 * 确认提示框（清空号码、退出投注等）：点击确定后关闭并回调，点击取消只关闭。
 */
public class BackAlertPop extends BasePopUpWindow {

    private String msg;
    private OnConfirmClickListener listener;
    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvConfirm;

    public BackAlertPop(Context context, String msg, OnConfirmClickListener listener) {
        // msg and listener are stored before setLayout, and msg is only applied to its view in
        // initId.
        this.msg = msg;
        this.listener = listener;
        setAnimation(R.style.mypopwindow_anim_style_cus);
        setLayout(context, R.layout.pop_back_alert, 0.0f, DensityUtils.dp2px(context, 270),
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
    }

    @Override
    public void initId() {
        tvMsg = (TextView) mConvertView.findViewById(R.id.pop_back_alert_msg);
        tvCancel = (TextView) mConvertView.findViewById(R.id.pop_back_alert_cancel);
        tvConfirm = (TextView) mConvertView.findViewById(R.id.pop_back_alert_confirm);
        tvMsg.setText(msg);
    }

    @Override
    public void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is already closed when the callback runs. With a null listener,
                // Confirm behaves like Cancel.
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /** 点击确定的回调 */
    public interface OnConfirmClickListener {
        void onClick();
    }
}
