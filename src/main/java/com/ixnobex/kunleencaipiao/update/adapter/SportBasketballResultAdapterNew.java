/*
 * Binds SportBasketballInfo rows to list items for several basketball play types, chosen by an
 * integer code: 700 and 701 draw win and lose buttons, 702 a joined list of gap picks, 703 small
 * and big buttons, and 704 or 88 a summary of every pick kind. setData must run before rows are
 * drawn or counted, because it supplies both the list and the play type that getView switches on.
 * Win/lose taps and dan toggles change row state in place, then pass the play type and a freshly
 * counted dan total to the SportFootballCaculateListener. Delete, cancel and add-more taps go to
 * the Context, which must implement OnClickListener.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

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
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 竞彩篮球投注listview适配器
 * */
public class SportBasketballResultAdapterNew extends BaseAdapter {

    /**上下文*/
    private Context mContext;
    /**数据*/
    private ArrayList<SportBasketballInfo> mData;
    /**玩法*/
    private int mPlayType = 700;
    /**改变选项监听*/
    private SportFootballCaculateListener mChangedListener;
    /**胆拖*/
    private int danTuoCount = 0;

    /**
     * The listener is called after every win/lose or dan tap. The context also serves as the click
     * handler for delete, cancel and add-more views, so getView casts it to OnClickListener.
     */
    public SportBasketballResultAdapterNew(Context context, SportFootballCaculateListener listener, int danTuo){
        this.mContext = context;
        this.mChangedListener = listener;
        this.danTuoCount = danTuo;
    }

    /**
     * Keeps the caller's list by reference, not a copy, so later changes to that list and
     * clearAllData act on the same object. The play type picks the row layout on the redraw this
     * triggers.
     */
    public void setData(int playType, ArrayList<SportBasketballInfo> list){
        mPlayType = playType;
        mData = list;
        notifyDataSetChanged();
    }
    /**
     * Returns the same list object the adapter draws from, so selection changes made by the click
     * handlers can be seen through it.
     */
    public ArrayList<SportBasketballInfo> getData(){
        return mData;
    }

