/*
 * Binds finished basketball matches into an expandable list. Each GroupInfo in the group list is a
 * header, and its group id keys the map that holds that header's SportBasketballInfo rows. After
 * setData or setPlayType notifies the list, the list sizes itself through getGroupCount and
 * getChildrenCount and then renders rows through getGroupView and getChildView. Child rows derive
 * total points, point gap, win/lose, big/small and the winning-margin band from the two marks, and
 * getGapValue picks the band. Group and row lists are stored by reference, so a caller that
 * changes them must notify the adapter afterwards.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AwardsSportBasketballListAdapter extends BaseExpandableListAdapter {
	private static final String TAG = "AwardsSportBasketballListAdapter";

	private Context mContext;

	private int mPlayType = 700;

	private ArrayList<GroupInfo> mGroupList;

	/**
	 * Rows keyed by GroupInfo.getGroupId(); a group whose id has no entry here shows no children.
	 */
	private HashMap<String, ArrayList<SportBasketballInfo>> mData;

	public AwardsSportBasketballListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Replaces play type, groups and rows together. With refresh=false nothing is redrawn until a
	 * later notifyDataSetChanged, so several updates can share one redraw.
	 */
	public void setData(int playType, ArrayList<GroupInfo> groupList, HashMap<String, ArrayList<SportBasketballInfo>> data, boolean refresh) {
		this.mPlayType = playType;
		this.mGroupList = groupList;
		this.mData = data;
		if (refresh) {
			notifyDataSetChanged();
		}
	}

	public void setPlayType(int playType) {
		this.mPlayType = playType;
		notifyDataSetChanged();
	}

	public HashMap<String, ArrayList<SportBasketballInfo>> getData() {
		return mData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		GroupInfo group = (GroupInfo) getGroup(groupPosition);
		if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
			String groupId = group.getGroupId();
			return mData.get(groupId).get(childPosition);
		}

		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		if (getChild(groupPosition, childPosition) != null) {
			return childPosition;
		}

		return 0;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		// The row is inflated once and its views are cached in a ChildViewHolder tag. Recycled
		// rows reuse that holder, so every text set below has to be set on every bind, or an
		// earlier row's values stay visible.
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.awards_sport_basketball_list_item_child, null);
			holder.gameNameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_game_name);
			holder.idTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_id);
			holder.endTimeTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_end_time);
			holder.vs1NameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs1_name);
			holder.vsLayout = (LinearLayout) convertView.findViewById(R.id.awards_sf_list_item_vs_layout);
			holder.vsNameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs_name);
			holder.vsDescTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs_desc);
			holder.vs2NameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs2_name);
			holder.totalScore =  (TextView) convertView.findViewById(R.id.awards_sf_list_item_total_score);
			holder.scoreGap =  (TextView) convertView.findViewById(R.id.awards_sf_list_item_score_gap);
			holder.letScore =  (TextView) convertView.findViewById(R.id.awards_sf_list_item_let_score);
			holder.bigScoreOrSmallScore =  (TextView) convertView.findViewById(R.id.awards_sf_list_item_bigscore_or_smallscore);
			holder.winScoreGap =  (TextView) convertView.findViewById(R.id.awards_sf_list_item_win_score_gap);

			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		try {
			SportBasketballInfo child = (SportBasketballInfo) getChild(groupPosition, childPosition);
			if (child != null) {
				holder.gameNameTxt.setText(child.getLeague());
				holder.endTimeTxt.setText(child.getEndTimeStr());
				holder.vs1NameTxt.setText(child.getVs2Name());	//队名和比分按颠倒的主客顺序显示
				holder.vs2NameTxt.setText(child.getVs1Name());
				Integer vs1Mark = child.getVs1Mark();
				Integer vs2Mark = child.getVs2Mark();
				holder.vsDescTxt.setText(vs2Mark + " : " + vs1Mark);  //比分同样颠倒显示
				holder.vsNameTxt.setVisibility(View.VISIBLE);
				// The total is the sum of both marks and the gap is vs1 minus vs2. With vs1 98 and
				// vs2 90 this shows 188 and 8; it shows a negative number when vs2 scores more.
				holder.totalScore.setText("" + (vs2Mark + vs1Mark));
				holder.scoreGap.setText("" + (vs1Mark - vs2Mark));
				Resources res = mContext.getResources();
				// Only a strictly higher vs1 mark takes the win branch, and equal marks take the
				// other one. Both branches pass the higher mark first: 98:90 calls getGapValue(98,
				// 90) and 90:98 calls getGapValue(98, 90), so both show "6-10".
				if (vs1Mark > vs2Mark) {
					holder.idTxt.setText(child.getTeamId());
					holder.idTxt.setBackgroundColor(res.getColor(R.color.zhuse));
					holder.vsNameTxt.setText("胜");
					holder.bigScoreOrSmallScore.setText(SizeEnum.SMALL.getName());	//胜为小，负为大
					holder.winScoreGap.setText(WinLoseEnum.WIN.getName() + getGapValue(vs1Mark, vs2Mark) + "分");
				} else {
					holder.idTxt.setText(child.getTeamId());
					holder.idTxt.setBackgroundColor(Color.parseColor("#94DF57"));
					holder.vsNameTxt.setText("负");
					holder.bigScoreOrSmallScore.setText(SizeEnum.BIG.getName());	//胜为小，负为大
					holder.winScoreGap.setText(WinLoseEnum.LOSE.getName() + getGapValue(vs2Mark, vs1Mark) + "分");
				}
				// Whole let points show without a fraction, so -5.0 shows "(-5)" while -5.5
				// shows "(-5.5)".
				double letPoint = child.getLetPoint().doubleValue();
				int intValue = (int) letPoint;
				holder.letScore.setText("(" + (letPoint == intValue ? String.valueOf(intValue) : String.valueOf(letPoint)) + ")");
			}
		} catch (Exception e) {
			LogUtil.e(TAG, e);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns zero before setData, for a group without an id, or when the map has no list for
		// that id.
		if (mData == null) {
			return 0;
		}

		GroupInfo group = (GroupInfo) getGroup(groupPosition);
		if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
			ArrayList<SportBasketballInfo> childList = mData.get(group.getGroupId());
			if (childList != null) {
				return childList.size();
			}

			return 0;
		}

		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (mGroupList != null) {
			return mGroupList.get(groupPosition);
		}

		return null;
	}

	@Override
	public int getGroupCount() {
		if (mGroupList != null) {
			return mGroupList.size();
		}

		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		if (getGroup(groupPosition) != null) {
			return groupPosition;
		}

		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		// The divider line and date text are made visible only on first inflation. Recycled
		// headers keep the visibility set on that first bind.
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sport_football_choice_item_group, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.sport_football_choice_item_group_txt);
			holder.gameTimes = (TextView) convertView.findViewById(R.id.sport_football_choice_item_game_times);
			holder.pointerImg = (ImageView) convertView.findViewById(R.id.sport_football_choice_item_group_img);
			holder.dateText = (TextView) convertView.findViewById(R.id.sport_football_choice_item_date);
			convertView.findViewById(R.id.sport_football_choice_item_line).setVisibility(View.VISIBLE);
			holder.dateText.setVisibility(View.VISIBLE);
			
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		GroupInfo group = mGroupList.get(groupPosition);
		holder.nameTxt.setText(group.getWeek());
		holder.dateText.setText(group.getDateStr());
		holder.gameTimes.setText(group.getCount() + "场比赛");
		if (isExpanded) {
			holder.pointerImg.setImageResource(R.drawable.icon_arrow_up);
		} else {
			holder.pointerImg.setImageResource(R.drawable.icon_arrow_down);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows only display results, so child rows are not selectable.
		return false;
	}

	private class GroupViewHolder {
		private TextView nameTxt;
		
		private TextView gameTimes;
		
		private TextView dateText;

		private ImageView pointerImg;
	}

	private class ChildViewHolder {
		private TextView gameNameTxt;		//比赛名称
		private TextView endTimeTxt;		//比赛结束时间
		private TextView idTxt;				//场次ID
		private TextView vs1NameTxt;		//vs1队名称
		private LinearLayout vsLayout;
		private TextView vsNameTxt;			//vs名称（胜平负）
		private TextView vsDescTxt;			//vs说明（0:4）
		private TextView vs2NameTxt;		//vs2队名称
		private TextView totalScore;		//总分
		private TextView scoreGap;			//分差
		private TextView letScore;			//让分
		private TextView bigScoreOrSmallScore;	//胜为小，负为大
		private TextView winScoreGap;		//胜负分差胜1-5分或负26+分
	}
	
	/**
	 * 获得分差对应值
	 */
	private String getGapValue(int vs1Mark, int vs2Mark) {
		// Sorts the margin into five-point bands up to 25: 5 gives "1-5", 11 gives "11-15" and 27
		// gives "26+". The caller passes the higher mark first, so the difference is zero or more,
		// and zero also falls in "1-5".
		int charu = vs1Mark - vs2Mark;
		if (charu <= 5) {
			return "1-5";
		} else if (charu <= 10) {
			return "6-10";
		} else if (charu <= 15) {
			return "11-15";
		} else if (charu <= 20) {
			return "16-20";
		} else if (charu <= 25) {
			return "21-25";
		} else {
			return "26+";
		}
	}
}
