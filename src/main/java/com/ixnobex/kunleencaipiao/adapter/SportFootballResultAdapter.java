/*
 * Shows a list of SportFootballInfo match entries as list rows, using a row layout chosen by the
 * current play type code, and lets the user change win/flat/lose picks in place. setData stores
 * the caller's list and play type and refreshes the list. getView then reuses or inflates a row,
 * finds its holder under a tag key specific to the play type, and fills it from mData.
 * Win/flat/lose toggles and dan toggles change the match objects directly and report to the
 * SportFootballCaculateListener along with the shared danTuoCount. Delete, cancel and add-more
 * taps are handled by the hosting Context, which must implement OnClickListener.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row reads straight from mData, so changes made to the list elsewhere appear only after
 * notifyDataSetChanged or a rebind of that row.
 */
public class SportFootballResultAdapter extends BaseAdapter
{

    /**
     * Play type code that getView branches on. It stays 600 until setData supplies another. Codes
     * 600 and 601 share the button layout; 602, 603, 604, 605 and 609 share the text layout; any
     * other code inflates no row.
     */
    private int mPlayType = 600;
    /**
     * Holds the caller's list itself, not a copy, so clearing it or toggling picks changes the
     * caller's objects. It is null until setData runs. getCount, getItem and getItemId guard
     * against null; getDanTuoCount, getSelectedCount and getView do not.
     */
    private ArrayList<SportFootballInfo> mData;
    private Context mContext;
    /**
     * Called after every win/flat/lose toggle and every dan toggle, so the owner can recompute its
     * totals.
     */
    private SportFootballCaculateListener mChangedListener;

    /**
     * Last known dan count, passed to the listener by WinFlatLoseOnclick. It starts as the
     * constructor value and is refreshed only by DanTuoOnclick, whereas getDanTuoCount recounts
     * from the data on every call.
     */
    private int danTuoCount = 0;

    /**
     * The context is used for inflating, for strings and colors, and as the click handler for
     * delete, cancel and add-more. It is cast to OnClickListener in getView, so it must implement
     * that interface.
     */
    public SportFootballResultAdapter(Context ctx, SportFootballCaculateListener listener, int danTuoCount)
    {
        mContext = ctx;
        mChangedListener = listener;
        this.danTuoCount = danTuoCount;
    }

    // 加载数据时候用
    public void setData(int playType, ArrayList<SportFootballInfo> data)
    {
        // Both fields are assigned before notifyDataSetChanged, because the refresh makes getView
        // read the play type and the list.
        mPlayType = playType;
        mData = data;
        this.notifyDataSetChanged();
    }

    public ArrayList<SportFootballInfo> getData()
    {
        return mData;
    }

    // 清空数据
    public void clearAllData()
    {
        // Clearing happens in place, so the list the caller passed to setData is emptied too. With
        // no data set, nothing is cleared and no refresh is triggered.
        if (null != mData)
        {
            mData.clear();
            this.notifyDataSetChanged();
        }
    }

    // 获取胆的个数
    public int getDanTuoCount()
    {
        // Scans mData and counts the matches whose isDanDuo is true. For example, three matches
        // with only the second marked gives 1. setData must have been called first, because a null
        // list throws on iteration.
        int count = 0;
        for (SportFootballInfo info : mData) {
            if (info.isDanDuo()) {
                count++;
            }
        }
        return count;
    }

