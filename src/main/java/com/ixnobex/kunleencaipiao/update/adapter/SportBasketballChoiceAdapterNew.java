/*
 * Drives an expandable list of basketball matches where the user picks outcomes for each match.
 * Groups come from mGroupList, and each group's matches are the SportBasketballInfo list kept in
 * mData under that group's ID. mPlayType (700, 701, 702, 703, 704 or 88) decides which layout
 * getChildView inflates and which selection lists getSelectedChangShu counts. Taps on option cells
 * go to the inner OnClickListener classes, which edit the match's own selection lists in place,
 * enforce a 15-match limit through checkMaxSelectedChangShu and then pass mPlayType and danCount
 * to mChangedListener. Dan buttons move danCount in step with each match's dan flag and refresh
 * the list after 200 ms; the margin and mix buttons hand the match to dialog activities started
 * for a result.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.ui.lottery.SBDialogChoiceGapActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SBDialogChoiceMixActivity;
import com.ixnobex.kunleencaipiao.update.activity.BaFangActivity;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.moudle.UnSupportModel;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.T;
import com.ixnobex.kunleencaipiao.update.widget.MyHorizontalScrollView;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no copies of the picks: every selection, dan flag and open-panel flag lives on the
 * SportBasketballInfo objects inside mData. The adapter's own state is the play type, the running
 * dan counter, cached pixel sizes and the per-row analysis flags. Rows are rebuilt from that state
 * on every bind, so any change a listener makes to a match must also be made to its lists or
 * flags, or it is lost on the next refresh.
 */
public class SportBasketballChoiceAdapterNew extends BaseExpandableListAdapter {

    /**
     * Log tag used by clearSelectedData; the other log calls in this class pass the literal class
     * name instead.
     */
    private static final String TAG = "SportBasketballChoiceAdapter";
    private static final String MATCH_ANALYSE_SPORT_FOOTBALL_URI = "http://m.sports-lottery.example/chart/analyze.htm?matchNumber=";

	/**
	 * Used only to look up colours, so it must be set before any option can be clicked.
	 */
	// 上下文
    private Activity mActivity;
    /**
     * Held by reference from setData, and group positions index it directly. clearAllData empties
     * this same list, which also empties the list the caller passed in.
     */
    private ArrayList<GroupInfo> mGroupList;// group数据源
    /**
     * Maps a GroupInfo's group ID to that group's matches in row order. getChildrenCount, getChild
     * and the padding check in getChildView all look a group up here by its ID, not by position.
     */
    private HashMap<String, ArrayList<SportBasketballInfo>> mData;// 普通投注的数据源
	/**
	 * Chooses the child layout in getChildView and the lists counted by getSelectedChangShu. It
	 * stays 700 until setData or setPlayType changes it. A value outside 700 to 704 and 88 matches
	 * no branch in getChildView and counts no matches.
	 */
	private int mPlayType = 700;		// 默认玩法类型。
    /**
     * Width of the display in pixels, read once in the constructor; the option cells are sized
     * from it on every bind.
     */
    private int screenWidth;
    /**
     * Pixel size of 8 dp, used as top padding of every child row and as bottom padding of the last
     * one.
     */
    private int len8;
    /**
     * Pixel size of 15 dp, used as left and right padding of every child row; twice this value is
     * taken off screenWidth before cells are sized.
     */
    private int len15;

    /**
     * The 1-pixel footer that MyMatchAnalyzeOnclickListener adds to the activity's list. It is
     * null until the first toggle and the same view is reused afterwards.
     */
    private View matchAnalyView;
    /**
     * Open flags indexed [group position][child position] and rebuilt by setData. A group with no
     * info or an empty ID gets a null row.
     */
    private boolean[][] matchAnalyzeArray;// 用于判断赛事分析的列表展开
    /**
     * Sent with every selection notification exactly as held here.
     */
	// Dan match count
    private int danCount = 0;
	/**
	 * Called after every accepted toggle; it must be non-null by then or onClick throws.
	 */
	// 改变监听器
    private SportFootballCaculateListener mChangedListener;

    /**
     * Caches the screen width and the pixel sizes of 15 dp and 8 dp, from which every row's
     * padding and cell widths are computed. The starting dan count comes from the caller and is
     * kept until setData, setPlayType or setDanCount changes it.
     */
    public SportBasketballChoiceAdapterNew(Activity activity,
                                           SportFootballCaculateListener changedListener, int danCount) {
        this.mActivity = activity;
        this.mChangedListener = changedListener;

        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;

        // Example: if dp2px gives 3 px per dp, len15 is 45 and len8 is 24.
        len15 = DensityUtils.dp2px(activity, 15);
        len8 = DensityUtils.dp2px(activity, 8);

        this.danCount = danCount;
    }

    /**
     * 第一次的显示数据
     * @param playType
     * @param groupList
     * @param data
     * @param refreshAdapter 是否刷新ui
     */
    public void setData(int playType, ArrayList<GroupInfo> groupList,
                        HashMap<String, ArrayList<SportBasketballInfo>> data, boolean refreshAdapter) {
        // The three values are stored as references, not copied. Later calls such as clearAllData
        // therefore act on the caller's group list and map.
        this.mPlayType = playType;
        this.mGroupList = groupList;
        this.mData = data;

        // The refresh is requested before the analysis flags and the dan counter are reset below.
        // Both are set by the time this method returns.
        if (refreshAdapter) {
            notifyDataSetChanged();
        }

        // One row per group position. The rows are built from groupList, so setData must be given
        // a groupList of the same size that getGroupCount will report.
        matchAnalyzeArray = new boolean[groupList.size()][];
        for (int i = 0; i < groupList.size(); i++) {
            GroupInfo info = (GroupInfo) getGroup(i);
            // A group with no info or an empty ID keeps a null row. This matches getChildrenCount,
            // which reports 0 children for such a group.
            if (info == null || StringUtil.isNullOrEmpty(info.getGroupId()))
                continue;
            String groupKey = info.getGroupId();

            // data must hold a list for every group ID that is set, because its size is read here.
            // Example: a group whose list has 4 matches gets a row of 4 false flags.
            matchAnalyzeArray[i] = new boolean[mData.get(groupKey).size()];
            for (int j = 0; j < mData.get(groupKey).size(); j++) {
                matchAnalyzeArray[i][j] = false;
            }

        }

        // Only the counter is zeroed. Dan flags already set on SportBasketballInfo objects in the
        // new data are left as they are.
        danCount = 0;
    }

    /**
     * 设置玩法
     * @param playType
     */
    public void setPlayType(int playType) {
        // Switching play type zeroes danCount but leaves every match's selection lists and dan
        // flag unchanged. The refresh rebuilds every row with the layout for the new type.
        this.mPlayType = playType;
        danCount = 0;
        notifyDataSetChanged();
    }


    /**
     * 设置一栏多少个胆
     * @param danCount
     */
    public void setDanCount(int danCount) {
        // Overwrites the counter that the dan buttons compare against their limits. It triggers a
        // refresh but does not touch any match's dan flag.
        this.danCount = danCount;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the map. mGroupList, matchAnalyzeArray and danCount keep their values and no
     * refresh is requested, so the caller must notify the adapter if the rows should change.
     */
    public void  setData( HashMap<String, ArrayList<SportBasketballInfo>> data){
        this.mData=data;
    }
    /**
     * Returns the map the adapter itself holds, so a caller that edits it changes what the next
     * bind shows.
     */
    public HashMap<String, ArrayList<SportBasketballInfo>> getData() {
        return mData;
    }

    /**
     * 清除所有选择的数据
     *
     * @param refreshAdapter
     */
    public void clearSelectedData(boolean refreshAdapter) {
        // Clears the four selection lists of every match in place. Dan flags, open-panel flags and
        // danCount are untouched. With a null or empty map nothing is cleared, and no refresh
        // happens even when refreshAdapter is true.
        if (mData != null && mData.size() > 0) {
            for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                    .entrySet()) {
                for (SportBasketballInfo info : p.getValue()) {
                    // Logs how many win/lose picks the match had before they are cleared.
                    Log.d(TAG,"clearSelectedData: "+info.getWlSelectedList().size());
                    info.getWlSelectedList().clear();
                    info.getRqWlSelectedList().clear();
                    info.getGapSelectedList().clear();
                    info.getSizeSelectedList().clear();
                }
            }

            if (refreshAdapter) {
                notifyDataSetChanged();
            }
        }

    }


    /**
     * Empties the group list and the map in place, so the collections handed to setData are
     * emptied too, and getGroupCount then returns 0. matchAnalyzeArray and danCount keep their old
     * values until the next setData.
     */
    public void clearAllData(boolean refreshAdapter) {
        if (mGroupList != null && mGroupList.size() > 0) {
            mGroupList.clear();
        }

        if (mData != null && mData.size() > 0) {
            mData.clear();
        }

        if (refreshAdapter) {
            notifyDataSetChanged();
        }
    }

