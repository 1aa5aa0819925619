package com.ixnobex.kunleencaipiao.update.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups come from mGroupList, and each group's matches are looked up in mData by the group's id.
 */
public class SportBasketballChoiceAdapterNew extends BaseExpandableListAdapter {
    private ArrayList<GroupInfo> mGroupList;
    private HashMap<String, ArrayList<SportBasketballInfo>> mData;

    private Activity mActivity;
    /**
     * Passed unchanged with every selection notification.
     */
    private int mPlayType = 700;

    /**
     * Created on the first analysis toggle and reused after that.
     */
    private View matchAnalyView;

    /**
     * Sent with every selection notification exactly as held here.
     */
    private int danCount = 0;
    private boolean[][] matchAnalyzeArray;// 用于判断赛事分析的列表展开

    private SportFootballCaculateListener mChangedListener;

    /**
     * Caches one row's views so they are found once per inflated row.
     */
    private class BaseViewHolder {
        protected LinearLayout layout; // 整个选择区域
        protected TextView idTxt; // 编号
        protected TextView endTimeTxt; // 截止投注时间
        protected TextView gameNameTxt; // 比赛名
        protected ImageView arrowImg;
        protected TextView oddsAnSpVisitTv;// 客队让分胜负
        protected TextView oddsAnSpVsTv;// 让分
        protected TextView oddsAnSpHostTv;// 主队让分胜负
        protected TextView oddsSpWinTv; // 胜赔率
        protected TextView oddsSpDrawTv; // 负赔率
        protected TextView oddsSpLostTv;
        protected TextView historyBoutTv1;// 历史交锋
        protected TextView historyBoutTv2;// 历史交锋
        protected TextView historyBoutTv3;// 历史交锋
        protected LinearLayout matchAnalyzeLayout;// 竞赛分析布局
        protected TextView matchAnalyInfoTv;
    }


    /*
     * 单关 胜负
     */
    private class OnlyWinLoseOnclick implements View.OnClickListener {
        private List<WinLoseEnum> list;
        private WinLoseEnum winLoseEnum;
        private TextView nameTxt;
        private TextView descTxt;
        private TextView rqTxt;
        private String color;

        /**
         * The enum list is the match's own selection list and is changed in place, so the
         * selection is kept in the model rather than in the row view.
         */
        public OnlyWinLoseOnclick(List<WinLoseEnum> winLoseEnums, WinLoseEnum winLoseEnum, TextView nameTxt, TextView descTxt, TextView rqTxt, String color) {
            this.list = winLoseEnums;
            this.winLoseEnum = winLoseEnum;
            this.nameTxt = nameTxt;
            this.descTxt = descTxt;
            this.rqTxt = rqTxt;
            this.color = color;
        }

