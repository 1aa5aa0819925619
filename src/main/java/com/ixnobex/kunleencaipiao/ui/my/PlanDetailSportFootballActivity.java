/*
 * Shows the detail of one sports-betting plan. processLogic reads the plan id and game type from
 * the intent and switches the header to the basketball title and icon for basketball types.
 * requestData then sends a plan-detail query through UserManager. onResult hands a successful
 * reply to doRequestSuccessAfter, which fills the header fields and loads the fixtures into the
 * inner adapter. The adapter reads the activity's mGameType while drawing rows, so handicap labels
 * follow the intent's game type, not the plan's own game id.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.LotteryDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.AnteOrderFixtureVo;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 竞彩足球/篮球
 */
public class PlanDetailSportFootballActivity extends BaseActivityForApp implements View.OnClickListener {

	/**
	 * Intent extra keys; processLogic reads the plan id as a String and the game type as a
	 * Serializable GameType.
	 */
	public static final String EXTRA_PLAN_ID = "planId";
	public static final String EXTRA_GAME_TYPE = "gameType";

	private TextView mPlayTypeTxt;
	private TextView mOrderStateTxt;
	private TextView mOrderTimeTxt;
	private TextView mOrderMoneyTxt;
	private TextView mWinMoneyTxt;
	private MyListView mListView;
	private PlanDetailSportFootballAdapter mAdapter;
	private String mPlanId;
	/**
	 * Set from the intent in processLogic; also read by the adapter's getView to decide whether
	 * rows show handicap brackets.
	 */
	private GameType mGameType;

	private TextView mOrderIdTxt;// 方案编号
	private TextView mChuanTypeTxt;
	private TextView mBeiTxt;
	private ImageView bonusStampImage;

	@Override
	public void initApp() {
		// The layout must be in place before the findViewById lookups in initDatas and
		// processLogic.
		setContentView(R.layout.plan_detail_sport_football);
	}

