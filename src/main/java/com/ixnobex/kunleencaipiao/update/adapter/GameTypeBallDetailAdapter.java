/*
 * Binds lottery draw results to RecyclerView rows. Each AwardMessage row shows its issue name
 * framed by literal label characters, a horizontal strip of ball badges built at bind time from
 * the award code, and an arrow whose visibility follows one flag shared by all rows. convert sets
 * the text, hands the strip to showBall, and then applies the flag. showBall splits the award code
 * with LotteryUtil.splitBallCode into red and blue arrays; red balls come first, followed by blue
 * ones when that array is not null.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.update.commom.CommonAdapterForRecycleView;
import com.ixnobex.kunleencaipiao.update.moudle.BallCodeArray;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GameTypeBallDetailAdapter extends CommonAdapterForRecycleView<AwardMessage> {
    /**
     * One flag for all rows. setArrowVisible does not refresh the adapter, so a new value only
     * reaches rows when they are next bound.
     */
    private boolean isArrowVisible = true;
    private Context context;
    public GameTypeBallDetailAdapter(Context context, int layoutId, List<AwardMessage> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    public void setArrowVisible(boolean arrowVisible) {
        isArrowVisible = arrowVisible;
    }

    @Override
    protected void convert(ViewHolder holder, AwardMessage data, int position) {
        holder.setText(R.id.tv_issue_name, "第" + data.getIssueName() + "期");
        LinearLayout ll_ball_view = holder.getView(R.id.layout_ball_view);
        showBall(ll_ball_view, data.getAwardCode());
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        if(isArrowVisible) iv_arrow.setVisibility(View.VISIBLE); else iv_arrow.setVisibility(View.GONE);
    }

    private void showBall(LinearLayout ll_ball_view, String num) {
        // Rows are recycled, so the old balls must be removed first; otherwise a rebound row would
        // keep the previous issue's balls and add the new ones after them.
        ll_ball_view.removeAllViews();
        BallCodeArray ballCodeArray = LotteryUtil.splitBallCode(num);
        String[] RedBallArray = ballCodeArray.redBallArray;
        String[] BlueBallArray = ballCodeArray.blueBallArray;
        // The right margin is 20 raw pixels, while the ball size is converted from 26 dp, so the
        // gap between balls does not scale with screen density.
        int margin = 20;
        // Despite its name, this is used as both the width and the height of each ball, so every
        // ball is a 26 dp square.
        int radius = DensityUtils.dp2px(context, 26);
        // Each red number becomes a white, centred TextView on the red ball background;
        // setTextSize(10) is in sp, the default unit of that call.
        for (int i = 0; i < RedBallArray.length; i++) {
            TextView tv_ball = new TextView(context);
            LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(radius, radius);
            layout_params.setMargins(0, 0, margin, 0);
            tv_ball.setBackgroundResource(R.drawable.bg_ball_red);
            tv_ball.setText(RedBallArray[i]);
            tv_ball.setTextSize(10);
            tv_ball.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tv_ball.setTextColor(Color.WHITE);
            ll_ball_view.addView(tv_ball, layout_params);
        }
        // Blue balls are optional: when splitBallCode yields a null blue array, the row shows only
        // red balls.
        if (BlueBallArray != null) {
            for (int i = 0; i < BlueBallArray.length; i++) {
                TextView tv_ball = new TextView(context);
                LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(radius, radius);
                layout_params.setMargins(0, 0, margin, 0);
                tv_ball.setTextSize(10);
                tv_ball.setBackgroundResource(R.drawable.bg_ball_blue);
                tv_ball.setText(BlueBallArray[i]);
                tv_ball.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv_ball.setTextColor(Color.WHITE);
                ll_ball_view.addView(tv_ball, layout_params);
            }
        }
    }

}
