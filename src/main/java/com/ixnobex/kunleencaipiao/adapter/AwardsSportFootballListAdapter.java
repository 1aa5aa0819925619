/*
 * Binds finished football matches into an expandable list. Date headers come from a GroupInfo
 * list, and each header's group id keys a map of SportFootballInfo rows supplied through setData.
 * The stored play type selects how getChildView sums up each result: win/draw/lose (600), handicap
 * win/draw/lose (601), total goals (603), score only (604), or half-time plus full-time outcome
 * (605). setPlayType notifies the list, so visible rows rebind in the new style while groups and
 * rows stay the same.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AwardsSportFootballListAdapter extends BaseExpandableListAdapter {
	private static final String TAG = "AwardsSportFootballListAdapter";

	private Context mContext;

	/**
	 * Defaults to 600, so rows render as plain win/draw/lose until setData or setPlayType supplies
	 * another code.
	 */
	private int mPlayType = 600;

	private ArrayList<GroupInfo> mGroupList;

	private HashMap<String, ArrayList<SportFootballInfo>> mData;

	public AwardsSportFootballListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps references to the caller's collections. With refresh=false the list keeps drawing the
	 * old content until notifyDataSetChanged runs later.
	 */
	public void setData(int playType, ArrayList<GroupInfo> groupList, HashMap<String, ArrayList<SportFootballInfo>> data, boolean refresh) {
		this.mPlayType = playType;
		this.mGroupList = groupList;
		this.mData = data;
		if (refresh) {
			notifyDataSetChanged();
		}
	}

	
	/**
	 * Switches only the rendering style; the notify makes every visible row pass through
	 * getChildView again with the new type.
	 */
	public void setPlayType(int playType) {
		this.mPlayType = playType;
		notifyDataSetChanged();
	}

	
	public HashMap<String, ArrayList<SportFootballInfo>> getData() {
		return mData;
	}


	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Resolves a row by group id, then by position. Returns null only when there are no groups
		// or the group lacks an id.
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
		// The row is inflated once and its views are cached in the holder tag. Rows are recycled
		// across play types, so the text sizes and label visibility are reset below before any
		// branch changes them.
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.awards_sport_football_list_item_child, null);
			holder.gameNameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_game_name);
			holder.idTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_id);
			holder.vs1NameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs1_name);
			holder.vsLayout = (LinearLayout) convertView.findViewById(R.id.awards_sf_list_item_vs_layout);
			holder.vsNameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs_name);
			holder.vsDescTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs_desc);
			holder.vs2NameTxt = (TextView) convertView.findViewById(R.id.awards_sf_list_item_vs2_name);

			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		try {
			SportFootballInfo child = (SportFootballInfo) getChild(groupPosition, childPosition);
			if (child != null) {
				holder.idTxt.setText(child.getTeamId());
				holder.gameNameTxt.setText(child.getLeague());
				// Reset to 14 because a recycled row may have been shrunk to 12 by the 601 branch.
				holder.vs1NameTxt.setTextSize(14);
				holder.vs2NameTxt.setTextSize(14);
				holder.vs1NameTxt.setText(child.getVs1Name());
				holder.vs2NameTxt.setText(child.getVs2Name());
				Integer vs1Mark = child.getVs1Mark();
				Integer vs2Mark = child.getVs2Mark();
				holder.vsDescTxt.setText(vs1Mark + " : " + vs2Mark);
				// Shown again because the 604 branch hides it on whatever row it binds.
				holder.vsNameTxt.setVisibility(View.VISIBLE);
				Resources res = mContext.getResources();
				// In 600, more vs1 goals is a win, equal goals a draw and fewer a loss, and each
				// outcome has its own background and text colour. For a code outside 600, 601 and
				// 603 to 605, no branch runs, and the outcome area keeps the label and colours
				// from the row's previous bind.
				if (mPlayType == 600) {
					if (vs1Mark > vs2Mark) {
						holder.vsLayout.setBackgroundColor(res.getColor(R.color.red_awards_sf_win_bg));
						holder.vsNameTxt.setText(WinFlatLoseEnum.WIN.getName());
						holder.vsNameTxt.setTextColor(res.getColor(R.color.red_awards_sf_win_txt));
						holder.vsDescTxt.setTextColor(res.getColor(R.color.red_awards_sf_win_txt));
					} else if (vs1Mark == vs2Mark) {
						holder.vsLayout.setBackgroundColor(res.getColor(R.color.gray_awards_sf_half_full_bg));
						holder.vsNameTxt.setText(WinFlatLoseEnum.FLAT.getName());
						holder.vsNameTxt.setTextColor(res.getColor(R.color.blue_ball_txt));
						holder.vsDescTxt.setTextColor(res.getColor(R.color.blue_ball_txt));						
					} else {
						holder.vsLayout.setBackgroundColor(res.getColor(R.color.green_awards_sf_lose_bg));
						holder.vsNameTxt.setText(WinFlatLoseEnum.LOSE.getName());
						holder.vsNameTxt.setTextColor(res.getColor(R.color.green_awards_sf_lose_txt));
						holder.vsDescTxt.setTextColor(res.getColor(R.color.green_awards_sf_lose_txt));						
					} 
				} else if (mPlayType == 601) {
					// The int cast drops any fraction of the let point, so -1.0 shows as "(-1)".
					// The outcome below is still decided from the raw goals; the let point appears
					// only in the name label.
					int intValue = (int)child.getLetPoint().doubleValue();
					holder.vs1NameTxt.setText(child.getVs1Name() + "(" + intValue + ")");
					// A label longer than seven characters, counting the appended let point, drops
					// to size 12; either name can trigger this independently.
					if (holder.vs1NameTxt.getText().length() > 7) {
						holder.vs1NameTxt.setTextSize(12);	//稍微小点
					}
					if (holder.vs2NameTxt.getText().length() > 7) {
						holder.vs2NameTxt.setTextSize(12);	//稍微小点
					}
					if (vs1Mark > vs2Mark) {
						holder.vsLayout.setBackgroundColor(res.getColor(R.color.red_awards_sf_win_bg));
						holder.vsNameTxt.setText(mContext.getString(R.string.rq) + WinFlatLoseEnum.WIN.getName());
						holder.vsNameTxt.setTextColor(res.getColor(R.color.red_awards_sf_win_txt));
						holder.vsDescTxt.setTextColor(res.getColor(R.color.red_awards_sf_win_txt));
					} else if (vs1Mark == vs2Mark) {
						holder.vsLayout.setBackgroundColor(res.getColor(R.color.gray_awards_sf_half_full_bg));
						holder.vsNameTxt.setText(mContext.getString(R.string.rq) + WinFlatLoseEnum.FLAT.getName());
						holder.vsNameTxt.setTextColor(res.getColor(R.color.blue_ball_txt));
						holder.vsDescTxt.setTextColor(res.getColor(R.color.blue_ball_txt));							
					} else {
						holder.vsLayout.setBackgroundColor(res.getColor(R.color.green_awards_sf_lose_bg));
						holder.vsNameTxt.setText(mContext.getString(R.string.rq) + WinFlatLoseEnum.LOSE.getName());
						holder.vsNameTxt.setTextColor(res.getColor(R.color.green_awards_sf_lose_txt));
						holder.vsDescTxt.setTextColor(res.getColor(R.color.green_awards_sf_lose_txt));					
					}
				} else if (mPlayType == 603) {
					// In 603, the label is the total number of goals; a 2 : 1 score shows 3.
					int sum = vs1Mark + vs2Mark;
					holder.vsLayout.setBackgroundColor(res.getColor(R.color.gray_awards_sf_half_full_bg));
					holder.vsNameTxt.setText(sum + "");
					holder.vsNameTxt.setTextColor(res.getColor(R.color.red_awards_sf_win_txt));
					holder.vsDescTxt.setTextColor(res.getColor(R.color.red_awards_sf_win_txt));		
				} else if (mPlayType == 604) {
					// In 604, only the score line remains: the outcome label is hidden and the
					// text colours stay as previously set.
					holder.vsLayout.setBackgroundColor(res.getColor(R.color.gray_awards_sf_half_full_bg));
					holder.vsNameTxt.setVisibility(View.GONE);
				} else if (mPlayType == 605) {
					// In 605, the half-time outcome is followed by the full-time outcome, each
					// decided as win, draw or loss from vs1's view. Half 0:1 and full 2:1 give
					// "负胜".
					int halfVs1Mark = child.getHalfVs1Mark();
					int halfVs2Mark = child.getHalfVs2Mark();
					String halfResult = "";
					if (halfVs1Mark > halfVs2Mark) {
						halfResult = "胜";
					} else if (halfVs1Mark == halfVs2Mark) {
						halfResult = "平";
					} else {
						halfResult = "负";
					}
					int fullVs1Mark = child.getVs1Mark();
					int fullVs2Mark = child.getVs2Mark();
					String fullResult = "";
					if (fullVs1Mark > fullVs2Mark) {
						fullResult = "胜";
					} else if (fullVs1Mark == fullVs2Mark) {
						fullResult = "平";
					} else {
						fullResult = "负";
					}
					holder.vsLayout.setBackgroundColor(res.getColor(R.color.gray_awards_sf_half_full_bg));
					holder.vsNameTxt.setText(halfResult + fullResult);
					holder.vsNameTxt.setTextColor(res.getColor(R.color.red_awards_sf_win_txt));
					holder.vsDescTxt.setTextColor(res.getColor(R.color.red_awards_sf_win_txt));	
				}
			}
		} catch (Exception e) {
			// Exceptions while binding, such as unboxing a null mark, half mark or let point, are
			// logged. The partly bound row is still returned.
			LogUtil.e(TAG, e);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns zero before setData, for a group without an id, or when the map holds no list
		// for that id.
		if (mData == null) {
			return 0;
		}

		GroupInfo group = (GroupInfo) getGroup(groupPosition);
		if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
			ArrayList<SportFootballInfo> childList = mData.get(group.getGroupId());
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
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sport_football_choice_item_group, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.sport_football_choice_item_group_txt);
			holder.pointerImg = (ImageView) convertView.findViewById(R.id.sport_football_choice_item_group_img);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		GroupInfo group = mGroupList.get(groupPosition);
		// The header is a single formatted string resource filled with date, week and match count,
		// in that order.
		holder.nameTxt.setText(mContext.getString(R.string.awards_group_txt, group.getDateStr(), group.getWeek(), group.getCount()));
		if (isExpanded) {
			holder.pointerImg.setImageResource(R.drawable.sport_football_pointer_expand);
		} else {
			holder.pointerImg.setImageResource(R.drawable.sport_football_pointer_normal);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows only display results, so children are not selectable.
		return false;
	}

	private class GroupViewHolder {
		private TextView nameTxt;

		private ImageView pointerImg;
	}

	private class ChildViewHolder {
		private TextView gameNameTxt;		//比赛名称
		private TextView idTxt;				//场次ID
		private TextView vs1NameTxt;		//vs1队名称
		private LinearLayout vsLayout;
		private TextView vsNameTxt;			//vs名称（胜平负）
		private TextView vsDescTxt;			//vs说明（0:4）
		private TextView vs2NameTxt;		//vs2队名称
	}

}
