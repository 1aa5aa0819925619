package com.ixnobex.kunleencaipiao.update.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.widget.MyHorizontalScrollView;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SportFootballChoiceAdapterNew extends BaseExpandableListAdapter {
	
	/**
	 * Expanded state of each row's analysis panel, indexed as [groupPosition][childPosition].
	 */
	private boolean[][] matchAnalyzeArray;

	/**
	 * 分析布局
	 */
	private View matchAnalyView;
	
    private HashMap<String,ArrayList<SportFootballInfo>> mData;
	public ArrayList<GroupInfo> mGroupList;

	private Activity mActivity;
	private SportFootballCaculateListener mChangedListener;

	private int mPlayType = 600;
	private int danCount = 0;

	@Override
	public int getGroupCount() {
		if (mGroupList != null) {
			return mGroupList.size();
		}

		return 0;
	}

	/**
	 * Groups with a null or empty id, or with no entry in mData, report zero children.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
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
		if (mGroupList != null) {
			return mGroupList.get(groupPosition);
		}

		return null;
	}

	/**
	 * Looks up the child through the group's id key in mData, not through the group's position.
	 */
	@Override
	public SportFootballInfo getChild(int groupPosition, int childPosition) {
		GroupInfo group = (GroupInfo)getGroup(groupPosition);
		if (group != null && !StringUtil.isNullOrEmpty(group.getGroupId())) {
			String groupId = group.getGroupId();
			return mData.get(groupId).get(childPosition);
		}

		return null;
	}

	/**
	 * Ids are plain positions, which is why hasStableIds returns false. A null group gets id 0.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		if (getGroup(groupPosition) != null) {
			return groupPosition;
		}

		return 0;
	}

	/**
	 * Returns the child position as its id, or 0 when no child is found.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		if(getChild(groupPosition, childPosition) != null)
			return childPosition;

		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}


	/**
	 * 分析按钮点击事件
	 */
	class MyMatchAnalyzeOnclickListener implements View.OnClickListener{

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
			if(holder.matchAnalyzeLayout.getVisibility() == View.VISIBLE){
				holder.matchAnalyzeLayout.setVisibility(View.GONE);
				holder.arrowImg.setImageResource(R.drawable.icon_open_sport_info_more);
				// Records the collapsed or expanded state for this exact group and child position,
				// so the array must be sized to cover every position the list can show.
				matchAnalyzeArray[groupPosition][childPosition] = false;
			}else{
				holder.matchAnalyzeLayout.setVisibility(View.VISIBLE);
				holder.arrowImg.setImageResource(R.drawable.icon_close_sport_info_more);
				matchAnalyzeArray[groupPosition][childPosition] = true;
			}
			// The footer is created once and reused, so removing it before re-adding keeps at most
			// one footer attached. Each toggle re-attaches it as a 1-pixel-high, full-width row.
			if (matchAnalyView == null) {
				matchAnalyView = new View(mActivity);
			} else {
				((SportFootballChoiceActivityNew)mActivity).mExpandableListView.removeFooterView(matchAnalyView);
			}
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

		private List<TotalGoalEnum> list;
		private TextView nameTxt;
		private TextView timesTxt;
		private TotalGoalEnum enumInfo;
		private boolean isDan;

		public TotalGoalOnclick(List<TotalGoalEnum> list,TextView nameTxt,TextView timesTxt,TotalGoalEnum enumInfo,boolean isDan) {
			this.nameTxt = nameTxt;
			this.timesTxt = timesTxt;
			this.list = list;
			this.enumInfo = enumInfo;
			this.isDan = isDan;
		}

		@Override
		public void onClick(View view) {

			// The count is read before this tap changes the list, so the check sees the state
			// without the new pick.
			int selectedCount = getSelectedChangShu();

			LinearLayout layout = (LinearLayout)view;

			if(list.contains(enumInfo)){
				list.remove(enumInfo);
				setTotalGoalBtnBg(layout, nameTxt, timesTxt, false, isDan);
			}else{
				//第一次选择的时候才需要判断场次是否足够
				if(list.size() == 0) {
					if(!checkMaxSelectedChangShu(selectedCount )) {
						return;
					}
				}
				list.add(enumInfo);
				setTotalGoalBtnBg(layout, nameTxt, timesTxt, true, isDan);
			}
			// Fires after both selecting and deselecting, so listeners recalculate on every
			// accepted tap but not on a rejected first pick.
			mChangedListener.onCalculateChanged(mPlayType, danCount);
		}
	}


	/**
	 * 胜平负点击事件
	 */
	private class WinFlatLoseOnclick implements View.OnClickListener{

		private List<WinFlatLoseEnum> list;
		private TextView nameTxt;
		private TextView descTxt;
		private WinFlatLoseEnum winFlatLoseEnum;
		private boolean isDan = false;
		private TextView tvRValue;
		private double leftPoint;
		private TextView tvHostWin;
		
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

			int selectedCount = getSelectedChangShu();

			// Options are matched by their code rather than by object identity. An enum whose code
			// equals none of WIN, FLAT or LOSE changes nothing, but still notifies the listener.
			if(winFlatLoseEnum.getCode() == WinFlatLoseEnum.WIN.getCode()){
				
				if(list.contains(WinFlatLoseEnum.WIN)){
					list.remove(WinFlatLoseEnum.WIN);
					view.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
					// Only the WIN button carries the extra host-win and handicap labels. Either
					// may be null for layouts without them, and FLAT and LOSE never touch them.
					if(tvHostWin != null) {
						tvHostWin.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
					}
					if(tvRValue != null){
						// On deselect, the handicap label goes back to red for a positive
						// leftPoint. Zero and negative values both get green.
						if(leftPoint > 0){
							tvRValue.setTextColor(mActivity.getResources().getColor(R.color.ball_red));
						}else{
							tvRValue.setTextColor(mActivity.getResources().getColor(R.color.dianse_green));
						}
					}
				}else{
					//第一次选择的时候才需要判断场次是否足够
					if(list.size() == 0) {
						if(!checkMaxSelectedChangShu(selectedCount )) {
							return;
						}
					}
					
					list.add(WinFlatLoseEnum.WIN);

					// A banker ("dan") match uses its own selected background instead of the
					// normal one.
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
				if(list.contains(WinFlatLoseEnum.FLAT)){
					list.remove(WinFlatLoseEnum.FLAT);
					view.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
				}else{
					//第一次选择的时候才需要判断场次是否足够
					if(list.size() == 0) {
						if(!checkMaxSelectedChangShu(selectedCount )) {
							return;
						}
					}
					
					list.add(WinFlatLoseEnum.FLAT);

					if(isDan){
						view.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						view.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}

					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
				}
			}else if(winFlatLoseEnum.getCode() == WinFlatLoseEnum.LOSE.getCode()){
				if(list.contains(WinFlatLoseEnum.LOSE)){
					list.remove(WinFlatLoseEnum.LOSE);
					view.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
				}else{
					//第一次选择的时候才需要判断场次是否足够
					if(list.size() == 0) {
						if(!checkMaxSelectedChangShu(selectedCount )) {
							return;
						}
					}
					
					list.add(WinFlatLoseEnum.LOSE);

					if(isDan){
						view.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
					}else{
						view.setBackgroundResource(R.drawable.bg_sport_pei_select);
					}

					nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
					descTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
				}
			}
			mChangedListener.onCalculateChanged(mPlayType, danCount);
		}
	}
	
	

	private void matchAnalyzeUIinit(View convertView,BaseViewHolder holder, SportFootballInfo vo){
	}
	
	
	private void matchAnalyzeMethod(BaseViewHolder holder, int groupPosition, int childPosition){
	}

	private class GroupViewHolder {
		private ImageView pointerImg;
		private TextView nameTxt;
		private TextView tvGameNum;

	}
	
	/**
	 * Rows are not selectable as list items, so taps are handled only by the listeners set on the
	 * buttons inside each row.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * 半全场ViewHolder
	 */
	private class HalfFullViewHolder extends BaseViewHolder{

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

	}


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
		private LinearLayout layoutUnSaleFRQ;
		private LinearLayout layoutUnSaleRQ;
		private LinearLayout layoutSaleFRQ;
		private LinearLayout layoutSaleRQ;
		private RelativeLayout layoutOpenDan;
		private ImageView ivDanArrow;

	}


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
		private TextView vsRqTxt;

		private TextView vsDescTxt;
		private TextView vs2DescTxt;
		private TextView vs2NameTxt;
		private RelativeLayout rootView;
		private TextView tvBF;
		private TextView tvHostWin;
		private MyHorizontalScrollView horView;
		private TextView tvDan;
		private RelativeLayout layoutOpenDan;
		private ImageView ivDanArrow;

	}


	/**
	 * Shared fields for every play-type holder: the analysis toggle, the basic match info and the
	 * analysis text.
	 */
	private class BaseViewHolder{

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

		private RelativeLayout rootView;
		private TextView tvBF;
		private MyHorizontalScrollView horView;
		private TextView hostOrderTv1;
		private TextView hostOrderTv2;

		private TextView tvDan;
		private RelativeLayout layoutOpenDan;
		private ImageView ivDanArrow;

	}
	
	/**
	 * Paints one total-goal button as selected or not. When selected with isDan set, the dan
	 * background replaces the normal selected one set just above. Deselecting always restores the
	 * plain unselected background whatever isDan is.
	 */
	private void setTotalGoalBtnBg(LinearLayout layout,TextView nameTxt,TextView timesTxt,boolean flag, boolean isDan){
		if(flag){
			layout.setBackgroundResource(R.drawable.bg_sport_pei_select);
			nameTxt.setTextColor(mActivity.getResources().getColor(R.color.white));
			timesTxt.setTextColor(mActivity.getResources().getColor(R.color.white));

			if(isDan){
				layout.setBackgroundResource(R.drawable.bg_dan_with_4_radius);
			}

		}else{
			layout.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
			nameTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_102));
			timesTxt.setTextColor(mActivity.getResources().getColor(R.color.font_black_153));
		}
	}

}
