/*
 * Shows one chase-number (follow) plan. processLogic reads the plan id and game type from the
 * launching intent, and requestData sends a follow-detail query through UserManager. The reply
 * comes back in onResult, which passes a successful FollowDetailResponse to doRequestSuccessAfter.
 * That method fills the header views from the Plan, gives the parsed bet codes to
 * PlanDetailAdapter and the per-issue Follow records to FollowDetailAdapter, and sets up the
 * cancel button from the plan status. Pressing cancel sends a cancel-follow request; its success
 * reply replaces the stored passport and closes the screen. mPlanId and mGameType are set once in
 * processLogic and used by both requests.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.PlanCodeInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.FollowDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Follow;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 追号详情
 */
public class FollowDetailActivity extends BaseActivityForApp implements View.OnClickListener {
	
	/**
	 * Intent extra keys. The plan id is read as a String and the game type as a Serializable
	 * GameType, so callers must put the extras with those types or the reads in processLogic yield
	 * null.
	 */
	public static final String EXTRA_PLAN_ID = "planId";
	public static final String EXTRA_GAME_TYPE = "gameType";
	
	// 游戏图标
	private ImageView mIconImg;
	// 游戏名称
	private TextView mGameNameTxt;
	// 游戏期号
	private TextView mIssueTxt;
	// 下单时间
	private TextView mOrderTimeTxt;
	// 下单金额
	private TextView mOrderMoneyTxt;
	// 中奖金额
	private TextView mWinMoneyTxt;
	// 订单状态
	private TextView mOrderStatusTxt;
	// 开奖号码
	private TextView mWinCodeTxt;
	// 订单号
	private TextView mOrderIdTxt;
	// 倍数
	private TextView mBeiTxt;
	// 完成追号期数
	private TextView mYetFollowTxt;
	// 失败追号期数
	private TextView mFailFollowTxt;
	// 中奖停追
	private TextView mWinStopTxt;
	// 方案投注列表
	private MyListView mBetListView;
	/**
	 * Fed once by doRequestSuccessAfter with the codes that LotteryUtil parses from the plan's
	 * code detail.
	 */
	private PlanDetailAdapter mBetAdapter;
	// 追号方案列表
	private MyListView mFollowListView;
	/**
	 * Holds one row per Follow issue from the response; it stays empty until a non-empty follow
	 * list arrives.
	 */
	private FollowDetailAdapter mFollowAdapter;
	// 取消追号按钮
	private Button mCancelBtn;

	// 追号id
	private String mPlanId;
	// 游戏类型
	private GameType mGameType;
	
	@Override
	public void initApp() {
		// This layout supplies every view id that initDatas looks up.
		setContentView(R.layout.follow_detail);
	}

