/*
 * Shows the basketball matches chosen on the choice screen, lets the user pick pass types and a
 * multiple, prices the bet and submits a purchase. The match list, play type and dan count arrive
 * in the starting intent, or later in onActivityResult, and are stored in mAdapter. Each change
 * posts two handler messages: WHAT_CACULATE_CHANG_SHU first, so the pass-type grids are rebuilt
 * and stale selections pruned, then WHAT_CACULATE_ORDER, which reads those selections to compute
 * mTotalCount and mTotalMoney. buyTickets validates those totals, builds an ante-code string with
 * getAnteCode and sends it through LotteryManager. The reply comes back in onResult, which shows a
 * success popup.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.message.JcUnitBuyOrderMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryType;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.basketball.GapEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SizeEnum;
import com.ixnobex.kunleencaipiao.model.sport.basketball.SportBasketballInfo;
import com.ixnobex.kunleencaipiao.model.sport.basketball.WinLoseEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ChuanTypeEnum;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountEditText;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.activity.LoginActivity;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.plan.PlanDetailSportFootballActivityNew;
import com.ixnobex.kunleencaipiao.update.adapter.SportBasketballResultAdapterNew;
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
import java.util.Iterator;
import java.util.List;

/**
 * 奖彩篮球选择结果.
 * 
 */