        @Override
        public void onClick(View v) {
            // The count is read before the toggle, so it reflects the selection as it stood before
            // this tap.
            int selectCount = getSelectedChangShu();
            // All six branches toggle the same list the same way. Only NOT_LET_HOST also recolours
            // rqTxt.
            if (winLoseEnum.getCode() == WinLoseEnum.WIN.getCode()) {// 主队主胜
                if (list.contains(WinLoseEnum.WIN)) {
                    list.remove(WinLoseEnum.WIN);
                    v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                } else {
                    // The check is consulted only when this match has no pick yet. Once one
                    // outcome is chosen, further outcomes on the same match are always accepted,
                    // and removals are never checked.
                    if (list.size() != 0 || checkMaxSelectedChangShu(selectCount)) {
                        list.add(WinLoseEnum.WIN);
                        v.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    } else {
                        // Returning here also skips the listener call at the end, so a refused
                        // pick changes neither the view nor the totals.
                        return;
                    }
                }
            } else if (winLoseEnum.getCode() == WinLoseEnum.LOSE.getCode()) {// 主队客胜
                if (list.contains(WinLoseEnum.LOSE)) {
                    list.remove(WinLoseEnum.LOSE);
                    v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                } else {
                    if (list.size() != 0 || checkMaxSelectedChangShu(selectCount)) {
                        list.add(WinLoseEnum.LOSE);
                        v.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    } else {
                        return;
                    }
                }
            } else if (winLoseEnum.getCode() == WinLoseEnum.NOT_LET_GUEST.getCode()) {// 客队不让分胜
                if (list.contains(WinLoseEnum.NOT_LET_GUEST)) {
                    list.remove(WinLoseEnum.NOT_LET_GUEST);
                    v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                } else {
                    if (list.size() != 0 || checkMaxSelectedChangShu(selectCount)) {
                        list.add(WinLoseEnum.NOT_LET_GUEST);
                        v.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    } else {
                        return;
                    }
                }
            } else if (winLoseEnum.getCode() == WinLoseEnum.NOT_LET_HOST.getCode()) {// 主队不让分胜
                if (list.contains(WinLoseEnum.NOT_LET_HOST)) {
                    list.remove(WinLoseEnum.NOT_LET_HOST);
                    v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                    // Only "green" and "red" restore a handicap colour on deselect; any other
                    // string leaves rqTxt white. color must be non-null when a NOT_LET_HOST pick
                    // is removed.
                    if (color.equals("green")) {
                        rqTxt.setTextColor(Color.parseColor("#94DF57"));
                    } else if (color.equals("red")) {
                        rqTxt.setTextColor(mActivity.getResources().getColor(R.color.zhuse));
                    }
                } else {
                    if (list.size() != 0 || checkMaxSelectedChangShu(selectCount)) {
                        list.add(WinLoseEnum.NOT_LET_HOST);
                        v.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        rqTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    } else {
                        return;
                    }
                }
            } else if (winLoseEnum.getCode() == WinLoseEnum.LET_GUEST.getCode()) {// 客队让分胜
                if (list.contains(WinLoseEnum.LET_GUEST)) {
                    list.remove(WinLoseEnum.LET_GUEST);
                    v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                } else {
                    if (list.size() != 0 || checkMaxSelectedChangShu(selectCount)) {
                        list.add(WinLoseEnum.LET_GUEST);
                        v.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));

                    } else {
                        return;
                    }
                }

            } else if (winLoseEnum.getCode() == WinLoseEnum.LET_HOST.getCode()) {// 主队让分胜
                if (list.contains(WinLoseEnum.LET_HOST)) {
                    list.remove(WinLoseEnum.LET_HOST);
                    v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                } else {
                    if (list.size() != 0 || checkMaxSelectedChangShu(selectCount)) {
                        list.add(WinLoseEnum.LET_HOST);
                        v.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));

                    } else {
                        return;
                    }
                }
            }
            // 通知选号变化
            mChangedListener.onCalculateChanged(mPlayType, danCount);
        }
    }

    /**
     * 大小分
     *
     */
    private class SizeOnclick implements View.OnClickListener {

        private List<SizeEnum> list;
        private SizeEnum sizeEnum;
        private LinearLayout sizeLayout;
        private TextView tvGrade;
        private TextView tvPei;
        private boolean isDan = false;

        /**
         * isDan only picks the selected background; it does not change danCount.
         */
        public SizeOnclick(List<SizeEnum> sizeEnums, SizeEnum sizeEnum, LinearLayout sizeLayout, TextView tvGrade, TextView tvPei, boolean isdan) {
            this.list = sizeEnums;
            this.sizeEnum = sizeEnum;
            this.sizeLayout = sizeLayout;
            this.tvGrade = tvGrade;
            this.tvPei = tvPei;
            this.isDan = isdan;
        }

        @Override
        public void onClick(View view) {
            // The same rule as the win/lose cells applies: the check runs only when this list is
            // empty.
            int selectCount = getSelectedChangShu();
            if (sizeEnum.getCode() == SizeEnum.BIG.getCode()) {// 大
                if (list.contains(SizeEnum.BIG)) {
                    list.remove(SizeEnum.BIG);
                    view.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tvGrade.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    tvPei.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                    sizeLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                } else {
                    if (list.size() != 0 || checkMaxSelectedChangShu(selectCount)) {
                        list.add(SizeEnum.BIG);
                        tvGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
                        tvPei.setTextColor(mActivity.getResources().getColor(R.color.white));
                        // A selected cell gets the dan-style background when isDan is set, and the
                        // normal selected background otherwise. Deselecting always returns to the
                        // unselected background.
                        if (isDan) {
                            sizeLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                        } else {
                            sizeLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        }
                    } else {
                        return;
                    }
                }
            } else if (sizeEnum.getCode() == SizeEnum.SMALL.getCode()) {// 小
                if (list.contains(SizeEnum.SMALL)) {
                    list.remove(SizeEnum.SMALL);
                    view.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tvGrade.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    tvPei.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                    sizeLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                } else {
                    if (list.size() != 0 || checkMaxSelectedChangShu(selectCount)) {
                        list.add(SizeEnum.SMALL);
                        view.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        tvGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
                        tvPei.setTextColor(mActivity.getResources().getColor(R.color.white));
                        if (isDan) {
                            sizeLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                        } else {
                            sizeLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        }
                    } else {
                        return;
                    }
                }
            }
            // 通知选号变化
            mChangedListener.onCalculateChanged(mPlayType, danCount);
        }

    }

    /*
     * 用于判断赛事分析的列表展开
     */
    class MyMatchAnalyzeOnclickListener implements View.OnClickListener {
        int groupPosition;
        int childPosition;
        BaseViewHolder holder;

        public MyMatchAnalyzeOnclickListener(BaseViewHolder holder,
                                             int groupPosition, int childPosition) {
            this.holder = holder;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            if (holder.matchAnalyzeLayout.getVisibility() == View.VISIBLE) {
                Log.d("SportBasketballChoiceAdapter", "onClick: visible");
                holder.matchAnalyzeLayout.setVisibility(View.GONE);
                holder.arrowImg
                        .setImageResource(R.drawable.icon_open_sport_info_more);
                // The expanded state is stored per group and child so that matchAnalyzeMethod can
                // restore it when a recycled row is bound again.
                matchAnalyzeArray[groupPosition][childPosition] = false;
            } else {
                Log.d("SportBasketballChoiceAdapter", "onClick: gone");
                holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
                holder.arrowImg
                        .setImageResource(R.drawable.icon_close_sport_info_more);
                matchAnalyzeArray[groupPosition][childPosition] = true;
            }

            // One footer view is kept and re-added after each toggle, so the list never holds more
            // than one. Removing and adding a footer makes the list refresh its rows after the
            // panel height changes. mActivity must be a SportBasketballChoiceActivityNew here, or
            // the cast fails.
            if (matchAnalyView == null) {
                matchAnalyView = new View(mActivity);
            } else {
                ((SportBasketballChoiceActivityNew)mActivity).mExpandableListView
                        .removeFooterView(matchAnalyView);
            }

            // The footer is one pixel tall and carries no content.
            matchAnalyView.setLayoutParams(new
                    AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    1));
            ((SportBasketballChoiceActivityNew) mActivity).mExpandableListView
                    .addFooterView(matchAnalyView);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        if (mGroupList != null) {
            return mGroupList.size();
        }
        return 0;
    }


    /**
     * Zero is returned when there is no data, no group, a blank group id, or no list for that id.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (mData == null) {
            return 0;
        } else {
            GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
            if (groupInfo == null
                    || StringUtil.isNullOrEmpty(groupInfo.getGroupId())) {
                return 0;
            } else {

                ArrayList<SportBasketballInfo> value = mData.get(groupInfo
                        .getGroupId());
                if (value != null) {
                    return value.size();
                } else {
                    return 0;
                }
            }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (mGroupList != null) {
            return mGroupList.get(groupPosition);
        }
        return null;
    }

    /**
     * Unlike getChildrenCount, this expects mData to be non-null and the group id to map to a
     * list.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
        if (groupInfo == null
                || StringUtil.isNullOrEmpty(groupInfo.getGroupId())) {
            return null;
        }
        String key = groupInfo.getGroupId();
        ArrayList<SportBasketballInfo> list = mData.get(key);
        return list.get(childPosition);
    }

    /**
     * Ids are just positions, so they are not stable across data changes, which matches
     * hasStableIds. A missing group also gives 0, the same id as position 0.
     */
    @Override
    public long getGroupId(int groupPosition) {
        if (getGroup(groupPosition) != null) {
            return groupPosition;
        }
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (getChild(groupPosition, childPosition) != null) {
            return childPosition;
        }
        return 0;
    }

    /**
     * 赛事分析列表展开
     */
    private void matchAnalyzeMethod(final BaseViewHolder holder, int groupPosition, int childPosition) {
        // matchAnalyzeArray must already be sized to cover every group and child position before
        // rows are bound.
        if (matchAnalyzeArray[groupPosition][childPosition]) {
            holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
            holder.arrowImg
                    .setImageResource(R.drawable.icon_close_sport_info_more);
        } else {
            holder.matchAnalyzeLayout.setVisibility(View.GONE);
            holder.arrowImg
                    .setImageResource(R.drawable.icon_open_sport_info_more);
        }
        // A new listener is set on each bind, so after recycling it always holds the current
        // holder and positions.
        holder.layout.setOnClickListener(new MyMatchAnalyzeOnclickListener(
                holder, groupPosition, childPosition));
        // The empty listener makes this text clickable, so a tap on it is consumed and does
        // nothing.
        holder.matchAnalyInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Child rows are not list-selectable items. Taps are handled by the listeners set on views
     * inside each row.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
