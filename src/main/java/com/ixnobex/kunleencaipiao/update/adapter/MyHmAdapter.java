/*
 * Lists group-buy plans, each showing the total amount, unsold shares, member count, game name, a
 * masked starter name, a sale progress ring and a guaranteed-share bar. Data arrives through
 * addData, which replaces the list and asks the ListView to redraw. Row views are reused through a
 * private ViewHolder kept in each view's tag.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.update.view.PBView;
import com.ixnobex.kunleencaipiao.update.view.ProgressBar;

import java.util.List;

/**
 * 合买一级Adapter
 */
public class MyHmAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private static final String TAG = "MyHmAdapter";

    /**
     * Stays null until addData runs, so getCount and the other list methods need addData to have
     * been called first.
     */
    private List<LotteryRecordVo> list;

    public MyHmAdapter(Context context) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void addData(List<LotteryRecordVo> datas){

        // Keeps the caller's list itself, not a copy, so later changes to that list appear after
        // the next notifyDataSetChanged.
        list = datas;
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_buy_together, null);
            viewHolder.pb = (ProgressBar) convertView.findViewById(R.id.roundProgressBar2);
            viewHolder.alreadyBuy = (TextView) convertView.findViewById(R.id.item_already_buy);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_lottery_type);
            viewHolder.allMoney = (TextView) convertView.findViewById(R.id.item_all_money);
            viewHolder.surplusMoney = (TextView) convertView.findViewById(R.id.item_surplus_money);
            viewHolder.peopleCount = (TextView) convertView.findViewById(R.id.item_people_count);
            viewHolder.other = (TextView) convertView.findViewById(R.id.item_other);
            viewHolder.pbView = (PBView) convertView.findViewById(R.id.id_pb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /**
         * 显示数据
         */
        LotteryRecordVo vo = list.get(position);
        // Integer division drops the remainder, so a bet of 12345 shows "123元".
        viewHolder.allMoney.setText(vo.getBetMoney().intValue() / 100 +"元");
        // Shows total shares minus sold shares with a 元 suffix. For example, 200 total and 150
        // sold gives "50元".
        viewHolder.surplusMoney.setText((vo.getTotalShareCount().intValue() - vo.getSellShareCount().intValue()) +"元");
        // A null member count shows "0人".
        if (vo.getTotalMemberCount() != null)
        viewHolder.peopleCount.setText(vo.getTotalMemberCount() + "人");
        else  viewHolder.peopleCount.setText("0人");
        /**
         * 保底份数占总份数的百分比
         */
        int percent = -1;
        // percent stays -1 when either count is null, and PBView receives that -1 as is. Otherwise
        // the integer percent is truncated, so 15 protected out of 200 total gives 7.
        if (vo.getProtectShareCount() != null && vo.getTotalShareCount() != null) {
            percent = vo.getProtectShareCount().intValue() * 100 / vo.getTotalShareCount().intValue();
            Log.d(TAG, "getView: "  + percent);
        }

        String s = GameType.valueOf(vo.getGameId().intValue()).getShowName();
        // Names containing 竞彩足球 or 竞彩篮球 are cut down to just that phrase, so their variants share
        // one label. Other names show unchanged.
        if (s.contains("竞彩足球")){
            viewHolder.name.setText("竞彩足球");
        } else if (s.contains("竞彩篮球")){
            viewHolder.name.setText("竞彩篮球");
        }else {
            viewHolder.name.setText(""+s);
        }
        /**
         * 发起人处理
         */
        String name = vo.getUserName();
        // For a user name of at least 8 characters: keeps all but the last 8, adds four stars,
        // then the last 4, e.g. "abcdefghijkl" becomes "abcd****ijkl". Shorter names show only four stars.
        StringBuilder sb = new StringBuilder();
        if (name.length() >= 8) {
            sb.append(name.substring(0,name.length() - 8));
            sb.append("****");
            sb.append(name.substring(name.length() - 4));
        } else {
            sb.append("****");
        }
        viewHolder.other.setText(sb.toString());

        // This value is multiplied by 100 and rounded for the ring, so 0.456 becomes 46.
        Float f = vo.getPercent();


        viewHolder.pb.setProgress((int) Math.round(f * 100));
        viewHolder.pb.setmTxtHint2("进度");
        viewHolder.pbView.setProgress(percent);

        return convertView;
    }



    private class ViewHolder{
        TextView alreadyBuy;//已购
        TextView name;//方案名称
        TextView allMoney;//总金额
        TextView surplusMoney;//剩余金额
        TextView peopleCount;//参与人数
        ProgressBar pb;//进度条
        TextView other;//发起人
        PBView pbView;//保底进度
    }

}
