/*
 * Binds an AwardMessage whose isBallView() is true into a list row. It fills the name, issue and
 * date fields, then splits the award code with LotteryUtil.splitBallCode and adds one TextView per
 * red ball, followed by one per blue ball. Ball sizes are converted from dp once in the
 * constructor and reused on every bind. SportViewDelegate claims the items where the same flag is
 * false, so the two delegates split items by that flag.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.update.adapter.OpenAwardAdapter;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;

public class BallViewDelegate implements ItemViewDelegate<AwardMessage> {

    private OpenAwardAdapter adapter;
    private Context context;
    private int width;
    private int height;

    public BallViewDelegate(Context context, OpenAwardAdapter opentAwardAdapter) {
        this.context = context;
        // 34dp is converted to pixels once here, so every ball is the same square on any screen
        // density.
        this.width = DensityUtils.dp2px(context, 34);
        this.height = DensityUtils.dp2px(context, 34);

        this.adapter = opentAwardAdapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_open_award_ball_view;
    }

    @Override
    public boolean isForViewType(AwardMessage item, int position) {
        return item.isBallView();
    }

    @Override
    public void convert(ViewHolder holder, AwardMessage awardMessage, int position) {
        holder.setText(R.id.tv_award_name, awardMessage.getGameType().getShowName());
        holder.setText(R.id.tv_issue_name, awardMessage.getIssueName() + " 期");
        TextView tvAwardTime = holder.getView(R.id.tv_award_time);
        // A new formatter is built on each bind and renders getAwardTime() as year-month-day.
        tvAwardTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(awardMessage.getAwardTime()));
        //动态生成球
        LinearLayout layoutView = holder.getView(R.id.layout_ball_view);
        // The holder's layout is recycled, so balls from the previously bound item must be removed
        // first or they would pile up.
        layoutView.removeAllViews();
        BallCodeArray ballCodeArray = LotteryUtil.splitBallCode(awardMessage.getAwardCode());
        String[] redBallArray = ballCodeArray.redBallArray;
        String[] blueBallArray = ballCodeArray.blueBallArray;
        // Red balls are added first, each with a 10 pixel right margin; the margin is raw pixels,
        // not dp.
        for (int i = 0; i < redBallArray.length; i++) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.setMargins(0, 0, 10, 0);
            textView.setBackgroundResource(R.drawable.bg_ball_red);
            textView.setText(redBallArray[i]);
            textView.setTextSize(18f);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            layoutView.addView(textView, lp);
        }
        // The blue part may be absent, so blue balls are added only when the array exists;
        // redBallArray gets no such check.
        if (blueBallArray != null) {
            for (int i = 0; i < blueBallArray.length; i++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                // Blue balls get a wider 20 pixel gap than the red ones.
                lp.setMargins(0, 0, 20, 0);
                textView.setBackgroundResource(R.drawable.bg_ball_blue);
                textView.setText(blueBallArray[i]);
                textView.setTextSize(18f);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                layoutView.addView(textView, lp);
            }
        }
    }
}
