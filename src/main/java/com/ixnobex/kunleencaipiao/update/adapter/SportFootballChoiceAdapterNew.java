/*
 * Feeds an expandable list of football matches: each group is a GroupInfo whose id is the key into
 * mData, which holds that group's SportFootballInfo rows, and mPlayType decides the child layout
 * and how taps behave. Taps write straight into the selection lists owned by each
 * SportFootballInfo, so the adapter keeps no copy of the picks, and getSelectedChangShu counts the
 * picked matches again from those lists whenever a limit has to be checked. Each accepted change
 * is reported through SportFootballCaculateListener.onCalculateChanged with the play type and the
 * shared danCount, which the dan buttons move and setData and setPlayType reset. Score, half/full
 * and mixed picks are made in separate activities started for result with request codes 101, 100
 * and 102, so those results reach the host activity's onActivityResult rather than this adapter.
 * setData has to run before the list is shown, because the counts, the children and the
 * analysis-state array all read what it stores.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.ui.lottery.DialogChoiceMixActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SfDialogChoiceHalfFullActivity;
import com.ixnobex.kunleencaipiao.update.activity.BaFangActivity;
import com.ixnobex.kunleencaipiao.update.activity.sport.SfDialogChoiceScoreActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.moudle.UnSupportModel;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.T;
import com.ixnobex.kunleencaipiao.update.widget.MyHorizontalScrollView;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter whose groups come from mGroupList and whose children are looked up by group id in mData,
 * with plain positions as ids. Child views are built per play type in getChildView, and five of
 * its six branches inflate a fresh row on every call instead of reusing convertView, so in those
 * rows visibility and colours start from the layout defaults each time.
 */