    /**
     * Counts matches, not picks: a match adds 1 if the list or lists used by the current play type
     * hold at least one pick. Example under 704: match A with WIN and LOSE, match B with nothing
     * and match C with BIG give 2. A play type with no branch here returns 0.
     */
    public int getSelectedChangShu() {
        int count = 0;
        // Play type 701 counts the win/lose list as well, because its row stores handicap picks in
        // that list rather than in the rq list.
        if (mPlayType == 700 || mPlayType == 701) {
            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        if (info != null && info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0) {
                            count++;
                        }
                    }
                }
            }
        } else if (mPlayType == 702) {
            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        if (info != null && info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0) {
                            count++;
                        }
                    }
                }
            }
        } else if (mPlayType == 703) {
            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        if (info != null && info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0) {
                            count++;
                        }
                    }
                }
            }
        } else if (mPlayType == 88) {

            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        if ((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0)
                                || (info.getRqWlSelectedList() != null && info.getRqWlSelectedList().size() > 0)
                                || (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0)
                                || (info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0)) {
                            count++;
                        }
                    }
                }
            }
        } else if (mPlayType == 704) {
            if (mData != null && mData.size() > 0) {
                for (Map.Entry<String, ArrayList<SportBasketballInfo>> p : mData
                        .entrySet()) {
                    for (SportBasketballInfo info : p.getValue()) {
                        if ((info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0)
                                || (info.getRqWlSelectedList() != null && info.getRqWlSelectedList().size() > 0)
                                || (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0)
                                || (info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0)) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * 判断是否可以选中场数
     *
     * @param count
     * @return
     */
    private boolean checkMaxSelectedChangShu(int count) {
        // count is the number of matches before the new pick, so 14 lets a 15th match in and 15
        // blocks a 16th. A refusal shows the jczq_choice_max toast before returning false.
        if (count >= 15) {
            ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
            return false;
        } else {
            return true;
        }
    }


    /**
     * True when any entry for playType has flag 0. Entries for other play types, and an empty
     * list, give false. Example: entries (81, flag 1) and (81, flag 0) give true for 81.
     */
    private boolean isUnSold(List<UnSupportModel> unSupportList, int playType) {
        for (UnSupportModel model : unSupportList) {
            if (model.playType == playType && model.flag == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Indexes the map's keys in HashMap iteration order, which does not follow mGroupList, so the
     * index here is not a group position. A negative index gives a new empty list.
     */
    private ArrayList<SportBasketballInfo> getMDataValue(int index) {
        Set<String> key = mData.keySet();
        List<String> mKey = new ArrayList<String>(key);
        if (index < 0) {
            return new ArrayList<>();
        }
        // 如果index大于mKey.size()会报索引越界
        return mData.get(mKey.get(index));
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), which shift when the data
        // changes, so they are not declared stable.
        return false;
    }

    @Override
    public int getGroupCount() {
        // Returns 0 before setData and after clearAllData, so no rows are requested in those
        // states.
        if (mGroupList != null) {
            return mGroupList.size();
        }
        return 0;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks the group's matches up by group ID. A missing map, group ID or list each give 0,
        // so getChild and getChildView are not asked for rows of that group.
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
        // Returns null only before setData. A position outside the list throws from ArrayList.get.
        if (mGroupList != null) {
            return mGroupList.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group without an ID. Otherwise it reads the match at childPosition
        // from the group's list in mData.
        GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
        if (groupInfo == null
                || StringUtil.isNullOrEmpty(groupInfo.getGroupId())) {
            return null;
        }
        String key = groupInfo.getGroupId();
        ArrayList<SportBasketballInfo> list = mData.get(key);
        return list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself. The 0 fallback is reached only when getGroup returns
        // null.
        if (getGroup(groupPosition) != null) {
            return groupPosition;
        }
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Same rule as getGroupId: the child position is the id, and 0 is returned for a null
        // child.
        if (getChild(groupPosition, childPosition) != null) {
            return childPosition;
        }
        return 0;
    }

    /**
     * Reuses convertView when the list supplies one and keeps its views in a GroupViewHolder tag,
     * so only the texts and the arrow are rebound.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;

        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_football_choice_item_group, null);

            groupHolder.nameTxt = (TextView) convertView
                    .findViewById(R.id.sport_football_choice_item_group_txt);
            groupHolder.pointerImg = (ImageView) convertView
                    .findViewById(R.id.sport_football_choice_item_group_img);

            groupHolder.gameTxt = (TextView) convertView
                    .findViewById(R.id.sport_football_choice_item_game_times);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        GroupInfo info = mGroupList.get(groupPosition);
        // The header text fills the jczq_choice_group_txt2 format with the group's date string and
        // weekday.
        groupHolder.nameTxt.setText(mActivity.getString(
                R.string.jczq_choice_group_txt2, info.getDateStr(),
                info.getWeek()));

        // Shows the group's own count field, not the size of its list in mData. Example: a count
        // of 6 gives 6 followed by the match suffix.
        groupHolder.gameTxt.setText(info.getCount() + "场比赛");

        // Arrow up while the group is expanded, down while it is collapsed.
        if (isExpanded)
            groupHolder.pointerImg.setImageResource(R.drawable.icon_arrow_up);
        else
            groupHolder.pointerImg.setImageResource(R.drawable.icon_arrow_down);

        return convertView;
    }


    /**
     * Builds one match row for the current play type. Every branch inflates a new layout and
     * discards convertView, so only what is stored on the SportBasketballInfo (picks, dan flag,
     * open state) carries over between binds. Each branch sizes its option cells from screenWidth,
     * wires the dan panel and the analysis button, paints selected cells from the match's lists,
     * and attaches listeners that edit those same lists. If no branch matches, convertView is
     * returned as passed.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Plain win/lose: two cells, WIN under vs1 and LOSE under vs2, both stored in the match's
        // win/lose list.
        if (mPlayType == 700) {//胜负
            final WinLoseViewHolder finalViewHolder;
            finalViewHolder = new WinLoseViewHolder();

            // A new row is inflated on every call, so scroll position and cell colours start from
            // the layout defaults and are all set again below.
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_basketball_choice_item_child_win_lose, null);

            finalViewHolder.idTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_id);
            finalViewHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_game_name);
            finalViewHolder.endTimeTxt = (TextView) convertView.findViewById(
                    R.id.winflatlost_item_end_time);
            finalViewHolder.vs1Layout = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_vs1_layout);
            finalViewHolder.vs1NameTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs1_name);
            finalViewHolder.vs1DescTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs1_desc);
            finalViewHolder.vs2Layout = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_vs2_layout);
            finalViewHolder.vs2NameTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs2_name);
            finalViewHolder.vs2DescTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs2_desc);
            //赔率分析
            finalViewHolder.matchAnalyzeLayout = convertView.findViewById(R.id.item_match_analyze_layout);

            finalViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_layout);
            finalViewHolder.matchAnalyInfoTv = (TextView) convertView.findViewById(R.id.match_analyze_info_tv);
            finalViewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
            finalViewHolder.layoutOpenDan = (RelativeLayout) convertView.findViewById(R.id.layout_open_dan);
            finalViewHolder.horView = (MyHorizontalScrollView) convertView.findViewById(R.id.hor_view);
            finalViewHolder.tvDan = (TextView) convertView.findViewById(R.id.tv_dan);
            finalViewHolder.tvBF = (TextView) convertView.findViewById(R.id.tv_bf);
            finalViewHolder.ivDanArrow = (ImageView) convertView.findViewById(R.id.iv_dan_arrow);

            convertView.setTag(R.id.sf_id_win_flat_lost, finalViewHolder);

            //设置padding
            finalViewHolder.rootView.setPadding(len15, len8, len15, 0);
            //获取盘口内容
            ArrayList<SportBasketballInfo> sportBasketballInfoList = mData.get(mGroupList.get(groupPosition).getGroupId());
            //判断如果显示的按钮为盘口的最后一个按钮
            if (sportBasketballInfoList.size() == childPosition + 1) {
                //设置按钮的padding
                finalViewHolder.rootView.setPadding(len15, len8, len15, len8);
            }

            // Two equal cells share what is left after the side padding and 52 dp. Example at 3 px
            // per dp on a 1080 px screen: (1080 - 90 - 156) / 2 = 417 px each, and integer
            // division drops any half pixel.
            int btnWidth = (screenWidth - len15 * 2 - DensityUtils.dp2px(mActivity, 52)) / 2;
            ViewGroup.LayoutParams vs1 = finalViewHolder.vs1Layout.getLayoutParams();
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) vs1;
            lp1.width = btnWidth;
            finalViewHolder.vs1Layout.setLayoutParams(lp1);
            ViewGroup.LayoutParams vs2 = finalViewHolder.vs2Layout.getLayoutParams();
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) vs2;
            lp2.width = btnWidth;
            finalViewHolder.vs2Layout.setLayoutParams(lp2);

            // The dan, analysis and option listeners below all capture this object instead of
            // looking the match up again by position.
            final SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            // A fresh row starts scrolled to 0. A match whose dan panel was left open is therefore
            // scrolled back to 140 dp after a 200 ms delay.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //选中投注
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            //设胆打开按钮
            finalViewHolder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls according to the state before the toggle, then flips it: an open
                    // panel scrolls back to 0, a closed one scrolls out to 140 dp.
                    if (info.isDanOpen()) {
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                    } else {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                    info.changeDanOpenState();
                }
            });
            //业务逻辑
            finalViewHolder.horView.setTouListener(childPosition);
            // Keeps the match's open flag in step with scrolling, whether by hand or by the
            // buttons, and swaps the arrow image and background to match.
            finalViewHolder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isOpenDan) {
                    info.setDanOpen(isOpenDan);
                    if (isOpenDan) {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            //设胆按钮
            finalViewHolder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // canSelectD is the number of matches with picks under the current play type,
                    // read at the moment of the tap.
                    int canSelectD= getSelectedChangShu();
                    // All three refusals apply only when the match is not yet a dan, so removing a
                    // dan always reaches the toggle. Adding one needs at least 2 picked matches;
                    // the later checks then bound the dan count.
                    if (canSelectD < 2 && !info.isDanDuo()){
                        T.showShort(mActivity,"请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    }else  if ( danCount >= canSelectD -1  && !info.isDanDuo()){
                        T.showShort(mActivity,"设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    }
                    else if (danCount >= 7 && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        //投注
                        info.changeDanStatus();
                        // changeDanStatus has already flipped the flag, so isDanDuo tells whether
                        // this tap added or removed a dan, and the counter moves by one in that
                        // direction.
                        if (info.isDanDuo()) {
                            //增加
                            danCount++;
                        } else {
                            //减少
                            danCount--;
                        }
                        // The open flag is flipped together with the scroll back to 0 on the next
                        // line.
                        info.changeDanOpenState();
                        //收索
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                        // The refresh runs 200 ms later. A rebind is needed because the option
                        // listeners capture isDanDuo when they are created, so only new listeners
                        // paint cells with the dan background.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 200);

                        // Reports the new counter at once, before the delayed refresh has run.
                        mChangedListener.onCalculateChanged(mPlayType, danCount);
                    }

                }
            });
            //查看分析
            finalViewHolder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the analysis screen. match_id joins the match date and the team ID,
                    // and isFootBall is false.
                    Intent intent =new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id", info.getMatchDate()+info.getTeamId());
                    intent.putExtra("isFootBall",false);
                    mActivity.startActivity(intent);
                }
            });


            // A one-element array, so this final local can be filled inside the null check and
            // then passed to the cell listeners.
            final List<WinLoseEnum>[] selectedList = new List[1];
            if (info != null) {
                //设置数据
                finalViewHolder.idTxt.setText(info.getTeamId());
                finalViewHolder.gameNameTxt.setText(info.getLeague());
                finalViewHolder.endTimeTxt.setText(info.getEndTimeStr());

                // Index 0 of the odds array is shown under vs1 with the jczq_win format, and index
                // 1 under vs2 with jczq_lose.
                String[] weiTimes = info.getWlTimes();
                finalViewHolder.vs1NameTxt.setText(info.getVs1Name());
                finalViewHolder.vs1DescTxt.setText(mActivity.getString(R.string.jczq_win,
                        weiTimes[0]));
                finalViewHolder.vs2NameTxt.setText(info.getVs2Name());
                finalViewHolder.vs2DescTxt.setText(mActivity.getString(R.string.jczq_lose,
                        weiTimes[1]));

                // The cell listeners below add to and remove from the list returned here; the rows
                // read the same list when they bind.
                selectedList[0] = info.getWlSelectedList();
                boolean isVs1Choiced = selectedList[0].contains(WinLoseEnum.WIN);
                boolean isVs2Choiced = selectedList[0].contains(WinLoseEnum.LOSE);
                // A picked cell takes the dan background when the match is a dan and the normal
                // selected background otherwise. Its texts turn white either way.
                if (isVs1Choiced) {
                    if (info.isDanDuo()) {
                        finalViewHolder.vs1Layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.vs1Layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {


                    // An unpicked cell goes back to the unselected background with font6 for the
                    // name and font9 for the odds, the same colours WinLoseOnclick restores on
                    // deselect.
                    finalViewHolder.vs1Layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                if (isVs2Choiced) {
                    if (info.isDanDuo()) {
                        finalViewHolder.vs2Layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.vs2Layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    finalViewHolder.vs2Layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }
                // Both cells share one list, so WIN and LOSE can be picked together. No tvRGrade
                // is passed, so the leftPoint of 0 has no effect, and the dan flag is fixed at
                // this bind.
                finalViewHolder.vs1Layout.setOnClickListener(new WinLoseOnclick(selectedList[0], WinLoseEnum.WIN,
                        finalViewHolder.vs1NameTxt, finalViewHolder.vs1DescTxt, finalViewHolder.vsRqTxt,  null, 0, info.isDanDuo()));
                finalViewHolder.vs2Layout.setOnClickListener(new WinLoseOnclick(selectedList[0], WinLoseEnum.LOSE,
                        finalViewHolder.vs2NameTxt, finalViewHolder.vs2DescTxt, finalViewHolder.vsRqTxt,   null, 0, info.isDanDuo()));

            }
        } else if (mPlayType == 701) {//让球胜负
            final WinLoseViewHolder finalViewHolder;

            finalViewHolder = new WinLoseViewHolder();
            // Same rebuild-on-every-bind pattern as the 700 row, with a layout that adds the
            // handicap text and the host-win label.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.sport_basketball_choice_item_child_win_lose_r,
                    null);
            finalViewHolder.idTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_id);
            finalViewHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_game_name);
            finalViewHolder.endTimeTxt = (TextView) convertView.findViewById(
                    R.id.winflatlost_item_end_time);
            finalViewHolder.vs1Layout = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_vs1_layout);
            finalViewHolder.vs1NameTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs1_name);
            //胜负
            finalViewHolder.vsRqTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_rq);
            // These vs fields are looked up here but not set by this branch; the row's visible
            // cells are the vs1 and vs2 ones.
            finalViewHolder.vsLayout = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_vs_layout);
            finalViewHolder.vsNameTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs_name);
            finalViewHolder.vsDescTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs_desc);
            finalViewHolder.vs1DescTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs1_desc);
            finalViewHolder.vs2Layout = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_vs2_layout);
            finalViewHolder.vs2NameTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs2_name);
            finalViewHolder.vs2DescTxt = (TextView) convertView.findViewById(R.id.winflatlost_item_vs2_desc);
            //赔率分析
            finalViewHolder.matchAnalyzeLayout = convertView.findViewById(R.id.item_match_analyze_layout);

            finalViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.winflatlost_item_layout);
            finalViewHolder.matchAnalyInfoTv = (TextView) convertView.findViewById(R.id.match_analyze_info_tv);

            finalViewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
            finalViewHolder.layoutOpenDan = (RelativeLayout) convertView.findViewById(R.id.layout_open_dan);
            finalViewHolder.horView = (MyHorizontalScrollView) convertView.findViewById(R.id.hor_view);
            finalViewHolder.tvDan = (TextView) convertView.findViewById(R.id.tv_dan);
            finalViewHolder.tvBF = (TextView) convertView.findViewById(R.id.tv_bf);
            finalViewHolder.ivDanArrow = (ImageView) convertView.findViewById(R.id.iv_dan_arrow);
            //让球胜负
            finalViewHolder.tvHostWin = (TextView) convertView.findViewById(R.id.winflatlost_host_win);

            convertView.setTag(R.id.sb_id_win_lost_rq, finalViewHolder);

            // Only top padding is set first. The check below adds bottom padding when
            // childPosition is the last index of this group's list in mData, the one getChild
            // takes this row from.
            finalViewHolder.rootView.setPadding(len15, len8, len15, 0);
            //判断如果显示的按钮为盘口的最后一个按钮
            ArrayList<SportBasketballInfo> sportBasketballInfoList = mData.get(mGroupList.get(groupPosition).getGroupId());

            if (sportBasketballInfoList.size() == childPosition + 1) {
                //设置按钮的padding
                finalViewHolder.rootView.setPadding(len15, len8, len15, len8);

            }
            // Same two-cell width as the 700 row.
            int btnWidth = (screenWidth - len15 * 2 - DensityUtils.dp2px(mActivity, 52)) / 2;
            ViewGroup.LayoutParams vs1 = finalViewHolder.vs1Layout.getLayoutParams();
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) vs1;
            lp1.width = btnWidth;
            finalViewHolder.vs1Layout.setLayoutParams(lp1);
            ViewGroup.LayoutParams vs2 = finalViewHolder.vs2Layout.getLayoutParams();
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) vs2;
            lp2.width = btnWidth;
            finalViewHolder.vs2Layout.setLayoutParams(lp2);

            final SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            // Same as the 700 row: the saved open state is restored by a delayed scroll to 140 dp.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            //设胆打开按钮
            finalViewHolder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls by the state before the tap, then flips it, as in the 700 row.
                    if (info.isDanOpen()) {
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                    } else {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                    info.changeDanOpenState();
                }
            });
            //业务逻辑
            finalViewHolder.horView.setTouListener(childPosition);
            finalViewHolder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isOpenDan) {
                    // Mirrors every scroll into the match's open flag and swaps the arrow and
                    // background.
                    info.setDanOpen(isOpenDan);
                    if (isOpenDan) {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            //设胆按钮
            finalViewHolder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same dan rules as the 700 row: at least 2 picked matches, at most canSelectD
                    // - 1 dans and a cap of 7. They apply only when adding a dan.
                    int canSelectD= getSelectedChangShu();
                    if (canSelectD < 2 && !info.isDanDuo()) {
                        T.showShort(mActivity,"请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    }else  if (danCount >= canSelectD - 1  && !info.isDanDuo()){
                        T.showShort(mActivity,"设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    }
                    else if (danCount >= 7 && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        //投注
                        info.changeDanStatus();
                        // The flag was flipped first, so the counter follows the new dan state.
                        if (info.isDanDuo()) {
                            //增加
                            danCount++;
                        } else {
                            //减少
                            danCount--;
                        }
                        info.changeDanOpenState();
                        //收索
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                        // Delayed rebind so the new cell listeners capture the changed dan flag.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 200);

                        // Reports the updated counter right away.
                        mChangedListener.onCalculateChanged(mPlayType, danCount);
                    }

                }
            });
            finalViewHolder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the analysis screen with the joined date and team ID, as in the 700
                    // row.
                    Intent intent =new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id", info.getMatchDate()+info.getTeamId());
                    intent.putExtra("isFootBall",false);
                    mActivity.startActivity(intent);
                }
            });
            // One-element array, for the same reason as in the 700 row.
            final List<WinLoseEnum>[] selectedList = new List[1];
            if (info != null) {
                //设置数据
                finalViewHolder.idTxt.setText(info.getTeamId());
                finalViewHolder.gameNameTxt.setText(info.getLeague());
                finalViewHolder.endTimeTxt.setText(info.getEndTimeStr());

                String[] weiTimes = info.getWlTimes();
                finalViewHolder.vs1NameTxt.setText(info.getVs1Name());
                // vs1 shows the bare odds string, while vs2 uses the jczq_lose format.
                finalViewHolder.vs1DescTxt.setText(weiTimes[0]);
                finalViewHolder.vs2NameTxt.setText(info.getVs2Name());
                finalViewHolder.vs2DescTxt.setText(mActivity.getString(R.string.jczq_lose,
                        weiTimes[1]));
                selectedList[0] = info.getWlSelectedList();
                boolean isVs1Choiced = selectedList[0].contains(WinLoseEnum.WIN);
                boolean isVs2Choiced = selectedList[0].contains(WinLoseEnum.LOSE);
                // getLetPoint is unboxed to double here, so it must not be null.
                double num = info.getLetPoint();

                String bf = num + "";
                Log.d("SportBasketballChoiceAdapter", "getChildView: " + bf);
                // Example: 5.5 gives （+5.5） in zhuse. -3.5 gives （-3.5） and 0 gives （0.0）, both in
                // the green #94DF57, because the plus sign and the zhuse colour need a value above
                // 0.
                if (num > 0) {
                    bf = "+" + bf;
                    finalViewHolder.vsRqTxt.setTextColor(mActivity.getResources().getColor(R.color.zhuse));
                } else {
                    finalViewHolder.vsRqTxt.setTextColor(Color.parseColor("#94DF57"));
                }
                finalViewHolder.vsRqTxt.setVisibility(View.VISIBLE);
                finalViewHolder.vsRqTxt.setText("（" + bf + "）");
                // A vs1 pick also whitens the host-win label and the handicap text. When unpicked,
                // the handicap text keeps the red or green chosen above.
                if (isVs1Choiced) {
                    if (info.isDanDuo()) {
                        finalViewHolder.vs1Layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.vs1Layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.tvHostWin.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.vsRqTxt.setTextColor(mActivity.getResources().getColor(R.color.white));

                } else {


                    finalViewHolder.vs1Layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                    finalViewHolder.tvHostWin.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                // A vs2 pick whitens the handicap text too, so it stays white whenever either side
                // is picked.
                if (isVs2Choiced) {
                    if (info.isDanDuo()) {
                        finalViewHolder.vs2Layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.vs2Layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));

                    finalViewHolder.vsRqTxt.setTextColor(mActivity.getResources().getColor(R.color.white));

                } else {

                    finalViewHolder.vs2Layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }
                // The WIN listener gets "red" or "green", matching the colour chosen above, so
                // WinLoseRQColorOnclick can restore it on deselect. The LOSE listener gets the
                // string "null", which matches neither colour.
                if (num > 0) {
                    finalViewHolder.vs1Layout.setOnClickListener(new WinLoseRQColorOnclick(selectedList[0], WinLoseEnum.WIN,
                            finalViewHolder.vs1NameTxt, finalViewHolder.vs1DescTxt, finalViewHolder.vsRqTxt,
                            finalViewHolder.tvHostWin, "red", info.isDanDuo()));
                    finalViewHolder.vs2Layout.setOnClickListener(new WinLoseRQColorOnclick(selectedList[0], WinLoseEnum.LOSE,
                            finalViewHolder.vs2NameTxt, finalViewHolder.vs2DescTxt, finalViewHolder.vsRqTxt,
                            finalViewHolder.tvHostWin, "null", info.isDanDuo()));
                } else {
                    // Non-positive let points pass "green", mirroring the #94DF57 colour set at
                    // bind time.
                    finalViewHolder.vs1Layout.setOnClickListener(new WinLoseRQColorOnclick(selectedList[0], WinLoseEnum.WIN,
                            finalViewHolder.vs1NameTxt, finalViewHolder.vs1DescTxt, finalViewHolder.vsRqTxt,
                            finalViewHolder.tvHostWin, "green", info.isDanDuo()));

                    finalViewHolder.vs2Layout.setOnClickListener(new WinLoseRQColorOnclick(selectedList[0], WinLoseEnum.LOSE,
                            finalViewHolder.vs2NameTxt, finalViewHolder.vs2DescTxt, finalViewHolder.vsRqTxt,
                            finalViewHolder.tvHostWin, "null", info.isDanDuo()));
                }
            }
        } else if (mPlayType == 702) {// 胜分差
            final MIXViewHolder finalViewHolder;
            finalViewHolder = new MIXViewHolder();

            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_basketball_choice_item_child_half_full, null);
            finalViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.half_full_item_layout);
            finalViewHolder.arrowImg = (ImageView) convertView.findViewById(R.id.half_full_item_arrows_ic);
            finalViewHolder.matchAnalyzeLayout = convertView.findViewById(R.id.item_match_analyze_layout);
            finalViewHolder.matchAnalyInfoTv = (TextView) convertView.findViewById(R.id.match_analyze_info_tv);
            finalViewHolder.idTxt = (TextView) convertView.findViewById(R.id.half_full_item_id);
            finalViewHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.half_full_item_game_name);
            finalViewHolder.endTimeTxt = (TextView) convertView.findViewById(
                    R.id.half_full_item_end_time);
            finalViewHolder.vs1Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs1_name);
            finalViewHolder.vs2Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs2_name);
            finalViewHolder.choiceLayout = (LinearLayout) convertView.findViewById(R.id.half_full_item_choice_layout);
            finalViewHolder.choiceTxt = (TextView) convertView.findViewById(R.id.half_full_item_choice_txt);

            finalViewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
            finalViewHolder.layoutOpenDan = (RelativeLayout) convertView.findViewById(R.id.layout_open_dan);
            finalViewHolder.horView = (MyHorizontalScrollView) convertView.findViewById(R.id.hor_view);
            finalViewHolder.tvDan = (TextView) convertView.findViewById(R.id.tv_dan);
            finalViewHolder.tvBF = (TextView) convertView.findViewById(R.id.tv_bf);
            finalViewHolder.ivDanArrow = (ImageView) convertView.findViewById(R.id.iv_dan_arrow);


            convertView.setTag(R.id.sf_id_win_gap, finalViewHolder);

            // Same rule as in the other branches: bottom padding is added only to the last child
            // of this group's list in mData.
            finalViewHolder.rootView.setPadding(len15, len8, len15, 0);
            //判断如果显示的按钮为盘口的最后一个按钮
            ArrayList<SportBasketballInfo> sportBasketballInfoList = mData.get(mGroupList.get(groupPosition).getGroupId());

            if (sportBasketballInfoList.size() == childPosition + 1) {
                //设置按钮的padding
                finalViewHolder.rootView.setPadding(len15, len8, len15, len8);

            }

            // One cell spanning the row minus the side padding and 47 dp. Example at 3 px per dp
            // on 1080 px: 1080 - 90 - 141 = 849 px.
            int btnWidth = screenWidth - len15 * 2 - DensityUtils.dp2px(mActivity, 47);
            ViewGroup.LayoutParams vs1 = finalViewHolder.choiceLayout.getLayoutParams();
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) vs1;
            lp1.width = btnWidth;
            finalViewHolder.choiceLayout.setLayoutParams(lp1);

            final SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            // Restores an open dan panel after 200 ms, as in the other rows.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            //设胆打开按钮
            finalViewHolder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls by the old state, then flips it.
                    if (info.isDanOpen()) {
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                    } else {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                    info.changeDanOpenState();
                }
            });
            //业务逻辑
            finalViewHolder.horView.setTouListener(childPosition);
            finalViewHolder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isOpenDan) {
                    // Keeps the open flag and the arrow in step with scrolling.
                    info.setDanOpen(isOpenDan);
                    if (isOpenDan) {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            //设胆按钮
            finalViewHolder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same three checks as the 700 row, except that the cap is 3 dans instead of
                    // 7.
                    int canSelectD= getSelectedChangShu();
                    if (canSelectD < 2 && !info.isDanDuo()) {
                        T.showShort(mActivity,"请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    }else  if (danCount >= canSelectD - 1
                            && !info.isDanDuo()){
                        T.showShort(mActivity,"设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    }
                    else if (danCount >= 3
                            && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        //投注
                        info.changeDanStatus();
                        // The counter follows the freshly flipped dan flag.
                        if (info.isDanDuo()) {
                            //增加
                            danCount++;
                        } else {
                            //减少
                            danCount--;
                        }
                        info.changeDanOpenState();
                        //收索
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                        // Delayed rebind so the choice cell is repainted with or without the dan
                        // background.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 200);

                        // Reports the new counter right away.
                        mChangedListener.onCalculateChanged(mPlayType, danCount);
                    }

                }
            });
            finalViewHolder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the analysis screen with the joined date and team ID.
                    Intent intent =new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id", info.getMatchDate()+info.getTeamId());
                    intent.putExtra("isFootBall",false);
                    mActivity.startActivity(intent);
                }
            });
            if (info != null) {
                //设置数据
                finalViewHolder.idTxt.setText(info.getTeamId());
                finalViewHolder.gameNameTxt.setText(info.getLeague());
                finalViewHolder.endTimeTxt.setText(info.getEndTimeStr());
                finalViewHolder.vs1Txt.setText(info.getVs1Name());
                finalViewHolder.vs2Txt.setText(info.getVs2Name());

                // The picked margins are joined with single spaces and the trailing space is
                // removed. Example: names A and B give "A B".
                List<GapEnum> selectedList = info.getGapSelectedList();
                if (selectedList.size() > 0) {

                    StringBuilder sb = new StringBuilder();
                    for (GapEnum item : selectedList) {
                        sb.append(item.getName());
                        sb.append(" ");
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    finalViewHolder.choiceTxt.setText(sb.toString());
                    finalViewHolder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    // A cell with picks takes the dan background when the match is a dan.
                    if (info.isDanDuo()) {
                        finalViewHolder.choiceLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {

                        finalViewHolder.choiceLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                } else {
                    // With no picks, the cell shows the jczq_choice_win_gap_click_expand prompt in
                    // font6.
                    finalViewHolder.choiceTxt.setText(R.string.jczq_choice_win_gap_click_expand);
                    finalViewHolder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.choiceLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                }

                finalViewHolder.choiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a match with no margin picks can be refused. The limit is the same
                        // 15 matches, counted at the moment of the tap.
                        if (selectedList.size() == 0 && getSelectedChangShu() >= 15) {
                            ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                            return;
                        }
                        // The dialog gets the match id, both team names, the margin odds, the
                        // current picks and the dan flag. Request code 100 keeps its result apart
                        // from the mix dialog's 102.
                        Intent intent = new Intent(mActivity, SBDialogChoiceGapActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("vs1Name", info.getVs1Name());
                        intent.putExtra("vs2Name", info.getVs2Name());
                        intent.putExtra("gapTimes", info.getGapTimes());
                        intent.putExtra("selectedDataGap", info.getGapSelectedList());
                        intent.putExtra("isDan", info.isDanDuo());
                        mActivity.startActivityForResult(intent, 100);
                    }
                });
            }
        } else if (mPlayType == 703) {// 大小分
            final WinLoseViewHolder finalViewHolder;
            finalViewHolder = new WinLoseViewHolder();

            // WinLoseViewHolder is reused here; the vs1 and vs2 description fields hold the big
            // and small labels.
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_basketball_choice_item_child_size, null);
            //赔率分析
            finalViewHolder.matchAnalyzeLayout = convertView.findViewById(R.id.item_match_analyze_layout);

            finalViewHolder.idTxt = (TextView) convertView.findViewById(R.id.size_item_id);
            finalViewHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.size_item_game_name);
            finalViewHolder.endTimeTxt = (TextView) convertView.findViewById(
                    R.id.size_item_end_time);
            finalViewHolder.vs1NameTxt = (TextView) convertView.findViewById(R.id.size_item_vs1_name);
            finalViewHolder.vs1DescTxt = (TextView) convertView.findViewById(R.id.size_big_txt);

            finalViewHolder.vs2NameTxt = (TextView) convertView.findViewById(R.id.size_item_vs2_name);
            finalViewHolder.vs2DescTxt = (TextView) convertView.findViewById(R.id.size_small_txt);
            finalViewHolder.matchAnalyInfoTv = (TextView) convertView.findViewById(R.id.match_analyze_info_tv);
            finalViewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
            finalViewHolder.layoutOpenDan = (RelativeLayout) convertView.findViewById(R.id.layout_open_dan);
            finalViewHolder.horView = (MyHorizontalScrollView) convertView.findViewById(R.id.hor_view);
            finalViewHolder.tvDan = (TextView) convertView.findViewById(R.id.tv_dan);
            finalViewHolder.tvBF = (TextView) convertView.findViewById(R.id.tv_bf);
            finalViewHolder.ivDanArrow = (ImageView) convertView.findViewById(R.id.iv_dan_arrow);
            finalViewHolder.sizeBigLayout = (LinearLayout) convertView.findViewById(R.id.size_big_layout);
            finalViewHolder.sizeSmallLayout = (LinearLayout) convertView.findViewById(R.id.size_small_layout);
            finalViewHolder.sizePeiBig = (TextView) convertView.findViewById(R.id.size_pei_big);
            finalViewHolder.sizePeiSmall = (TextView) convertView.findViewById(R.id.size_pei_small);
            // Tagged under the same key as the 701 holder; the next bind still inflates a new row.
            convertView.setTag(R.id.sb_id_win_lost_rq, finalViewHolder);

            // Same rule: the last child of this group's list also gets len8 at the bottom.
            finalViewHolder.rootView.setPadding(len15, len8, len15, 0);

            //判断如果显示的按钮为盘口的最后一个按钮
            ArrayList<SportBasketballInfo> sportBasketballInfoList = mData.get(mGroupList.get(groupPosition).getGroupId());

            if (sportBasketballInfoList.size() == childPosition + 1) {
                //设置按钮的padding
                finalViewHolder.rootView.setPadding(len15, len8, len15, len8);

            }

            // Same two-cell width as the 700 row, applied to the big and small cells.
            int btnWidth = (screenWidth - len15 * 2 - DensityUtils.dp2px(mActivity, 52)) / 2;
            ViewGroup.LayoutParams sizeBig = finalViewHolder.sizeBigLayout.getLayoutParams();
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) sizeBig;
            lp1.width = btnWidth;
            finalViewHolder.sizeBigLayout.setLayoutParams(lp1);
            ViewGroup.LayoutParams sizeSmall = finalViewHolder.sizeSmallLayout.getLayoutParams();
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) sizeSmall;
            lp2.width = btnWidth;
            finalViewHolder.sizeSmallLayout.setLayoutParams(lp2);

            final SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            // Restores an open dan panel after 200 ms.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            //设胆打开按钮
            finalViewHolder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls by the old state, then flips it.
                    if (info.isDanOpen()) {
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                    } else {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                    info.changeDanOpenState();
                }
            });
            //业务逻辑
            finalViewHolder.horView.setTouListener(childPosition);
            finalViewHolder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isOpenDan) {
                    // Keeps the open flag and the arrow in step with scrolling.
                    info.setDanOpen(isOpenDan);
                    if (isOpenDan) {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            //设胆按钮
            finalViewHolder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same dan rules as the 700 row, with a cap of 7.
                    int canSelectD= getSelectedChangShu();
                    if (canSelectD < 2 && !info.isDanDuo()) {
                        T.showShort(mActivity,"请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    }  else  if (danCount >= canSelectD -1 && !info.isDanDuo()){
                        T.showShort(mActivity,"设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    }
                    else if (danCount >= 7 && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        //投注
                        info.changeDanStatus();
                        // The counter follows the freshly flipped dan flag.
                        if (info.isDanDuo()) {
                            //增加
                            danCount++;
                        } else {
                            //减少
                            danCount--;
                        }
                        info.changeDanOpenState();
                        //收索
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                        // Delayed rebind so the size listeners pick up the changed dan flag.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 200);

                        mChangedListener.onCalculateChanged(mPlayType, danCount);
                    }

                }
            });
            finalViewHolder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the analysis screen with the joined date and team ID.
                    Intent intent =new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id", info.getMatchDate()+info.getTeamId());
                    intent.putExtra("isFootBall",false);
                    mActivity.startActivity(intent);

                }
            });

            // One-element array, filled inside the null check and passed to both size listeners.
            final List<SizeEnum>[] selectedList = new List[1];
            if (info != null) {
                //设置数据
                finalViewHolder.idTxt.setText(info.getTeamId());
                finalViewHolder.gameNameTxt.setText(info.getLeague());
                finalViewHolder.endTimeTxt.setText(info.getEndTimeStr());
                finalViewHolder.vs1NameTxt.setText(info.getVs1Name());
                // Both cells show the same line from getConcedeGoals with the big and small
                // prefixes. Index 0 of getSizeTimes is the big odds and index 1 the small odds.
                finalViewHolder.vs1DescTxt.setText("大分" +
                        info.getConcedeGoals() + "分");
                finalViewHolder.vs2NameTxt.setText(info.getVs2Name());
                finalViewHolder.vs2DescTxt.setText("小分" +
                        info.getConcedeGoals() + "分");
                finalViewHolder.sizePeiBig.setText(info.getSizeTimes()[0]);
                finalViewHolder.sizePeiSmall.setText(info.getSizeTimes()[1]);

                selectedList[0] = info.getSizeSelectedList();
                boolean isVs1Choiced = selectedList[0].contains(SizeEnum.BIG);
                boolean isVs2Choiced = selectedList[0].contains(SizeEnum.SMALL);
                // A picked BIG cell changes its background and label colour only. A picked SMALL
                // cell also whitens its odds text.
                if (isVs1Choiced) {
                    if (info.isDanDuo()) {
                        finalViewHolder.sizeBigLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.sizeBigLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {

                    finalViewHolder.sizeBigLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                }

                if (isVs2Choiced) {
                    if (info.isDanDuo()) {
                        finalViewHolder.sizeSmallLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.sizeSmallLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.sizePeiSmall.setTextColor(mActivity.getResources().getColor(R.color.white));



                } else {

                    // An unpicked SMALL cell uses the font_black_102 and 153 colours that
                    // SizeOnclick restores on deselect. An unpicked BIG label uses font6.
                    finalViewHolder.sizeSmallLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    finalViewHolder.sizePeiSmall.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }
                // SizeOnclick gets the cell itself as sizeLayout, so its background calls land on
                // the tapped view.
                finalViewHolder.sizeBigLayout.setOnClickListener(new SizeOnclick(selectedList[0], SizeEnum.BIG,
                        finalViewHolder.sizeBigLayout, finalViewHolder.vs1DescTxt, finalViewHolder.sizePeiBig, info.isDanDuo()));
                finalViewHolder.sizeSmallLayout.setOnClickListener(new SizeOnclick(selectedList[0], SizeEnum.SMALL,
                        finalViewHolder.sizeSmallLayout, finalViewHolder.vs2DescTxt, finalViewHolder.sizePeiSmall, info.isDanDuo()));
            }

        } else if (mPlayType == 704) {// 混合行
            final MIXViewHolder finalViewHolder;
            finalViewHolder = new MIXViewHolder();

            // Shares its layout with the 88 row. The three odds rows each have a placeholder that
            // is swapped in when odds are missing.
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_basketbll_choice_item_mix, null);
            finalViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.half_full_item_layout);
            finalViewHolder.arrowImg = (ImageView) convertView.findViewById(R.id.half_full_item_arrows_ic);
            finalViewHolder.matchAnalyzeLayout = convertView.findViewById(R.id.item_match_analyze_layout);
            finalViewHolder.matchAnalyInfoTv = (TextView) convertView.findViewById(R.id.match_analyze_info_tv);
            finalViewHolder.idTxt = (TextView) convertView.findViewById(R.id.half_full_item_id);
            finalViewHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.half_full_item_game_name);
            finalViewHolder.endTimeTxt = (TextView) convertView.findViewById(
                    R.id.half_full_item_end_time);
            finalViewHolder.vs1Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs1_name);
            finalViewHolder.vs2Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs2_name);
            finalViewHolder.choiceLayout = (LinearLayout) convertView.findViewById(R.id.half_full_item_choice_layout);
            finalViewHolder.choiceTxt = (TextView) convertView.findViewById(R.id.half_full_item_choice_txt);
            //投注内容
            finalViewHolder.newGuestTXT = (TextView) convertView.findViewById(R.id.new_guest_tv);
            finalViewHolder.newHostTXT = (TextView) convertView.findViewById(R.id.new_host_tv);
            finalViewHolder.newGuestRqTxt = (TextView) convertView.findViewById(R.id.new_guest_rq_tv);
            finalViewHolder.newHostRqTxt = (TextView) convertView.findViewById(R.id.new_host_rq_tv);
            finalViewHolder.newGuestLayout = (LinearLayout) convertView.findViewById(R.id.new_guest_layout);
            finalViewHolder.newHostLayout = (LinearLayout) convertView.findViewById(R.id.new_host_layout);
            finalViewHolder.newGuestRQLayout = (LinearLayout) convertView.findViewById(R.id.new_guest_rq_layout);
            finalViewHolder.newHostRQLayout = (LinearLayout) convertView.findViewById(R.id.new_host_rq_layout);
            finalViewHolder.newGuestName = (TextView) convertView.findViewById(R.id.new_guest_tv_name);
            finalViewHolder.newHostName = (TextView) convertView.findViewById(R.id.new_host_tv_name);
            finalViewHolder.newGuestRQName = (TextView) convertView.findViewById(R.id.new_guest_rq_tv_name);
            finalViewHolder.newHostRQName = (TextView) convertView.findViewById(R.id.new_host_rq_tv_name);
            // The button that opens SBDialogChoiceMixActivity for this match.
            finalViewHolder.openDialog = (TextView) convertView.findViewById(R.id.sport_basketball_choice_item_open_dialog);

            // The let-point label next to the host handicap cell. It is coloured here and
            // recoloured by the host handicap listener.
            finalViewHolder.hostLeftTXT = (TextView) convertView.findViewById(R.id.host_team_name_left_txt);
            finalViewHolder.default1s = (LinearLayout) convertView.findViewById(R.id.defualt_txt1);
            finalViewHolder.default2s = (LinearLayout) convertView.findViewById(R.id.defualt_txt2);
            finalViewHolder.hsaDataLayout = (LinearLayout) convertView.findViewById(R.id.first_real_layout);
            finalViewHolder.secondHasDataLayout = (LinearLayout) convertView.findViewById(R.id.second_real_layout);
            finalViewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
            finalViewHolder.layoutOpenDan = (RelativeLayout) convertView.findViewById(R.id.layout_open_dan);
            finalViewHolder.horView = (MyHorizontalScrollView) convertView.findViewById(R.id.hor_view);
            finalViewHolder.tvDan = (TextView) convertView.findViewById(R.id.tv_dan);
            finalViewHolder.tvBF = (TextView) convertView.findViewById(R.id.tv_bf);
            finalViewHolder.ivDanArrow = (ImageView) convertView.findViewById(R.id.iv_dan_arrow);

            finalViewHolder.sizeBigLayout = (LinearLayout) convertView.findViewById(R.id.size_big_layout);
            finalViewHolder.sizeSmallLayout = (LinearLayout) convertView.findViewById(R.id.size_small_layout);
            finalViewHolder.sizePeiBig = (TextView) convertView.findViewById(R.id.size_pei_big);
            finalViewHolder.sizePeiSmall = (TextView) convertView.findViewById(R.id.size_pei_small);

            finalViewHolder.sizeBigTxt = (TextView) convertView.findViewById(R.id.size_big_txt);
            finalViewHolder.sizeSmallTxt = (TextView) convertView.findViewById(R.id.size_small_txt);


            finalViewHolder.thirdHasDataLayout = (LinearLayout) convertView.findViewById(R.id.third_real_layout);
            finalViewHolder.default3s = (LinearLayout) convertView.findViewById(R.id.defualt_txt3);

            convertView.setTag(R.id.sf_id_mix, finalViewHolder);

            // Same rule for the mix row. A group of 4 children gives the bottom
            // padding only to childPosition 3.
            finalViewHolder.rootView.setPadding(len15, len8, len15, 0);

            //判断如果显示的按钮为盘口的最后一个按钮
            ArrayList<SportBasketballInfo> sportBasketballInfoList = mData.get(mGroupList.get(groupPosition).getGroupId());

            if (sportBasketballInfoList.size() == childPosition + 1) {
                //设置按钮的padding
                finalViewHolder.rootView.setPadding(len15, len8, len15, len8);

            }

            // Six half-width cells, with 75 dp taken off instead of 52. Example at 3 px per dp on
            // 1080 px: (1080 - 90 - 225) / 2 = 382 px after integer division.
            int btnWidth = (screenWidth - len15 * 2 - DensityUtils.dp2px(mActivity, 75)) / 2;
            ViewGroup.LayoutParams newGuest = finalViewHolder.newGuestLayout.getLayoutParams();
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) newGuest;
            lp1.width = btnWidth;
            finalViewHolder.newGuestLayout.setLayoutParams(lp1);
            ViewGroup.LayoutParams newHost = finalViewHolder.newHostLayout.getLayoutParams();
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) newHost;
            lp2.width = btnWidth;
            finalViewHolder.newHostLayout.setLayoutParams(lp2);
            ViewGroup.LayoutParams newGuestRQ = finalViewHolder.newGuestRQLayout.getLayoutParams();
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) newGuestRQ;
            lp3.width = btnWidth;
            finalViewHolder.newGuestRQLayout.setLayoutParams(lp3);

            ViewGroup.LayoutParams newHostRQ = finalViewHolder.newHostRQLayout.getLayoutParams();
            LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) newHostRQ;
            lp4.width = btnWidth;
            finalViewHolder.newHostRQLayout.setLayoutParams(lp4);
            ViewGroup.LayoutParams sizeBig = finalViewHolder.sizeBigLayout.getLayoutParams();
            LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) sizeBig;
            lp5.width = btnWidth;
            finalViewHolder.sizeBigLayout.setLayoutParams(lp5);
            ViewGroup.LayoutParams sizeSmall = finalViewHolder.sizeSmallLayout.getLayoutParams();
            LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) sizeSmall;
            lp6.width = btnWidth;
            finalViewHolder.sizeSmallLayout.setLayoutParams(lp6);


            final SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            // Restores an open dan panel after 200 ms.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            //设胆打开按钮
            finalViewHolder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls by the old state, then flips it.
                    if (info.isDanOpen()) {
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                    } else {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                    info.changeDanOpenState();
                }
            });
            //业务逻辑
            finalViewHolder.horView.setTouListener(childPosition);
            finalViewHolder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isOpenDan) {
                    // Keeps the open flag and the arrow in step with scrolling.
                    info.setDanOpen(isOpenDan);
                    if (isOpenDan) {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            //设胆按钮
            finalViewHolder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same dan rules as the 700 row, with a cap of 7. canSelectD counts a match
                    // with picks in any of its four lists.
                    int canSelectD= getSelectedChangShu();
                    if (canSelectD < 2 && !info.isDanDuo()) {
                        T.showShort(mActivity,"请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    }   else  if (danCount >= canSelectD -1
                            && !info.isDanDuo()){
                        T.showShort(mActivity,"设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    }
                    else if (danCount >= 7
                            && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        //投注
                        info.changeDanStatus();
                        // The counter follows the freshly flipped dan flag.
                        if (info.isDanDuo()) {
                            //增加
                            danCount++;
                        } else {
                            //减少
                            danCount--;
                        }
                        info.changeDanOpenState();
                        //收索
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                        // Delayed rebind so every cell listener picks up the changed dan flag.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 200);

                        mChangedListener.onCalculateChanged(mPlayType, danCount);
                    }

                }
            });
            finalViewHolder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the analysis screen with the joined date and team ID.
                    Intent intent =new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id", info.getMatchDate()+info.getTeamId());
                    intent.putExtra("isFootBall",false);
                    mActivity.startActivity(intent);

                }
            });

            // Here the big/small line comes from getGameSpJH, not from getConcedeGoals as in the
            // 703 row.
            finalViewHolder.sizeBigTxt.setText("大分" +
                    info.getGameSpJH() + "分");
            finalViewHolder.sizeSmallTxt.setText("小分" +
                    info.getGameSpJH() + "分");
            finalViewHolder.sizePeiBig.setText(info.getSizeTimes()[0]);
            finalViewHolder.sizePeiSmall.setText(info.getSizeTimes()[1]);
            // Kept final for the open-dialog listener, which sums it with the other three lists at
            // the moment of the tap.
            final List<SizeEnum> sizeSelectedList = info.getSizeSelectedList();
            boolean isVs1Choiced = sizeSelectedList.contains(SizeEnum.BIG);
            boolean isVs2Choiced = sizeSelectedList.contains(SizeEnum.SMALL);
            // In this row a picked size cell also whitens its odds text, and takes the dan
            // background for a dan match.
            if (isVs1Choiced) {
                if (info.isDanDuo()) {
                    finalViewHolder.sizeBigLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                } else {
                    finalViewHolder.sizeBigLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                }
                finalViewHolder.sizeBigTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                finalViewHolder.sizePeiBig.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {

                finalViewHolder.sizeBigLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                finalViewHolder.sizeBigTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                finalViewHolder.sizePeiBig.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
            }

            if (isVs2Choiced) {
                if (info.isDanDuo()) {
                    finalViewHolder.sizeSmallLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                } else {
                    finalViewHolder.sizeSmallLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                }
                finalViewHolder.sizeSmallTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                finalViewHolder.sizePeiSmall.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                finalViewHolder.sizeSmallLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                finalViewHolder.sizeSmallTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                finalViewHolder.sizePeiSmall.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
            }
            finalViewHolder.sizeBigLayout.setOnClickListener(new SizeOnclick(sizeSelectedList, SizeEnum.BIG,
                    finalViewHolder.sizeBigLayout, finalViewHolder.sizeBigTxt, finalViewHolder.sizePeiBig, info.isDanDuo()));
            finalViewHolder.sizeSmallLayout.setOnClickListener(new SizeOnclick(sizeSelectedList, SizeEnum.SMALL,
                    finalViewHolder.sizeSmallLayout, finalViewHolder.sizeSmallTxt, finalViewHolder.sizePeiSmall, info.isDanDuo()));

            if (info != null) {
                // Index 1 fills the guest cell and index 0 the host cell; the rq odds below follow
                // the same order.
                String[] wlTimes = info.getWlTimes();
                Log.d("SportBasketballChoiceAdapter", "getChildView: wlTime" + (wlTimes == null ? null : wlTimes[1] + "/" + wlTimes[0]));
                // The odds row is shown only when both entries are non-null; otherwise the
                // placeholder takes its place. The log line above indexes wlTimes only when it is
                // non-null.
                if (wlTimes != null && wlTimes[1] != null && wlTimes[0] != null) {
                    finalViewHolder.hsaDataLayout.setVisibility(View.VISIBLE);
                    finalViewHolder.default1s.setVisibility(View.GONE);
                    finalViewHolder.newGuestTXT.setVisibility(View.VISIBLE);
                    finalViewHolder.newGuestTXT.setText(wlTimes[1]);
                    finalViewHolder.newHostTXT.setVisibility(View.VISIBLE);
                    finalViewHolder.newHostTXT.setText(wlTimes[0]);
                } else {
                    finalViewHolder.hsaDataLayout.setVisibility(View.GONE);
                    finalViewHolder.default1s.setVisibility(View.VISIBLE);
                }

                String[] rqTimes = info.getRqWlTimes();
                Log.d("SportBasketballChoiceAdapter", "getChildView: rqTimes" + (rqTimes == null ? null : rqTimes[1] + "/" + rqTimes[0]));
                if (rqTimes != null && rqTimes[1] != null && rqTimes[0] != null) {
                    finalViewHolder.secondHasDataLayout.setVisibility(View.VISIBLE);
                    finalViewHolder.default2s.setVisibility(View.GONE);
                    finalViewHolder.newGuestRqTxt.setVisibility(View.VISIBLE);
                    finalViewHolder.newGuestRqTxt.setText(rqTimes[1]);
                    finalViewHolder.newHostRqTxt.setVisibility(View.VISIBLE);
                    finalViewHolder.newHostRqTxt.setText(rqTimes[0]);
                } else {
                    finalViewHolder.secondHasDataLayout.setVisibility(View.GONE);
                    finalViewHolder.default2s.setVisibility(View.VISIBLE);
                }

                String[] sizeTimes = info.getSizeTimes();
                // The size row is only ever hidden here. Because the row is freshly inflated, it
                // otherwise keeps the visibility set in the layout.
                if (sizeTimes == null || sizeTimes[1] == null || sizeTimes[0] == null) {
                    finalViewHolder.thirdHasDataLayout.setVisibility(View.GONE);
                    finalViewHolder.default3s.setVisibility(View.VISIBLE);
                }


                //设置数据
                finalViewHolder.idTxt.setText(info.getTeamId());
                finalViewHolder.gameNameTxt.setText(info.getLeague());
                finalViewHolder.endTimeTxt.setText(info.getEndTimeStr());
                finalViewHolder.vs1Txt.setText(info.getVs1Name());
                finalViewHolder.vs2Txt.setText(info.getVs2Name());

                // The let-point label is always shown in this row, even when the handicap odds row
                // has been swapped for its placeholder.
                finalViewHolder.hostLeftTXT.setVisibility(View.VISIBLE);
                double num = info.getLetPoint();
                // Unlike the 701 row, no plus sign is added: 4.5 shows as (4.5) in ball_red and
                // -4.5 as (-4.5) in dianse_green.
                if (num > 0) {
                    finalViewHolder.hostLeftTXT.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
                    finalViewHolder.hostLeftTXT.setText("(" + num + ")");
                } else {

                    finalViewHolder.hostLeftTXT.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
                    finalViewHolder.hostLeftTXT.setText("(" + num + ")");
                }
                // Index 0 holds the plain win/lose picks and index 1 the handicap picks. The array
                // is final so the open-dialog listener can read both lists.
                final List<WinLoseEnum>[] selectedList = new List[]{info.getWlSelectedList(),
                        info.getRqWlSelectedList()};
                final List<GapEnum> gapSelectedList = info.getGapSelectedList();

                // size adds up picks from all four play lists at bind time. The dialog's limit
                // check sums the lists again, so it sees the picks at the time of the click.
                int size = selectedList[0].size() + selectedList[1].size()
                        + gapSelectedList.size() + sizeSelectedList.size();
                if (size > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (WinLoseEnum item : selectedList[0]) {
                        sb.append(item.getName());
                        sb.append(" ");
                    }
                    for (WinLoseEnum item : selectedList[1]) {
                        sb.append("让球");
                        sb.append(item.getName());
                        sb.append(" ");
                    }
                    for (GapEnum item : gapSelectedList) {
                        sb.append(item.getName());
                        sb.append(" ");
                    }
                    for (SizeEnum item : sizeSelectedList) {
                        sb.append(item.getName());
                        sb.append(" ");
                    }
                }

                // In this row the dialog button is highlighted only when margin picks exist, since
                // the other three plays have their own cells.
                if (info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0) {
                    if (info.isDanDuo()) {
                        finalViewHolder.openDialog.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.openDialog.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.openDialog.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    finalViewHolder.openDialog.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.openDialog.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                }


                // Either code lights the guest cell, so picks stored as NOT_LET_GUEST show the
                // same as picks made by the cell's own listener, which adds LOSE.
                if (selectedList[0].contains(WinLoseEnum.NOT_LET_GUEST) || selectedList[0].contains(WinLoseEnum.LOSE)) {
                    if (info.isDanDuo()) {
                        finalViewHolder.newGuestLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.newGuestLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.newGuestName.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.newGuestTXT.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {

                    finalViewHolder.newGuestLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.newGuestName.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.newGuestTXT.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                // Either NOT_LET_HOST or WIN lights the host cell; its listener adds WIN.
                if (selectedList[0].contains(WinLoseEnum.NOT_LET_HOST) || selectedList[0].contains(WinLoseEnum.WIN)) {
                    if (info.isDanDuo()) {
                        finalViewHolder.newHostLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.newHostLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.newHostName.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.newHostTXT.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {

                    finalViewHolder.newHostLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.newHostName.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.newHostTXT.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                // The handicap cells read the second list, where the codes LET_GUEST or LOSE and
                // LET_HOST or WIN are each treated as one pick.
                if (selectedList[1].contains(WinLoseEnum.LET_GUEST) || (selectedList[1].contains(WinLoseEnum.LOSE))) {
                    if (info.isDanDuo()) {
                        finalViewHolder.newGuestRQLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.newGuestRQLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.newGuestRQName.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.newGuestRqTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {

                    finalViewHolder.newGuestRQLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.newGuestRQName.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.newGuestRqTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                    // An unpicked guest handicap cell resets the let-point label to red or green.
                    // The host handicap check below runs after this and can still turn it white,
                    // so the order of these two checks matters.
                    finalViewHolder.hostLeftTXT.setTextColor(mActivity.getResources().getColor(num > 0 ? R.color.ball_red : R.color.dianse_green));
                }

                if (selectedList[1].contains(WinLoseEnum.LET_HOST) || selectedList[1].contains(WinLoseEnum.WIN)) {
                    if (info.isDanDuo()) {
                        finalViewHolder.newHostRQLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        finalViewHolder.newHostRQLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    finalViewHolder.hostLeftTXT.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.newHostRQName.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.newHostRqTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {

                    finalViewHolder.newHostRQLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.newHostRQName.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.newHostRqTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                // The guest cell passes newGuestTXT as both the description and the rq text.
                // WinLoseOnclick recolours only the description.
                finalViewHolder.newGuestLayout.setOnClickListener(new WinLoseOnclick(selectedList[0], WinLoseEnum.LOSE,
                        finalViewHolder.newGuestName, finalViewHolder.newGuestTXT, finalViewHolder.newGuestTXT,  null, 0, info.isDanDuo()));
                finalViewHolder.newHostLayout.setOnClickListener(new WinLoseOnclick(selectedList[0], WinLoseEnum.WIN,
                        finalViewHolder.newHostName, finalViewHolder.newHostTXT, null,  null, 0, info.isDanDuo()));
                finalViewHolder.newGuestRQLayout.setOnClickListener(new WinLoseOnclick(selectedList[1], WinLoseEnum.LOSE,
                        finalViewHolder.newGuestRQName, finalViewHolder.newGuestRqTxt, finalViewHolder.newGuestRqTxt, null,
                        0, info.isDanDuo()));
                // Only the host handicap cell gets hostLeftTXT and the let point, so deselecting
                // it restores red for a value above 0 and green otherwise.
                finalViewHolder.newHostRQLayout.setOnClickListener(new WinLoseOnclick(selectedList[1], WinLoseEnum.WIN,
                        finalViewHolder.newHostRQName, finalViewHolder.newHostRqTxt, null,  finalViewHolder.hostLeftTXT, num, info.isDanDuo()));

                finalViewHolder.openDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refuses only when this match has no picks in any of the four lists and
                        // 15 matches are already counted.
                        if (selectedList[0].size() + selectedList[1].size() + gapSelectedList.size()
                                + sizeSelectedList.size() == 0 && getSelectedChangShu() >= 15) {
                            ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                            return;
                        }
                        // Writes both lists back through the setters, cast to ArrayList, before
                        // the getters below put them into the intent.
                        info.setWlSelectedList((ArrayList<WinLoseEnum>) selectedList[0]);
                        info.setRqWlSelectedList((ArrayList<WinLoseEnum>) selectedList[1]);
                        Intent intent = new Intent(mActivity, SBDialogChoiceMixActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("vs1Name", info.getVs1Name());
                        intent.putExtra("vs2Name", info.getVs2Name());
                        // The let point is sent as its toString text, the size line as preset, and
                        // the four odds arrays follow. The whole match is also logged as JSON.
                        intent.putExtra("letPoint", info.getLetPoint().toString());
                        intent.putExtra("preset", info.getGameSpJH());
                        intent.putExtra("wflTimes", info.getWlTimes());
                        intent.putExtra("wflRqTimes", info.getRqWlTimes());
                        Log.i("datata", new Gson().toJson(info));
                        intent.putExtra("gapTimes", info.getGapTimes());
                        intent.putExtra("sizeTimes", info.getSizeTimes());

                        intent.putExtra("isDan", info.isDanDuo());
                        intent.putExtra("selectedDataWfl", info.getWlSelectedList());
                        // Logs each plain win/lose pick by name before the dialog starts.
                        for (int i = 0; i < info.getWlSelectedList().size(); i++) {
                            Log.d("SportBasketballChoiceAdapter", "onClick: " + info.getWlSelectedList().get(i).getName());
                        }
                        intent.putExtra("selectedDataWflRq", info.getRqWlSelectedList());
                        intent.putExtra("selectedDataGap", info.getGapSelectedList());
                        intent.putExtra("selectedDataSize", info.getSizeSelectedList());
                        // Request code 102, shared with the 88 row's dialog.
                        mActivity.startActivityForResult(intent, 102);
                    }
                });


            }
        } else if (mPlayType == 88) {// 单关混合
            final MIXViewHolder finalViewHolder;
            finalViewHolder = new MIXViewHolder();

            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_basketbll_choice_item_mix, null);
            finalViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.half_full_item_layout);
            finalViewHolder.arrowImg = (ImageView) convertView.findViewById(R.id.half_full_item_arrows_ic);
            finalViewHolder.matchAnalyzeLayout = convertView.findViewById(R.id.item_match_analyze_layout);
            finalViewHolder.matchAnalyInfoTv = (TextView) convertView.findViewById(R.id.match_analyze_info_tv);
            finalViewHolder.idTxt = (TextView) convertView.findViewById(R.id.half_full_item_id);
            finalViewHolder.gameNameTxt = (TextView) convertView.findViewById(R.id.half_full_item_game_name);
            finalViewHolder.endTimeTxt = (TextView) convertView.findViewById(
                    R.id.half_full_item_end_time);
            finalViewHolder.vs1Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs1_name);
            finalViewHolder.vs2Txt = (TextView) convertView.findViewById(R.id.half_full_item_vs2_name);
            finalViewHolder.choiceLayout = (LinearLayout) convertView.findViewById(R.id.half_full_item_choice_layout);
            finalViewHolder.choiceTxt = (TextView) convertView.findViewById(R.id.half_full_item_choice_txt);
            //投注内容
            finalViewHolder.newGuestTXT = (TextView) convertView.findViewById(R.id.new_guest_tv);
            finalViewHolder.newHostTXT = (TextView) convertView.findViewById(R.id.new_host_tv);
            finalViewHolder.newGuestRqTxt = (TextView) convertView.findViewById(R.id.new_guest_rq_tv);
            finalViewHolder.newHostRqTxt = (TextView) convertView.findViewById(R.id.new_host_rq_tv);
            finalViewHolder.newGuestLayout = (LinearLayout) convertView.findViewById(R.id.new_guest_layout);
            finalViewHolder.newHostLayout = (LinearLayout) convertView.findViewById(R.id.new_host_layout);
            finalViewHolder.newGuestRQLayout = (LinearLayout) convertView.findViewById(R.id.new_guest_rq_layout);
            finalViewHolder.newHostRQLayout = (LinearLayout) convertView.findViewById(R.id.new_host_rq_layout);
            finalViewHolder.newGuestName = (TextView) convertView.findViewById(R.id.new_guest_tv_name);
            finalViewHolder.newHostName = (TextView) convertView.findViewById(R.id.new_host_tv_name);
            finalViewHolder.newGuestRQName = (TextView) convertView.findViewById(R.id.new_guest_rq_tv_name);
            finalViewHolder.newHostRQName = (TextView) convertView.findViewById(R.id.new_host_rq_tv_name);
            finalViewHolder.openDialog = (TextView) convertView.findViewById(R.id.sport_basketball_choice_item_open_dialog);

            finalViewHolder.hostLeftTXT = (TextView) convertView.findViewById(R.id.host_team_name_left_txt);
            finalViewHolder.default1s = (LinearLayout) convertView.findViewById(R.id.defualt_txt1);
            finalViewHolder.default2s = (LinearLayout) convertView.findViewById(R.id.defualt_txt2);
            finalViewHolder.hsaDataLayout = (LinearLayout) convertView.findViewById(R.id.first_real_layout);
            finalViewHolder.secondHasDataLayout = (LinearLayout) convertView.findViewById(R.id.second_real_layout);
            finalViewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
            finalViewHolder.layoutOpenDan = (RelativeLayout) convertView.findViewById(R.id.layout_open_dan);
            finalViewHolder.horView = (MyHorizontalScrollView) convertView.findViewById(R.id.hor_view);
            finalViewHolder.tvDan = (TextView) convertView.findViewById(R.id.tv_dan);
            finalViewHolder.tvBF = (TextView) convertView.findViewById(R.id.tv_bf);
            finalViewHolder.ivDanArrow = (ImageView) convertView.findViewById(R.id.iv_dan_arrow);

            finalViewHolder.sizeBigLayout = (LinearLayout) convertView.findViewById(R.id.size_big_layout);
            finalViewHolder.sizeSmallLayout = (LinearLayout) convertView.findViewById(R.id.size_small_layout);
            finalViewHolder.sizePeiBig = (TextView) convertView.findViewById(R.id.size_pei_big);
            finalViewHolder.sizePeiSmall = (TextView) convertView.findViewById(R.id.size_pei_small);

            finalViewHolder.sizeBigTxt = (TextView) convertView.findViewById(R.id.size_big_txt);
            finalViewHolder.sizeSmallTxt = (TextView) convertView.findViewById(R.id.size_small_txt);

            // Labels for unsold plays are looked up here; only the size one is sized below.
            finalViewHolder.tvUnSaleFRQ =  (TextView) convertView.findViewById(R.id.tv_un_sale_frq);
            finalViewHolder.tvUnSaleRQ = (TextView) convertView.findViewById(R.id.tv_un_sale_rq);

            finalViewHolder.thirdHasDataLayout = (LinearLayout) convertView.findViewById(R.id.third_real_layout);
            finalViewHolder.default3s = (LinearLayout) convertView.findViewById(R.id.defualt_txt3);

            finalViewHolder.getTvUnSaleSize = (TextView)convertView.findViewById(R.id.tv_un_sale_size);

            convertView.setTag(R.id.sf_id_mix, finalViewHolder);

            // Same rule. Only the last child of this group's list gets bottom
            // padding.
            finalViewHolder.rootView.setPadding(len15, len8, len15, 0);

            //判断如果显示的按钮为盘口的最后一个按钮
            ArrayList<SportBasketballInfo> sportBasketballInfoList = mData.get(mGroupList.get(groupPosition).getGroupId());
            if (sportBasketballInfoList.size() == childPosition + 1) {
                //设置按钮的padding
                finalViewHolder.rootView.setPadding(len15, len8, len15, len8);

            }

            // Same half-width cell formula as the 704 row.
            int btnWidth = (screenWidth - len15 * 2 - DensityUtils.dp2px(mActivity, 75)) / 2;

            // btnWidth1 spans a whole row less the side padding and 42 dp, for the placeholders
            // and the unsold-size text that replace full rows. Example at 3 px per dp: 1080 - 90 -
            // 126 = 864 px.
            int btnWidth1 =screenWidth - len15 * 2 - DensityUtils.dp2px(mActivity, 42);
            ViewGroup.LayoutParams newGuest = finalViewHolder.newGuestLayout.getLayoutParams();
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) newGuest;
            lp1.width = btnWidth;
            finalViewHolder.newGuestLayout.setLayoutParams(lp1);
            ViewGroup.LayoutParams newHost = finalViewHolder.newHostLayout.getLayoutParams();
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) newHost;
            lp2.width = btnWidth;
            finalViewHolder.newHostLayout.setLayoutParams(lp2);
            ViewGroup.LayoutParams newGuestRQ = finalViewHolder.newGuestRQLayout.getLayoutParams();
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) newGuestRQ;
            lp3.width = btnWidth;
            finalViewHolder.newGuestRQLayout.setLayoutParams(lp3);

            ViewGroup.LayoutParams newHostRQ = finalViewHolder.newHostRQLayout.getLayoutParams();
            LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) newHostRQ;
            lp4.width = btnWidth;
            finalViewHolder.newHostRQLayout.setLayoutParams(lp4);

            ViewGroup.LayoutParams lp8 = finalViewHolder.default1s.getLayoutParams();
            LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams) lp8;
            lp9.width = btnWidth1;
            finalViewHolder.default1s.setLayoutParams(lp9);

            ViewGroup.LayoutParams lp10= finalViewHolder.default2s.getLayoutParams();
            LinearLayout.LayoutParams lp11 = (LinearLayout.LayoutParams) lp10;
            lp11.width = btnWidth1;
            finalViewHolder.default2s.setLayoutParams(lp11);
            ViewGroup.LayoutParams lp12= finalViewHolder.getTvUnSaleSize.getLayoutParams();
            LinearLayout.LayoutParams lp13 = (LinearLayout.LayoutParams) lp12;
            lp13.width = btnWidth1;
            finalViewHolder.getTvUnSaleSize.setLayoutParams(lp13);


            ViewGroup.LayoutParams sizeBig = finalViewHolder.sizeBigLayout.getLayoutParams();
            LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) sizeBig;
            lp5.width = btnWidth;
            finalViewHolder.sizeBigLayout.setLayoutParams(lp5);
            ViewGroup.LayoutParams sizeSmall = finalViewHolder.sizeSmallLayout.getLayoutParams();
            LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) sizeSmall;
            lp6.width = btnWidth;
            finalViewHolder.sizeSmallLayout.setLayoutParams(lp6);


            final SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            // Restores an open dan panel after 200 ms; only the analysis button can be reached on
            // it here.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            //设胆打开按钮
            finalViewHolder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls by the old state, then flips it.
                    if (info.isDanOpen()) {
                        finalViewHolder.horView.smoothScrollTo(0, 0);
                    } else {
                        finalViewHolder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                    info.changeDanOpenState();
                }
            });
            //业务逻辑
            finalViewHolder.horView.setTouListener(childPosition);
            finalViewHolder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isOpenDan) {
                    // Keeps the open flag and the arrow in step with scrolling.
                    info.setDanOpen(isOpenDan);
                    if (isOpenDan) {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        finalViewHolder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        finalViewHolder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            //设胆按钮
            finalViewHolder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dans are refused for this play type, so this row never changes danCount.
                    T.showShort(mActivity, "不支持设胆");
                }
            });
            finalViewHolder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(mActivity, BaFangActivity.class);
                    // Starts the analysis screen with the joined date and team ID.
                    intent.putExtra("match_id", info.getMatchDate()+info.getTeamId());
                    intent.putExtra("isFootBall",false);
                    mActivity.startActivity(intent);

                }
            });

            finalViewHolder.sizeBigTxt.setText("大分" +
                    info.getGameSpJH() + "分");
            finalViewHolder.sizeSmallTxt.setText("小分" +
                    info.getGameSpJH() + "分");
            finalViewHolder.sizePeiBig.setText(info.getSizeTimes()[0]);
            finalViewHolder.sizePeiSmall.setText(info.getSizeTimes()[1]);
            final List<SizeEnum> sizeSelectedList = info.getSizeSelectedList();
            boolean isVs1Choiced = sizeSelectedList.contains(SizeEnum.BIG);
            boolean isVs2Choiced = sizeSelectedList.contains(SizeEnum.SMALL);
            // Picks in this row use only the normal selected background, and a picked BIG cell
            // leaves its odds text in the inflated colour.
            if (isVs1Choiced) {
                finalViewHolder.sizeBigLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                finalViewHolder.sizeBigTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {

                finalViewHolder.sizeBigLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                finalViewHolder.sizeBigTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
            }

            if (isVs2Choiced) {
                finalViewHolder.sizeSmallLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                finalViewHolder.sizeSmallTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                finalViewHolder.sizePeiSmall.setTextColor(mActivity.getResources().getColor(R.color.white));



            } else {

                finalViewHolder.sizeSmallLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                finalViewHolder.sizeSmallTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                finalViewHolder.sizePeiSmall.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
            }
            finalViewHolder.sizeBigLayout.setOnClickListener(new SizeOnclick(sizeSelectedList, SizeEnum.BIG,
                    finalViewHolder.sizeBigLayout, finalViewHolder.sizeBigTxt, finalViewHolder.sizePeiBig, info.isDanDuo()));
            finalViewHolder.sizeSmallLayout.setOnClickListener(new SizeOnclick(sizeSelectedList, SizeEnum.SMALL,
                    finalViewHolder.sizeSmallLayout, finalViewHolder.sizeSmallTxt, finalViewHolder.sizePeiSmall, info.isDanDuo()));

            if (info != null) {
                String[] wlTimes = info.getWlTimes();
                String[] rqTimes = info.getRqWlTimes();

                // The unsupport string is parsed into entries of play type and flag. An entry with
                // flag 0 counts as unsold, both in isUnSold and in the checks below.
                List<UnSupportModel> unSupportList = LotteryUtil.getUnSupportModel(info.getUnsupport());
                Log.d("SportBasketballChoiceAdapter", "getChildView: " + info.getUnsupport());

                //按不支持销售的玩法(84/81/82)切换赔率行与默认提示
                if (unSupportList.size() > 0) {
                    // contains is a substring test on the raw string. The loop still requires an
                    // entry with play type 84 and flag 0 before the size row is swapped for its
                    // placeholder.
                    if (info.getUnsupport().contains("84")) {
                        for (int i = 0; i < unSupportList.size(); i++) {
                            if (unSupportList.get(i).playType == 84 &&
                                    unSupportList.get(i).flag == 0) {
                                finalViewHolder.thirdHasDataLayout.setVisibility(View.GONE);
                                finalViewHolder.default3s.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // With both 81 and 82 present in the string, an unsold 81 swaps the first odds
                    // row for its placeholder. An unsold 82 swaps the second row but still fills
                    // all four odds texts.
                    if (info.getUnsupport().contains("81") && info.getUnsupport().contains("82")) {
                        for (int i = 0; i < unSupportList.size(); i++) {
                            if (unSupportList.get(i).playType == 81 &&
                                    unSupportList.get(i).flag == 0) {
                                finalViewHolder.hsaDataLayout.setVisibility(View.GONE);
                                finalViewHolder.default1s.setVisibility(View.VISIBLE);
                            } else if (unSupportList.get(i).playType == 82 &&
                                    unSupportList.get(i).flag == 0) {
                                finalViewHolder.default2s.setVisibility(View.VISIBLE);
                                finalViewHolder.secondHasDataLayout.setVisibility(View.GONE);
                                finalViewHolder.newGuestTXT.setVisibility(View.VISIBLE);
                                finalViewHolder.newGuestTXT.setText(wlTimes[1]);
                                finalViewHolder.newHostTXT.setVisibility(View.VISIBLE);
                                finalViewHolder.newHostTXT.setText(wlTimes[0]);

                                finalViewHolder.newGuestRqTxt.setVisibility(View.VISIBLE);
                                finalViewHolder.newGuestRqTxt.setText(rqTimes[1]);
                                finalViewHolder.newHostRqTxt.setVisibility(View.VISIBLE);
                                finalViewHolder.newHostRqTxt.setText(rqTimes[0]);
                            }
                        }
                    } else {
                        // Without both 81 and 82, every entry writes the visibility of both odds
                        // rows. A later entry can override an earlier one, except that a row is
                        // never shown again once any entry marks its play (81 or 82) unsold.
                        for (int i = 0; i < unSupportList.size(); i++) {
                            if (unSupportList.get(i).playType == 81 &&
                                    unSupportList.get(i).flag == 0) {
                                finalViewHolder.hsaDataLayout.setVisibility(View.GONE);
                                finalViewHolder.default1s.setVisibility(View.VISIBLE);
                                finalViewHolder.default2s.setVisibility(View.GONE);
                            } else if (!isUnSold(unSupportList, 81)) {
                                finalViewHolder.hsaDataLayout.setVisibility(View.VISIBLE);
                                finalViewHolder.newGuestTXT.setVisibility(View.VISIBLE);
                                finalViewHolder.newGuestTXT.setText(wlTimes[1]);
                                finalViewHolder.newHostTXT.setVisibility(View.VISIBLE);
                                finalViewHolder.newHostTXT.setText(wlTimes[0]);

                                finalViewHolder.newGuestRqTxt.setVisibility(View.VISIBLE);
                                finalViewHolder.newGuestRqTxt.setText(rqTimes[1]);
                                finalViewHolder.newHostRqTxt.setVisibility(View.VISIBLE);
                                finalViewHolder.newHostRqTxt.setText(rqTimes[0]);
                            }

                            if (unSupportList.get(i).playType == 82 &&
                                    unSupportList.get(i).flag == 0) {
                                finalViewHolder.default1s.setVisibility(View.GONE);
                                finalViewHolder.secondHasDataLayout.setVisibility(View.GONE);
                                finalViewHolder.default2s.setVisibility(View.VISIBLE);
                            } else if (!isUnSold(unSupportList, 82)) {
                                finalViewHolder.secondHasDataLayout.setVisibility(View.VISIBLE);
                                finalViewHolder.newGuestTXT.setVisibility(View.VISIBLE);
                                finalViewHolder.newGuestTXT.setText(wlTimes[1]);
                                finalViewHolder.newHostTXT.setVisibility(View.VISIBLE);
                                finalViewHolder.newHostTXT.setText(wlTimes[0]);

                                finalViewHolder.newGuestRqTxt.setVisibility(View.VISIBLE);
                                finalViewHolder.newGuestRqTxt.setText(rqTimes[1]);
                                finalViewHolder.newHostRqTxt.setVisibility(View.VISIBLE);
                                finalViewHolder.newHostRqTxt.setText(rqTimes[0]);
                            }
                        }
                    }
                }

                // After the availability checks, the odds texts are shown and filled whenever
                // either entry is non-empty, whatever the rows' visibility. wlTimes and rqTimes
                // must be arrays of at least two entries here.
                if (!TextUtils.isEmpty(wlTimes[1]) || !TextUtils.isEmpty(wlTimes[0])) {
                    finalViewHolder.newGuestTXT.setVisibility(View.VISIBLE);
                    finalViewHolder.newGuestTXT.setText(wlTimes[1]);
                    finalViewHolder.newHostTXT.setVisibility(View.VISIBLE);
                    finalViewHolder.newHostTXT.setText(wlTimes[0]);
                }
                if (!TextUtils.isEmpty(rqTimes[1]) || !TextUtils.isEmpty(rqTimes[0])) {
                    finalViewHolder.newGuestRqTxt.setVisibility(View.VISIBLE);
                    finalViewHolder.newGuestRqTxt.setText(rqTimes[1]);
                    finalViewHolder.newHostRqTxt.setVisibility(View.VISIBLE);
                    finalViewHolder.newHostRqTxt.setText(rqTimes[0]);
                }



                //设置数据
                finalViewHolder.idTxt.setText(info.getTeamId());
                finalViewHolder.gameNameTxt.setText(info.getLeague());
                finalViewHolder.endTimeTxt.setText(info.getEndTimeStr());
                finalViewHolder.vs1Txt.setText(info.getVs1Name());
                finalViewHolder.vs2Txt.setText(info.getVs2Name());

                finalViewHolder.hostLeftTXT.setVisibility(View.VISIBLE);
                // Same bracketed let-point text as the 704 row: red above 0, green otherwise, and
                // no plus sign.
                double num = info.getLetPoint();
                if (num > 0) {
                    finalViewHolder.hostLeftTXT.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
                    finalViewHolder.hostLeftTXT.setText("(" + num + ")");
                } else {

                    finalViewHolder.hostLeftTXT.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
                    finalViewHolder.hostLeftTXT.setText("(" + num + ")");
                }
                // Index 0 is the plain win/lose list and index 1 the handicap list, read again by
                // the open-dialog listener.
                final List<WinLoseEnum>[] selectedList = new List[]{info.getWlSelectedList(),
                        info.getRqWlSelectedList()};
                final List<GapEnum> gapSelectedList = info.getGapSelectedList();

                int size = selectedList[0].size() + selectedList[1].size()
                        + gapSelectedList.size() + sizeSelectedList.size();
                // In this row the dialog button is highlighted when any of the four lists has a
                // pick, unlike the 704 row.
                if (size > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (WinLoseEnum item : selectedList[0]) {
                        sb.append(item.getName());
                        sb.append(" ");
                    }
                    for (WinLoseEnum item : selectedList[1]) {
                        sb.append("");
                        sb.append(item.getName());
                        sb.append(" ");
                    }
                    for (GapEnum item : gapSelectedList) {
                        sb.append(item.getName());
                        sb.append(" ");
                    }
                    for (SizeEnum item : sizeSelectedList) {
                        sb.append(item.getName());
                        sb.append(" ");
                    }

                    StringUtil.deleteEndStringForStringBuilder(sb, " ");
                    finalViewHolder.openDialog.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    finalViewHolder.openDialog.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    finalViewHolder.openDialog.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.openDialog.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                }


                // No dan background in this row: a picked cell always uses bg_sport_pei_select.
                if (selectedList[0].contains(WinLoseEnum.NOT_LET_GUEST) || selectedList[0].contains(WinLoseEnum.LOSE)) {
                    finalViewHolder.newGuestLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    finalViewHolder.newGuestName.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.newGuestTXT.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {

                    finalViewHolder.newGuestLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.newGuestName.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.newGuestTXT.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                if (selectedList[0].contains(WinLoseEnum.NOT_LET_HOST) || selectedList[0].contains(WinLoseEnum.WIN)) {
                    finalViewHolder.newHostLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    finalViewHolder.newHostName.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.newHostTXT.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {

                    finalViewHolder.newHostLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.newHostName.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.newHostTXT.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                if (selectedList[1].contains(WinLoseEnum.LET_GUEST) || (selectedList[1].contains(WinLoseEnum.LOSE))) {
                    finalViewHolder.newGuestRQLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    finalViewHolder.newGuestRQName.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.newGuestRqTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {

                    finalViewHolder.newGuestRQLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.newGuestRQName.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.newGuestRqTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                if (selectedList[1].contains(WinLoseEnum.LET_HOST) || selectedList[1].contains(WinLoseEnum.WIN)) {
                    finalViewHolder.newHostRQLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    finalViewHolder.newHostRQName.setTextColor(mActivity.getResources().getColor(R.color.white));
                    finalViewHolder.newHostRqTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {

                    finalViewHolder.newHostRQLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    finalViewHolder.newHostRQName.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    finalViewHolder.newHostRqTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                // Same four cell listeners as in the 704 row; only the host handicap cell restores
                // the let-point colour on deselect.
                finalViewHolder.newGuestLayout.setOnClickListener(new WinLoseOnclick(selectedList[0], WinLoseEnum.LOSE,
                        finalViewHolder.newGuestName, finalViewHolder.newGuestTXT, finalViewHolder.newGuestTXT,  null, 0, info.isDanDuo()));
                finalViewHolder.newHostLayout.setOnClickListener(new WinLoseOnclick(selectedList[0], WinLoseEnum.WIN,
                        finalViewHolder.newHostName, finalViewHolder.newHostTXT, null,  null, 0, info.isDanDuo()));
                finalViewHolder.newGuestRQLayout.setOnClickListener(new WinLoseOnclick(selectedList[1], WinLoseEnum.LOSE,
                        finalViewHolder.newGuestRQName, finalViewHolder.newGuestRqTxt, finalViewHolder.newGuestRqTxt,  null,
                        0, info.isDanDuo()));
                finalViewHolder.newHostRQLayout.setOnClickListener(new WinLoseOnclick(selectedList[1], WinLoseEnum.WIN,
                        finalViewHolder.newHostRQName, finalViewHolder.newHostRqTxt, null,  finalViewHolder.hostLeftTXT, num, info.isDanDuo()));

                finalViewHolder.openDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same 15-match limit as in play type 704, checked against the picks at
                        // the time of the click.
                        if (selectedList[0].size() + selectedList[1].size() + gapSelectedList.size()
                                + sizeSelectedList.size() == 0 && getSelectedChangShu() >= 15) {
                            ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                            return;
                        }
                        // Writes both lists back through the setters before the dialog reads them
                        // from the intent.
                        info.setWlSelectedList((ArrayList<WinLoseEnum>) selectedList[0]);
                        info.setRqWlSelectedList((ArrayList<WinLoseEnum>) selectedList[1]);
                        Intent intent = new Intent(mActivity, SBDialogChoiceMixActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("vs1Name", info.getVs1Name());
                        intent.putExtra("vs2Name", info.getVs2Name());
                        intent.putExtra("letPoint", info.getLetPoint().toString());
                        intent.putExtra("preset", info.getGameSpJH());
                        intent.putExtra("wflTimes", info.getWlTimes());
                        intent.putExtra("wflRqTimes", info.getRqWlTimes());
                        Log.i("datata", new Gson().toJson(info));
                        intent.putExtra("gapTimes", info.getGapTimes());
                        intent.putExtra("sizeTimes", info.getSizeTimes());

                        intent.putExtra("selectedDataWfl", info.getWlSelectedList());
                        intent.putExtra("selectedDataWflRq", info.getRqWlSelectedList());
                        intent.putExtra("selectedDataGap", info.getGapSelectedList());
                        intent.putExtra("selectedDataSize", info.getSizeSelectedList());
                        // Unlike the 704 dialog, this one gets the unsupport string and isDanGuan
                        // true, and no isDan flag.
                        intent.putExtra("unSupport",info.getUnsupport());
                        intent.putExtra("isDanGuan",true);
                        mActivity.startActivityForResult(intent, 102);
                    }
                });


            }
        }

        // The row inflated by whichever branch ran, or the view passed in if mPlayType matched
        // none.
        return convertView;
    }

    /**
     * 赛事分析列表展开
     */
    private void matchAnalyzeMethod(final BaseViewHolder holder, int groupPosition, int childPosition) {
        if (matchAnalyzeArray[groupPosition][childPosition]) {
            holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
            holder.arrowImg
                    .setImageResource(R.drawable.icon_close_sport_info_more);
        } else {
            holder.matchAnalyzeLayout.setVisibility(View.GONE);
            holder.arrowImg
                    .setImageResource(R.drawable.icon_open_sport_info_more);
        }
        holder.layout.setOnClickListener(new MyMatchAnalyzeOnclickListener(
                holder, groupPosition, childPosition));
        holder.matchAnalyInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items; taps are handled by the listeners on the cells
        // inside them.
        return false;
    }



	/**
	 * 设置展开后的组
	 *
	 */
    private class GroupViewHolder {

        /**
         * Filled once per inflated group view and read back from the view's tag when the list
         * reuses it.
         */
        private TextView nameTxt;// 日期
        private ImageView pointerImg;// arrow

        private TextView gameTxt;// 比赛数
    }

	/**
	 * 封装的混合类型视图
	 */
	private class BaseViewHolder {

		/**
		 * layout is the area whose click toggles the analysis panel in matchAnalyzeMethod;
		 * matchAnalyzeLayout is that panel and arrowImg its indicator.
		 */
		protected LinearLayout layout;
		protected TextView idTxt, gameNameTxt, endTimeTxt;
		// 主队=历史 
		protected TextView historyBoutTv1;
		// 平-历史
		protected TextView historyBoutTv2;
		// 客队-历史
		protected TextView historyBoutTv3;
		// 箭头
		protected ImageView arrowImg;
		//分析
		protected TextView matchAnalyInfoTv;
		//赔率 - 胜
		protected TextView oddsSpWinTv;
		//赔率 - 平
		protected TextView oddsSpDrawTv;
		//赔率 - 负
		protected TextView oddsSpLostTv;
		//亚赔-主
		protected TextView oddsAnSpHostTv;
		//亚赔-和
		protected TextView oddsAnSpVsTv;
		//亚赔-客
		protected TextView oddsAnSpVisitTv;
		//赔率分析布局
		protected LinearLayout matchAnalyzeLayout;

	}

	/**
	 * 设胜负彩
	 *
	 */
    private class WinLoseViewHolder extends BaseViewHolder {
        /**
         * Shared by the 700, 701 and 703 rows. Each branch fills only the fields its layout has,
         * so the rest stay null; vsRqTxt, for instance, is set only in the 701 row.
         */
        private LinearLayout vs1Layout;
        private LinearLayout vs2Layout;
        private TextView vs1NameTxt;
        private TextView vs1DescTxt;
        private TextView vs2NameTxt;
        private TextView vs2DescTxt;
        private RelativeLayout rootView;
        private RelativeLayout layoutOpenDan;
        private MyHorizontalScrollView horView;
        private TextView tvDan;
        private TextView tvBF;
        private TextView tvHostWin;
        private ImageButton arrow;


        private LinearLayout sizeBigLayout;//大
        private TextView sizePeiBig;
        private LinearLayout sizeSmallLayout;//小
        private TextView sizePeiSmall;
        private TextView vsNameTxt;
        private LinearLayout vsLayout;
        private TextView vsDescTxt;
        private TextView  vsRqTxt;
        private RelativeLayout vs1Layouts;
        private  ImageView ivDanArrow;


    }

	/**
	 * 混合类型ViewHolder
	 */
	private class MixtureViewHolder extends BaseViewHolder {
		private LinearLayout layoutSaleRQ;
		private LinearLayout layoutUnSaleRQ;
		private LinearLayout layoutSaleFRQ;
		private LinearLayout layoutUnSaleFRQ;
		private TextView letScore;
		
		public TextView hostTv, guestTv, pankouTv, pankouTv2;// 队伍1，队伍2  盘口
		public TextView opentv, rsPltv, rpPltv, ffPltv, rfPltv;
		public LinearLayout  openPnl,  rspnl, rppnl, ffpnl, rfpnl;
		// 上下赔率
		public TextView rstv, rptv, fstv, fptv, fftv, rftv;
		public TextView hostOrderTv1,hostOrderTv2;
		// 亚盘无销售
		public TextView noSale1,noSale2;
		public LinearLayout fppnl;
		public RelativeLayout fspnl;
		public TextView fsPltv;
		public TextView fpPltv;
		public LinearLayout teamPnl;
	}

	/**
	 * 设胜负彩
	 *
	 */
	private class OnlyViewHolder extends BaseViewHolder {
		// 弹出对话框
		private TextView openDialogs;
		private TextView firstLineHostletScores;
		// 大小球,选择文字
		private TextView bigTxt, smallTxt,choiceTxt;
		
		private TextView vs1Txt,vs2Txt,hostLeftTXT,vs;
		
		private TextView newHostNames,newGuestNames;
		private TextView newHostTXTs,newGuestTXTs;
		private TextView newHostRqTxts,newGuestRqTxts;
		private TextView newHostRQNames,newGuestRQNames;
		private TextView default1s;	//胜平负
		private TextView default2s;	//让胜平负
		private RelativeLayout newHostLayouts;
		private LinearLayout newGuestLayouts;
		private LinearLayout newHostRQLayouts,newGuestRQLayouts;
		private LinearLayout choiceLayout;
		private LinearLayout hsaDataLayouts;
		private LinearLayout secondHasDataLayouts;
		
		
	}
	/**
	 * MIX类型的ViewHolder
	 */
	private class MIXViewHolder extends BaseViewHolder {
		/**
		 * Used by the 702, 704 and 88 rows. The 702 row fills only the header, the choice cell and
		 * the dan-panel fields.
		 */
		private RelativeLayout layoutOpenDan;//展开按钮
		private ImageView ivDanArrow;
		private TextView openDialog;// 弹出对话框
		private TextView firstLineHostletScore;
		private LinearLayout sizeBigLayout,sizeSmallLayout;
		private TextView tvDan,tvBF;
		private LinearLayout hsaDataLayout;//让球行
		private LinearLayout secondHasDataLayout;//让球比分行
		private TextView vs,vs1Txt,vs2Txt;//盘口行 ,主队|让球|客队
		private TextView bigTxt, smallTxt,choiceTxt;// 大小球,选择文字
		private LinearLayout choiceLayout;//选择层
		private MyHorizontalScrollView horView;//水平滚动view
		private TextView newHostName,newGuestName;//主队名称，下面显示：比分
		private TextView newHostRQName,newGuestRQName;//主队名称，下面显示：让球
		private TextView newHostTXT,newGuestTXT;
		private TextView newHostRqTxt,newGuestRqTxt;
		private TextView default1;//默认
		private TextView default2;//默认
		private LinearLayout default1s,default2s,default3s;//默认的下面显示
		private LinearLayout newHostLayout,newGuestLayout;
		private LinearLayout newHostRQLayout,newGuestRQLayout;
		
		private LinearLayout thirdHasDataLayout;
		private TextView getTvUnSaleSize;
		private TextView tvUnSaleRQ;
		private TextView tvUnSaleFRQ;
		private TextView hostLeftTXT;
		private TextView sizeBigTxt,sizeSmallTxt;
		private TextView sizePeiBig,sizePeiSmall;//大球,小球
		private RelativeLayout rootView;
		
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
         * color is "green" or "red" and picks the colour rqTxt gets back when NOT_LET_HOST is
         * deselected; any other value leaves it unchanged.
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
            // Checks the limit before adding: a pick is accepted when this list already holds one
            // or fewer than 15 matches are counted. A refused tap returns before the listener is
            // told, and removals are always allowed.
            int selectCount = getSelectedChangShu();
            if (winLoseEnum.getCode() == WinLoseEnum.WIN.getCode()) {// 主队主胜
                if (list.contains(WinLoseEnum.WIN)) {
                    list.remove(WinLoseEnum.WIN);
                    v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                } else {
                    if (list.size() != 0 || checkMaxSelectedChangShu(selectCount)) {
                        list.add(WinLoseEnum.WIN);
                        v.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                        descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    } else {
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
                    // Only the NOT_LET_HOST path touches rqTxt, so it must be non-null for a
                    // listener bound to that code.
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
        /**
         * Captured when the row binds, so a later dan change shows only after the rows are
         * rebuilt.
         */
        private boolean isDan = false;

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
            // The same rule as the win/lose cells applies: the check runs only when the pick adds
            // a match that was not yet counted.
            int selectCount = getSelectedChangShu();
            if (sizeEnum.getCode() == SizeEnum.BIG.getCode()) {// 大
                if (list.contains(SizeEnum.BIG)) {
                    list.remove(SizeEnum.BIG);
                    // Deselecting sets the background on both the tapped view and sizeLayout,
                    // which every caller here passes as the same view.
                    view.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tvGrade.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    tvPei.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                    sizeLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                } else {
                    list.add(SizeEnum.BIG);
                    // Example under 704: with 15 matches counted and a win/lose pick already on
                    // this match, the count stays 15 and BIG is kept. For a match with no picks
                    // the count becomes 16, check(15) refuses, and BIG is taken out again.
                    if (getSelectedChangShu() == selectCount || checkMaxSelectedChangShu(selectCount)) {
                        tvGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
                        tvPei.setTextColor(mActivity.getResources().getColor(R.color.white));
                        if (isDan) {
                            sizeLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                        } else {
                            sizeLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        }
                    } else {
                        list.remove(SizeEnum.BIG);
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
                    list.add(SizeEnum.SMALL);
                    if (getSelectedChangShu() == selectCount || checkMaxSelectedChangShu(selectCount)) {
                        // The SMALL path sets the tapped view to the selected background first;
                        // the sizeLayout call below then decides between the dan and normal
                        // backgrounds.
                        view.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        tvGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
                        tvPei.setTextColor(mActivity.getResources().getColor(R.color.white));
                        if (isDan) {
                            sizeLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                        } else {
                            sizeLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                        }
                    } else {
                        list.remove(SizeEnum.SMALL);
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
        /**
         * Positions captured at bind time; they index matchAnalyzeArray when the row is tapped.
         */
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
            // Toggles from the panel's current visibility, not from the array, then writes the new
            // state back so the next bind shows the same.
            if (holder.matchAnalyzeLayout.getVisibility() == View.VISIBLE) {
                Log.d("SportBasketballChoiceAdapter", "onClick: visible");
                holder.matchAnalyzeLayout.setVisibility(View.GONE);
                holder.arrowImg
                        .setImageResource(R.drawable.icon_open_sport_info_more);
                matchAnalyzeArray[groupPosition][childPosition] = false;
            } else {
                Log.d("SportBasketballChoiceAdapter", "onClick: gone");
                holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
                holder.arrowImg
                        .setImageResource(R.drawable.icon_close_sport_info_more);
                matchAnalyzeArray[groupPosition][childPosition] = true;
            }

            // The footer is created on the first toggle. Later toggles remove that view before
            // adding it again, so the list holds at most one copy.
            if (matchAnalyView == null) {
                matchAnalyView = new View(mActivity);
            } else {
                ((SportBasketballChoiceActivityNew)mActivity).mExpandableListView
                        .removeFooterView(matchAnalyView);
            }

            // A full-width footer 1 pixel high. The casts need mActivity to be a
            // SportBasketballChoiceActivityNew, or they throw ClassCastException.
            matchAnalyView.setLayoutParams(new
                    AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    1));
            ((SportBasketballChoiceActivityNew) mActivity).mExpandableListView
                    .addFooterView(matchAnalyView);
        }
    }
	
	/**
	 * Toggles one win/lose option of a match and restyles its views accordingly.
	 */
	private class WinLoseOnclick implements View.OnClickListener {
		private List<WinLoseEnum> list;
		private WinLoseEnum winLoseEnum;
		private TextView nameTxt;
		private TextView descTxt;
		private TextView rqTxt;
		/**
		 * When not null, this is the let-point label recoloured on each toggle: white on select,
		 * and on deselect ball_red if leftPoint is above 0, else dianse_green.
		 */
		private TextView tvRGrade;
		private double leftPoint;
		private boolean isDan;

		/**
		 * isDan is fixed at bind time and decides between the dan and the normal selected
		 * background.
		 */
		public WinLoseOnclick(List<WinLoseEnum> list,
				WinLoseEnum winLoseEnum, TextView nameTxt, TextView descTxt, TextView rqTxt,
				TextView tvRGrade, double leftPoint, boolean isDan) {
			this.list = list;
			this.winLoseEnum = winLoseEnum;
			this.nameTxt = nameTxt;
			this.descTxt = descTxt;
			this.rqTxt = rqTxt;
			this.tvRGrade = tvRGrade;
			this.leftPoint = leftPoint;
			this.isDan = isDan;
		}

		@Override
		public void onClick(View v) {
			// The count before the tap. Each add path compares it with the count after adding, to
			// tell whether the tap brings in a new match.
			int selectedChangShu = getSelectedChangShu();

			if (winLoseEnum.getCode() == WinLoseEnum.WIN.getCode()) {
				if (list.contains(WinLoseEnum.WIN)) {
					list.remove(WinLoseEnum.WIN);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font6));
					descTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font9));
					if (tvRGrade != null) {
						if (leftPoint > 0) {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						} else {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				} else {
					// a selection that adds a new match must not exceed the match limit; a
					// rejected click takes the pick out again, so the list is left untouched.
					list.add(WinLoseEnum.WIN);
					if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
						list.remove(WinLoseEnum.WIN);
						return;
					}
					if(isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if (tvRGrade != null) {
						tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
				}
			} else if (winLoseEnum.getCode() == WinLoseEnum.LOSE.getCode()) {
				if (list.contains(WinLoseEnum.LOSE)) {
					list.remove(WinLoseEnum.LOSE);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font6));
					descTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font9));
					if (tvRGrade != null) {
						if (leftPoint > 0) {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						} else {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				} else {
					list.add(WinLoseEnum.LOSE);
					// Example: 14 matches counted and this match new: the count becomes 15,
					// check(14) passes and LOSE stays. At 15 the count would reach 16, check(15)
					// refuses, and LOSE is removed before returning without a notification.
					if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
						list.remove(WinLoseEnum.LOSE);
						return;
					}
					if(isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if (tvRGrade != null) {
						tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
				}
			} else if (winLoseEnum.getCode() == WinLoseEnum.WINS.getCode()) {
				if (list.contains(WinLoseEnum.WINS)) {
					list.remove(WinLoseEnum.WINS);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font6));
					descTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font9));
					if (tvRGrade != null) {
						if (leftPoint > 0) {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						} else {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				} else {
					list.add(WinLoseEnum.WINS);
					if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
						list.remove(WinLoseEnum.WINS);
						return;
					}
					if(isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if (tvRGrade != null) {
						tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
				}
			} else if (winLoseEnum.getCode() == WinLoseEnum.LOSES.getCode()) {
				if (list.contains(WinLoseEnum.LOSES)) {
					list.remove(WinLoseEnum.LOSES);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font6));
					descTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font9));
					if (tvRGrade != null) {
						if (leftPoint > 0) {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						} else {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				} else {
					list.add(WinLoseEnum.LOSES);
					if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
						list.remove(WinLoseEnum.LOSES);
						return;
					}
					if(isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if (tvRGrade != null) {
						tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
				}
			} else if (winLoseEnum.getCode() == WinLoseEnum.NOT_LET_GUEST
					.getCode()) {
				if (list.contains(WinLoseEnum.NOT_LET_GUEST)) {
					list.remove(WinLoseEnum.NOT_LET_GUEST);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font6));
					descTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font9));
					if (tvRGrade != null) {
						if (leftPoint > 0) {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						} else {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				} else {
					list.add(WinLoseEnum.NOT_LET_GUEST);
					if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
						list.remove(WinLoseEnum.NOT_LET_GUEST);
						return;
					}
					if(isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if (tvRGrade != null) {
						tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
				}
			} else if (winLoseEnum.getCode() == WinLoseEnum.NOT_LET_HOST
					.getCode()) {
				if (list.contains(WinLoseEnum.NOT_LET_HOST)) {
					list.remove(WinLoseEnum.NOT_LET_HOST);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font6));
					descTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font9));
					if (tvRGrade != null) {
						if (leftPoint > 0) {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						} else {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				} else {
					list.add(WinLoseEnum.NOT_LET_HOST);
					if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
						list.remove(WinLoseEnum.NOT_LET_HOST);
						return;
					}
					if(isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if (tvRGrade != null) {
						tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
				}
			} else if (winLoseEnum.getCode() == WinLoseEnum.LET_GUEST.getCode()) {
				if (list.contains(WinLoseEnum.LET_GUEST)) {
					list.remove(WinLoseEnum.LET_GUEST);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
					if (tvRGrade != null) {
						if (leftPoint > 0) {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						} else {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				} else {
					list.add(WinLoseEnum.LET_GUEST);
					if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
						list.remove(WinLoseEnum.LET_GUEST);
						return;
					}
					if(isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if (tvRGrade != null) {
						tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
				}
			} else if (winLoseEnum.getCode() == WinLoseEnum.LET_HOST.getCode()) {
				if (list.contains(WinLoseEnum.LET_HOST)) {
					list.remove(WinLoseEnum.LET_HOST);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font6));
					descTxt.setTextColor(mActivity.getResources()
							.getColor(R.color.font9));
					if (tvRGrade != null) {
						if (leftPoint > 0) {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						} else {
							tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				} else {
					list.add(WinLoseEnum.LET_HOST);
					if (getSelectedChangShu() > selectedChangShu && !checkMaxSelectedChangShu(selectedChangShu)) {
						list.remove(WinLoseEnum.LET_HOST);
						return;
					}
					if(isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if (tvRGrade != null) {
						tvRGrade.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
				}
			}
			// Every path that did not return early reports the play type and dan count, including
			// a tap whose code matched no branch.
			mChangedListener.onCalculateChanged(mPlayType, danCount);
		}
	}

	/**
	 * 胜负彩点击触发事件。(胜负彩和单场共用)
	 */
	private class WinLoseRQColorOnclick implements View.OnClickListener {
		private WinLoseEnum winLoseEnum;
		/**
		 * hostWin and rqTxt are recoloured only on the WIN path. color, "red" or "green", picks
		 * the colour rqTxt gets back on deselect; any other string, such as "null", leaves it
		 * unchanged.
		 */
		private TextView hostWin;
		// 胜负列表
		private List<WinLoseEnum> list;
		// 更改字体和选中的背景
		private TextView nameTxt, descTxt,rqTxt;
		private String color;
		//是否是胆
		private boolean isDan = false;

		/**
		 * isDan is fixed at bind time and picks the dan or normal selected background.
		 */
		public WinLoseRQColorOnclick(List<WinLoseEnum> list,
				WinLoseEnum winLoseEnum, TextView nameTxt,
				TextView descTxt, TextView rqTxt, TextView hostWin,String color,boolean isDan) {
			this.list = list;
			this.winLoseEnum = winLoseEnum;
			this.nameTxt = nameTxt;
			this.descTxt = descTxt;
			this.rqTxt = rqTxt;
			this.color = color;
			this.hostWin = hostWin;
			this.isDan = isDan;
		}

		@Override
		public void onClick(View v) {
			// 得到已选择的场数
			int changShu = getSelectedChangShu();
			// 胜负彩或单场类型操作
			if (winLoseEnum.getCode() == WinLoseEnum.WIN.getCode()) {
				// 胜
				if (list.contains(WinLoseEnum.WIN)) {
					list.remove(WinLoseEnum.WIN);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);

					nameTxt.setTextColor(mActivity.getResources().getColor(
							R.color.font6));
					descTxt.setTextColor(mActivity.getResources().getColor(
							R.color.font9));
					// Deselecting WIN resets the host-win label to font9 and the handicap text to
					// the colour it had at bind time.
					hostWin.setTextColor(mActivity.getResources().getColor(
							R.color.font9));
					if (color.equals("red")) {
						rqTxt.setTextColor(mActivity.getResources().getColor(
								R.color.zhuse));
					}else if (color.equals("green")) {
						rqTxt.setTextColor(Color.parseColor("#94DF57"));
					}
					
				} else {
					// 本场尚未选择时，先检查可选场数上限
					if (list.size() == 0) {
						// The limit is checked before adding, and only when this list is empty,
						// since a match that already has a pick is already in the count. Example:
						// 15 counted and the list empty: refused, and nothing is reported.
						if (!checkMaxSelectedChangShu(changShu)) {
							return;
						}
					}
					// The added pick whitens the cell texts, hostWin and rqTxt, so all four must
					// be non-null for the WIN listener.
					list.add(WinLoseEnum.WIN);
					if (isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					} else {
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					
					nameTxt.setTextColor(mActivity.getResources().getColor(
							R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(
							R.color.white));
					hostWin.setTextColor(mActivity.getResources().getColor(
							R.color.white));
					rqTxt.setTextColor(mActivity.getResources().getColor(
							R.color.white));
				}
			} else if (winLoseEnum.getCode() == WinLoseEnum.LOSE.getCode()) {
				// 负
				if (list.contains(WinLoseEnum.LOSE)) {
					// The LOSE path leaves hostWin and rqTxt alone in both directions, so its
					// listener may be given the string "null" as color.
					list.remove(WinLoseEnum.LOSE);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources().getColor(
							R.color.font6));
					descTxt.setTextColor(mActivity.getResources().getColor(
							R.color.font9));
				} else {
					// 本场尚未选择时，先检查可选场数上限
					if (list.size() == 0) {
						if (!checkMaxSelectedChangShu(changShu)) {
							return;
						}
					}
					list.add(WinLoseEnum.LOSE);
					if (isDan) {
						v.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					} else {
						v.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}
					
					nameTxt.setTextColor(mActivity.getResources().getColor(
							R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(
							R.color.white));
				}
			}
			// 选择场数有变动回调
			mChangedListener.onCalculateChanged(mPlayType, danCount);
		}

	}
}
