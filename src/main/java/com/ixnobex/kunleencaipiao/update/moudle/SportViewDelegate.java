/*
 * Binds an AwardMessage whose isBallView() is false into a list row. It shows a shortened game
 * name, the award date, and the two teams' names and grades. The team data comes from passing the
 * award code to LotteryUtil.getSportTeam.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;

public class SportViewDelegate implements ItemViewDelegate<AwardMessage> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_open_award_sport_view;
    }

    @Override
    public boolean isForViewType(AwardMessage item, int position) {
        return !item.isBallView();
    }

    @Override
    public void convert(ViewHolder holder, AwardMessage awardMessage, int position) {
        String awardName = awardMessage.getGameType().getShowName();
        // Names longer than four characters are cut to their first four; for example, a
        // six-character name keeps characters 0 to 3. Shorter names pass through unchanged.
        if (awardName.length() > 4) {
            awardName = awardName.substring(0, 4);
        }
        SportTeam sportTeam = LotteryUtil.getSportTeam(awardMessage.getAwardCode());

        TextView tvAwardTime = holder.getView(R.id.tv_award_time);
        // Uses the same year-month-day pattern as BallViewDelegate, building a new formatter on
        // each bind.
        tvAwardTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(awardMessage.getAwardTime()));

        holder.setText(R.id.tv_award_name, awardName);
        holder.setText(R.id.tv_team_one_name, sportTeam.teamOneName);
        holder.setText(R.id.tv_team_one_geade, sportTeam.teamOneGrade);
        holder.setText(R.id.tv_team_two_name, sportTeam.teamTwoName);
        holder.setText(R.id.tv_team_two_grade, sportTeam.teamTwoGrade);
    }
}
