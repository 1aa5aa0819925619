/*
 * Shows a payment confirmation popup for joining a group purchase, with a lottery icon, the amount
 * to pay and the account balance. Callers fill it through setBuyTogetherMoneyText and
 * setBuyTogetherImg, which need the views found in initId. Cancel only closes it. Confirm closes
 * it and then calls onConfirm if a listener is set.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BasePopUpWindow;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

/**
 * 认购合买的支付确认框：显示彩种图标、本次支付金额和账户余额，确认后回调onConfirm。
 */
public class HmPayPop extends BasePopUpWindow {

    private ImageView ivLottery;
    private TextView tvPayMoney;
    private TextView tvBalance;
    private TextView tvCancel;
    private TextView tvConfirm;
    private onHmPayPopBtnListener listener;

    public HmPayPop(Context context) {
        setAnimation(R.style.mypopwindow_anim_style_cus);
        setLayout(context, R.layout.pop_hm_pay, 0.0f, DensityUtils.dp2px(context, 280),
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
    }

    @Override
    public void initId() {
        ivLottery = (ImageView) mConvertView.findViewById(R.id.pop_hm_pay_img);
        tvPayMoney = (TextView) mConvertView.findViewById(R.id.pop_hm_pay_money);
        tvBalance = (TextView) mConvertView.findViewById(R.id.pop_hm_pay_balance);
        tvCancel = (TextView) mConvertView.findViewById(R.id.pop_hm_pay_cancel);
        tvConfirm = (TextView) mConvertView.findViewById(R.id.pop_hm_pay_confirm);
    }

    /**
     * The handlers attach to views found in initId, so that method must run first.
     */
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
                // The popup is already closed when payment handling starts. Without a listener,
                // Confirm acts like Cancel.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * @param money   支付金额（元）
     * @param balance 账户余额（元）
     */
    public void setBuyTogetherMoneyText(String money, String balance) {
        // Both values are inserted exactly as given, so "20" and "100.50" show as 支付金额：20元 and
        // 账户余额：100.50元. Any rounding or formatting is left to the caller.
        tvPayMoney.setText("支付金额：" + money + "元");
        tvBalance.setText("账户余额：" + balance + "元");
    }

    /** 彩种图标 */
    public void setBuyTogetherImg(int resId) {
        ivLottery.setImageResource(resId);
    }

    public void setOnHmPayPopBtnClick(onHmPayPopBtnListener listener) {
        this.listener = listener;
    }

    /** 确认支付的回调 */
    public interface onHmPayPopBtnListener {
        void onConfirm();
    }
}
