/*
 * Fills one RecyclerView row per AccountLog through convert, which the base adapter calls for each
 * bound position of the list given to the constructor. Each row shows the trade time, the type
 * text and the remaining balance, then a signed, coloured amount built from the cash and
 * red-packet parts. All amounts are integer hundredths, divided by 100.0 and printed with the
 * "#0.00" pattern.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.vo.AccountLog;
import com.ixnobex.kunleencaipiao.model.vo.TradeMode;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapterForRecycleView;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class AccountHistoryAdapterNew extends CommonAdapterForRecycleView<AccountLog> {


    /**
     * One formatter is kept for all rows, so each bind reuses it to print the trade time to the
     * minute.
     */
    private SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public AccountHistoryAdapterNew(Context context, int layoutId, List<AccountLog> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, AccountLog accountLog, int position) {

        holder.setText(R.id.account_history_trade_time, df.format(accountLog.getTransTime()))
                .setText(R.id.account_history_trade_type, accountLog.getTransType().getText())
            .setText(R.id.account_history_balance, "余额：" + StringUtil.formatDouble("#0.00", accountLog.getRemnantMoney() / 100.0) + "元");

        TextView moneyTextView = (TextView) holder.getView(R.id.account_history_trade_money);

        Integer transMoney = accountLog.getTransMoney();
        Integer transRedMoney = accountLog.getTransRedMoney();
        // A missing amount counts as zero, so the sum and the red-packet check below cannot fail
        // on unboxing.
        if (transMoney == null) {
            transMoney = 0;
        }
        if (transRedMoney == null) {
            transRedMoney = 0;
        }

        String money ;

        // The total includes the red packet: 1000 cash plus 250 red gives "12.50元", then
        // "(红包:2.50元)" is appended.
        money = StringUtil.formatDouble("#0.00", (transMoney.intValue() + transRedMoney.intValue()) / 100.0) + "元";
        if(transRedMoney>0){
            money+="(红包:"+StringUtil.formatDouble("#0.00", transRedMoney.intValue() / 100.0)+"元)";
        }

        // Only SUBTRACT is shown as a red minus; any other mode, null included, becomes a green
        // plus.
        if (accountLog.getTradeMode() == TradeMode.SUBTRACT) {
            money = "-" + money;
            moneyTextView.setTextColor(mContext.getResources().getColor(R.color.ball_red));
        } else {
            money = "+" + money;
            moneyTextView.setTextColor(mContext.getResources().getColor(R.color.dianse_green));
        }


        moneyTextView.setText(money);

    }
}
