package com.ixnobex.kunleencaipiao.update.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Expandable list adapter for football match choices. Groups come from mGroupList, and each
 * group's matches are stored in mData under that group's id.
 */
public class SportFootballChoiceAdapterNew extends
        BaseExpandableListAdapter {
    /** 比赛分析页面地址前缀，后接场次编号 */
    private static final String MATCH_ANALYSE_SPORT_FOOTBALL_URI = "http://m.lottery-sample.example/chart/analyze.htm?matchNumber=";

    private Activity mActivity;
    private SportFootballCaculateListener mChangedListener;

    /** 玩法 */
    private int mPlayType = 600;
    /** 胆码 */
    private int danCount = 0;

    private int len8;
    private int screenWidth;
    private int len15;

    private HashMap<String, ArrayList<SportFootballInfo>> mData;
    public ArrayList<GroupInfo> mGroupList;

    private View matchAnalyView;
    private boolean[][] matchAnalyzeArray;

    public SportFootballChoiceAdapterNew(Activity activity, SportFootballCaculateListener changeListener, int danCount) {
        mActivity = activity;
        mChangedListener = changeListener;

        screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        len15 = DensityUtils.dp2px(activity, 15.0F);
        len8 = DensityUtils.dp2px(activity, 8.0F);
        this.danCount = danCount;
    }

    /**
     * Stores the given list and map by reference, so later clears in this adapter empty the
     * caller's objects too. It redraws only when isChanged is true, but it always rebuilds
     * matchAnalyzeArray and resets danCount.
     */
    public void setData(int playType, ArrayList<GroupInfo> groupList, HashMap<String, ArrayList<SportFootballInfo>> data, boolean isChanged) {
        mPlayType = playType;
        mGroupList = groupList;

        mData = data;
        if (isChanged) {
            notifyDataSetChanged();
        }

        //查看分析点击事件 单独的 点击空间：这个布尔型数组，保存那个点击了，那个没有点击
        matchAnalyzeArray = new boolean[groupList.size()][];
        for (int i=0;i<groupList.size();i++){
            GroupInfo info = (GroupInfo) getGroup(i);
            if(info != null && !StringUtil.isNullOrEmpty(info.getGroupId())){
                String groupId = info.getGroupId();
                matchAnalyzeArray[i] = new boolean[mData.get(groupId).size()];
                for(int j=0;j<mData.get(groupId).size();j++){//点击分析按钮控件，传入的参数   i 为父  j 为子
                    // Java already fills new boolean arrays with false, so this loop only makes
                    // the starting state explicit.
                    matchAnalyzeArray[i][j] = false;
                }
            }
        }

        // Any dan count passed to the constructor or setDanCount is dropped here, so a fresh data
        // set always starts at 0.
        danCount = 0;
    }

    /**
     * Switching play type resets danCount to 0 and always redraws.
     */
    public void setPlayType(int playType) {
        mPlayType = playType;

        danCount = 0;

        notifyDataSetChanged();
    }

    public void setDanCount(int danCount) {
        this.danCount =  danCount;
        notifyDataSetChanged();
    }

    public HashMap<String, ArrayList<SportFootballInfo>> getData() {
        return mData;
    }

    /**
     *  清空已选择的结果
     */
    public void clearSelectedData(boolean isNotify) {
        // Empties the five selection lists of every match in place, and keeps the matches
        // themselves. Each list getter must return a non-null list. Nothing is redrawn when the
        // map is null or empty, even if isNotify is true.
        if (mData != null && mData.size() > 0) {

            Iterator it = mData.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ArrayList<SportFootballInfo>> entry = (Map.Entry<String, ArrayList<SportFootballInfo>>) it
                        .next();
                ArrayList<SportFootballInfo> list = entry.getValue();

                for (SportFootballInfo info : list) {
                    info.getWflSelectedList().clear();
                    info.getTotalGoalSelectedList().clear();
                    info.getHalfFullSelectedList().clear();
                    info.getScoreSelectedList().clear();
                    info.getRqWflSelectedList().clear();
                }
            }

            if(isNotify){
                notifyDataSetChanged();
            }
        }
    }
    /**
     * Maps a group position to the key at that index in a copy of mData's key set. A negative
     * position returns a new empty list. A position at or past the key count throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<SportFootballInfo> getMDataValue(int groupPosition){
        Set<String> set = mData.keySet();
        List<String> keyList = new ArrayList<String>(set);
        String key = "";
        if(groupPosition >= 0){
             key = keyList.get(groupPosition);
        }else{
            return new ArrayList<SportFootballInfo>();
        }
        ArrayList<SportFootballInfo> sportFootballInfo = mData.get(key);
        return sportFootballInfo;
    }

    /**
     * 清空列表数据
     */
    public void clearAllData(boolean isNotify) {
        // Both containers are cleared in place rather than replaced, so the references given to
        // setData are emptied as well.
        if (mGroupList != null && mGroupList.size() > 0) {
            mGroupList.clear();
        }

        if (mData != null && mData.size() > 0) {
            mData.clear();
        }

        if(isNotify){
            notifyDataSetChanged();
        }
    }

    /**
     * 获取已选中场次数
     */
    public int getSelectedChangShu() {
        // Counts matches that have at least one pick in the list(s) that belong to the current
        // play type. A match counts once, however many picks it has. For example, with one match
        // holding two picks in getWflSelectedList and another holding one score pick, play type
        // 600 gives 1 and play type 602 gives 2. A play type not listed here gives 0.
        int changshu = 0;
        if (mPlayType == 600
                || mPlayType == 601) {
            if (mData != null && mData.size() > 0) {
                Iterator it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    @SuppressWarnings("unchecked")
                    Map.Entry<String, ArrayList<SportFootballInfo>> entry = (Map.Entry<String, ArrayList<SportFootballInfo>>) it
                            .next();
                    ArrayList<SportFootballInfo> list = entry.getValue();
                    for (SportFootballInfo info : list) {
                        if (info != null && info.getWflSelectedList() != null
                                && info.getWflSelectedList().size() > 0) {
                            changshu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 604) {
            if (mData != null && mData.size() > 0) {
                Iterator it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    @SuppressWarnings("unchecked")
                    Map.Entry<String, ArrayList<SportFootballInfo>> entry = (Map.Entry<String, ArrayList<SportFootballInfo>>) it
                            .next();
                    ArrayList<SportFootballInfo> list = entry.getValue();
                    for (SportFootballInfo info : list) {
                        if (info != null && info.getScoreSelectedList() != null
                                && info.getScoreSelectedList().size() > 0) {
                            changshu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 603) {
            if (mData != null && mData.size() > 0) {
                Iterator it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    @SuppressWarnings("unchecked")
                    Map.Entry<String, ArrayList<SportFootballInfo>> entry = (Map.Entry<String, ArrayList<SportFootballInfo>>) it
                            .next();
                    ArrayList<SportFootballInfo> list = entry.getValue();
                    for (SportFootballInfo info : list) {
                        if (info != null && info.getTotalGoalSelectedList() != null
                                && info.getTotalGoalSelectedList().size() > 0) {
                            changshu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 605) {
            if (mData != null && mData.size() > 0) {
                Iterator it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    @SuppressWarnings("unchecked")
                    Map.Entry<String, ArrayList<SportFootballInfo>> entry = (Map.Entry<String, ArrayList<SportFootballInfo>>) it
                            .next();
                    ArrayList<SportFootballInfo> list = entry.getValue();
                    for (SportFootballInfo info : list) {
                        if (info != null && info.getHalfFullSelectedList() != null
                                && info.getHalfFullSelectedList().size() > 0) {
                            changshu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 602) {
            if (mData != null && mData.size() > 0) {
                Iterator it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    @SuppressWarnings("unchecked")
                    Map.Entry<String, ArrayList<SportFootballInfo>> entry = (Map.Entry<String, ArrayList<SportFootballInfo>>) it
                            .next();
                    ArrayList<SportFootballInfo> list = entry.getValue();
                    for (SportFootballInfo info : list) {
                        // For this play type and for 609, a pick in any of the five lists makes
                        // the match count.
                        boolean hhggSelected = (info.getWflSelectedList() != null && info
                                .getWflSelectedList().size() > 0)
                                || (info.getRqWflSelectedList() != null && info
                                .getRqWflSelectedList().size() > 0)
                                || (info.getScoreSelectedList() != null && info
                                .getScoreSelectedList().size() > 0)
                                || (info.getTotalGoalSelectedList() != null && info
                                .getTotalGoalSelectedList().size() > 0)
                                || (info.getHalfFullSelectedList() != null && info
                                .getHalfFullSelectedList().size() > 0);

                        if (hhggSelected) {
                            changshu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 609) {
            if (mData != null && mData.size() > 0) {
                Iterator it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    @SuppressWarnings("unchecked")
                    Map.Entry<String, ArrayList<SportFootballInfo>> entry = (Map.Entry<String, ArrayList<SportFootballInfo>>) it
                            .next();
                    ArrayList<SportFootballInfo> list = entry.getValue();
                    for (SportFootballInfo info : list) {
                        boolean singleSelected = (info.getWflSelectedList() != null && info
                                .getWflSelectedList().size() > 0)
                                || (info.getRqWflSelectedList() != null && info
                                .getRqWflSelectedList().size() > 0)
                                || (info.getScoreSelectedList() != null && info
                                .getScoreSelectedList().size() > 0)
                                || (info.getTotalGoalSelectedList() != null && info
                                .getTotalGoalSelectedList().size() > 0)
                                || (info.getHalfFullSelectedList() != null && info
                                .getHalfFullSelectedList().size() > 0);

                        if (singleSelected) {
                            changshu++;
                        }
                    }
                }
            }
        }
        return changshu;
    }

    /**
     * 检查最大选择场次：15场
     */
    private boolean checkMaxSelectedChangShu(int currentChangshu) {

        // The limit is reached once 15 matches are selected. A count of 14 returns true, a count
        // of 15 shows the toast and returns false.
        if (currentChangshu >= 15) {
            ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
            return false;
        }

        return true;
    }

    //region group

    private class GroupViewHolder {
        private TextView nameTxt;
        private TextView tvGameNum;
        private ImageView pointerImg;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        GroupViewHolder holder = null;
        // A recycled view without a GroupViewHolder tag is treated like a missing view and
        // inflated again.
        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (convertView == null || holder == null) {
            holder = new GroupViewHolder();

            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_football_choice_item_group_new, null);

            holder.nameTxt = (TextView) convertView.findViewById(R.id.sport_football_choice_item_group_txt);
            holder.tvGameNum = (TextView) convertView.findViewById(R.id.tv_game_num);
            holder.pointerImg = (ImageView) convertView.findViewById(R.id.sport_football_choice_item_group_img);
            convertView.setTag(holder);
        }

        // The header reads mGroupList directly, so groupPosition must be within that list's size.
        GroupInfo info = mGroupList.get(groupPosition);

        // Produces text like week + " |  " + date, with two spaces after the bar.
        holder.nameTxt.setText(info.getWeek() + " |  " + info.getDateStr());
        holder.tvGameNum.setText(info.getCount() + "场");
        // The arrow points up while the group is expanded and down while it is collapsed.
        if (isExpanded) {
            holder.pointerImg.setImageResource(R.drawable.icon_arrow_up);
        } else {
            holder.pointerImg.setImageResource(R.drawable.icon_arrow_down);
        }

        return convertView;
    }

    //endregion

}