	@Override
	public void initDatas() {
		titleBar.setCenterText(R.string.bet_history_detail);

		mPlayTypeTxt = (TextView) findViewById(R.id.plan_detail_sf_play_type);
		mOrderStateTxt = (TextView) findViewById(R.id.plan_detail_sf_state);
		mOrderTimeTxt = (TextView) findViewById(R.id.plan_detail_sf_order_time);
		mOrderMoneyTxt = (TextView) findViewById(R.id.plan_sf_order_money);
		mWinMoneyTxt = (TextView) findViewById(R.id.plan_sf_win_money);
		mOrderIdTxt = (TextView) findViewById(R.id.plan_sf_order_id);
		mChuanTypeTxt = (TextView) findViewById(R.id.plan_sp_chuan_type);
		mBeiTxt = (TextView) findViewById(R.id.plan_sp_bet_count);

		mListView = (MyListView) findViewById(R.id.plan_detail_sf_list);
		mAdapter = new PlanDetailSportFootballAdapter(PlanDetailSportFootballActivity.this);
		mListView.setFocusable(false);
		mListView.setAdapter(mAdapter);

		bonusStampImage = (ImageView) findViewById(R.id.bonusStamp);

	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);

	}

	@Override
	public void processLogic() {
		mPlanId = getIntent().getStringExtra(EXTRA_PLAN_ID);
		mGameType = (GameType) getIntent().getSerializableExtra(EXTRA_GAME_TYPE);
		// 设置彩种标题与图标
		if (mGameType != null && (mGameType.getNumber() == GameType.JCLQ.getNumber() || mGameType.getNumber() == GameType.JCLQSF.getNumber()
				|| mGameType.getNumber() == GameType.JCLQRFSF.getNumber() || mGameType.getNumber() == GameType.JCLQDXF.getNumber()
				|| mGameType.getNumber() == GameType.JCLQSFC.getNumber() || mGameType.getNumber() == GameType.JCLQHT.getNumber()
				|| mGameType.getNumber() == GameType.JCLQDG.getNumber())) {
			// Any of the seven basketball variants, compared by number, swaps in the JCLQ show
			// name and the small basketball icon; every other type keeps the layout's defaults.
			TextView title = (TextView) findViewById(R.id.plan_detail_sf_play_type_title);
			title.setText(GameType.JCLQ.getShowName());
			ImageView icon = (ImageView) findViewById(R.id.plan_detail_sf_play_icon);
			icon.setImageResource(R.drawable.ic_lottery_jclq_small);
		}
		// The dialog opened here is dismissed by requestData itself on each early exit, and
		// otherwise by onResult.
		showProgressDialogCus();
		requestData();
	}

	private void requestData() {
		if (checkNet(false)) {
			// A missing plan id or game type stops the request with a parameter-error toast.
			if (StringUtil.isNullOrEmpty(mPlanId) || mGameType == null) {
				dismissDialog();
				showToast(R.string.error_parames);
				return;
			}

			// The query needs the login passport; without it the user gets a not-logged-in toast
			// and nothing is sent.
			if (IxnobexApp.getPassport() == null) {
				dismissDialog();
				showToast(R.string.not_login);
				return;
			}
			HashMap<String, Object> params = new HashMap<>();
			params.put("planId", mPlanId);
			// The GameType object itself goes into the params, not its number.
			params.put("gameType", mGameType);
			params.put("passPort", IxnobexApp.getPassport());
			// No separate listener is passed; onResult below handles the AC_QUERY_PLAN_DETAIL
			// reply.
			new UserManager().send(this, null, UserManager.AC_QUERY_PLAN_DETAIL, params);
		} else {
			dismissDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_ok:
			// The share resource is read twice: unformatted as the first argument, and formatted
			// with the share address as the body text.
			String content = getString(R.string.share_history_buy_content);
			String shareUrl = "http://m.lottery-share.example/download/share.html";
			String shareContent = getString(R.string.share_history_buy_content, shareUrl);// 分享正文内容
			SystemUtil.sharedContent(PlanDetailSportFootballActivity.this, content, shareContent);
			break;
		default:
			break;
		}
	}

	/**
	 * 满足请求后需要处理的事务
	 */
	private void doRequestSuccessAfter(LotteryDetailResponse response) {
		// A reply without details returns quietly and leaves every field at its layout default.
		if (response.getLotteryDetailsVo() == null) {
			return;
		}
		Plan plan = response.getLotteryDetailsVo().getPlan();
		// The header uses the plan's own game id, not the intent's type; replaceAll strips every
		// occurrence of that literal prefix text (it has no regex metacharacters), so only the
		// play name remains.
		GameType gameType = GameType.valueOf(plan.getGameId());
		String playTypeStr = gameType.getShowName();
		playTypeStr = playTypeStr.replaceAll("竞彩足球", "");
		mPlayTypeTxt.setText(playTypeStr);
		String stateStr;
		// Only a SUCCESS plan is judged by bonus state: BONUSED splits on isWin, CHECKED means
		// drawn, anything else means not drawn. The stamp is visible only for BONUSED with isWin
		// YES.
		if (plan.getState() != Plan.PlanState.SUCCESS) {
			stateStr = plan.getState().getText();
			bonusStampImage.setVisibility(View.GONE);
		} else {// 出票成功
			// 判断是否中奖
			if (plan.getBonusState() == Plan.PlanBonusState.BONUSED) {
				if (plan.getIsWin() == BoolValue.YES) {
					stateStr = "已中奖";
					bonusStampImage.setVisibility(View.VISIBLE);
				} else {
					stateStr = "未中奖";
					bonusStampImage.setVisibility(View.GONE);
				}
			} else if (plan.getBonusState() == Plan.PlanBonusState.CHECKED) {
				stateStr = "已开奖";
				bonusStampImage.setVisibility(View.GONE);
			} else {
				stateStr = "未开奖";
				bonusStampImage.setVisibility(View.GONE);
			}
		}
		mOrderStateTxt.setText(stateStr);
		mOrderTimeTxt.setText(StringUtil.formatDate("yyyy-MM-dd HH:mm", plan.getCreateTime()));
		// Amounts arrive in cents: a betMoney of 1250 shows as 12.50.
		double money = plan.getBetMoney() / 100.0;
		mOrderMoneyTxt.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", money)));
		// The win amount is written only for a winning plan; otherwise the view keeps its layout
		// text.
		if (plan.getIsWin() == BoolValue.YES) {
			double prizeMoney = plan.getPrizeMoney() / 100.0;
			mWinMoneyTxt.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", prizeMoney)));
		}
		mOrderIdTxt.setText(plan.getId() + "");
		mChuanTypeTxt.setText(response.getSgtypename());
		mBeiTxt.setText(plan.getPlayTimes() + "");
		// A null fixture array returns before setData, so the list keeps its earlier rows (none on
		// first load, since getCount returns 0 while mData is null).
		AnteOrderFixtureVo[] list = response.getAofList();
		if (list == null) {
			return;
		}
		List<AnteOrderFixtureVo> list2 = new ArrayList<AnteOrderFixtureVo>();
		for (AnteOrderFixtureVo anteOrderFixtureVo : list) {
			list2.add(anteOrderFixtureVo);
		}
		mAdapter.setData(list2);
	}

	@Override
	public boolean onResult(int requestCode, HashMap<String, Object> params, Object result) {
		// The dialog is dismissed before super.onResult, so it closes even when the base class
		// rejects the result.
		dismissDialog();
		if (!super.onResult(requestCode, params, result)) {
			return false;
		}
		if (requestCode == UserManager.AC_QUERY_PLAN_DETAIL) {
			LotteryDetailResponse response = (LotteryDetailResponse) result;
			// A null reply or a non-success code shows a toast holding the server message, or an
			// empty message when the reply is null.
			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				doRequestSuccessAfter(response);
			} else {
				showToast(getResources().getString(R.string.operator_fail_param, response != null ? response.getMessage() : ""));
			}
		}
		// Returns true for any request code once the base class has accepted the result.
		return true;
	}

	/**
	 * 竞彩列表适配器
	 */
	private class PlanDetailSportFootballAdapter extends BaseAdapter {

		/**
		 * mData stays null until setData; getCount, getItem and getItemId all guard against that.
		 */
		private Context mContext;
		private List<AnteOrderFixtureVo> mData;

		/**
		 * Keeps the given list reference rather than a copy; doRequestSuccessAfter builds a fresh
		 * list for each reply.
		 */
		public void setData(List<AnteOrderFixtureVo> data) {
			mData = data;
			notifyDataSetChanged();
		}

		public PlanDetailSportFootballAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A row is inflated only when no recycled view is offered; its text views are cached
			// in the tag and read back on reuse.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.hm_pay_jc_item, null);
				viewHolder.weekTv = (TextView) convertView.findViewById(R.id.hm_pay_jc_week_tv);
				viewHolder.weekValTv = (TextView) convertView.findViewById(R.id.hm_pay_jc_week_val_tv);
				viewHolder.choiceValTv = (TextView) convertView.findViewById(R.id.hm_pay_jc_choices_val_tv);
				viewHolder.resultTv = (TextView) convertView.findViewById(R.id.hm_pay_jc_choices_result_tv);
				convertView.setTag(viewHolder);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			AnteOrderFixtureVo fixtureVo = mData.get(position);
			StringBuilder week = new StringBuilder();
			// Left column: week name on one line, team id on the next.
			week.append(fixtureVo.getWeekName()).append("\n").append(fixtureVo.getTeamId());

			StringBuilder match = new StringBuilder();
			match.append(fixtureVo.getHomeTeamName());
			// 判断是否让球或者让分
			if (mGameType == GameType.JCZQRQSPF || mGameType == GameType.JCLQRFSF || mGameType == GameType.JCZQHT || mGameType == GameType.JCLQHT) {
				// Only JCZQRQSPF, JCLQRFSF, JCZQHT and JCLQHT show a handicap. The note is parsed
				// as a double and cut toward zero: "1.5" gives "+1", "-1.0" gives "-1", "-0.5"
				// gives "0". A non-numeric note throws, and the raw text is shown unchanged.
				String fixtureNote = "";
				try {
					fixtureNote = fixtureVo.getFixtureNote();
					if (!StringUtil.isNullOrEmpty(fixtureNote)) {
						int result = (int) Double.valueOf(fixtureNote).doubleValue();
						if (result > 0) {
							fixtureNote = "+" + result;
						} else {
							fixtureNote = "" + result;
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// Positive handicaps are red and all others blue; the font tags take effect
				// because the text goes through Html.fromHtml.
				if (fixtureNote.startsWith("+")) {
					match.append(" <font color='red'>[" + fixtureNote + "]</font>");
				} else {
					match.append(" <font color='blue'>[" + fixtureNote + "]</font>");
				}
			}
			match.append("\n").append("vs").append("\n").append(fixtureVo.getGuestTeamName());
			viewHolder.weekTv.setText(week.toString());
			viewHolder.weekValTv.setText(Html.fromHtml(match.toString()));
			viewHolder.choiceValTv.setText(fixtureVo.getOptionVal());
			// The chosen options and the SP result text are shown exactly as the server sends
			// them.
			viewHolder.resultTv.setText(fixtureVo.getGameSpJH());
			return convertView;
		}

		@Override
		public int getCount() {
			if (mData != null) {
				return mData.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (mData != null) {
				return mData.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			if (mData != null) {
				// The row position serves as the item id.
				return position;
			}
			return 0;
		}

	}

	/**
	 * Caches one row's four text views so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		TextView weekTv;
		TextView weekValTv;
		TextView choiceValTv;
		TextView resultTv;
	}

}
