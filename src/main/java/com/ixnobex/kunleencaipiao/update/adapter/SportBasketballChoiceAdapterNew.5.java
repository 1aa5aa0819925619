package com.ixnobex.kunleencaipiao.update.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.update.widget.MyHorizontalScrollView;
import java.util.List;

public class SportBasketballChoiceAdapterNew extends BaseExpandableListAdapter {


	/**
	 * Passed to the listener, together with danCount, after every accepted click.
	 */
	private int mPlayType = 700;		// 默认玩法类型。

	private int danCount = 0;
	// 上下文
	private Activity mActivity;

	// 改变监听器
	private SportFootballCaculateListener mChangedListener;

	/**
	 * 胜负彩点击触发事件。(胜负彩和单场共用)
	 */
	private class WinLoseRQColorOnclick implements View.OnClickListener {
		private WinLoseEnum winLoseEnum;
		private TextView hostWin;
		// 胜负列表
		private List<WinLoseEnum> list;
		// 更改字体和选中的背景
		private TextView nameTxt, descTxt,rqTxt;
		private String color;
		//是否是胆
		private boolean isDan = false;

		/**
		 * The list is kept by reference and changed on each click, so the caller sees every
		 * change. color must be non-null because deselecting WIN calls color.equals on it.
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

		/**
		 * Toggles WIN or LOSE in this match's selection list and restyles the tapped cell. Any
		 * other code leaves the list and styling alone but still fires the listener. The listener
		 * runs after every click except a rejected first pick, so mChangedListener must be
		 * non-null by then.
		 */
		@Override
		public void onClick(View v) {
			// 得到已选择的场数
			int changShu = getSelectedChangShu();
			// 胜负彩或单场类型操作
			if (winLoseEnum.getCode() == WinLoseEnum.WIN.getCode()) {
				// 胜
				if (list.contains(WinLoseEnum.WIN)) {
					// remove() drops one occurrence, and add() is reached only when the value is
					// absent. So list holds each result at most once.
					list.remove(WinLoseEnum.WIN);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);

					nameTxt.setTextColor(mActivity.getResources().getColor(
							R.color.font6));
					descTxt.setTextColor(mActivity.getResources().getColor(
							R.color.font9));
					hostWin.setTextColor(mActivity.getResources().getColor(
							R.color.font9));
					// Only "red" and "green" restore a colour here. Any other value leaves rqTxt
					// white from its selected state.
					if (color.equals("red")) {
						rqTxt.setTextColor(mActivity.getResources().getColor(
								R.color.zhuse));
					}else if (color.equals("green")) {
						rqTxt.setTextColor(Color.parseColor("#94DF57"));
					}
					
				} else {
					// 本场尚未选择时，先检查可选场数上限
					if (list.size() == 0) {
						// Only a match's first pick raises the selected-match count, so the limit
						// is checked only while list is empty. changShu was read before this click
						// changed anything. A rejected pick returns without touching list, styling
						// or the listener.
						if (!checkMaxSelectedChangShu(changShu)) {
							return;
						}
					}
					list.add(WinLoseEnum.WIN);
					// isDan only chooses which selected background is drawn. The list update and
					// text colours are the same either way.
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
					// The LOSE branch restyles only nameTxt and descTxt. hostWin and rqTxt keep
					// whatever the WIN branch last set.
					list.remove(WinLoseEnum.LOSE);
					v.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
					nameTxt.setTextColor(mActivity.getResources().getColor(
							R.color.font6));
					descTxt.setTextColor(mActivity.getResources().getColor(
							R.color.font9));
				} else {
					// 本场尚未选择时，先检查可选场数上限
					if (list.size() == 0) {
						// Same first-pick limit check as for WIN. Both results share one list, so
						// picking LOSE after WIN skips the check.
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
	 * 设胜负彩
	 *
	 */
	private class WinLoseViewHolder extends BaseViewHolder {
		private TextView vs1NameTxt, vs1DescTxt;
		private TextView vs2NameTxt, vs2DescTxt;
		private TextView vsNameTxt, vsRqTxt, vsDescTxt;
		private TextView tvHostWin;
		private RelativeLayout vs1Layouts;
		private LinearLayout vs1Layout, vs2Layout, vsLayout;
		private TextView tvDan,tvBF;
		// 大小球
		private TextView sizePeiBig, sizePeiSmall;
		//大小球layout
		private LinearLayout sizeBigLayout, sizeSmallLayout;
		//展开按钮及箭头
		private RelativeLayout layoutOpenDan;
		private ImageView ivDanArrow;
		//水平滚动view
		private MyHorizontalScrollView horView;
		private RelativeLayout rootView;
		//选择按钮
		private ImageButton arrow;
	
	}
	/**
	 * MIX类型的ViewHolder
	 */
	private class MIXViewHolder extends BaseViewHolder {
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

	/**
	 * 封装的混合类型视图
	 */
	private class BaseViewHolder {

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
	 * 设置展开后的组
	 *
	 */
	private class GroupViewHolder {

		// 场次编号，赛事类型
		private TextView nameTxt, gameTxt;
		// 是否展开
		private ImageView pointerImg;

	}
	
}
