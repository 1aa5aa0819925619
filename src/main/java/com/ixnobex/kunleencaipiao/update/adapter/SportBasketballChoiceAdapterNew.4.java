package com.ixnobex.kunleencaipiao.update.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import java.util.List;

/**
 * Expandable list adapter for basketball option choices; each option view gets a WinLoseOnclick
 * that edits its match's selection list.
 */
public class SportBasketballChoiceAdapterNew extends BaseExpandableListAdapter {

	/**
	 * Passed unchanged to the listener on every accepted click, so it has to match the play type
	 * the listener expects.
	 */
	private int mPlayType = 700;

	// Dan match count
	private int danCount = 0;
	/**
	 * Used only to look up colours, so it must be set before any option can be clicked.
	 */
	private Activity mActivity;
	/**
	 * Called after every accepted toggle; it must be non-null by then or onClick throws.
	 */
	private SportFootballCaculateListener mChangedListener;
	
	/**
	 * Toggles one win/lose option of a match and restyles its views accordingly.
	 */
	private class WinLoseOnclick implements View.OnClickListener {
		/**
		 * Kept by reference, not copied, so every add and remove here changes the caller's list
		 * directly. Each option is added only when absent, so it appears at most once.
		 */
		private List<WinLoseEnum> list;
		private WinLoseEnum winLoseEnum;
		private TextView nameTxt;
		private TextView descTxt;
		private TextView rqTxt;
		/**
		 * May be null; every use below is guarded.
		 */
		private TextView tvRGrade;
		/**
		 * Only its sign matters. On deselect a positive value turns the grade red, and zero or a
		 * negative value turns it green.
		 */
		private double leftPoint;
		/**
		 * Chooses the selected background. It has no effect on deselect, which always uses the
		 * unselected drawable.
		 */
		private boolean isDan;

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
			// Read before the list changes, so it counts selections made before this click.
			int selectedChangShu = getSelectedChangShu();

			// Branches compare codes, but contains and remove use the enum constant itself. The
			// first branch whose code matches wins.
			if (winLoseEnum.getCode() == WinLoseEnum.WIN.getCode()) {
				// A second click on a selected option removes it. Removal never checks the limit,
				// even when it empties the list.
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
					// a first selection for this match must not exceed the match limit
					if (list.size() == 0 && !checkMaxSelectedChangShu(selectedChangShu)) {
						return;
					}
					// Added only after the limit check passes, so a rejected click leaves the list
					// untouched.
					list.add(WinLoseEnum.WIN);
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
					if (list.size() == 0 && !checkMaxSelectedChangShu(selectedChangShu)) {
						return;
					}
					list.add(WinLoseEnum.LOSE);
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
					if (list.size() == 0 && !checkMaxSelectedChangShu(selectedChangShu)) {
						return;
					}
					list.add(WinLoseEnum.WINS);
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
					if (list.size() == 0 && !checkMaxSelectedChangShu(selectedChangShu)) {
						return;
					}
					list.add(WinLoseEnum.LOSES);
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
					if ((list.size() == 0) && !checkMaxSelectedChangShu(selectedChangShu)) {
						return;
					}
					list.add(WinLoseEnum.NOT_LET_GUEST);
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
					if (list.size() == 0 && !checkMaxSelectedChangShu(selectedChangShu)) {
						return;
					}
					list.add(WinLoseEnum.NOT_LET_HOST);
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
					if (list.size() == 0 && !checkMaxSelectedChangShu(selectedChangShu)) {
						return;
					}
					list.add(WinLoseEnum.LET_GUEST);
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
					if (list.size() == 0 && !checkMaxSelectedChangShu(selectedChangShu)) {
						return;
					}
					list.add(WinLoseEnum.LET_HOST);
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
			// Fires after both adds and removes, passing the current danCount. It also fires when
			// the code matched no branch and nothing changed. Only the early returns above skip
			// it.
			mChangedListener.onCalculateChanged(mPlayType, danCount);
		}
	}
}
