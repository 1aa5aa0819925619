/*
 * Binds the user's lottery records: the game name from the game id, the plan type, the bet amount,
 * the creation date, and either the prize in red or the status text in grey. Money values arrive
 * in hundredths and are divided by 100 for display in 元.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 中奖页面Adapter
 */
public class MyAwardedFragmentAdapter extends CommonAdapter<LotteryRecordVo> {

    private Context context;
    /**
     * Created once in the constructor and reused for every row. It formats dates as
     * year-month-day.
     */
    private SimpleDateFormat df;

    public MyAwardedFragmentAdapter(Context context, List<LotteryRecordVo> datas, int resId) {
        super(context, datas, resId);
        this.context = context;
        df = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void convert(ViewHolder holder, LotteryRecordVo box, int position) {

        boolean b = box.getIsWin();
        // Bet money goes through float division, so 1250 shows "12.5元" and 1200 shows "12.0元".
        // GameType.valueOf maps the numeric game id to its display name.
        holder.
                setText(R.id.tv_game_type,
                        GameType.valueOf(box.getGameId().intValue()).getShowName()).
                setText(R.id.tv_plan_type, box.getType().getText()).
                setText(R.id.tv_plan_money, String.valueOf(box.getBetMoney().intValue()*1.0f/100) + "元").
                setText(R.id.tv_time, df.format(box.getCreateTime()));

        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // getIsWin picks the branch. Both branches set the colour and the text, so a reused row
        // does not keep the other state.
        if (b){
            tv_price.setTextColor(context.getResources().getColor(R.color.ball_red));
            tv_price.setText(box.getPrizeMoney().intValue() * 1.0f / 100 + "元");
        } else {
            tv_price.setTextColor(context.getResources().getColor(R.color.font_black_153));
            tv_price.setText(box.getStatusCn());
        }

    }

}
