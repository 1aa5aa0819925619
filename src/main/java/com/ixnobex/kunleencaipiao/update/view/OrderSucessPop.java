/*
 * Shows a fixed 270 by 300 dp payment-success popup built on BasePopUpWindow. initId finds the
 * four text views in mConvertView, initEvent sends the back and view-order taps to the hosting
 * context, and setMoney fills in the paid amount and the remaining balance.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BasePopUpWindow;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.util.StringUtil;

/**
 *
 * 支付成功pop
 *
 */
public class OrderSucessPop extends BasePopUpWindow {
    private TextView tvBack;
    private TextView tvLookOrder;
    private TextView tvPayMoney;
    private TextView tvBalanceMoney;
    private Context context;
    /**
     * 支付金额
     */
    private int payMoney;
    /**
     * 余额
     **/
    private double balanceMoney;
    private int width;
    private int height;

    /**
     * The context must implement View.OnClickListener, since initEvent casts it to one for both
     * buttons.
     */
    public OrderSucessPop(Context context) {
        this.context = context;
        width = DensityUtils.dp2px(context, 270);
        height = DensityUtils.dp2px(context, 300);
        setAnimation(R.style.mypopwindow_anim_style_cus);
        setCanTouchOutSide(false);
        setLayout(context, R.layout.pop_order_sucess, 0.0f, width, height, 4);
    }

    /**
     * Must run after initId has found the text views. The remaining balance is balanceMoney
     * divided by 100 minus payMoney, shown with two decimals: balanceMoney 5000 and payMoney 20
     * show 30.00.
     */
    public void setMoney(int payMoney, double balanceMoney) {
        this.payMoney = payMoney;
        this.balanceMoney = balanceMoney;
        tvPayMoney.setText("支付金额：" + payMoney + " 元");
        tvBalanceMoney.setText("当前余额：" + StringUtil.formatDouble("#0.00", balanceMoney / 100 - payMoney) + " 元");
    }

    @Override
    public void initId() {
        tvBack = (TextView) mConvertView.findViewById(R.id.tv_back);
        tvLookOrder = (TextView) mConvertView.findViewById(R.id.tv_look_order);
        tvPayMoney = (TextView) mConvertView.findViewById(R.id.tv_pay_money);
        tvBalanceMoney = (TextView) mConvertView.findViewById(R.id.tv_balance_money);
    }

    @Override
    public void initEvent() {
        tvBack.setOnClickListener((View.OnClickListener) context);
        tvLookOrder.setOnClickListener((View.OnClickListener) context);

    }
}
