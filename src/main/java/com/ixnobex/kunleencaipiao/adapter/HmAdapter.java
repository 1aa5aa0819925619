/*
 * Lists group-purchase lottery records, one LotteryRecordVo per row. The list is supplied through
 * setData, extended by addItems or emptied by clearAllData. Each of these can skip
 * notifyDataSetChanged, so several changes can be batched before one redraw. getView recycles rows
 * through ViewHolder and fills in progress, guarantee share, game name, masked user name, amounts
 * in yuan, remaining shares and a joined badge. A null percent, share count or money value is
 * shown as 0.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.ui.view.HmProgressBar;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 合买列表Adapter
 */
public class HmAdapter extends BaseAdapter {

    private Context mContext;
    private List<LotteryRecordVo> mData;

    public HmAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears the held list in place, which is the same list object that was passed to setData. It
     * notifies only when there was something to remove.
     */
    public void clearAllData(boolean needNotify) {
        if (mData != null && mData.size() > 0) {
            mData.clear();
            if (needNotify)
                notifyDataSetChanged();
        }
    }

    public List<LotteryRecordVo> getData() {
        return mData;
    }

    public void setData(List<LotteryRecordVo> data, boolean needNotify) {
        // Keeps the caller's list itself, so later changes through addItems or clearAllData also
        // change that list.
        mData = data;
        if (needNotify)
            notifyDataSetChanged();
    }

    public void addItems(List<LotteryRecordVo> items, boolean needNotify) {
        // A list is created on first use so that items can be added before setData has ever been
        // called.
        if (mData == null) {
            mData = new ArrayList<LotteryRecordVo>();
        }
        mData.addAll(items);
        if (needNotify)
            notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mData != null)
            return mData.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no data; otherwise position must lie within the list.
        if (mData != null)
            return mData.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (mData != null)
            return position;
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hm_item, null);
            // 进度条 和 进度数字表现
            holder.progressBar = (HmProgressBar) convertView
                    .findViewById(R.id.hm_item_progress_bar);
            holder.progressTxt = (TextView) convertView
                    .findViewById(R.id.hm_item_progress);
            // 游戏名字
            holder.gameNameTxt = (TextView) convertView
                    .findViewById(R.id.hm_item_game_name);
            // 用户名
            holder.userNameTxt = (TextView) convertView
                    .findViewById(R.id.hm_item_title);
            // 用户信誉度
            holder.userScoreTxt = (TextView) convertView
                    .findViewById(R.id.hm_item_score);
            // 总金额
            holder.totalMoneyTxt = (TextView) convertView
                    .findViewById(R.id.hm_item_total_money_txt);
            // 每份金额
            holder.perMoneyTxt = (TextView) convertView
                    .findViewById(R.id.hm_item_per_money_txt);
            // 剩余份额
            holder.residueTxt = (TextView) convertView
                    .findViewById(R.id.hm_item_residue_txt);
            // 是否已经参与过
            holder.hasParticipationImg = (ImageView) convertView
                    .findViewById(R.id.hm_item_has_participation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field below is set on each call, including empty or hidden states, because a
        // recycled view still holds the previous row's values.
        LotteryRecordVo vo = mData.get(position);
        // percent is a fraction scaled to whole percent and rounded: 0.456 gives 46.
        int per = 0;
        if (vo.getPercent() != null)
            per = (int) Math.round(vo.getPercent() * 100);
        // 保底率
        int protect = 0;
        if (vo.getProtectShareCount() != null && vo.getTotalShareCount() != null)
            protect = vo.getProtectShareCount() * 100 / vo.getTotalShareCount();
        holder.progressBar.setProgress(per, protect);
        // Both numbers are shown on two lines, such as "46%" and then "保37%".
        holder.progressTxt.setText(per + "%\n保" + protect + "%");
        GameType gameType = GameType.valueOf(vo.getGameId());
        // The game name is set only when the lookup gives a GameType.
        if (gameType != null) {
            holder.gameNameTxt.setText(gameType.getShowName());
        }
        holder.userScoreTxt.setText(vo.getHostWinLevel().toString());

        // An empty user name is still set so a recycled row does not keep the previous name;
        // non-empty names pass through phoneToShield first.
        String userName = "";
        if (!StringUtil.isNullOrEmpty(vo.getUserName())) {
            userName = StringUtil.phoneToShield(vo.getUserName());
        }
        holder.userNameTxt.setText(userName);
        int totalMoney = 0;
        if (vo.getBetMoney() != null)
            totalMoney = vo.getBetMoney().intValue();
        // Money is divided by 100 with integer truncation before 元 is appended: 12345 shows as
        // "123元".
        holder.totalMoneyTxt.setText(totalMoney / 100 + "元");
        int perMoney = 0;
        if (vo.getPartMoney() != null)
            perMoney = vo.getPartMoney().intValue();
        holder.perMoneyTxt.setText(perMoney / 100 + "元");
        int residue = 0;
        if (vo.getTotalShareCount() != null
                && vo.getSellShareCount() != null) {
            // Remaining shares are total minus sold: 40 total and 25 sold shows "15份".
            residue = vo.getTotalShareCount() - vo.getSellShareCount();
        }
        holder.residueTxt.setText(residue + "份");
        Integer subscribed = vo.getSubscribeType();
        // Only a subscribe type of 1 shows the joined badge; null or any other value hides it with
        // GONE.
        if (subscribed != null && subscribed.intValue() == 1) {
            holder.hasParticipationImg.setVisibility(View.VISIBLE);
        } else {
            holder.hasParticipationImg.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches a row's views in the convertView tag so findViewById runs only when a row is first
     * inflated.
     */
    private class ViewHolder {
        private HmProgressBar progressBar;
        private TextView progressTxt;
        private TextView gameNameTxt;
        private TextView userNameTxt;
        private TextView userScoreTxt;
        private TextView totalMoneyTxt;
        private TextView perMoneyTxt;
        private TextView residueTxt;
        private ImageView hasParticipationImg;
    }

}