    // 计算选择的场数
    public int getSelectedCount()
    {
        // Counts the matches that have at least one win/flat/lose pick, whatever the play type.
        // Picks held only in other selection lists, such as total goals or scores, are not
        // counted.
        int count = 0;
        for (SportFootballInfo info : mData)
        {
            if (info.getWflSelectedList().size() > 0)
            {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getCount()
    {
        // With no data the count is 0, so the list shows no rows and getView is not asked for any.
        if(null != mData)
        {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        if(null != mData)
        {
            // Returns the SportFootballInfo at that position, or null when no data has been set.
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is just the position, so ids do not stay with a match when the list changes.
        if(null != mData)
        {
            return position;
        }
        return 0;
    }

    /**
     * Picks a branch by mPlayType. Within a branch, convertView is reused only if it carries a
     * holder under that branch's own tag key; otherwise a fresh row is inflated. The row is then
     * filled from mData.get(position), and its click listeners and position tags are set again,
     * because a recycled row would still point at its previous position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        //根据不同的玩法用不同的布局和viewholder
        if(mPlayType == 600 ||
           mPlayType == 601)
        {
            WinFlatLoseViewHolder holder = null;
            if(null != convertView)
            {
                // The lookup is keyed by tag, so a row built by a different branch has no holder
                // under this key. It then falls through to inflation instead of failing a cast to
                // the wrong holder type.
                holder = (WinFlatLoseViewHolder) convertView.getTag(R.id.sf_id_win_flat_lost);
            }
            if(null == convertView || null == holder)
            {
                holder = new WinFlatLoseViewHolder();
                // Inflating with a null parent means the layout params of the layout's root are
                // not applied against the list.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_wl_r, null);
                holder.delBtn = (ImageButton)convertView.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
                holder.v_cancel = convertView.findViewById(R.id.basketball_result_img);
                holder.idTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_id_txt);
                holder.vs1NameTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_vs1_name);
                holder.rqTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_rq);
                holder.vs2NamteTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_vs2_name);
                holder.winBtn = (Button)convertView.findViewById(R.id.sport_football_result_item_win);
                holder.flatBtn = (TextView)convertView.findViewById(R.id.sport_football_result_item_let);
                holder.loseBtn = (Button)convertView.findViewById(R.id.sport_football_result_item_lose);
                holder.danTuoBtn = (Button)convertView.findViewById(R.id.sport_football_result_item_dantuo);

                // The holder is stored under the same key that is checked above, so later calls
                // reuse this row.
                convertView.setTag(R.id.sf_id_win_flat_lost, holder);
            }

            // A null entry leaves the texts and colors as they were, which for a recycled row
            // means they still show the previous match.
            final SportFootballInfo info = mData.get(position);
            if(null != info)
            {
                holder.idTxt.setText(info.getTeamId());
                // The upper name view gets getVs2Name and the lower one gets getVs1Name, each cut
                // to at most five characters by cutString.
                holder.vs1NameTxt.setText(cutString(info.getVs2Name()));
                holder.vs2NamteTxt.setText(cutString(info.getVs1Name()));

                // Entries 0, 1 and 2 fill the win, flat and lose labels, so the array needs at
                // least three elements.
                String[] times = info.getWflTimes();

                holder.winBtn.setText(mContext.getString(R.string.jczq_result_win, times[0]));
                holder.flatBtn.setText(mContext.getString(R.string.jczq_result_flat, times[1]));
                holder.loseBtn.setText(mContext.getString(R.string.jczq_result_lose, times[2]));

                // Selection state is read from the match's list on every bind, so the highlights
                // follow the model even when the row was recycled from another match.
                List<WinFlatLoseEnum> sList = info.getWflSelectedList();

                boolean isWin = sList.contains(WinFlatLoseEnum.WIN);
                boolean isFlat = sList.contains(WinFlatLoseEnum.FLAT);
                boolean isLose = sList.contains(WinFlatLoseEnum.LOSE);

                //根据选中状态改变背景颜色
                if(isWin)
                {
                    // A selected outcome uses dan_color for a dan match and ball_red otherwise,
                    // always with white text. The same rule is repeated for flat and lose.
                    if (info.isDanDuo())
                    {
                        holder.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                    }
                    else
                    {
                        holder.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                    }
                    holder.winBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                else
                {
                    // Unselected buttons are reset to a white background and font_black_153 text
                    // because a recycled row may still show another match's highlight.
                    holder.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.winBtn.setTextColor(mContext.getResources().getColor(R.color.font_black_153));
                }

                if(isFlat)
                {
                    if (info.isDanDuo())
                    {
                        holder.flatBtn.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                    }
                    else
                    {
                        holder.flatBtn.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                    }
                    holder.flatBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                else
                {
                    holder.flatBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.flatBtn.setTextColor(mContext.getResources().getColor(R.color.font_black_153));
                }

                if(isLose)
                {
                    if (info.isDanDuo())
                    {
                        holder.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                    }
                    else
                    {
                        holder.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                    }
                    holder.loseBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                else
                {
                    holder.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.loseBtn.setTextColor(mContext.getResources().getColor(R.color.font_black_153));
                }

                // Play type 600 hides the handicap text. Play type 601 shows the let point.
                if(mPlayType == 600)
                {
                    holder.rqTxt.setVisibility(View.GONE);
                }
                else if (mPlayType == 601)
                {
                    holder.rqTxt.setVisibility(View.VISIBLE);
                    double point = info.getLetPoint();
                    // The let point is formatted with the pattern "#0". A positive point gets a
                    // leading "+" and red text; zero or negative keeps the formatted text and uses
                    // green. For example, a point of 1 shows "+1" in red.
                    String rq = StringUtil.formatDouble("#0", point);
                    if (point > 0)
                    {
                        rq = "+" + rq;
                        holder.rqTxt.setTextColor(mContext.getResources().getColor(R.color.red_my_username));
                    }
                    else
                    {
                        holder.rqTxt.setTextColor(mContext.getResources().getColor(R.color.green_awards_sf_lose_txt));
                    }
                    holder.rqTxt.setText(rq);
                }
            }

            //删除
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            // The hosting Context receives delete taps. The Integer position tag tells it which
            // row was tapped and is rewritten on each bind because rows are recycled.
            holder.delBtn.setTag(Integer.valueOf(position));

            // The cancel view uses the same handler and the same position tag as the delete
            // button.
            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(Integer.valueOf(position));

            // Each button gets a new listener holding this match's own selection list and its dan
            // flag as it is at bind time, so taps change that list directly.
            holder.winBtn.setOnClickListener(new WinFlatLoseOnclick(info.getWflSelectedList(), WinFlatLoseEnum.WIN, info.isDanDuo()));
            holder.flatBtn.setOnClickListener(new WinFlatLoseOnclick(info.getWflSelectedList(), WinFlatLoseEnum.FLAT, info.isDanDuo()));
            holder.loseBtn.setOnClickListener(new WinFlatLoseOnclick(info.getWflSelectedList(), WinFlatLoseEnum.LOSE, info.isDanDuo()));
        }
        else if(mPlayType == 603)
        {
            TotalGoalViewHolder holder = null;
            if(null != convertView)
            {
                // Play types 603, 604, 605, 609 and 602 all inflate the same layout but store the
                // holder under different keys. After a play type change, a recycled row therefore
                // misses the lookup and is inflated again.
                holder = (TotalGoalViewHolder) convertView.getTag(R.id.sf_id_total_goal);
            }
            if(null == convertView || null == holder)
            {
                holder = new TotalGoalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_total_goal2, null);
                holder.delBtn = (ImageButton)convertView.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
                holder.v_cancel = convertView.findViewById(R.id.basketball_result_img);
                holder.vs1NameTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_total_goal_vs1_name);
                holder.vs2NamteTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_total_goal_vs2_name);
                holder.contentTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_total_goal_txt);
                holder.danTuoBtn = (Button)convertView.findViewById(R.id.sport_football_result_item_total_goal_dantuo);
                holder.layoutAddMore = (TextView)convertView.findViewById(R.id.sport_football_result_item_total_goal_txt_more);
                convertView.setTag(R.id.sf_id_total_goal, holder);
            }

            SportFootballInfo info = mData.get(position);
            if(null != info)
            {
                holder.vs1NameTxt.setText(cutString(info.getVs2Name()));
                holder.vs2NamteTxt.setText(cutString(info.getVs1Name()));

                // Joins the total-goal names with the full-width comma "，" and then removes the
                // last single character. For example, picks A and B build "A，B，" and then "A，B".
                // An empty list leaves an empty string.
                StringBuilder sc = new StringBuilder();
                for (TotalGoalEnum tEnum : info.getTotalGoalSelectedList())
                {
                    sc.append(tEnum.getName());
                    sc.append("，");
                }
                if (sc.length() > 0)
                {
                    sc.deleteCharAt(sc.length() - 1);
                }
                holder.contentTxt.setText(sc.toString());

                // The content background shows the dan state: dan_color for a dan match, ball_red
                // otherwise.
                if (info.isDanDuo())
                {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                }
                else
                {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                }
            }

            //删除
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            holder.delBtn.setTag(Integer.valueOf(position));

            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(Integer.valueOf(position));

            // Add-more taps also go to the Context, but this view gets no position tag, unlike
            // delete and cancel.
            holder.layoutAddMore.setOnClickListener((OnClickListener) mContext);
        }
        else if(mPlayType == 604)
        {
            TotalGoalViewHolder holder = null;
            if(null != convertView)
            {
                holder = (TotalGoalViewHolder) convertView.getTag(R.id.sf_id_score);
            }
            if(null == convertView || null == holder)
            {
                holder = new TotalGoalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_total_goal2, null);
                holder.delBtn = (ImageButton)convertView.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
                holder.v_cancel = convertView.findViewById(R.id.basketball_result_img);
                holder.vs1NameTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_total_goal_vs1_name);
                holder.vs2NamteTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_total_goal_vs2_name);
                holder.contentTxt = (TextView)convertView.findViewById(R.id.sport_football_result_item_total_goal_txt);
                holder.danTuoBtn = (Button)convertView.findViewById(R.id.sport_football_result_item_total_goal_dantuo);
                holder.layoutAddMore = (TextView)convertView.findViewById(R.id.sport_football_result_item_total_goal_txt_more);
                convertView.setTag(R.id.sf_id_score, holder);
            }

            SportFootballInfo info = mData.get(position);
            if(null != info)
            {
                holder.vs1NameTxt.setText(cutString(info.getVs2Name()));
                holder.vs2NamteTxt.setText(cutString(info.getVs1Name()));

                // Score names are separated by two spaces, and deleting the last two characters
                // drops the trailing separator. For example, A and B build "A  B  " and then "A
                // B".
                StringBuilder sc = new StringBuilder();
                for (ScoreEnum tEnum : info.getScoreSelectedList())
                {
                    sc.append(tEnum.getName());
                    sc.append("  ");
                }
                if (sc.length() > 0)
                {
                    sc.delete(sc.length() - 2, sc.length());
                }
                holder.contentTxt.setText(sc.toString());

                if (info.isDanDuo())
                {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                }
                else
                {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                }
            }

            //删除
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            holder.delBtn.setTag(Integer.valueOf(position));

            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(Integer.valueOf(position));

            holder.layoutAddMore.setOnClickListener((OnClickListener) mContext);
        }
        else if(mPlayType == 605)
        {
            TotalGoalViewHolder holder = null;
            if(null != convertView)
            {
                holder = (TotalGoalViewHolder) convertView.getTag(R.id.sf_id_half_full);
            }
            if(null == convertView || null == holder)
            {
                holder = new TotalGoalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_total_goal2, null);
                holder.delBtn = (ImageButton) convertView.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
                holder.v_cancel = convertView.findViewById(R.id.basketball_result_img);
                holder.vs1NameTxt = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_vs1_name);
                holder.vs2NamteTxt = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_vs2_name);
                holder.contentTxt = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_txt);
                holder.danTuoBtn = (Button) convertView.findViewById(R.id.sport_football_result_item_total_goal_dantuo);
                holder.layoutAddMore = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_txt_more);

                convertView.setTag(R.id.sf_id_half_full, holder);
            }

            SportFootballInfo info = mData.get(position);

            if (null != info)
            {
                holder.vs1NameTxt.setText(cutString(info.getVs2Name()));
                holder.vs2NamteTxt.setText(cutString(info.getVs1Name()));

                StringBuilder sc = new StringBuilder();
                // Half/full picks are joined the same way as scores, with a two-space separator
                // and the last two characters removed.
                for (HalfFullWinEnum tEnum : info.getHalfFullSelectedList())
                {
                    sc.append(tEnum.getName());
                    sc.append("  ");
                }
                if (sc.length() > 0)
                {
                    sc.delete(sc.length() - 2, sc.length());
                }
                holder.contentTxt.setText(sc.toString());

                if (info.isDanDuo())
                {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                }
                else
                {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                }
            }

            //删除
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            holder.delBtn.setTag(Integer.valueOf(position));

            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(Integer.valueOf(position));

            holder.layoutAddMore.setOnClickListener((OnClickListener) mContext);
        }
        else if(mPlayType == 609) {
            TotalGoalViewHolder holder = null;
            if (null != convertView) {
                holder = (TotalGoalViewHolder) convertView.getTag(R.id.sf_id_single);
            }
            if (null == convertView || null == holder) {
                holder = new TotalGoalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_total_goal2, null);
                holder.delBtn = (ImageButton) convertView.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
                holder.v_cancel = convertView.findViewById(R.id.basketball_result_img);
                holder.vs1NameTxt = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_vs1_name);
                holder.vs2NamteTxt = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_vs2_name);
                holder.contentTxt = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_txt);
                holder.danTuoBtn = (Button) convertView.findViewById(R.id.sport_football_result_item_total_goal_dantuo);
                holder.layoutAddMore = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_txt_more);
                convertView.setTag(R.id.sf_id_single, holder);
            }

            SportFootballInfo info = mData.get(position);
            if (null != info) {
                holder.vs1NameTxt.setText(cutString(info.getVs2Name()));
                holder.vs2NamteTxt.setText(cutString(info.getVs1Name()));
                StringBuilder sc = new StringBuilder();

                // For play type 609, all five selection lists are joined in this order:
                // win/flat/lose, handicap win/flat/lose (each prefixed with "让球"), score, total
                // goal, half/full. Each name is followed by one space, and a null or empty list
                // adds nothing.
                List<WinFlatLoseEnum> wflList = info.getWflSelectedList();
                List<WinFlatLoseEnum> rwflList = info.getRqWflSelectedList();
                List<ScoreEnum> scoreList = info.getScoreSelectedList();
                List<TotalGoalEnum> totalList = info.getTotalGoalSelectedList();
                List<HalfFullWinEnum> hfList = info.getHalfFullSelectedList();
                if (wflList != null && wflList.size() > 0) {
                    for (WinFlatLoseEnum wfle : wflList) {
                        sc.append(wfle.getName());
                        sc.append(" ");
                    }
                }
                if (rwflList != null && rwflList.size() > 0) {
                    for (WinFlatLoseEnum rwfle : rwflList) {
                        sc.append("让球" + rwfle.getName());
                        sc.append(" ");
                    }
                }
                if (scoreList != null && scoreList.size() > 0) {
                    for (ScoreEnum score : scoreList) {
                        sc.append(score.getName());
                        sc.append(" ");
                    }
                }
                if (totalList != null && totalList.size() > 0) {
                    for (TotalGoalEnum total : totalList) {
                        sc.append(total.getName());
                        sc.append(" ");
                    }
                }
                if (hfList != null && hfList.size() > 0) {
                    for (HalfFullWinEnum hf : hfList) {
                        sc.append(hf.getName());
                        sc.append(" ");
                    }
                }
                // The builder and the single-space separator are passed to
                // StringUtil.deleteEndStringForStringBuilder before the text is shown.
                StringUtil.deleteEndStringForStringBuilder(sc, " ");
                holder.contentTxt.setText(sc.toString());

                if (info.isDanDuo()) {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                } else {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                }
            }

            //删除
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            holder.delBtn.setTag(Integer.valueOf(position));

            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(Integer.valueOf(position));

            holder.layoutAddMore.setOnClickListener((OnClickListener) mContext);
        }
        else if(mPlayType == 602) {
            TotalGoalViewHolder holder = null;
            if (null != convertView) {
                holder = (TotalGoalViewHolder) convertView.getTag(R.id.sf_id_mix);
            }
            if (null == convertView || null == holder) {
                holder = new TotalGoalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_total_goal2, null);
                holder.delBtn = (ImageButton) convertView.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
                holder.v_cancel = convertView.findViewById(R.id.basketball_result_img);
                holder.vs1NameTxt = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_vs1_name);
                holder.vs2NamteTxt = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_vs2_name);
                holder.contentTxt = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_txt);
                holder.danTuoBtn = (Button) convertView.findViewById(R.id.sport_football_result_item_total_goal_dantuo);
                holder.layoutAddMore = (TextView) convertView.findViewById(R.id.sport_football_result_item_total_goal_txt_more);
                convertView.setTag(R.id.sf_id_mix, holder);
            }

            SportFootballInfo info = mData.get(position);
            if (null != info) {
                holder.vs1NameTxt.setText(cutString(info.getVs2Name()));
                holder.vs2NamteTxt.setText(cutString(info.getVs1Name()));
                StringBuilder sc = new StringBuilder();

                List<WinFlatLoseEnum> wflList = info.getWflSelectedList();
                List<WinFlatLoseEnum> rwflList = info.getRqWflSelectedList();
                List<ScoreEnum> scoreList = info.getScoreSelectedList();
                List<TotalGoalEnum> totalList = info.getTotalGoalSelectedList();
                List<HalfFullWinEnum> hfList = info.getHalfFullSelectedList();
                if (wflList != null && wflList.size() > 0) {
                    for (WinFlatLoseEnum wfle : wflList) {
                        sc.append(wfle.getName());
                        sc.append(" ");
                    }
                }
                if (rwflList != null && rwflList.size() > 0) {
                    for (WinFlatLoseEnum rwfle : rwflList) {
                        sc.append("让球" + rwfle.getName());
                        sc.append(" ");
                    }
                }
                if (scoreList != null && scoreList.size() > 0) {
                    for (ScoreEnum score : scoreList) {
                        sc.append(score.getName());
                        sc.append(" ");
                    }
                }
                if (totalList != null && totalList.size() > 0) {
                    for (TotalGoalEnum total : totalList) {
                        sc.append(total.getName());
                        sc.append(" ");
                    }
                }
                if (hfList != null && hfList.size() > 0) {
                    for (HalfFullWinEnum hf : hfList) {
                        sc.append(hf.getName());
                        sc.append(" ");
                    }
                }
                StringUtil.deleteEndStringForStringBuilder(sc, " ");
                holder.contentTxt.setText(sc.toString());

                if (info.isDanDuo()) {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                } else {
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                }
            }

            //删除
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            holder.delBtn.setTag(Integer.valueOf(position));

            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(Integer.valueOf(position));

            holder.layoutAddMore.setOnClickListener((OnClickListener) mContext);
        }
        // For play types not handled above, convertView is returned as it came in, which may be
        // null.
        return convertView;
    }
    
    /**
     * Keeps at most the first five characters. For example, a seven-character name shows only its
     * first five, and names of five characters or fewer are unchanged. The name must be non-null
     * because its length is read.
     */
    private String cutString(String name)
    {
        return name.length() > 5 ? name.substring(0, 5) : name;
    }

    /**
     * Caches the view lookups of the button layout for play types 600 and 601, so findViewById
     * runs only when the row is inflated.
     */
    private class WinFlatLoseViewHolder
    {

        private ImageButton delBtn;
        private View v_cancel;
        private TextView idTxt;
        private TextView vs1NameTxt;
        private TextView rqTxt;
        private TextView vs2NamteTxt;
        private Button winBtn;
        private Button loseBtn;
        private Button danTuoBtn;
        private TextView flatBtn;


    }

    /**
     * Shared by the five text-based play types. The view lookups run once per inflation.
     */
    private class TotalGoalViewHolder
    {
        private ImageButton delBtn;
        private View v_cancel;
        private TextView vs1NameTxt;
        private TextView vs2NamteTxt;
        private TextView contentTxt;
        private Button danTuoBtn;
        private TextView layoutAddMore;
    }

    /**
     * Toggles one outcome in one match's selection list. The list is the match's own object, so
     * the change is visible to the rest of the adapter.
     */
    private class WinFlatLoseOnclick implements OnClickListener
    {
        private boolean isDan = false;
        private WinFlatLoseEnum winFlatLoseEnum;

        private List<WinFlatLoseEnum> list;

        public WinFlatLoseOnclick(List<WinFlatLoseEnum> list, WinFlatLoseEnum winFlatLoseEnum, boolean isDan)
        {
            this.list = list;
            this.winFlatLoseEnum = winFlatLoseEnum;
            this.isDan = isDan;
        }

        @Override
        public void onClick(View v)
        {
            // Casting to TextView covers both the win and lose Buttons and the flat TextView.
            TextView btn = (TextView) v;
            // The tapped outcome is matched by code. An outcome already in the list is removed and
            // its button cleared; an absent one is added and highlighted. For example, tapping
            // flat with [WIN] gives [WIN, FLAT].
            if (winFlatLoseEnum.getCode() == WinFlatLoseEnum.WIN.getCode())
            {
                if (list.contains(WinFlatLoseEnum.WIN))
                {
                    list.remove(WinFlatLoseEnum.WIN);
                    setSelect(false, btn);
                }
                else
                {
                    list.add(WinFlatLoseEnum.WIN);
                    setSelect(true, btn);
                }
            }
            else if (winFlatLoseEnum.getCode() == WinFlatLoseEnum.FLAT.getCode())
            {
                if (list.contains(WinFlatLoseEnum.FLAT))
                {
                    list.remove(WinFlatLoseEnum.FLAT);
                    setSelect(false, btn);
                }
                else
                {
                    list.add(WinFlatLoseEnum.FLAT);
                    setSelect(true, btn);
                }
            }
            else if (winFlatLoseEnum.getCode() == WinFlatLoseEnum.LOSE.getCode())
            {
                if (list.contains(WinFlatLoseEnum.LOSE))
                {
                    list.remove(WinFlatLoseEnum.LOSE);
                    setSelect(false, btn);
                }
                else
                {
                    list.add(WinFlatLoseEnum.LOSE);
                    setSelect(true, btn);
                }
            }
            // The list is changed in place and only the tapped button is recolored, without
            // notifyDataSetChanged. The listener then receives the play type and the stored
            // danTuoCount.
            mChangedListener.onCalculateChanged(mPlayType, danTuoCount);

        }

        /**
         * Uses the same color rule as getView. Because isDan was captured at bind time, a dan
         * change after binding is reflected only once the row is bound again.
         */
        private void setSelect(boolean select, TextView btn)
        {
            if (select)
            {
                if (isDan)
                {
                    btn.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                }
                else
                {
                    btn.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                }
                btn.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            else
            {
                btn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                btn.setTextColor(mContext.getResources().getColor(R.color.font_black_153));
            }
        }
    }

    /**
     * Toggles a match's dan flag, recounts dan matches across all of mData and reports the new
     * count.
     */
    private class DanTuoOnclick implements OnClickListener
    {
        private SportFootballInfo info;

        private ArrayList<SportFootballInfo> list;

        public DanTuoOnclick(SportFootballInfo info, ArrayList<SportFootballInfo> list)
        {
            this.info = info;
            this.list = list;

        }

        @Override
        public void onClick(View v)
        {
            Button btn = (Button) v;
            // The flag is toggled before the recount, so the new count includes this tap. For
            // example, with two dan matches, tapping a third gives 3.
            info.changeDanStatus();
            int dantuoCount = 0;

            for (SportFootballInfo item : mData)
            {
                if (item.isDanDuo())
                {
                    dantuoCount++;
                }
            }

            // The count is stored in the adapter field so that later win/flat/lose taps report it
            // too.
            danTuoCount = dantuoCount;
            mChangedListener.onCalculateChanged(mPlayType, dantuoCount);
            // After the toggle, a match that is not dan gets icon_basketball_dan and a dan match
            // gets the green drawable; the text is white in both cases.
            if (!info.isDanDuo())
            {
                btn.setBackgroundResource(R.drawable.icon_basketball_dan);
                btn.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            else
            {
                btn.setBackgroundResource(R.drawable.icon_basketball_dan_green);
                btn.setTextColor(mContext.getResources().getColor(R.color.white));

            }
        }
    }

}