	@Override
	public void initDatas() {
		titleBar.setCenterText(R.string.follow_detail);
		// 取消追号按钮
		mCancelBtn = (Button)findViewById(R.id.follow_detail_btn);
		mCancelBtn.setOnClickListener(this);
		// 游戏图标
		mIconImg = (ImageView)findViewById(R.id.follow_detail_icon);
		// 游戏名称
		mGameNameTxt = (TextView)findViewById(R.id.follow_detail_game_name);
		// 游戏期号
		mIssueTxt = (TextView)findViewById(R.id.follow_detail_game_issue);
		// The issue label gets a fixed string resource here and is not updated from the response.
		mIssueTxt.setText(R.string.follow_detail_follow);
		// 下单时间
		mOrderTimeTxt = (TextView)findViewById(R.id.follow_detail_order_time);
		// 下单金额
		mOrderMoneyTxt = (TextView)findViewById(R.id.follow_detail_order_money);
		// 中奖金额
		mWinMoneyTxt = (TextView)findViewById(R.id.follow_detail_win_money);
		// 订单状态
		mOrderStatusTxt = (TextView)findViewById(R.id.follow_detail_order_state);
		// 开奖号码
		mWinCodeTxt = (TextView)findViewById(R.id.follow_detail_win_code);
		// 订单号
		mOrderIdTxt = (TextView)findViewById(R.id.follow_detail_order_id);
		// 倍数
		mBeiTxt = (TextView)findViewById(R.id.follow_detail_count_id);
		// 完成追号期数
		mYetFollowTxt = (TextView)findViewById(R.id.follow_detail_yet_follow_id);
		// 失败追号期数
		mFailFollowTxt = (TextView)findViewById(R.id.follow_detail_fail_follow_id);
		// 中奖停追
		mWinStopTxt = (TextView)findViewById(R.id.follow_detail_win_stop_id);
		// 方案投注列表
		mBetListView = (MyListView)findViewById(R.id.follow_detail_list_bet);
		mBetAdapter = new PlanDetailAdapter(this);
		mBetListView.setAdapter(mBetAdapter);
		// 追号方案列表
		mFollowListView = (MyListView)findViewById(R.id.follow_detail_list_follow);
		// The header is added before setAdapter, which older Android releases require for header
		// views. It takes list position 0 ahead of the adapter's rows.
		View headerView = LayoutInflater.from(this).inflate(R.layout.follow_detail_item_list_header, null);
		mFollowListView.addHeaderView(headerView);
		mFollowAdapter = new FollowDetailAdapter(this);
		mFollowListView.setAdapter(mFollowAdapter);
	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);
	}

	@Override
	public void processLogic() {
		// Both extras must be present or requestData stops with a parameter error toast.
		mPlanId = getIntent().getStringExtra(EXTRA_PLAN_ID);
		mGameType = (GameType)getIntent().getSerializableExtra(EXTRA_GAME_TYPE);
		// The progress dialog opened here is dismissed on each early exit of requestData, or
		// otherwise in onResult.
		showProgressDialogCus();
		requestData();
	}
	
	private void requestData() {
		// With no network the dialog is simply dismissed; any notice to the user is left to
		// checkNet.
		if (checkNet(false)) {
			if (StringUtil.isNullOrEmpty(mPlanId) || mGameType == null) {
				dismissDialog();
				showToast(R.string.error_parames);
				return;
			}
			Passport passport = IxnobexApp.getPassport();
			if (passport == null){
				dismissDialog();
				showToast(R.string.not_login);
				return;
			}
			// The map carries the plan id, the game type and the current passport to the
			// follow-detail action.
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("planId", mPlanId);
			param.put("gameType", mGameType);
			param.put("passPort", IxnobexApp.getPassport());
			new UserManager().send(this, null, UserManager.AC_QUERY_FOLLOW_DETAIL, param);
		} else {
			dismissDialog();
		}
	}

	@Override
	public void onClick(View v) {
		// title_back and title_ok come from the title bar, whose clicks initListener routes to
		// this listener.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.follow_detail_btn:
			if (checkNet(false)){
				Passport passport = IxnobexApp.getPassport();
				// A missing passport here gives the same parameter-error toast as a missing id,
				// and no progress dialog is shown for this request.
				if (StringUtil.isNullOrEmpty(mPlanId) || passport == null || mGameType == null){
					showToast(R.string.error_parames);
					return;
				}
				HashMap<String, Object> param = new HashMap<String, Object>();
				param.put("planId", mPlanId);
				param.put("gameType", mGameType);
				param.put("passPort", passport);
				new UserManager().send(this, null, UserManager.AC_CANCEL_FOLLOW, param);
			}
			break;
		case R.id.title_ok:
			// Passes share text built from the share_history_buy_content resource to SystemUtil's
			// sharing helper.
			SystemUtil.sharedContent(this, getString(R.string.share_history_buy_content), 
					getString(R.string.share_history_buy_content, "http://m.lottery.example/download/share.html"));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onResult(int method, HashMap<String, Object> param, Object result) {
		// The dialog is dismissed first so it closes even when the base class rejects the result
		// and this method returns false without handling it.
		dismissDialog();
		if (!super.onResult(method, param, result)){
			return false;
		}
		if (method == UserManager.AC_QUERY_FOLLOW_DETAIL) {// 获取追号详情
			FollowDetailResponse followDetailResponse = (FollowDetailResponse)result;
			// Success needs a non-null response whose code matches TransMessage.SuccessCode
			// ignoring case. A null response shows the failure toast with an empty detail.
			if (followDetailResponse != null && StringUtil.equalsIgnoreCase(followDetailResponse.getCode(), TransMessage.SuccessCode)) {
				// 数据加载成功后
				doRequestSuccessAfter(followDetailResponse);
			}else{
				showToast(getResources().getString(R.string.operator_fail_param, followDetailResponse != null ? followDetailResponse.getMessage() : ""));
			}
		}else if (method == UserManager.AC_CANCEL_FOLLOW) {// 取消追号
			PrivateMessage cancelFollowResponse = (PrivateMessage)result;
			if (cancelFollowResponse != null && StringUtil.equalsIgnoreCase(cancelFollowResponse.getCode(), TransMessage.SuccessCode)){
				showToast(R.string.follow_detail_success);
				// The cancel reply carries a passport that replaces the app-wide one before the
				// screen closes.
				IxnobexApp.setPassport(cancelFollowResponse.getPassport());//更新passport
				finish();
			}else{
				showToast(getResources().getString(R.string.operator_fail_param, cancelFollowResponse != null ? cancelFollowResponse.getMessage() : ""));
			}
		}
		return true;
	}
	
	/**
	 * 数据加载成功后
	 */
	private void doRequestSuccessAfter(FollowDetailResponse followDetailResponse) {
		// With a null plan the header views stay unfilled, but the follow list is still loaded
		// below.
		Plan plan = followDetailResponse.getPlan();
		if (plan != null) {
			// The game id on the plan, not mGameType from the intent, picks the icon, the display
			// name and the parser for the bet codes.
			int goodIdValue = plan.getGameId();
			GameType gameType = GameType.valueOf(goodIdValue);
			GameInfoConfig gameConfig = GameInfoConfig.valueOf(goodIdValue);
			// 显示图标
			mIconImg.setImageResource(gameConfig.getGameIconSmall());
			// 显示游戏名称
			String gameName = gameType.getShowName();
			mGameNameTxt.setText(gameName);
			// 设置游戏状态
			String orderState = "";
			// Status text: an unchecked bonus gives 未开奖; a checked, winning plan gives 已中奖; a
			// checked, losing plan shows its state's own text.
			if (plan.getBonusState() == Plan.PlanBonusState.UNCHECKED) {// 未开奖
				orderState = "未开奖";
			}else{
				if (plan.getIsWin() == BoolValue.YES){// 已中奖
					orderState = "已中奖";
				}else{// 未中奖时显示方案状态
					orderState = plan.getState().getText();
				}
			}
			// 显示订单状态
			mOrderStatusTxt.setText(orderState);
			// 下单时间
			String orderTimeStr = StringUtil.formatDate("yyyy-MM-dd HH:mm", plan.getCreateTime());
			mOrderTimeTxt.setText(orderTimeStr);
			// 下单金额
			int money = plan.getBetMoney().intValue();
			// Money is held in hundredths. For example, 1250 becomes 12.50, is formatted with
			// "#0.00" as "12.50" and is put into the rmb string template.
			double moneyD = money/100.00d;
			String moneyS = getString(R.string.rmb, StringUtil.formatDouble("#0.00", moneyD));
			mOrderMoneyTxt.setText(moneyS);
			// 中奖金额
			if (plan.getIsWin() == BoolValue.YES){
				int winMoney = plan.getPrizeMoney().intValue();
				double winMoneyD = winMoney/100.00d;
				String winMoneyS = getString(R.string.rmb, StringUtil.formatDouble("#0.00", winMoneyD));
				mWinMoneyTxt.setText(winMoneyS);
			}
			// 开奖号码
			String winningCode = plan.getWinningCode();
			String winningCodeTxt = LotteryUtil.getCodeHtmlStr(winningCode);
			mWinCodeTxt.setText(Html.fromHtml(winningCodeTxt));
			// 订单号
			mOrderIdTxt.setText(plan.getId() + "");
			// 倍数
			String playTimes = plan.getPlayTimes() == null ? "" : plan.getPlayTimes() + "";
			mBeiTxt.setText(playTimes);
			// 完成追号期数
			mYetFollowTxt.setText(plan.getSuccessCount().toString());
			// 失败追号期数
			mFailFollowTxt.setText(plan.getFailureCount().toString());
			// 中奖停追
			mWinStopTxt.setText(plan.getBonusFollow().getText());
			// 方案投注信息
			String codeDetail = plan.getCodeDetail();
			List<PlanCodeInfo> listPlanCodeInfo = LotteryUtil.getPlanCode(codeDetail, gameType);
			mBetAdapter.setData(listPlanCodeInfo);
		}
		// 追号期数信息
		Follow[] follows = followDetailResponse.getFollowList();
		// The array is copied into a list for the adapter. A null or empty array leaves the
		// adapter unchanged, which on first load means zero rows.
		if (follows != null && follows.length > 0){
			ArrayList<Follow> listFollow = new ArrayList<Follow>();
			for (Follow follow : follows) {
				listFollow.add(follow);
			}
			mFollowAdapter.setData(listFollow);
		}
		// 取消追号按钮
		if (plan != null) {
			// A plan in progress enables the button. Any other status turns it gray and labels it
			// 已 followed by the status text.
			if (plan.getStatus() == Plan.PlanStatus.PROCESS) {// 进行中
				mCancelBtn.setEnabled(true);
			}else{
				mCancelBtn.setBackgroundColor(getResources().getColor(R.color.bg_gray_206));
				mCancelBtn.setText("已" + plan.getStatus().getText());
			}
		}
	}
	
	/**
	 * 方案投注详情列表
	 */
	private class PlanDetailAdapter extends BaseAdapter {

		private Context mContext;
		/**
		 * Null until setData runs. getCount then returns 0, so getView is not called on a null
		 * list.
		 */
		private List<PlanCodeInfo> mData;

		public PlanDetailAdapter(Context context) {
			mContext = context;
		}

		public void setData(List<PlanCodeInfo> data) {
			mData = data;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row inflates the item layout and caches its two text views in a ViewHolder
			// tag; recycled rows reuse that tag instead of looking the views up again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.plan_detail_item, null);
				// 游戏玩法
				holder.descTxt = (TextView)convertView.findViewById(R.id.plan_detail_item_desc);
				// 投注号码
				holder.codeTxt = (TextView)convertView.findViewById(R.id.plan_detail_item_code);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			PlanCodeInfo codeInfo = mData.get(position);
			// A null entry leaves a recycled row showing the previous row's text.
			if (codeInfo != null) {
				holder.descTxt.setText(codeInfo.getPlayTypeName());
				holder.codeTxt.setText(Html.fromHtml(codeInfo.getCodeHmtlStr()));
			}
			return convertView;
		}
		
		/**
		 * 缓存View
		 */
		private class ViewHolder{
			// 游戏玩法
			private TextView descTxt;
			// 投注号码
			private TextView codeTxt;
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
				// The row id is the position itself.
				return position;
			}
			return 0;
		}
		
	}
	
	/**
	 * 追号方案列表
	 */
	private class FollowDetailAdapter extends BaseAdapter {

		private Context mContext;
		private List<Follow> mData;

		public FollowDetailAdapter(Context context) {
			mContext = context;
		}

		public void setData(List<Follow> data) {
			mData = data;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderFollow holder;
			if (convertView == null) {
				holder = new ViewHolderFollow();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.follow_detail_item, null);
				// 追号期号
				holder.issuTxt = (TextView)convertView.findViewById(R.id.follow_detail_item_issue);
				// 开奖号码
				holder.codeTxt = (TextView)convertView.findViewById(R.id.follow_detail_item_code);
				// 状态
				holder.stateTxt = (TextView)convertView.findViewById(R.id.follow_detail_item_state);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolderFollow)convertView.getTag();
			}
			// Holds the per-issue rows set from the response; it stays null, and getCount returns
			// 0, until doRequestSuccessAfter passes a list.
			Follow follow = mData.get(position);
			// 追号期号
			holder.issuTxt.setText(follow.getIssueName());
			// 开奖号码
			String winningCode = follow.getWinningCode();
			String winningCodeTxt = LotteryUtil.getCodeHtmlStr(winningCode);
			holder.codeTxt.setText(Html.fromHtml(winningCodeTxt));
			// 状态
			String stateStr = "";
			// A completed issue with a non-empty winning code shows 已中奖 or 未中奖 by its win flag. A
			// completed issue with no code yet, or any other status, shows the status text.
			if (follow.getStatus() == Follow.FollowState.SUCCESS){// 完成
				if (winningCode != null && winningCode.length() > 0){// 是否已开奖
					if (follow.getIsWin() == BoolValue.YES){// 是否中奖
						stateStr = "已中奖";
					}else{
						stateStr = "未中奖";
					}
				}else{
					stateStr = follow.getStatus().getText();
				}
			}else{
				stateStr = follow.getStatus().getText();
			}
			holder.stateTxt.setText(stateStr);
			return convertView;
		}
		
		/**
		 * 缓存View
		 */
		private class ViewHolderFollow{
			// 追号期号
			private TextView issuTxt;
			// 开奖号码
			private TextView codeTxt;
			// 状态
			private TextView stateTxt;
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
				return position;
			}
			return 0;
		}
		
	}
}
