/*
 * Binds basketball matches, grouped by day, into an expandable list and records the user's picks
 * directly on each match object. Group headers come from a GroupInfo list whose group ids key a
 * map of match lists, and getChildView picks one of several row layouts from the play type code
 * (700 to 704), styling each row from the match's four pick lists. Taps either toggle a pick in
 * place through WinLoseOnclick or SizeOnclick, which then notify the
 * SportFootballCaculateListener, or open a picker activity for a result. A limit of 15 matches
 * with picks is checked whenever a match would gain its first pick. A boolean grid, shaped like
 * the groups and their children, remembers which rows have their analysis panel open, so the
 * four-argument setData must run before rows of types 700, 701, 702 or 704 are drawn.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.ui.lottery.SBDialogChoiceGapActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SBDialogChoiceMixActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SportBasketballChoiceActivity;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the host activity's expandable list. It keeps references to the caller's group list
 * and match map, not copies, so clearing or toggling here changes the caller's objects and the
 * caller's changes show up after the next redraw.
 */
public class SportBasketballChoiceAdapter  extends BaseExpandableListAdapter{
    /**
     * Log tag for the panel toggle and handicap debug lines.
     */
    private static final String TAG = "SportBasketballChoiceAdapter";
    private static final String MATCH_ANALYSE_SPORT_FOOTBALL_URI = "http://m.sample-lottery.example/chart/analyze.htm?matchNumber=";
    private Activity mActivity;
    /**
     * Group headers in display order. Each GroupInfo's group id is the key into mData for that
     * group's matches.
     */
    private ArrayList<GroupInfo> mGroupList;
    /**
     * Matches per group id, in row order. Each SportBasketballInfo owns four pick lists (win/lose,
     * handicap win/lose, gap, size) that this adapter reads and edits in place.
     */
    private HashMap<String, ArrayList<SportBasketballInfo>> mData;
    /**
     * Also decides which pick list getSelectedChangShu counts and which row layout getChildView
     * inflates. Codes outside 700 to 704 bind no row content.
     */
    private int mPlayType = 700;  // 玩法 默认为胜负
    /**
     * Notified after every accepted in-place toggle with the play type and danCount, so the host
     * can recompute its totals.
     */
    private SportFootballCaculateListener mChangedListener;
    /**
     * Sent with each listener call; nothing in this class changes it from 0.
     */
    private int danCount = 0;

    /**
     * 记录item比赛分析布局展开状态的二维数组
     */
    private boolean[][] matchAnalyzeArray;

    /**
     * 用于添加的footerView
     */
    private View matchAnalyView;


    /**
     * The activity is used for inflating, resources, toasts and launching pickers, and is later
     * cast to SportBasketballChoiceActivity when the footer is added, so it needs to be that
     * activity.
     */
    public SportBasketballChoiceAdapter(Activity activity, SportFootballCaculateListener changedListener) {
        this.mActivity = activity;
        this.mChangedListener = changedListener;
    }