    /**
     * 清空所有数据
     */
    public void clearAllData() {
        // Clears the list in place, which also empties the list the caller passed to setData. With
        // no list set, nothing happens and no redraw is requested.
        if(mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Counts rows whose dan flag is set by scanning every row, so the result follows current row
     * state rather than the value given to the constructor. It needs setData to have supplied a
     * list first.
     */
    public int getDanTuoCount(){
        int danTuo = 0;
        for(SportBasketballInfo info : mData){
            if(info.isDanDuo()){
                danTuo++;
            }
        }
        return danTuo;
    }

    /**
     * Counts rows with at least one win or lose pick and ignores the other pick lists. For rows
     * whose win/lose lists hold 2, 0 and 1 entries, the result is 2.
     */
    public int getSelectedCount(){
        int select = 0;
        for(SportBasketballInfo info : mData){
            if(info.getWlSelectedList().size() > 0){
                select++;
            }
        }
        return select;
    }

    @Override
    public int getCount() {
        // Reports zero rows until setData supplies a list.
        if(mData != null){
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        if(mData != null){
            return mData.get(arg0);
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so ids do not stay with a row when the data changes.
        if(mData != null){
            return arg0;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Starts from the recycled view and is replaced only when a new layout must be inflated.
        // For a play type that matches none of the branches, it is returned unchanged.
        View result = convertView;

        // Each branch looks up its holder under its own tag key. A recycled view built by another
        // branch lacks that key, so the lookup gives null and a fresh layout is inflated instead
        // of binding the wrong holder.
        if(mPlayType == 700 || mPlayType == 701){//胜负玩法
            WinFlatLoseViewHolder holder = null;
            if(convertView != null){
                holder = (WinFlatLoseViewHolder)convertView.getTag(R.id.sf_id_win_flat_lost);
            }
            if(convertView == null || holder == null){
                holder = new WinFlatLoseViewHolder();
                result = LayoutInflater.from(mContext).inflate(R.layout.sport_basketball_result_item_wl_r, null);
                holder.delBtn = (ImageButton) result.findViewById(R.id.sport_football_result_item_del_btn);
                holder.v_cancel = result.findViewById(R.id.basketball_result_img);
                holder.idTxt = (TextView) result.findViewById(R.id.sport_football_result_item_id_txt);
                holder.vs1NameTxt = (TextView) result.findViewById(R.id.sport_football_result_item_vs1_name);
                holder.rqTxt = (TextView) result.findViewById(R.id.sport_football_result_item_rq);
                holder.vs2NamteTxt = (TextView) result.findViewById(R.id.sport_football_result_item_vs2_name);
                holder.winBtn = (Button) result.findViewById(R.id.sport_football_result_item_win);
                holder.letBtn = (TextView) result.findViewById(R.id.sport_football_result_item_let);
                holder.loseBtn = (Button) result.findViewById(R.id.sport_football_result_item_lose);
                holder.danTuoBtn = (Button) result.findViewById(R.id.sport_football_result_item_dantuo);
                holder.line = result.findViewById(R.id.basketball_line);

                // Tagging under sf_id_win_flat_lost lets the 703 branch reuse this view as well,
                // because it inflates the same layout and reads the same key.
                result.setTag(R.id.sf_id_win_flat_lost, holder);
            }
            SportBasketballInfo info = mData.get(position);
            if(info != null){
                // Play type 700 hides the handicap label and its divider; 701 shows both.
                if(mPlayType == 700){
                    holder.letBtn.setVisibility(View.GONE);
                    holder.line.setVisibility(View.GONE);
                }else{
                    holder.letBtn.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                }
                holder.vs1NameTxt.setText(info.getVs1Name());
                holder.vs2NamteTxt.setText(info.getVs2Name());
                String[] wlTimes = info.getWlTimes();
                // The button texts expect at least two odds strings, with win at index 0 and lose
                // at index 1.
                holder.winBtn.setText(mContext.getString(R.string.jczq_result_win, wlTimes[0]));
                holder.loseBtn.setText(mContext.getString(R.string.jczq_result_lose, wlTimes[1]));
                // Adds a plus sign only for positive points: 3.5 shows as "+3.5", -3.5 as "-3.5",
                // and 0 as "0.0", since a double concatenated to a string keeps its decimal part.
                double letPoint = info.getLetPoint();
                String letPointStr = letPoint +"";
                if(letPoint>0){//加+号
                    letPointStr = "+"+letPointStr;
                    holder.letBtn.setText(letPointStr);
                }else {
                    holder.letBtn.setText(letPointStr);
                }
                // A selected button gets the dan colour when the row is marked dan, and red
                // otherwise; an unselected button is white with grey text. Both states set
                // background and text colour, so a recycled view never keeps the previous row's
                // look.
                List<WinLoseEnum> wlSelectedList = info.getWlSelectedList();
                boolean isWin = wlSelectedList.contains(WinLoseEnum.WIN);
                boolean isLose = wlSelectedList.contains(WinLoseEnum.LOSE);
                if(isWin){
                    if(info.isDanDuo()){
                        holder.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                    }else{
                        holder.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                    }
                    holder.winBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    holder.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.winBtn.setTextColor(mContext.getResources().getColor(R.color.font_black_153));
                }
                if(isLose){
                    if(info.isDanDuo()){
                        holder.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                    }else{
                        holder.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                    }
                    holder.loseBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    holder.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.loseBtn.setTextColor(mContext.getResources().getColor(R.color.font_black_153));
                }
                if(mPlayType == 600){
                    holder.rqTxt.setVisibility(View.GONE);
                }

            }
            // The position in the tag tells the shared context handler which row to delete or
            // cancel. It is reset on every bind because the view may now show a different row.
            holder.delBtn.setTag(position);
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(position);
            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            // New listeners are built on each bind, so each one captures this row's win/lose list
            // and its dan state at this moment.
            holder.winBtn.setOnClickListener(new WinFlatLoseOnclick(info.getWlSelectedList(), WinLoseEnum.WIN, info.isDanDuo()));
            holder.loseBtn.setOnClickListener(new WinFlatLoseOnclick(info.getWlSelectedList(), WinLoseEnum.LOSE, info.isDanDuo()));
        }else if(mPlayType == 702){//胜分差
            // Gap rows share a layout with the mixed branch but use their own tag key, so a view
            // moves between these two branches only by fresh inflation.
            TotalGoalViewHolder holder = null;

            if(convertView != null){
                holder = (TotalGoalViewHolder) convertView.getTag(R.id.sf_id_total_goal);
            }
            if(convertView == null || holder == null){
                holder = new TotalGoalViewHolder();
                result = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_total_goal, null);
                holder.delBtn = (ImageButton) result.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
                holder.v_cancel = result.findViewById(R.id.basketball_result_img);
                holder.vs1NameTxt = (TextView) result.findViewById(R.id.sport_football_result_item_total_goal_vs1_name);
                holder.vs2NamteTxt = (TextView) result.findViewById(R.id.sport_football_result_item_total_goal_vs2_name);
                holder.contentTxt = (TextView) result.findViewById(R.id.sport_football_result_item_total_goal_txt);
                holder.danTuoBtn = (Button) result.findViewById(R.id.sport_football_result_item_total_goal_dantuo);
                holder.layoutAddMore = (TextView) result.findViewById(R.id.sport_football_result_item_total_goal_txt_more);
                result.setTag(R.id.sf_id_total_goal, holder);
            }
            SportBasketballInfo info = mData.get(position);
            if(info != null){
                holder.vs1NameTxt.setText(info.getVs1Name());
                holder.vs2NamteTxt.setText(info.getVs2Name());
                // Joins gap names with a full-width comma and then drops the last separator: picks
                // A and B give "A，B", and no picks leave the text empty.
                StringBuilder result_builder = new StringBuilder();
                List<GapEnum> gapSelectedList = info.getGapSelectedList();
                for (GapEnum gapEnum : gapSelectedList) {
                    result_builder.append(gapEnum.getName());
                    result_builder.append("，");
                }
                if(result_builder.length() > 0){
                    result_builder.deleteCharAt(result_builder.length()-1);
                }
                holder.contentTxt.setText(result_builder.toString());
                // The background marks dan rows even when no gap is picked.
                if(info.isDanDuo()){
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                }else{
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                }
            }
            holder.delBtn.setTag(position);
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(position);
            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            holder.layoutAddMore.setOnClickListener((OnClickListener) mContext);
        }else if(mPlayType == 703){//大小分
            WinFlatLoseViewHolder holder = null;
            if(convertView != null){
                holder = (WinFlatLoseViewHolder)convertView.getTag(R.id.sf_id_win_flat_lost);
            }
            if(convertView == null || holder == null){
                holder = new WinFlatLoseViewHolder();
                result = LayoutInflater.from(mContext).inflate(R.layout.sport_basketball_result_item_wl_r, null);
                holder.delBtn = (ImageButton) result.findViewById(R.id.sport_football_result_item_del_btn);
                holder.v_cancel = result.findViewById(R.id.basketball_result_img);
                holder.idTxt = (TextView) result.findViewById(R.id.sport_football_result_item_id_txt);
                holder.vs1NameTxt = (TextView) result.findViewById(R.id.sport_football_result_item_vs1_name);
                holder.rqTxt = (TextView) result.findViewById(R.id.sport_football_result_item_rq);
                holder.vs2NamteTxt = (TextView) result.findViewById(R.id.sport_football_result_item_vs2_name);
                holder.winBtn = (Button) result.findViewById(R.id.sport_football_result_item_win);
                holder.letBtn = (TextView) result.findViewById(R.id.sport_football_result_item_let);
                holder.loseBtn = (Button) result.findViewById(R.id.sport_football_result_item_lose);
                holder.danTuoBtn = (Button) result.findViewById(R.id.sport_football_result_item_dantuo);
                holder.line = result.findViewById(R.id.basketball_line);

                result.setTag(R.id.sf_id_win_flat_lost,holder);
            }
            SportBasketballInfo info = mData.get(position);
            if(info != null){
                // Unlike the 700/701 branch, this one also fills in the id text.
                holder.idTxt.setText(info.getTeamId());
                holder.vs1NameTxt.setText(info.getVs1Name());
                holder.vs2NamteTxt.setText(info.getVs2Name());
                // Index 1 holds the small odds and index 0 the big odds, and the buttons are
                // crossed: winBtn shows small and loseBtn shows big.
                String[] sizeTimes = info.getSizeTimes();
                holder.winBtn.setText(mContext.getString(R.string.size_small, sizeTimes[1]));
                holder.loseBtn.setText(mContext.getString(R.string.size_big, sizeTimes[0]));
                holder.letBtn.setText("让分"+info.getConcedeGoals());

                List<SizeEnum> sizeSelectedList = info.getSizeSelectedList();
                // The colour checks follow that crossing: a SMALL pick colours winBtn and a BIG
                // pick colours loseBtn, using zhuse where the win/lose branch uses red and grey.
                boolean isWin = sizeSelectedList.contains(SizeEnum.BIG);
                boolean isLose = sizeSelectedList.contains(SizeEnum.SMALL);
                if(isLose){
                    if(info.isDanDuo()){
                        holder.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                    }else{
                        holder.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.zhuse));
                    }
                    holder.winBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    holder.winBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.winBtn.setTextColor(mContext.getResources().getColor(R.color.zhuse));
                }
                if(isWin){
                    if(info.isDanDuo()){
                        holder.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                    }else{
                        holder.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.zhuse));
                    }
                    holder.loseBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    holder.loseBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.loseBtn.setTextColor(mContext.getResources().getColor(R.color.zhuse));
                }
                if(mPlayType == 600){
                    holder.rqTxt.setVisibility(View.GONE);
                }
                // Switches between the green and plain dan drawables to show whether this row is a
                // dan.
                holder.danTuoBtn.setBackgroundResource(info.isDanDuo() ? R.drawable.icon_basketball_dan_green : R.drawable.icon_basketball_dan);

            }
            holder.delBtn.setTag(position);
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(position);
            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            // In this play type the size buttons have their click listeners cleared. Only the dan
            // toggle is wired up.
            holder.winBtn.setOnClickListener(null);
            holder.loseBtn.setOnClickListener(null);
            // DanTuoOnclick flips the row's dan flag and icon; the size button colours above are
            // only redrawn on the next bind.
            holder.danTuoBtn.setOnClickListener(new DanTuoOnclick(info, mData));
        }else if(mPlayType == 704 || mPlayType == 88){//混合玩法
            TotalGoalViewHolder holder = null;

            if(convertView != null){
                holder = (TotalGoalViewHolder) convertView.getTag(R.id.sf_id_mix);
            }
            if(convertView == null || holder == null){
                holder = new TotalGoalViewHolder();
                result = LayoutInflater.from(mContext).inflate(R.layout.sport_football_result_item_total_goal, null);
                holder.delBtn = (ImageButton) result.findViewById(R.id.sport_football_result_item_total_goal_del_btn);
                holder.v_cancel = result.findViewById(R.id.basketball_result_img);
                holder.vs1NameTxt = (TextView) result.findViewById(R.id.sport_football_result_item_total_goal_vs1_name);
                holder.vs2NamteTxt = (TextView) result.findViewById(R.id.sport_football_result_item_total_goal_vs2_name);
                holder.contentTxt = (TextView) result.findViewById(R.id.sport_football_result_item_total_goal_txt);
                holder.danTuoBtn = (Button) result.findViewById(R.id.sport_football_result_item_total_goal_dantuo);
                holder.layoutAddMore = (TextView) result.findViewById(R.id.sport_football_result_item_total_goal_txt_more);
                result.setTag(R.id.sf_id_mix, holder);
            }
            SportBasketballInfo info = mData.get(position);
            if(info != null){
                holder.vs1NameTxt.setText(info.getVs1Name());
                holder.vs2NamteTxt.setText(info.getVs2Name());
                // Builds a space-separated summary in a fixed order: win/lose, then handicap
                // win/lose with a "让" prefix, then gaps, then sizes. Null or empty lists add
                // nothing, so a row with no picks shows empty text.
                StringBuilder result_builder = new StringBuilder();
                List<WinLoseEnum> wlSelectedList = info.getWlSelectedList();
                List<WinLoseEnum> rqWlSelectedList = info.getRqWlSelectedList();
                List<GapEnum> gapSelectedList = info.getGapSelectedList();
                List<SizeEnum> sizeSelectedList = info.getSizeSelectedList();
                if((wlSelectedList != null && wlSelectedList.size() > 0)){
                    for (WinLoseEnum winLoseEnum : wlSelectedList) {
                        result_builder.append(winLoseEnum.getName());
                        result_builder.append(" ");
                    }
                }
                if((rqWlSelectedList != null && rqWlSelectedList.size() > 0)){
                    for (WinLoseEnum winLoseEnum : rqWlSelectedList) {
                        result_builder.append("让"+winLoseEnum.getName());
                        result_builder.append(" ");
                    }
                }
                if((gapSelectedList != null && gapSelectedList.size() > 0)){
                    for (GapEnum gapEnum : gapSelectedList) {
                        result_builder.append(gapEnum.getName());
                        result_builder.append(" ");
                    }
                }
                if((sizeSelectedList != null && sizeSelectedList.size() > 0)){
                    for (SizeEnum sizeEnum : sizeSelectedList) {
                        result_builder.append(sizeEnum.getName());
                        result_builder.append(" ");
                    }
                }
                // Each item is followed by one space; the builder and that separator are handed to
                // StringUtil before display.
                StringUtil.deleteEndStringForStringBuilder(result_builder,
                        " ");

                holder.contentTxt.setText(result_builder.toString());
                if(info.isDanDuo()){
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                }else{
                    holder.contentTxt.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                }

            }
            holder.delBtn.setTag(position);
            holder.delBtn.setOnClickListener((OnClickListener) mContext);
            holder.v_cancel.setTag(position);
            holder.v_cancel.setOnClickListener((OnClickListener) mContext);
            holder.layoutAddMore.setOnClickListener((OnClickListener) mContext);
            // The icon reflects the current dan flag; the listener attached next toggles it.
            if(info != null){
                holder.danTuoBtn.setBackgroundResource(info.isDanDuo() ? R.drawable.icon_basketball_dan_green : R.drawable.icon_basketball_dan);
            }
            holder.danTuoBtn.setOnClickListener(new DanTuoOnclick(info, mData));
        }

        return result;
    }

