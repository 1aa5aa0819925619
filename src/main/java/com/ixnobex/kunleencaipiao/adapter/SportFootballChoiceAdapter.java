/*
 * Feeds an ExpandableListView of football matches grouped by day, drawing each match row with one
 * of six row builders chosen by a play-type code and keeping the user's picks in the selection
 * lists that each SportFootballInfo exposes. setData supplies the group list, the map from group
 * id to matches and the play type, and it also sizes the per-row expansion array that every child
 * bind reads, so it has to run before any child row is drawn. Inline cells toggle picks through
 * WinFlatLoseOnclick or TotalGoalOnclick, while half-full, score and mixed rows open dialog
 * activities for a result; both paths cap the number of picked matches at 15 through
 * getSelectedChangShu. Each accepted inline change is reported to the
 * SportFootballCaculateListener, and every row also has a collapsible analysis panel with odds and
 * a head-to-head summary.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.DialogChoiceMixActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SfDialogChoiceHalfFullActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SfDialogChoiceScoreActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SportFootballChoiceActivity;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Group positions map to entries of mGroupList, and child positions index the match list that
 * mData stores under that group's id. Ids handed to the list are plain positions and hasStableIds
 * returns false, so the list treats rows as position-based after each data change.
 */
public class SportFootballChoiceAdapter extends BaseExpandableListAdapter {
    /**
     * Host activity used to inflate rows, read colors and strings, show toasts and start the
     * choice dialogs. The analysis toggle also casts it to SportFootballChoiceActivity to reach
     * its list, so it must be that type whenever a panel is toggled.
     */
    private Activity mActivity;
    /**
     * Receives onCalculateChanged with the current play type and danCount after each accepted
     * inline pick; the dialog-based picks started from this adapter do not call it here.
     */
    private SportFootballCaculateListener mChangedListener;
    /** 列表底部的占位视图 */
    private View matchAnalyView;
    /** 各个子项展开状态记录情况 数组规模：组数*组内成员数*/
    private boolean[][] matchAnalyzeArray;
    /** 分组对象集合，用来进行各分组中各项显示 */
    public ArrayList<GroupInfo> mGroupList;
    /** 根据分组ID存放的比赛数据 */
    private HashMap<String, ArrayList<SportFootballInfo>> mData;
    /** 玩法类型 */
    private int mPlayType = 600;
    /** 胆数，固定为0 */
    private int danCount = 0;

    /**
     * Base address of the match analysis page; the match number and a showHead flag are appended
     * to it when the analysis text of a row is tapped.
     */
    private static final String MATCH_ANALYSE_SPORT_FOOTBALL_URI = "http://m.lottery.example/chart/analyze.htm?matchNumber=";
    /**
     * 构造函数，将最基本的内容实例化
     * 
     * @param activity
     * @param changedListener
     */
    public SportFootballChoiceAdapter(Activity activity, SportFootballCaculateListener changedListener) {
        // Only the two references are kept here; no group list or map exists yet, so getGroupCount
        // and getChildrenCount report 0 until setData has been called.
        this.mActivity = activity;
        this.mChangedListener = changedListener;
    }