    /**
     * 设置数据
     *
     * @param groupList
     * @param data
     */
    public void setData(int playType, ArrayList<GroupInfo> groupList, HashMap<String, ArrayList<SportBasketballInfo>> data, boolean isNeedNotify) {
        // Stores the caller's collections by reference. Every group with a non-empty id is
        // expected to have a list in data, because that list's size is read without a null check
        // when the expansion grid is built below.
        mPlayType = playType;
        mGroupList = groupList;
        mData = data;
        if(isNeedNotify) {
            notifyDataSetChanged();
        }
        // Rebuilds the expansion grid with one row per group and one flag per match, so every
        // analysis panel starts closed after new data. Example: groups holding 3 and 5 matches
        // give rows of length 3 and 5. A group with a null or empty id keeps a null row, matching
        // getChildrenCount reporting 0 children for it.
        matchAnalyzeArray = new boolean[groupList.size()][];
        for(int groupIndex = 0; groupIndex < groupList.size(); groupIndex++){
            GroupInfo group = (GroupInfo) getGroup(groupIndex);
            if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
                String groupName = group.getGroupId();
                matchAnalyzeArray[groupIndex] = new boolean[mData.get(groupName).size()];
                for(int childIndex = 0; childIndex < mData.get(groupName).size(); childIndex++){
                    matchAnalyzeArray[groupIndex][childIndex] = false;
                }
            }
        }
    }

    /**
     * 设置玩法
     *
     * @param playType
     */
    public void setPlayType(int playType) {
        // Redraws every row so getChildView can switch layouts. The pick lists are left untouched,
        // so picks made under one play type still exist after switching.
        mPlayType = playType;
        notifyDataSetChanged();
    }

    public void setData(HashMap<String, ArrayList<SportBasketballInfo>> data) {
        // Replaces only the map. The expansion grid keeps the shape built by the four-argument
        // setData and no redraw is requested, so the new map needs the same groups and match
        // counts for the grid indexes to line up.
        mData = data;
    }

    public HashMap<String, ArrayList<SportBasketballInfo>> getData() {
        // Returns the live map, not a copy; edits made by the caller change what the rows show
        // after the next redraw.
        return mData;
    }

    public void clearSelectedData(boolean isNeedNotify) {
        // Empties the four pick lists of every match in place. Because the row listeners and the
        // match objects share these same list instances, the next redraw shows every match
        // unselected and getSelectedChangShu returns 0. With a null or empty map nothing happens
        // and no redraw is requested.
        if (mData != null && mData.size() > 0) {
            Iterator<Map.Entry<String, ArrayList<SportBasketballInfo>>> iterator = mData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<SportBasketballInfo>> entry = iterator.next();
                ArrayList<SportBasketballInfo> list = entry.getValue();
                for (SportBasketballInfo info : list) {
                    info.getWlSelectedList().clear();
                    info.getRqWlSelectedList().clear();
                    info.getGapSelectedList().clear();
                    info.getSizeSelectedList().clear();

                }
            }
            if (isNeedNotify) {
                notifyDataSetChanged();
            }
        }
    }

    public void clearAllData(boolean isNeedNotify) {
        // Clears the caller's own group list and map, since setData keeps their references. The
        // expansion grid is left as it is until the next setData.
        if (mGroupList != null && mGroupList.size() > 0) {
            mGroupList.clear();
        }
        if (mData != null && mData.size() > 0) {
            mData.clear();
        }
        if (isNeedNotify) {
            notifyDataSetChanged();
        }
    }

    public int getSelectedChangShu() {
        // Counts matches that have at least one pick in the list belonging to the current play
        // type: 700 and 701 both read the win/lose list, 702 the gap list, 703 the size list, and
        // 704 counts a match once if any of its four lists is non-empty. Example in 704: match A
        // with one win pick and two gap picks plus match B with none gives 1, not 3. Any other
        // code gives 0.
        int result = 0;
        if (mPlayType == 700 || mPlayType == 701){
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportBasketballInfo>>> iterator = mData.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<SportBasketballInfo>> entry = iterator.next();
                    ArrayList<SportBasketballInfo> list = entry.getValue();
                    for (SportBasketballInfo info : list) {
                        if (info != null && info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0) {
                            result++;
                        }
                    }
                }
            }
        }else if (mPlayType == 702) {
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportBasketballInfo>>> iterator = mData.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<SportBasketballInfo>> entry = iterator.next();
                    ArrayList<SportBasketballInfo> list = entry.getValue();
                    for (SportBasketballInfo info : list) {
                        if (info != null && info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0) {
                            result++;
                        }
                    }
                }
            }
        } else if (mPlayType == 703) {
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportBasketballInfo>>> iterator = mData.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<SportBasketballInfo>> entry = iterator.next();
                    ArrayList<SportBasketballInfo> list = entry.getValue();
                    for (SportBasketballInfo info : list) {
                        if (info != null && info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0) {
                            result++;
                        }
                    }
                }
            }
        } else if (mPlayType == 704) {
            if (mData != null && mData.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<SportBasketballInfo>>> iterator = mData.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<SportBasketballInfo>> entry = iterator.next();
                    ArrayList<SportBasketballInfo> list = entry.getValue();
                    for (SportBasketballInfo info : list) {
                        // && binds tighter than ||, so each pair tests one list for null and
                        // emptiness; a single non-empty list is enough to count the match.
                        if (info.getWlSelectedList() != null && info.getWlSelectedList().size() > 0 ||
                                info.getRqWlSelectedList() != null && info.getRqWlSelectedList().size() > 0 ||
                                info.getGapSelectedList() != null && info.getGapSelectedList().size() > 0 ||
                                info.getSizeSelectedList() != null && info.getSizeSelectedList().size() > 0) {
                            result++;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 检测场数是否达到上限（是否能继续选择）
     *
     * @param changShu
     * @return
     */
    private boolean checkMaxSelectedChangShu(int changShu) {
        // At 15 or more a toast is shown and false returned. Callers pass the count taken before
        // the new pick, so with 14 matches picked a new match is allowed and makes 15, and the
        // next new match is refused.
        if (changShu >= 15) {
            ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
            return false;
        }
        return true;
    }

    /**
     * Returning false makes the list treat children as not selectable; every interaction goes
     * through click listeners set on views inside the row.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Reuses the header view through its GroupViewHolder tag. The title is formatted from the
     * group's date and weekday, the second line shows the group's match count, and the arrow icon
     * follows the expanded flag the list passes in.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_group, null);
            holder.nameTxt = (TextView) view.findViewById(R.id.sport_football_choice_item_group_txt);
            holder.pointerImg = (ImageView) view.findViewById(R.id.sport_football_choice_item_group_img);
            holder.gameTxt = (TextView) view.findViewById(R.id.sport_football_choice_item_game_times);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }
        GroupInfo info = mGroupList.get(groupPosition);
        holder.nameTxt.setText(mActivity.getString(R.string.jczq_choice_group_txt2, info.getDateStr(), info.getWeek()));
        holder.gameTxt.setText(info.getCount() + "场比赛");
        if (isExpanded) {
            holder.pointerImg.setImageResource(R.drawable.icon_arrow_up);
        } else {
            holder.pointerImg.setImageResource(R.drawable.icon_arrow_down);
        }
        return view;
    }

    /**
     * Each play type stores its holder under its own tag key, so a recycled row inflated for
     * another play type has no holder under the current key and a fresh layout is inflated.
     * Example: after switching from 700 to 702, a recycled win/lose row returns null for the
     * sf_id_win_gap tag, so the half-full layout is inflated. Listeners are set again on every
     * bind so they capture the current match and positions.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (mPlayType == 704) {// 混合投注
            MIXViewHolder holder = null;
            if (convertView != null) {
                holder = (MIXViewHolder) convertView.getTag(R.id.sf_id_mix);
            }
            if (convertView == null || holder == null) {
                holder = new MIXViewHolder();
                // Shares the half-full layout with play type 702, but under a different tag key,
                // so rows are not reused between the two types.
                view = LayoutInflater.from(mActivity).inflate(R.layout.sport_basketball_choice_item_child_half_full, null);
                holder.layout = (LinearLayout) view.findViewById(R.id.half_full_item_layout);
                holder.arrowImg = (ImageView) view.findViewById(R.id.half_full_item_arrows_ic);
                holder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
                holder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
                holder.idTxt = (TextView) view.findViewById(R.id.half_full_item_id);
                holder.gameNameTxt = (TextView) view.findViewById(R.id.half_full_item_game_name);
                holder.endTimeTxt = (TextView) view.findViewById(R.id.half_full_item_end_time);
                holder.vs1Txt = (TextView) view.findViewById(R.id.half_full_item_vs1_name);
                holder.vs2Txt = (TextView) view.findViewById(R.id.half_full_item_vs2_name);

                holder.choiceLayout = (LinearLayout) view.findViewById(R.id.half_full_item_choice_layout);
                holder.choiceTxt = (TextView) view.findViewById(R.id.half_full_item_choice_txt);
                view.setTag(R.id.sf_id_mix, holder);
            }
            // Reading the tag here serves both paths, a newly inflated view and a recycled one.
            holder = (MIXViewHolder) view.getTag(R.id.sf_id_mix);
            final SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            if (info != null) {
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());
                holder.endTimeTxt.setText(info.getEndTimeStr());
                holder.vs1Txt.setText(info.getVs1Name());
                holder.vs2Txt.setText(info.getVs2Name());

                final List<WinLoseEnum> wlSelectedList = info.getWlSelectedList(); //主客队胜负
                final List<WinLoseEnum> rqWlSelectedList = info.getRqWlSelectedList(); //让分胜负
                final List<GapEnum> gapSelectedList = info.getGapSelectedList();  // 胜负差距
                final List<SizeEnum> sizeSelectedList = info.getSizeSelectedList(); // 大小
                // Total picks across all four lists, taken once per bind; the click handler below
                // uses this snapshot to decide whether opening the picker could add a new match to
                // the count.
                final int len = wlSelectedList.size() + rqWlSelectedList.size() + gapSelectedList.size() + sizeSelectedList.size();

                if (len > 0) {
                    // Builds a space-separated summary in list order: win/lose names first, then
                    // handicap names prefixed with 让球, then gap names, then size names.
                    StringBuilder selectedSb = new StringBuilder();
                    for (WinLoseEnum wlEnum : wlSelectedList) {
                        selectedSb.append(wlEnum.getName());
                        selectedSb.append(" ");
                    }
                    for (WinLoseEnum rqEnum : rqWlSelectedList) {
                        selectedSb.append("让球");
                        selectedSb.append(rqEnum.getName());
                        selectedSb.append(" ");
                    }
                    for (GapEnum gapEnum : gapSelectedList) {
                        selectedSb.append(gapEnum.getName());
                        selectedSb.append(" ");
                    }
                    for (SizeEnum sizeEnum : sizeSelectedList) {
                        selectedSb.append(sizeEnum.getName());
                        selectedSb.append(" ");
                    }
                    StringUtil.deleteEndStringForStringBuilder(selectedSb, " ");
                    holder.choiceTxt.setText(selectedSb.toString());
                    holder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.choiceLayout.setBackgroundResource(R.drawable.shape_click_red);
                } else {
                    // With no picks the box shows the prompt string in grey on the neutral shape,
                    // the reverse of the red styling used when picks exist.
                    holder.choiceTxt.setText(R.string.jczq_choice_mix_click_expand);
                    holder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    holder.choiceLayout.setBackgroundResource(R.drawable.shape_ededed);
                }
                holder.choiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a match that had no picks at bind time is checked against the
                        // limit, since opening the picker for a match already counted cannot raise
                        // the count. Example: with 15 matches already picked and this one empty,
                        // the toast shows and no picker opens.
                        if (len == 0) {
                            int changShu = getSelectedChangShu();
                            if (!checkMaxSelectedChangShu(changShu)) {
                                return;
                            }
                        }
                        // Sends the match id, team names, handicap as text, the odds arrays for
                        // all four pick kinds and the current pick lists to the mixed picker.
                        Intent intent = new Intent(mActivity, SBDialogChoiceMixActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("vs1Name", info.getVs1Name());
                        intent.putExtra("vs2Name", info.getVs2Name());
                        intent.putExtra("letPoint", info.getLetPoint().toString());
                        intent.putExtra("preset", info.getGameSpJH());
                        intent.putExtra("wflTimes", info.getWlTimes());
                        intent.putExtra("wflRqTimes", info.getRqWlTimes());
                        intent.putExtra("gapTimes", info.getGapTimes());
                        intent.putExtra("sizeTimes", info.getSizeTimes());
                        intent.putExtra("selectedDataWfl", info.getWlSelectedList());
                        intent.putExtra("selectedDataWflRq", info.getRqWlSelectedList());
                        intent.putExtra("selectedDataGap", info.getGapSelectedList());
                        intent.putExtra("selectedDataSize", info.getSizeSelectedList());
                        // Request code 102 tells the mixed picker's result apart from the gap
                        // picker, which uses 100.
                        mActivity.startActivityForResult(intent, 102);
                    }
                });


                // The arrow toggles the analysis panel; matchAnalyzeMethod below gives the row
                // layout the same toggle.
                holder.arrowImg.setOnClickListener(new MyMatchAnalyzeOnclickListener(holder, groupPosition, childPosition));

                // Restores this row's panel state from the grid, since a recycled view still shows
                // the previous row's state.
                matchAnalyzeMethod(holder, groupPosition, childPosition);


            }
        } else if (mPlayType == 700) {
            // Win/lose play: two tappable team boxes toggle WIN and LOSE directly in the match's
            // win/lose list through WinLoseOnclick.
            WinLoseViewHolder holder = null;
            if (convertView != null) {
                holder = (WinLoseViewHolder) convertView.getTag(R.id.sf_id_win_flat_lost);
            }
            if (convertView == null || holder == null) {
                holder = new WinLoseViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.sport_basketball_choice_item_child_win_lose, null);
                holder.idTxt = (TextView) view.findViewById(R.id.winflatlost_item_id);
                holder.gameNameTxt = (TextView) view.findViewById(R.id.winflatlost_item_game_name);
                holder.endTimeTxt = (TextView) view.findViewById(R.id.winflatlost_item_end_time);

                holder.vs1Layout = (LinearLayout) view.findViewById(R.id.winflatlost_item_vs1_layout);
                holder.vs1NameTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs1_name);
                holder.vsRqTxt = (TextView) view.findViewById(R.id.winflatlost_item_rq);
                holder.vs1DescTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs1_desc);


                holder.vs2Layout = (LinearLayout) view.findViewById(R.id.winflatlost_item_vs2_layout);
                holder.vs2NameTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs2_name);
                holder.vs2DescTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs2_desc);

                holder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
                holder.layout = (LinearLayout) view.findViewById(R.id.winflatlost_item_layout);
                holder.arrowImg = (ImageView) view.findViewById(R.id.iv_dan_arrow);
                holder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
                view.setTag(R.id.sf_id_win_flat_lost, holder);
            }
            holder = (WinLoseViewHolder) view.getTag(R.id.sf_id_win_flat_lost);
            SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            if (info != null) {
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());  //赛事名称
                holder.endTimeTxt.setText(info.getEndTimeStr());
                String[] wlTimes = info.getWlTimes();
                holder.vs1NameTxt.setText(info.getVs1Name());
                // Win odds come from wlTimes[0] and lose odds from wlTimes[1], so the array needs
                // at least two entries.
                holder.vs1DescTxt.setText(mActivity.getString(R.string.jczq_win, wlTimes[0]));
                holder.vs2NameTxt.setText(info.getVs2Name());
                holder.vs2DescTxt.setText(mActivity.getString(R.string.jczq_lose, wlTimes[1]));

                List<WinLoseEnum> list = info.getWlSelectedList();
                // A match may hold WIN, LOSE, both or neither; each box is styled from its own
                // membership test, independently of the other.
                boolean vs1IsSelected = list.contains(WinLoseEnum.WIN);
                boolean vs2IsSelected = list.contains(WinLoseEnum.LOSE);
                if (vs1IsSelected) {
                    holder.vs1Layout.setBackgroundResource(R.drawable.shape_click_zhuse);
                    holder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.vs1Layout.setBackgroundResource(R.drawable.shape_ededed);
                    holder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    holder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                if (vs2IsSelected) {
                    holder.vs2Layout.setBackgroundResource(R.drawable.shape_click_zhuse);
                    holder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.vs2Layout.setBackgroundResource(R.drawable.shape_ededed);
                    holder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    holder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }
                //选中不选中中，主的点击监听
                holder.vs1Layout.setOnClickListener(new WinLoseOnclick(list, WinLoseEnum.WIN, holder.vs1NameTxt, holder.vs1DescTxt, holder.vsRqTxt));
                //客
                holder.vs2Layout.setOnClickListener(new WinLoseOnclick(list, WinLoseEnum.LOSE, holder.vs2NameTxt, holder.vs2DescTxt, holder.vsRqTxt));

                //根据玩法不同，显示让分 让分的文字
                if (mPlayType == 700) {
                    // The handicap label exists in this layout but stays hidden for 700; the home
                    // box's toggle still recolours it.
                    holder.vsRqTxt.setVisibility(View.GONE);
                } else if (mPlayType == 701) {
                    holder.vsRqTxt.setVisibility(View.VISIBLE);
                    Double point = info.getLetPoint();
                    String pointStr = point + "";
                    if (point > 0) {
                        pointStr = "+" + pointStr;
                        holder.vsRqTxt.setTextColor(Color.parseColor("#FF9A4B"));
                    } else {
                        holder.vsRqTxt.setTextColor(Color.parseColor("#FF9A4B"));
                    }
                    holder.vsRqTxt.setText(pointStr);
                }


                // Both the arrow and the row layout open and close the analysis panel, with the
                // state kept in the grid so it survives recycling.
                holder.arrowImg.setOnClickListener(new MyMatchAnalyzeOnclickListener(holder, groupPosition, childPosition));
                matchAnalyzeMethod(holder, groupPosition, childPosition);
            }
        } else if (mPlayType == 701) {
            // Handicap win/lose uses its own layout and tag key but still records picks in the
            // win/lose list, which is why getSelectedChangShu counts that list for both 700 and
            // 701.
            WinLoseViewHolder holder = null;
            if (convertView != null) {
                holder = (WinLoseViewHolder) convertView.getTag(R.id.sb_id_win_lost_rq);
            }
            if (convertView == null || holder == null) {
                holder = new WinLoseViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.sport_basketball_choice_item_child_win_lose_r, null);
                holder.idTxt = (TextView) view.findViewById(R.id.winflatlost_item_id);
                holder.gameNameTxt = (TextView) view.findViewById(R.id.winflatlost_item_game_name);

                holder.endTimeTxt = (TextView) view.findViewById(R.id.winflatlost_item_end_time);

                holder.vs1Layout = (LinearLayout) view.findViewById(R.id.winflatlost_item_vs1_layout);
                holder.vs1NameTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs1_name);
                holder.vsRqTxt = (TextView) view.findViewById(R.id.winflatlost_item_rq);

                holder.vsLayout = (LinearLayout) view.findViewById(R.id.winflatlost_item_vs_layout);
                holder.vsNameTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs_name);
                holder.vsDescTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs_desc);

                holder.vs1DescTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs1_desc);

                holder.vs2Layout = (LinearLayout) view.findViewById(R.id.winflatlost_item_vs2_layout);
                holder.vs2NameTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs2_name);
                holder.vs2DescTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs2_desc);

                holder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
                holder.layout = (LinearLayout) view.findViewById(R.id.winflatlost_item_layout);
                holder.arrowImg = (ImageView) view.findViewById(R.id.iv_dan_arrow);

                holder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
                view.setTag(R.id.sb_id_win_lost_rq, holder);
            }
            holder = (WinLoseViewHolder) view.getTag(R.id.sb_id_win_lost_rq);
            SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            if (info != null) {
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());  //赛事名称
                holder.endTimeTxt.setText(info.getEndTimeStr());
                String[] wlTimes = info.getWlTimes();
                holder.vs1NameTxt.setText(info.getVs1Name());
                // Same odds indexing as 700: wlTimes[0] for the home win box and wlTimes[1] for
                // the away box.
                holder.vs1DescTxt.setText(mActivity.getString(R.string.jczq_win, wlTimes[0]));
                holder.vs2NameTxt.setText(info.getVs2Name());
                holder.vs2DescTxt.setText(mActivity.getString(R.string.jczq_lose, wlTimes[1]));

                List<WinLoseEnum> list = info.getWlSelectedList();
                boolean vs1IsSelected = list.contains(WinLoseEnum.WIN);
                boolean vs2IsSelected = list.contains(WinLoseEnum.LOSE);
                if (vs1IsSelected) {
                    holder.vs1Layout.setBackgroundResource(R.drawable.shape_click_red);
                    holder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.vs1Layout.setBackgroundResource(R.drawable.shape_ededed);
                    holder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    holder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                if (vs2IsSelected) {
                    holder.vs2Layout.setBackgroundResource(R.drawable.shape_click_red);
                    holder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.vs2Layout.setBackgroundResource(R.drawable.shape_ededed);
                    holder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    holder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                }

                // Only the home box passes the handicap label. WinLoseOnclick's WIN branch
                // recolours rqTxt, while its LOSE branch never reads it, so null is passed for the
                // away box.
                holder.vs1Layout.setOnClickListener(new WinLoseOnclick(list, WinLoseEnum.WIN, holder.vs1NameTxt, holder.vs1DescTxt, holder.vsRqTxt));
                //客
                holder.vs2Layout.setOnClickListener(new WinLoseOnclick(list, WinLoseEnum.LOSE, holder.vs2NameTxt, holder.vs2DescTxt, null));


                // Positive handicaps get an explicit plus sign and the value is shown in brackets.
                // Example: 3.5 shows (+3.5), -2.5 shows (-2.5), and 0.0 shows (0.0), since only
                // values above zero get the sign.
                Double point = info.getLetPoint();
                String pointStr = point + "";
                Log.d(TAG, "getChildView: " + pointStr);
                if (point > 0) {
                    pointStr = "+" + pointStr;
                    holder.vsRqTxt.setTextColor(Color.parseColor("#FF9A4B"));
                } else {
                    holder.vsRqTxt.setTextColor(Color.parseColor("#FF9A4B"));
                }
                holder.vsRqTxt.setVisibility(View.VISIBLE);
                holder.vsRqTxt.setText("(" + pointStr + ")");

                holder.arrowImg.setOnClickListener(new MyMatchAnalyzeOnclickListener(holder, groupPosition, childPosition));
                matchAnalyzeMethod(holder, groupPosition, childPosition);
            }
        } else if (mPlayType == 702) {
            // Gap play: a summary box lists the gap picks and opens the gap picker, using the
            // half-full layout under the sf_id_win_gap key.
            MIXViewHolder holder = null;
            if (convertView != null) {
                holder = (MIXViewHolder) convertView.getTag(R.id.sf_id_win_gap);
            }
            if (convertView == null || holder == null) {
                holder = new MIXViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.sport_basketball_choice_item_child_half_full, null);
                holder.layout = (LinearLayout) view.findViewById(R.id.half_full_item_layout);
                holder.arrowImg = (ImageView) view.findViewById(R.id.half_full_item_arrows_ic);

                holder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
                holder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);



                holder.idTxt = (TextView) view.findViewById(R.id.half_full_item_id);
                holder.gameNameTxt = (TextView) view.findViewById(R.id.half_full_item_game_name);
                holder.endTimeTxt = (TextView) view.findViewById(R.id.half_full_item_end_time);
                holder.vs1Txt = (TextView) view.findViewById(R.id.half_full_item_vs1_name);
                holder.vs2Txt = (TextView) view.findViewById(R.id.half_full_item_vs2_name);

                holder.choiceLayout = (LinearLayout) view.findViewById(R.id.half_full_item_choice_layout);
                holder.choiceTxt = (TextView) view.findViewById(R.id.half_full_item_choice_txt);

                view.setTag(R.id.sf_id_win_gap, holder);
            }
            holder = (MIXViewHolder) view.getTag(R.id.sf_id_win_gap);
            final SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            if (info != null) {
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());
                holder.endTimeTxt.setText(info.getEndTimeStr());
                holder.vs1Txt.setText(info.getVs1Name());
                holder.vs2Txt.setText(info.getVs2Name());

                final List<GapEnum> selectedList = info.getGapSelectedList();
                // Joins the gap names with single spaces and then drops the final space. Example:
                // two picks give the two names with one space between them and none at the end.
                if (selectedList.size() > 0) {
                    StringBuilder selectedSb = new StringBuilder();
                    for (GapEnum boutEnum : selectedList) {
                        selectedSb.append(boutEnum.getName());
                        selectedSb.append(" ");
                    }
                    if (selectedSb.length() > 0) {
                        selectedSb.deleteCharAt(selectedSb.length() - 1);
                    }
                    holder.choiceTxt.setText(selectedSb.toString());
                    holder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.choiceLayout.setBackgroundResource(R.drawable.shape_click_red);
                } else {
                    holder.choiceTxt.setText(R.string.jczq_choice_win_gap_click_expand);
                    holder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    holder.choiceLayout.setBackgroundResource(R.drawable.shape_ededed);
                }
                holder.choiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The live list is checked at click time rather than a bind-time count; a
                        // match with no gap picks is refused once 15 matches already have picks.
                        if (selectedList.size() == 0) {
                            int changShu = getSelectedChangShu();  //在此校验数量
                            if (!checkMaxSelectedChangShu(changShu)) {
                                return;
                            }
                        }
                        // Only the gap odds and the current gap picks go to this picker, with
                        // request code 100.
                        Intent intent = new Intent(mActivity, SBDialogChoiceGapActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("vs1Name", info.getVs1Name());
                        intent.putExtra("vs2Name", info.getVs2Name());
                        intent.putExtra("gapTimes", info.getGapTimes());
                        intent.putExtra("selectedDataGap", info.getGapSelectedList());
                        mActivity.startActivityForResult(intent, 100);
                    }
                });



                holder.arrowImg.setOnClickListener(new MyMatchAnalyzeOnclickListener(holder, groupPosition, childPosition));
                matchAnalyzeMethod(holder, groupPosition, childPosition);
            }
        } else if (mPlayType == 703) {
            // Size play reuses WinLoseViewHolder with the size layout; the two odds boxes toggle
            // BIG and SMALL in the match's size list through SizeOnclick.
            WinLoseViewHolder holder = null;
            if (convertView != null) {
                holder = (WinLoseViewHolder) convertView.getTag(R.id.size_item_id);
            }
            if (convertView == null || holder == null) {
                holder = new WinLoseViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.sport_basketball_choice_item_child_size, null);
                holder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
                holder.idTxt = (TextView) view.findViewById(R.id.size_item_id);
                holder.gameNameTxt = (TextView) view.findViewById(R.id.size_item_game_name);
                holder.endTimeTxt = (TextView) view.findViewById(R.id.size_item_end_time);

                holder.vs1NameTxt = (TextView) view.findViewById(R.id.size_item_vs1_name);
                holder.vsDescTxt = (TextView) view.findViewById(R.id.size_item_vs);
                holder.vs1DescTxt = (TextView) view.findViewById(R.id.size_big_txt);
                holder.vs2NameTxt = (TextView) view.findViewById(R.id.size_item_vs2_name);
                holder.vs2DescTxt = (TextView) view.findViewById(R.id.size_small_txt);



                holder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
                view.setTag(R.id.size_item_id, holder);
            }
            holder = (WinLoseViewHolder) view.getTag(R.id.size_item_id);
            final SportBasketballInfo info = (SportBasketballInfo) getChild(groupPosition, childPosition);
            if (info != null) {
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());
                holder.endTimeTxt.setText(info.getEndTimeStr());
                holder.vs1NameTxt.setText(info.getVs1Name());
                // The big box shows getSizeTimes()[1] and the small box getSizeTimes()[0], so that
                // array holds the small odds first.
                holder.vs1DescTxt.setText(mActivity.getString(R.string.size_big, info.getSizeTimes()[1]));
                holder.vs2NameTxt.setText(info.getVs2Name());
                holder.vs2DescTxt.setText(mActivity.getString(R.string.size_small, info.getSizeTimes()[0]));

                List<SizeEnum> list = info.getSizeSelectedList();
                // Each box is styled from its own membership test, so both, one or neither can
                // show as selected.
                boolean vs1IsSelected = list.contains(SizeEnum.BIG);
                boolean vs2IsSelected = list.contains(SizeEnum.SMALL);
                if (vs1IsSelected) {
                    holder.vs1DescTxt.setBackgroundResource(R.drawable.shape_click_red);
                    holder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.vs1DescTxt.setBackgroundResource(R.drawable.shape_ededed);
                    holder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                }
                if (vs2IsSelected) {
                    holder.vs2DescTxt.setBackgroundResource(R.drawable.shape_click_red);
                    holder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.vs2DescTxt.setBackgroundResource(R.drawable.shape_ededed);
                    holder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                }
                holder.vs1DescTxt.setOnClickListener(new SizeOnclick(list, SizeEnum.BIG, holder.vs1DescTxt));
                holder.vs2DescTxt.setOnClickListener(new SizeOnclick(list, SizeEnum.SMALL, holder.vs2DescTxt));

                // The centre text shows getConcedeGoals() converted to a plain string.
                holder.vsDescTxt.setText(info.getConcedeGoals() + "");
                holder.vsDescTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
            }
        }
        return view;
    }

    @Override
    public int getGroupCount() {
        // Zero until setData supplies a group list.
        if (mGroupList != null) {
            return mGroupList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up the group's list by id; a null map, a group with a null or empty id, or an id
        // missing from the map all give 0 children.
        if (mData == null) {
            return 0;
        }
        GroupInfo group = (GroupInfo) getGroup(groupPosition);
        if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
            String groupName = group.getGroupId();
            ArrayList<SportBasketballInfo> list = mData.get(groupName);
            if (list != null) {
                return list.size();
            }
            return 0;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null before any group list is set; callers in this class check for null before
        // using the group.
        if (mGroupList != null) {
            return mGroupList.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this assumes the map is set and holds the group's id. The list
        // only asks for positions below getChildrenCount, which keeps childPosition in range.
        GroupInfo group = (GroupInfo) getGroup(groupPosition);
        if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
            String matchesNo = group.getGroupId();
            return mData.get(matchesNo).get(childPosition);
        }
        return null;
    }

    /**
     * Ids are plain positions; 0 is returned when the group resolves to null.
     */
    @Override
    public long getGroupId(int groupPosition) {
        if (getGroup(groupPosition) != null) {
            return groupPosition;
        }
        return 0;
    }

    /**
     * Child ids are positions within their group, so the same id repeats across groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (getChild(groupPosition, childPosition) != null) {
            return childPosition;
        }
        return 0;
    }

    /**
     * False because ids come from positions and change whenever the data is replaced.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Cached header views, stored as the group view's plain tag.
     */
    private class GroupViewHolder {
        private TextView nameTxt;
        private TextView gameTxt;
        private ImageView pointerImg;
    }

    /**
     * Fields common to every child row, letting matchAnalyzeMethod and
     * MyMatchAnalyzeOnclickListener handle any row type through this base type. layout, arrowImg,
     * matchAnalyzeLayout and matchAnalyInfoTv must be filled before those run.
     */
    private class BaseViewHolder {
        protected TextView idTxt;
        protected TextView gameNameTxt;
        protected TextView endTimeTxt;
        protected LinearLayout layout;
        protected ImageView arrowImg;

        protected TextView historyBoutTv1;
        protected TextView historyBoutTv2;
        protected TextView historyBoutTv3;
        protected TextView oddsSpWinTv;       // 胜
        protected TextView oddsSpDrawTv;      // 平
        protected TextView oddsSpLostTv;      // 负
        protected TextView oddsAnSpHostTv;    // 主
        protected TextView oddsAnSpVsTv;
        protected TextView oddsAnSpVisitTv;   // 客

        protected LinearLayout matchAnalyzeLayout;
        protected TextView matchAnalyInfoTv;
    }

    /**
     * Used by the win/lose, handicap and size rows; each branch fills only the fields its layout
     * has, so the others stay null.
     */
    private class WinLoseViewHolder extends BaseViewHolder {
        private LinearLayout vs1Layout;
        private TextView vs1NameTxt;
        private TextView vs1DescTxt;
        private LinearLayout vs2Layout;
        private TextView vs2NameTxt;
        private TextView vs2DescTxt;
        private ImageButton arrow;
        private TextView vsDescTxt;
        private LinearLayout vsLayout;
        private TextView vsNameTxt;
        private TextView vsRqTxt;
        private RelativeLayout vs1Layouts;
    }

    /**
     * Used by the mixed and gap rows, which show one summary box instead of a box per option.
     */
    private class MIXViewHolder extends BaseViewHolder {
        private TextView vs1Txt;
        private LinearLayout choiceLayout;
        private TextView choiceTxt;

        private TextView vs2Txt;
        private TextView vs;
        private TextView bigTxt;
        private TextView smallTxt;
    }


    /**
     * Toggles one WinLoseEnum in a match's win/lose list and restyles the tapped box immediately,
     * without a full redraw. It holds the match's own list instance, so each change goes straight
     * into the shared data.
     */
    private class WinLoseOnclick implements View.OnClickListener {
        private List<WinLoseEnum> list;
        private WinLoseEnum eNum;
        private TextView nameTxt;
        private TextView descTxt;
        private TextView rqTxt;

        public WinLoseOnclick(List<WinLoseEnum> list, WinLoseEnum eNum,
                              TextView nameTxt, TextView descTxt, TextView rqTxt) {
            this.list = list;
            this.eNum = eNum;
            this.nameTxt = nameTxt;
            this.descTxt = descTxt;
            this.rqTxt = rqTxt;
        }

        @Override
        public void onClick(View view) {
            // The count is taken before toggling, and the limit is checked only when the match had
            // no picks, since adding to a match already counted leaves the count unchanged.
            // Example: with 15 matches picked, tapping LOSE on a match that already holds WIN
            // still succeeds.
            int changShu = getSelectedChangShu();
            // Options are compared by code. The WIN branch also recolours the handicap label, so
            // rqTxt must be non-null for the home box.
            if (eNum.getCode() == WinLoseEnum.WIN.getCode()) {//胜
                if (list.contains(WinLoseEnum.WIN)) {
                    list.remove(WinLoseEnum.WIN); // 从列表中移除胜
                    view.setBackgroundResource(R.drawable.shape_ededed);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                    rqTxt.setTextColor(Color.parseColor("#FF9A4B"));
                } else {
                    if (list.size()==0) {
                        if (!checkMaxSelectedChangShu(changShu)) {//最多可以选择15场
                            // Returning here also skips the listener call, so totals are not
                            // recomputed for a refused tap.
                            return;
                        }
                    }
                    list.add(WinLoseEnum.WIN); // 将胜加入列表
                    view.setBackgroundResource(R.drawable.shape_click_red);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    rqTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if (eNum.getCode() == WinLoseEnum.LOSE.getCode()) {//负
                // The away branch restyles only the box and its two texts; rqTxt is never read
                // here.
                if (list.contains(WinLoseEnum.LOSE)) {
                    list.remove(WinLoseEnum.LOSE);
                    view.setBackgroundResource(R.drawable.shape_ededed);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font9));
                } else {
                    if (list.size()==0) {
                        if (!checkMaxSelectedChangShu(changShu)) {//最多可以选择15场
                            return;
                        }
                    }
                    list.add(WinLoseEnum.LOSE);
                    view.setBackgroundResource(R.drawable.shape_click_red);
                    nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            }
            // Fires on every accepted toggle, whether a pick was added or removed.
            mChangedListener.onCalculateChanged(mPlayType, danCount);
        }
    }
    /**
     * Same toggle pattern as WinLoseOnclick, applied to BIG and SMALL in a match's size list and
     * styling a single text box.
     */
    private class SizeOnclick implements View.OnClickListener {
        private List<SizeEnum> list;
        private SizeEnum eNum;
        private TextView descTxt;

        public SizeOnclick(List<SizeEnum> list, SizeEnum eNum, TextView descTxt) {
            this.list = list;
            this.eNum = eNum;
            this.descTxt = descTxt;
        }

        @Override
        public void onClick(View view) {
            // Taken before toggling so the limit check sees the count without this tap; only a
            // match with an empty size list is checked.
            int changShu = getSelectedChangShu();
            if (eNum.getCode() == SizeEnum.BIG.getCode()) {//大
                if (list.contains(SizeEnum.BIG)) {
                    list.remove(SizeEnum.BIG);
                    // As bound in getChildView the clicked view is descTxt itself, so the later
                    // setBackgroundResource call on descTxt decides the final look.
                    view.setBackgroundResource(R.color.transparent);
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setBackgroundResource(R.drawable.shape_ededed);
                } else {
                    if (list.size()==0) {
                        if (!checkMaxSelectedChangShu(changShu)) {
                            return;
                        }
                    }
                    list.add(SizeEnum.BIG);
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    descTxt.setBackgroundResource(R.drawable.shape_click_red);
                }
            } else if (eNum.getCode() == SizeEnum.SMALL.getCode()) {//小
                if (list.contains(SizeEnum.SMALL)) {
                    list.remove(SizeEnum.SMALL);
                    view.setBackgroundResource(R.color.transparent);
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.font6));
                    descTxt.setBackgroundResource(R.drawable.shape_ededed);
                } else {
                    if (list.size()==0) {
                        if (!checkMaxSelectedChangShu(changShu)) {
                            return;
                        }
                    }
                    list.add(SizeEnum.SMALL);
                    view.setBackgroundResource(R.drawable.shape_click_red);
                    descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    descTxt.setBackgroundResource(R.drawable.shape_click_red);
                }
            }
            // Reports every accepted toggle; a refused tap has already returned without a report.
            mChangedListener.onCalculateChanged(mPlayType, danCount);
        }
    }


    /**
     * 比赛解析
     */
    private void matchAnalyzeMethod(BaseViewHolder holder, int groupPosition, int childPosition){
        // Applies the stored open or closed flag to a freshly bound row, since a recycled view
        // still carries the previous row's panel state. Reads the grid built by setData, so the
        // positions must fall inside that grid.
        if(matchAnalyzeArray[groupPosition][childPosition]){
            holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
            holder.arrowImg.setImageResource(R.drawable.icon_close_sport_info_more);
        }else{
            holder.matchAnalyzeLayout.setVisibility(View.GONE);
            holder.arrowImg.setImageResource(R.drawable.icon_open_sport_info_more);
        }
        // The row layout gets the same toggle as the arrow, so tapping either opens or closes the
        // panel.
        holder.layout.setOnClickListener(new MyMatchAnalyzeOnclickListener(holder, groupPosition, childPosition));
        holder.matchAnalyInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * Toggles one row's analysis panel, records the new state in the grid so rebinding keeps it,
     * then re-adds a 1px footer to the host activity's list. The host must be
     * SportBasketballChoiceActivity because of the casts below.
     */
    class MyMatchAnalyzeOnclickListener implements View.OnClickListener {
        public MyMatchAnalyzeOnclickListener(BaseViewHolder holder, int groupPosition, int childPosition) {
            this.holder = holder;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        BaseViewHolder holder;
        int groupPosition;
        int childPosition;

        @Override
        public void onClick(View v) {
            // Decides from the panel's current visibility rather than the grid; the two agree
            // because matchAnalyzeMethod sets visibility from the grid on every bind.
            if(holder.matchAnalyzeLayout.getVisibility() == View.VISIBLE){
                Log.d(TAG, "onClick: visible");
                holder.matchAnalyzeLayout.setVisibility(View.GONE);
                holder.arrowImg.setImageResource(R.drawable.icon_open_sport_info_more);
                matchAnalyzeArray[groupPosition][childPosition] = false;
            }else {
                Log.d(TAG, "onClick: gone");
                holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
                holder.arrowImg.setImageResource(R.drawable.icon_close_sport_info_more);
                matchAnalyzeArray[groupPosition][childPosition] = true;
            }
            // One footer view is created on the first toggle and reused by every later toggle.
            if (matchAnalyView == null) {
                matchAnalyView = new View(mActivity);
            } else {
                // footer需先移除再重新添加
                ((SportBasketballChoiceActivity)mActivity).mExpandableListView.removeFooterView(matchAnalyView);
            }
            // 使用AbsListView.LayoutParams，让footer占满列表的全部宽度
            matchAnalyView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 1));
            // 这个footer只是为了在点击item后让整个listView多加载1px，保证最后一条item展开“比赛解析”后能完整显示
            ((SportBasketballChoiceActivity)mActivity).mExpandableListView.addFooterView(matchAnalyView);
        }
    }
}