public class SportbasketballResultActivityNew extends BaseActivityForApp implements
		SportFootballCaculateListener, View.OnClickListener, PopupWindow.OnDismissListener {
	private static final String TAG = "SportbasketballResultActivity";
	// 请求代码
	private static final int REQUEST_CODE_CHOICE = 100;
	/**
	 * Intent key for an optional plan title. When present it replaces the title bar text, and
	 * hMAction copies it into the plan's title and note.
	 */
	public static final String EXTRA_TITLE = "planTitle";
	/**计算注数*/
	private static final int WHAT_CACULATE_ORDER = 1;
	/** 计算串数 */
	private static final int WHAT_CACULATE_CHANG_SHU = 2;
	/**
	 * line, layoutBei and the match list are hidden, and layoutNull is shown, whenever the list
	 * becomes empty by deletion or by the clear-all dialog.
	 */
	@Bind(R.id.line)
	View line;
	@Bind(R.id.layout_chuan)
	LinearLayout layoutChuan;
	@Bind(R.id.layout_bei)
	LinearLayout layoutBei;
	@Bind(R.id.layout_lottery_null)
	LinearLayout layoutNull;
	/** 大盘、比赛列表 */
	@Bind(R.id.sport_football_result_listview)
	ListView mListView;
	/** 投注类型（几串1） */
	@Bind(R.id.sport_football_result_choice_type_txt)
	TextView mChoiceTypeTxt;

	/**
	 * A slide-in panel. openChoiceType animates it in and colseChoiceType animates it out.
	 */
	@Bind(R.id.sf_top_layout_data)
	View mChoideTypeDataLayout;
	/** 打印的注数和金额 */
	@Bind(R.id.lottery_bottom_txt)
	TextView mBottomCountTxt;
	/** 最小和最大的奖金金额 */
	@Bind(R.id.lottery_bottom_txt_desc)
	TextView mBottomTipsTwoTxt;
	/** 确认 */
	@Bind(R.id.lottery_bottom_confirm)
	Button mConfirmTxt;
	@Bind(R.id.root_view)
	LinearLayout rootView;
	/**
	 * The multiple input. Its count is read by calculate for money and by the purchase methods for
	 * play times.
	 */
	@Bind(R.id.sf_top_input_bei)
	CountEditText mChoiceTypeInputBeiEdt;
	@Bind(R.id.sf_top_grid_view_one)
	MyGridView mChoiceTypeGrideView1;
	/**
	 * The multi-pass grid. Its visibility is toggled by the tv_duohchuan text and forced hidden
	 * when any dan match exists.
	 */
	@Bind(R.id.sf_top_grid_view_two)
	MyGridView mChoiceTypeGrideView2;
	/**
	 * Shows the passport balance in whole yuan, written once in initDatas.
	 */
	@Bind(R.id.tv_banlance_money)
	TextView balance;
	@Bind(R.id.tv_duohchuan)
	TextView tvDuochuan;
	
	/**
	 * Owns the selected matches. Its data is the single source for counting, pricing and ante-code
	 * building, and it is given this activity as a listener at construction.
	 */
	private SportBasketballResultAdapterNew mAdapter;
	/** 投注类型 */
	private ChoiceTypeAdapter mChoiceTypeAdapter;
	/** 多选投注类型 */
	private ChoiceTypeMoreAdapter mChoiceTypeMoreAdapter;
	/**
	 * Holds the last purchase reply from onResult. The tv_look_order case reads its plan number
	 * and game type.
	 */
	private JCBuyRequest response;
	private Button mHmBtn;
	/** 当前玩法 */
	private int mCurrentPlayType = 700;
	/**
	 * Created during construction on the main thread, so every calculation it runs happens on the
	 * UI thread.
	 */
	private MyHandler mHandler = new MyHandler();
	/** 投注注数 */
	private int mTotalCount;
	/** 已选比赛场数 */
	private int mTotalChangCount;
	/** 投注总额 */
	private double mTotalMoney;
	/**
	 * Dialog tag that makes the positive button finish the activity. It is distinct from
	 * CLEAR_ALL_DATA and MONEY_RECHARGE, which share the same titleBar tag slot.
	 */
	private static final int EXIT = 1001;
	/**
	 * The pattern "0" prints money with no decimals, for example 30.0 becomes "30".
	 */
	private DecimalFormat mNumberDf = new DecimalFormat("0");
	/**
	 * While true, the next calculateChangShu preselects the last offered single-grid type and then
	 * clears this flag. Later rebuilds keep the user's choice instead.
	 */
	private boolean mIsFirstInit=true;
	private String mPlanTitle;
	/**
	 * Tracks whether layoutChuan is shown. It starts true and btn_chuan flips it.
	 */
	private boolean isOpenChuan=true;
	// 启动类型（1为合买）
	private static int CUR_START_TYPE = 0;
	/**
	 * Mirrors the multiple so the +/- buttons step from the current value. The input listener
	 * keeps it in sync with typed values.
	 */
	private int beiCount=1;
	// 单注金额
	public static final int MONEY_PER = 2;
	/** 胆码个数 */
	private int danCount=0;

	@Override
	@Nullable
	@OnClick({ R.id.lottery_bottom_confirm, R.id.tv_sub, R.id.tv_add, R.id.tv_buy,
			R.id.sport_football_result_item_total_goal_txt_more,
			R.id.sport_football_result_choice_type_layout, R.id.tv_duohchuan, R.id.btn_chuan })
	public void onClick(View v) {
		switch (v.getId()) {
		// Reopens the choice screen, finishes this one and closes the success popup.
		case R.id.tv_back:
			Intent inten4 = new Intent(this,SportBasketballChoiceActivityNew.class);
			startActivity(inten4);
			finish();
			orderSucessPop.dismiss();
			break;
		// Toggles the multi-pass grid between visible and gone.
		case R.id.tv_duohchuan:
            if(mChoiceTypeGrideView2.getVisibility() == View.VISIBLE){
            	mChoiceTypeGrideView2.setVisibility(View.GONE);
            }
            else{
            	mChoiceTypeGrideView2.setVisibility(View.VISIBLE);
            }
			break;
		// Opens the plan detail for the order just placed, using response from the last successful
		// purchase.
		case R.id.tv_look_order:
			Intent inten3 = new Intent(this,PlanDetailSportFootballActivityNew.class);
			inten3.putExtra("planId", String.valueOf(response.getPlanNo()));
			inten3.putExtra("gameType", response.getGameType());
			startActivity(inten3);
			orderSucessPop.dismiss();
			finish();
			break;
		case R.id.tv_buy:
			startActivity(new Intent(this,com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew.class));
			finish();
			break;
		// Decrements the multiple with a floor of 1, so 1 becomes 0 and is reset to 1. The count
		// message is sent before the order message so totals use the current pass types.
		case R.id.tv_sub:
			beiCount--;
			if(beiCount<=0){
				beiCount=1;
			}
			mChoiceTypeInputBeiEdt.setCount(beiCount);
			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
			break;
		// Increments the multiple with a ceiling of 9999, so 9999 becomes 10000 and is reset to
		// 9999.
		case R.id.tv_add:
			beiCount++;
			if(beiCount>9999){
				beiCount=9999;
			}
			mChoiceTypeInputBeiEdt.setCount(beiCount);
			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
			break;
		// Shows or hides the pass-type area and records the new state in isOpenChuan.
		case R.id.btn_chuan:
			if(isOpenChuan){
				layoutChuan.setVisibility(View.GONE);
			}
			else{
				layoutChuan.setVisibility(View.VISIBLE);
			}
			isOpenChuan=!isOpenChuan;
			break;
		// The clicked view's tag must be an Integer list position. After the match is removed,
		// onCalculateChanged is called with the current play type, so the recalculation always
		// fires. An emptied list switches to the empty layout.
		case R.id.basketball_result_img:
		case R.id.sport_football_result_item_total_goal_del_btn:
			int position = (Integer) v.getTag();
			mAdapter.getData().remove(position);
			mAdapter.notifyDataSetChanged();
			onCalculateChanged(mCurrentPlayType, danCount);
			if (mAdapter.getCount() == 0) {
				layoutBei.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				layoutNull.setVisibility(View.VISIBLE);
			}
			break;
		// Sends the current matches and play type back to the choice screen to edit. The edited
		// list returns through onActivityResult under REQUEST_CODE_CHOICE.
		case R.id.sport_football_result_item_total_goal_txt_more:
			Intent intent = new Intent(this, SportBasketballChoiceActivityNew.class);
			intent.putExtra("dateList", mAdapter.getData());
			intent.putExtra("playType", mCurrentPlayType);
			intent.putExtra("isFromResult", true);
			startActivityForResult(intent, REQUEST_CODE_CHOICE);
			break;
		case R.id.sport_football_result_choice_type_layout:
			openChoiceType();
			break;
		// Starts the purchase flow. All validation happens inside buyTickets.
		case R.id.lottery_bottom_confirm:
			buyTickets();
			break;
		default:
			break;
		}
	}

	/**
	 * Only sets the content view. View fields are used afterwards, starting in initDatas.
	 */
	@Override
	public void initApp() {


		setContentView(R.layout.sport_basketball_result_new);

	}

	/**
	 * Builds the list footer, the adapters and the initial totals. orderSucessPop is created here,
	 * and initListener later registers its dismiss listener on it. The footer is added before
	 * setAdapter, which older Android versions require for ListView footers.
	 */
	@Override
	public void initDatas() {
		paddingView.getLayoutParams().height = getStatusBarHeight();
		orderSucessPop=new OrderSucessPop(this);
		// 底部查看规则部分
		LinearLayout bottomFooterLayout = (LinearLayout) View.inflate(this,
				R.layout.sport_football_result_list_bottom2, null);
		TextView PassRoleTxt = (TextView) bottomFooterLayout.findViewById(R.id.sport_football_result_read_license_txt);
		// 特殊字段文字高亮显示
		int indexStart = "支付代表您同意《快彩票服务协议》".indexOf("《快彩票服务协议》");
		int indexEnd = indexStart
				+ "《快彩票服务协议》".length();
		SpannableStringBuilder style = new SpannableStringBuilder("支付代表您同意《快彩票服务协议》");
		style.setSpan(new ForegroundColorSpan(
						getResources().getColor(R.color.dianse_green)), indexStart, indexEnd,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		PassRoleTxt.setText(style);
		// Opens the bundled buy_rules.html asset in the HTML viewer screen.
		PassRoleTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SportbasketballResultActivityNew.this,ShowHtmlActivity.class);
				intent.putExtra("titleName",getString(R.string.lottery_result_read_title));
				intent.putExtra("localUri","file:///android_asset/buy_rules.html");
				startActivity(intent);
			}
		});
		// 清空
		bottomFooterLayout.findViewById(R.id.layout_clear_all).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only asks when matches exist. The CLEAR_ALL_DATA tag tells the
								// dialog handler which action the positive button confirms.
								if (mAdapter.getCount() > 0) {
									titleBar.setTag(CLEAR_ALL_DATA);
									showAlertDialog(R.string.lottery_result_clear_tips_msg);
								}
							}
						});
		mListView.addFooterView(bottomFooterLayout);

		mAdapter = new SportBasketballResultAdapterNew(this, this,danCount);
		mListView.setAdapter(mAdapter);

		mChoiceTypeTxt.setText(Html.fromHtml(getString(R.string.jczq_result_tips)));
		mBottomTipsTwoTxt.setVisibility(View.VISIBLE);

		mChoiceTypeAdapter = new ChoiceTypeAdapter(this);
		mChoiceTypeMoreAdapter = new ChoiceTypeMoreAdapter(this);
		mChoiceTypeGrideView1.setAdapter(mChoiceTypeAdapter);
		mChoiceTypeGrideView2.setAdapter(mChoiceTypeMoreAdapter);
		// startType 1 hides the pass-type section and the confirm button and retitles the screen.
		// Any plan title set below still overrides that title.
		CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
		if (CUR_START_TYPE == 1) {
			findViewById(R.id.sport_football_result_choice_type_view).setVisibility(View.GONE);
			findViewById(R.id.lottery_bottom_confirm).setVisibility(View.GONE);
			titleBar.setCenterText("竞彩篮球合买");
		}
		mIsFirstInit = true;
		mPlanTitle = getIntent().getStringExtra(EXTRA_TITLE);
		if (!TextUtils.isEmpty(mPlanTitle)) {
			titleBar.setCenterText(mPlanTitle);
		}
		// Defaults to 700 when the extra is missing. The comments in getAnteCode call 700
		// win/lose.
		mCurrentPlayType = getIntent().getIntExtra("playType", 700);
		ArrayList<SportBasketballInfo> list = (ArrayList<SportBasketballInfo>) getIntent()
				.getSerializableExtra("dateList");
		// The match data is set before danCount is read from the intent. The adapter therefore
		// received the field's earlier value, 0, at construction.
		mAdapter.setData(mCurrentPlayType, list);
		danCount = getIntent().getIntExtra("danCount", 0);
		// Both messages are queued, and the count message runs first, so the first pricing sees
		// the preselected pass type.
		mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
		mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		
		Passport passport = IxnobexApp.getPassport();
		if (passport != null) {
			// The balance is in cents and is shown as whole yuan by integer division, so 1999
			// shows as 19元.
			balance.setText("余额："+(passport.getBalanceMoney().intValue()/100) + "元");
			titleBar.setRightText("");
		} else {
			balance.setText("余额：0元");
		}
	}

	/**
	 * Must run after initDatas, because orderSucessPop and the multiple input must already exist.
	 */
	@Override
	public void initListener() {
		mChoiceTypeInputBeiEdt
				.setOnChangeListener(new MyOnCountEditChangeListener());
		titleBar.setOnBarViewClickListener(this);
		orderSucessPop.setOnDismissListener(this);
	}

	/**
	 * Back is consumed here and routed to the same confirmation as the title bar exit, so the user
	 * cannot leave with pending matches unprompted.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			comfirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBarViewClick(View v, int tag) {
		// Tag 100 from the title bar leads to the exit confirmation. Other tags are ignored.
		switch (tag) {
		case 100:
			comfirmExit();
			break;
		default:
			break;
		}
	}

	/**
	 * 单击“合买”按钮
	 */
	private void hMAction() {
		// Validates and packages a group-purchase plan. The checks run in order: network, at least
		// one match, login, real name, a pass type, then total money between 8 and 20000 yuan. On
		// success the request is handed to the sponsor screen rather than sent from here.
		LogUtil.d(TAG, "提交定单....");
		if (!checkNet(false)) {
			LogUtil.d(TAG, "当前无网络...");
			return;
		}
		hideInput();
		// 选择结果不能为空
		if (mAdapter.getCount() <= 0) {
			showToast(R.string.jczq_choice_min_tips);
			return;
		}

		// 如果未登陆，马上跳转登陆页面
		Passport passport = IxnobexApp.getPassport();
		if (passport == null) {
			showToast(R.string.not_login);
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}

		// 未实名认证跳转到设置界面
		if (StringUtil.isNullOrEmpty(passport.getRealName())) {
			showToast(R.string.lottery_result_fail_realname);
			startActivity(new Intent(this, RealNameAuthActivity.class));
			return;
		}

		if (mChoiceTypeAdapter.getSelected().size() <= 0&& mChoiceTypeMoreAdapter.getSelected().size() <= 0) {
			showToast(R.string.jczq_result_type_null);
			return;
		}

		// A multiple below 1 is sent as 1.
		int playTimes = mChoiceTypeInputBeiEdt.getCount();
		if (playTimes < 1) {
			playTimes = 1;
		}

		// 合买投注金额不少于8元
		if (mTotalMoney < 8) {
			showToast(R.string.hm_sponsor_toast);
			return;
		}
		if (mTotalMoney > 20000) {
			showToast(R.string.max_bet_money);
			return;
		}
		// The deadline is the earliest end time of the matches now listed (the choice screen may
		// have replaced them), passed with 3 to aheadOfTimeForMinute.
		String anteCode = getAnteCode();
		if (!StringUtil.isNullOrEmpty(anteCode)) {
			JcUnitBuyOrderMessage request = new JcUnitBuyOrderMessage();
			request.setAnteCode(anteCode);
			request.setTotalmoney((int) mTotalMoney);
			request.setBetNum(mTotalCount);
			request.setPlanType(LotteryType.GUOGUANG);
			request.setPlayTimes(playTimes);
			request.setSgtypename(mChoiceTypeTxt.getText()
					.toString());
			//设置截止时间
			Date endTime = null;
			for (SportBasketballInfo info : mAdapter.getData()) {
				// Picks the earliest end time among the listed matches. A non-empty ante code
				// means at least one match was written, so the list cannot be empty here.
				if (endTime == null || info.getEndTime().before(endTime)) {
					endTime = info.getEndTime();
				}
			}
			request.setEndTime(StringUtil.formatDate("yyyy-MM-dd HH:mm:ss",StringUtil.aheadOfTimeForMinute(
					endTime, 3)));
     		request.setTitle(mPlanTitle);
			request.setNote(mPlanTitle);
			request.setUserCount("0");
			request.setTotalShareCount((int) mTotalMoney + "");// 设置投注金额为发起合买的总份数
			request.setRecruitNickName("");
			request.setPlanType(null);
			request.setGameGroup("0");
			request.setGameType(GameType.getGameTypeForSport(mCurrentPlayType));
			Intent intent = new Intent(SportbasketballResultActivityNew.this, HmSponsorActivityNew.class);
			intent.putExtra("JcUnitBuyOrderMessage", request);
			startActivity(intent);
		}
	}
	
	/**
    *
    * 功能描述: 拼接投注内容
    *
    * @return
    */
   private String getAnteCode() {
       // Builds the bet content sent with a purchase. It returns null for an empty list. Each
       // match becomes "ID|league|codes#odds|dan|0", and matches are joined with "/". For example,
       // two matches with two picks each give "id1|L1|c1,c2#o1,o2|0|0/id2|L2|c3,c4#o3,o4|1|0".
       String anteCode = null;
       List<SportBasketballInfo> bfList = mAdapter.getData();
       // 保存已选竞彩
       if (bfList.size() > 0) {
           StringBuilder sb = new StringBuilder();
           for (SportBasketballInfo info : bfList) {

               /*
                * 格式：ID|联赛|投注内容#赔率|是否胆码|0/
                */

               // 没有选择则不拼串
               if (info.getWlSelectedList().size() == 0&& info.getRqWlSelectedList().size() == 0
                       && info.getGapSelectedList().size() == 0&& info.getSizeSelectedList().size() == 0) {
                   continue;
               }

               // A match is skipped only when all four selection lists are empty. Otherwise its ID
               // and league are written even if the current play type's list adds nothing after
               // them.
               sb.append(info.getId());// ID
               sb.append("|");
               sb.append(info.getLeague());// 联赛
               sb.append("|");

               List<GapEnum> gapSelectedList;
               List<SizeEnum> sizeSelectedList;
               List<WinLoseEnum> wlSelectedList;

               // Only the list that belongs to the current play type is encoded. The mixed and
               // single types encode all four lists.
               switch (mCurrentPlayType) {
                   case 700:
                   case 701:
                       // 胜负、让分胜负
                       wlSelectedList = info.getWlSelectedList();
                       if ((wlSelectedList != null) && (wlSelectedList.size() > 0)) {
                           // Odds are taken from the match's odds array at each enum's index, so
                           // the code list and the odds list stay parallel, one entry per pick.
                           String[] strings = info.getWlTimes();
                           StringBuilder contentSb = new StringBuilder();
                           StringBuilder timesSb = new StringBuilder();
                           for (WinLoseEnum winLoseEnum : wlSelectedList) {
                               contentSb.append(winLoseEnum.getCode());
                               contentSb.append(",");
                               timesSb.append(strings[winLoseEnum.getIndex()]);
                               timesSb.append(",");
                           }
                           // Strips the trailing separator left by the append loop, turning "a,b,"
                           // into "a,b".
                           StringUtil.deleteEndStringForStringBuilder(contentSb,
                                   ",");
                           StringUtil.deleteEndStringForStringBuilder(timesSb,
                                   ",");
                           sb.append(contentSb.toString());
                           sb.append("#");
                           sb.append(timesSb.toString());
                       }
                       break;
                   case 702:
                       // 胜分差
                       gapSelectedList = info.getGapSelectedList();
                       if ((gapSelectedList != null)
                               && (gapSelectedList.size() > 0)) {
                           String[] strings = info.getGapTimes();
                           StringBuilder contentSb = new StringBuilder();
                           StringBuilder timesSb = new StringBuilder();
                           for (GapEnum gapEnum : gapSelectedList) {
                               contentSb.append(gapEnum.getCode());
                               contentSb.append(",");
                               timesSb.append(strings[gapEnum.getIndex()]);
                               timesSb.append(",");
                           }
                           StringUtil.deleteEndStringForStringBuilder(contentSb,
                                   ",");
                           StringUtil.deleteEndStringForStringBuilder(timesSb,
                                   ",");
                           sb.append(contentSb.toString());
                           sb.append("#");
                           sb.append(timesSb.toString());
                       }
                       break;
                   case 703:
                       // 大小分
                       sizeSelectedList = info.getSizeSelectedList();
                       if ((sizeSelectedList != null)
                               && (sizeSelectedList.size() > 0)) {
                           String[] strings = info.getSizeTimes();
                           StringBuilder contentSb = new StringBuilder();
                           StringBuilder timesSb = new StringBuilder();
                           for (SizeEnum sizeEnum : sizeSelectedList) {
                               contentSb.append(sizeEnum.getCode());
                               contentSb.append(",");
                               timesSb.append(strings[sizeEnum.getIndex()]);
                               timesSb.append(",");
                           }
                           StringUtil.deleteEndStringForStringBuilder(contentSb,
                                   ",");
                           StringUtil.deleteEndStringForStringBuilder(timesSb,
                                   ",");
                           sb.append(contentSb.toString());
                           sb.append("#");
                           sb.append(timesSb.toString());
                       }
                       break;
                   // Each pick is prefixed with a tag naming its list: BSK001* for win/lose,
                   // BSK002* for handicap, BSK003* for gap and BSK004* for size. Odds are appended
                   // in the same order, so the codes and odds still pair up by position.
                   case 704:
                   case 88:
                       StringBuilder contentSb = new StringBuilder();
                       StringBuilder timesSb = new StringBuilder();

                       wlSelectedList = info.getWlSelectedList();
                       gapSelectedList = info.getGapSelectedList();
                       sizeSelectedList = info.getSizeSelectedList();
                       // 胜负过关
                       if ((wlSelectedList != null)
                               && (wlSelectedList.size() > 0)) {
                           String[] strings = info.getWlTimes();
                           for (WinLoseEnum winLoseEnum : wlSelectedList) {
                               contentSb.append("BSK001*");

                               contentSb.append(winLoseEnum.getCode());
                               contentSb.append(",");
                               timesSb.append(strings[winLoseEnum.getIndex()]);
                               timesSb.append(",");

                           }
                       }

                       // 胜负让分
                       if (info.getRqWlSelectedList() != null
                               && info.getRqWlSelectedList().size() > 0) {
                           String[] strings = info.getRqWlTimes();
                           for (WinLoseEnum winLoseEnum : info
                                   .getRqWlSelectedList()) {
                               contentSb.append("BSK002*");

                               contentSb.append(winLoseEnum.getCode());
                               contentSb.append(",");
                               timesSb.append(strings[winLoseEnum.getIndex()]);
                               timesSb.append(",");

                           }
                       }

                       // 胜分差
                       if ((gapSelectedList != null)
                               && (gapSelectedList.size() > 0)) {
                           String[] strings = info.getGapTimes();
                           for (GapEnum gapEnum : gapSelectedList) {
                               contentSb.append("BSK003*");

                               contentSb.append(gapEnum.getCode());
                               contentSb.append(",");
                               timesSb.append(strings[gapEnum.getIndex()]);
                               timesSb.append(",");
                           }
                       }

                       // 大小分
                       if ((sizeSelectedList != null)
                               && (sizeSelectedList.size() > 0)) {
                           String[] strings = info.getSizeTimes();
                           for (SizeEnum sizeEnum : sizeSelectedList) {
                               contentSb.append("BSK004*");

                               contentSb.append(sizeEnum.getCode());
                               contentSb.append(",");
                               timesSb.append(strings[sizeEnum.getIndex()]);
                               timesSb.append(",");
                           }
                       }

                       // Each builder loses its own trailing comma. If nothing was selected, the
                       // segment is just "#".
                       StringUtil.deleteEndStringForStringBuilder(contentSb,
                               ",");

                       sb.append(contentSb.toString());
                       sb.append("#");
                       StringUtil.deleteEndStringForStringBuilder(timesSb,
                               ",");
                       sb.append(timesSb.toString());
               }

               // The dan flag is 1 when the match is marked dan and 0 otherwise.
               sb.append("|");
               // 是否为胆码： 0-非胆码、1-胆码
               if (info.isDanDuo()) {
                   sb.append("1");
               } else {
                   sb.append("0");
               }
               sb.append("|");
               // A constant final field. It is always "0" for every match.
               sb.append("0");
               sb.append("/");
           }

           // Removes the last "/" so the string does not end with a separator. If every match was
           // skipped, this yields an empty string, which callers treat as an empty order.
           if (sb.length() > 0) {
               sb.deleteCharAt(sb.length() - 1);
           }
           anteCode = sb.toString();
           Log.d(TAG, "anteCode: " + anteCode);
       }
       return anteCode;
   }

	/**
	 * Asks for confirmation only when matches remain. An empty list closes the screen at once
	 * after hiding the keyboard.
	 */
	private void comfirmExit() {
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
		// The positive action depends on the tag last stored on titleBar by whichever method
		// opened the dialog: clear all, exit, or recharge.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			switch ((Integer) titleBar.getTag()) {
			// Clears every match and queues a recount, which empties the pass-type lists and
			// resets the totals shown to zero.
			case CLEAR_ALL_DATA:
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
			// Opens the payment screen for a top-up after the balance check in buyTickets failed.
			case MONEY_RECHARGE:
				Intent intent = new Intent(this,
						PaymentActivityNew.class);
				startActivity(intent);
				dismissDialog();
				break;
			default:
				break;
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		default:
			break;
		}
		// The dialog is dismissed for every button, including cancel.
		dismissDialog();
	}

	/**
	 * Undoes the screen dimming that onResult applied with lightOff when it showed the popup.
	 */
	@Override
	public void onDismiss() {
		orderSucessPop.lightOn(this);
	}

	@Override
	public void onCalculateChanged(int type, int dan) {
		// The dan count is always updated, even when the change came from another play type.
		danCount = dan;
		// Recalculates only when the change concerns the play type this screen currently shows.
		if (type == mCurrentPlayType) {
			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		}
	}

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CACULATE_ORDER:
				// Drops any queued duplicates so that a burst of changes prices once. Count
				// messages are not collapsed this way.
				removeMessages(WHAT_CACULATE_ORDER);
				calculate();
				break;
			case WHAT_CACULATE_CHANG_SHU:
				calculateChangShu();
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}

		/**
		 * 计算串数：单关玩法只有单关；选了胜分差时最多4串，其余最多8串
		 */
		private void calculateChangShu() {
			// Counts the matches that have any selection for the current play type into
			// mTotalChangCount, then rebuilds both pass-type grids from that count.
			int valuesCount = 0;

			// 是否选了胜分差
			boolean hasGap = false;
			boolean isDualunChuan = false;

			Iterator<SportBasketballInfo> basketballInfoIt = mAdapter.getData()
					.iterator();
			while (basketballInfoIt.hasNext()) {
				SportBasketballInfo data = basketballInfoIt.next();
				if (data == null) {
					continue;
				}
				switch (mCurrentPlayType) {
				case 700:
				case 701:
					// 胜负、让分胜负
					if (data.getWlSelectedList() != null
							&& data.getWlSelectedList().size() > 0) {
						valuesCount++;
						// Only hasGap changes the cap. Matches counted with isDualunChuan and
						// those counted without it are both capped at 8.
						isDualunChuan = true;
					}
					break;

				case 702:
					// 胜分差
					if (data.getGapSelectedList() != null
							&& data.getGapSelectedList().size() > 0) {
						valuesCount++;
						hasGap = true;
					}
					break;

				case 703:
					// 大小分
					if (data.getSizeSelectedList() != null
							&& data.getSizeSelectedList().size() > 0) {
						valuesCount++;
						isDualunChuan = true;
					}
					break;
				// In mixed play, a match counts if any of its four lists has a pick. A gap pick
				// anywhere lowers the cap to 4.
				case 704:
					// 混合
					if (((data.getWlSelectedList() != null && data
							.getWlSelectedList().size() > 0)
							|| (data.getRqWlSelectedList() != null && data
									.getRqWlSelectedList().size() > 0)
							|| (data.getGapSelectedList() != null && data
									.getGapSelectedList().size() > 0) || (data
							.getSizeSelectedList() != null && data
							.getSizeSelectedList().size() > 0))) {
						valuesCount++;
					}
					if (data.getGapSelectedList() != null
							&& data.getGapSelectedList().size() > 0) {
						hasGap = true;
					}
					break;
				// In single play, any pick counts the match, and gap picks do not affect the cap.
				case 88:
					// 单关
					if (((data.getWlSelectedList() != null && data
							.getWlSelectedList().size() > 0)
							|| (data.getRqWlSelectedList() != null && data
									.getRqWlSelectedList().size() > 0)
							|| (data.getSizeSelectedList() != null && data
									.getSizeSelectedList().size() > 0) || (data
							.getGapSelectedList() != null && data
							.getGapSelectedList().size() > 0))) {
						valuesCount++;
					}
					break;

				default:
					break;
				}
			}

			// buyTickets reads this count and rejects non-single play with fewer than 2 matches.
			mTotalChangCount = valuesCount;

			int defaultChuanCount = mTotalChangCount;
			
			// Single play offers only TYPE_SINGLE and empties the multi-pass list.
			if (mCurrentPlayType == 88) {
				List<ChuanTypeEnum> dataDan = new ArrayList<ChuanTypeEnum>();
				dataDan.add(ChuanTypeEnum.TYPE_SINGLE);
				if (mIsFirstInit) {
					LogUtil.d(TAG, "mIsFirstInit: " + mIsFirstInit);
					mChoiceTypeAdapter.addSelectedData(dataDan.get(dataDan
							.size() - 1));
					mIsFirstInit = false;
				}
				mChoiceTypeAdapter.setData(dataDan);
				mChoiceTypeMoreAdapter.setData(new ArrayList<ChuanTypeEnum>());
			//其他
			} else {
				List<ChuanTypeEnum> dataDan;
				List<ChuanTypeEnum> dataDuo;
				
						// For example, 6 matches with a gap pick are capped at 4, and 10 matches
						// without one are capped at 8. The cap limits the largest pass type
						// offered.
						if (hasGap) {
							if (defaultChuanCount > 4) {
								defaultChuanCount = 4;
							}
						} else if (isDualunChuan) {
							if (defaultChuanCount > 8) {
								defaultChuanCount = 8;
							}
						} else {
							if (defaultChuanCount > 8) {
								defaultChuanCount = 8;
							}
						}
						//拆胆
						if(danCount>=2){
							// With 2 or more dan matches, the offered types come from getEnumDan
							// with the dan count. Otherwise they come from getEnum.
							dataDan=ChuanTypeEnum.getEnumDan(defaultChuanCount,danCount);
						}else{
							dataDan=ChuanTypeEnum.getEnum(defaultChuanCount);
						}
						// On first use, the last entry of the offered list is preselected.
						if (mIsFirstInit) {
							LogUtil.d(TAG, "mIsFirstInit: " + mIsFirstInit);
							mChoiceTypeAdapter.addSelectedData(dataDan.get(dataDan
									.size() - 1));
							mIsFirstInit = false;
						}
						// setData keeps the list reference and drops any selected types no longer
						// offered, so a shrinking match count cannot leave an invalid selection.
						mChoiceTypeAdapter.setData(dataDan);
						// 更新多串按钮数据
						dataDuo = ChuanTypeEnum
								.getEnumMore(defaultChuanCount);
						// Multi-pass types are offered only without dan matches. Any dan hides the
						// button and the grid.
						if(danCount==0){
							mChoiceTypeMoreAdapter.setData(dataDuo);
						}else{
							// Any selected multi-pass type is cleared as well, so pricing and
							// ordering use only the single grid.
							tvDuochuan.setVisibility(View.GONE);
							mChoiceTypeGrideView2.setVisibility(View.GONE);
							mChoiceTypeMoreAdapter.clearAllSelected();
						}
			}

			// 更新串数TXT
			setChoiceTypeText();
		}

		private void calculate() {
			LogUtil.d(TAG, "calculate()...");
			// The selections of both grids are merged. Normally only one grid holds selections,
			// because each grid's click handler clears the other.
			List<ChuanTypeEnum> types = new ArrayList<ChuanTypeEnum>();
			types.addAll(mChoiceTypeAdapter.getSelected());
			types.addAll(mChoiceTypeMoreAdapter.getSelected());
			ArrayList<SportBasketballInfo> datas = mAdapter.getData();
			// 没有比赛或没有选择投注类型
			if (types.size() == 0 || datas == null || datas.size() <= 0) {
				// With no pass type or no matches, the summary shows zero bets and the current
				// multiple, and the prize range is cleared.
				mBottomCountTxt.setText(Html.fromHtml(getString(R.string.jczq_result_total_drawinfo, 0,
						mChoiceTypeInputBeiEdt.getCount(), "0")));
				mBottomTipsTwoTxt.setText("");

				return;
			}

			StringBuilder codeSb = new StringBuilder();

			// The codes are odds values: splitA joins the odds within a match, and splitB
			// separates matches. LotteryUtil parses this string with the same two separators.
			String splitA = LotteryUtil.SPORT_FOOTBALL_CODE_SPLIT;
			String splitB = LotteryUtil.SPORT_FOOTBALL_PART_SPLIT;

			// 奖彩篮球->胜负
			if (mCurrentPlayType == 700
					|| mCurrentPlayType == 701) {
				// For the single-list play types, each match with picks adds its selected odds
				// joined by splitA, followed by splitB.
				for (SportBasketballInfo data : datas) {
					String[] strSpfs = data.getWlTimes();
					List<WinLoseEnum> spfs = data.getWlSelectedList();
					if (spfs != null && spfs.size() > 0) {
						int spsNum = spfs.size();
						for (int j = 0; j < spsNum; j++) {
							codeSb.append(strSpfs[spfs.get(j).getIndex()]);
							codeSb.append(splitA);
						}
						StringUtil.deleteEndStringForStringBuilder(codeSb, splitA);
						codeSb.append(splitB);
					}
				}
			}
			// 奖彩篮球->胜分差
			else if (mCurrentPlayType == 702) {
				for (SportBasketballInfo data : datas) {
					String[] strDfcs = data.getGapTimes();
					List<GapEnum> dfcs = data.getGapSelectedList();
					if (dfcs != null && dfcs.size() > 0) {
						int dfcsNum = dfcs.size();
						for (int j = 0; j < dfcsNum; j++) {
							codeSb.append(strDfcs[dfcs.get(j).getIndex()]);
							codeSb.append(splitA);
						}
						StringUtil.deleteEndStringForStringBuilder(codeSb, splitA);
						codeSb.append(splitB);
					}
				}
			}

			// 奖彩篮球->大小分
			else if (mCurrentPlayType == 703) {
				for (SportBasketballInfo data : datas) {
					String[] strDxfs = data.getSizeTimes();
					List<SizeEnum> dxfs = data.getSizeSelectedList();
					if (dxfs != null && dxfs.size() > 0) {
						int dxfsNum = dxfs.size();
						for (int j = 0; j < dxfsNum; j++) {
							codeSb.append(strDxfs[dxfs.get(j).getIndex()]);
							codeSb.append(splitA);
						}
						StringUtil.deleteEndStringForStringBuilder(codeSb, splitA);
						codeSb.append(splitB);
					}
				}
			}

			// 奖彩篮球->混合、单关
			else if (mCurrentPlayType == 704 || mCurrentPlayType == 88) {
				for (SportBasketballInfo data : datas) {
					boolean isSelect = false;

					// 胜负
					String[] strSpfs = data.getWlTimes();
					List<WinLoseEnum> spfs = data.getWlSelectedList();
					if (spfs != null && spfs.size() > 0) {
						int spfsNum = spfs.size();
						isSelect = true;
						for (int j = 0; j < spfsNum; j++) {

							// Win/lose indexes map onto two odds slots. Indexes 0 and 5 read slot
							// 0, and 1 and 4 read slot 1. Any other index adds nothing.
							int index = spfs.get(j).getIndex();
							Log.d(TAG, "calculate: " + index);

							// 按选项取对应的赔率
							switch (index) {
							case 0:
								codeSb.append(strSpfs[0]);
								codeSb.append(splitA);
								break;
							case 1:
								codeSb.append(strSpfs[1]);
								codeSb.append(splitA);
								break;

							case 4:
								codeSb.append(strSpfs[1]);
								codeSb.append(splitA);
								break;
							case 5:
								codeSb.append(strSpfs[0]);
								codeSb.append(splitA);
								break;
							default:
								break;

							}
						}
					}

					// 让分胜负
					String[] strRqSpfs = data.getRqWlTimes();
					List<WinLoseEnum> rqSpfs = data.getRqWlSelectedList();
					if (rqSpfs != null && rqSpfs.size() > 0) {
						int rqSpfsNum = rqSpfs.size();
						isSelect = true;
						for (int j = 0; j < rqSpfsNum; j++) {
							// Handicap indexes also map onto two slots. Indexes 0, 4 and 7 read
							// slot 0, and 1, 5 and 6 read slot 1.
							int index = rqSpfs.get(j).getIndex();

							// 按选项取对应的赔率
							switch (index) {
							case 0:
								codeSb.append(strRqSpfs[0]);
								codeSb.append(splitA);
								break;
							case 1:
								codeSb.append(strRqSpfs[1]);
								codeSb.append(splitA);
								break;

							case 4:
								codeSb.append(strRqSpfs[0]);
								codeSb.append(splitA);
								break;
							case 5:
								codeSb.append(strRqSpfs[1]);
								codeSb.append(splitA);
								break;
							
							case 6:
								codeSb.append(strRqSpfs[1]);
								codeSb.append(splitA);
								break;
								
								
							case 7:
								codeSb.append(strRqSpfs[0]);
								codeSb.append(splitA);
								break;
								
							default:
								break;

							}
						}
					}

					// 胜分差
					String[] strDfcs = data.getGapTimes();
					List<GapEnum> dfcs = data.getGapSelectedList();
					if (dfcs != null && dfcs.size() > 0) {
						int dfcsNum = dfcs.size();
						isSelect = true;
						for (int j = 0; j < dfcsNum; j++) {
							codeSb.append(strDfcs[dfcs.get(j).getIndex()]);
							codeSb.append(splitA);
						}
					}

					// 大小分
					String[] strDxfs = data.getSizeTimes();
					List<SizeEnum> dxfs = data.getSizeSelectedList();
					if (dxfs != null && dxfs.size() > 0) {
						int dxfsNum = dxfs.size();
						isSelect = true;
						for (int j = 0; j < dxfsNum; j++) {
							codeSb.append(strDxfs[dxfs.get(j).getIndex()]);
							codeSb.append(splitA);
						}
					}

					// The match separator is written only when some list had a pick, so matches
					// with no picks leave no empty segment.
					if (isSelect) {
						StringUtil.deleteEndStringForStringBuilder(codeSb, splitA);
						codeSb.append(splitB);
					}

				}
			}

			// Removes the separator after the final match.
			StringUtil.deleteEndStringForStringBuilder(codeSb, splitB);
			Log.d(TAG, "codeSb: " + codeSb.toString());

			// Nothing encodable was found. The summary shows zero, but mTotalCount and mTotalMoney
			// keep their previous values.
			if (codeSb.length() <= 0) {
				mBottomCountTxt.setText(Html.fromHtml(getString(R.string.jczq_result_total_drawinfo, 0,
						mChoiceTypeInputBeiEdt.getCount(), "0")));
				return;
			}
			double totalCount = 0;
			double minOpt = 0;
			double maxOpt = 0;
			// LotteryUtil returns {bets, min prize, max prize} for each pass type. Bets and max
			// prizes are summed across types.
			for (ChuanTypeEnum type : types) {
				double[] result = LotteryUtil.getSportFootballCout(
						mCurrentPlayType,type, codeSb.toString(),
						LotteryUtil.SPORT_FOOTBALL_CODE_SPLIT,
						LotteryUtil.SPORT_FOOTBALL_PART_SPLIT);

				// 最小奖金取各串法中的最小值，不累加
				totalCount += result[0];
				// A result of 0 is treated as unset. For example, minimums of 3.2 and then 1.8
				// leave 1.8.
				if (minOpt == 0 || result[1] < minOpt) {
					minOpt = result[1];
				}
				maxOpt += result[2];
			}
			Log.d(TAG, "totalCount: " + totalCount);
			// The bet total is truncated to int. It is then multiplied by MONEY_PER and the
			// multiple to give the money.
			mTotalCount = (int) totalCount;
			int runCount = mChoiceTypeInputBeiEdt.getCount();
			// For example, 3 bets at a multiple of 5 give 2 × 3 × 5 = 30 yuan.
			mTotalMoney = MONEY_PER * mTotalCount * runCount;
			mBottomCountTxt.setText(Html.fromHtml(getString(R.string.jczq_result_total_drawinfo, mTotalCount,
					runCount, mNumberDf.format(mTotalMoney))));
			// The prize range is scaled like the money. A minimum of 1.8 at a multiple of 5 shows
			// 1.8 × 2 × 5 = 18.00.
			mBottomTipsTwoTxt.setText(getString(R.string.jczq_result_min_max,
					StringUtil.formatDouble("#0.00", minOpt * MONEY_PER * runCount),
					StringUtil.formatDouble("#0.00", maxOpt * MONEY_PER * runCount)));
		}

	}

	/**
	 * Starts the slide-out animation but hides the panel at once, without waiting for the
	 * animation to end. It then refreshes the pass-type label.
	 */
	private void colseChoiceType() {
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.sport_football_result_bottom_out);
		anim.setAnimationListener(new Animation.AnimationListener() {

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
		mChoideTypeDataLayout.startAnimation(anim);
		mChoideTypeDataLayout.setVisibility(View.GONE);

		setChoiceTypeText();
	}

	/**
	 * 设置串类型txt显示
	 */
	private void setChoiceTypeText() {
		// Single-grid names come first, then multi-grid names, joined by commas. With nothing
		// selected, the hint text from resources is shown instead.
		StringBuffer sb = new StringBuffer();
		for (ChuanTypeEnum type : mChoiceTypeAdapter.getSelected()) {
			sb.append(type.getName());
			sb.append(",");
		}
		for (ChuanTypeEnum type : mChoiceTypeMoreAdapter.getSelected()) {
			sb.append(type.getName());
			sb.append(",");
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
			mChoiceTypeTxt.setText(sb.toString());
		} else {
			mChoiceTypeTxt.setText(Html.fromHtml(getString(R.string.jczq_result_tips)));
		}
	}

	/**
	 * Shows the pass-type panel with a slide-in animation.
	 */
	private void openChoiceType() {
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.sport_football_result_bottom_in);
		mChoideTypeDataLayout.startAnimation(anim);
		mChoideTypeDataLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The dialog tags share titleBar's tag slot with EXIT, so all three values must stay distinct.
	 */
	private static final int CLEAR_ALL_DATA = 1000;
	private static final int MONEY_RECHARGE = 1002;
	/**
	 * Created in initDatas. It is shown in onResult on success and dismissed by the navigation
	 * cases in onClick.
	 */
	private OrderSucessPop orderSucessPop;

	/**
	 * 购买（投注打票）
	 */
	private void buyTickets() {
		// Validates and sends a real purchase. The checks run in order: network, at least 2
		// selected matches unless in single play, a pass type, login, real name, the 20000 yuan
		// cap, then balance. The request goes out asynchronously, and the reply arrives in
		// onResult.
		LogUtil.d(TAG, "提交定单....");
		if (!checkNet(false)) {
			LogUtil.d(TAG, "当前无网络...");
			return;
		}
		// 非单关玩法至少选两场
		if (mCurrentPlayType != 88) {
			if (mAdapter.getCount() <= 0) {
				showToast(R.string.jczq_choice_min_tips);
				return;
			}
			// mTotalChangCount counts matches with picks, not list rows. Two listed matches with
			// one left empty still fail this check.
			if (mTotalChangCount<2) {
				showToast(R.string.jczq_choice_min_tips);
				return;
			}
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

		int runCount = mChoiceTypeInputBeiEdt.getCount();
		if (runCount < 1) {
			runCount = 1;
		}

		// The cap is in yuan. mTotalMoney was set by the last calculate run.
		if (mTotalMoney > 20000) {
			showToast(R.string.max_bet_money);
			return;
		}
		// The balance is in cents, so the yuan total is scaled by 100. A 30 yuan bet needs at
		// least 3000 cents, or the recharge dialog is shown.
		if (IxnobexApp.getPassport().getBalanceMoney().intValue() < mTotalMoney*100) {
			titleBar.setTag(MONEY_RECHARGE);
			showAlertDialog(R.string.lottery_result_fail_balance_less);
			return;
		}

		String anteCode = getAnteCode();
		if (!StringUtil.isNullOrEmpty(anteCode)) {
			JCBuyRequest request = new JCBuyRequest();
			request.setAnteCode(anteCode);
			// The bet money is sent in cents, so 30 yuan becomes 3000.
			request.setBetMoney((int)(mTotalMoney*100));
			GameType type;
			// Single play uses the JCLQDG game type with the DANGUANG plan type. Other play types
			// map through GameType with GUOGUANG.
			if (mCurrentPlayType == 88) {
				type = GameType.JCLQDG;
				request.setPlanType(LotteryType.DANGUANG);
			} else {
				type = GameType.getGameTypeForSport(mCurrentPlayType);
				request.setPlanType(LotteryType.GUOGUANG);
			}
			request.setGameType(type);
			request.setBetNum(mTotalCount);
			request.setPlayTimes(runCount);

			// The pass-type names are joined in the same order as the on-screen label, single grid
			// first.
			StringBuilder modeSb = new StringBuilder();
			List<ChuanTypeEnum> mChoiceTypes = mChoiceTypeAdapter
					.getSelected();
			if (mChoiceTypes != null && mChoiceTypes.size() > 0) {
				for (ChuanTypeEnum chuanType : mChoiceTypes) {
					modeSb.append(chuanType.getName());
					modeSb.append(",");
				}
				
			}
			List<ChuanTypeEnum> mChoiceTypesMore = mChoiceTypeMoreAdapter
					.getSelected();
			if (mChoiceTypesMore != null && mChoiceTypesMore.size() > 0) {
				for (ChuanTypeEnum chuanType : mChoiceTypesMore) {
					modeSb.append(chuanType.getName());
					modeSb.append(",");
				}
			}
			if (modeSb.length() > 0) {
				modeSb.deleteCharAt(modeSb.length() - 1);
			}
			// The progress dialog stays up until onResult dismisses it.
			showProgressDialogCus();
			request.setSgtypename(modeSb.toString());
			request.setGameGroup("0");
			request.setPassport(IxnobexApp.getPassport());
			HashMap<String, Object> rps = new HashMap<>();
			rps.put("JCBuyRequest", request);
			// Sent asynchronously with this activity as the receiver. The reply arrives in
			// onResult tagged with AC_BUY_FOOTBALL_MATCH.
			new LotteryManager().send(this, null, LotteryManager.AC_BUY_FOOTBALL_MATCH, rps);
			
		} else {
			showToast(R.string.lottery_choice_fail_order_is_empty);
		}
	}

	@Override
	public boolean onResult(int what, HashMap<String, Object> reqParams, Object rsp) {
		// Dismisses the progress dialog before anything else, so it closes even when the base
		// class rejects the result.
		dismissDialog();
		if (!super.onResult(what, reqParams, rsp)) {
			return false;
		}
		if (what == LotteryManager.AC_BUY_FOOTBALL_MATCH) {
			// The reply is stored for the look-order action, and the amount and plan number are
			// reported to UserManager before the success code is checked.
			response = (JCBuyRequest)rsp;
			Log.i("ClientService1", response.toString());
			HashMap<String, Object> map = new HashMap<>();
			map.put("amount", response.getBetMoney());
			map.put("orderNo", response.getPlanNo());
			new UserManager().send(null, null, UserManager.AC_NEW_BUY_COUNT, map);
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(),
							TransMessage.SuccessCode)) {
				showToast(R.string.lottery_result_success);
				Intent intent = new Intent(
						"com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
				// Posts a refresh_user_info event on the default bus so that other listening
				// screens reload user data.
				EventBus
				.getDefault()
				.post(new EventMessage("refresh_user_info",-1));
				// 启动PopupWindow，订单成功，显示余额和购买金额
				orderSucessPop.showAtLocation(rootView,Gravity.CENTER,0,0);
				// The popup is given the bet in yuan and the passport balance as it currently
				// stands. lightOff then dims the screen until onDismiss restores it.
				orderSucessPop.setMoney((int)mTotalMoney, IxnobexApp.getPassport().getBalanceMoney().intValue());
				orderSucessPop.lightOff(this);
				
			} else {
				showToast(getString(R.string.lottery_result_fail_params, response != null ? response.getMessage() : ""));
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_CHOICE
				&& resultCode == Activity.RESULT_OK && data != null) {
			// Falls back to 600 when the extra is missing, unlike initDatas, which falls back to
			// 700.
			mCurrentPlayType = data.getIntExtra("playType", 600);
			ArrayList<SportBasketballInfo>list = (ArrayList<SportBasketballInfo>) data
					.getSerializableExtra("dateList");
			danCount=data.getIntExtra("danCount", 0); 
			mAdapter.setData(mCurrentPlayType, list);
			// Multi-pass selections are cleared. Single-grid selections survive, but the queued
			// recount prunes them to the types still offered.
			mChoiceTypeMoreAdapter.clearAllSelected();

			// 更新串数选择列表，更新注数与金额

			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class MyOnCountEditChangeListener implements
			CountEditText.OnCountEditChangeListener {

		@Override
		public void onChange(CountEditText v) {
			int count = v.getCount();
			// Copies typed values into beiCount so the +/- buttons continue from what the user
			// entered.
			beiCount = count;
			if (v == mChoiceTypeInputBeiEdt) {
				mChoiceTypeInputBeiEdt.setCount(count);
			} else if (v == mChoiceTypeInputBeiEdt) {
				mChoiceTypeInputBeiEdt.setCount(count);
			}
			mHandler.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		}

		/**
		 * Called when the input hits its maximum. It shows that maximum in a toast.
		 */
		@Override
		public void onMax(CountEditText v) {
			showToast(getString(R.string.input_max, v.getMax()));
		}
	}

	/**
	 *
	 * 串类型单选适配器
	 *
	 */
	private class ChoiceTypeAdapter extends BaseAdapter {
		/**
		 * Backs the first pass-type grid. Each entry toggles on and off independently, so several
		 * can be selected. Selecting or deselecting any entry clears the multi grid's choice and
		 * reprices.
		 */
		private Context mContext;
		private List<ChuanTypeEnum> mData;
		private List<ChuanTypeEnum> mSelectedData = new ArrayList<ChuanTypeEnum>();

		public ChoiceTypeAdapter(Context context) {
			mContext = context;
		}

		/**
		 * Adds without checking for duplicates. It is only called when mIsFirstInit is true, so it
		 * runs once per flag reset.
		 */
		public void addSelectedData(ChuanTypeEnum data) {
			mSelectedData.add(data);
		}

		/**
		 * A null or empty list clears both data and selections, but only if data was set earlier.
		 * The first call with an empty list changes nothing.
		 */
		public void setData(List<ChuanTypeEnum> list) {
			if (list == null || list.size() <= 0) {
				if (mData != null) {
					mData.clear();
					if (mSelectedData != null) {
						mSelectedData.clear();
					}
					notifyDataSetChanged();
				}
				return;
			}
			this.mData = list;
			// Selections that are missing from the new list are removed, so pricing never uses a
			// pass type that is no longer offered.
			if (mSelectedData.size() > 0) {
				// 移除已不在列表中的选中项
				List<ChuanTypeEnum> deleteList = new ArrayList<ChuanTypeEnum>();
				for (ChuanTypeEnum data : mSelectedData) {
					if (!mData.contains(data)) {
						deleteList.add(data);
					}
				}
				if (deleteList.size() > 0) {
					mSelectedData.removeAll(deleteList);
				}
			}
			notifyDataSetChanged();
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

		/**
		 * Rows are recycled through the holder. The click listener is reattached on each bind, so
		 * it captures the type at the row's current position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChoiceTypeViewHolder holder = null;
			View view = null;
			if (convertView == null) {
				holder = new ChoiceTypeViewHolder();
				view = View.inflate(mContext, R.layout.choice_type_popup_item,
						null);
				holder.tb = (ToggleButton) view
						.findViewById(R.id.choice_k3_type_item_tb);
				view.setTag(holder);
			} else {
				holder = (ChoiceTypeViewHolder) convertView.getTag();
				view = convertView;
			}
			if (mData != null) {
				final ChuanTypeEnum data = mData.get(position);
				holder.tb.setText(data.getName());
				holder.tb.setTextOn(data.getName());
				holder.tb.setTextOff(data.getName());
				if (mSelectedData.contains(data)) {
					holder.tb.setChecked(true);
					holder.tb.setTextColor(getResources().getColor(R.color.white));
				} else {
					holder.tb.setChecked(false);
					holder.tb.setTextColor(getResources().getColor(R.color.font_black_153));
				}
				holder.tb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToggleButton tb = (ToggleButton) v;
						if (mSelectedData.contains(data)) {
							mSelectedData.remove(data);
							tb.setChecked(false);
						} else {
							mSelectedData.add(data);
							tb.setChecked(true);
						}
						// 取消选中多串类型中的已选择项
						mChoiceTypeMoreAdapter.clearAllSelected();
						// Redraws all rows so the checked state and text colour follow
						// mSelectedData.
						ChoiceTypeAdapter.this.notifyDataSetChanged();
						//拼串
						mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
					}
				});
			}
			return view;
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
		public long getItemId(int pisition) {
			if (mData != null) {
				return pisition;
			}
			return 0;
		}
	}

	/**
	 *
	 * 串类型多选适配器
	 *
	 */
	private class ChoiceTypeMoreAdapter extends BaseAdapter {
		/**
		 * Backs the multi-pass grid. At most one type is ever selected, and choosing one clears
		 * the single grid, so the two grids are never combined.
		 */
		private Context mContext;
		private List<ChuanTypeEnum> mData;
		private List<ChuanTypeEnum> mSelectedData = new ArrayList<ChuanTypeEnum>();

		public ChoiceTypeMoreAdapter(Context context) {
			mContext = context;
		}

		/**
		 * Same pruning rules as the single grid. A non-empty list also makes the multi-pass toggle
		 * text visible.
		 */
		public void setData(List<ChuanTypeEnum> list) {
			if (list == null || list.size() <= 0) {
				if (mData != null) {
					mData.clear();
					if (mSelectedData != null) {
						mSelectedData.clear();
					}
					notifyDataSetChanged();
				}
				return;
			}
			this.mData = list;
			if (mData.size() == 0) {
				mChoiceTypeGrideView2.setVisibility(View.GONE);
				tvDuochuan.setVisibility(View.GONE);
			}else{
				tvDuochuan.setVisibility(View.VISIBLE);
			}
			if (mSelectedData.size() > 0) {
				// 移除已不在列表中的选中项
				List<ChuanTypeEnum> deleteList = new ArrayList<ChuanTypeEnum>();
				for (ChuanTypeEnum data : mSelectedData) {
					if (!mData.contains(data)) {
						deleteList.add(data);
					}
				}
				if (deleteList.size() > 0) {
					mSelectedData.removeAll(deleteList);
				}
			}
			notifyDataSetChanged();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ChoiceTypeViewHolder holder = null;
			View view = null;
			if (convertView == null) {
				holder = new ChoiceTypeViewHolder();
				view = View.inflate(mContext, R.layout.choice_type_popup_item,
						null);
				holder.tb = (ToggleButton) view
						.findViewById(R.id.choice_k3_type_item_tb);
				view.setTag(holder);
			} else {
				holder = (ChoiceTypeViewHolder) convertView.getTag();
				view = convertView;
			}
			if (mData != null) {
				final ChuanTypeEnum data = mData.get(position);
				holder.tb.setText(data.getName());
				holder.tb.setTextOn(data.getName());
				holder.tb.setTextOff(data.getName());
				if (mSelectedData.contains(data)) {
					holder.tb.setChecked(true);
					holder.tb.setTextColor(getResources().getColor(R.color.white));
				} else {
					holder.tb.setChecked(false);
					holder.tb.setTextColor(getResources().getColor(R.color.font_black_153));
				}
				holder.tb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToggleButton tb = (ToggleButton) v;
						// 取消选中投注类型中的已选择项
						mChoiceTypeAdapter.clearAllSelected();
						// Clicking always selects the tapped type and replaces any previous
						// choice. Tapping a selected type again does not deselect it.
						mSelectedData.clear();
						mSelectedData.add(data);
						tb.setChecked(true);
						ChoiceTypeMoreAdapter.this.notifyDataSetChanged();
						//拼串
						mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
					}
				});
			}
			return view;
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
		public long getItemId(int pisition) {
			if (mData != null) {
				return pisition;
			}
			return 0;
		}
	}

	/**
	 * Caches the row's toggle button so recycled rows skip findViewById.
	 */
	private class ChoiceTypeViewHolder {
		private ToggleButton tb;
	}
	
}
