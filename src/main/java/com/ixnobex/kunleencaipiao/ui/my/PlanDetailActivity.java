/*
 * Shows the details of one betting plan, identified by the plan id and game type passed as intent
 * extras. processLogic reads the extras, shows a progress dialog and sends a plan-detail query
 * through UserManager. The reply arrives in onResult, which closes the dialog and, on a success
 * code, hands the Plan to doRequestSuccessAfter. That method fills the header views, derives the
 * order status and stamp visibility, and divides the stored amounts by 100. It also passes the
 * parsed bet codes to the inner adapter, which fills the code list using a holder-based row
 * layout.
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
import com.ixnobex.kunleencaipiao.model.PlanCodeInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.LotteryDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;
import java.util.List;

public class PlanDetailActivity extends BaseActivityForApp implements
		View.OnClickListener {
	/**
	 * Intent keys; callers must set both, otherwise requestData shows a parameter error instead of
	 * sending a query.
	 */
	public static final String EXTRA_PLAN_ID = "planId";
	public static final String EXTRA_GAME_TYPE = "gameType";

	private String mPlanId;
	private GameType mGameType;

	private ImageView mIconImg;
	private TextView mGameNameTxt;
	private TextView mIssueTxt;
	private TextView mOrderTimeTxt;
	private TextView mOrderMoneyTxt;
	private TextView mWinMoneyTxt;
	private TextView mOrderStatusTxt;
	private TextView mWinCodeTxt;
	private TextView mOrderIdTxt;
	private TextView mBeiTxt;

	private MyListView mListView;

	/**
	 * Starts without data, so the list stays empty until a successful reply supplies the codes.
	 */
	private PlanDetailAdapter mAdapter;
	/** 中奖图章 */
	private ImageView bonusStampImage;

	@Override
	public void initApp() {
		setContentView(R.layout.plan_detail);
	}

	@Override
	public void initDatas() {
		titleBar.setCenterText(R.string.bet_history_detail);

		mIconImg = (ImageView) findViewById(R.id.plan_detail_icon);
		mGameNameTxt = (TextView) findViewById(R.id.plan_detail_game_name);
		mIssueTxt = (TextView) findViewById(R.id.plan_detail_game_issue);
		mOrderTimeTxt = (TextView) findViewById(R.id.plan_detail_order_time);
		mOrderMoneyTxt = (TextView) findViewById(R.id.plan_order_money);
		mWinMoneyTxt = (TextView) findViewById(R.id.plan_win_money);
		mOrderStatusTxt = (TextView) findViewById(R.id.plan_order_state);
		mWinCodeTxt = (TextView) findViewById(R.id.plan_win_code);
		mOrderIdTxt = (TextView) findViewById(R.id.plan_order_id);
		mBeiTxt = (TextView) findViewById(R.id.plan_bet_count_id);

		mListView = (MyListView) findViewById(R.id.plan_detail_list);
		mAdapter = new PlanDetailAdapter(this);
		mListView.setFocusable(false);
		mListView.setAdapter(mAdapter);
		
		bonusStampImage=(ImageView)findViewById(R.id.bonusStamp);
	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);
	}

	@Override
	public void processLogic() {
		mPlanId = getIntent().getStringExtra(EXTRA_PLAN_ID);
		mGameType = (GameType) getIntent().getSerializableExtra(EXTRA_GAME_TYPE);
		// The progress dialog opened here is closed on every exit path of requestData and again in
		// onResult.
		showProgressDialogCus();
		requestData();
	}

	private void requestData() {
		if (checkNet(false)) {
			// Each early return closes the progress dialog first, otherwise it would stay on
			// screen with no reply coming.
			if (StringUtil.isNullOrEmpty(mPlanId) || mGameType == null) {
				dismissDialog();
				showToast(R.string.error_parames);
				return;
			}
			if (IxnobexApp.getPassport() == null) {
				dismissDialog();
				showToast(R.string.not_login);
				return;
			}
			// Built only after the parameter and login checks have passed.
			HashMap<String, Object> requestData = new HashMap<String, Object>();
			requestData.put("planId", mPlanId);
			requestData.put("gameType", mGameType);
			requestData.put("passPort",
					IxnobexApp.getPassport());
			// 16: 获取方案详情请求
			new UserManager().send(this, null,
					UserManager.AC_QUERY_PLAN_DETAIL, requestData);
		} else {
			// When checkNet fails, this branch only closes the progress dialog and shows nothing
			// itself.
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
			// The second text is the same string resource formatted with one extra argument.
			SystemUtil.sharedContent(this,
					getString(R.string.share_history_buy_content), getString(
							R.string.share_history_buy_content,
							"http://m.lottery-app.example/download/share.html"));
			break;
		}
	}

	private void doRequestSuccessAfter(Plan plan) {
		int gameId = plan.getGameId();
		// The game type and icon config are looked up from the plan's own game id, not from the
		// intent extra.
		GameType gameType = GameType.valueOf(gameId);
		GameInfoConfig gameConfig = GameInfoConfig.valueOf(gameId);
		mIconImg.setImageResource(gameConfig.getGameIconSmall());
		mGameNameTxt.setText(gameType.getShowName());
		mIssueTxt.setText(getString(R.string.lottery_issue, plan.getIssueName()));

		// 根据方案状态和开奖状态确定订单状态
		String orderState = "";
		// A plan that did not succeed shows its own state text; a successful one is resolved by
		// its bonus state. Only BONUSED with isWin YES shows the winning stamp, and every other
		// branch hides it.
		if (plan.getState() != Plan.PlanState.SUCCESS) {
			orderState = plan.getState().getText();
			bonusStampImage.setVisibility(View.GONE);
		} else {
			if (plan.getBonusState() == Plan.PlanBonusState.BONUSED) {
				if (plan.getIsWin() == BoolValue.YES) {
					orderState = "\u5df2\u4e2d\u5956";
					bonusStampImage.setVisibility(View.VISIBLE);
				} else {
					orderState = "\u672a\u4e2d\u5956";
					bonusStampImage.setVisibility(View.GONE);
				}
			} else if(plan.getBonusState()==Plan.PlanBonusState.CHECKED){
					orderState="\u5df2\u5f00\u5956";
					bonusStampImage.setVisibility(View.GONE);
			} else {
				orderState = "\u672a\u5f00\u5956";
				bonusStampImage.setVisibility(View.GONE);
			}
		}
		mOrderStatusTxt.setText(orderState);

		mOrderTimeTxt.setText(StringUtil.formatDate("yyyy-MM-dd HH:mm",
				plan.getCreateTime()));
		

		// Amounts are stored in hundredths: a bet money of 1250 becomes 12.5, is formatted with
		// the #0.00 pattern, and goes into the rmb string resource.
		double orderMoney = plan.getBetMoney().intValue() / 100d;
		mOrderMoneyTxt.setText(getString(R.string.rmb, StringUtil.formatDouble(
				"#0.00", orderMoney)));
		// 中奖时显示中奖金额
		if (plan.getIsWin() == BoolValue.YES) {

			// Set only for winning plans; otherwise the view keeps the text it already has. The
			// prize uses the same hundredths conversion as the bet money.
			double winMonty = plan.getPrizeMoney().intValue() / 100d;
			mWinMoneyTxt.setText(getString(R.string.rmb, StringUtil
					.formatDouble("#0.00", winMonty)));
		}
		String winCodeStr = plan.getWinningCode();
		// LotteryUtil turns the winning code into HTML markup, which Html.fromHtml renders as
		// styled text.
		mWinCodeTxt
				.setText(Html.fromHtml(LotteryUtil.getCodeHtmlStr(winCodeStr)));

		// Concatenating with an empty string turns these values into text for setText.
		mOrderIdTxt.setText(plan.getId() + "");
		mBeiTxt.setText(plan.getPlayTimes() + "");

		String codeDetail = plan.getCodeDetail();
		// The code detail is parsed into rows according to the game type; setData then refreshes
		// the list.
		mAdapter.setData(LotteryUtil.getPlanCode(codeDetail, gameType));
	}

	@Override
	public boolean onResult(int resultCode, HashMap<String, Object> requestData,
			Object object) {
		dismissDialog();
		// The dialog is closed before the base check, so it never stays open when super rejects
		// the result.
		if (!super.onResult(resultCode, requestData, object)) {
			return false;
		}

		if (resultCode == UserManager.AC_QUERY_PLAN_DETAIL) {
			LotteryDetailResponse lotteryDetailResponse = (LotteryDetailResponse) object;
			// A null response or a non-success code shows a failure toast, with an empty message
			// when the response is null.
			if ((null != lotteryDetailResponse)
					&& StringUtil.equalsIgnoreCase(
							lotteryDetailResponse.getCode(),
							TransMessage.SuccessCode)) {
				Plan vo = lotteryDetailResponse.getLotteryDetailsVo().getPlan();

				doRequestSuccessAfter(vo);
			} else {
				showToast(getResources().getString(R.string.operator_fail_param,
						lotteryDetailResponse != null ? lotteryDetailResponse
								.getMessage() : ""));
			}
		}

		// Returns true for any result that passes the base check, including other result codes.
		return true;
	}

	/**
	 * Adapter over the parsed plan codes; a null list counts as empty in getCount and getItem.
	 */
	private class PlanDetailAdapter extends BaseAdapter {
		private Context mContext;
		private List<PlanCodeInfo> mData;

		/**
		 * Replaces the list reference and notifies the view so it redraws.
		 */
		public void setData(List<PlanCodeInfo> mData) {
			this.mData = mData;
			notifyDataSetChanged();
		}

		public PlanDetailAdapter(Context context) {
			mContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is given; a recycled row reuses the
			// holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.plan_detail_item, null);
				holder.descTxt = (TextView) convertView
						.findViewById(R.id.plan_detail_item_desc);
				holder.codeTxt = (TextView) convertView
						.findViewById(R.id.plan_detail_item_code);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			PlanCodeInfo item = mData.get(position);
			// A null entry leaves the recycled row's previous texts in place.
			if (item != null) {
				holder.descTxt.setText(item.getPlayTypeName());
				holder.codeTxt.setText(Html.fromHtml(item.getCodeHmtlStr()));
			}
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
				// Ids are just positions, so they do not stay stable across setData calls.
				return position;
			}
			return 0;
		}
	}

	/**
	 * Caches the two row text views so findViewById runs once per inflated row.
	 */
	private class ViewHolder {
		private TextView descTxt;// 玩法名称
		private TextView codeTxt;// 投注号码
	}

}