    /**
     * 数据的初始化
     * @param playType
     *            玩法类型
     * @param groupList
     *            分组项
     * @param data
     *            根据分组ID存放的比赛数据
     * @param isNotify
     *            是否更新
     */
    public void setData(int playType, ArrayList<GroupInfo> groupList, HashMap<String, ArrayList<SportFootballInfo>> data, boolean isNotify) {
        this.mPlayType = playType;
        // The group list and the map are stored by reference, not copied, so clearAllData later
        // empties the caller's own collections as well.
        this.mGroupList = groupList;
        this.mData = data;
        // With isNotify false the list keeps showing its old rows until something else causes a
        // redraw.
        if (isNotify) {
            notifyDataSetChanged();
        }
        // One row per group, each as long as that group's match list, so matchAnalyzeArray[g][c]
        // lines up with getChild(g, c); a group without an id keeps a null row. Example: two
        // groups holding 3 and 5 matches give rows of length 3 and 5, all false, so every analysis
        // panel starts collapsed.
        matchAnalyzeArray = new boolean[groupList.size()][];
        for (int i = 0; i < groupList.size(); i++) {
            // getGroup reads mGroupList, which is the groupList assigned above, so index i refers
            // to the same group in both.
            GroupInfo group = (GroupInfo) getGroup(i);
            if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
                String groupId = group.getGroupId();
                // mData must hold a list for every group id that is not empty, because size() is
                // called on the looked-up value directly.
                matchAnalyzeArray[i] = new boolean[mData.get(groupId).size()];
                for (int j = 0; j < mData.get(groupId).size(); j++) {
                    // Fresh arrays are built on every call, so any panel the user had opened is
                    // collapsed again once new data arrives.
                    matchAnalyzeArray[i][j] = false;
                }
            }
        }
    }

    /** 设置投注方式 */
    public void setPlayType(int playType) {
        // Only the drawing mode changes; picks held in the match objects and the expansion array
        // stay as they are, so picks made under one play type remain stored after switching.
        this.mPlayType = playType;
        this.notifyDataSetChanged();
    }

    /** 获取比赛数据 */
    public HashMap<String, ArrayList<SportFootballInfo>> getData() {
        // Returns the live map the adapter draws from, so a caller editing it changes what the
        // rows show on the next redraw.
        return mData;
    }

    /** 清空选中的投注内容 */
    public void clearSelectedData(boolean isNotify) {
        // Does nothing, not even a redraw, when no map was set or the map is empty.
        if (mData != null && mData.size() > 0) {
            Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it = mData.entrySet().iterator();
            while (it.hasNext()) {
                ArrayList<SportFootballInfo> list = it.next().getValue();
                for (SportFootballInfo info : list) {
                    // All five pick lists of every match in every group are emptied, whatever the
                    // current play type, so switching modes afterwards finds no leftover picks.
                    // Expansion states in matchAnalyzeArray are left untouched.
                    info.getWflSelectedList().clear();
                    info.getTotalGoalSelectedList().clear();
                    info.getHalfFullSelectedList().clear();
                    info.getScoreSelectedList().clear();
                    info.getRqWflSelectedList().clear(); // 让球
                }
            }
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
    }

    /** 清空所有数据 */
    public void clearAllData(boolean isNotify) {
        if (mGroupList != null && mGroupList.size() > 0) {
            // Clears in place the list given to setData; the field is not set to null, so
            // getGroupCount then returns 0 from the empty list.
            mGroupList.clear();
        }
        if (mData != null && mData.size() > 0) {
            // Empties the caller's map too; matchAnalyzeArray keeps its old rows until setData
            // builds it again.
            mData.clear();
        }
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * 计算选择的场数
     */
    public int getSelectedChangShu() {
        // Counts matches, not picks: a match adds 1 when the list that matters for the current
        // play type is non-empty. Example under 600: match A holding WIN and FLAT plus match B
        // holding LOSE gives 2. Play types other than the six handled below return 0, as does a
        // null or empty map.
        int changShu = 0;
        // Both 600 and 601 look only at the plain win/flat/lose list, because the row builder for
        // both modes stores its picks in that list, not in the let-ball list.
        if (mPlayType == 600
                || mPlayType == 601) {
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it = mData.entrySet().iterator();
                // 遍历多个日期的比赛列表
                while (it.hasNext()) {
                    ArrayList<SportFootballInfo> list = it.next().getValue();
                    // 遍历每个日期当天的比赛列表
                    for (SportFootballInfo info : list) {
                        // A null match or a null list counts as not chosen.
                        if (info != null && info.getWflSelectedList() != null && info.getWflSelectedList().size() > 0) {
                            changShu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 603) {
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    ArrayList<SportFootballInfo> list = it.next().getValue();
                    for (SportFootballInfo info : list) {
                        if (info != null && info.getTotalGoalSelectedList() != null
                                && info.getTotalGoalSelectedList().size() > 0) {
                            changShu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 605) {
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    ArrayList<SportFootballInfo> list = it.next().getValue();
                    for (SportFootballInfo info : list) {
                        if (info != null && info.getHalfFullSelectedList() != null
                                && info.getHalfFullSelectedList().size() > 0) {
                            changShu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 604) {
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    ArrayList<SportFootballInfo> list = it.next().getValue();
                    for (SportFootballInfo info : list) {
                        if (info != null && info.getScoreSelectedList() != null
                                && info.getScoreSelectedList().size() > 0) {
                            changShu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 602) {
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    ArrayList<SportFootballInfo> list = it.next().getValue();
                    for (SportFootballInfo info : list) {
                        if (((info.getWflSelectedList() != null && info.getWflSelectedList().size() > 0)
                                || (info.getRqWflSelectedList() != null && info.getRqWflSelectedList().size() > 0)
                                || (info.getScoreSelectedList() != null && info.getScoreSelectedList().size() > 0)
                                || (info.getTotalGoalSelectedList() != null && info.getTotalGoalSelectedList().size() > 0) 
                                || (info.getHalfFullSelectedList() != null && info.getHalfFullSelectedList().size() > 0))) {
                            changShu++;
                        }
                    }
                }
            }
        } else if (mPlayType == 609) {
            // The single mode counts the same way as the mixed mode, because its rows offer the
            // same five kinds of pick through the same views and dialog.
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it = mData.entrySet().iterator();
                while (it.hasNext()) {
                    ArrayList<SportFootballInfo> list = it.next().getValue();
                    for (SportFootballInfo info : list) {
                        if (((info.getWflSelectedList() != null && info.getWflSelectedList().size() > 0)
                                || (info.getRqWflSelectedList() != null && info.getRqWflSelectedList().size() > 0)
                                || (info.getScoreSelectedList() != null && info.getScoreSelectedList().size() > 0)
                                || (info.getTotalGoalSelectedList() != null && info.getTotalGoalSelectedList().size() > 0)
                                || (info.getHalfFullSelectedList() != null && info.getHalfFullSelectedList().size() > 0))) {
                            changShu++;
                        }
                    }
                }
            }
        }
        return changShu;
    }

    /**
     * 检查是否已经达到最大场数
     */
    private boolean checkMaxSelectedChangShu(int changShu) {
        // The count passed in is taken before the new pick, so 15 matches already chosen blocks a
        // sixteenth, while 14 lets the fifteenth through. On refusal a short toast is shown and
        // false is returned; true tells the caller the pick may stay.
        if (changShu >= 15) {
            ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
            return false;
        }
        return true;
    }

    /**
     * 组视图的初始化填充
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group holder is stored as the untagged view tag; when the recycled view carries
        // none, a fresh group row is inflated below.
        GroupViewHolder groupHolder = null;
        if (convertView != null) {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        if (convertView == null || groupHolder == null) {
            groupHolder = new GroupViewHolder();
            // Inflated with a null parent, so the inflater does not apply layout parameters from a
            // parent to the root of the row.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_group, null);
            groupHolder.nameTxt = (TextView) convertView.findViewById(R.id.sport_football_choice_item_group_txt);
            groupHolder.pointerImg = (ImageView) convertView.findViewById(R.id.sport_football_choice_item_group_img);
            convertView.setTag(groupHolder);
        }
        GroupInfo groupInfo = mGroupList.get(groupPosition);
        // Header text fills the jczq_choice_group_txt format with the group's date, weekday and
        // match count.
        groupHolder.nameTxt.setText(mActivity.getString(R.string.jczq_choice_group_txt, groupInfo.getDateStr(), groupInfo.getWeek(), groupInfo.getCount()));

        // The pointer image follows the expanded flag passed in by the list, so it is set on every
        // bind rather than kept in the holder.
        if (isExpanded) {
            groupHolder.pointerImg.setImageResource(R.drawable.sport_football_pointer_expand);
        } else {
            groupHolder.pointerImg.setImageResource(R.drawable.sport_football_pointer_normal);
        }
        return convertView;
    }

    /**
     * 子视图的基本填充方法
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // Dispatch by play type; each builder reads its holder from its own tag key, so a recycled
        // row made for another mode yields no holder and is inflated again. Any other code returns
        // convertView unchanged.
        if (mPlayType == 600
                || mPlayType == 601) {
            // 胜平负 / 让球胜平负
            return getChildWinFlatLostPlayTypeView(groupPosition, childPosition, isLastChild, convertView, parent);

        } else if (mPlayType == 603) {
            // 总进球数
            return getChildTotalGoalPlayTypeView(groupPosition, childPosition, isLastChild, convertView, parent);

        } else if (mPlayType == 605) {
            // 半全场
            return getChildHalfFullPlayTypeView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (mPlayType == 604) {
            // 比分
            return getChildScorePlayTypeView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (mPlayType == 602) {
            // 混合投注
            return getChildSpTypeView(groupPosition, childPosition, isLastChild, convertView, parent);
        } else if (mPlayType == 609) {
            //单关
            return getChildSfSingleTypeView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
        return convertView;
    }

    @Override
    public int getGroupCount() {
        // 0 until setData has supplied a group list.
        if (mGroupList != null) {
            return mGroupList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Without a map no group has rows.
        if (mData == null) {
            return 0;
        }
        GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
        // A group without an id, or whose id has no list in the map, shows no children.
        if (groupInfo != null && !StringUtil.isNullOrEmpty(groupInfo.getGroupId())) {
            String groupId = groupInfo.getGroupId();
            ArrayList<SportFootballInfo> list = mData.get(groupId);
            if (list != null) {
                return list.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (mGroupList != null) {
            // Expects groupPosition to be inside the list; only a missing list is handled here.
            return mGroupList.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public SportFootballInfo getChild(int groupPosition, int childPosition) {
        GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
        if (groupInfo != null && !StringUtil.isNullOrEmpty(groupInfo.getGroupId())) {
            String groupId = groupInfo.getGroupId();
            // Unlike getChildrenCount this expects mData to hold a list for the id, which holds
            // for positions the list obtained from getChildrenCount.
            return mData.get(groupId).get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself; 0 is returned only when there is no group to read.
        GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
        if (groupInfo != null) {
            return groupPosition;
        } else {
            return 0;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Like getGroupId, the child id is the position when a match exists at it.
        SportFootballInfo info = getChild(groupPosition, childPosition);
        if (info != null) {
            return childPosition;
        } else {
            return 0;
        }
    }

    @Override
    public boolean hasStableIds() {
        // Positions serve as ids, so they do not follow a match when the data changes; the list
        // must not assume an id refers to the same match after an update.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows themselves cannot be selected; every interaction goes through click listeners
        // placed on inner views while binding.
        return false;
    }

    /*************************************
     * 以下为总进球数的公用方法 *
     **************************************/

    /**
     * 设置总进球数选项的选中/未选中效果
     * 
     * @param layout
     * @param nameTxt
     * @param timesTxt
     * @param isSelected
     */
    private void setTotalGoalBtnBg(LinearLayout layout, TextView nameTxt, TextView timesTxt, boolean isSelected) {
        // Shared by the total-goal row bind and TotalGoalOnclick so a redraw and a tap give the
        // same look: selected means the selected drawable with both texts white, unselected means
        // the normal drawable, a black name and gray odds.
        if (isSelected) {
            layout.setBackgroundResource(R.drawable.sport_football_result_item_selected);
            nameTxt.setTextColor(this.mActivity.getResources().getColor(R.color.white));
            timesTxt.setTextColor(this.mActivity.getResources().getColor(R.color.white));
        } else {
            layout.setBackgroundResource(R.drawable.sport_football_result_item_normal);
            nameTxt.setTextColor(this.mActivity.getResources().getColor(R.color.black));
            timesTxt.setTextColor(this.mActivity.getResources().getColor(R.color.gray));
        }
    }

    /*******************************
     * 以下为【胜平负】和【让球胜平负】的私有类 *
     ******************************/
    /** 【胜平负】相关控件 */
    private class WinFlatLoseViewHolder extends BaseViewHolder {
        /**
         * Rank labels put in brackets beside the two team names when both ranks are known.
         */
        public TextView hostOrderTv1;
        public TextView hostOrderTv2;
        /**
         * vs1 is the win cell, vs the flat cell and vs2 the lose cell; each has a tappable layout,
         * a name text and a desc text carrying the odds.
         */
        private TextView vs1DescTxt;
        private LinearLayout vs1Layout;
        private TextView vs1NameTxt;
        private TextView vs2DescTxt;
        private LinearLayout vs2Layout;
        private TextView vs2NameTxt;
        private TextView vsDescTxt;
        private LinearLayout vsLayout;
        private TextView vsNameTxt;
        /**
         * Handicap figure, visible only in the 601 mode.
         */
        private TextView vsRqTxt;
    }

    /**
     * 处理胜平负和让球胜平负视图的填充
     * @param groupPosition  组序号
     * @param childPosition  子序号
     * @param isLastChild  是否是最后一个子项
     * @param convertView  子视图绘制
     * @param parent  父视图
     * @return
     */
    private View getChildWinFlatLostPlayTypeView(final int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // The holder is kept under the sf_id_win_flat_lost tag key, so a row built for another
        // mode has none here and a new row is inflated.
        WinFlatLoseViewHolder winFlatLoseHolder = null;
        if (convertView != null) {
            winFlatLoseHolder = (WinFlatLoseViewHolder) convertView.getTag(R.id.sf_id_win_flat_lost);
        }
        if (convertView == null || winFlatLoseHolder == null) {
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_football_choice_item_child_win_flat_lose, null);
            winFlatLoseHolder = new WinFlatLoseViewHolder();
            winFlatLoseHolder.layout                 = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_layout);
            winFlatLoseHolder.arrowImg               = (ImageView)    convertView.findViewById(R.id.winflatlost_item_arrows_ic);
            winFlatLoseHolder.matchAnalyzeLayout     = (LinearLayout) convertView.findViewById(R.id.item_match_analyze_layout);
            winFlatLoseHolder.matchAnalyInfoTv       = (TextView)     convertView.findViewById(R.id.match_analyze_info_tv);
            winFlatLoseHolder.idTxt                  = (TextView)     convertView.findViewById(R.id.winflatlost_item_id);
            winFlatLoseHolder.gameNameTxt            = (TextView)     convertView.findViewById(R.id.winflatlost_item_game_name);
            winFlatLoseHolder.endTimeTxt             = (TextView)     convertView.findViewById(R.id.winflatlost_item_end_time);
            winFlatLoseHolder.vs1Layout              = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_vs1_layout);
            winFlatLoseHolder.vs1NameTxt             = (TextView)     convertView.findViewById(R.id.winflatlost_item_vs1_name);
            winFlatLoseHolder.vsRqTxt                = (TextView)     convertView.findViewById(R.id.winflatlost_item_rq);
            winFlatLoseHolder.vs1DescTxt             = (TextView)     convertView.findViewById(R.id.winflatlost_item_vs1_desc);
            winFlatLoseHolder.vsLayout               = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_vs_layout);
            winFlatLoseHolder.vsNameTxt              = (TextView)     convertView.findViewById(R.id.winflatlost_item_vs_name);
            winFlatLoseHolder.vsDescTxt              = (TextView)     convertView.findViewById(R.id.winflatlost_item_vs_desc);
            winFlatLoseHolder.vs2Layout              = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_vs2_layout);
            winFlatLoseHolder.vs2NameTxt             = (TextView)     convertView.findViewById(R.id.winflatlost_item_vs2_name);
            winFlatLoseHolder.vs2DescTxt             = (TextView)     convertView.findViewById(R.id.winflatlost_item_vs2_desc);
            winFlatLoseHolder.hostOrderTv1           = (TextView)     convertView.findViewById(R.id.hostOrderTv1);
            winFlatLoseHolder.hostOrderTv2           = (TextView)     convertView.findViewById(R.id.hostOrderTv2);
            convertView.setTag(R.id.sf_id_win_flat_lost, winFlatLoseHolder);
        }

        /** 获取当前项的内容 */
        final SportFootballInfo info = getChild(groupPosition, childPosition);
        if (info != null) {
            winFlatLoseHolder.idTxt.setText(info.getTeamId());
            winFlatLoseHolder.gameNameTxt.setText(info.getLeague());
            winFlatLoseHolder.endTimeTxt.setText(info.getEndTimeStr());
            // Ranks are shown only when both are known; otherwise both rank texts are emptied.
            if (null != info.getVs1Rank() && null != info.getVs2Rank()) {
                winFlatLoseHolder.hostOrderTv1.setText("["+info.getVs1Rank()+"]");
                winFlatLoseHolder.hostOrderTv1.setVisibility(View.VISIBLE);
                winFlatLoseHolder.hostOrderTv2.setText("["+info.getVs2Rank()+"]");
                winFlatLoseHolder.hostOrderTv2.setVisibility(View.VISIBLE);
            } else {
                winFlatLoseHolder.hostOrderTv1.setText("");
                winFlatLoseHolder.hostOrderTv2.setText("");
            }

            // times is read at indexes 0, 1 and 2 for the win, flat and lose odds, so getWflTimes
            // must return at least three entries.
            String[] times = info.getWflTimes();
            winFlatLoseHolder.vs1NameTxt.setText(info.getVs1Name());
            winFlatLoseHolder.vs1DescTxt.setText(mActivity.getString(R.string.jczq_win, times[0]));
            
            winFlatLoseHolder.vsDescTxt.setText(mActivity.getString(R.string.jczq_flat, times[1]));
            winFlatLoseHolder.vs2NameTxt.setText(info.getVs2Name());
            winFlatLoseHolder.vs2DescTxt.setText(mActivity.getString(R.string.jczq_lose, times[2]));
            

            // This one list object is passed to all three click listeners below, so the highlight
            // computed here and the edits made on tap refer to the same list.
            List<WinFlatLoseEnum> list = info.getWflSelectedList();
            
            // Highlights are rebuilt from the list on every bind, because a recycled row may still
            // show another match's selection.
            boolean isRealWin = list.contains(WinFlatLoseEnum.WIN);
            boolean isFlat = list.contains(WinFlatLoseEnum.FLAT);
            boolean isLost = list.contains(WinFlatLoseEnum.LOSE);


            /** 根据选中项修改当前所选项背景 */
            if (isRealWin) {
                winFlatLoseHolder.vs1Layout.setBackgroundResource(R.drawable.jcbetbg_hover);
                winFlatLoseHolder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                winFlatLoseHolder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                winFlatLoseHolder.vs1Layout.setBackgroundResource(R.drawable.jcbetbg);
                winFlatLoseHolder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.black));
                winFlatLoseHolder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (isFlat) {
                winFlatLoseHolder.vsLayout.setBackgroundResource(R.drawable.jcbetbg_hover);
                winFlatLoseHolder.vsNameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                winFlatLoseHolder.vsDescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                winFlatLoseHolder.vsLayout.setBackgroundResource(R.drawable.jcbetbg);
                winFlatLoseHolder.vsNameTxt.setTextColor(mActivity.getResources().getColor(R.color.black));
                winFlatLoseHolder.vsDescTxt.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (isLost) {
                winFlatLoseHolder.vs2Layout.setBackgroundResource(R.drawable.jcbetbg_hover);
                winFlatLoseHolder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                winFlatLoseHolder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                winFlatLoseHolder.vs2Layout.setBackgroundResource(R.drawable.jcbetbg);
                winFlatLoseHolder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.black));
                winFlatLoseHolder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }

            /** 添加选择事件 */
            winFlatLoseHolder.vs1Layout.setOnClickListener(new WinFlatLoseOnclick(list, WinFlatLoseEnum.WIN,
                    winFlatLoseHolder.vs1NameTxt, winFlatLoseHolder.vs1DescTxt));
            // Fresh listeners are made on every bind so each one refers to the match now shown in
            // this recycled row; the win cell above receives the same kind of listener for WIN.
            winFlatLoseHolder.vsLayout.setOnClickListener(new WinFlatLoseOnclick(list, WinFlatLoseEnum.FLAT,
                    winFlatLoseHolder.vsNameTxt, winFlatLoseHolder.vsDescTxt));
            winFlatLoseHolder.vs2Layout.setOnClickListener(new WinFlatLoseOnclick(list, WinFlatLoseEnum.LOSE,
                    winFlatLoseHolder.vs2NameTxt, winFlatLoseHolder.vs2DescTxt));
            
            /** 如果是让球胜平负则进行让球数值的显示 */
            if (mPlayType == 600) {
                // In the 600 mode the handicap text is hidden.
                winFlatLoseHolder.vsRqTxt.setVisibility(View.GONE);
            } else if (mPlayType == 601) {
                // In the 601 mode the let point is formatted with the pattern "#0"; a positive
                // value gets "+" put in front and the red_my_username color, while zero or a
                // negative value uses the green_awards_sf_lose_txt color.
                winFlatLoseHolder.vsRqTxt.setVisibility(View.VISIBLE);
                double letPoint = info.getLetPoint();
                String letPointStr = StringUtil.formatDouble("#0", letPoint);
                if (letPoint > 0) {
                    letPointStr = "+" + letPointStr;
                    winFlatLoseHolder.vsRqTxt.setTextColor(mActivity.getResources().getColor(R.color.red_my_username));
                } else {
                    winFlatLoseHolder.vsRqTxt.setTextColor(mActivity.getResources().getColor(R.color.green_awards_sf_lose_txt));
                }
                winFlatLoseHolder.vsRqTxt.setText(letPointStr);
            }
           //赛事分析
            matchAnalyzeMethod(winFlatLoseHolder, groupPosition, childPosition);
            // 赔率数据填充
            matchAnalyzeUIinit(convertView, winFlatLoseHolder, info);
        }
        return convertView;
    }

    /**
     * 具体的事件处理，负责处理对应项的逻辑
     */
    private class WinFlatLoseOnclick implements OnClickListener {
        /** 对应的项目信息，方便修改数据 */
        private List<WinFlatLoseEnum> list;
        /** 当前事件绑定的类型 */
        private WinFlatLoseEnum winFlatLoseEnum;
        /**
         * Name and odds texts of the tapped cell, recolored directly so the change shows without
         * waiting for the list to redraw.
         */
        private TextView nameTxt;
        private TextView descTxt;

        public WinFlatLoseOnclick(List<WinFlatLoseEnum> list, WinFlatLoseEnum winFlatLoseEnum, TextView nameTxt,
                TextView descTxt) {
            // Used by the plain, let-ball and mixed rows alike; mixed and single rows create two
            // sets of these listeners, one holding the plain list and one holding the let-ball
            // list.
            this.list = list;
            this.winFlatLoseEnum = winFlatLoseEnum;
            this.nameTxt = nameTxt;
            this.descTxt = descTxt;
        }

        @Override
        public void onClick(View view) {
            // Count before this tap, compared further down with the count after adding to tell
            // whether the tap brings a new match into the total.
            int selectedChangShu = getSelectedChangShu();
            // The three branches compare codes and differ only in which constant they toggle.
            if (winFlatLoseEnum.getCode() == WinFlatLoseEnum.WIN.getCode()) {
                if (list.contains(WinFlatLoseEnum.WIN)) {
                    // Removing a pick never needs the limit check; the cell returns to the normal
                    // background with black and gray text.
                    list.remove(WinFlatLoseEnum.WIN);
                    view.setBackgroundResource(R.drawable.jcbetbg);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.black));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.gray));
                } else {// 如果还没有选中当前项
                    // The limit is checked only when this pick adds a match that was not yet
                    // counted.
                    // 将选中的当前项追加到选中的集合列表中
                    list.add(WinFlatLoseEnum.WIN);
                    // Example: 15 matches are chosen and this match already holds FLAT; adding WIN
                    // leaves the count at 15, so the first test fails and WIN stays. For an
                    // untouched match the count rises to 16, checkMaxSelectedChangShu(15) refuses,
                    // and WIN is taken out again before any recoloring.
                    if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {// 说明当前场次没有选中并且已经达到最大场数
                        list.remove(WinFlatLoseEnum.WIN);
                        return;
                    }
                    // 修改界面的选中效果
                    view.setBackgroundResource(R.drawable.jcbetbg_hover);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if (winFlatLoseEnum.getCode() == WinFlatLoseEnum.FLAT.getCode()) {
                if (list.contains(WinFlatLoseEnum.FLAT)) {
                    list.remove(WinFlatLoseEnum.FLAT);
                    view.setBackgroundResource(R.drawable.jcbetbg);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.black));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.gray));
                } else {
                    list.add(WinFlatLoseEnum.FLAT);
                    if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
                        list.remove(WinFlatLoseEnum.FLAT);
                        return;
                    }
                    view.setBackgroundResource(R.drawable.jcbetbg_hover);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if (winFlatLoseEnum.getCode() == WinFlatLoseEnum.LOSE.getCode()) {
                if (list.contains(WinFlatLoseEnum.LOSE)) {
                    list.remove(WinFlatLoseEnum.LOSE);
                    view.setBackgroundResource(R.drawable.jcbetbg);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.black));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.gray));
                } else {
                    list.add(WinFlatLoseEnum.LOSE);
                    if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
                        list.remove(WinFlatLoseEnum.LOSE);
                        return;
                    }
                    view.setBackgroundResource(R.drawable.jcbetbg_hover);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            }
            // Reached only when the pick stayed in place, since refused picks return early and
            // send no notice; danCount is always 0 in this class.
            mChangedListener.onCalculateChanged(mPlayType, danCount);
        }
    }
    
    /** 每项数据监听类，用来监听展开/收起事件 */
    class MyMatchAnalyzeOnclickListener implements OnClickListener {
        /** 此处展开项关联对应的holder用于展开收起操作 */
        BaseViewHolder holder;
        /** 对应数组下标点 */
        int groupPosition;
        int childPosition;
        
        /**
         * Keeps the holder of the row it was bound with plus the row's positions, so a tap both
         * changes the visible panel and records the new state for later binds.
         */
        public MyMatchAnalyzeOnclickListener(BaseViewHolder holder, int groupPosition, int childPosition) {
            this.holder = holder;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            //1.判断当前状态，在进行“展开/收起”的逻辑操作
            if (holder.matchAnalyzeLayout.getVisibility() == View.VISIBLE) {
                // Collapsing points the arrow down and records false so the next bind of this
                // position keeps the panel closed.
                holder.matchAnalyzeLayout.setVisibility(View.GONE);
                holder.arrowImg.setImageResource(R.drawable.hm_pointer_down);
                //修改收起记录
                matchAnalyzeArray[groupPosition][childPosition] = false;
            } else {
                // Expanding records true; matchAnalyzeMethod reads that value whenever this
                // position is bound again, including into a recycled row.
                holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
                holder.arrowImg.setImageResource(R.drawable.hm_pointer_up);
                //修改展开记录
                matchAnalyzeArray[groupPosition][childPosition] = true;
            }
            //2.删除并重新添加一个没有数据的footer
            if (matchAnalyView == null) {
                // One spacer view is created on first use and kept in matchAnalyView; later taps
                // remove it from the activity's list before it is given a 1-pixel height and added
                // back, so at most one copy is attached. Both list calls cast mActivity to
                // SportFootballChoiceActivity.
                matchAnalyView = new View(mActivity);
            } else {
                //移除之前添加的footer
                ((SportFootballChoiceActivity)mActivity).mExpandableListView.removeFooterView(matchAnalyView);
            }
            //为这个view 设置1像素高度
            matchAnalyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
            //为ListView 添加一个Footer
            ((SportFootballChoiceActivity)mActivity).mExpandableListView.addFooterView(matchAnalyView);
        }
    }
    
   
    /**
     * 对不同的赛事信息数据进行初始化
     */
    private void matchAnalyzeMethod(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        //1.根据matchAnalyzeArray变量中的布尔值决定item如何填充
        if (matchAnalyzeArray[groupPosition][childPosition]) {
            // Restores the panel from matchAnalyzeArray, since a recycled row still shows the
            // state of the match it held before. setData must have built the array for these
            // positions, as it is indexed without checks.
            holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
            holder.arrowImg.setImageResource(R.drawable.hm_pointer_up);
        } else {
            holder.matchAnalyzeLayout.setVisibility(View.GONE);
            holder.arrowImg.setImageResource(R.drawable.hm_pointer_down);
        }
        //2.为展开/收起区域绑定监听器
        holder.layout.setOnClickListener(new MyMatchAnalyzeOnclickListener(holder, groupPosition, childPosition));
         
        // The match is looked up again at tap time, so the page opens for whatever match sits at
        // this position when the text is tapped.
        holder.matchAnalyInfoTv.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				SportFootballInfo info = getChild(groupPosition, childPosition);
				Intent intent =new Intent(mActivity,ShowHtmlActivity.class);
            	// ShowHtmlActivity receives a title and localUri; the address is the base
            	// constant, then the match number, then a showHead=1 parameter.
            	intent.putExtra("titleName", mActivity.getString(R.string.match_analyze_title));
            	intent.putExtra("localUri",MATCH_ANALYSE_SPORT_FOOTBALL_URI+info.getMatchNumber()+"&showHead=1");
            	mActivity.startActivity(intent);         
			}
		});
    }
    
    /***
     * 初始化"赛事分析"展开需要用的views
     * @param view
     * @param holder
     * @param info
     */
    private void matchAnalyzeUIinit(View view, BaseViewHolder holder,final SportFootballInfo info){
        // The odds and history views are found by id on every bind rather than once when the
        // holder is made, so every row layout used here must contain these ids.
        holder.historyDescTv = (TextView) view.findViewById(R.id.history_desc);
        holder.oddsSpWinTv = (TextView) view.findViewById(R.id.odds_sp_win_tv);
        holder.oddsSpDrawTv = (TextView) view.findViewById(R.id.odds_sp_draw_tv);
        holder.oddsSpLostTv = (TextView) view.findViewById(R.id.odds_sp_lost_tv);
        holder.oddsAnSpHostTv = (TextView) view.findViewById(R.id.odds_an_sp_host_tv);
        holder.oddsAnSpVsTv = (TextView) view.findViewById(R.id.odds_an_sp_vs_tv);
        holder.oddsAnSpVisitTv = (TextView) view.findViewById(R.id.odds_an_sp_visit_tv);
        /**获取初盘赔率以及即时赔率*/
        //* 1.初盘赔率更新
        if (info.getOddsSpMap() != null) {
            // Initial odds come from the keys win, draw and lost; a missing key yields null, which
            // a TextView shows as empty text.
            holder.oddsSpWinTv.setText(info.getOddsSpMap().get("win"));
            holder.oddsSpDrawTv.setText(info.getOddsSpMap().get("draw"));
            holder.oddsSpLostTv.setText(info.getOddsSpMap().get("lost"));
        } else {
            // Without a map all three initial odds cells show "--".
            holder.oddsSpWinTv.setText("--");
            holder.oddsSpDrawTv.setText("--");
            holder.oddsSpLostTv.setText("--");
        }
        //* 2.即时赔率更新
        if (info.getOddsAnSpMap() != null) {
            // Live odds use the keys host, vs and visit of the second map, with the same "--"
            // fallback below.
            holder.oddsAnSpHostTv.setText(info.getOddsAnSpMap().get("host"));
            holder.oddsAnSpVsTv.setText(info.getOddsAnSpMap().get("vs"));
            holder.oddsAnSpVisitTv.setText(info.getOddsAnSpMap().get("visit"));
        } else {
            holder.oddsAnSpHostTv.setText("--");
            holder.oddsAnSpVsTv.setText("--");
            holder.oddsAnSpVisitTv.setText("--");
        }
        
        //* 3.计算近几场交战数目
        holder.historyDescTv.setText("");
        // The text was emptied just before, so a recycled row never keeps another match's history;
        // it is filled only when all three counts are present and add up to more than zero.
        if(info.getHostWin()!=null&&info.getHostDraw()!=null&&info.getHostLost()!=null){
        	// The three Integers are unboxed and summed. Example: 3 wins, 1 draw and 2 losses give
        	// 6 and the text 近6场交战 主队3胜1平2负.
        	Integer totalSize = info.getHostWin()+info.getHostDraw()+info.getHostLost();
        	if(totalSize>0){
        		String qiantiText = "近"+totalSize+"场交战 主队";
        		String winText = info.getHostWin()+"胜";
        		String pingText = info.getHostDraw()+"平";
        		String loseText = info.getHostLost()+"负";
        		String _text = qiantiText+winText+pingText+loseText;
        		holder.historyDescTv.setText(_text);
        		
        		SpannableStringBuilder builder = new SpannableStringBuilder(_text);
              // index starts at the prefix length and moves past each part in turn, so each span
              // covers exactly one count and its character. In the example the prefix has 8
              // characters, giving ranges 8 to 10, 10 to 12 and 12 to 14.
              int index = qiantiText.length();
              //胜场部分为红色
              builder.setSpan(new ForegroundColorSpan(0xFFDD1100), index, index + winText.length(),
                      Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
              // Each advance uses the length of the part just colored, so the parts must be
              // appended to the text in the same order as the spans are set.
              index += winText.length();
              //平局部分为绿色
              builder.setSpan(new ForegroundColorSpan(0xFF01BB01), index, index + pingText.length(),
                      Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
              index += pingText.length();
              //负场部分为蓝色
              builder.setSpan(new ForegroundColorSpan(0xFF0101BB), index, index + loseText.length(),
                      Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
              // The styled builder replaces the plain text set a few lines above, so both hold the
              // same characters and only the colors differ.
              holder.historyDescTv.setText(builder);
        	}
        }
    }

    /**
     * ExpandableListView中的基本ViewHolder
     * 
     */
    private class BaseViewHolder {
        /** 父view中id项 */
        protected TextView idTxt;
        /** 父view中联赛名称项 */
        protected TextView gameNameTxt;
        /** 父view中截止时间项 */
        protected TextView endTimeTxt;
        /** 点击展开/收起的区域 */
        protected LinearLayout layout;
        /** 展开项中的图片部分 */
        protected ImageView arrowImg;

        /** 展开项中对阵部分的赛事基本信息的填充(历史交战记录概述)*/
        protected TextView historyDescTv;
        /**
         * Initial odds cells for win, draw and lost, rewritten by matchAnalyzeUIinit on each bind.
         */
        protected TextView oddsSpWinTv;
        protected TextView oddsSpDrawTv;
        protected TextView oddsSpLostTv;
        /**
         * Live odds cells for host, vs and visit, also rewritten by matchAnalyzeUIinit on each
         * bind.
         */
        protected TextView oddsAnSpHostTv;
        protected TextView oddsAnSpVsTv;
        protected TextView oddsAnSpVisitTv;
        /** 展开项中"赛事分析"点击文字查看详情按钮 */
        protected TextView matchAnalyInfoTv;
        
        /** 展开项中"赛事分析"面板 */
        protected LinearLayout matchAnalyzeLayout;
        
    }

    /** 组viewHolder */
    private class GroupViewHolder {
        /**
         * Header text and the expand pointer of a group row.
         */
        private TextView nameTxt;
        private ImageView pointerImg;
    }

    /*************************************
     * 如下子视图Holder函数为不同玩法的具体写法 *
     ************************************/
    /**
     * 【总进球数】相关控件
     */
    private class TotalGoalViewHolder extends BaseViewHolder{
        /**
         * Team names, then eight cells for zero to seven total goals, each a tappable layout with
         * a name and an odds text; times[0] to times[7] fill them in that order.
         */
        private TextView vs1Txt;
        private TextView vs2Txt;
        private LinearLayout zeroLayout;
        private TextView zeroNameTxt;
        private TextView zeroTimesTxt;
        private LinearLayout oneLayout;
        private TextView oneNameTxt;
        private TextView oneTimesTxt;
        private LinearLayout twoLayout;
        private TextView twoNameTxt;
        private TextView twoTimesTxt;
        private LinearLayout threeLayout;
        private TextView threeNameTxt;
        private TextView threeTimesTxt;
        private LinearLayout fourLayout;
        private TextView fourNameTxt;
        private TextView fourTimesTxt;
        private LinearLayout fiveLayout;
        private TextView fiveNameTxt;
        private TextView fiveTimesTxt;
        private LinearLayout sixLayout;
        private TextView sixNameTxt;
        private TextView sixTimesTxt;
        private LinearLayout sevenLayout;
        private TextView sevenNameTxt;
        private TextView sevenTimesTxt;
        /**
         * Rank labels beside the team names, written only when both ranks exist.
         */
        private TextView hostOrderTv1;
        private TextView hostOrderTv2;
    }

    /**
     * 总进球数点击事件，负责处理各个子项的选择事件
     */
    private class TotalGoalOnclick implements OnClickListener {
        /** 标题文字部分 */
        private TextView nameTxt;
        /** 赔率部分 */
        private TextView timesTxt;
        /** 添加选中效果的list数据 */
        private List<TotalGoalEnum> list;
        /** 当前所选的事件 */
        private TotalGoalEnum enumInfo;

        /**
         * One listener per cell, holding the match's total-goal list, the cell's two texts and the
         * constant the cell stands for.
         */
        public TotalGoalOnclick(List<TotalGoalEnum> list, TextView nameTxt, TextView timesTxt, TotalGoalEnum enumInfo) {
            this.nameTxt = nameTxt;
            this.timesTxt = timesTxt;
            this.list = list;
            this.enumInfo = enumInfo;
        }

        @Override
        public void onClick(View view) {
            // Count before the tap; only a tap that gives this match its first pick can raise the
            // total of matches.
            int selectedChangShu = getSelectedChangShu();
            LinearLayout layout = (LinearLayout) view;
            // Removing a pick is always allowed and needs no count.
            if (list.contains(enumInfo)) {
                list.remove(enumInfo);
                setTotalGoalBtnBg(layout, nameTxt, timesTxt, false);
            } else {// 说明此时还没有选中当前项
                // Example: 15 matches are chosen and this match already holds TWO, so list.size()
                // is 1 and adding THREE goes through; with an empty list the same tap is refused
                // with a toast. Here the check happens before the add, so nothing has to be taken
                // back.
                if (list.size() == 0 && !checkMaxSelectedChangShu(selectedChangShu)) {
                    return;
                }
                list.add(enumInfo);
                setTotalGoalBtnBg(layout, nameTxt, timesTxt, true);
            }
            // Only reached after the list actually changed.
            mChangedListener.onCalculateChanged(mPlayType, danCount);
        }
    }

    /**
     * 【总进球数】具体实现
     * 
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     */
    private View getChildTotalGoalPlayTypeView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // The holder is kept under the sf_id_total_goal tag key, so rows from other modes are not
        // reused with it.
        TotalGoalViewHolder totalGoalHolder = null;
        if (convertView != null) {
            totalGoalHolder = (TotalGoalViewHolder) convertView.getTag(R.id.sf_id_total_goal);
        }
        if (convertView == null || totalGoalHolder == null) {
            totalGoalHolder = new TotalGoalViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_total_goal,null);
            totalGoalHolder.layout     = (LinearLayout) convertView.findViewById(R.id.total_item_layout);
            totalGoalHolder.arrowImg                 = (ImageView)    convertView.findViewById(R.id.total_item_arrows_ic);
            totalGoalHolder.matchAnalyzeLayout       = (LinearLayout) convertView.findViewById(R.id.item_match_analyze_layout);
            totalGoalHolder.matchAnalyInfoTv         = (TextView)     convertView.findViewById(R.id.match_analyze_info_tv);
            totalGoalHolder.idTxt                    = (TextView)     convertView.findViewById(R.id.total_goal_item_id);
            totalGoalHolder.gameNameTxt              = (TextView)     convertView.findViewById(R.id.total_goal_item_game_name);
            totalGoalHolder.endTimeTxt               = (TextView)     convertView.findViewById(R.id.total_goal_item_end_time);
            totalGoalHolder.vs1Txt                   = (TextView)     convertView.findViewById(R.id.total_goal_item_vs1_name);
            totalGoalHolder.vs2Txt                   = (TextView)     convertView.findViewById(R.id.total_goal_item_vs2_name);
            totalGoalHolder.zeroLayout = (LinearLayout) convertView.findViewById(R.id.total_goal_item_zero_layout);
            totalGoalHolder.zeroNameTxt = (TextView) convertView.findViewById(R.id.total_goal_item_zero_txt_name);
            totalGoalHolder.zeroTimesTxt = (TextView) convertView.findViewById(R.id.total_goal_item_zero_txt_times);
            totalGoalHolder.oneLayout = (LinearLayout) convertView.findViewById(R.id.total_goal_item_one_layout);
            totalGoalHolder.oneNameTxt = (TextView) convertView.findViewById(R.id.total_goal_item_one_txt_name);
            totalGoalHolder.oneTimesTxt = (TextView) convertView.findViewById(R.id.total_goal_item_one_txt_times);
            totalGoalHolder.twoLayout = (LinearLayout) convertView.findViewById(R.id.total_goal_item_two_layout);
            totalGoalHolder.twoNameTxt = (TextView) convertView.findViewById(R.id.total_goal_item_two_txt_name);
            totalGoalHolder.twoTimesTxt = (TextView) convertView.findViewById(R.id.total_goal_item_two_txt_times);
            totalGoalHolder.threeLayout = (LinearLayout) convertView.findViewById(R.id.total_goal_item_three_layout);
            totalGoalHolder.threeNameTxt = (TextView) convertView.findViewById(R.id.total_goal_item_three_txt_name);
            totalGoalHolder.threeTimesTxt = (TextView) convertView.findViewById(R.id.total_goal_item_three_txt_times);
            totalGoalHolder.fourLayout = (LinearLayout) convertView.findViewById(R.id.total_goal_item_four_layout);
            totalGoalHolder.fourNameTxt = (TextView) convertView.findViewById(R.id.total_goal_item_four_txt_name);
            totalGoalHolder.fourTimesTxt = (TextView) convertView.findViewById(R.id.total_goal_item_four_txt_times);
            totalGoalHolder.fiveLayout = (LinearLayout) convertView.findViewById(R.id.total_goal_item_five_layout);
            totalGoalHolder.fiveNameTxt = (TextView) convertView.findViewById(R.id.total_goal_item_five_txt_name);
            totalGoalHolder.fiveTimesTxt = (TextView) convertView.findViewById(R.id.total_goal_item_five_txt_times);
            totalGoalHolder.sixLayout = (LinearLayout) convertView.findViewById(R.id.total_goal_item_six_layout);
            totalGoalHolder.sixNameTxt = (TextView) convertView.findViewById(R.id.total_goal_item_six_txt_name);
            totalGoalHolder.sixTimesTxt = (TextView) convertView.findViewById(R.id.total_goal_item_six_txt_times);
            totalGoalHolder.sevenLayout = (LinearLayout) convertView.findViewById(R.id.total_goal_item_seven_layout);
            totalGoalHolder.sevenNameTxt = (TextView) convertView.findViewById(R.id.total_goal_item_seven_txt_name);
            totalGoalHolder.sevenTimesTxt = (TextView) convertView.findViewById(R.id.total_goal_item_seven_txt_times);
            totalGoalHolder.hostOrderTv1              = (TextView)     convertView.findViewById(R.id.hostOrderTv1);
            totalGoalHolder.hostOrderTv2              = (TextView)     convertView.findViewById(R.id.hostOrderTv2);
            convertView.setTag(R.id.sf_id_total_goal, totalGoalHolder);
        }

        // 获取当前项
        final SportFootballInfo info = getChild(groupPosition, childPosition);
        if (info != null) {
            // id部分
            totalGoalHolder.idTxt.setText(info.getTeamId());
            totalGoalHolder.gameNameTxt.setText(info.getLeague());
            totalGoalHolder.endTimeTxt.setText(info.getEndTimeStr());
            totalGoalHolder.vs1Txt.setText(info.getVs1Name());
            totalGoalHolder.vs2Txt.setText(info.getVs2Name());
            // getTotalGoalTimes must hold at least eight entries, read in order for zero to seven
            // goals.
            String[] times = info.getTotalGoalTimes();
            // 赔率
            totalGoalHolder.zeroTimesTxt.setText(times[0]);
            totalGoalHolder.oneTimesTxt.setText(times[1]);
            totalGoalHolder.twoTimesTxt.setText(times[2]);
            totalGoalHolder.threeTimesTxt.setText(times[3]);
            totalGoalHolder.fourTimesTxt.setText(times[4]);
            totalGoalHolder.fiveTimesTxt.setText(times[5]);
            totalGoalHolder.sixTimesTxt.setText(times[6]);
            totalGoalHolder.sevenTimesTxt.setText(times[7]);
            
            // Ranks are written only when both exist.
            if (null != info.getVs1Rank() && null != info.getVs2Rank()) {
            	totalGoalHolder.hostOrderTv1.setText("["+info.getVs1Rank()+"]");
            	totalGoalHolder.hostOrderTv1.setVisibility(View.VISIBLE);
            	totalGoalHolder.hostOrderTv2.setText("["+info.getVs2Rank()+"]");
            	totalGoalHolder.hostOrderTv2.setVisibility(View.VISIBLE);
            }

            // This one list drives the eight highlights and is handed to the eight listeners
            // below.
            List<TotalGoalEnum> list = info.getTotalGoalSelectedList();
            /** 根据选中项修改当前所选项背景 */
            boolean isZero = list.contains(TotalGoalEnum.ZERO);
            boolean isOne = list.contains(TotalGoalEnum.ONE);
            boolean isTwo = list.contains(TotalGoalEnum.TWO);
            boolean isThree = list.contains(TotalGoalEnum.THREE);
            boolean isFour = list.contains(TotalGoalEnum.FOUR);
            boolean isFive = list.contains(TotalGoalEnum.FIVE);
            boolean isSix = list.contains(TotalGoalEnum.SIX);
            boolean isSeven = list.contains(TotalGoalEnum.SEVEN);
            // Every cell's look is rewritten on each bind, which clears highlights left over from
            // a recycled row.
            setTotalGoalBtnBg(totalGoalHolder.zeroLayout, totalGoalHolder.zeroNameTxt, totalGoalHolder.zeroTimesTxt,
                    isZero);
            setTotalGoalBtnBg(totalGoalHolder.oneLayout, totalGoalHolder.oneNameTxt, totalGoalHolder.oneTimesTxt, isOne);
            setTotalGoalBtnBg(totalGoalHolder.twoLayout, totalGoalHolder.twoNameTxt, totalGoalHolder.twoTimesTxt, isTwo);
            setTotalGoalBtnBg(totalGoalHolder.threeLayout, totalGoalHolder.threeNameTxt, totalGoalHolder.threeTimesTxt, isThree);
            setTotalGoalBtnBg(totalGoalHolder.fourLayout, totalGoalHolder.fourNameTxt, totalGoalHolder.fourTimesTxt, isFour);
            setTotalGoalBtnBg(totalGoalHolder.fiveLayout, totalGoalHolder.fiveNameTxt, totalGoalHolder.fiveTimesTxt, isFive);
            setTotalGoalBtnBg(totalGoalHolder.sixLayout, totalGoalHolder.sixNameTxt, totalGoalHolder.sixTimesTxt, isSix);
            setTotalGoalBtnBg(totalGoalHolder.sevenLayout, totalGoalHolder.sevenNameTxt, totalGoalHolder.sevenTimesTxt,
                    isSeven);

            // New listeners on each bind tie every cell to this match's list and to its own
            // TotalGoalEnum constant.
            totalGoalHolder.zeroLayout.setOnClickListener(new TotalGoalOnclick(list, totalGoalHolder.zeroNameTxt,
                    totalGoalHolder.zeroTimesTxt, TotalGoalEnum.ZERO));
            totalGoalHolder.oneLayout.setOnClickListener(new TotalGoalOnclick(list, totalGoalHolder.oneNameTxt,
                    totalGoalHolder.oneTimesTxt, TotalGoalEnum.ONE));
            totalGoalHolder.twoLayout.setOnClickListener(new TotalGoalOnclick(list, totalGoalHolder.twoNameTxt,
                    totalGoalHolder.twoTimesTxt, TotalGoalEnum.TWO));
            totalGoalHolder.threeLayout.setOnClickListener(new TotalGoalOnclick(list, totalGoalHolder.threeNameTxt,
                    totalGoalHolder.threeTimesTxt, TotalGoalEnum.THREE));
            totalGoalHolder.fourLayout.setOnClickListener(new TotalGoalOnclick(list, totalGoalHolder.fourNameTxt,
                    totalGoalHolder.fourTimesTxt, TotalGoalEnum.FOUR));
            totalGoalHolder.fiveLayout.setOnClickListener(new TotalGoalOnclick(list, totalGoalHolder.fiveNameTxt,
                    totalGoalHolder.fiveTimesTxt, TotalGoalEnum.FIVE));
            totalGoalHolder.sixLayout.setOnClickListener(new TotalGoalOnclick(list, totalGoalHolder.sixNameTxt,
                    totalGoalHolder.sixTimesTxt, TotalGoalEnum.SIX));
            totalGoalHolder.sevenLayout.setOnClickListener(new TotalGoalOnclick(list, totalGoalHolder.sevenNameTxt,
                    totalGoalHolder.sevenTimesTxt, TotalGoalEnum.SEVEN));
          //赛事分析
            matchAnalyzeMethod(totalGoalHolder, groupPosition, childPosition);

            // 赔率数据填充
            matchAnalyzeUIinit(convertView, totalGoalHolder, info);
        }
        return convertView;
    }

    /*********************************
     * 以下为【半全场】相关的公共函数和私有类 *
     ********************************/
    /** 【半全场】相关控件 */
    private class HalfFullViewHolder extends BaseViewHolder{
        // 对阵双方名称
        private TextView vs1Txt;
        /**
         * Score rows use this holder too, with the same layout; choiceLayout is the tap area and
         * choiceTxt shows either the picks or a hint.
         */
        private TextView vs2Txt;
        // 半全场部分的点击 以及最终的选择
        private LinearLayout choiceLayout;
        private TextView choiceTxt;
        private TextView hostOrderTv1;
        private TextView hostOrderTv2;
    }

    /**
     * 【半全场】具体实现
     * 
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    private View getChildHalfFullPlayTypeView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        HalfFullViewHolder halfFullHolder = null;
        if (convertView != null) {
            // Tagged under sf_id_half_full; score rows share the layout but use sf_id_score, so
            // neither mode takes the other's holder.
            halfFullHolder = (HalfFullViewHolder) convertView.getTag(R.id.sf_id_half_full);
        }
        if (convertView == null || halfFullHolder == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_half_full, null);
            halfFullHolder = new HalfFullViewHolder();
            halfFullHolder.layout     = (LinearLayout) convertView.findViewById(R.id.half_full_item_layout);
            halfFullHolder.arrowImg                 = (ImageView)    convertView.findViewById(R.id.half_full_item_arrows_ic);
            halfFullHolder.matchAnalyzeLayout       = (LinearLayout) convertView.findViewById(R.id.item_match_analyze_layout);
            halfFullHolder.matchAnalyInfoTv         = (TextView)     convertView.findViewById(R.id.match_analyze_info_tv);
            halfFullHolder.idTxt = (TextView) convertView.findViewById(R.id.half_full_item_id);
            halfFullHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.half_full_item_game_name);
            halfFullHolder.endTimeTxt = (TextView) convertView.findViewById(R.id.half_full_item_end_time);
            halfFullHolder.vs1Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs1_name);
            halfFullHolder.vs2Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs2_name);
            halfFullHolder.choiceLayout = (LinearLayout) convertView.findViewById(R.id.half_full_item_choice_layout);
            halfFullHolder.choiceTxt = (TextView) convertView.findViewById(R.id.half_full_item_choice_txt);
            halfFullHolder.hostOrderTv1              = (TextView)     convertView.findViewById(R.id.hostOrderTv1);
            halfFullHolder.hostOrderTv2              = (TextView)     convertView.findViewById(R.id.hostOrderTv2);
            convertView.setTag(R.id.sf_id_half_full, halfFullHolder);
        }

        // 获取当前项
        final SportFootballInfo info = getChild(groupPosition, childPosition);
        if (info != null) {
            // id部分
            halfFullHolder.idTxt.setText(info.getTeamId());
            halfFullHolder.gameNameTxt.setText(info.getLeague());
            halfFullHolder.endTimeTxt.setText(info.getEndTimeStr());
            halfFullHolder.vs1Txt.setText(info.getVs1Name());
            halfFullHolder.vs2Txt.setText(info.getVs2Name());
            
            // Rank labels are written only when both ranks exist, as in the other row builders.
            if (null != info.getVs1Rank() && null != info.getVs2Rank()) {
            	halfFullHolder.hostOrderTv1.setText("["+info.getVs1Rank()+"]");
            	halfFullHolder.hostOrderTv1.setVisibility(View.VISIBLE);
            	halfFullHolder.hostOrderTv2.setText("["+info.getVs2Rank()+"]");
            	halfFullHolder.hostOrderTv2.setVisibility(View.VISIBLE);
            }
            
            // Final so the click listener below can check at tap time whether this match already
            // holds picks.
            final List<HalfFullWinEnum> selectedList = info.getHalfFullSelectedList();
            /** 根据已选项信息处理页面显示，根据对应的选项进行回显 */
            if (selectedList.size() > 0) {
                // Pick names are joined with a space and the last space is dropped. Example: picks
                // named A and B build "A B " and end as "A B".
                StringBuilder builder = new StringBuilder();
                for (HalfFullWinEnum halfFully : selectedList) {
                    builder.append(halfFully.getName());
                    builder.append(" ");
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                halfFullHolder.choiceTxt.setText(builder.toString());
                halfFullHolder.choiceTxt.setTextColor(this.mActivity.getResources().getColor(R.color.white));
                // With picks the block uses the selected drawable and white text; without picks it
                // shows the tap hint in yellow on the normal drawable.
                halfFullHolder.choiceLayout.setBackgroundResource(R.drawable.sport_football_result_item_selected);
            } else {
                // 当前没有选择结果，显示点击展开的提示
                halfFullHolder.choiceTxt.setText(R.string.jczq_choice_half_full_click_expand);
                halfFullHolder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.yellow_sport_football_win));
                halfFullHolder.choiceLayout.setBackgroundResource(R.drawable.sport_football_result_item_normal);
            }

            halfFullHolder.choiceLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A match without picks may not open the dialog once 15 matches are chosen; a
                    // match that already holds picks can always reopen it to change them.
                    if (selectedList.size() == 0 && getSelectedChangShu() >= 15) {
                        ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                        return;
                    }
                    // 调转到半全场选项
                    Intent halfFullIntent = new Intent(mActivity, SfDialogChoiceHalfFullActivity.class);
                    // The dialog gets the match id, both team names, the half-full odds and the
                    // current picks, and is started with request code 100; the score and mixed
                    // dialogs in this adapter use 101 and 102.
                    halfFullIntent.putExtra("id", info.getId());
                    halfFullIntent.putExtra("vs1Name", info.getVs1Name());
                    halfFullIntent.putExtra("vs2Name", info.getVs2Name());
                    halfFullIntent.putExtra("times", info.getHalfFullTimes());
                    halfFullIntent.putExtra("selectedData", info.getHalfFullSelectedList());
                    mActivity.startActivityForResult(halfFullIntent, 100);
                }
            });
            //赛事分析
            matchAnalyzeMethod(halfFullHolder, groupPosition, childPosition);
            // 赔率数据填充
            matchAnalyzeUIinit(convertView, halfFullHolder, info);
        }
        return convertView;
    }

    /*********************************
     * 以下为【比分】相关的公共函数和私有类 *
     ********************************/
    /**
     * 【比分】具体实现
     * 
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    private View getChildScorePlayTypeView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // Score rows inflate the half-full layout into a HalfFullViewHolder but tag it under
        // sf_id_score.
        HalfFullViewHolder scoreHolder = null;
        if (convertView != null) {
            scoreHolder = (HalfFullViewHolder) convertView.getTag(R.id.sf_id_score);
        }
        if (convertView == null || scoreHolder == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_half_full,null);
            scoreHolder = new HalfFullViewHolder();
            scoreHolder.layout     = (LinearLayout) convertView.findViewById(R.id.half_full_item_layout);
            scoreHolder.arrowImg                 = (ImageView)    convertView.findViewById(R.id.half_full_item_arrows_ic);
            scoreHolder.matchAnalyzeLayout       = (LinearLayout) convertView.findViewById(R.id.item_match_analyze_layout);
            scoreHolder.matchAnalyInfoTv         = (TextView)     convertView.findViewById(R.id.match_analyze_info_tv);
            scoreHolder.idTxt = (TextView) convertView.findViewById(R.id.half_full_item_id);
            scoreHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.half_full_item_game_name);
            scoreHolder.endTimeTxt = (TextView) convertView.findViewById(R.id.half_full_item_end_time);
            scoreHolder.vs1Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs1_name);
            scoreHolder.vs2Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs2_name);
            scoreHolder.choiceLayout = (LinearLayout) convertView.findViewById(R.id.half_full_item_choice_layout);
            scoreHolder.choiceTxt = (TextView) convertView.findViewById(R.id.half_full_item_choice_txt);
            scoreHolder.hostOrderTv1              = (TextView)     convertView.findViewById(R.id.hostOrderTv1);
            scoreHolder.hostOrderTv2              = (TextView)     convertView.findViewById(R.id.hostOrderTv2);
            convertView.setTag(R.id.sf_id_score, scoreHolder);
        }

        // 获取当前项
        final SportFootballInfo info = getChild(groupPosition, childPosition);
        if (info != null) {
            // id部分
            scoreHolder.idTxt.setText(info.getTeamId());
            scoreHolder.gameNameTxt.setText(info.getLeague());
            scoreHolder.endTimeTxt.setText(info.getEndTimeStr());
            scoreHolder.vs1Txt.setText(info.getVs1Name());
            scoreHolder.vs2Txt.setText(info.getVs2Name());
            
            if (null != info.getVs1Rank() && null != info.getVs2Rank()) {
            	scoreHolder.hostOrderTv1.setText("["+info.getVs1Rank()+"]");
            	scoreHolder.hostOrderTv1.setVisibility(View.VISIBLE);
            	scoreHolder.hostOrderTv2.setText("["+info.getVs2Rank()+"]");
            	scoreHolder.hostOrderTv2.setVisibility(View.VISIBLE);
            }

            final List<ScoreEnum> selectedList = info.getScoreSelectedList();
            if (selectedList.size() > 0) {
                // Pick names are joined with "; " and the final two characters removed. Example:
                // picks A and B build "A; B; " and end as "A; B".
                StringBuilder builder = new StringBuilder();
                for (ScoreEnum score : selectedList) {
                    builder.append(score.getName());
                    builder.append("; ");
                }
                if (builder.length() > 0) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                scoreHolder.choiceTxt.setText(builder.toString());
                // Same look rules as the half-full row: selected drawable with white text when
                // picks exist, otherwise the score hint.
                scoreHolder.choiceTxt.setTextColor(this.mActivity.getResources().getColor(R.color.white));
                scoreHolder.choiceLayout.setBackgroundResource(R.drawable.sport_football_result_item_selected);
            } else {
                // 当前没有选择结果，显示点击展开的提示
                scoreHolder.choiceTxt.setText(R.string.jczq_choice_score_click_expand);
                scoreHolder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.yellow_sport_football_win));
                scoreHolder.choiceLayout.setBackgroundResource(R.drawable.sport_football_result_item_normal);
            }

            scoreHolder.choiceLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 当前选中项为0，并且所选场次已经达到最大值
                    if (selectedList.size() == 0 && getSelectedChangShu() >= 15) {
                        ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                        return;
                    }
                    // 调转到比分选项
                    Intent scoreIntent = new Intent(mActivity, SfDialogChoiceScoreActivity.class);
                    // Same extras as the half-full dialog but with the score odds, started with
                    // request code 101.
                    scoreIntent.putExtra("id", info.getId());
                    scoreIntent.putExtra("vs1Name", info.getVs1Name());
                    scoreIntent.putExtra("vs2Name", info.getVs2Name());
                    scoreIntent.putExtra("times", info.getScoreTimes());
                    scoreIntent.putExtra("selectedData", info.getScoreSelectedList());
                    mActivity.startActivityForResult(scoreIntent, 101);
                }
            });
          //赛事分析
            matchAnalyzeMethod(scoreHolder, groupPosition, childPosition);
            // 赔率数据填充
            matchAnalyzeUIinit(convertView, scoreHolder, info);
        }
        return convertView;
    }

    /*****************************************
     * 以下为【混投/单选】相关的公共函数和私有类 *
     ****************************************/
    /**
     * 【混投】控件
     * 
     */
    private class MixtureViewHolder extends BaseViewHolder{
        /** 队伍名称项 */
        public LinearLayout teamPnl;
        /**
         * Rank label of the host team; hostOrderTv2 holds the guest's.
         */
        public TextView hostOrderTv1;
        /** 主队名称 */
        public TextView hostTv;
        /** 盘口大小 */
        public TextView pankouTv;
        /** 客队名称 */
        public TextView guestTv;
        
        public TextView hostOrderTv2;
        public TextView pankouTv2;

        /**
         * f-prefixed cells are the plain win, flat and lose picks bound to the plain list;
         * r-prefixed cells below are the let-ball ones bound to the let-ball list. Each has a
         * panel, a name text and an odds text.
         */
        public LinearLayout fspnl;
        public TextView fstv;
        public TextView fsPltv;

        public LinearLayout fppnl;
        public TextView fptv;
        public TextView fpPltv;

        public LinearLayout ffpnl;
        public TextView fftv;
        public TextView ffPltv;
        public TextView noSale1;

        public LinearLayout rspnl;
        public TextView rstv;
        public TextView rsPltv;

        public LinearLayout rppnl;
        public TextView rptv;
        public TextView rpPltv;

        public LinearLayout rfpnl;
        public TextView rftv;
        public TextView rfPltv;
        public TextView noSale2;

        /**
         * openPnl opens the full mixed dialog and is highlighted when score, half-full or
         * total-goal picks exist.
         */
        public LinearLayout openPnl;
        public TextView opentv;
    }

    /**
     * 【混投】具体实现
     * 
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    private View getChildSpTypeView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        MixtureViewHolder mixHolder = null;
        if (convertView != null) {
            // Held under sf_id_mix; the single mode uses the same layout under sf_id_single, so
            // rows are never shared between the two modes.
            mixHolder = (MixtureViewHolder) convertView.getTag(R.id.sf_id_mix);
        }
        if (convertView == null || mixHolder == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_mix, null);
            mixHolder = new MixtureViewHolder();
            mixHolder.layout     = (LinearLayout) convertView.findViewById(R.id.sf_item_left_layout);
            mixHolder.arrowImg                 = (ImageView)    convertView.findViewById(R.id.half_full_item_pointer_img);
            mixHolder.matchAnalyzeLayout       = (LinearLayout) convertView.findViewById(R.id.item_match_analyze_layout);
            mixHolder.matchAnalyInfoTv         = (TextView)     convertView.findViewById(R.id.match_analyze_info_tv);
            mixHolder.idTxt = (TextView) convertView.findViewById(R.id.half_full_item_id);
            mixHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.half_full_item_game_name);
            mixHolder.endTimeTxt = (TextView) convertView.findViewById(R.id.half_full_item_end_time);
            mixHolder.teamPnl=(LinearLayout)  convertView.findViewById(R.id.teamPnl);
            mixHolder.hostOrderTv1        = (TextView) convertView.findViewById(R.id.hostOrderTv1);
            mixHolder.hostTv        = (TextView) convertView.findViewById(R.id.hostTv);
            mixHolder.pankouTv        = (TextView) convertView.findViewById(R.id.pankouTv);
            mixHolder.guestTv      = (TextView) convertView.findViewById(R.id.guestTv);
            mixHolder.hostOrderTv2        = (TextView) convertView.findViewById(R.id.hostOrderTv2);
            mixHolder.pankouTv2        = (TextView) convertView.findViewById(R.id.pankouTv2);

            mixHolder.fspnl = (LinearLayout) convertView.findViewById(R.id.fspnl);
            mixHolder.fstv = (TextView) convertView.findViewById(R.id.fstv);
            mixHolder.fsPltv = (TextView) convertView.findViewById(R.id.fsPltv);

            mixHolder.fppnl = (LinearLayout) convertView.findViewById(R.id.fppnl);
            mixHolder.fptv = (TextView) convertView.findViewById(R.id.fptv);
            mixHolder.fpPltv = (TextView) convertView.findViewById(R.id.fpPltv);

            mixHolder.ffpnl = (LinearLayout) convertView.findViewById(R.id.ffpnl);
            mixHolder.fftv = (TextView) convertView.findViewById(R.id.fftv);
            mixHolder.ffPltv = (TextView) convertView.findViewById(R.id.ffPltv);
            mixHolder.noSale1 = (TextView) convertView.findViewById(R.id.noSale1);

            mixHolder.rspnl = (LinearLayout) convertView.findViewById(R.id.rspnl);
            mixHolder.rstv = (TextView) convertView.findViewById(R.id.rstv);
            mixHolder.rsPltv = (TextView) convertView.findViewById(R.id.rsPltv);

            mixHolder.rppnl = (LinearLayout) convertView.findViewById(R.id.rppnl);
            mixHolder.rptv = (TextView) convertView.findViewById(R.id.rptv);
            mixHolder.rpPltv = (TextView) convertView.findViewById(R.id.rpPltv);

            mixHolder.rfpnl = (LinearLayout) convertView.findViewById(R.id.rfpnl);
            mixHolder.rftv = (TextView) convertView.findViewById(R.id.rftv);
            mixHolder.rfPltv = (TextView) convertView.findViewById(R.id.rfPltv);
            mixHolder.noSale2 = (TextView) convertView.findViewById(R.id.noSale2);

            mixHolder.openPnl = (LinearLayout) convertView.findViewById(R.id.openPnl);
            mixHolder.opentv = (TextView) convertView.findViewById(R.id.opentv);
            convertView.setTag(R.id.sf_id_mix, mixHolder);
        }

        // 获取当前项
        final SportFootballInfo info = getChild(groupPosition, childPosition);
        if (info != null) {
            // id部分
            mixHolder.idTxt.setText(info.getTeamId());
            mixHolder.gameNameTxt.setText(info.getLeague());
            mixHolder.endTimeTxt.setText(info.getEndTimeStr());
            mixHolder.hostTv.setText(info.getVs1Name());
            mixHolder.guestTv.setText(info.getVs2Name());

            if (null != info.getVs1Rank() && null != info.getVs2Rank()) {
            	mixHolder.hostOrderTv1.setText("["+info.getVs1Rank()+"]");
            	mixHolder.hostOrderTv1.setVisibility(View.VISIBLE);
            	mixHolder.hostOrderTv2.setText("["+info.getVs2Rank()+"]");
            	mixHolder.hostOrderTv2.setVisibility(View.VISIBLE);
            }
            // Only a nonzero let point is written into pankouTv: a positive one gets "+" in front
            // and the red_my_username color, a negative one the green_awards_sf_lose_txt color.
            double letPoint = info.getLetPoint();
            String letPointStr = StringUtil.formatDouble("#0", letPoint);
            if (letPoint > 0) {
                letPointStr = "+" + letPointStr;
                mixHolder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.red_my_username));
                mixHolder.pankouTv.setText(letPointStr);
                mixHolder.pankouTv.setVisibility(View.VISIBLE);
            } else if (letPoint < 0) {
                mixHolder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.green_awards_sf_lose_txt));
                mixHolder.pankouTv.setText(letPointStr);
                mixHolder.pankouTv.setVisibility(View.VISIBLE);
            }
            
            // Both odds arrays are read at indexes 0 to 2, in the order win, flat, lose.
            String[] wflTimes = info.getWflTimes();
            String[] rqWflTimes = info.getRqWflTimes();

            mixHolder.fsPltv.setText(wflTimes[0]);
            mixHolder.fpPltv.setText(wflTimes[1]);
            mixHolder.ffPltv.setText(wflTimes[2]);

            mixHolder.rsPltv.setText(rqWflTimes[0]);
            mixHolder.rpPltv.setText(rqWflTimes[1]);
            mixHolder.rfPltv.setText(rqWflTimes[2]);

            List<WinFlatLoseEnum> list = info.getWflSelectedList();
            boolean isRealWin = list.contains(WinFlatLoseEnum.WIN);
            boolean isFlat = list.contains(WinFlatLoseEnum.FLAT);
            boolean isLost = list.contains(WinFlatLoseEnum.LOSE);

            // Let-ball picks live in a list apart from the plain ones, so one match can hold a
            // plain WIN and a let-ball LOSE at the same time.
            List<WinFlatLoseEnum> rqList = info.getRqWflSelectedList();
            boolean rqrealwin = rqList.contains(WinFlatLoseEnum.WIN);
            boolean rqflat = rqList.contains(WinFlatLoseEnum.FLAT);
            boolean rqlost = rqList.contains(WinFlatLoseEnum.LOSE);

            // The open panel reflects only the three kinds that are picked in the dialog; plain
            // and let-ball picks already show on their own cells.
            if ((info.getScoreSelectedList() != null && info.getScoreSelectedList().size() > 0)
                    || (info.getHalfFullSelectedList() != null && info.getHalfFullSelectedList().size() > 0)
                    || (info.getTotalGoalSelectedList() != null && info.getTotalGoalSelectedList().size() > 0)) {
                mixHolder.openPnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.opentv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.openPnl.setBackgroundResource(R.drawable.jcbetbg_selector);
                mixHolder.opentv.setTextColor(mActivity.getResources().getColor(R.color.black));
            }

            // Each of the six cells is redrawn from the lists on every bind to clear state left by
            // a recycled row.
            if (isRealWin) {
                mixHolder.fspnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.fstv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.fsPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.fspnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.fstv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.fsPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (isFlat) {
                mixHolder.fppnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.fptv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.fpPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.fppnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.fptv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.fpPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (isLost) {
                mixHolder.ffpnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.fftv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.ffPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.ffpnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.fftv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.ffPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }

            if (rqrealwin) {
                mixHolder.rspnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.rstv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.rsPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.rspnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.rstv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.rsPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (rqflat) {
                mixHolder.rppnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.rptv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.rpPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.rppnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.rptv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.rpPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (rqlost) {
                mixHolder.rfpnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.rftv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.rfPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.rfpnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.rftv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.rfPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }

            // Both sets of cells use WinFlatLoseOnclick; under 602 getSelectedChangShu counts a
            // match once if any list is non-empty, so a let-ball pick on a match that already has
            // a plain pick never counts as a new match.
            mixHolder.fspnl.setOnClickListener(new WinFlatLoseOnclick(list, WinFlatLoseEnum.WIN, mixHolder.fstv,
                    mixHolder.fsPltv));
            mixHolder.fppnl.setOnClickListener(new WinFlatLoseOnclick(list, WinFlatLoseEnum.FLAT, mixHolder.fptv,
                    mixHolder.fpPltv));
            mixHolder.ffpnl.setOnClickListener(new WinFlatLoseOnclick(list, WinFlatLoseEnum.LOSE, mixHolder.fftv,
                    mixHolder.ffPltv));

            // The let-ball cells get rqList, so their taps edit only the let-ball picks.
            mixHolder.rspnl.setOnClickListener(new WinFlatLoseOnclick(rqList, WinFlatLoseEnum.WIN, mixHolder.rstv,
                    mixHolder.rsPltv));
            mixHolder.rppnl.setOnClickListener(new WinFlatLoseOnclick(rqList, WinFlatLoseEnum.FLAT, mixHolder.rptv,
                    mixHolder.rpPltv));
            mixHolder.rfpnl.setOnClickListener(new WinFlatLoseOnclick(rqList, WinFlatLoseEnum.LOSE, mixHolder.rftv,
                    mixHolder.rfPltv));

            // These are the lists read above, kept final so the open-panel listener can sum them
            // at tap time.
            final List<WinFlatLoseEnum> wflSelectedList = info.getWflSelectedList();
            final List<WinFlatLoseEnum> rqWflSelectedList = info.getRqWflSelectedList();
            final List<TotalGoalEnum> totalGoalSelectedList = info.getTotalGoalSelectedList();
            final List<ScoreEnum> scoreSelectedList = info.getScoreSelectedList();
            final List<HalfFullWinEnum> halfFullSelectedList = info.getHalfFullSelectedList();

            // len is the sum of all five lists at bind time. The open-panel click sums the lists
            // again to tell whether this match is new before the limit of 15 is checked.
            final int len = wflSelectedList.size() + rqWflSelectedList.size() + totalGoalSelectedList.size()
                    + scoreSelectedList.size() + halfFullSelectedList.size();
            if (len > 0) {
                // Names are gathered in the order plain, let-ball with a 让球 prefix, total goal,
                // score, half-full, each followed by a space, and the builder is then passed with
                // a space to StringUtil.deleteEndStringForStringBuilder.
                StringBuilder builder = new StringBuilder();
                for (WinFlatLoseEnum win : wflSelectedList) {
                    builder.append(win.getName());
                    builder.append(" ");
                }
                for (WinFlatLoseEnum win : rqWflSelectedList) {
                    builder.append("让球");
                    builder.append(win.getName());
                    builder.append(" ");
                }
                for (TotalGoalEnum total : totalGoalSelectedList) {
                    builder.append(total.getName());
                    builder.append(" ");
                }
                for (ScoreEnum score : scoreSelectedList) {
                    builder.append(score.getName());
                    builder.append(" ");
                }
                for (HalfFullWinEnum halfFull : halfFullSelectedList) {
                    builder.append(halfFull.getName());
                    builder.append(" ");
                }
                StringUtil.deleteEndStringForStringBuilder(builder, " ");
            }

            mixHolder.openPnl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: 15 matches are chosen and this match holds only a plain WIN, so the
                    // sum is 1 and the dialog opens; with all five lists empty the toast is shown
                    // instead.
                    if (wflSelectedList.size() + rqWflSelectedList.size() + totalGoalSelectedList.size()
                            + scoreSelectedList.size() + halfFullSelectedList.size() == 0 && getSelectedChangShu() >= 15) {
                        ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                        return;
                    }
                    // The sign is worked out again here so the dialog receives the let point with
                    // "+" in front of positive values, as the row shows it.
                    double letPoint = info.getLetPoint();
                    String letPointStr = StringUtil.formatDouble("#0", letPoint);
                    if (letPoint > 0) {
                        letPointStr = "+" + letPointStr;
                    }
                    // All five odds arrays and all five pick lists go to DialogChoiceMixActivity,
                    // started with request code 102.
                    Intent mixIntent = new Intent(mActivity, DialogChoiceMixActivity.class);
                    mixIntent.putExtra("id", info.getId());
                    mixIntent.putExtra("vs1Name", info.getVs1Name());
                    mixIntent.putExtra("vs2Name", info.getVs2Name());
                    mixIntent.putExtra("letPoint", letPointStr);
                    mixIntent.putExtra("wflTimes", info.getWflTimes());
                    mixIntent.putExtra("wflRqTimes", info.getRqWflTimes());
                    mixIntent.putExtra("scoreTimes", info.getScoreTimes());
                    mixIntent.putExtra("totalGoalTimes", info.getTotalGoalTimes());
                    mixIntent.putExtra("halfFullTimes", info.getHalfFullTimes());
                    mixIntent.putExtra("selectedDataWfl", info.getWflSelectedList());
                    mixIntent.putExtra("selectedDataWflRq", info.getRqWflSelectedList());
                    mixIntent.putExtra("selectedDataScore", info.getScoreSelectedList());
                    mixIntent.putExtra("selectedDatatotalGoal", info.getTotalGoalSelectedList());
                    mixIntent.putExtra("selectedDataHalfFull", info.getHalfFullSelectedList());
                    mActivity.startActivityForResult(mixIntent, 102);
                }
            });
          //赛事分析
            matchAnalyzeMethod(mixHolder, groupPosition, childPosition);
            // 赔率数据填充
            matchAnalyzeUIinit(convertView, mixHolder, info);
        }
        return convertView;
    }

    /*****************************************
     * 以下为【单选】相关的公共函数和私有类 *
     ****************************************/
    /**
     * 【单选】具体实现
     * 
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    private View getChildSfSingleTypeView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        MixtureViewHolder mixHolder = null;
        if (convertView != null) {
            // Single mode builds the same row from the same layout as the mixed mode, but under
            // the sf_id_single key.
            mixHolder = (MixtureViewHolder) convertView.getTag(R.id.sf_id_single);
        }
        if (convertView == null || mixHolder == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_mix, null);
            mixHolder = new MixtureViewHolder();
            mixHolder.layout     = (LinearLayout) convertView.findViewById(R.id.sf_item_left_layout);
            mixHolder.arrowImg                 = (ImageView)    convertView.findViewById(R.id.half_full_item_pointer_img);
            mixHolder.matchAnalyzeLayout       = (LinearLayout) convertView.findViewById(R.id.item_match_analyze_layout);
            mixHolder.matchAnalyInfoTv         = (TextView)     convertView.findViewById(R.id.match_analyze_info_tv);
            mixHolder.idTxt = (TextView) convertView.findViewById(R.id.half_full_item_id);
            mixHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.half_full_item_game_name);
            mixHolder.endTimeTxt = (TextView) convertView.findViewById(R.id.half_full_item_end_time);
            mixHolder.teamPnl=(LinearLayout)  convertView.findViewById(R.id.teamPnl);
            mixHolder.hostOrderTv1        = (TextView) convertView.findViewById(R.id.hostOrderTv1);
            mixHolder.hostTv        = (TextView) convertView.findViewById(R.id.hostTv);
            mixHolder.pankouTv        = (TextView) convertView.findViewById(R.id.pankouTv);
            mixHolder.guestTv      = (TextView) convertView.findViewById(R.id.guestTv);
            mixHolder.hostOrderTv2        = (TextView) convertView.findViewById(R.id.hostOrderTv2);
            mixHolder.pankouTv2        = (TextView) convertView.findViewById(R.id.pankouTv2);

            mixHolder.fspnl = (LinearLayout) convertView.findViewById(R.id.fspnl);
            mixHolder.fstv = (TextView) convertView.findViewById(R.id.fstv);
            mixHolder.fsPltv = (TextView) convertView.findViewById(R.id.fsPltv);

            mixHolder.fppnl = (LinearLayout) convertView.findViewById(R.id.fppnl);
            mixHolder.fptv = (TextView) convertView.findViewById(R.id.fptv);
            mixHolder.fpPltv = (TextView) convertView.findViewById(R.id.fpPltv);

            mixHolder.ffpnl = (LinearLayout) convertView.findViewById(R.id.ffpnl);
            mixHolder.fftv = (TextView) convertView.findViewById(R.id.fftv);
            mixHolder.ffPltv = (TextView) convertView.findViewById(R.id.ffPltv);
            mixHolder.noSale1 = (TextView) convertView.findViewById(R.id.noSale1);

            mixHolder.rspnl = (LinearLayout) convertView.findViewById(R.id.rspnl);
            mixHolder.rstv = (TextView) convertView.findViewById(R.id.rstv);
            mixHolder.rsPltv = (TextView) convertView.findViewById(R.id.rsPltv);

            mixHolder.rppnl = (LinearLayout) convertView.findViewById(R.id.rppnl);
            mixHolder.rptv = (TextView) convertView.findViewById(R.id.rptv);
            mixHolder.rpPltv = (TextView) convertView.findViewById(R.id.rpPltv);

            mixHolder.rfpnl = (LinearLayout) convertView.findViewById(R.id.rfpnl);
            mixHolder.rftv = (TextView) convertView.findViewById(R.id.rftv);
            mixHolder.rfPltv = (TextView) convertView.findViewById(R.id.rfPltv);
            mixHolder.noSale2 = (TextView) convertView.findViewById(R.id.noSale2);

            mixHolder.openPnl = (LinearLayout) convertView.findViewById(R.id.openPnl);
            mixHolder.opentv = (TextView) convertView.findViewById(R.id.opentv);
            convertView.setTag(R.id.sf_id_single, mixHolder);
        }

        // 获取当前项
        final SportFootballInfo info = getChild(groupPosition, childPosition);
        if (info != null) {
            // id部分
            mixHolder.idTxt.setText(info.getTeamId());
            mixHolder.gameNameTxt.setText(info.getLeague());
            mixHolder.endTimeTxt.setText(info.getEndTimeStr());
            mixHolder.hostTv.setText(info.getVs1Name());
            mixHolder.guestTv.setText(info.getVs2Name());

            if (null != info.getVs1Rank() && null != info.getVs2Rank()) {
            	mixHolder.hostOrderTv1.setText("["+info.getVs1Rank()+"]");
            	mixHolder.hostOrderTv1.setVisibility(View.VISIBLE);
            	mixHolder.hostOrderTv2.setText("["+info.getVs2Rank()+"]");
            	mixHolder.hostOrderTv2.setVisibility(View.VISIBLE);
            }
            // Let point display follows the mixed row: only nonzero values are written, positive
            // ones with "+".
            double letPoint = info.getLetPoint();
            String letPointStr = StringUtil.formatDouble("#0", letPoint);
            if (letPoint > 0) {
                letPointStr = "+" + letPointStr;
                mixHolder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.red_my_username));
                mixHolder.pankouTv.setText(letPointStr);
                mixHolder.pankouTv.setVisibility(View.VISIBLE);
            } else if (letPoint < 0) {
                mixHolder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.green_awards_sf_lose_txt));
                mixHolder.pankouTv.setText(letPointStr);
                mixHolder.pankouTv.setVisibility(View.VISIBLE);
            }
            
            // Odds arrays are again read at indexes 0 to 2 for win, flat and lose.
            String[] wflTimes = info.getWflTimes();
            String[] rqWflTimes = info.getRqWflTimes();

            mixHolder.fsPltv.setText(wflTimes[0]);
            mixHolder.fpPltv.setText(wflTimes[1]);
            mixHolder.ffPltv.setText(wflTimes[2]);

            mixHolder.rsPltv.setText(rqWflTimes[0]);
            mixHolder.rpPltv.setText(rqWflTimes[1]);
            mixHolder.rfPltv.setText(rqWflTimes[2]);

            List<WinFlatLoseEnum> list = info.getWflSelectedList();
            boolean isRealWin = list.contains(WinFlatLoseEnum.WIN);
            boolean isFlat = list.contains(WinFlatLoseEnum.FLAT);
            boolean isLost = list.contains(WinFlatLoseEnum.LOSE);

            // The let-ball list is separate from the plain list here too, and each has its own
            // three cells.
            List<WinFlatLoseEnum> rqList = info.getRqWflSelectedList();
            boolean rqrealwin = rqList.contains(WinFlatLoseEnum.WIN);
            boolean rqflat = rqList.contains(WinFlatLoseEnum.FLAT);
            boolean rqlost = rqList.contains(WinFlatLoseEnum.LOSE);

            // As in the mixed row, the open panel lights up only for score, half-full or
            // total-goal picks.
            if ((info.getScoreSelectedList() != null && info.getScoreSelectedList().size() > 0)
                    || (info.getHalfFullSelectedList() != null && info.getHalfFullSelectedList().size() > 0)
                    || (info.getTotalGoalSelectedList() != null && info.getTotalGoalSelectedList().size() > 0)) {
                mixHolder.openPnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.opentv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.openPnl.setBackgroundResource(R.drawable.jcbetbg_selector);
                mixHolder.opentv.setTextColor(mActivity.getResources().getColor(R.color.black));
            }

            // All six cells are redrawn from the two lists on each bind.
            if (isRealWin) {
                mixHolder.fspnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.fstv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.fsPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.fspnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.fstv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.fsPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (isFlat) {
                mixHolder.fppnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.fptv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.fpPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.fppnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.fptv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.fpPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (isLost) {
                mixHolder.ffpnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.fftv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.ffPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.ffpnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.fftv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.ffPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }

            if (rqrealwin) {
                mixHolder.rspnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.rstv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.rsPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.rspnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.rstv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.rsPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (rqflat) {
                mixHolder.rppnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.rptv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.rpPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.rppnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.rptv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.rpPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }
            if (rqlost) {
                mixHolder.rfpnl.setBackgroundResource(R.drawable.jcbetbg_hover);
                mixHolder.rftv.setTextColor(mActivity.getResources().getColor(R.color.white));
                mixHolder.rfPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                mixHolder.rfpnl.setBackgroundResource(R.drawable.jcbetbg);
                mixHolder.rftv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mixHolder.rfPltv.setTextColor(mActivity.getResources().getColor(R.color.gray));
            }

            // Plain cells toggle the plain list; under 609 the count treats any non-empty list as
            // a chosen match, as in 602.
            mixHolder.fspnl.setOnClickListener(new WinFlatLoseOnclick(list, WinFlatLoseEnum.WIN, mixHolder.fstv,
                    mixHolder.fsPltv));
            mixHolder.fppnl.setOnClickListener(new WinFlatLoseOnclick(list, WinFlatLoseEnum.FLAT, mixHolder.fptv,
                    mixHolder.fpPltv));
            mixHolder.ffpnl.setOnClickListener(new WinFlatLoseOnclick(list, WinFlatLoseEnum.LOSE, mixHolder.fftv,
                    mixHolder.ffPltv));

            // Let-ball cells toggle rqList through the same listener type.
            mixHolder.rspnl.setOnClickListener(new WinFlatLoseOnclick(rqList, WinFlatLoseEnum.WIN, mixHolder.rstv,
                    mixHolder.rsPltv));
            mixHolder.rppnl.setOnClickListener(new WinFlatLoseOnclick(rqList, WinFlatLoseEnum.FLAT, mixHolder.rptv,
                    mixHolder.rpPltv));
            mixHolder.rfpnl.setOnClickListener(new WinFlatLoseOnclick(rqList, WinFlatLoseEnum.LOSE, mixHolder.rftv,
                    mixHolder.rfPltv));

            // Kept final for the open-panel listener, which sums them again when tapped.
            final List<WinFlatLoseEnum> wflSelectedList = info.getWflSelectedList();
            final List<WinFlatLoseEnum> rqWflSelectedList = info.getRqWflSelectedList();
            final List<TotalGoalEnum> totalGoalSelectedList = info.getTotalGoalSelectedList();
            final List<ScoreEnum> scoreSelectedList = info.getScoreSelectedList();
            final List<HalfFullWinEnum> halfFullSelectedList = info.getHalfFullSelectedList();

            // The total of all five lists, summed again on click, decides whether this match is
            // new for the limit of 15.
            final int len = wflSelectedList.size() + rqWflSelectedList.size() + totalGoalSelectedList.size()
                    + scoreSelectedList.size() + halfFullSelectedList.size();
            if (len > 0) {
                // Names are gathered in the same order as in the mixed row and passed with a space
                // to StringUtil.deleteEndStringForStringBuilder.
                StringBuilder builder = new StringBuilder();
                for (WinFlatLoseEnum win : wflSelectedList) {
                    builder.append(win.getName());
                    builder.append(" ");
                }
                for (WinFlatLoseEnum win : rqWflSelectedList) {
                    builder.append("让球");
                    builder.append(win.getName());
                    builder.append(" ");
                }
                for (TotalGoalEnum total : totalGoalSelectedList) {
                    builder.append(total.getName());
                    builder.append(" ");
                }
                for (ScoreEnum score : scoreSelectedList) {
                    builder.append(score.getName());
                    builder.append(" ");
                }
                for (HalfFullWinEnum halfFull : halfFullSelectedList) {
                    builder.append(halfFull.getName());
                    builder.append(" ");
                }
                StringUtil.deleteEndStringForStringBuilder(builder, " ");
            }

            mixHolder.openPnl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A match with no picks at all may not open the dialog once 15 matches are
                    // chosen; one with any pick always may.
                    if (wflSelectedList.size() + rqWflSelectedList.size() + totalGoalSelectedList.size()
                            + scoreSelectedList.size() + halfFullSelectedList.size() == 0 && getSelectedChangShu() >= 15) {
                        ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                        return;
                    }
                    // The let point sign is rebuilt so the dialog gets "+" in front of positive
                    // values.
                    double letPoint = info.getLetPoint();
                    String letPointStr = StringUtil.formatDouble("#0", letPoint);
                    if (letPoint > 0) {
                        letPointStr = "+" + letPointStr;
                    }
                    // The single mode opens the same DialogChoiceMixActivity with the same extras
                    // and request code 102 as the mixed mode.
                    Intent mixIntent = new Intent(mActivity, DialogChoiceMixActivity.class);
                    mixIntent.putExtra("id", info.getId());
                    mixIntent.putExtra("vs1Name", info.getVs1Name());
                    mixIntent.putExtra("vs2Name", info.getVs2Name());
                    mixIntent.putExtra("letPoint", letPointStr);
                    mixIntent.putExtra("wflTimes", info.getWflTimes());
                    mixIntent.putExtra("wflRqTimes", info.getRqWflTimes());
                    mixIntent.putExtra("scoreTimes", info.getScoreTimes());
                    mixIntent.putExtra("totalGoalTimes", info.getTotalGoalTimes());
                    mixIntent.putExtra("halfFullTimes", info.getHalfFullTimes());
                    mixIntent.putExtra("selectedDataWfl", info.getWflSelectedList());
                    mixIntent.putExtra("selectedDataWflRq", info.getRqWflSelectedList());
                    mixIntent.putExtra("selectedDataScore", info.getScoreSelectedList());
                    mixIntent.putExtra("selectedDatatotalGoal", info.getTotalGoalSelectedList());
                    mixIntent.putExtra("selectedDataHalfFull", info.getHalfFullSelectedList());
                    mActivity.startActivityForResult(mixIntent, 102);
                }
            });
          //赛事分析
            matchAnalyzeMethod(mixHolder, groupPosition, childPosition);
            // 赔率数据填充
            matchAnalyzeUIinit(convertView, mixHolder, info);
        }
        return convertView;
    }
}
