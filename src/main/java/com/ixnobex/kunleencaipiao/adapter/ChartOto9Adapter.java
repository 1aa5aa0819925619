/*
 * Renders a 0–9 digit trend chart. Each row of info.omitVal is split on commas into an issue field
 * followed by ten digit fields, which fill eleven cells. Rows come from limitArray, which
 * changeCountArray trims to the saved pref_qishu row limit, and the omission flag comes from
 * pref_omit. Drawn digits get a coloured ball chosen from the game type and the type value, while
 * undrawn cells show their omission count or stay blank. Row views are recycled through
 * ChartViewHolder, so getView resets every cell it touches.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.chart.ChartViewHolder;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

public class ChartOto9Adapter extends BaseAdapter {
    public String[] limitArray;
    /**
     * Selects the ball drawable for drawn digits together with mGameType; values outside the cases
     * handled in getView keep the default red ball.
     */
    public int type=1;
    private Context context;
    private GameType mGameType;
    private ChartInfo info;
    private int limit_Qishu = 30;
    private boolean omitFlag = true;

    public ChartOto9Adapter(ChartInfo info, Context context, int type,GameType mGameType) {
        this.info = info;
        this.context = context;
        this.type = type;
        this.mGameType = mGameType;
        limitArray = info.omitVal;

        omitFlag = PreferenceUtils.getPrefBoolean(context, "pref_omit", true);
        changeCountArray();
    }

    @Override
    public int getCount() {

        if (info == null)
            return 0;
        else {
            if (info.omitVal.length >= limit_Qishu)
                return limit_Qishu;
            else
                return info.omitVal.length;
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChartViewHolder holder = null;
        // Cell views are looked up once per inflated view and kept in its tag. Index 0 is the
        // issue cell and indexes 1 to 10 are digits 0 to 9.
        if (convertView == null) {
            holder = new ChartViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.chart_item_0to9, null);
            holder.issueTv = (TextView) convertView.findViewById(R.id.issue);
            holder.tvArray = new TextView[11];
            holder.tvArray[0] = holder.issueTv;
            holder.tvArray[1] = (TextView) convertView.findViewById(R.id.tv1);
            holder.tvArray[2] = (TextView) convertView.findViewById(R.id.tv2);
            holder.tvArray[3] = (TextView) convertView.findViewById(R.id.tv3);
            holder.tvArray[4] = (TextView) convertView.findViewById(R.id.tv4);
            holder.tvArray[5] = (TextView) convertView.findViewById(R.id.tv5);
            holder.tvArray[6] = (TextView) convertView.findViewById(R.id.tv6);
            holder.tvArray[7] = (TextView) convertView.findViewById(R.id.tv7);
            holder.tvArray[8] = (TextView) convertView.findViewById(R.id.tv8);
            holder.tvArray[9] = (TextView) convertView.findViewById(R.id.tv9);
            holder.tvArray[10] = (TextView) convertView.findViewById(R.id.tv10);
            convertView.setTag(holder);
        } else {
            holder = (ChartViewHolder) convertView.getTag();
        }
        String[] issueItem = limitArray[position].split(",");
        for (int i = 0; i < issueItem.length; i++) { // 数据循环

            // A "0" field marks a drawn digit. Field i stands for digit i-1, so field 4 being "0"
            // shows "3" on a ball.
            if ("0".equals(issueItem[i])) {

                // 需要根据彩票的种类会改变该值
                int mRedImg = R.drawable.ballred;

                // For SPORT_PICK3, type 1 to 3 each pick one drawable, and for SPORT_PICK5, type 1
                // to 5 do. Any other game type or type value falls back to ballred.
                if(mGameType==GameType.SPORT_PICK3){
                    switch (type) {
                        case 1:
                            mRedImg = R.drawable.paile_green;
                            break;
                        case 2:
                            mRedImg = R.drawable.pailie_red;
                            break;
                        case 3:
                            mRedImg = R.drawable.pailie_yellow;
                            break;
                    }
                }
                else if(mGameType==GameType.SPORT_PICK5){
                    switch (type) {
                        case 1:
                            mRedImg = R.drawable.pailie_zise;
                            break;
                        case 2:
                            mRedImg = R.drawable.pailie_blue;
                            break;
                        case 3:
                            mRedImg = R.drawable.paile_green;
                            break;
                        case 4:
                            mRedImg = R.drawable.pailie_red;
                            break;
                        case 5:
                            mRedImg = R.drawable.pailie_yellow;
                            break;
                    }
                }

                holder.tvArray[i].setBackgroundResource(mRedImg);
                holder.tvArray[i].setText("" + (i - 1));
                holder.tvArray[i].setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // Background and text colour are reset below because a recycled view may still
                // show a ball from the row it held before.
                if (omitFlag) {
                    holder.tvArray[i].setText(issueItem[i]);
                } else {
                    holder.tvArray[i].setText("");
                }

                // The issue cell always shows field 0 without its first four characters, followed
                // by 期, regardless of omitFlag: "1234056" becomes "056期".
                if (i == 0)
                    holder.tvArray[i].setText(issueItem[i].substring(4, issueItem[i].length()) + "期");

                holder.tvArray[i].setBackgroundResource(0);
                holder.tvArray[i].setTextColor(context.getResources().getColor(R.color.chart_bull_gray));
            }

        }

        // This runs after the field loop, so the issue cell's alternating colour replaces the
        // cleared background set on it inside the loop.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_bg_one));
            holder.tvArray[0].setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_qihao_bg_one));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_bg_two));
            holder.tvArray[0].setBackgroundColor(context.getResources().getColor(R.color.chart_adapter_qihao_bg_two));
        }

        return convertView;
    }


    public boolean isOmitFlag() {
        return omitFlag;
    }

    /**
     * The value lasts until updateDataSetChanged, which reloads the flag from pref_omit; setDate
     * keeps it.
     */
    public void setOmitFlag(boolean omitFlag) {
        this.omitFlag = omitFlag;
    }

    /**
     * Unlike setDate, this also reloads pref_omit before rebuilding rows, so a changed omission
     * setting only appears after this call.
     */
    public void updateDataSetChanged() {
        omitFlag = PreferenceUtils.getPrefBoolean(context, "pref_omit", true);
        changeCountArray();
        this.notifyDataSetChanged();
    }


    public void setDate(ChartInfo info) {
        this.info = info;
        changeCountArray();
        this.notifyDataSetChanged();
    }

    /**
     * Same trimming as elsewhere. 100 keeps every row. With more than limit rows the last limit
     * are kept, otherwise rows are copied from the start.
     */
    private void changeCountArray() {

       /*
       * pref_qishu  保存的期数
       *
       * pref_omit 是否显示遗漏
       * */
        limit_Qishu = PreferenceUtils.getPrefInt(context, "pref_qishu", 30);
        if (limit_Qishu != 100) {
            // getCount already uses the limit just read, so the array is sized to the smaller of
            // the row count and the limit.
            limitArray = new String[this.getCount()];
            for (int i = 0; i < limitArray.length; i++)
                limitArray[i] = "";
            if ((info.omitVal.length - limit_Qishu) > 0) {
                for (int i = 0; i < info.omitVal.length; i++) {
                    if(i>(info.omitVal.length-limit_Qishu-1))
                    limitArray[i - (info.omitVal.length - limit_Qishu )] = info.omitVal[i];
                }
            } else {
                for (int i = 0; i < info.omitVal.length; i++) {
                    if (limitArray.length <= i)
                        break;
                    limitArray[i] = info.omitVal[i];
                }
            }
        } else
            limitArray = info.omitVal;
    }

}
