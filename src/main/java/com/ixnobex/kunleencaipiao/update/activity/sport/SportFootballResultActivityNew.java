/*
 * Shows the football matches picked on the choice screen and lets the user set pass ("chuan")
 * types and a multiplier. It computes the bet count, cost and reward range, then submits an order.
 * Match rows live in SportFootballResultAdapter, and the two inner grid adapters hold the offered
 * normal and "more" pass types with their selections. Changes post WHAT_CACULATE_CHANG_SHU and
 * then WHAT_CACULATE_ORDER to MyHandler, so the offered pass types are rebuilt before totals are
 * computed from them. buyTickets validates, serializes the picks with getAnteCode and sends the
 * purchase; onResult shows a success popup or a failure toast, and EventBus messages refresh the
 * balance text.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.adapter.SportFootballResultAdapter;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.message.JcUnitBuyOrderMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryType;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.football.ChuanTypeEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountEditText;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.activity.LoginActivity;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.plan.PlanDetailSportFootballActivityNew;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.view.OrderSucessPop;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SportFootballResultActivityNew extends BaseActivityForApp implements
		SportFootballCaculateListener, View.OnClickListener,
		DialogInterface.OnClickListener,PopupWindow.OnDismissListener {
	private static final String TAG = "SportFootballResultActivityNew";
	/**
	 * These codes are put into titleBar's tag before a dialog is shown, and the dialog callback
	 * switches on that tag to choose what the positive button does.
	 */
	private static final int CLEAR_ALL_DATA = 1000;
	private static final int EXIT = 1001;
	private static final int MONEY_RECHARGE = 1002;
	/**
	 * Handler message codes: CHANG_SHU rebuilds the offered pass types and ORDER recomputes count
	 * and money. Callers queue them in that order.
	 */
	private static final int WHAT_CACULATE_ORDER = 1;
	private static final int WHAT_CACULATE_CHANG_SHU = 2;
	/**
	 * Request code for the choice screen opened from "more matches"; onActivityResult acts only on
	 * results carrying it.
	 */
	private static final int REQUEST_CODE_CHOICE = 100;
	/**
	 * Event text that makes onEventMainThread redraw the balance line.
	 */
	public static final String REFRESH_FOOTBALL = "refresh_football";

	public static final String EXTRA_TITLE = "planTitle";
	/**
	 * Price of one bet; calculate sets mTotalMoney = bets × multiplier × MONEY_PER. For example, 4
	 * bets at 5 times cost 4 × 5 × 2 = 40.
	 */
	public static final int MONEY_PER = 2; // 金额：元
	@Bind(R.id.sport_football_result_listview)
	ListView mListView;

	@Bind(R.id.lottery_bottom_txt)
	TextView mBottomCountTxt;
	@Bind(R.id.lottery_bottom_txt_desc)
	TextView mBottomTipsTwoTxt;

	@Bind(R.id.lottery_bottom_confirm)
	Button mConfirmTxt;

	@Bind(R.id.sf_top_layout_data)
	View mChoideTypeDataLayout;


	@Bind(R.id.sf_top_input_bei)
	CountEditText mChoiceTypeInputBeiEdt;
	@Bind(R.id.sf_top_grid_view_one)
	MyGridView mChoiceTypeGrideView1;
	@Bind(R.id.sf_top_grid_view_two)
	MyGridView mChoiceTypeGrideView2;
	@Bind(R.id.tv_banlance_money)
	TextView tvBanlanceMoney;

	@Bind(R.id.tv_duohchuan)
	TextView tvDuochuan;

	@Bind(R.id.layout_lottery_null)
	LinearLayout layoutNull;
	@Bind(R.id.layout_bei)
	LinearLayout layoutBei;
	@Bind(R.id.line)
	View line;
	@Bind(R.id.root_view)
	LinearLayout rootView;
	@Bind(R.id.layout_chuan)
	LinearLayout layoutChuan;
	/**
	 * Comes from the intent, the choice screen result or the adapter's callback. At 2 or more the
	 * offered pass list comes from getEnumDan; any non-zero value hides and clears the "more" pass
	 * types.
	 */
	private int danCount;
	private String mPlanTitle;
	/**
	 * Pattern "0" prints the total money with no decimal places in the bottom summary.
	 */
	private DecimalFormat mNumberDf = new DecimalFormat("0");
	private MyHandler mHandler = new MyHandler();
	/**
	 * Both are written only by calculate and read by buyTickets and onResult. mTotalMoney is in
	 * yuan and is multiplied by 100 where it is compared with the balance or sent as bet money.
	 */
	private int mTotalCount;
	private double mTotalMoney;



	private ChoiceTypeAdapter mChoiceTypeAdapter;
	private ChoiceTypeMoreAdapter mChoiceTypeMoreAdapter;



	private SportFootballResultAdapter mAdapter;
	/**
	 * 当前选择的玩法类型
	 */
	private int mCurrentPlayType = 600;

	/**
	 * Static, so the value read from "startType" is shared by all instances of this screen. A
	 * value of 1 hides the pass type area and the confirm button.
	 */
	private static int CUR_START_TYPE;
	private OrderSucessPop orderSucessPop;

	/**
	 * Number of matches that have at least one pick relevant to the current play type. It is set
	 * by calculateChangShu, and buyTickets requires at least 2 unless the play type is 609.
	 */
	private int mTotalChangCount;
	/**
	 * Tracks whether layoutChuan is showing. It starts true, so the first btn_chuan tap hides the
	 * layout.
	 */
	private boolean openChuan=true;
	@Nullable
	@OnClick({ R.id.sport_football_result_choice_type_layout,
			R.id.sport_football_result_add_random_btn,
			R.id.sport_football_result_item_total_goal_txt_more,R.id.tv_sub,R.id.tv_add,R.id.tv_buy,
			R.id.tv_duohchuan,R.id.btn_chuan,R.id.lottery_bottom_confirm
	})
	@Override
	public void onClick(View v) {
		// One handler serves the bound views and the row delete buttons. The delete cases unbox
		// the clicked view's tag as the row position, so those views must carry an Integer tag.
		switch (v.getId()) {
		// 删除一场比赛
		case R.id.basketball_result_img:
		case R.id.sport_football_result_item_total_goal_del_btn:
			int position = (Integer) v.getTag();
			List<SportFootballInfo> mDatas = mAdapter.getData();
			// Removes the row at that position and redraws. onCalculateChanged is then called with
			// the current play type, so both recalculations are queued.
			mDatas.remove(position);
			mAdapter.notifyDataSetChanged();
			onCalculateChanged(mCurrentPlayType, danCount);
			// Once the last match is gone, the multiplier area, list and divider are hidden and
			// the empty-state layout is shown.
			if (mAdapter.getCount() == 0) {
				layoutBei.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				layoutNull.setVisibility(View.VISIBLE);
			}
			break;
		// 选择过关方式
			case R.id.btn_chuan:
				if (openChuan) {
					layoutChuan.setVisibility(View.GONE);
				}else{
					layoutChuan.setVisibility(View.VISIBLE);
				}
				openChuan=!openChuan;
				break;
		case R.id.sport_football_result_choice_type_layout:
			openChoiceType();
			break;
		// 增加比赛
		case R.id.sport_football_result_item_total_goal_txt_more:
			// The choice screen gets the current matches and play type to start from. Its answer
			// comes back in onActivityResult under REQUEST_CODE_CHOICE.
			Intent intent = new Intent(SportFootballResultActivityNew.this,
					SportFootballChoiceActivityNew.class);
			intent.putExtra("dateList", mAdapter.getData());
			intent.putExtra("playType", mCurrentPlayType);
			intent.putExtra("isFromResult", true);
			startActivityForResult(intent, REQUEST_CODE_CHOICE);
			break;
			case R.id.lottery_bottom_confirm:
				buyTickets();
				break;

		case R.id.tv_sub:
			// Keeps the multiplier in 1..9999. At 1, minus gives 0 and is reset to 1; at 9999,
			// plus gives 10000 and is set back to 9999.
			beiCount--;
			if (beiCount<=0) {
				beiCount=1;
			}

			// The edit text is updated too because calculate reads the multiplier from it, not
			// from beiCount.
			mChoiceTypeInputBeiEdt.setCount(beiCount);
			// Offered pass types are rebuilt first; the handler runs messages in the order queued,
			// so the totals then use the updated selections.
			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);

			break;
		case R.id.tv_add:
			beiCount++;
			if(beiCount>9999){
				beiCount=9999;
			}
			mChoiceTypeInputBeiEdt.setCount(beiCount);
			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);

			break;
			// Goes back to a fresh choice screen, closes this one and dismisses the success popup.
			case R.id.tv_back:
				startActivity(new Intent(SportFootballResultActivityNew.this, SportFootballChoiceActivityNew.class));
				finish();
				orderSucessPop.dismiss();
				break;
			case R.id.tv_buy:
				startActivity(new Intent(SportFootballResultActivityNew.this, SportFootballChoiceActivityNew.class));
				finish();
				break;
			case R.id.tv_look_order:
				// Opens the plan detail for the order just placed, using the plan number and game
				// type from the response stored by onResult.
				Intent orderIntent = new Intent(this, PlanDetailSportFootballActivityNew.class);
				orderIntent.putExtra("planId", String.valueOf(response.getPlanNo()));
				orderIntent.putExtra("gameType", response.getGameType());
				startActivity(orderIntent);
				orderSucessPop.dismiss();
				finish();
				break;
		case R.id.tv_duohchuan:
			// Shows or hides the "more" pass type grid each time the label is tapped.
			if (mChoiceTypeGrideView2.getVisibility() == View.VISIBLE) {
				mChoiceTypeGrideView2.setVisibility(View.GONE);
			}else{
				mChoiceTypeGrideView2.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Holds the last purchase result from onResult; the "look order" action reads its plan number
	 * and game type.
	 */
	private JCBuyRequest response;

	@Override
	public void initApp() {
		setContentView(R.layout.sport_football_result_new);
		// Registration here is matched by the unregister in onDestroy; it lets onEventMainThread
		// receive balance refresh events.
		EventBus.getDefault().register(this);
	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);

		mChoiceTypeInputBeiEdt
				.setOnChangeListener(new MyOnCountEditChangeListener());
		// orderSucessPop is created in initDatas, so it must already exist when this listener is
		// attached.
		orderSucessPop.setOnDismissListener(this);

	}
	@Override
	public void onDismiss() {
		// Undoes the lightOff that onResult applies when the popup is shown, so the screen is no
		// longer dimmed after it closes.
		orderSucessPop.lightOn(SportFootballResultActivityNew.this);
	}

	@Override
	public void initDatas() {
		// The multiplier comes from the caller and defaults to 1 when absent.
		beiCount = getIntent().getIntExtra("beiCount", 1);
		mChoiceTypeInputBeiEdt.setCount(beiCount);
		paddingView.getLayoutParams().height = getStatusBarHeight();
		orderSucessPop = new OrderSucessPop(this);

		Passport passport = IxnobexApp.getPassport();
		if (passport != null) {
			// The balance is an integer in hundredths of a yuan; for example, 12345 is shown as
			// 123.45 with the "#0.00" pattern.
			tvBanlanceMoney.setText("余额："
					+ StringUtil.formatDouble("#0.00",
							passport.getBalanceMoney().intValue() / 100.0) + "元");
		}
		LinearLayout footerLayout = (LinearLayout) View.inflate(this,
				R.layout.sport_football_result_list_bottom2, null);
		TextView tv = (TextView) footerLayout
				.findViewById(R.id.sport_football_result_read_license_txt);

		String text = "支付代表您同意《快彩票服务协议》";
		// Only the bracketed agreement title is coloured. start is where the title begins in the
		// text, and end is start plus the title's length. The whole line opens a bundled HTML page
		// when tapped.
		int start = text
				.indexOf("《快彩票服务协议》");
		int end = start
				+ "《快彩票服务协议》".length();
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		style.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.dianse_green)), start, end,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(style);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SportFootballResultActivityNew.this,
						ShowHtmlActivity.class);
				intent.putExtra("titleName",
						getString(R.string.lottery_result_read_title));
				intent.putExtra("localUri", "file:///android_asset/buy_rules.html");
				startActivity(intent);
			}
		});

		footerLayout.findViewById(R.id.layout_clear_all).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clearing is confirmed by dialog only when there are rows. The
						// CLEAR_ALL_DATA tag tells the dialog callback which action to run.
						if (mAdapter.getCount() > 0) {
							titleBar.setTag(CLEAR_ALL_DATA);
							showAlertDialog(R.string.lottery_result_clear_tips_msg);
						}
					}
				});
		mListView.addFooterView(footerLayout);
		// danCount is read before the adapter is built because the adapter takes it as a
		// constructor argument.
		danCount = getIntent().getIntExtra("danCount", 0);
		mAdapter = new SportFootballResultAdapter(this, this, danCount);
		mListView.setAdapter(mAdapter);

		mChoiceTypeAdapter = new ChoiceTypeAdapter(this);
		mChoiceTypeMoreAdapter = new ChoiceTypeMoreAdapter(this);

		mChoiceTypeGrideView1.setAdapter(mChoiceTypeAdapter);
		mChoiceTypeGrideView2.setAdapter(mChoiceTypeMoreAdapter);

		// When true, the first calculateChangShu pre-selects the last pass type it offers, and
		// then sets the flag back to false.
		mIsFirstInit = true;

		/**
		 * 0表示购买（默认），1表示只发起合买
		 */
		CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
		// 发起合买进来的
		if (CUR_START_TYPE == 1) {
			// For start type 1 the pass type view and confirm button are hidden and the title is
			// changed. A non-empty plan title set just below still replaces that title.
			findViewById(R.id.sport_football_result_choice_type_view)
					.setVisibility(View.GONE);
			findViewById(R.id.lottery_bottom_confirm).setVisibility(View.GONE);
			titleBar.setCenterText("竞彩足球合买");
		}
		mPlanTitle = getIntent().getStringExtra(EXTRA_TITLE);
		if (!TextUtils.isEmpty(mPlanTitle)) {
			titleBar.setCenterText(mPlanTitle);
		}

		// The play type is set before setData and before the messages are queued, because the
		// adapter and both calculations branch on it.
		mCurrentPlayType = getIntent().getIntExtra("playType", 600);
		ArrayList<SportFootballInfo> list = (ArrayList<SportFootballInfo>) getIntent()
				.getSerializableExtra("dateList");
		mAdapter.setData(mCurrentPlayType, list);

		// Builds the first pass type list (with its default pick) and then the first totals for
		// the matches passed in.
		mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
		mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);

		titleBar.setRightText("");

	}

	@Override
	public void onBarViewClick(View v, int barViewType) {
		// Bar view type 100 leads to the same exit confirmation as the back key.
		if (barViewType == 100) {
			comfirmExit();
		}
	}

	/**
	 * Checks run in order: network, at least one match, at least 2 matches with picks unless the
	 * play type is 609, a pass type chosen, login, real name, cost at most 20000, then balance.
	 * Each failure shows a toast or dialog and returns before anything is sent.
	 */
	private void buyTickets() {
		LogUtil.d(TAG, "提交定单....");
		if (!checkNet(false)) {
			LogUtil.d(TAG, "当前无网络...");
			return;
		}
		SystemUtil.hideInputWindow(titleBar);
		if (mAdapter.getCount() <= 0) {
			showToast(R.string.jczq_choice_min_tips);
			return;
		}
		// 609：单关
		if(mCurrentPlayType != 609 &&
				mTotalChangCount < 2){
			showToast(R.string.jczq_choice_min_tips);
			return;

		}
		if (mChoiceTypeAdapter.getSelected().size() <= 0
				&& mChoiceTypeMoreAdapter.getSelected().size() <= 0) {
			showToast(R.string.jczq_result_type_null);
			return;
		}
		Passport passport = IxnobexApp.getPassport();
		if (passport == null) {
			showToast(R.string.not_login);
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}

		if (StringUtil.isNullOrEmpty(passport.getRealName())) {
			showToast(R.string.lottery_result_fail_realname);
			startActivity(new Intent(this, RealNameAuthActivity.class));
			return;
		}
		// This local value shadows the field and is read from the edit text; anything below 1 is
		// sent as 1.
		int beiCount = mChoiceTypeInputBeiEdt.getCount();
		if (beiCount < 1) {
			beiCount = 1;
		}
		if (mTotalMoney > 20000) {
			showToast(R.string.max_bet_money);
			return;
		}
		// The balance is in hundredths, so cost is scaled by 100. For example, 40 yuan needs a
		// balance of at least 4000; otherwise the MONEY_RECHARGE tag makes the dialog open the
		// payment screen.
		if (IxnobexApp.getPassport().getBalanceMoney().intValue() < mTotalMoney * 100) {
			titleBar.setTag(MONEY_RECHARGE);
			showAlertDialog(R.string.lottery_result_fail_balance_less);
			return;
		}

		// getAnteCode gives null with no matches, and an empty string when every match lacks
		// picks. isNullOrEmpty catches both, so the order-empty toast is shown instead.
		String anteCode = getAnteCode();
		if (!StringUtil.isNullOrEmpty(anteCode)) {
			JCBuyRequest message = new JCBuyRequest();
			message.setAnteCode(anteCode);
			// The bet money is sent in hundredths of a yuan; the (int) cast drops any fraction.
			message.setBetMoney((int) (mTotalMoney * 100));
			GameType gameType = null;
			// Play type 609 uses a fixed game type and the DANGUANG plan type; every other type
			// maps through getGameTypeForSport with GUOGUANG.
			if(mCurrentPlayType == 609){
				gameType = GameType.JCZQDG;
				message.setPlanType(LotteryType.DANGUANG);
			}else{
				gameType = GameType.getGameTypeForSport(mCurrentPlayType);
				message.setPlanType(LotteryType.GUOGUANG);
			}
			message.setGameType(gameType);
			message.setBetNum(mTotalCount);
			message.setPlayTimes(beiCount);
			// Joins the names of the selected pass types from both grids with commas and drops the
			// trailing comma. For example, picks named A and B give "A,B".
			StringBuilder sb = new StringBuilder();
			List<ChuanTypeEnum> selected = mChoiceTypeAdapter.getSelected();
			if (selected != null && selected.size() > 0) {
				for (ChuanTypeEnum e : selected) {
					sb.append(e.getName());
					sb.append(",");
				}
			}
			selected = mChoiceTypeMoreAdapter.getSelected();
			if (selected != null && selected.size() > 0) {
				for (ChuanTypeEnum e : selected) {
					sb.append(e.getName());
					sb.append(",");
				}
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}

			// The progress dialog opened here is closed at the start of onResult.
			showProgressDialogCus();
			message.setSgtypename(sb.toString());
			message.setGameGroup("1");
			message.setPassport(IxnobexApp.getPassport());
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("JCBuyRequest", message);
			// The reply is delivered to onResult under AC_BUY_FOOTBALL_MATCH.
			new LotteryManager().send(this, null,
					LotteryManager.AC_BUY_FOOTBALL_MATCH, params);
		} else {
			showToast(R.string.lottery_choice_fail_order_is_empty);
		}
	}

	private void colseChoiceType() {
		Animation outAnim = AnimationUtils.loadAnimation(this,
				R.anim.sport_football_result_bottom_out);
		outAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		mChoideTypeDataLayout.startAnimation(outAnim);

		mChoideTypeDataLayout.setVisibility(View.GONE);

		setChoiceTypeText();
	}

	private void setChoiceTypeText() {
		StringBuffer sb = new StringBuffer();
		List<ChuanTypeEnum> selected = mChoiceTypeAdapter.getSelected();
		for (ChuanTypeEnum e : selected) {
			sb.append(e.getName());
			sb.append(",");
		}
		selected = mChoiceTypeMoreAdapter.getSelected();
		for (ChuanTypeEnum e : selected) {
			sb.append(e.getName());
			sb.append(",");
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}

	}

	/**
	 * Starts the slide-in animation and makes the pass type panel visible.
	 */
	private void openChoiceType() {
		Animation inAnim = AnimationUtils.loadAnimation(this,
				R.anim.sport_football_result_bottom_in);
		mChoideTypeDataLayout.startAnimation(inAnim);

		mChoideTypeDataLayout.setVisibility(View.VISIBLE);
	}
	private void hMAction() {
		LogUtil.d(TAG, "提交定单....");
		if (!checkNet(false)) {
			LogUtil.d(TAG, "当前无网络...");
			return;
		}

		if (mAdapter.getCount() > 0) {
			hideInput();
		}
		if (mAdapter.getCount() <= 0) {
			showToast(R.string.jczq_choice_min_tips);
			return;
		}

		Passport passport = IxnobexApp.getPassport();
		if (passport == null) {
			showToast(R.string.not_login);
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}

		if (StringUtil.isNullOrEmpty(passport.getRealName())) {
			showToast(getString(R.string.lottery_result_fail_realname));
			startActivity(new Intent(this, RealNameAuthActivity.class));
			return;
		}
		if (mChoiceTypeAdapter.getSelected().size() <= 0
				&& mChoiceTypeMoreAdapter.getSelected().size() <= 0) {
			showToast(R.string.jczq_result_type_null);
			return;
		}

		int beiCount = mChoiceTypeInputBeiEdt.getCount();
		if (beiCount < 1) {
			beiCount = 1;
		}
		if (mTotalMoney < 8) {
			showToast(R.string.hm_sponsor_toast);
			return;
		}
		if (mTotalMoney > 20000) {
			showToast(R.string.max_bet_money);
			return;
		}
		String anteCode = getAnteCode();
		if (!StringUtil.isNullOrEmpty(anteCode)) {
			JcUnitBuyOrderMessage unitMsg = new JcUnitBuyOrderMessage();
			unitMsg.setAnteCode(anteCode);
			unitMsg.setTotalmoney((int) mTotalMoney);
			unitMsg.setBetNum(mTotalCount);

			unitMsg.setPlanType(LotteryType.GUOGUANG);
			unitMsg.setPlayTimes(beiCount);
			// Earliest deadline of the matches now listed; the choice screen may have replaced them.
			Date endTime = null;
			for (SportFootballInfo item : mAdapter.getData()) {
				if (endTime == null || item.getEndTime().before(endTime)) {
					endTime = item.getEndTime();
				}
			}
			unitMsg.setEndTime(StringUtil.formatDate(
					"yyyy-MM-dd HH:mm:ss",
					StringUtil.aheadOfTimeForMinute(endTime,
							3)));
			unitMsg.setTitle(mPlanTitle);
			unitMsg.setNote(mPlanTitle);
			unitMsg.setUserCount("0");
			unitMsg.setTotalShareCount(((int) mTotalMoney) + "");// 总份数=总金额
			unitMsg.setRecruitNickName("");
			unitMsg.setPlanType(null);
			unitMsg.setGameGroup("1");
			unitMsg.setGameType(GameType.getGameTypeForSport(mCurrentPlayType));
			Intent intent = new Intent(this, HmSponsorActivityNew.class);
			intent.putExtra("JcUnitBuyOrderMessage", unitMsg);
			startActivity(intent);
		}

	}


	private int beiCount = 1;
	private boolean mIsFirstInit = true;

	@Override
	public void onCalculateChanged(int playType, int danCount) {

		// danCount is stored on every callback, but recalculation is queued only when the callback
		// is for the play type now shown.
		this.danCount=danCount;
		if (playType == mCurrentPlayType) {
			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		}
		Log.e("danCount",danCount+" --");
	}

	/**
	 * Keeps the beiCount field in step with what is typed in the multiplier box, and queues both
	 * recalculations on each change.
	 */
	private class MyOnCountEditChangeListener implements
			CountEditText.OnCountEditChangeListener {

		@Override
		public void onChange(CountEditText v) {
			int count = v.getCount();
			beiCount = count;
				if (v == mChoiceTypeInputBeiEdt) {
					mChoiceTypeInputBeiEdt.setCount(count);
				} else if (v == mChoiceTypeInputBeiEdt) {
					mChoiceTypeInputBeiEdt.setCount(count);
				}

			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		}

		@Override
		public void onMax(CountEditText v) {
			// Tells the user the largest allowed multiplier when input goes past the box's
			// maximum.
			showToast(getString(R.string.input_max, v.getMax()));
		}

	}

	/**
	 * Serializes the picks as one entry per match: id|league|codes#odds|dan flag|0. Entries are
	 * joined by "/". For example, one non-dan match X in league L with codes c1, c2 at odds o1, o2
	 * gives "X|L|c1,c2#o1,o2|0|0". It returns null when there are no matches, and matches with
	 * none of the five pick lists filled are left out.
	 */
	private String getAnteCode() {
		StringBuilder allSb = null;
		List<SportFootballInfo> datas = mAdapter.getData();
		if (datas.size() > 0) {
			allSb = new StringBuilder();
			for (SportFootballInfo info : datas) {
				if (!(info.getWflSelectedList().size() > 0)
						&&!(info.getRqWflSelectedList().size()>0)
						&& !(info.getTotalGoalSelectedList().size() > 0)
						&& !(info.getScoreSelectedList().size() > 0)
						&& !(info.getHalfFullSelectedList().size() > 0)

				) {// 如果一项都没选择，直接跳过
					continue;
				}
				allSb.append(info.getId());
				allSb.append("|");

				allSb.append(info.getLeague());
				allSb.append("|");

				StringBuilder sb = null;

				// For a single-list play type only that list is written. If it is empty but
				// another list is not, the codes part is empty, giving id|league||flag|0.
				if (mCurrentPlayType == 600
						|| mCurrentPlayType == 601) {
					List<WinFlatLoseEnum> wflList = info
							.getWflSelectedList();
					if (wflList != null && wflList.size() > 0) {
						String[] mOdds = info.getWflTimes();
						sb = new StringBuilder();
						StringBuilder rewardSb = new StringBuilder();
						for (WinFlatLoseEnum e : wflList) {
							sb.append(e.getCode());
							sb.append(",");

							// Each pick's odds are found by its enum index in the match's odds
							// array, so codes and odds stay in the same order.
							rewardSb.append(mOdds[e.getIndex()]);
							rewardSb.append(",");
						}
						StringUtil.deleteEndStringForStringBuilder(sb, ",");
						StringUtil.deleteEndStringForStringBuilder(rewardSb,
								",");
						allSb.append(sb.toString());
						allSb.append("#");
						allSb.append(rewardSb.toString());
					}
				} else if (mCurrentPlayType == 603) {
					List<TotalGoalEnum> magList = info
							.getTotalGoalSelectedList();
					if (magList != null && magList.size() > 0) {
						String[] mOdds = info.getTotalGoalTimes();
						sb = new StringBuilder();
						StringBuilder rewardSb = new StringBuilder();
						for (TotalGoalEnum e : magList) {
							sb.append(e.getCode());
							sb.append(",");

							rewardSb.append(mOdds[e.getIndex()]);
							rewardSb.append(",");
						}
						StringUtil.deleteEndStringForStringBuilder(sb, ",");
						StringUtil.deleteEndStringForStringBuilder(rewardSb,
								",");
						allSb.append(sb.toString());
						allSb.append("#");
						allSb.append(rewardSb.toString());
					}
				} else if (mCurrentPlayType == 605) {
					List<HalfFullWinEnum> hfwList = info
							.getHalfFullSelectedList();
					if (hfwList != null && hfwList.size() > 0) {
						String[] mOdds = info.getHalfFullTimes();
						sb = new StringBuilder();
						StringBuilder rewardSb = new StringBuilder();
						for (HalfFullWinEnum e : hfwList) {
							sb.append(e.getCode());
							sb.append(",");

							rewardSb.append(mOdds[e.getIndex()]);
							rewardSb.append(",");
						}
						StringUtil.deleteEndStringForStringBuilder(sb, ",");
						StringUtil.deleteEndStringForStringBuilder(rewardSb,
								",");
						allSb.append(sb.toString());
						allSb.append("#");
						allSb.append(rewardSb.toString());
					}
				} else if (mCurrentPlayType == 604) {
					List<ScoreEnum> scoreList = info
							.getScoreSelectedList();
					if (scoreList != null && scoreList.size() > 0) {
						String[] mOdds = info.getScoreTimes();
						sb = new StringBuilder();
						StringBuilder rewardSb = new StringBuilder();
						for (ScoreEnum e : scoreList) {
							sb.append(e.getCode());
							sb.append(",");

							rewardSb.append(mOdds[e.getIndex()]);
							rewardSb.append(",");
						}
						StringUtil.deleteEndStringForStringBuilder(sb, ",");
						StringUtil.deleteEndStringForStringBuilder(rewardSb,
								",");
						allSb.append(sb.toString());
						allSb.append("#");
						allSb.append(rewardSb.toString());
					}
				} else if (mCurrentPlayType == 602 || mCurrentPlayType == 609) {// 单关按混合过关的格式拼接
					StringBuilder codeSb = new StringBuilder();
					StringBuilder rewardSb = new StringBuilder();
					List<WinFlatLoseEnum> wflList = info
							.getWflSelectedList();
					if (wflList != null && wflList.size() > 0) {
						String[] mOdds = info.getWflTimes();
						for (WinFlatLoseEnum e : wflList) {
							// For 602 and 609 each code is prefixed with the tag of the list it
							// came from, so picks from several lists can share one codes part.
							codeSb.append("FT001*");
							codeSb.append(e.getCode());
							codeSb.append(",");

							rewardSb.append(mOdds[e.getIndex()]);
							rewardSb.append(",");
						}
					}
					List<WinFlatLoseEnum> rqwflList = info
							.getRqWflSelectedList();
					if (rqwflList != null && rqwflList.size() > 0) {
						String[] mOdds = info.getRqWflTimes();
						for (WinFlatLoseEnum e : rqwflList) {
							codeSb.append("FT006*");
							codeSb.append(e.getCode());
							codeSb.append(",");

							rewardSb.append(mOdds[e.getIndex()]);
							rewardSb.append(",");
						}
					}
					List<ScoreEnum> scoreList = info
							.getScoreSelectedList();
					if (scoreList != null && scoreList.size() > 0) {
						String[] mOdds = info.getScoreTimes();
						for (ScoreEnum e : scoreList) {
							codeSb.append("FT002*");
							codeSb.append(e.getCode());
							codeSb.append(",");

							rewardSb.append(mOdds[e.getIndex()]);
							rewardSb.append(",");
						}
					}
					List<TotalGoalEnum> asList = info
							.getTotalGoalSelectedList();
					if (asList != null && asList.size() > 0) {
						String[] mOdds = info.getTotalGoalTimes();
						for (TotalGoalEnum e : asList) {
							codeSb.append("FT003*");
							codeSb.append(e.getCode());
							codeSb.append(",");

							rewardSb.append(mOdds[e.getIndex()]);
							rewardSb.append(",");
						}
					}
					List<HalfFullWinEnum> hfwList = info
							.getHalfFullSelectedList();
					if (hfwList != null && hfwList.size() > 0) {
						String[] mOdds = info.getHalfFullTimes();
						for (HalfFullWinEnum e : hfwList) {
							codeSb.append("FT004*");
							codeSb.append(e.getCode());
							codeSb.append(",");

							rewardSb.append(mOdds[e.getIndex()]);
							rewardSb.append(",");
						}
					}
					StringUtil.deleteEndStringForStringBuilder(codeSb, ",");
					StringUtil.deleteEndStringForStringBuilder(rewardSb,
							",");
					allSb.append(codeSb.toString());
					allSb.append("#");
					allSb.append(rewardSb.toString());
				}

				allSb.append("|");
				// The flag is 1 when the match is marked dan and 0 otherwise.
				if (info.isDanDuo()) {
					allSb.append("1");
				} else {
					allSb.append("0");
				}
				allSb.append("|");
				allSb.append("0");

				allSb.append("/");
			}
			// Removes the trailing "/" left by the last entry.
			if (allSb.length() > 0) {
				allSb.deleteCharAt(allSb.length() - 1);
			}
			String anteCode = allSb.toString();
			Log.d(TAG, "anteCode: " + anteCode);
			return anteCode;
		}
		return null;
	}

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CACULATE_ORDER:
				// Several triggers in a row queue several ORDER messages; removing the queued ones
				// folds them into this single calculation.
				mHandler.removeMessages(WHAT_CACULATE_ORDER);
				calculate();
				break;

			case WHAT_CACULATE_CHANG_SHU:

				calculateChangShu();
				break;
			default:
				super.handleMessage(msg);
			}
		}

		/**
		 * Counts the matches that have picks for the current play type and sets a cap on the pass
		 * size from what kind of picks they are. It then sets the offered pass types. For 602, a
		 * match with score or half-full picks sets the first flag, and that flag is tested first,
		 * so 7 such matches with a single score pick are capped at 4.
		 */
		private void calculateChangShu() {
			List<SportFootballInfo> list = mAdapter.getData();
			int totalGoalCount = 0;
			boolean isAllSCOREOrHALF_FULL = false;
			boolean isAllTotalGoal = false;
			for (SportFootballInfo info : list) {
				if (info == null) {
					continue;
				}
				if (mCurrentPlayType == 600
						|| mCurrentPlayType == 601) {
					if (info.getWflSelectedList() != null
							&& info.getWflSelectedList().size() > 0) {
						totalGoalCount++;
					}
				} else if (mCurrentPlayType == 603) {
					if (info.getTotalGoalSelectedList() != null
							&& info.getTotalGoalSelectedList().size() > 0) {
						totalGoalCount++;
						isAllTotalGoal = true;
					}
				} else if (mCurrentPlayType == 605) {
					if (info.getHalfFullSelectedList() != null
							&& info.getHalfFullSelectedList().size() > 0) {
						totalGoalCount++;
						isAllSCOREOrHALF_FULL = true;
					}
				} else if (mCurrentPlayType == 604) {
					if (info.getScoreSelectedList() != null
							&& info.getScoreSelectedList().size() > 0) {
						totalGoalCount++;
						isAllSCOREOrHALF_FULL = true;
					}
				} else if (mCurrentPlayType == 602) {
					if ((info.getWflSelectedList() != null && info
							.getWflSelectedList().size() > 0)
							|| (info.getRqWflSelectedList() != null && info
									.getRqWflSelectedList().size() > 0)
							|| (info.getScoreSelectedList() != null && info
									.getScoreSelectedList().size() > 0)
							|| (info.getTotalGoalSelectedList() != null && info
									.getTotalGoalSelectedList().size() > 0)
							|| (info.getHalfFullSelectedList() != null && info
									.getHalfFullSelectedList().size() > 0)) {

						totalGoalCount++;
					}
					if ((info.getScoreSelectedList() != null && info
							.getScoreSelectedList().size() > 0)
							|| (info.getHalfFullSelectedList() != null && info
									.getHalfFullSelectedList().size() > 0)) {
						isAllSCOREOrHALF_FULL = true;
					} else if (info.getTotalGoalSelectedList() != null
							&& info.getTotalGoalSelectedList().size() > 0) {
						isAllTotalGoal = true;
					}
				}else if(mCurrentPlayType == 609){
					if ((info.getWflSelectedList() != null && info.getWflSelectedList().size() > 0)
							|| (info.getRqWflSelectedList() != null && info.getRqWflSelectedList().size() > 0)
							|| (info.getScoreSelectedList() != null && info .getScoreSelectedList().size() > 0 )
							|| (info.getTotalGoalSelectedList() != null && info .getTotalGoalSelectedList().size() > 0)
							|| (info.getHalfFullSelectedList() != null && info.getHalfFullSelectedList().size() > 0)) {

						totalGoalCount++;
					}
				}
			}
			// Stored for buyTickets, which requires at least 2 matches with picks for types other
			// than 609.
			mTotalChangCount = totalGoalCount;
			int maxTotalGoalCount = mTotalChangCount;
			// Play type 609 offers only TYPE_SINGLE. Its "more" list is set empty, which hides
			// that grid and its label.
			if(mCurrentPlayType == 609){

				List<ChuanTypeEnum> selectedList = new ArrayList<>();
				selectedList.add(ChuanTypeEnum.TYPE_SINGLE);
				if (mIsFirstInit) {
					LogUtil.d(TAG, "mIsFirstInit: " + mIsFirstInit);
					mChoiceTypeAdapter.addSelectedData(selectedList
							.get(selectedList.size() - 1));
					mIsFirstInit = false;
				}
				mChoiceTypeAdapter.setData(selectedList);
				mChoiceTypeMoreAdapter.setData(new ArrayList<ChuanTypeEnum>());
			}else{
				// 比分、半全场最多4串，总进球最多6串，其余最多8串
				if (isAllSCOREOrHALF_FULL) {
					if (maxTotalGoalCount > 4) {
						maxTotalGoalCount = 4;
					}
				} else if (isAllTotalGoal) {
					if (maxTotalGoalCount > 6) {
						maxTotalGoalCount = 6;
					}
				} else {
					if (maxTotalGoalCount > 8) {
						maxTotalGoalCount = 8;
					}
				}
				List<ChuanTypeEnum> selectedList = null;
				// With 2 or more dan matches, the offered types come from getEnumDan using both
				// the cap and the dan count.
				if(danCount>=2){
					selectedList = ChuanTypeEnum.getEnumDan(maxTotalGoalCount,danCount);
				}else{
					selectedList = ChuanTypeEnum.getEnum(maxTotalGoalCount);
				}

				// Only on the first run is the last offered entry pre-selected. Later runs keep
				// the user's picks, and setData drops any pick that is no longer offered.
				if (mIsFirstInit) {
					LogUtil.d(TAG, "mIsFirstInit: " + mIsFirstInit);
					mChoiceTypeAdapter.addSelectedData(selectedList
							.get(selectedList.size() - 1));
					mIsFirstInit = false;
				}
				mChoiceTypeAdapter.setData(selectedList);
				selectedList = ChuanTypeEnum.getEnumMore(maxTotalGoalCount);
				// The "more" pass types are offered only when no match is dan; otherwise they are
				// hidden and their selection is cleared.
				if(danCount==0){
					mChoiceTypeMoreAdapter.setData(selectedList);
				}else {
					tvDuochuan.setVisibility(View.GONE);
					mChoiceTypeGrideView2.setVisibility(View.GONE);
					mChoiceTypeMoreAdapter.clearAllSelected();
				}
			}
			setChoiceTypeText();
		}

		private void setChoiceTypeText() {
			StringBuffer sb = new StringBuffer();
			List<ChuanTypeEnum> selectedList = mChoiceTypeAdapter
					.getSelected();
			for (ChuanTypeEnum e : selectedList) {
				sb.append(e.getName());
				sb.append(",");
			}
			selectedList = mChoiceTypeMoreAdapter.getSelected();
			for (ChuanTypeEnum e : selectedList) {
				sb.append(e.getName());
				sb.append(",");
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}

		}

		/**
		 * Builds an odds string from the picks: each match's chosen odds are joined by codeSplit,
		 * matches are joined by partSplit, and matches without relevant picks are left out. Each
		 * selected pass type is then priced by getSportFootballCout, which returns count, minimum
		 * reward and maximum reward. Counts and maximums are summed over pass types.
		 */
		private void calculate() {
			LogUtil.d(TAG, "calculate()...");

			List<ChuanTypeEnum> chuanTypeList = new ArrayList<ChuanTypeEnum>();
			chuanTypeList.addAll(mChoiceTypeAdapter.getSelected());
			chuanTypeList.addAll(mChoiceTypeMoreAdapter.getSelected());

			List<SportFootballInfo> matchList = mAdapter.getData();
			if (chuanTypeList.size() != 0 && matchList != null
					&& matchList.size() > 0) {
				StringBuilder sb = new StringBuilder();
				String codeSplit = LotteryUtil.SPORT_FOOTBALL_CODE_SPLIT;
				String partSplit = LotteryUtil.SPORT_FOOTBALL_PART_SPLIT;
				StringBuilder codeSb = null;
				if (mCurrentPlayType == 600
						|| mCurrentPlayType == 601) {
					for (SportFootballInfo info : matchList) {
						String[] wflOdds = info.getWflTimes();

						List<WinFlatLoseEnum> wflList = info
								.getWflSelectedList();
						if (wflList != null && wflList.size() > 0) {
							int size = wflList.size();
							for (int j = 0; j < size; j++) {
								int index = wflList.get(j).getIndex();
								sb.append(wflOdds[index]);
								sb.append(codeSplit);
							}
							StringUtil.deleteEndStringForStringBuilder(sb,
									codeSplit);
							sb.append(partSplit);
						}
					}
				} else if (mCurrentPlayType == 603) {
					for (SportFootballInfo info : matchList) {
						String[] magOdds = info.getTotalGoalTimes();

						List<TotalGoalEnum> magList = info
								.getTotalGoalSelectedList();
						if (magList != null && magList.size() > 0) {
							int size = magList.size();
							for (int j = 0; j < size; j++) {
								int index = magList.get(j).getIndex();
								sb.append(magOdds[index]);
								sb.append(codeSplit);
							}
							StringUtil.deleteEndStringForStringBuilder(sb,
									codeSplit);
							sb.append(partSplit);
						}
					}
				} else if (mCurrentPlayType == 605) {
					for (SportFootballInfo info : matchList) {
						String[] hfwOdds = info.getHalfFullTimes();

						List<HalfFullWinEnum> hfwList = info
								.getHalfFullSelectedList();
						if (hfwList != null && hfwList.size() > 0) {
							int size = hfwList.size();
							for (int j = 0; j < size; j++) {
								int index = hfwList.get(j).getIndex();
								sb.append(hfwOdds[index]);
								sb.append(codeSplit);
							}
							StringUtil.deleteEndStringForStringBuilder(sb,
									codeSplit);
							sb.append(partSplit);
						}
					}
				} else if (mCurrentPlayType == 604) {
					for (SportFootballInfo info : matchList) {
						String[] scoreOdds = info.getScoreTimes();

						List<ScoreEnum> scoreList = info
								.getScoreSelectedList();
						if (scoreList != null && scoreList.size() > 0) {
							int size = scoreList.size();
							for (int j = 0; j < size; j++) {
								int index = scoreList.get(j).getIndex();
								sb.append(scoreOdds[index]);
								sb.append(codeSplit);
							}
							StringUtil.deleteEndStringForStringBuilder(sb,
									codeSplit);
							sb.append(partSplit);
						}
					}
				} else if (mCurrentPlayType == 602) {

					for (SportFootballInfo info : matchList) {
						boolean hasValue = false;
						String[] wflOdds = info.getWflTimes();

						List<WinFlatLoseEnum> wflList = info
								.getWflSelectedList();
						if (wflList != null && wflList.size() > 0) {
							int size = wflList.size();
							for (int j = 0; j < size; j++) {
								int index = wflList.get(j).getIndex();
								sb.append(wflOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}
						String[] rqWflOdds = info.getRqWflTimes();

						List<WinFlatLoseEnum> rqwflList = info
								.getRqWflSelectedList();
						if (rqwflList != null && rqwflList.size() > 0) {
							int size = rqwflList.size();
							for (int j = 0; j < size; j++) {
								int index = rqwflList.get(j).getIndex();
								sb.append(rqWflOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}
						String[] scoreOdds = info.getScoreTimes();

						List<ScoreEnum> scoreList = info
								.getScoreSelectedList();
						if (scoreList != null && scoreList.size() > 0) {
							int size = scoreList.size();
							for (int j = 0; j < size; j++) {
								int index = scoreList.get(j).getIndex();
								sb.append(scoreOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}
						String[] magOdds = info.getTotalGoalTimes();

						List<TotalGoalEnum> magList = info
								.getTotalGoalSelectedList();
						if (magList != null && magList.size() > 0) {
							int size = magList.size();
							for (int j = 0; j < size; j++) {
								int index = magList.get(j).getIndex();
								sb.append(magOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}
						String[] hfwOdds = info.getHalfFullTimes();

						List<HalfFullWinEnum> hfwList = info
								.getHalfFullSelectedList();
						if (hfwList != null && hfwList.size() > 0) {
							int size = hfwList.size();
							for (int j = 0; j < size; j++) {
								int index = hfwList.get(j).getIndex();
								sb.append(hfwOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}

						if (hasValue) {
							StringUtil.deleteEndStringForStringBuilder(sb,
									codeSplit);
							sb.append(partSplit);
						}

					}
				}else if (mCurrentPlayType == 609) {

					for (SportFootballInfo info : matchList) {
						boolean hasValue = false;
						String[] wflOdds = info.getWflTimes();

						List<WinFlatLoseEnum> wflList = info
								.getWflSelectedList();
						if (wflList != null && wflList.size() > 0) {
							int size = wflList.size();
							for (int j = 0; j < size; j++) {
								int index = wflList.get(j).getIndex();
								sb.append(wflOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}
						String[] rqWflOdds = info.getRqWflTimes();

						List<WinFlatLoseEnum> rqwflList = info
								.getRqWflSelectedList();
						if (rqwflList != null && rqwflList.size() > 0) {
							int size = rqwflList.size();
							for (int j = 0; j < size; j++) {
								int index = rqwflList.get(j).getIndex();
								sb.append(rqWflOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}
						String[] scoreOdds = info.getScoreTimes();

						List<ScoreEnum> scoreList = info
								.getScoreSelectedList();
						if (scoreList != null && scoreList.size() > 0) {
							int size = scoreList.size();
							for (int j = 0; j < size; j++) {
								int index = scoreList.get(j).getIndex();
								sb.append(scoreOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}
						String[] magOdds = info.getTotalGoalTimes();

						List<TotalGoalEnum> magList = info
								.getTotalGoalSelectedList();
						if (magList != null && magList.size() > 0) {
							int size = magList.size();
							for (int j = 0; j < size; j++) {
								int index = magList.get(j).getIndex();
								sb.append(magOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}
						String[] hfwOdds = info.getHalfFullTimes();

						List<HalfFullWinEnum> hfwList = info
								.getHalfFullSelectedList();
						if (hfwList != null && hfwList.size() > 0) {
							int size = hfwList.size();
							for (int j = 0; j < size; j++) {
								int index = hfwList.get(j).getIndex();
								sb.append(hfwOdds[index]);
								sb.append(codeSplit);
							}
							hasValue = true;
						}

						if (hasValue) {
							StringUtil.deleteEndStringForStringBuilder(sb,
									codeSplit);
							sb.append(partSplit);
						}

					}
				}
				StringUtil.deleteEndStringForStringBuilder(sb, partSplit);
				LogUtil.d(TAG, "codeSb: " + sb.toString());
				codeSb = sb;
				// Nothing priced (every match lacks relevant picks), so the totals are zeroed and
				// a zero summary is shown.
				if (codeSb.length() <= 0) {
					mTotalCount = 0;
					mTotalMoney = 0;
					mBottomTipsTwoTxt.setText("");
					mBottomCountTxt
							.setText(Html.fromHtml(getString(
									R.string.jczq_result_total_drawinfo, 0,
									mChoiceTypeInputBeiEdt.getCount(), "0")));
					return;
				}

				double totalCount = 0;
				double minReward = 0;
				double maxReward = 0;
				for (ChuanTypeEnum e : chuanTypeList) {
					double[] dat = LotteryUtil.getSportFootballCout(
							mCurrentPlayType, e, codeSb.toString(),
							LotteryUtil.SPORT_FOOTBALL_CODE_SPLIT,
							LotteryUtil.SPORT_FOOTBALL_PART_SPLIT);
					totalCount += dat[0];
					// minReward keeps the smallest dat[1] seen; while it is still 0 the next value
					// replaces it.
					if (minReward == 0 || dat[1] < minReward) {
						minReward = dat[1];
					}
					maxReward += dat[2];
				}

				LogUtil.d(TAG, "totalCount: " + totalCount);
				mTotalCount = (int) totalCount;
				int beiCount = mChoiceTypeInputBeiEdt.getCount();
				// For example, pass types returning 3 and 1 bets give 4; at multiplier 5 this is 4
				// × 5 × 2 = 40.
				mTotalMoney = mTotalCount * beiCount * MONEY_PER;
				mBottomCountTxt.setText(Html.fromHtml(getString(
						R.string.jczq_result_total_drawinfo, mTotalCount,
						beiCount, mNumberDf.format(mTotalMoney))));
				// Rewards are scaled by 2 and the multiplier in the same way as the cost.
				mBottomTipsTwoTxt.setText(getString(
						R.string.jczq_result_min_max,
						StringUtil.formatDouble("#0.00", minReward * 2
								* beiCount),
						StringUtil.formatDouble("#0.00", maxReward * 2
								* beiCount)));
			} else {
				mBottomCountTxt.setText(Html.fromHtml(getString(
						R.string.jczq_result_total_drawinfo, 0,
						mChoiceTypeInputBeiEdt.getCount(), "0")));
				mBottomTipsTwoTxt.setText("");
			}
		}

	}

	/**
	 * Offers the normal pass types in the first grid and keeps its own selected list. The
	 * selection survives setData calls, except for types that are no longer offered.
	 */
	private class ChoiceTypeAdapter extends BaseAdapter {
		private List<ChuanTypeEnum> mData;
		private List<ChuanTypeEnum> mSelectedData = new ArrayList<ChuanTypeEnum>();
		private Context mContext;

		public ChoiceTypeAdapter(Context context) {
			this.mContext = context;
		}

		/**
		 * Adds without checking for duplicates and without redrawing; calculateChangShu calls
		 * setData right after.
		 */
		public void addSelectedData(ChuanTypeEnum target) {
			mSelectedData.add(target);
		}

		public void setData(List<ChuanTypeEnum> data) {
			// Prunes picks that are no longer offered. For example, selected [A, B] with new data
			// [A, C] leaves [A].
			if (data != null && data.size() > 0) {
				mData = data;
				boolean isSelectedNull = mSelectedData.size() == 0;
				if (!isSelectedNull) {
					List<ChuanTypeEnum> removeData = new ArrayList<ChuanTypeEnum>();
					for (ChuanTypeEnum e : mSelectedData) {
						if (!mData.contains(e)) {
							removeData.add(e);
						}
					}
					if (removeData.size() > 0) {
						mSelectedData.removeAll(removeData);
					}
				}

				notifyDataSetChanged();
			} else {
				// Empty or null input clears the previous list and all picks, but only if a list
				// was set before.
				if (mData != null) {
					mData.clear();
					if (mSelectedData != null) {
						mSelectedData.clear();
					}
					notifyDataSetChanged();
				}
			}
		}

		public void clearAllSelected() {
			if (mSelectedData.size() > 0) {
				mSelectedData.clear();
				notifyDataSetChanged();
			}
		}

		/**
		 * Returns the live list; calculate copies it into its own list with addAll.
		 */
		public List<ChuanTypeEnum> getSelected() {
			return mSelectedData;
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChoiceTypeViewHolder vh = null;
			View v = null;
			if (convertView == null) {
				vh = new ChoiceTypeViewHolder();
				v = View.inflate(mContext,
						R.layout.choice_type_popup_item, null);
				vh.tb = (ToggleButton) v
						.findViewById(R.id.choice_k3_type_item_tb);
				v.setTag(vh);
			} else {
				v = convertView;
				vh = (ChoiceTypeViewHolder) convertView.getTag();
			}
			if (mData != null) {
				final ChuanTypeEnum info = mData.get(position);
				vh.tb.setText(info.getName());
				vh.tb.setTextOn(info.getName());
				vh.tb.setTextOff(info.getName());
				if (mSelectedData.contains(info)) {
					vh.tb.setChecked(true);
					vh.tb.setTextColor(getResources().getColor(R.color.white));
				} else {
					vh.tb.setChecked(false);
					vh.tb.setTextColor(getResources().getColor(
							R.color.font_black_153));
				}
				// Toggles this type and clears every "more" pick, so the two grids do not hold
				// selections at the same time. Only ORDER is queued because the offered types have
				// not changed.
				vh.tb.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						ToggleButton tb = (ToggleButton) v;
						if (mSelectedData.contains(info)) {
							mSelectedData.remove(info);
							tb.setChecked(false);
						} else {
							mSelectedData.add(info);
							tb.setChecked(true);
						}
						
						mChoiceTypeMoreAdapter.clearAllSelected();

						notifyDataSetChanged();

						mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
					}
				});
			}
			return v;
		}

	}

	/**
	 * Offers the "more" pass types in the second grid. A tap here allows only one pick and clears
	 * the normal grid's picks.
	 */
	private class ChoiceTypeMoreAdapter extends BaseAdapter {
		private List<ChuanTypeEnum> mData;
		private List<ChuanTypeEnum> mSelectedData = new ArrayList<ChuanTypeEnum>();
		private Context mContext;

		public ChoiceTypeMoreAdapter(Context context) {
			this.mContext = context;
		}

		public void setData(List<ChuanTypeEnum> data) {
			// An empty list hides the grid and its label. A non-empty list only shows the label;
			// the grid itself stays as it was until the label is tapped.
			if(data.size()==0){
				mChoiceTypeGrideView2.setVisibility(View.GONE);
				tvDuochuan.setVisibility(View.GONE);
			}else{
				tvDuochuan.setVisibility(View.VISIBLE);
			}
			if (data != null && data.size() > 0) {
				mData = data;
				boolean isSelectedNull = mSelectedData.size() == 0;
				if (!isSelectedNull) {
					List<ChuanTypeEnum> removeData = new ArrayList<ChuanTypeEnum>();
					for (ChuanTypeEnum e : mSelectedData) {
						if (!mData.contains(e)) {
							removeData.add(e);
						}
					}
					if (removeData.size() > 0) {
						mSelectedData.removeAll(removeData);
					}
				}
				notifyDataSetChanged();
			} else {
				if (mData != null) {
					mData.clear();
					if (mSelectedData != null) {
						mSelectedData.clear();
					}
					notifyDataSetChanged();
				}
			}
		}

		public void clearAllSelected() {
			if (mSelectedData.size() > 0) {
				mSelectedData.clear();
				notifyDataSetChanged();
			}
		}

		public List<ChuanTypeEnum> getSelected() {
			return mSelectedData;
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChoiceTypeViewHolder vh = null;
			View v = null;
			if (convertView == null) {
				vh = new ChoiceTypeViewHolder();
				v = View.inflate(mContext,
						R.layout.choice_type_popup_item, null);
				vh.tb = (ToggleButton) v
						.findViewById(R.id.choice_k3_type_item_tb);
				v.setTag(vh);
			} else {
				v = convertView;
				vh = (ChoiceTypeViewHolder) convertView.getTag();
			}
			if (mData != null) {
				final ChuanTypeEnum info = mData.get(position);
				vh.tb.setText(info.getName());
				vh.tb.setTextOn(info.getName());
				vh.tb.setTextOff(info.getName());
				if (mSelectedData.contains(info)) {
					vh.tb.setChecked(true);
					vh.tb.setTextColor(getResources().getColor(R.color.white));
				} else {
					vh.tb.setChecked(false);
					vh.tb.setTextColor(getResources().getColor(
							R.color.font_black_153));
				}
				vh.tb.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						ToggleButton tb = (ToggleButton) v;
						// 多串只能单选，且与普通串关互斥
						mChoiceTypeAdapter.clearAllSelected();
						// Clearing before adding keeps exactly one pick; tapping the type already
						// picked leaves it selected.
						mSelectedData.clear();
						mSelectedData.add(info);
						tb.setChecked(true);
						notifyDataSetChanged();
						mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
					}
				});
			}
			return v;
		}

	}

	private class ChoiceTypeViewHolder {
		private ToggleButton tb;

	}

	@Override
	protected void onActivityResult(int requestCode, int resuleCode, Intent data) {
		if (requestCode == REQUEST_CODE_CHOICE && resuleCode == RESULT_OK
				&& data != null) {
			// The choice screen's play type, matches and dan count replace the current ones before
			// the adapter is refilled and both recalculations are queued.
			mCurrentPlayType = data.getIntExtra("playType", 600);
			ArrayList<SportFootballInfo> list = (ArrayList<SportFootballInfo>) data
					.getSerializableExtra("dateList");
			danCount=data.getIntExtra("danCount",0);
			mAdapter.setData(mCurrentPlayType, list);

			// 每次切换玩法清空已选择的投注方式
			mChoiceTypeMoreAdapter.clearAllSelected();
			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		}
		// The base class gets every result, including ones for other request codes.
		super.onActivityResult(requestCode, resuleCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back press is consumed so that leaving with matches listed always goes through the
		// confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			comfirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void comfirmExit() {
		// Asks first only when rows exist; with none, it hides the keyboard and closes at once.
		if (mAdapter.getCount() > 0) {
			titleBar.setTag(EXIT);
			showAlertDialog(R.string.lottery_result_exit_tips_msg);
		} else {
			SystemUtil.hideInputWindow(titleBar);
			finish();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// titleBar's tag must hold one of the three Integer codes set before showAlertDialog,
			// since it is unboxed here. The dialog is dismissed whichever button was pressed.
			switch ((Integer) titleBar.getTag()) {
			case CLEAR_ALL_DATA:
				// Clears all matches, recomputes the pass types and totals, and switches to the
				// empty-state layout the same way as deleting the last row.
				mAdapter.clearAllData();
				mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
				mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
				layoutBei.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				layoutNull.setVisibility(View.VISIBLE);
				break;
			case EXIT:
				SystemUtil.hideInputWindow(titleBar);
				finish();
				break;
				case MONEY_RECHARGE:
					startActivity(new Intent(this, PaymentActivityNew.class));
					dismissDialog();
					break;
			default:
				break;
			}
		}
		dismissDialog();
	}

	@Override
	public boolean onResult(int what, HashMap<String, Object> params,
			Object result) {
		// The progress dialog is closed first; if the base class rejects the result, nothing else
		// runs.
		dismissDialog();
		if (!super.onResult(what, params, result)) {
			return false;
		}
		if (what == LotteryManager.AC_BUY_FOOTBALL_MATCH) {
			 response = (JCBuyRequest) result;
			HashMap<String, Object> params1 = new HashMap<String, Object>();
			Log.i("ClientService1", response.toString());
			params1.put("amount", response.getBetMoney());
			params1.put("orderNo", response.getPlanNo());
			UserManager manager = new UserManager();
			// The amount and order number are reported to UserManager as soon as a purchase reply
			// arrives, before its code is checked.
			manager.send(null, null, UserManager.AC_NEW_BUY_COUNT, params1);
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(),
							TransMessage.SuccessCode)) {
				// On success, other screens are told to refresh user info. The popup is then shown
				// with the cost and current balance, and the screen is dimmed until onDismiss.
				EventBus.getDefault().post(
						new EventMessage("refresh_user_info", -1));

				orderSucessPop.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL|
								Gravity.CENTER,
						0, 0);
				orderSucessPop.setMoney((int)mTotalMoney, IxnobexApp.getPassport()
						.getBalanceMoney().intValue());
				orderSucessPop.lightOff(
						SportFootballResultActivityNew.this);
			} else {
				showToast(getString(R.string.lottery_result_fail)
						+ (response != null ? response.getMessage() : ""));
			}
		}
		return true;
	}

	/**
	 * Delivered on the main thread by EventBus's onEventMainThread naming. Only REFRESH_FOOTBALL
	 * redraws the balance, which is again divided by 100.
	 */
	public void onEventMainThread(EventMessage message) {
		String msg = message.getMsg();
		if(msg.equals(REFRESH_FOOTBALL)){
			tvBanlanceMoney.setText("余额："+ StringUtil.formatDouble("#0.00",
					IxnobexApp.getPassport().getBalanceMoney().intValue() / 100.0)+"元");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the registration made in initApp, so no events reach this activity after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}
}
