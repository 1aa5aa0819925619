/*
 * Fills a scrollable list with match scores. addData swaps in the list and triggers a refresh.
 * getView then inflates a row or reuses one, keeps its child views in a holder stored as the row's
 * tag, and alternates row backgrounds. It then fills the texts from one ScoreMessage.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.moudle.ScoreMessage;

import java.util.List;

/**
 * Describe:C赛事比分
 */

public class ScoreAdapter extends BaseAdapter {
    private Context ct;
    /**
     * Null until addData runs, so getCount, getItem and getView need addData called first.
     */
    private List<ScoreMessage> list;
    private LayoutInflater inflater;

    public ScoreAdapter(Context ct) {
        this.ct = ct;
        inflater = LayoutInflater.from(ct);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list appear on the next
     * refresh.
     */
    public void addData(List<ScoreMessage> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row already carries its holder as a tag, so findViewById runs only when a row
        // is first inflated.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.score_page_item, null);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.score_item_rootlayout);
            holder.dateMonth = (TextView) view.findViewById(R.id.score_item_month_tv);
            holder.dateTime = (TextView) view.findViewById(R.id.score_item_time_tv);
            holder.hostName = (TextView) view.findViewById(R.id.score_item_host_tv);
            holder.vs = (TextView) view.findViewById(R.id.score_item_vs_tv);
            holder.guestName = (TextView) view.findViewById(R.id.score_item_guest_tv);
            holder.leagueMatchName = (TextView) view.findViewById(R.id.score_item_league_name_tv);
            holder.lotteryResult = (TextView) view.findViewById(R.id.score_item_lottery_result_tv);
            holder.line = view.findViewById(R.id.score_page_date_right_line);
            // Saves the line's original background as constant state, so an even row can get a
            // fresh copy back after an odd row has replaced it with a solid color.
            Drawable lineBackground = holder.line.getBackground();
            holder.lineBackground = lineBackground == null ? null : lineBackground.getConstantState();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rows 0, 2, 4… get the plain ripple and the original line drawable, and rows 1, 3, 5… get
        // the blue-gray background; both branches set both views, so reused rows never keep the
        // other style.
        if (i % 2 == 0) {
            holder.rootLayout.setBackgroundResource(R.drawable.ripple);
            holder.line.setBackgroundDrawable(holder.lineBackground == null ? null : holder.lineBackground.newDrawable());
        } else {  //蓝灰色
            holder.rootLayout.setBackgroundResource(R.drawable.ripple_ce_bg);
            holder.line.setBackgroundColor(ct.getResources().getColor(R.color.ce));
        }
        ScoreMessage message = list.get(i);
        //截取日期与时间
        String mtime = message.getMtime().trim();
        // Characters 0–4 of the trimmed time form the month text, character 5 is skipped, and the
        // rest from index 6 is the time; a trimmed string shorter than six characters throws.
        String month = mtime.substring(0, 5);
        String time = mtime.substring(6, mtime.length());
        holder.dateMonth.setText(month);
        holder.dateTime.setText(time);
        holder.hostName.setText(message.getHteam());
        holder.guestName.setText(message.getAteam());
        // The middle column shows the half-time score rather than a fixed "vs".
        holder.vs.setText(message.getHalfscore());
        holder.leagueMatchName.setText(message.getShortLeague());
        holder.lotteryResult.setText(message.getMscore());
        return view;
    }

    private class ViewHolder {
        TextView dateMonth, dateTime, hostName, vs, guestName, leagueMatchName, lotteryResult;
        RelativeLayout rootLayout;
        View line;
        Drawable.ConstantState lineBackground;
    }
}