public class SportFootballChoiceAdapterNew extends
        BaseExpandableListAdapter {
    /** 比赛分析页面地址前缀，后接场次编号 */
    private static final String MATCH_ANALYSE_SPORT_FOOTBALL_URI = "http://m.lottery-sample.example/chart/analyze.htm?matchNumber=";

    /**
     * Host activity, used to inflate rows, read resources and colours, show short messages and
     * start the choice activities. The analysis listener casts it to
     * SportFootballChoiceActivityNew to reach its list, so that path needs the host to be of that
     * type.
     */
    private Activity mActivity;
    /**
     * Called with (mPlayType, danCount) after each accepted pick or dan toggle so the host can
     * recompute; it must not be null, since the click handlers call it directly.
     */
    private SportFootballCaculateListener mChangedListener;//改变选择后 注册Listener

    /** 玩法 */
    private int mPlayType = 600;
    /** 胆码 */
    private int danCount = 0;//设胆数

    /**
     * 8 dp turned into pixels in the constructor; it is the top padding of every child row and
     * also the bottom padding of a group's last row.
     */
    private int len8;
    /**
     * Screen width in pixels, read once in the constructor; the widths of the option buttons in
     * getChildView are all derived from it.
     */
    private int screenWidth;
    /**
     * 15 dp in pixels: the left and right padding of each child row, and subtracted twice from
     * screenWidth before the remaining width is split into buttons.
     */
    private int len15;

    /**
     * Matches of each group, keyed by GroupInfo.getGroupId(). The map and its lists are the
     * caller's own objects stored by reference, so every pick written into them is also visible
     * through getData and to whoever passed the map in.
     */
    private HashMap<String, ArrayList<SportFootballInfo>> mData;
    /**
     * Order of the groups on screen: group position i is mGroupList.get(i), and that group's id is
     * the key into mData for its children.
     */
    public ArrayList<GroupInfo> mGroupList;

	/**
	 * 分析布局
	 */
    private View matchAnalyView;
    /**
     * Open/closed flag of each row's analysis panel, indexed [groupPosition][childPosition];
     * rebuilt all false by setData and flipped by MyMatchAnalyzeOnclickListener.
     */
    private boolean[][] matchAnalyzeArray;

    /**
     * Only keeps the activity and the listener, converts the two paddings to pixels and reads the
     * screen width; no data is bound until setData is called.
     */
    public SportFootballChoiceAdapterNew(Activity activity, SportFootballCaculateListener changeListener, int danCount) {
        mActivity = activity;
        mChangedListener = changeListener;

        // The pixel values are computed once here and then reused for every row bind instead of
        // being converted again in each getChildView call.
        screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        len15 = DensityUtils.dp2px(activity, 15.0F);
        len8 = DensityUtils.dp2px(activity, 8.0F);
        // This starting dan count lasts only until setData or setPlayType is called, since both
        // reset it to 0.
        this.danCount = danCount;
    }

    /**
     * Stores the play type and both collections by reference, then rebuilds the analysis-state
     * array for the new groups. isChanged only decides whether the list is asked to redraw; the
     * array rebuild and the danCount reset happen either way.
     */
    public void setData(int playType, ArrayList<GroupInfo> groupList, HashMap<String, ArrayList<SportFootballInfo>> data, boolean isChanged) {
        mPlayType = playType;
        mGroupList = groupList;

        mData = data;
        // With false the new data is stored but the list is not told about it, so it keeps showing
        // whatever it drew before until something else triggers a redraw.
        if (isChanged) {
            notifyDataSetChanged();
        }

        //查看分析点击事件 单独的 点击空间：这个布尔型数组，保存那个点击了，那个没有点击
        matchAnalyzeArray = new boolean[groupList.size()][];
        // One array row per group, groupList.size() rows in all, each as long as that group's
        // match list. A group whose id is null or empty leaves its row null.
        for (int i=0;i<groupList.size();i++){
            GroupInfo info = (GroupInfo) getGroup(i);
            if(info != null && !StringUtil.isNullOrEmpty(info.getGroupId())){
                String groupId = info.getGroupId();
                // Every non-empty group id in groupList needs an entry in data at this point,
                // because a missing key makes mData.get return null and the size call throws.
                // Example: three groups holding 5, 4 and 6 matches give rows of length 5, 4 and 6.
                matchAnalyzeArray[i] = new boolean[mData.get(groupId).size()];
                for(int j=0;j<mData.get(groupId).size();j++){//点击分析按钮控件，传入的参数   i 为父  j 为子
                    matchAnalyzeArray[i][j] = false;
                }
            }
        }

        // danCount starts again at 0 whatever dan flags the new matches carry, so the dan limits
        // only count dans set after this call.
        danCount = 0;
    }

    /**
     * Switching play type resets danCount to 0 and redraws, so every row is rebuilt with the
     * branch for the new type; picks already held in the match lists are left as they are.
     */
    public void setPlayType(int playType) {
        mPlayType = playType;

        danCount = 0;

        notifyDataSetChanged();
    }

    /**
     * Overwrites the shared dan count used by the dan limit checks and passed to the listener,
     * then redraws every row.
     */
    public void setDanCount(int danCount) {
        this.danCount =  danCount;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy; the picks themselves live in the SportFootballInfo lists
     * inside it.
     */
    public HashMap<String, ArrayList<SportFootballInfo>> getData() {
        return mData;
    }

    /**
     *  清空已选择的结果
     */
    public void clearSelectedData(boolean isNotify) {
        // Does nothing when no data is bound or the map is empty, and in that case it also skips
        // the redraw even when isNotify is true.
        if (mData != null && mData.size() > 0) {

            Iterator it = mData.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ArrayList<SportFootballInfo>> entry = (Map.Entry<String, ArrayList<SportFootballInfo>>) it
                        .next();
                ArrayList<SportFootballInfo> list = entry.getValue();

                for (SportFootballInfo info : list) {
                    // All five selection lists of each match are emptied; dan flags (isDanDuo),
                    // the dan-open state and danCount are not touched here.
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
     * Finds the match list of the groupPosition-th key of mData.keySet(). A HashMap gives no
     * ordering guarantee for its keys, so that position need not follow mGroupList's order; a
     * negative position returns a new empty list and a position past the key count throws.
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
        // Empties the group list and the match map in place. Because setData keeps the caller's
        // objects, the caller's own list and map become empty too.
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
        // Counts matches holding at least one pick of the kind the current play type uses; a match
        // counts once however many options are picked in it. Each branch walks every list of every
        // group in mData.
        int changshu = 0;
        // 600 and 601 both keep their picks in the win/flat/lose list, so only that list is
        // checked.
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
        // Any other play type, or no data, gives 0.
        return changshu;
    }

    /**
     * 检查最大选择场次：15场
     */
    private boolean checkMaxSelectedChangShu(int currentChangshu) {

        // Takes the count before the new pick is made: at 14 the pick is allowed and the count
        // becomes 15, at 15 the jczq_choice_max message is shown and false is returned, so the
        // caller drops the pick.
        if (currentChangshu >= 15) {
            ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
            return false;
        }

        return true;
    }

    /**
     * True when some entry of the list has exactly this play type and this flag. The mixed rows
     * use it to keep a sale row hidden once any entry has stopped that play, wherever that entry
     * sits in the list.
     */
    private boolean isUnSold(List<UnSupportModel> unSupportList, int playType, int flag) {
        for (UnSupportModel model : unSupportList) {
            if (model.playType == playType && model.flag == flag) {
                return true;
            }
        }
        return false;
    }

	@Override
	public int getGroupCount() {
		// No groups until setData has supplied a list, so the list shows nothing before that.
		if (mGroupList != null) {
			return mGroupList.size();
		}

		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Children are found through the group's id; a null map, a group with no id or an id
		// missing from the map all give 0 children.
		if(mData == null)
			return 0;

		GroupInfo group = (GroupInfo)getGroup(groupPosition);
		if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
			String groupId = group.getGroupId();
			ArrayList<SportFootballInfo> list = mData.get(groupId);
			if(list != null) {
				return list.size();
			}
		}

		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Indexes mGroupList directly, so the position has to lie within its size.
		if (mGroupList != null) {
			return mGroupList.get(groupPosition);
		}

		return null;
	}

	@Override
	public SportFootballInfo getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount, this expects mData to be set and to hold the group's id; it
		// returns null only when the group or its id is missing.
		GroupInfo group = (GroupInfo)getGroup(groupPosition);
		if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
			String groupId = group.getGroupId();
			return mData.get(groupId).get(childPosition);
		}

		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions; since hasStableIds is false, the list does not rely on them
		// across data changes.
		if (getGroup(groupPosition) != null) {
			return groupPosition;
		}

		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is built the same way: its position within the group, or 0 when getChild
		// returns null.
		if(getChild(groupPosition, childPosition) != null)
			return childPosition;

		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

    //region group

    private class GroupViewHolder {
        /**
         * Views of one group header, cached in the header's tag so a recycled header skips
         * findViewById.
         */
        private TextView nameTxt;
        private TextView tvGameNum;
        private ImageView pointerImg;
    }

    /**
     * Builds a group header showing the weekday and date, the number of matches and an arrow that
     * reflects whether the group is expanded.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        GroupViewHolder holder = null;
        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // A recycled header is reused only when its tag holds a GroupViewHolder; otherwise a new
        // header is inflated and its views are cached in a new holder.
        if (convertView == null || holder == null) {
            holder = new GroupViewHolder();

            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.sport_football_choice_item_group_new, null);

            holder.nameTxt = (TextView) convertView.findViewById(R.id.sport_football_choice_item_group_txt);
            holder.tvGameNum = (TextView) convertView.findViewById(R.id.tv_game_num);
            holder.pointerImg = (ImageView) convertView.findViewById(R.id.sport_football_choice_item_group_img);
            convertView.setTag(holder);
        }

        GroupInfo info = mGroupList.get(groupPosition);

        // The first line joins the weekday, a bar and the date string; the second adds 场 after
        // GroupInfo.getCount(), not after the size of the group's list in mData.
        holder.nameTxt.setText(info.getWeek() + " |  " + info.getDateStr());
        holder.tvGameNum.setText(info.getCount() + "场");
        // Arrow up when expanded and down when collapsed, set on every bind because a recycled
        // header may still show the other state.
        if (isExpanded) {
            holder.pointerImg.setImageResource(R.drawable.icon_arrow_up);
        } else {
            holder.pointerImg.setImageResource(R.drawable.icon_arrow_down);
        }

        return convertView;
    }

    //endregion

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Picks a row layout by mPlayType and binds one match into it. Each branch follows the
        // same steps: set paddings and button widths, fetch the SportFootballInfo, wire the dan
        // panel, the dan button and the BaFangActivity link, then show odds and current picks and
        // attach the pick handlers. An unknown play type returns convertView unchanged.
        View view = convertView;
        // 600 and 601 share the three-button win/flat/lose row; they differ only in whether the
        // let-point text beside the home name is shown.
        if (mPlayType == 600 || mPlayType == 601) {
            //让球胜平负 or 胜平负
            WinFlatLoseViewHolder winFlatLoseViewHolder = (convertView != null ? (WinFlatLoseViewHolder) convertView.getTag(R.id.sf_id_win_flat_lost) : null);
            // A new row is inflated when there is no recycled view or the holder lookup gives
            // null, and the new holder is stored with setTag(holder).
            if (convertView == null || winFlatLoseViewHolder == null) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_win_flat_lose_new, null);
                winFlatLoseViewHolder = new WinFlatLoseViewHolder();
                winFlatLoseViewHolder.layout = (LinearLayout) view.findViewById(R.id.winflatlost_item_layout);
                winFlatLoseViewHolder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
                winFlatLoseViewHolder.idTxt = (TextView) view.findViewById(R.id.winflatlost_item_id);
                winFlatLoseViewHolder.gameNameTxt = (TextView) view.findViewById(R.id.winflatlost_item_game_name);
                winFlatLoseViewHolder.endTimeTxt = (TextView) view.findViewById(R.id.winflatlost_item_end_time);
                winFlatLoseViewHolder.vs1Layout = (LinearLayout) view.findViewById(R.id.winflatlost_item_vs1_layout);
                winFlatLoseViewHolder.vs1NameTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs1_name);
                winFlatLoseViewHolder.vsRqTxt = (TextView) view.findViewById(R.id.winflatlost_item_rq);
                winFlatLoseViewHolder.vs1DescTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs1_desc);
                winFlatLoseViewHolder.vsLayout = (LinearLayout) view.findViewById(R.id.winflatlost_item_vs_layout);
                winFlatLoseViewHolder.vsNameTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs_name);
                winFlatLoseViewHolder.vsDescTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs_desc);
                winFlatLoseViewHolder.vs2Layout = (LinearLayout) view.findViewById(R.id.winflatlost_item_vs2_layout);
                winFlatLoseViewHolder.vs2NameTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs2_name);
                winFlatLoseViewHolder.vs2DescTxt = (TextView) view.findViewById(R.id.winflatlost_item_vs2_desc);
                winFlatLoseViewHolder.hostOrderTv1 = (TextView) view.findViewById(R.id.hostOrderTv1);
                winFlatLoseViewHolder.hostOrderTv2 = (TextView) view.findViewById(R.id.hostOrderTv2);
                winFlatLoseViewHolder.rootView = (RelativeLayout) view.findViewById(R.id.root_view);
                winFlatLoseViewHolder.layoutOpenDan = (RelativeLayout) view.findViewById(R.id.layout_open_dan);
                winFlatLoseViewHolder.horView = (MyHorizontalScrollView) view.findViewById(R.id.hor_view);
                winFlatLoseViewHolder.tvDan = (TextView) view.findViewById(R.id.tv_dan);
                winFlatLoseViewHolder.tvBF = (TextView) view.findViewById(R.id.tv_bf);
                winFlatLoseViewHolder.ivDanArrow = (ImageView) view.findViewById(R.id.iv_dan_arrow);
                winFlatLoseViewHolder.tvHostWin = (TextView) view.findViewById(R.id.tv_host_win);
                view.setTag(winFlatLoseViewHolder);
            }
            // Final copy of the holder so the click and scroll listeners below can capture it.
            final WinFlatLoseViewHolder holder = winFlatLoseViewHolder;
            // Padding is set again on every bind: len15 on both sides, len8 on top and nothing at
            // the bottom.
            holder.rootView.setPadding(len15, len8, len15, 0);
            // The group's children are counted through its id, the same way getChild finds them,
            // so the bottom padding lands on the group's last row.
            if(getChildrenCount(groupPosition) == childPosition+1){
                holder.rootView.setPadding(len15, len8, len15, len8);
            }
            // Three equal buttons share the width left after the side paddings and a fixed 57 dp
            // part. Example: on a 1080 px screen where 15 dp is 45 px and 57 dp is 171 px, each
            // button gets (1080 − 90 − 171) / 3 = 273 px.
            int vsWidth = (screenWidth - 2 * len15 - DensityUtils.dp2px(mActivity, 57f)) / 3;
            LinearLayout.LayoutParams layoutParamsVs1 = (LinearLayout.LayoutParams) holder.vs1Layout.getLayoutParams();
            layoutParamsVs1.width = vsWidth;
            holder.vs1Layout.setLayoutParams(layoutParamsVs1);
            LinearLayout.LayoutParams layoutParamsVs = (LinearLayout.LayoutParams) holder.vsLayout.getLayoutParams();
            layoutParamsVs.width = vsWidth;
            holder.vsLayout.setLayoutParams(layoutParamsVs);
            LinearLayout.LayoutParams layoutParamsVs2 = (LinearLayout.LayoutParams) holder.vs2Layout.getLayoutParams();
            layoutParamsVs2.width = vsWidth;
            holder.vs2Layout.setLayoutParams(layoutParamsVs2);
            // The match behind this row; it holds the picks, the dan flag (isDanDuo) and whether
            // its dan panel is scrolled open (isDanOpen).
            final SportFootballInfo info = getChild(groupPosition, childPosition);
            // Re-opens the dan panel of a match whose state says open by scrolling 140 dp to the
            // right; the scroll is posted 200 ms later instead of running during the bind itself.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            // Tapping the panel handle toggles it: a closed panel scrolls to 140 dp, an open one
            // scrolls back to 0, and then the stored state flips.
            holder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!info.isDanOpen()) {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    } else {
                        holder.horView.smoothScrollTo(0, 0);
                    }
                    info.changeDanOpenState();
                }
            });
            holder.horView.setTouListener(childPosition);
            // Whenever the scroll view reports a change, this copies its open/closed result into
            // the match and swaps the handle's arrow and background to match.
            holder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isDanOpen) {
                    info.setDanOpen(isDanOpen);
                    if (isDanOpen) {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            // Dan toggle. Setting a new dan is refused unless at least two matches hold picks, at
            // least one picked match would stay without a dan, and the limit for this play type (7
            // here) is not reached; removing a dan from a match that already has one skips all
            // three checks.
            holder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = getSelectedChangShu();
                    // Example: with one picked match (count 1) a new dan is refused with the
                    // message asking for at least two matches.
                    if (count < 2 && !info.isDanDuo()) {
                        T.showShort(mActivity, "请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    } else if (danCount >= (count - 1) && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    } else if (danCount >= 7 && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        // Flips the match's dan flag and moves the shared counter the same way, so
                        // danCount follows the number of dan flags set since the last reset.
                        info.changeDanStatus();
                        if (info.isDanDuo()) {
                            danCount++;
                        } else {
                            danCount--;
                        }

                        // The panel is closed after the toggle, both in the stored state and on
                        // screen by scrolling back to 0.
                        info.changeDanOpenState();
                        holder.horView.smoothScrollTo(0, 0);
                        // Rows are rebuilt 200 ms later so the picks of this match take the dan
                        // background; the listener call just below runs at once with the new
                        // count.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 200);
                        // Reports the new danCount immediately, before the delayed redraw has
                        // happened.
                        mChangedListener.onCalculateChanged(mPlayType, danCount);
                    }
                }
            });
            holder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens BaFangActivity for this match, passing the match date and the team id
                    // joined into one string as match_id.
                    Intent intent=new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id",info.getMatchDate()+info.getTeamId());
                    mActivity.startActivity(intent);
                }
            });
            if (info != null) {
                // Row header: team id, league and the end time followed by 截止.
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());
                holder.endTimeTxt.setText(info.getEndTimeStr() + "截止");

                // Ranks are shown in brackets only when both teams have one; otherwise the rank
                // views keep the layout's visibility.
                if (info.getVs1Rank() != null && info.getVs2Rank() != null) {
                    holder.hostOrderTv1.setText("[" + info.getVs1Rank() + "]");
                    holder.hostOrderTv1.setVisibility(View.VISIBLE);
                    holder.hostOrderTv2.setText("[" + info.getVs2Rank() + "]");
                    holder.hostOrderTv2.setVisibility(View.VISIBLE);
                }
                // Odds array: index 0 goes to the win button as is, 1 into the jczq_flat string
                // and 2 into the jczq_lose string, so it needs at least three entries.
                String[] wflTimes = info.getWflTimes();
                holder.vs1NameTxt.setText(info.getVs1Name());
                holder.vs1DescTxt.setText("" + wflTimes[0]);
                holder.vsDescTxt.setText(mActivity.getString(R.string.jczq_flat, wflTimes[1]));
                holder.vs2NameTxt.setText(info.getVs2Name());
                holder.vs2DescTxt.setText(mActivity.getString(R.string.jczq_lose, wflTimes[2]));
                // The live pick list of the match; the three button handlers below add to and
                // remove from this same list.
                List<WinFlatLoseEnum> selected = info.getWflSelectedList();
                boolean isWinSelected = selected.contains(WinFlatLoseEnum.WIN);
                boolean isFlatSelected = selected.contains(WinFlatLoseEnum.FLAT);
                boolean isLoseSelected = selected.contains(WinFlatLoseEnum.LOSE);
                double countRQ = info.getLetPoint();//让球数
                // 600 hides the let-point text; 601 shows it in brackets, with a '+' prefix and
                // ball_red for a positive let point and dianse_green otherwise, zero included.
                if (mPlayType == 600) {
                    holder.vsRqTxt.setVisibility(View.GONE);
                } else if (mPlayType == 601) {
                    holder.vsRqTxt.setVisibility(View.VISIBLE);
                    String letpotstr = StringUtil.formatDouble("#0", countRQ);
                    String seting;
                    if (countRQ > 0) {
                        seting = "（" + "+" + letpotstr + "）";
                        holder.vsRqTxt.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
                    } else {
                        seting = "（" + letpotstr + "）";

                        holder.vsRqTxt.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
                    }
                    holder.vsRqTxt.setText(seting);
                }
                // A picked option gets the dan background when the match is a dan and the normal
                // selected background otherwise; its texts, including the let-point text, turn
                // white.
                if (isWinSelected) {
                    if (info.isDanDuo()) {
                        holder.vs1Layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.vs1Layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.tvHostWin.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.vsRqTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    // An unpicked option gets the unselected background and the two grey text
                    // shades.
                    holder.vs1Layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.vs1NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.vs1DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                    holder.tvHostWin.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isFlatSelected) {
                    if (info.isDanDuo()) {
                        holder.vsLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.vsLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.vsNameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.vsDescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.vsLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.vsNameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.vsDescTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isLoseSelected) {
                    if (info.isDanDuo()) {
                        holder.vs2Layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.vs2Layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.vs2Layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.vs2NameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.vs2DescTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }
                // Each button gets its own handler over the shared pick list. Only the win button
                // receives the let-point view, the host-win label and the let point, which it
                // needs to restore the let-point colour on deselect; flat and lose pass null views
                // and -1. The dan flag is captured now, so a later dan change shows once the row
                // is rebuilt.
                holder.vs1Layout.setOnClickListener(new WinFlatLoseOnclick(selected, WinFlatLoseEnum.WIN, holder.vs1NameTxt, holder.vs1DescTxt, holder.vsRqTxt, holder.tvHostWin, countRQ, info.isDanDuo()));
                holder.vsLayout.setOnClickListener(new WinFlatLoseOnclick(selected, WinFlatLoseEnum.FLAT, holder.vsNameTxt, holder.vsDescTxt, null, null, -1, info.isDanDuo()));
                holder.vs2Layout.setOnClickListener(new WinFlatLoseOnclick(selected, WinFlatLoseEnum.LOSE, holder.vs2NameTxt, holder.vs2DescTxt, null, null, -1, info.isDanDuo()));
            }
        } else if (mPlayType == 603) {
            //总进球数
            TotalGoalViewHolder totalGoalViewHolder = new TotalGoalViewHolder();
            // 603 (total goals): a new row is inflated on every bind, and its holder is stored
            // under the sf_id_total_goal tag key.
            view = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_total_goal_new, null);
            totalGoalViewHolder.layout = (LinearLayout) view.findViewById(R.id.total_item_layout);
            totalGoalViewHolder.arrowImg = (ImageView) view.findViewById(R.id.total_item_arrows_ic);
            totalGoalViewHolder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
            totalGoalViewHolder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
            totalGoalViewHolder.idTxt = (TextView) view.findViewById(R.id.total_goal_item_id);
            totalGoalViewHolder.gameNameTxt = (TextView) view.findViewById(R.id.total_goal_item_game_name);
            totalGoalViewHolder.endTimeTxt = (TextView) view.findViewById(R.id.total_goal_item_end_time);
            totalGoalViewHolder.vs1Txt = (TextView) view.findViewById(R.id.total_goal_item_vs1_name);
            totalGoalViewHolder.vs2Txt = (TextView) view.findViewById(R.id.total_goal_item_vs2_name);
            totalGoalViewHolder.zeroLayout = (LinearLayout) view.findViewById(R.id.total_goal_item_zero_layout);
            totalGoalViewHolder.zeroNameTxt = (TextView) view.findViewById(R.id.total_goal_item_zero_txt_name);
            totalGoalViewHolder.zeroTimesTxt = (TextView) view.findViewById(R.id.total_goal_item_zero_txt_times);
            totalGoalViewHolder.oneLayout = (LinearLayout) view.findViewById(R.id.total_goal_item_one_layout);
            totalGoalViewHolder.oneNameTxt = (TextView) view.findViewById(R.id.total_goal_item_one_txt_name);
            totalGoalViewHolder.oneTimesTxt = (TextView) view.findViewById(R.id.total_goal_item_one_txt_times);
            totalGoalViewHolder.twoLayout = (LinearLayout) view.findViewById(R.id.total_goal_item_two_layout);
            totalGoalViewHolder.twoNameTxt = (TextView) view.findViewById(R.id.total_goal_item_two_txt_name);
            totalGoalViewHolder.twoTimesTxt = (TextView) view.findViewById(R.id.total_goal_item_two_txt_times);
            totalGoalViewHolder.threeLayout = (LinearLayout) view.findViewById(R.id.total_goal_item_three_layout);
            totalGoalViewHolder.threeNameTxt = (TextView) view.findViewById(R.id.total_goal_item_three_txt_name);
            totalGoalViewHolder.threeTimesTxt = (TextView) view.findViewById(R.id.total_goal_item_three_txt_times);
            totalGoalViewHolder.fourLayout = (LinearLayout) view.findViewById(R.id.total_goal_item_four_layout);
            totalGoalViewHolder.fourNameTxt = (TextView) view.findViewById(R.id.total_goal_item_four_txt_name);
            totalGoalViewHolder.fourTimesTxt = (TextView) view.findViewById(R.id.total_goal_item_four_txt_times);
            totalGoalViewHolder.fiveLayout = (LinearLayout) view.findViewById(R.id.total_goal_item_five_layout);
            totalGoalViewHolder.fiveNameTxt = (TextView) view.findViewById(R.id.total_goal_item_five_txt_name);
            totalGoalViewHolder.fiveTimesTxt = (TextView) view.findViewById(R.id.total_goal_item_five_txt_times);
            totalGoalViewHolder.sixLayout = (LinearLayout) view.findViewById(R.id.total_goal_item_six_layout);
            totalGoalViewHolder.sixNameTxt = (TextView) view.findViewById(R.id.total_goal_item_six_txt_name);
            totalGoalViewHolder.sixTimesTxt = (TextView) view.findViewById(R.id.total_goal_item_six_txt_times);
            totalGoalViewHolder.sevenLayout = (LinearLayout) view.findViewById(R.id.total_goal_item_seven_layout);
            totalGoalViewHolder.sevenNameTxt = (TextView) view.findViewById(R.id.total_goal_item_seven_txt_name);
            totalGoalViewHolder.sevenTimesTxt = (TextView) view.findViewById(R.id.total_goal_item_seven_txt_times);
            totalGoalViewHolder.hostOrderTv1 = (TextView) view.findViewById(R.id.hostOrderTv1);
            totalGoalViewHolder.hostOrderTv2 = (TextView) view.findViewById(R.id.hostOrderTv2);
            totalGoalViewHolder.rootView = (RelativeLayout) view.findViewById(R.id.root_view);
            totalGoalViewHolder.layoutOpenDan = (RelativeLayout) view.findViewById(R.id.layout_open_dan);
            totalGoalViewHolder.horView = (MyHorizontalScrollView) view.findViewById(R.id.hor_view);
            totalGoalViewHolder.tvDan = (TextView) view.findViewById(R.id.tv_dan);
            totalGoalViewHolder.tvBF = (TextView) view.findViewById(R.id.tv_bf);
            totalGoalViewHolder.ivDanArrow = (ImageView) view.findViewById(R.id.iv_dan_arrow);
            view.setTag(R.id.sf_id_total_goal, totalGoalViewHolder);
            final TotalGoalViewHolder holder = totalGoalViewHolder;
            // Same padding rule as the 600/601 row.
            holder.rootView.setPadding(len15, len8, len15, 0);
            // Same last-child bottom padding as the win/flat/lose row.
            if(getChildrenCount(groupPosition) == childPosition+1){
                holder.rootView.setPadding(len15, len8, len15, len8);
            }
            // Total-goal buttons are sized four to a line: the width left after paddings and a
            // fixed 65 dp part, split by 4. Example: on a 1080 px screen with 15 dp = 45 px and 65
            // dp = 195 px, (1080 − 90 − 195) / 4 = 198 px, the remainder of 3 dropped by integer
            // division.
            int bigWidth = (screenWidth - 2 * len15 - DensityUtils.dp2px(mActivity, 65f)) / 4;
            LinearLayout.LayoutParams zeroParams = (LinearLayout.LayoutParams) holder.zeroLayout.getLayoutParams();
            zeroParams.width = bigWidth;
            holder.zeroLayout.setLayoutParams(zeroParams);
            LinearLayout.LayoutParams oneParams = (LinearLayout.LayoutParams) holder.oneLayout.getLayoutParams();
            oneParams.width = bigWidth;
            holder.oneLayout.setLayoutParams(oneParams);
            LinearLayout.LayoutParams twoParams = (LinearLayout.LayoutParams) holder.twoLayout.getLayoutParams();
            twoParams.width = bigWidth;
            holder.twoLayout.setLayoutParams(twoParams);
            LinearLayout.LayoutParams threeParams = (LinearLayout.LayoutParams) holder.threeLayout.getLayoutParams();
            threeParams.width = bigWidth;
            holder.threeLayout.setLayoutParams(threeParams);
            LinearLayout.LayoutParams fourParams = (LinearLayout.LayoutParams) holder.fourLayout.getLayoutParams();
            fourParams.width = bigWidth;
            holder.fourLayout.setLayoutParams(fourParams);
            LinearLayout.LayoutParams fiveParams = (LinearLayout.LayoutParams) holder.fiveLayout.getLayoutParams();
            fiveParams.width = bigWidth;
            holder.fiveLayout.setLayoutParams(fiveParams);
            LinearLayout.LayoutParams sixParams = (LinearLayout.LayoutParams) holder.sixLayout.getLayoutParams();
            sixParams.width = bigWidth;
            holder.sixLayout.setLayoutParams(sixParams);
            LinearLayout.LayoutParams sevenParams = (LinearLayout.LayoutParams) holder.sevenLayout.getLayoutParams();
            sevenParams.width = bigWidth;
            holder.sevenLayout.setLayoutParams(sevenParams);
            // The match behind this row, used by the dan listeners and the binding below.
            final SportFootballInfo info = getChild(groupPosition, childPosition);
            // Restores an open dan panel after the bind, with the same 140 dp offset and 200 ms
            // delay as the win/flat/lose row.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            // Same open/close toggle of the dan panel as in the 600/601 row.
            holder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!info.isDanOpen()) {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    } else {
                        holder.horView.smoothScrollTo(0, 0);
                    }
                    info.changeDanOpenState();
                }
            });
            holder.horView.setTouListener(childPosition);
            // Keeps the stored dan-open state, the arrow and the handle background in step with
            // the scroll view.
            holder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isDanOpen) {
                    info.setDanOpen(isDanOpen);
                    if (isDanOpen) {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            // Same three dan checks as in 600/601, with a lower limit for this play type.
            holder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = getSelectedChangShu();
                    if (count < 2 && !info.isDanDuo()) {
                        T.showShort(mActivity, "请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    } else if (danCount >= (count - 1) && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    } else if (danCount >= 5 && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        info.changeDanStatus();
                        if (info.isDanDuo()) {
                            danCount++;
                        } else {
                            danCount--;
                        }

                        info.changeDanOpenState();
                        holder.horView.smoothScrollTo(0, 0);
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

            // Same BaFangActivity link, keyed by match date plus team id.
            holder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id",info.getMatchDate()+info.getTeamId());
                    mActivity.startActivity(intent);
                }
            });

            if (info != null) {
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());
                holder.endTimeTxt.setText(info.getEndTimeStr() + "截止");
                holder.vs1Txt.setText(info.getVs1Name());
                holder.vs2Txt.setText(info.getVs2Name());
                // Eight odds strings, index n going to the button for n goals from 0 to 7; the
                // array needs at least eight entries.
                String[] totalGoalTimes = info.getTotalGoalTimes();
                holder.zeroTimesTxt.setText(totalGoalTimes[0]);
                holder.oneTimesTxt.setText(totalGoalTimes[1]);
                holder.twoTimesTxt.setText(totalGoalTimes[2]);
                holder.threeTimesTxt.setText(totalGoalTimes[3]);
                holder.fourTimesTxt.setText(totalGoalTimes[4]);
                holder.fiveTimesTxt.setText(totalGoalTimes[5]);
                holder.sixTimesTxt.setText(totalGoalTimes[6]);
                holder.sevenTimesTxt.setText(totalGoalTimes[7]);

                if (info.getVs1Rank() != null && info.getVs2Rank() != null) {
                    holder.hostOrderTv1.setText("[" + info.getVs1Rank() + "]");
                    holder.hostOrderTv1.setVisibility(View.VISIBLE);
                    holder.hostOrderTv2.setText("[" + info.getVs2Rank() + "]");
                    holder.hostOrderTv2.setVisibility(View.VISIBLE);
                }

                // The live total-goal pick list; whether it contains each TotalGoalEnum value
                // decides how each of the eight buttons looks.
                List<TotalGoalEnum> totalGoalSelectedList = info.getTotalGoalSelectedList();
                boolean isZeroSelected = totalGoalSelectedList.contains(TotalGoalEnum.ZERO);
                boolean isOneSelected = totalGoalSelectedList.contains(TotalGoalEnum.ONE);
                boolean isTwoSelected = totalGoalSelectedList.contains(TotalGoalEnum.TWO);
                boolean isThreeSelected = totalGoalSelectedList.contains(TotalGoalEnum.THREE);
                boolean isFourSelected = totalGoalSelectedList.contains(TotalGoalEnum.FOUR);
                boolean isFiveSelected = totalGoalSelectedList.contains(TotalGoalEnum.FIVE);
                boolean isSixSelected = totalGoalSelectedList.contains(TotalGoalEnum.SIX);
                boolean isSevenSelected = totalGoalSelectedList.contains(TotalGoalEnum.SEVEN);

                // Colours each button from its pick state and the match's dan flag through
                // setTotalGoalBtnBg.
                setTotalGoalBtnBg(holder.zeroLayout, holder.zeroNameTxt, holder.zeroTimesTxt, isZeroSelected, info.isDanDuo());
                setTotalGoalBtnBg(holder.oneLayout, holder.oneNameTxt, holder.oneTimesTxt, isOneSelected, info.isDanDuo());
                setTotalGoalBtnBg(holder.twoLayout, holder.twoNameTxt, holder.twoTimesTxt, isTwoSelected, info.isDanDuo());
                setTotalGoalBtnBg(holder.threeLayout, holder.threeNameTxt, holder.threeTimesTxt, isThreeSelected, info.isDanDuo());
                setTotalGoalBtnBg(holder.fourLayout, holder.fourNameTxt, holder.fourTimesTxt, isFourSelected, info.isDanDuo());
                setTotalGoalBtnBg(holder.fiveLayout, holder.fiveNameTxt, holder.fiveTimesTxt, isFiveSelected, info.isDanDuo());
                setTotalGoalBtnBg(holder.sixLayout, holder.sixNameTxt, holder.sixTimesTxt, isSixSelected, info.isDanDuo());
                setTotalGoalBtnBg(holder.sevenLayout, holder.sevenNameTxt, holder.sevenTimesTxt, isSevenSelected, info.isDanDuo());

                // Each button toggles its own TotalGoalEnum value in the shared list; the dan flag
                // is captured at bind time.
                holder.zeroLayout.setOnClickListener(new TotalGoalOnclick(totalGoalSelectedList, holder.zeroNameTxt, holder.zeroTimesTxt, TotalGoalEnum.ZERO, info.isDanDuo()));
                holder.oneLayout.setOnClickListener(new TotalGoalOnclick(totalGoalSelectedList, holder.oneNameTxt, holder.oneTimesTxt, TotalGoalEnum.ONE, info.isDanDuo()));
                holder.twoLayout.setOnClickListener(new TotalGoalOnclick(totalGoalSelectedList, holder.twoNameTxt, holder.twoTimesTxt, TotalGoalEnum.TWO, info.isDanDuo()));
                holder.threeLayout.setOnClickListener(new TotalGoalOnclick(totalGoalSelectedList, holder.threeNameTxt, holder.threeTimesTxt, TotalGoalEnum.THREE, info.isDanDuo()));
                holder.fourLayout.setOnClickListener(new TotalGoalOnclick(totalGoalSelectedList, holder.fourNameTxt, holder.fourTimesTxt, TotalGoalEnum.FOUR, info.isDanDuo()));
                holder.fiveLayout.setOnClickListener(new TotalGoalOnclick(totalGoalSelectedList, holder.fiveNameTxt, holder.fiveTimesTxt, TotalGoalEnum.FIVE, info.isDanDuo()));
                holder.sixLayout.setOnClickListener(new TotalGoalOnclick(totalGoalSelectedList, holder.sixNameTxt, holder.sixTimesTxt, TotalGoalEnum.SIX, info.isDanDuo()));
                holder.sevenLayout.setOnClickListener(new TotalGoalOnclick(totalGoalSelectedList, holder.sevenNameTxt, holder.sevenTimesTxt, TotalGoalEnum.SEVEN, info.isDanDuo()));
                matchAnalyzeMethod(holder, groupPosition, childPosition);
            }
        } else if (mPlayType == 605) {
            //半全场
            HalfFullViewHolder halfFullViewHolder = new HalfFullViewHolder();
            // 605 (half/full): one wide button summarises the picks and opens a separate choice
            // activity; a new row is inflated each time and tagged under sf_id_half_full.
            view = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_half_full_new, null);
            halfFullViewHolder.layout = (LinearLayout) view.findViewById(R.id.half_full_item_layout);
            halfFullViewHolder.arrowImg = (ImageView) view.findViewById(R.id.half_full_item_arrows_ic);
            halfFullViewHolder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
            halfFullViewHolder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
            halfFullViewHolder.idTxt = (TextView) view.findViewById(R.id.half_full_item_id);
            halfFullViewHolder.gameNameTxt = (TextView) view.findViewById(R.id.half_full_item_game_name);
            halfFullViewHolder.endTimeTxt = (TextView) view.findViewById(R.id.half_full_item_end_time);
            halfFullViewHolder.vs1Txt = (TextView) view.findViewById(R.id.half_full_item_vs1_name);
            halfFullViewHolder.vs2Txt = (TextView) view.findViewById(R.id.half_full_item_vs2_name);
            halfFullViewHolder.choiceLayout = (LinearLayout) view.findViewById(R.id.half_full_item_choice_layout);
            halfFullViewHolder.choiceTxt = (TextView) view.findViewById(R.id.half_full_item_choice_txt);
            halfFullViewHolder.hostOrderTv1 = (TextView) view.findViewById(R.id.hostOrderTv1);
            halfFullViewHolder.hostOrderTv2 = (TextView) view.findViewById(R.id.hostOrderTv2);
            halfFullViewHolder.rootView = (RelativeLayout) view.findViewById(R.id.root_view);
            halfFullViewHolder.layoutOpenDan = (RelativeLayout) view.findViewById(R.id.layout_open_dan);
            halfFullViewHolder.horView = (MyHorizontalScrollView) view.findViewById(R.id.hor_view);
            halfFullViewHolder.tvDan = (TextView) view.findViewById(R.id.tv_dan);
            halfFullViewHolder.tvBF = (TextView) view.findViewById(R.id.tv_bf);
            halfFullViewHolder.ivDanArrow = (ImageView) view.findViewById(R.id.iv_dan_arrow);
            view.setTag(R.id.sf_id_half_full, halfFullViewHolder);

            final HalfFullViewHolder holder = halfFullViewHolder;
            holder.rootView.setPadding(len15, len8, len15, 0);
            if(getChildrenCount(groupPosition)==childPosition+1){
                holder.rootView.setPadding(len15, len8, len15, len8);
            }
            // The single choice button takes the width left after paddings and a fixed 47 dp part.
            // Example: on a 1080 px screen with 15 dp = 45 px and 47 dp = 141 px it is 1080 − 90 −
            // 141 = 849 px.
            int width = screenWidth - len15 * 2 - DensityUtils.dp2px(mActivity, 47f);
            LinearLayout.LayoutParams choiceLayoutParams = (LinearLayout.LayoutParams) holder.choiceLayout.getLayoutParams();
            choiceLayoutParams.width = width;
            holder.choiceLayout.setLayoutParams(choiceLayoutParams);
            final SportFootballInfo info = getChild(groupPosition, childPosition);
            // Same dan panel toggle as the other rows, scrolling between 0 and 140 dp.
            holder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!info.isDanOpen()) {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    } else {
                        holder.horView.smoothScrollTo(0, 0);
                    }
                    info.changeDanOpenState();
                }
            });
            holder.horView.setTouListener(childPosition);
            // Same delayed re-open of an open dan panel as the other rows.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            // Scroll reports update the stored dan-open state and the handle's look.
            holder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isDanOpen) {
                    info.setDanOpen(isDanOpen);
                    if (isDanOpen) {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            // Dan checks as in the other rows, with the limit for this play type.
            holder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = getSelectedChangShu();
                    if (count < 2 && !info.isDanDuo()) {
                        T.showShort(mActivity, "请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    } else if (danCount >= (count - 1) && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    } else if (danCount >= 3 && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        info.changeDanStatus();
                        if (info.isDanDuo()) {
                            danCount++;
                        } else {
                            danCount--;
                        }

                        info.changeDanOpenState();
                        holder.horView.smoothScrollTo(0, 0);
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

            // Same BaFangActivity link as the other rows.
            holder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id",info.getMatchDate()+info.getTeamId());
                    mActivity.startActivity(intent);
                }
            });

            if (info != null) {
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());
                holder.endTimeTxt.setText(info.getEndTimeStr());
                holder.vs1Txt.setText(info.getVs1Name());
                holder.vs2Txt.setText(info.getVs2Name());
                if (info.getVs1Rank() != null && info.getVs2Rank() != null) {
                    holder.hostOrderTv1.setText("[" + info.getVs1Rank() + "]");
                    holder.hostOrderTv1.setVisibility(View.VISIBLE);
                    holder.hostOrderTv2.setText("[" + info.getVs2Rank() + "]");
                    holder.hostOrderTv2.setVisibility(View.VISIBLE);
                }
                // Half/full picks are shown as their names joined by single spaces; two picks
                // named A and B show as 'A B'.
                List<HalfFullWinEnum> selected = info.getHalfFullSelectedList();
                if (selected.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (HalfFullWinEnum halfFullWinEnum : selected) {
                        stringBuilder.append(halfFullWinEnum.getName());
                        stringBuilder.append(" ");
                    }
                    if (stringBuilder.length() > 0) {
                        // Drops the space added after the last name.
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    holder.choiceTxt.setText(stringBuilder.toString());
                    holder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    if (info.isDanDuo()) {
                        holder.choiceLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.choiceLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                } else {
                    // No picks: prompt text, grey colour and the unselected background.
                    holder.choiceTxt.setText(R.string.jczq_choice_half_full_click_expand);
                    holder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                }

                // Opens the half/full choice activity. The 15-match check applies only while this
                // match has no picks, because only then can a new pick raise the number of picked
                // matches.
                holder.choiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: 15 matches already picked and this one empty, so the message is
                        // shown and no activity starts; with this match already among the 15, the
                        // activity opens.
                        if (selected.size() == 0) {
                            if (getSelectedChangShu() >= 15) {
                                ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                                return;
                            }
                        }
                        // Passes the match id, team names, half/full odds, current picks and the
                        // dan flag; the result for request code 100 is delivered to the host
                        // activity's onActivityResult.
                        Intent intent = new Intent(mActivity, SfDialogChoiceHalfFullActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("vs1Name", info.getVs1Name());
                        intent.putExtra("vs2Name", info.getVs2Name());
                        intent.putExtra("times", info.getHalfFullTimes());
                        intent.putExtra("selectedData", info.getHalfFullSelectedList());
                        intent.putExtra("isDan", info.isDanDuo());
                        mActivity.startActivityForResult(intent, 100);
                    }
                });
            }
        } else if (mPlayType == 604) {
            //比分
            HalfFullViewHolder halfFullViewHolder = new HalfFullViewHolder();
            // 604 (score) reuses the half/full layout and HalfFullViewHolder, stored under
            // sf_id_score; only the pick list, the texts and the activity it opens differ.
            view = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_half_full_new, null);
            halfFullViewHolder.layout = (LinearLayout) view.findViewById(R.id.half_full_item_layout);
            halfFullViewHolder.arrowImg = (ImageView) view.findViewById(R.id.half_full_item_arrows_ic);
            halfFullViewHolder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
            halfFullViewHolder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
            halfFullViewHolder.idTxt = (TextView) view.findViewById(R.id.half_full_item_id);
            halfFullViewHolder.gameNameTxt = (TextView) view.findViewById(R.id.half_full_item_game_name);
            halfFullViewHolder.endTimeTxt = (TextView) view.findViewById(R.id.half_full_item_end_time);
            halfFullViewHolder.vs1Txt = (TextView) view.findViewById(R.id.half_full_item_vs1_name);
            halfFullViewHolder.vs2Txt = (TextView) view.findViewById(R.id.half_full_item_vs2_name);
            halfFullViewHolder.choiceLayout = (LinearLayout) view.findViewById(R.id.half_full_item_choice_layout);
            halfFullViewHolder.choiceTxt = (TextView) view.findViewById(R.id.half_full_item_choice_txt);
            halfFullViewHolder.hostOrderTv1 = (TextView) view.findViewById(R.id.hostOrderTv1);
            halfFullViewHolder.hostOrderTv2 = (TextView) view.findViewById(R.id.hostOrderTv2);
            halfFullViewHolder.rootView = (RelativeLayout) view.findViewById(R.id.root_view);
            halfFullViewHolder.layoutOpenDan = (RelativeLayout) view.findViewById(R.id.layout_open_dan);
            halfFullViewHolder.horView = (MyHorizontalScrollView) view.findViewById(R.id.hor_view);
            halfFullViewHolder.tvDan = (TextView) view.findViewById(R.id.tv_dan);
            halfFullViewHolder.tvBF = (TextView) view.findViewById(R.id.tv_bf);
            halfFullViewHolder.ivDanArrow = (ImageView) view.findViewById(R.id.iv_dan_arrow);
            view.setTag(R.id.sf_id_score, halfFullViewHolder);
            final HalfFullViewHolder holder = halfFullViewHolder;
            holder.rootView.setPadding(len15, len8, len15, 0);
            if(getChildrenCount(groupPosition) == childPosition+1){
                holder.rootView.setPadding(len15, len8, len15, len8);
            }
            // Same 47 dp choice-button width as the half/full row.
            int width = screenWidth - len15 * 2 - DensityUtils.dp2px(mActivity, 47f);
            LinearLayout.LayoutParams choiceLayoutParams = (LinearLayout.LayoutParams) holder.choiceLayout.getLayoutParams();
            choiceLayoutParams.width = width;
            holder.choiceLayout.setLayoutParams(choiceLayoutParams);
            final SportFootballInfo info = getChild(groupPosition, childPosition);
            // Same dan panel toggle and delayed re-open as the half/full row.
            holder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!info.isDanOpen()) {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    } else {
                        holder.horView.smoothScrollTo(0, 0);
                    }
                    info.changeDanOpenState();
                }
            });
            holder.horView.setTouListener(childPosition);
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            holder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isDanOpen) {
                    info.setDanOpen(isDanOpen);
                    if (isDanOpen) {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            // Dan checks as in the other rows.
            holder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = getSelectedChangShu();
                    if (count < 2 && !info.isDanDuo()) {
                        T.showShort(mActivity, "请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    } else if (danCount >= (count - 1) && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    } else if (danCount >= 3 && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        info.changeDanStatus();
                        if (info.isDanDuo()) {
                            danCount++;
                        } else {
                            danCount--;
                        }

                        info.changeDanOpenState();
                        holder.horView.smoothScrollTo(0, 0);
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

            // Same BaFangActivity link as the other rows.
            holder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id",info.getMatchDate()+info.getTeamId());
                    mActivity.startActivity(intent);
                }
            });

            if (info != null) {
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());
                // Header of the score row, with 截止 after the end time.
                holder.endTimeTxt.setText(info.getEndTimeStr() + "截止");
                holder.vs1Txt.setText(info.getVs1Name());
                holder.vs2Txt.setText(info.getVs2Name());
                if (info.getVs1Rank() != null && info.getVs2Rank() != null) {
                    holder.hostOrderTv1.setText("[" + info.getVs1Rank() + "]");
                    holder.hostOrderTv1.setVisibility(View.VISIBLE);
                    holder.hostOrderTv2.setText("[" + info.getVs2Rank() + "]");
                    holder.hostOrderTv2.setVisibility(View.VISIBLE);
                }
                // Score picks are joined with '; '. Example: names A and B build 'A; B; ' and the
                // last two characters are cut, leaving 'A; B'.
                List<ScoreEnum> selected = info.getScoreSelectedList();
                if (selected.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (ScoreEnum scoreEnum : selected) {
                        stringBuilder.append(scoreEnum.getName());
                        stringBuilder.append("; ");
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
                    }
                    holder.choiceTxt.setText(stringBuilder.toString());
                    holder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
                    if (info.isDanDuo()) {
                        holder.choiceLayout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.choiceLayout.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                } else {
                    // No score picks: prompt text, grey colour and unselected background.
                    holder.choiceTxt.setText(R.string.jczq_choice_score_click_expand);
                    holder.choiceTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                }
                holder.choiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As for half/full, the 15-match limit applies only while this match has
                        // no score pick yet.
                        if (selected.size() == 0) {
                            if (getSelectedChangShu() >= 15) {
                                ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                                return;
                            }
                        }
                        // Starts SfDialogChoiceScoreActivityNew with the score odds and current
                        // picks; the result for request code 101 is delivered to the host
                        // activity's onActivityResult.
                        Intent intent = new Intent(mActivity, SfDialogChoiceScoreActivityNew.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("vs1Name", info.getVs1Name());
                        intent.putExtra("vs2Name", info.getVs2Name());
                        intent.putExtra("times", info.getScoreTimes());
                        intent.putExtra("selectedData", info.getScoreSelectedList());
                        intent.putExtra("isDan", info.isDanDuo());
                        mActivity.startActivityForResult(intent, 101);
                    }
                });
                matchAnalyzeMethod(holder, groupPosition, childPosition);
                matchAnalyzeUIinit(view, holder, info);
            }
        } else if (mPlayType == 602) {
            //混合过关
            final MixtureViewHolder mixtureViewHolder = new MixtureViewHolder();
            // 602 (mixed): six direct buttons, three plain win/flat/lose and three let-point ones,
            // plus an open button for score, total-goal and half/full picks made in a separate
            // activity. A new row is inflated each time and tagged sf_id_mix.
            view = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_mix_new, null);
            mixtureViewHolder.layout = (LinearLayout) view.findViewById(R.id.sf_item_left_layout);
            mixtureViewHolder.arrowImg = (ImageView) view.findViewById(R.id.half_full_item_pointer_img);
            mixtureViewHolder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
            mixtureViewHolder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
            mixtureViewHolder.idTxt = (TextView) view.findViewById(R.id.half_full_item_id);
            mixtureViewHolder.gameNameTxt = (TextView) view.findViewById(R.id.half_full_item_game_name);
            mixtureViewHolder.endTimeTxt = (TextView) view.findViewById(R.id.half_full_item_end_time);
            mixtureViewHolder.teamPnl = (LinearLayout) view.findViewById(R.id.teamPnl);
            mixtureViewHolder.hostOrderTv1 = (TextView) view.findViewById(R.id.hostOrderTv1);
            mixtureViewHolder.hostTv = (TextView) view.findViewById(R.id.hostTv);
            mixtureViewHolder.pankouTv = (TextView) view.findViewById(R.id.pankouTv);
            mixtureViewHolder.guestTv = (TextView) view.findViewById(R.id.guestTv);
            mixtureViewHolder.hostOrderTv2 = (TextView) view.findViewById(R.id.hostOrderTv2);
            mixtureViewHolder.pankouTv2 = (TextView) view.findViewById(R.id.pankouTv2);
            mixtureViewHolder.fspnl = (LinearLayout) view.findViewById(R.id.fspnl);
            mixtureViewHolder.fstv = (TextView) view.findViewById(R.id.fstv);
            mixtureViewHolder.fsPltv = (TextView) view.findViewById(R.id.fsPltv);
            mixtureViewHolder.fppnl = (LinearLayout) view.findViewById(R.id.fppnl);
            mixtureViewHolder.fptv = (TextView) view.findViewById(R.id.fptv);
            mixtureViewHolder.fpPltv = (TextView) view.findViewById(R.id.fpPltv);
            mixtureViewHolder.ffpnl = (LinearLayout) view.findViewById(R.id.ffpnl);
            mixtureViewHolder.fftv = (TextView) view.findViewById(R.id.fftv);
            mixtureViewHolder.ffPltv = (TextView) view.findViewById(R.id.ffPltv);
            mixtureViewHolder.noSale1 = (TextView) view.findViewById(R.id.noSale1);
            mixtureViewHolder.rspnl = (LinearLayout) view.findViewById(R.id.rspnl);
            mixtureViewHolder.rstv = (TextView) view.findViewById(R.id.rstv);
            mixtureViewHolder.rsPltv = (TextView) view.findViewById(R.id.rsPltv);
            mixtureViewHolder.rppnl = (LinearLayout) view.findViewById(R.id.rppnl);
            mixtureViewHolder.rptv = (TextView) view.findViewById(R.id.rptv);
            mixtureViewHolder.rpPltv = (TextView) view.findViewById(R.id.rpPltv);
            mixtureViewHolder.rfpnl = (LinearLayout) view.findViewById(R.id.rfpnl);
            mixtureViewHolder.rftv = (TextView) view.findViewById(R.id.rftv);
            mixtureViewHolder.rfPltv = (TextView) view.findViewById(R.id.rfPltv);
            mixtureViewHolder.noSale2 = (TextView) view.findViewById(R.id.noSale2);
            mixtureViewHolder.openPnl = (LinearLayout) view.findViewById(R.id.openPnl);
            mixtureViewHolder.opentv = (TextView) view.findViewById(R.id.opentv);
            mixtureViewHolder.layoutUnSaleFRQ = (LinearLayout) view.findViewById(R.id.layout_un_sale_frq);
            mixtureViewHolder.layoutUnSaleRQ = (LinearLayout) view.findViewById(R.id.layout_un_sale_rq);
            mixtureViewHolder.layoutSaleFRQ = (LinearLayout) view.findViewById(R.id.layout_sale_frq);
            mixtureViewHolder.layoutSaleRQ = (LinearLayout) view.findViewById(R.id.layout_sale_rq);
            mixtureViewHolder.layoutOpenDan = (RelativeLayout) view.findViewById(R.id.layout_open_dan);
            mixtureViewHolder.horView = (MyHorizontalScrollView) view.findViewById(R.id.hor_view);
            mixtureViewHolder.tvDan = (TextView) view.findViewById(R.id.tv_dan);
            mixtureViewHolder.tvBF = (TextView) view.findViewById(R.id.tv_bf);
            mixtureViewHolder.ivDanArrow = (ImageView) view.findViewById(R.id.iv_dan_arrow);
            mixtureViewHolder.rootView = (RelativeLayout) view.findViewById(R.id.root_view);
            mixtureViewHolder.tvUnSaleFRQ = (TextView) view.findViewById(R.id.tv_un_sale_frq);
            mixtureViewHolder.tvUnSaleRQ = (TextView) view.findViewById(R.id.tv_un_sale_rq);
            view.setTag(R.id.sf_id_mix, mixtureViewHolder);
            final MixtureViewHolder holder = mixtureViewHolder;
            holder.rootView.setPadding(len15, len8, len15, 0);
            if(getChildrenCount(groupPosition) == childPosition+1){
                holder.rootView.setPadding(len15, len8, len15, len8);
            }
            // Each of the six buttons gets a third of the width left after paddings and 80 dp; the
            // not-on-sale rows take the width left after 42 dp. Example: 1080 px screen, 15 dp =
            // 45 px, 80 dp = 240 px and 42 dp = 126 px give 250 px per button and 864 px per row.
            int width = (screenWidth - 2 * len15 - DensityUtils.dp2px(mActivity, 80f)) / 3;
            int width2 = screenWidth - 2 * len15 - DensityUtils.dp2px(mActivity, 42f);
            LinearLayout.LayoutParams unSaleFrqParams = (LinearLayout.LayoutParams) holder.layoutUnSaleFRQ.getLayoutParams();
            unSaleFrqParams.width = width2;
            holder.layoutUnSaleFRQ.setLayoutParams(unSaleFrqParams);
            LinearLayout.LayoutParams unSaleRqParams = (LinearLayout.LayoutParams) holder.layoutUnSaleRQ.getLayoutParams();
            unSaleRqParams.width = width2;
            holder.layoutUnSaleRQ.setLayoutParams(unSaleRqParams);
            LinearLayout.LayoutParams fsParams = (LinearLayout.LayoutParams) holder.fspnl.getLayoutParams();
            fsParams.width = width;
            holder.fspnl.setLayoutParams(fsParams);
            LinearLayout.LayoutParams fpParams = (LinearLayout.LayoutParams) holder.fppnl.getLayoutParams();
            fpParams.width = width;
            holder.fppnl.setLayoutParams(fpParams);
            LinearLayout.LayoutParams ffParams = (LinearLayout.LayoutParams) holder.ffpnl.getLayoutParams();
            ffParams.width = width;
            holder.ffpnl.setLayoutParams(ffParams);
            LinearLayout.LayoutParams rsParams = (LinearLayout.LayoutParams) holder.rspnl.getLayoutParams();
            rsParams.width = width;
            holder.rspnl.setLayoutParams(rsParams);
            LinearLayout.LayoutParams rpParams = (LinearLayout.LayoutParams) holder.rppnl.getLayoutParams();
            rpParams.width = width;
            holder.rppnl.setLayoutParams(rpParams);
            LinearLayout.LayoutParams rfParams = (LinearLayout.LayoutParams) holder.rfpnl.getLayoutParams();
            rfParams.width = width;
            holder.rfpnl.setLayoutParams(rfParams);
            final SportFootballInfo info = getChild(groupPosition, childPosition);

            // Delayed re-open of the dan panel, as in the other rows.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            // Same dan panel toggle between 0 and 140 dp.
            holder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!info.isDanOpen()) {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    } else {
                        holder.horView.smoothScrollTo(0, 0);
                    }
                    info.changeDanOpenState();
                }
            });
            holder.horView.setTouListener(childPosition);
            // Scroll reports update the stored dan-open state and the handle's look.
            holder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isDanOpen) {
                    info.setDanOpen(isDanOpen);
                    if (isDanOpen) {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            // Dan checks as in 600/601.
            holder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = getSelectedChangShu();
                    if (count < 2 && !info.isDanDuo()) {
                        T.showShort(mActivity, "请先至少选择两场比赛投注，选择你看好的赛果进行设胆");
                    } else if (danCount >= (count - 1) && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆赛果将与其他赛果组合，并其他赛果之间将不进行组合");
                    } else if (danCount >= 7 && !info.isDanDuo()) {
                        T.showShort(mActivity, "设胆超出限制");
                    } else {
                        info.changeDanStatus();
                        if (info.isDanDuo()) {
                            danCount++;
                        } else {
                            danCount--;
                        }

                        info.changeDanOpenState();
                        holder.horView.smoothScrollTo(0, 0);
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

            // Same BaFangActivity link as the other rows.
            holder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id",info.getMatchDate()+info.getTeamId());
                    mActivity.startActivity(intent);
                }
            });

            if (info != null) {
                // Parses the match's unsupport text into entries of play type and flag. Entries
                // for 91 drive the FRQ sale rows and entries for 97 the RQ sale rows; with an
                // empty list both pairs keep their layout defaults.
                List<UnSupportModel> unSupportModelList = LotteryUtil.getUnSupportModel(info.getUnsupport());
                if (unSupportModelList.size() > 0) {
                    // This branch is chosen by a substring test on the raw text, so it runs
                    // whenever '91' and '97' both appear somewhere in it.
                    if (info.getUnsupport().contains("91") && info.getUnsupport().contains("97")) {
                        boolean isShowComment0 = false;
                        boolean isShowComment1 = false;
                        for (int i = 0; i < unSupportModelList.size(); i++) {
                            int unSupportPlayType = unSupportModelList.get(i).playType;
                            if (unSupportPlayType == 91 || unSupportPlayType == 97) {
                                // Flag 1 swaps the 91 row to its not-on-sale version and sets a
                                // guard, so a later flag-0 entry for 91 cannot bring the sale row
                                // back. Example, with 97 also present: 91/1 then 91/0 leave the
                                // row stopped, while 91/0 then 91/1 first show it and then stop
                                // it.
                                if (unSupportModelList.get(i).playType == 91 && unSupportModelList.get(i).flag == 1) {
                                    // 停售
                                    holder.layoutSaleFRQ.setVisibility(View.GONE);
                                    holder.layoutUnSaleFRQ.setVisibility(View.VISIBLE);
                                    isShowComment0 = true;
                                } else if (unSupportModelList.get(i).playType == 91 && unSupportModelList.get(i).flag == 0) {
                                    // 开售
                                    if (!isShowComment0) {
                                        holder.layoutSaleFRQ.setVisibility(View.VISIBLE);
                                        holder.layoutUnSaleFRQ.setVisibility(View.GONE);
                                    }
                                } else if (unSupportModelList.get(i).playType == 97 && unSupportModelList.get(i).flag == 1) {
                                    // 停售
                                    holder.layoutSaleRQ.setVisibility(View.GONE);
                                    holder.layoutUnSaleRQ.setVisibility(View.VISIBLE);
                                    isShowComment1 = true;
                                } else if (unSupportModelList.get(i).playType == 97 && unSupportModelList.get(i).flag == 0) {
                                    // Same guard for 97: a flag-0 entry shows the sale row only if
                                    // no flag-1 entry for 97 came earlier.
                                    if (!isShowComment1) {
                                        holder.layoutSaleRQ.setVisibility(View.VISIBLE);
                                        holder.layoutUnSaleRQ.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        // When at most one of 91 and 97 is mentioned, each entry sets both rows,
                        // but a row is never shown again once any entry stops its play (91 or 97).
                        for (int i = 0; i < unSupportModelList.size(); i++) {
                            // Example: a list holding only 91/1 stops the 91 row and, since no
                            // 97/1 exists, shows the 97 sale row.
                            if (unSupportModelList.get(i).playType == 91 && unSupportModelList.get(i).flag == 1) {
                                // 停售
                                holder.layoutSaleFRQ.setVisibility(View.GONE);
                                holder.layoutUnSaleFRQ.setVisibility(View.VISIBLE);
                            } else if (!isUnSold(unSupportModelList, 91, 1)) {
                                // 开售
                                holder.layoutSaleFRQ.setVisibility(View.VISIBLE);
                                holder.layoutUnSaleFRQ.setVisibility(View.GONE);
                            }
                            if (unSupportModelList.get(i).playType == 97 && unSupportModelList.get(i).flag == 1) {
                                // 停售
                                holder.layoutSaleRQ.setVisibility(View.GONE);
                                holder.layoutUnSaleRQ.setVisibility(View.VISIBLE);
                            } else if (!isUnSold(unSupportModelList, 97, 1)) {
                                // 开售
                                holder.layoutSaleRQ.setVisibility(View.VISIBLE);
                                holder.layoutUnSaleRQ.setVisibility(View.GONE);
                            }

                        }
                    }

                }

                // Row header: team id, league, end time with 截止, then the home and away names.
                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());
                holder.endTimeTxt.setText(info.getEndTimeStr() + "截止");
                holder.hostTv.setText(info.getVs1Name());
                holder.guestTv.setText(info.getVs2Name());
                if (info.getVs1Rank() != null && info.getVs2Rank() != null) {
                    holder.hostOrderTv1.setText("[" + info.getVs1Rank() + "]");
                    holder.hostOrderTv1.setVisibility(View.VISIBLE);
                    holder.hostOrderTv2.setText("[" + info.getVs2Rank() + "]");
                    holder.hostOrderTv2.setVisibility(View.VISIBLE);
                }
                // Let point in brackets: positive gets '+' and ball_red, negative dianse_green.
                // Zero matches neither branch, so the text view keeps its layout state.
                double get_concede = info.getLetPoint();
                String letPoint = StringUtil.formatDouble("#0", get_concede);
                if (get_concede > 0) {
                    letPoint = "+" + letPoint;
                    holder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
                    holder.pankouTv.setText("（" + letPoint + "）");
                    holder.pankouTv.setVisibility(View.VISIBLE);
                } else if (get_concede < 0) {
                    holder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
                    holder.pankouTv.setText("（" + letPoint + "）");
                    holder.pankouTv.setVisibility(View.VISIBLE);
                }

                // Odds for the plain buttons from getWflTimes and for the let-point buttons from
                // getRqWflTimes, index 0 win, 1 flat and 2 lose; each array needs three entries.
                String[] wflTimes = info.getWflTimes();
                String[] rqWflTimes = info.getRqWflTimes();
                holder.fsPltv.setText(wflTimes[0]);
                holder.fpPltv.setText(wflTimes[1]);
                holder.ffPltv.setText(wflTimes[2]);
                holder.rsPltv.setText(rqWflTimes[0]);
                holder.rpPltv.setText(rqWflTimes[1]);
                holder.rfPltv.setText(rqWflTimes[2]);

                List<WinFlatLoseEnum> wflList = info.getWflSelectedList();
                boolean isWinSelected = wflList.contains(WinFlatLoseEnum.WIN);
                boolean isFlatSelected = wflList.contains(WinFlatLoseEnum.FLAT);
                boolean isLoseSelected = wflList.contains(WinFlatLoseEnum.LOSE);
                List<WinFlatLoseEnum> rqWflList = info.getRqWflSelectedList();
                boolean isRqWinSelected = rqWflList.contains(WinFlatLoseEnum.WIN);
                boolean isRqFlatSelected = rqWflList.contains(WinFlatLoseEnum.FLAT);
                boolean isRqLoseSelected = rqWflList.contains(WinFlatLoseEnum.LOSE);
                // The open button is highlighted when the match holds any score, half/full or
                // total-goal pick, the three kinds it manages; win/flat/lose picks colour only
                // their own buttons.
                if ((info.getScoreSelectedList() != null && info.getScoreSelectedList().size() > 0) ||
                        (info.getHalfFullSelectedList() != null && info.getHalfFullSelectedList().size() > 0) ||
                        (info.getTotalGoalSelectedList() != null && info.getTotalGoalSelectedList().size() > 0)) {
                    if (info.isDanDuo()) {
                        holder.openPnl.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.openPnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.opentv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.openPnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.opentv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                }
                // Each of the six buttons below follows one rule: dan background when picked on a
                // dan match, normal selected background when picked otherwise, grey scheme when
                // not picked.
                if (isWinSelected) {
                    if (info.isDanDuo()) {
                        holder.fspnl.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.fspnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.fstv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.fsPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.fspnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.fstv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.fsPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isFlatSelected) {
                    if (info.isDanDuo()) {
                        holder.fppnl.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.fppnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.fptv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.fpPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.fppnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.fptv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.fpPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isLoseSelected) {
                    if (info.isDanDuo()) {
                        holder.ffpnl.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.ffpnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.fftv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.ffPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.ffpnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.fftv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.ffPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                // Picking let-point win also turns the let-point text white; when it is not picked
                // the colour goes back by sign, green for a negative let point and red otherwise,
                // zero included.
                if (isRqWinSelected) {
                    if (info.isDanDuo()) {
                        holder.rspnl.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.rspnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.rstv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.rsPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.rspnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.rstv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.rsPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                    if (get_concede < 0) {
                        holder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
                    } else {
                        holder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
                    }
                }

                if (isRqFlatSelected) {
                    if (info.isDanDuo()) {
                        holder.rppnl.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.rppnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.rptv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.rpPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.rppnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.rptv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.rpPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isRqLoseSelected) {
                    if (info.isDanDuo()) {
                        holder.rfpnl.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.rfpnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.rftv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.rfPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.rfpnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.rftv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.rfPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                // Plain buttons share wflList and pass no extra views and 0; let-point buttons
                // share rqWflList and pass pankouTv with the let point cast to int, whose sign
                // alone chooses the colour restored on deselect.
                holder.fspnl.setOnClickListener(new WinFlatLoseOnclick(wflList, WinFlatLoseEnum.WIN, holder.fstv, holder.fsPltv, null, null, 0, info.isDanDuo()));
                holder.fppnl.setOnClickListener(new WinFlatLoseOnclick(wflList, WinFlatLoseEnum.FLAT, holder.fptv, holder.fpPltv, null, null, 0, info.isDanDuo()));
                holder.ffpnl.setOnClickListener(new WinFlatLoseOnclick(wflList, WinFlatLoseEnum.LOSE, holder.fftv, holder.ffPltv, null, null, 0, info.isDanDuo()));
                holder.rspnl.setOnClickListener(new WinFlatLoseOnclick(rqWflList, WinFlatLoseEnum.WIN, holder.rstv, holder.rsPltv, holder.pankouTv, null, (int) get_concede, info.isDanDuo()));
                holder.rppnl.setOnClickListener(new WinFlatLoseOnclick(rqWflList, WinFlatLoseEnum.FLAT, holder.rptv, holder.rpPltv, holder.pankouTv, null, (int) get_concede, info.isDanDuo()));
                holder.rfpnl.setOnClickListener(new WinFlatLoseOnclick(rqWflList, WinFlatLoseEnum.LOSE, holder.rftv, holder.rfPltv, holder.pankouTv, null, (int) get_concede, info.isDanDuo()));

                // The same live lists under final names, so the open-button handler reads their
                // sizes at the moment of the tap, not at bind time.
                final List<WinFlatLoseEnum> wflSelectedList = info.getWflSelectedList();
                final List<WinFlatLoseEnum> rqWflSelectedList = info.getRqWflSelectedList();
                final List<TotalGoalEnum> totalGoalSelectedList = info.getTotalGoalSelectedList();
                final List<ScoreEnum> scoreSelectedList = info.getScoreSelectedList();
                final List<HalfFullWinEnum> halfFullSelectedList = info.getHalfFullSelectedList();

                // Total picks across all five lists at bind time. The click handler below sums
                // the lists again to decide whether the 15-match limit applies.
                final int len = wflSelectedList.size() + rqWflSelectedList.size() + totalGoalSelectedList.size() + scoreSelectedList.size() + halfFullSelectedList.size();
                if (len > 0) {
                    // Joins the names of all picks, let-point picks prefixed with 让球, with one
                    // space after each name, then trims the trailing space.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (WinFlatLoseEnum selected : wflSelectedList) {
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    for (WinFlatLoseEnum selected : rqWflSelectedList) {
                        stringBuilder.append("让球");
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    for (TotalGoalEnum selected : totalGoalSelectedList) {
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    for (ScoreEnum selected : scoreSelectedList) {
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    for (HalfFullWinEnum selected : halfFullSelectedList) {
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    StringUtil.deleteEndStringForStringBuilder(stringBuilder, " ");
                }

                // Opens DialogChoiceMixActivity for the picks not offered on the row itself.
                holder.openPnl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: 15 matches hold picks and this match has none, so the message
                        // is shown and nothing opens; once this match holds any pick, the activity
                        // opens whatever the count.
                        if (wflSelectedList.size() + rqWflSelectedList.size() + totalGoalSelectedList.size() + scoreSelectedList.size() + halfFullSelectedList.size() == 0) {
                            if (getSelectedChangShu() >= 15) {
                                ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                                return;
                            }
                        }
                        // The let point is read again at tap time and passed as text, with '+'
                        // before positive values.
                        double get_concede = info.getLetPoint();
                        String letPoint = StringUtil.formatDouble("#0", get_concede);
                        if (get_concede > 0) {
                            letPoint = "+" + letPoint;
                        }
                        // Passes every odds array, every pick list, the unsupport text and the dan
                        // flag so the activity can show and edit all five kinds of pick.
                        Intent intent = new Intent(mActivity, DialogChoiceMixActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("vs1Name", info.getVs1Name());
                        intent.putExtra("vs2Name", info.getVs2Name());
                        intent.putExtra("letPoint", letPoint);
                        intent.putExtra("wflTimes", info.getWflTimes());
                        intent.putExtra("wflRqTimes", info.getRqWflTimes());
                        intent.putExtra("scoreTimes", info.getScoreTimes());
                        intent.putExtra("totalGoalTimes", info.getTotalGoalTimes());
                        intent.putExtra("halfFullTimes", info.getHalfFullTimes());
                        intent.putExtra("selectedDataWfl", info.getWflSelectedList());
                        intent.putExtra("selectedDataWflRq", info.getRqWflSelectedList());
                        intent.putExtra("selectedDataScore", info.getScoreSelectedList());
                        intent.putExtra("unSupport", info.getUnsupport());
                        // false marks this as the mixed play; the 609 branch passes true here.
                        intent.putExtra("isDanGuan", false);
                        intent.putExtra("isDan", info.isDanDuo());

                        intent.putExtra("selectedDatatotalGoal", info.getTotalGoalSelectedList());
                        intent.putExtra("selectedDataHalfFull", info.getHalfFullSelectedList());
                        // Request code 102 is shared with 609; the result is delivered to the host
                        // activity's onActivityResult.
                        mActivity.startActivityForResult(intent, 102);
                    }
                });
                matchAnalyzeMethod(holder, groupPosition, childPosition);
                matchAnalyzeUIinit(view, holder, info);
            }
        } else if (mPlayType == 609) {
            //单关过关
            final MixtureViewHolder mixtureViewHolder = new MixtureViewHolder();
            // 609 (single): same mixed row, holder tagged sf_id_single. It differs from 602 in
            // three ways: dan is not offered, the six buttons ignore the dan flag when picked, and
            // an unsupport entry with flag 0 marks a play as stopped.
            view = LayoutInflater.from(mActivity).inflate(R.layout.sport_football_choice_item_child_mix_new, null);
            mixtureViewHolder.layout = (LinearLayout) view.findViewById(R.id.sf_item_left_layout);
            mixtureViewHolder.arrowImg = (ImageView) view.findViewById(R.id.half_full_item_pointer_img);
            mixtureViewHolder.matchAnalyzeLayout = (LinearLayout) view.findViewById(R.id.item_match_analyze_layout);
            mixtureViewHolder.matchAnalyInfoTv = (TextView) view.findViewById(R.id.match_analyze_info_tv);
            mixtureViewHolder.idTxt = (TextView) view.findViewById(R.id.half_full_item_id);
            mixtureViewHolder.gameNameTxt = (TextView) view.findViewById(R.id.half_full_item_game_name);
            mixtureViewHolder.endTimeTxt = (TextView) view.findViewById(R.id.half_full_item_end_time);
            mixtureViewHolder.teamPnl = (LinearLayout) view.findViewById(R.id.teamPnl);
            mixtureViewHolder.hostOrderTv1 = (TextView) view.findViewById(R.id.hostOrderTv1);
            mixtureViewHolder.hostTv = (TextView) view.findViewById(R.id.hostTv);
            mixtureViewHolder.pankouTv = (TextView) view.findViewById(R.id.pankouTv);
            mixtureViewHolder.guestTv = (TextView) view.findViewById(R.id.guestTv);
            mixtureViewHolder.hostOrderTv2 = (TextView) view.findViewById(R.id.hostOrderTv2);
            mixtureViewHolder.pankouTv2 = (TextView) view.findViewById(R.id.pankouTv2);
            mixtureViewHolder.fspnl = (LinearLayout) view.findViewById(R.id.fspnl);
            mixtureViewHolder.fstv = (TextView) view.findViewById(R.id.fstv);
            mixtureViewHolder.fsPltv = (TextView) view.findViewById(R.id.fsPltv);
            mixtureViewHolder.fppnl = (LinearLayout) view.findViewById(R.id.fppnl);
            mixtureViewHolder.fptv = (TextView) view.findViewById(R.id.fptv);
            mixtureViewHolder.fpPltv = (TextView) view.findViewById(R.id.fpPltv);
            mixtureViewHolder.ffpnl = (LinearLayout) view.findViewById(R.id.ffpnl);
            mixtureViewHolder.fftv = (TextView) view.findViewById(R.id.fftv);
            mixtureViewHolder.ffPltv = (TextView) view.findViewById(R.id.ffPltv);
            mixtureViewHolder.noSale1 = (TextView) view.findViewById(R.id.noSale1);
            mixtureViewHolder.rspnl = (LinearLayout) view.findViewById(R.id.rspnl);
            mixtureViewHolder.rstv = (TextView) view.findViewById(R.id.rstv);
            mixtureViewHolder.rsPltv = (TextView) view.findViewById(R.id.rsPltv);
            mixtureViewHolder.rppnl = (LinearLayout) view.findViewById(R.id.rppnl);
            mixtureViewHolder.rptv = (TextView) view.findViewById(R.id.rptv);
            mixtureViewHolder.rpPltv = (TextView) view.findViewById(R.id.rpPltv);
            mixtureViewHolder.rfpnl = (LinearLayout) view.findViewById(R.id.rfpnl);
            mixtureViewHolder.rftv = (TextView) view.findViewById(R.id.rftv);
            mixtureViewHolder.rfPltv = (TextView) view.findViewById(R.id.rfPltv);
            mixtureViewHolder.noSale2 = (TextView) view.findViewById(R.id.noSale2);
            mixtureViewHolder.openPnl = (LinearLayout) view.findViewById(R.id.openPnl);
            mixtureViewHolder.opentv = (TextView) view.findViewById(R.id.opentv);
            mixtureViewHolder.layoutUnSaleFRQ = (LinearLayout) view.findViewById(R.id.layout_un_sale_frq);
            mixtureViewHolder.layoutUnSaleRQ = (LinearLayout) view.findViewById(R.id.layout_un_sale_rq);
            mixtureViewHolder.layoutSaleFRQ = (LinearLayout) view.findViewById(R.id.layout_sale_frq);
            mixtureViewHolder.layoutSaleRQ = (LinearLayout) view.findViewById(R.id.layout_sale_rq);
            mixtureViewHolder.layoutOpenDan = (RelativeLayout) view.findViewById(R.id.layout_open_dan);
            mixtureViewHolder.horView = (MyHorizontalScrollView) view.findViewById(R.id.hor_view);
            mixtureViewHolder.tvDan = (TextView) view.findViewById(R.id.tv_dan);
            mixtureViewHolder.tvBF = (TextView) view.findViewById(R.id.tv_bf);
            mixtureViewHolder.ivDanArrow = (ImageView) view.findViewById(R.id.iv_dan_arrow);
            mixtureViewHolder.rootView = (RelativeLayout) view.findViewById(R.id.root_view);
            mixtureViewHolder.tvUnSaleFRQ = (TextView) view.findViewById(R.id.tv_un_sale_frq);
            mixtureViewHolder.tvUnSaleRQ = (TextView) view.findViewById(R.id.tv_un_sale_rq);
            view.setTag(R.id.sf_id_single, mixtureViewHolder);
            final MixtureViewHolder holder = mixtureViewHolder;
            holder.rootView.setPadding(len15, len8, len15, 0);
            if(getChildrenCount(groupPosition) == childPosition+1){
                holder.rootView.setPadding(len15, len8, len15, len8);
            }
            // Same button and row widths as the 602 row.
            int width = (screenWidth - 2 * len15 - DensityUtils.dp2px(mActivity, 80f)) / 3;
            int width2 = screenWidth - 2 * len15 - DensityUtils.dp2px(mActivity, 42f);
            LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) holder.layoutUnSaleFRQ.getLayoutParams();
            layoutParams0.width = width2;
            holder.layoutUnSaleFRQ.setLayoutParams(layoutParams0);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.layoutUnSaleRQ.getLayoutParams();
            layoutParams1.width = width2;
            holder.layoutUnSaleRQ.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams fsParams = (LinearLayout.LayoutParams) holder.fspnl.getLayoutParams();
            fsParams.width = width;
            holder.fspnl.setLayoutParams(fsParams);
            LinearLayout.LayoutParams fpParams = (LinearLayout.LayoutParams) holder.fppnl.getLayoutParams();
            fpParams.width = width;
            holder.fppnl.setLayoutParams(fpParams);
            LinearLayout.LayoutParams ffParams = (LinearLayout.LayoutParams) holder.ffpnl.getLayoutParams();
            ffParams.width = width;
            holder.ffpnl.setLayoutParams(ffParams);
            LinearLayout.LayoutParams rsParams = (LinearLayout.LayoutParams) holder.rspnl.getLayoutParams();
            rsParams.width = width;
            holder.rspnl.setLayoutParams(rsParams);
            LinearLayout.LayoutParams rpParams = (LinearLayout.LayoutParams) holder.rppnl.getLayoutParams();
            rpParams.width = width;
            holder.rppnl.setLayoutParams(rpParams);
            LinearLayout.LayoutParams rfParams = (LinearLayout.LayoutParams) holder.rfpnl.getLayoutParams();
            rfParams.width = width;
            holder.rfpnl.setLayoutParams(rfParams);
            final SportFootballInfo info = getChild(groupPosition, childPosition);
            // Same delayed re-open of the dan panel as the other rows.
            if (info.isDanOpen()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    }
                }, 200);
            }
            // Same dan panel toggle between 0 and 140 dp.
            holder.layoutOpenDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!info.isDanOpen()) {
                        holder.horView.smoothScrollTo(DensityUtils.dp2px(mActivity, 140), 0);
                    } else {
                        holder.horView.smoothScrollTo(0, 0);
                    }
                    info.changeDanOpenState();
                }
            });
            holder.horView.setTouListener(childPosition);
            // Scroll reports update the stored dan-open state and the handle's look.
            holder.horView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy, boolean isDanOpen) {
                    info.setDanOpen(isDanOpen);
                    if (isDanOpen) {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_pull);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_open_dan_selected);
                    } else {
                        holder.ivDanArrow.setImageResource(R.drawable.danxi_push);
                        holder.layoutOpenDan.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    }
                }
            });
            // Dan is not offered in 609: the button only shows a message and changes no state, so
            // danCount stays as it is.
            holder.tvDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    T.showShort(mActivity, "不支持设胆");
                }
            });
            // Same BaFangActivity link as the other rows.
            holder.tvBF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, BaFangActivity.class);
                    intent.putExtra("match_id",info.getMatchDate()+info.getTeamId());
                    mActivity.startActivity(intent);
                }
            });
            if (info != null) {
                List<UnSupportModel> unSupportModelList = LotteryUtil.getUnSupportModel(info.getUnsupport());
                if (unSupportModelList.size() > 0) {
                    // When both 91 and 97 appear, only flag-0 entries act, each stopping its own
                    // play; nothing here shows a sale row, so both pairs otherwise keep their
                    // layout defaults.
                    if (info.getUnsupport().contains("91") && info.getUnsupport().contains("97")) {
                        for (int i = 0; i < unSupportModelList.size(); i++) {
                            if (unSupportModelList.get(i).playType == 91 && unSupportModelList.get(i).flag == 0) {
                                holder.layoutSaleFRQ.setVisibility(View.GONE);
                                holder.layoutUnSaleFRQ.setVisibility(View.VISIBLE);
                            } else if (unSupportModelList.get(i).playType == 97 && unSupportModelList.get(i).flag == 0) {
                                holder.layoutSaleRQ.setVisibility(View.GONE);
                                holder.layoutUnSaleRQ.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // As in 602, each entry sets both rows, but a row is never shown again
                        // once any entry stops its play (91 or 97).
                        for (int i = 0; i < unSupportModelList.size(); i++) {
                            // Example: a list holding only 97/0 shows the 91 sale row, since no
                            // 91/0 exists, and stops the 97 row.
                            if (unSupportModelList.get(i).playType == 91 && unSupportModelList.get(i).flag == 0) {
                                holder.layoutSaleFRQ.setVisibility(View.GONE);
                                holder.layoutUnSaleFRQ.setVisibility(View.VISIBLE);
                            } else if (!isUnSold(unSupportModelList, 91, 0)) {
                                holder.layoutSaleFRQ.setVisibility(View.VISIBLE);
                                holder.layoutUnSaleFRQ.setVisibility(View.GONE);
                            }
                            if (unSupportModelList.get(i).playType == 97 && unSupportModelList.get(i).flag == 0) {
                                holder.layoutSaleRQ.setVisibility(View.GONE);
                                holder.layoutUnSaleRQ.setVisibility(View.VISIBLE);
                            } else if (!isUnSold(unSupportModelList, 97, 0)) {
                                holder.layoutSaleRQ.setVisibility(View.VISIBLE);
                                holder.layoutUnSaleRQ.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                holder.idTxt.setText(info.getTeamId());
                holder.gameNameTxt.setText(info.getLeague());
                holder.endTimeTxt.setText(info.getEndTimeStr() + "截止");
                holder.hostTv.setText(info.getVs1Name());
                holder.guestTv.setText(info.getVs2Name());
                if (info.getVs1Rank() != null && info.getVs2Rank() != null) {
                    holder.hostOrderTv1.setText("[" + info.getVs1Rank() + "]");
                    holder.hostOrderTv1.setVisibility(View.VISIBLE);
                    holder.hostOrderTv2.setText("[" + info.getVs2Rank() + "]");
                    holder.hostOrderTv2.setVisibility(View.VISIBLE);
                }
                // Let-point text as in 602: '+' and red for positive, green for negative, nothing
                // set for zero.
                double get_concede = info.getLetPoint();
                String letPoint = StringUtil.formatDouble("#0", get_concede);
                if (get_concede > 0) {
                    letPoint = "+" + letPoint;
                    holder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
                    holder.pankouTv.setText("（" + letPoint + "）");
                    holder.pankouTv.setVisibility(View.VISIBLE);
                } else if (get_concede < 0) {
                    holder.pankouTv.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
                    holder.pankouTv.setText("（" + letPoint + "）");
                    holder.pankouTv.setVisibility(View.VISIBLE);
                }

                // Odds for the plain and let-point buttons, index 0 win, 1 flat, 2 lose.
                String[] wflTimes = info.getWflTimes();
                String[] rqWflTimes = info.getRqWflTimes();
                holder.fsPltv.setText(wflTimes[0]);
                holder.fpPltv.setText(wflTimes[1]);
                holder.ffPltv.setText(wflTimes[2]);
                holder.rsPltv.setText(rqWflTimes[0]);
                holder.rpPltv.setText(rqWflTimes[1]);
                holder.rfPltv.setText(rqWflTimes[2]);

                List<WinFlatLoseEnum> wflList = info.getWflSelectedList();
                boolean isWinSelected = wflList.contains(WinFlatLoseEnum.WIN);
                boolean isFlatSelected = wflList.contains(WinFlatLoseEnum.FLAT);
                boolean isLoseSelected = wflList.contains(WinFlatLoseEnum.LOSE);
                List<WinFlatLoseEnum> rqWflList = info.getRqWflSelectedList();
                boolean isRqWinSelected = rqWflList.contains(WinFlatLoseEnum.WIN);
                boolean isRqFlatSelected = rqWflList.contains(WinFlatLoseEnum.FLAT);
                boolean isRqLoseSelected = rqWflList.contains(WinFlatLoseEnum.LOSE);
                // Open button highlighted for any score, half/full or total-goal pick, using the
                // dan background on a dan match as in 602.
                if ((info.getScoreSelectedList() != null && info.getScoreSelectedList().size() > 0) || (info.getHalfFullSelectedList() != null && info.getHalfFullSelectedList().size() > 0) || (info.getTotalGoalSelectedList() != null && info.getTotalGoalSelectedList().size() > 0)) {
                    if (info.isDanDuo()) {
                        holder.openPnl.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
                    } else {
                        holder.openPnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    }
                    holder.opentv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.openPnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.opentv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                }
                // The six buttons use the normal selected background whatever the dan flag, and
                // unlike 602 the let-point text keeps its colour when let-point win is picked.
                if (isWinSelected) {
                    holder.fspnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    holder.fstv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.fsPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.fspnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.fstv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.fsPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isFlatSelected) {
                    holder.fppnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    holder.fptv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.fpPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.fppnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.fptv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.fpPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isLoseSelected) {
                    holder.ffpnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    holder.fftv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.ffPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.ffpnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.fftv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.ffPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isRqWinSelected) {
                    holder.rspnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    holder.rstv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.rsPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.rspnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.rstv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.rsPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isRqFlatSelected) {
                    holder.rppnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    holder.rptv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.rpPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.rppnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.rptv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.rpPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                if (isRqLoseSelected) {
                    holder.rfpnl.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    holder.rftv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    holder.rfPltv.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.rfpnl.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    holder.rftv.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
                    holder.rfPltv.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
                }

                // Handlers as in 602; the dan flag is still passed to them.
                holder.fspnl.setOnClickListener(new WinFlatLoseOnclick(wflList, WinFlatLoseEnum.WIN, holder.fstv, holder.fsPltv, null, null, 0, info.isDanDuo()));
                holder.fppnl.setOnClickListener(new WinFlatLoseOnclick(wflList, WinFlatLoseEnum.FLAT, holder.fptv, holder.fpPltv, null, null, 0, info.isDanDuo()));
                holder.ffpnl.setOnClickListener(new WinFlatLoseOnclick(wflList, WinFlatLoseEnum.LOSE, holder.fftv, holder.ffPltv, null, null, 0, info.isDanDuo()));
                holder.rspnl.setOnClickListener(new WinFlatLoseOnclick(rqWflList, WinFlatLoseEnum.WIN, holder.rstv, holder.rsPltv, holder.pankouTv, null, (int) get_concede, info.isDanDuo()));
                holder.rppnl.setOnClickListener(new WinFlatLoseOnclick(rqWflList, WinFlatLoseEnum.FLAT, holder.rptv, holder.rpPltv, holder.pankouTv, null, (int) get_concede, info.isDanDuo()));
                holder.rfpnl.setOnClickListener(new WinFlatLoseOnclick(rqWflList, WinFlatLoseEnum.LOSE, holder.rftv, holder.rfPltv, holder.pankouTv, null, (int) get_concede, info.isDanDuo()));

                // Live lists under final names, read by the open-button handler at tap time.
                final List<WinFlatLoseEnum> wflSelectedList = info.getWflSelectedList();
                final List<WinFlatLoseEnum> rqWflSelectedList = info.getRqWflSelectedList();
                final List<TotalGoalEnum> totalGoalSelectedList2 = info.getTotalGoalSelectedList();
                final List<ScoreEnum> scoreSelectedList = info.getScoreSelectedList();
                final List<HalfFullWinEnum> halfFullSelectedList = info.getHalfFullSelectedList();
                final int len = wflSelectedList.size() + rqWflSelectedList.size() + totalGoalSelectedList2.size() + scoreSelectedList.size() + halfFullSelectedList.size();
                if (len > 0) {
                    // Same name string as in 602: all picks, let-point ones prefixed with 让球,
                    // space separated, trailing space trimmed.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (WinFlatLoseEnum selected : wflSelectedList) {
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    for (WinFlatLoseEnum selected : rqWflSelectedList) {
                        stringBuilder.append("让球");
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    for (TotalGoalEnum selected : totalGoalSelectedList2) {
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    for (ScoreEnum selected : scoreSelectedList) {
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    for (HalfFullWinEnum selected : halfFullSelectedList) {
                        stringBuilder.append(selected.getName());
                        stringBuilder.append(" ");
                    }
                    StringUtil.deleteEndStringForStringBuilder(stringBuilder, " ");
                }
                holder.openPnl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same 15-match limit as in 602, counted from the picks at the time of
                        // the tap.
                        if (wflSelectedList.size() + rqWflSelectedList.size() + totalGoalSelectedList2.size() + scoreSelectedList.size() + halfFullSelectedList.size() == 0) {
                            if (getSelectedChangShu() >= 15) {
                                ToastUtil.showShortText(mActivity, R.string.jczq_choice_max);
                                return;
                            }
                        }
                        // Let point recomputed at tap time, '+' before positive values.
                        double get_concede = info.getLetPoint();
                        String letPoint = StringUtil.formatDouble("#0", get_concede);
                        if (get_concede > 0) {
                            letPoint = "+" + letPoint;
                        }
                        Intent intent = new Intent(mActivity, DialogChoiceMixActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("vs1Name", info.getVs1Name());
                        intent.putExtra("vs2Name", info.getVs2Name());
                        intent.putExtra("letPoint", letPoint);
                        intent.putExtra("wflTimes", info.getWflTimes());
                        intent.putExtra("wflRqTimes", info.getRqWflTimes());
                        intent.putExtra("scoreTimes", info.getScoreTimes());
                        intent.putExtra("totalGoalTimes", info.getTotalGoalTimes());
                        intent.putExtra("halfFullTimes", info.getHalfFullTimes());
                        intent.putExtra("selectedDataWfl", info.getWflSelectedList());
                        intent.putExtra("selectedDataWflRq", info.getRqWflSelectedList());
                        intent.putExtra("selectedDataScore", info.getScoreSelectedList());
                        intent.putExtra("unSupport", info.getUnsupport());
                        // true tells the mixed activity that this is the single play.
                        intent.putExtra("isDanGuan", true);
                        intent.putExtra("isDan", info.isDanDuo());
                        intent.putExtra("selectedDatatotalGoal", info.getTotalGoalSelectedList());
                        intent.putExtra("selectedDataHalfFull", info.getHalfFullSelectedList());
                        mActivity.startActivityForResult(intent, 102);
                    }
                });
            }
        }
        return view;
    }
	
	/**
	 * Children are not selectable as list items; each row handles its own button taps instead.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	

	private void matchAnalyzeUIinit(View convertView,BaseViewHolder holder, SportFootballInfo vo){
	}
	
	
	private void matchAnalyzeMethod(BaseViewHolder holder, int groupPosition, int childPosition){
	}
	
	/**
	 * Colours one total-goal button: a selected one gets the normal selected background and white
	 * texts, an unselected one the grey scheme. Used both at bind time and by TotalGoalOnclick
	 * after a tap.
	 */
	private void setTotalGoalBtnBg(LinearLayout layout,TextView nameTxt,TextView timesTxt,boolean flag, boolean isDan){
		if(flag){
			layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
			nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
			timesTxt.setTextColor(mActivity.getResources().getColor(R.color.white));

			// For a dan match the dan background replaces the selected one just set.
			if(isDan){
				layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
			}

		}else{
			layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
			nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
			timesTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
		}
	}


	/**
	 * 分析按钮点击事件
	 */
	class MyMatchAnalyzeOnclickListener implements View.OnClickListener{

		/**
		 * Row holder and positions captured at creation, so onClick can update that row's views
		 * and its slot in matchAnalyzeArray.
		 */
		BaseViewHolder holder;
		int groupPosition;
		int childPosition;
		
		public MyMatchAnalyzeOnclickListener(BaseViewHolder holder,int groupPosition,int childPosition) {
			this.holder = holder;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}
		
		
		@Override
		public void onClick(View view) {
			// Toggles the analysis panel and its arrow, and records the new state in
			// matchAnalyzeArray under the captured positions.
			if(holder.matchAnalyzeLayout.getVisibility() == View.VISIBLE){
				holder.matchAnalyzeLayout.setVisibility(View.GONE);
				holder.arrowImg.setImageResource(R.drawable.icon_open_sport_info_more);
				matchAnalyzeArray[groupPosition][childPosition] = false;
			}else{
				holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
				holder.arrowImg.setImageResource(R.drawable.icon_close_sport_info_more);
				matchAnalyzeArray[groupPosition][childPosition] = true;
			}
			// One 1 px footer view is created on the first tap; each later tap removes it before
			// adding it again, so taps do not stack footers.
			if (matchAnalyView == null) {
				matchAnalyView = new View(mActivity);
			} else {
				((SportFootballChoiceActivityNew)mActivity).mExpandableListView.removeFooterView(matchAnalyView);
			}
			// The footer is full width and 1 px tall and goes onto the host activity's
			// mExpandableListView, which requires mActivity to be a
			// SportFootballChoiceActivityNew.
			matchAnalyView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					1));
			((SportFootballChoiceActivityNew)mActivity).mExpandableListView.addFooterView(matchAnalyView);
		}
	}

	/**
	 * 总进球数点击事件
	 */
	private class TotalGoalOnclick implements View.OnClickListener{

		/**
		 * Pick list of one match, the two texts of one button, the option that button stands for
		 * and the match's dan flag at bind time.
		 */
		private List<TotalGoalEnum> list;
		private TextView nameTxt;
		private TextView timesTxt;
		private TotalGoalEnum enumInfo;
		private boolean isDan;

		/**
		 * Captures everything the tap needs, so onClick does no lookup in the adapter's data.
		 */
		public TotalGoalOnclick(List<TotalGoalEnum> list,TextView nameTxt,TextView timesTxt,TotalGoalEnum enumInfo,boolean isDan) {
			this.nameTxt = nameTxt;
			this.timesTxt = timesTxt;
			this.list = list;
			this.enumInfo = enumInfo;
			this.isDan = isDan;
		}

		@Override
		public void onClick(View view) {

			// Count of picked matches before this tap, taken first so the limit check sees the
			// state before the change.
			int selectedCount = getSelectedChangShu();

			LinearLayout layout = (LinearLayout)view;

			// A tap on a picked option removes it; removal is never limited.
			if(list.contains(enumInfo)){
				list.remove(enumInfo);
				setTotalGoalBtnBg(layout, nameTxt, timesTxt, false, isDan);
			}else{
				//第一次选择的时候才需要判断场次是否足够
				if(list.size() == 0) {
					// Example: 15 matches already hold picks and this match has none, so
					// checkMaxSelectedChangShu(15) shows the message and the pick is dropped. If
					// this match already had another total-goal pick, the check is skipped and the
					// pick is added.
					if(!checkMaxSelectedChangShu(selectedCount )) {
						return;
					}
				}
				list.add(enumInfo);
				setTotalGoalBtnBg(layout, nameTxt, timesTxt, true, isDan);
			}
			// Reports every removal and every accepted addition with the current danCount; a
			// refused pick returns before this call.
			mChangedListener.onCalculateChanged(mPlayType, danCount);
		}
	}


	/**
	 * 胜平负点击事件
	 */
	private class WinFlatLoseOnclick implements View.OnClickListener{

		/**
		 * Pick list of one match (plain or let-point), the option this button adds, the button's
		 * texts, and optional let-point and host-win views, which are null for buttons that do not
		 * colour them.
		 */
		private List<WinFlatLoseEnum> list;
		private TextView nameTxt;
		private TextView descTxt;
		private WinFlatLoseEnum winFlatLoseEnum;
		private boolean isDan = false;
		private TextView tvRValue;
		/**
		 * Let point of the match; only its sign is read, to choose the let-point colour when win
		 * is deselected.
		 */
		private double leftPoint;
		private TextView tvHostWin;
		
		/**
		 * Captures the list, option, views, let point and dan flag so onClick works on this one
		 * button only.
		 */
		public WinFlatLoseOnclick(List<WinFlatLoseEnum> list,WinFlatLoseEnum winFlatLoseEnum, TextView nameTxt,TextView descTxt,
								  TextView tvRValue,TextView tvHostWin, double leftPoint, boolean isDan) {
			this.list = list;
			this.winFlatLoseEnum = winFlatLoseEnum;
			this.nameTxt = nameTxt;
			this.descTxt = descTxt;
			this.tvRValue = tvRValue;
			this.leftPoint = leftPoint;
			this.isDan = isDan;
			this.tvHostWin = tvHostWin;
		}


		@Override
		public void onClick(View view) {

			// Count before the change, compared below with the count after a tentative add.
			int selectedCount = getSelectedChangShu();

			// Dispatch by option code; the three branches differ only in which option they toggle
			// and in the extra views the win branch colours.
			if(winFlatLoseEnum.getCode() == WinFlatLoseEnum.WIN.getCode()){
				
				if(list.contains(WinFlatLoseEnum.WIN)){
					list.remove(WinFlatLoseEnum.WIN);
					view.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
					if(tvHostWin != null) {
						tvHostWin.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
					}
					if(tvRValue != null){
						// Deselecting win puts the let-point text back to red for a positive let
						// point and green otherwise, zero and the -1 passed by flat and lose
						// included.
						if(leftPoint > 0){
							tvRValue.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						}else{
							tvRValue.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				}else{
					//新增场次时才需要判断场次是否足够
					list.add(WinFlatLoseEnum.WIN);
					// The pick is added first so getSelectedChangShu can show whether this match
					// is newly picked. Example: count 15 before and this match empty, so after the
					// add the count is 16, more than 15, the check on 15 fails and the pick is
					// undone; if the match already held a pick the count stays 15 and no check
					// runs.
					if(getSelectedChangShu() > selectedCount && !checkMaxSelectedChangShu(selectedCount)) {
						list.remove(WinFlatLoseEnum.WIN);
						return;
					}

					// A newly picked option on a dan match gets the dan background, otherwise the
					// normal selected one.
					if(isDan){
						view.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						view.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}

					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					if(tvHostWin != null) {
						tvHostWin.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
					if(tvRValue != null){
						tvRValue.setTextColor(mActivity.getResources().getColor(R.color.white));
					}
				}
			}else if(winFlatLoseEnum.getCode() == WinFlatLoseEnum.FLAT.getCode()){
				// Flat: same toggle and tentative-add check as win, without the let-point and
				// host-win views.
				if(list.contains(WinFlatLoseEnum.FLAT)){
					list.remove(WinFlatLoseEnum.FLAT);
					view.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
				}else{
					//新增场次时才需要判断场次是否足够
					list.add(WinFlatLoseEnum.FLAT);
					if(getSelectedChangShu() > selectedCount && !checkMaxSelectedChangShu(selectedCount)) {
						list.remove(WinFlatLoseEnum.FLAT);
						return;
					}

					if(isDan){
						view.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						view.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}

					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
				}
			}else if(winFlatLoseEnum.getCode() == WinFlatLoseEnum.LOSE.getCode()){
				// Lose: same toggle and tentative-add check as flat.
				if(list.contains(WinFlatLoseEnum.LOSE)){
					list.remove(WinFlatLoseEnum.LOSE);
					view.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
				}else{
					//新增场次时才需要判断场次是否足够
					list.add(WinFlatLoseEnum.LOSE);
					if(getSelectedChangShu() > selectedCount && !checkMaxSelectedChangShu(selectedCount)) {
						list.remove(WinFlatLoseEnum.LOSE);
						return;
					}

					if(isDan){
						view.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						view.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}

					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
				}
			}
			// Reached after any removal or accepted addition; a refused addition has already
			// returned.
			mChangedListener.onCalculateChanged(mPlayType, danCount);
		}
	}
	
	/**
	 * 半全场ViewHolder
	 */
	private class HalfFullViewHolder extends BaseViewHolder{

		/**
		 * Holder used by both the half/full (605) and score (604) rows: one choice button with its
		 * summary text, the team names, ranks and the dan panel views.
		 */
		private LinearLayout choiceLayout;
		private TextView choiceTxt;
		//添加主客场标识
		private TextView vs1Txt;
		private TextView vs2Txt;
		private RelativeLayout rootView;
		private TextView tvBF;
		private MyHorizontalScrollView horView;
		private TextView tvDan;
		private TextView hostOrderTv1;
		private TextView hostOrderTv2;
		private RelativeLayout layoutOpenDan;
		private ImageView ivDanArrow;

        private HalfFullViewHolder() {
            super();
        }
	}


	/**
	 * Holder of the mixed row used by 602 and 609. fs/fp/ff are the plain win/flat/lose buttons
	 * over wflList, rs/rp/rf the let-point ones over rqWflList; each has a panel, a label (…tv)
	 * and an odds text (…Pltv).
	 */
	private class MixtureViewHolder extends BaseViewHolder{
		public TextView fstv;
		public TextView rstv;
		public TextView fftv;
		public TextView rftv;
		public TextView fptv;
		public TextView rptv;
		public LinearLayout rspnl;
		public LinearLayout fspnl;
		public LinearLayout ffpnl;
		public LinearLayout rfpnl;
		public LinearLayout fppnl;
		public LinearLayout rppnl;
		public LinearLayout teamPnl;
		/**
		 * Button that opens the mixed choice activity, highlighted while the match holds a score,
		 * half/full or total-goal pick.
		 */
		public LinearLayout openPnl;

		public TextView opentv;

		public TextView hostTv;
		public TextView guestTv;

		public TextView rsPltv;
		public TextView fsPltv;
		public TextView ffPltv;
		public TextView rfPltv;
		public TextView fpPltv;
		public TextView rpPltv;

		/**
		 * Let-point text beside the home name; in 602 it also changes colour with the let-point
		 * win pick.
		 */
		public TextView pankouTv;
		public TextView pankouTv2;


		public TextView noSale1;
		public TextView noSale2;
		//添加主客场
		public TextView hostOrderTv1;
		public TextView hostOrderTv2;

		private RelativeLayout rootView;
		private TextView tvBF;
		private MyHorizontalScrollView horView;
		private TextView tvDan;
		private TextView tvUnSaleFRQ;
		private TextView tvUnSaleRQ;
		/**
		 * Not-on-sale and on-sale rows for the 91 (FRQ) and 97 (RQ) plays; getChildView shows one
		 * of each pair according to the unsupport entries.
		 */
		private LinearLayout layoutUnSaleFRQ;
		private LinearLayout layoutUnSaleRQ;
		private LinearLayout layoutSaleFRQ;
		private LinearLayout layoutSaleRQ;
		private RelativeLayout layoutOpenDan;
		private ImageView ivDanArrow;

	}


	/**
	 * Holder of the three-button row for 600 and 601: vs1 is the win, vs the flat and vs2 the lose
	 * button, each a layout with a name and an odds text.
	 */
	private class WinFlatLoseViewHolder extends BaseViewHolder{

		//添加主客场标识
		public TextView hostOrderTv1;
		public TextView hostOrderTv2;

		private View lineRatio;
		private LinearLayout layoutRatio;
		private LinearLayout vs1Layout;
		private LinearLayout vsLayout;
		private LinearLayout vs2Layout;

		private TextView vs1DescTxt;
		private TextView vs1NameTxt;
		private TextView vsNameTxt;
		/**
		 * Let-point text, shown only for 601 and turned white while win is picked.
		 */
		private TextView vsRqTxt;

		private TextView vsDescTxt;
		private TextView vs2DescTxt;
		private TextView vs2NameTxt;
		private RelativeLayout rootView;
		private TextView tvBF;
		private TextView tvHostWin;
		/**
		 * Horizontal scroller that slides the dan panel into view at 140 dp; its scroll listener
		 * writes the match's dan-open state.
		 */
		private MyHorizontalScrollView horView;
		private TextView tvDan;
		private RelativeLayout layoutOpenDan;
		private ImageView ivDanArrow;

        public WinFlatLoseViewHolder() {
            super();
        }
	}


	/**
	 * Fields shared by every child holder; MyMatchAnalyzeOnclickListener reads the analysis panel
	 * and its arrow through this type.
	 */
	private class BaseViewHolder{

		/**
		 * Arrow and analysis panel that MyMatchAnalyzeOnclickListener toggles together.
		 */
		protected ImageView arrowImg;
		protected LinearLayout matchAnalyzeLayout;
		protected LinearLayout layout;

		//基本属性
		protected TextView idTxt;
		protected TextView gameNameTxt;
		protected TextView endTimeTxt;
		//分析内容部分
		protected TextView oddsSpWinTv;
		protected TextView oddsSpDrawTv;
		protected TextView oddsSpLostTv;

		protected TextView oddsAnSpHostTv;
		protected TextView oddsAnSpVisitTv;
		protected TextView oddsAnSpVsTv;

		protected TextView historyDescTv;//对战数据
		protected TextView matchAnalyInfoTv;

	}

	/**
	 * 总进球数ViewHolder
	 */
	private class TotalGoalViewHolder extends BaseViewHolder{

		/**
		 * One layout with a name and an odds text for each total-goal option from zero to seven;
		 * getChildView gives every layout the same width.
		 */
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
		//添加主客场
		private TextView vs1Txt;
		private TextView vs2Txt;

		/**
		 * Row container whose padding is set on each bind, followed by the dan-panel views shared
		 * in form with the other holders.
		 */
		private RelativeLayout rootView;
		private TextView tvBF;
		private MyHorizontalScrollView horView;
		private TextView hostOrderTv1;
		private TextView hostOrderTv2;

		private TextView tvDan;
		private RelativeLayout layoutOpenDan;
		private ImageView ivDanArrow;

	}

}