    /**
     * 胜负 、让分胜负、大小分ViewHolder
     * */
    private class WinFlatLoseViewHolder{
        private ImageButton delBtn;//删除
        /**
         * The cancel view goes to the same context handler as delete, and its tag also holds the
         * row position.
         */
        private View v_cancel;
        private TextView idTxt;//ID
        private TextView vs1NameTxt;//主队
        private TextView vs2NamteTxt;//客队
        private Button winBtn;//胜
        private TextView letBtn;//让分
        private Button loseBtn;//负
        private Button danTuoBtn;//胆拖
        /**
         * Hidden when the play type is 600.
         */
        private TextView rqTxt;//是否让球
        /**
         * Divider shown and hidden together with the handicap label.
         */
        private View line;
    }

    /**
     * 总分ViewHolder
     * */
    private class TotalGoalViewHolder{
        private ImageButton delBtn;//删除
        private View v_cancel;
        private TextView vs1NameTxt;//主队
        private TextView vs2NamteTxt;//客队
        private TextView contentTxt;//选项
        private Button danTuoBtn;//胆拖
        /**
         * Add-more text sent to the context's click handler. No position is tagged on it.
         */
        private TextView layoutAddMore;
    }

    /**
     * 胜负监听器
     * */
    private class WinFlatLoseOnclick implements OnClickListener{
        /**
         * The list this handler adds to and removes from, taken by getView from the row's info.
         */
        private List<WinLoseEnum> list;
        private WinLoseEnum mWinLoseEnum;
        /**
         * Captured at bind time, so the selected colour follows the dan state from when the row
         * was last drawn.
         */
        private boolean isDan = false;
        public WinFlatLoseOnclick(List<WinLoseEnum> list, WinLoseEnum mWinLoseEnum, boolean isDan){
            this.list = list;
            this.mWinLoseEnum = mWinLoseEnum;
            this.isDan = isDan;
        }
        @Override
        public void onClick(View v) {
            // The cast holds because this listener is attached to the win and lose Buttons.
            Button btn = (Button)v;
            // Compares enum codes. A value matching neither WIN nor LOSE changes nothing, but the
            // listener is still notified.
            if(mWinLoseEnum.getCode() == WinLoseEnum.WIN.getCode()){//胜
                if(list.contains(WinLoseEnum.WIN)){
                    // Toggling is by membership, so repeated taps alternate between selected and
                    // unselected, and this path never adds the same value twice.
                    list.remove(WinLoseEnum.WIN);
                    setSelect(false, btn);
                }else{
                    list.add(WinLoseEnum.WIN);
                    setSelect(true, btn);
                }
            }else if(mWinLoseEnum.getCode() == WinLoseEnum.LOSE.getCode()){//负
                if(list.contains(WinLoseEnum.LOSE)){
                    list.remove(WinLoseEnum.LOSE);
                    setSelect(false, btn);
                }else{
                    list.add(WinLoseEnum.LOSE);
                    setSelect(true, btn);
                }
            }
            // The colours were set directly on the button, so this tap needs no
            // notifyDataSetChanged. The listener gets the play type and the current dan total.
            mChangedListener.onCalculateChanged(mPlayType, getDanTuoCount());
        }
        /**
         * Uses the same colours getView applies to the 700/701 buttons, so a tapped button matches
         * what a redraw would show.
         */
        private void setSelect(boolean isSelect, Button btn){
            if(isSelect){
                if(isDan){
                    btn.setBackgroundColor(mContext.getResources().getColor(R.color.dan_color));
                }else{
                    btn.setBackgroundColor(mContext.getResources().getColor(R.color.ball_red));
                }
                btn.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                btn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                btn.setTextColor(mContext.getResources().getColor(R.color.font_black_153));
            }
        }
    }

    /**
     * 胆拖监听器
     * */
    private class DanTuoOnclick implements OnClickListener{
        /**
         * The row whose dan flag this handler toggles.
         */
        private SportBasketballInfo info;
        private ArrayList<SportBasketballInfo> list;
        public DanTuoOnclick(SportBasketballInfo info, ArrayList<SportBasketballInfo> list){
            this.info = info;
            this.list = list;
        }
        @Override
        public void onClick(View v) {
            int dantuonum = 0;
            Button btn = (Button)v;
            for(SportBasketballInfo i : mData){
                if(i.isDanDuo()){
                    dantuonum++;
                }
            }
            // Toggles the flag and swaps between the green and plain dan drawables; the text stays
            // white either way.
            if(info.isDanDuo()){
                info.setDanDuo(false);
                btn.setBackgroundResource(R.drawable.icon_basketball_dan);
                btn.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                info.setDanDuo(true);
                btn.setBackgroundResource(R.drawable.icon_basketball_dan_green);
                btn.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            // The listener runs after the flag flips, so the count it receives includes this tap.
            mChangedListener.onCalculateChanged(mPlayType, getDanTuoCount());
        }
    }
}
