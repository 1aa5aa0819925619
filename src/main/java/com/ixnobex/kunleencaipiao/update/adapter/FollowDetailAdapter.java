/*
 * Fills each row of a follow-bet detail list from a Follow record through the shared CommonAdapter
 * base, which calls convert for each row. convert writes the issue, amount, multiple and a status
 * text. It then shows the winning numbers as coloured balls when a code exists and hides that area
 * otherwise. showBall splits the code into red and blue numbers with LotteryUtil.splitBallCode and
 * draws one fixed-size ball per number.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Follow;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapter;
import com.ixnobex.kunleencaipiao.update.moudle.BallCodeArray;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.ViewHolder;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.List;

//功能：追号详情的适配器
public class FollowDetailAdapter extends CommonAdapter<Follow> {

    public FollowDetailAdapter(Context context, List<Follow> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Follow item, int position) {
        // Money is divided by 100 with integer division, which drops the remainder, so 250 shows
        // as "2元".
        holder.setText(R.id.tv_issue_name, "第" + item.getIssueName() + "期")
                .setText(R.id.tv_buy_money, item.getMoney().intValue()/100 + "元")
                .setText(R.id.tv_bei, item.getPlayTimes() + "倍");
        String openResult = item.getWinningCode();
        // Only a SUCCESS state with a non-empty winning code shows a win or a loss. A win divides
        // the prize by 100.0 and formats two decimals, so 12345 shows as "中奖 123.45元". Any other
        // state, or a SUCCESS with no code yet, shows the state's own text.
        String status = item.getStatus() == Follow.FollowState.SUCCESS ? (openResult !=null && openResult.length() >0 ? (item.getIsWin() == BoolValue.YES ? "中奖 " + StringUtil.formatDouble("#0.00", item.getPrizeMoney().intValue()/100.0)+"元" : "未中奖" ) : item.getStatus().getText()) : item.getStatus().getText();
        holder.setText(R.id.tv_status, status);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.layout_open_num);
        if (TextUtils.isEmpty(openResult)) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            // 显示开奖号码
            showBall(linearLayout, openResult);
        }
    }

    private void showBall(LinearLayout ll_num, String openCode) {
        // Clears the balls from an earlier call on the same layout so they don't stack.
        ll_num.removeAllViews();
        BallCodeArray ballCodeArray = LotteryUtil.splitBallCode(openCode);
        String[] redArray = ballCodeArray.redBallArray;
        String[] blueArray = ballCodeArray.blueBallArray;
        // 20 dp is converted to pixels for both sides, so the balls keep their size across screen
        // densities.
        int width = DensityUtils.dp2px(mContext, 20);
        int height = DensityUtils.dp2px(mContext, 20);
        for (int i = 0; i < redArray.length; i++) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // 左上右下
            params.setMargins(0, 0, 10, 0);
            textView.setBackgroundResource(R.drawable.bg_ball_red);
            textView.setText(redArray[i]);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            ll_num.addView(textView, params);
        }
        // The blue array may be null, and then only red balls are drawn.
        if (blueArray != null) {
            for (int i = 0; i < blueArray.length; i++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, 0, 10, 0);
                textView.setTextSize(12);
                textView.setBackgroundResource(R.drawable.bg_ball_blue);
                textView.setText(blueArray[i]);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                ll_num.addView(textView, params);
            }
        }
    }
}
