/*
 * Drives the number-picking screen for one lottery game. For the play type at
 * mCurrentPlayTypeInfoIndex it builds one BallGridView per code part, and each grid is backed by a
 * TreeSet of selected codes. The grid's adapter, its click listener, random picks and select-all
 * all edit that set in place. Every change posts WHAT_CACULATE to MyHandler, which joins the sets
 * into a stake string, asks Game.getDrawings for the bet count and derives the money shown at the
 * bottom. Confirm rebuilds that string plus an HTML form, wraps them in a BetInfo and hands it to
 * LotteryResultActivity, by starting it or through setResult, then finishes. Alongside, it fetches
 * the last ten draws for the history list, the omit data and the sale countdown, and queries again
 * when the countdown ends.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.adapter.BetGridViewAdapter;
import com.ixnobex.kunleencaipiao.adapter.LetteryChoiceLvAdapter;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.logic.listener.ShakeListener;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.bet.LotteryHelperInfo;
import com.ixnobex.kunleencaipiao.model.factory.LotteryChoicePlayType;
import com.ixnobex.kunleencaipiao.model.factory.SimpleFactory;
import com.ixnobex.kunleencaipiao.model.game.BetInfo;
import com.ixnobex.kunleencaipiao.model.game.CodePartConfigInfo;
import com.ixnobex.kunleencaipiao.model.game.GameFactory;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.PartCodeInfo;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.model.game.common.exception.GameException;
import com.ixnobex.kunleencaipiao.model.game.common.game.Game;
import com.ixnobex.kunleencaipiao.model.game.common.game.vo.Stake;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.IssueMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.ui.awards.AwardsListActivity;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.chart.Chart0to9Activity;
import com.ixnobex.kunleencaipiao.ui.chart.Chart11xuan5Activity;
import com.ixnobex.kunleencaipiao.ui.chart.ChartDaletouActivity;
import com.ixnobex.kunleencaipiao.ui.view.BallGridView;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.ui.view.CurtainView;
import com.ixnobex.kunleencaipiao.ui.view.LotteryHelperPopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.MachineRandomPopupWindow;
import com.ixnobex.kunleencaipiao.update.view.BuyTogetherScreenPop;
import com.ixnobex.kunleencaipiao.update.view.LotteryJiXuanPop;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

/**
 * Receives the play-type popup, the countdown, the helper popup, both random-count popups and the
 * curtain scroll view's touches, so all of them report back into the shared fields below.
 */
public class LotteryChoiceActivity extends BasicActivity implements
		View.OnClickListener,
		ChoiceTypePopupWindow.ChoiceTypePopupListener,
		CountDownTimerTextView.CountDownTimerListener,
		LotteryHelperPopupWindow.LotteryHelperPopupListener,
		MachineRandomPopupWindow.MachineRandomPopupListener, LotteryJiXuanPop.onJiXuanListener,
		View.OnTouchListener {
	private static final String TAG = "LotteryChoiceActivity";

	private static final int MAX_DISTANCE_FOR_CLICK = 50;
	/**走势图选号的请求码*/
	private static final int REQUEST_CODE_CHOICE_CODE = 1000;

	/**摇一摇机选代码*/
	private static final int WHAT_RANDOM_SELECTED_CODE = 1;
	/**计算选号的总注数和总金额*/
	private static final int WHAT_CACULATE = 2;
	/**清空选号数据*/
	private static final int WHAT_CLEAR_CODE = 3;
	/**注册摇一摇监听器*/
	private static final int WHAT_REGISTER_SHAKELISTENER = 4;
	/**设置摇一摇是否支持*/
	private static final int WHAT_SET_SHAKE_ENABLE = 5;
	/**隐藏帘幕图片*/
	private static final int WHAT_HIDE_SHADOW_IMG = 6;
	/**初始化号码区域弹出框（延时加载）*/
	private static final int WHAT_POPUP_MSG = 7;
	/**弹出遗漏框（延时加载）*/
	private static final int WHAT_POPUP_OMIT_MSG = 8;
	/**刷新奖期*/
	private static final int WHAT_REFRESH_ISSUE = 9;
	/**显示遗漏*/
	private static final int WHAT_OMIT_SHOW = 10;
	/**延时刷新遗漏数据*/
	private static final int WHAT_DLT_DANTUO_OMIT_SHOW = 11;

	/**
	 * Message codes for MyHandler. WHAT_CLICK_VIEW_MORE hides the view-more text, while SHOW_LIST
	 * and HIDE_LIST show or hide the draw history panel and swap the arrow icon.
	 */
	private static final int WHAT_CLICK_VIEW_MORE = 12;
	private static final int SHOW_LIST = 13;
	private static final int HIDE_LIST = 14;

	/**启动类型*/
	private static int CUR_START_TYPE;
	/**
	 * initData resolves this extra's value through GameType.valueOfShortName, and the resulting
	 * mGameType drives every game-specific branch in this class; the short name is also forwarded
	 * to LotteryResultActivity and the chart screens.
	 */
	public static final String EXTRA_GAME_SHORT_NAME = "gameShortName";
	public static final String EXTRA_SELECTED_BET_INFO = "selectedBetInfo";
	public static final String EXTRA_IS_RANDROM = "isRandrom";
	/**是否从当前界面更新选号，如果是，则通过setResult返回给上一个界面*/
	public static final String EXTRA_FROM_CHOICE_RESULT = "fromChoiceResult";
	/**奖期对象*/
	public static final String EXTRA_ISSUCE_MESSAGE = "issueMessage";

	/**每个可选号码区域对应GridView的集合*/
	private ArrayList<BallGridView> mGridViewList = new ArrayList<BallGridView>();
	/**请求处理结果：选号画面中，所需的内容*/
	private AwardQueryListResponse mResponse;
	/**Elapsed realtime when mResponse arrived*/
	private long mResponseElapsed = 0L;
	/**机选框*/
	private MachineRandomPopupWindow mMachineRandromPopup;
	/**帮助框*/
	private LotteryHelperPopupWindow mLotteryHelerPopup;
	/**游戏类型*/
	private GameType mGameType;
	/**玩法处理*/
	private LotteryChoicePlayType mChoicePlayType;
	/**当前玩法在集合中的索引*/
	private int mCurrentPlayTypeInfoIndex = 0;
	/**胆拖玩法中选中的胆码，用于拖码全选*/
	private TreeSet<String> mDanSet = null;
	/**
	 * Money cap for one selection, 20000 unless initData finds a positive single-bet maximum on
	 * the passed IssueMessage. A click that would add a code once the current money has reached
	 * the cap is refused, and confirmAddBetCode refuses a total above it.
	 */
	private long mMaxBetCodeMoney = 20000L;
	/**
	 * Only read in initData, for its single-bet maximum.
	 */
	private IssueMessage mIssueMessage;

	/**
	 * Results of the last successful calculate(): the count returned by Game.getDrawings, and that
	 * count times the play type's sum per draw divided by 100. resetData sets both back to 0, and
	 * onClick treats a money of 0 as nothing chosen.
	 */
	private int mCurrentBetCount = 0;
	private int mCurrentBetMoney = 0;

	private Vibrator mVibrator; // 声明一个振动器对象
	private ShakeListener mShakeListener; // 摇晃监听器

	/**
	 * True from the start of a random pick until WHAT_SET_SHAKE_ENABLE arrives 300 ms later.
	 * Shakes and shake-button presses in that window are dropped, so one shake does not set off
	 * several picks.
	 */
	private boolean mIsShaking = false;
	/**
	 * Created with the activity on the main thread, so every message it handles runs there,
	 * alongside the click callbacks that touch the same fields.
	 */
	private MyHandler mHander = new MyHandler();
	/**
	 * When true, goLotteryResult hands the new bets back with setResult instead of starting a
	 * fresh result screen.
	 */
	private boolean mIsFromLotteryResult = false;
	/**
	 * Passed through unchanged to the result screen; -1 when the caller gave no position.
	 */
	private int mEditPostion = -1;
	private boolean mIsRandrom = false; // 是否进入后直接机选

	private ImageView mArrowImg;
	private ScrollView mCurtainScrollView;
	private CurtainView mCurtainView;
	private LinearLayout mContainerLayout;
	private LinearLayout mEndtimeLayout;		//结束时间
	private CountDownTimerTextView mEndtimeTxt;	//结束时间

	private Button mBottomClearBtn;		//清空机选
	private Button mBottomConfirmBtn;	//确认
	private TextView mBottomTxt;		//投注Txt
	private LinearLayout mAboutAwardsLayout;
	private TextView mAboutAwardsTxt;
	private Button mShakeBtn;
	private TextView mIssueTxt;	//奖期信息
	private ImageView mShadowImg;
	private boolean startTimer = false;
	private TextView mViewMoreTv;
	private Timer mTimer;
	// 开奖详情
	private AwardMessage[] mAwardMsg;
	/**
	 * Headline issue name and draw code, both taken from the first record of the history reply.
	 */
	private TextView qiTv;
	private TextView haoTv;
	private TextView mHelpTv;
	private RelativeLayout rootView;
	private BuyTogetherScreenPop pop;
	/**开奖记录List*/
	private ListView mListView;
	private boolean curtainFlag = false;
	private LinearLayout layoutBottom;
	/**
	 * Adapter of the grid that renderCodeSelection built last; the 11-select-5 chart launch copies
	 * its selected codes.
	 */
	private BetGridViewAdapter codeAdapter;
	/**
	 * Press counters for the arrow and the details row. Each press adds one; an even value shows
	 * the history list and an odd one hides it. Starting from 1, the first press gives 2 and shows
	 * it.
	 */
	private int count = 1;
	private int count2 = 1;
	/**开奖详情List*/
	private LetteryChoiceLvAdapter mAdapter;
	private ImageButton arrow_down;
	/**
	 * Play type of the page being shown. renderCodePartView refreshes it, and it is sent to the
	 * 11-select-5 chart.
	 */
	private int playType;
	int mDownX = 0;
	int mDownY = 0;
	int mTempX = 0;
	int mTempY = 0;

	/**
	 * The calls below need mContainerLayout, mShakeListener and mChoicePlayType, which only
	 * initView and initData set, so those hooks must already have run by the time super.onCreate
	 * returns.
	 */
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.lottery_choice);
		super.onCreate(savedInstanceState);
		// Timer used by doHideShadowTask; onDestroy cancels it.
		mTimer = new Timer();
		// 初始化数据
		getIntentData();
		//选号界面，可选号码UI布局
		renderCodePartView(false, null);

		// Must come after renderCodePartView, because it fills each grid's set by that grid's
		// position in mGridViewList.
		initSelectedData();
		// Asynchronous; the reply comes back through onResult and doQueryIssueSuccessAfter.
		requestIssueData();
	}

	@Override
	protected void onResume() {
		// 启用摇一摇
		mShakeListener.setEnable(!isDanTuoPlayType());
		// The one-second delay lets the grids lay out before WHAT_POPUP_MSG sets up their popups
		// and re-applies any omit data; onPause tears those popups down again.
		mHander.sendEmptyMessageDelayed(WHAT_POPUP_MSG, 1000);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// 禁用摇一摇
		mShakeListener.setEnable(false);
		// Each grid's popup is destroyed here and rebuilt by the WHAT_POPUP_MSG that onResume
		// posts.
		if (mGridViewList != null) {
			int listSize = mGridViewList.size();
			for (int i = 0; i < listSize; i++) {
				mGridViewList.get(i).onDestoryPopupWindow();
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer and dropping every queued message keeps delayed work, such as the
		// 20 or 30 second issue refresh, from running against a destroyed screen.
		mTimer.cancel();
		mHander.removeCallbacksAndMessages(null);
		// 关闭Activity时 清除集合 置空，方便回收
		if (mChoicePlayType.mPlayTypeInfoList != null) {
			mChoicePlayType.mPlayTypeInfoList.clear();
			mChoicePlayType.mPlayTypeInfoList = null;
		}
		if (mGridViewList != null) {
			int listSize = mGridViewList.size();
			for (int i = 0; i < listSize; i++) {
				mGridViewList.get(i).onDestoryPopupWindow();
			}
		}
		mGridViewList.clear();
		mGridViewList = null;
		// Stops the listener that WHAT_REGISTER_SHAKELISTENER started.
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		super.onDestroy();
	}

	/**
	 * Binds views and click targets. It also creates mShakeListener and reads mBottomClearBtn,
	 * which initData, onResume and onPause use afterwards.
	 */
	@Override
	protected void initView() {
		rootView = (RelativeLayout) findViewById(R.id.root_view);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
		findViewById(R.id.kaijiang_details_layout).setOnClickListener(this);
		findViewById(R.id.intent_details).setOnClickListener(this);
		arrow_down = (ImageButton) findViewById(R.id.arrow_down);
		arrow_down.setOnClickListener(this);
		ImageButton btnjixuan = (ImageButton) findViewById(R.id.img_btn_jixuan);
		// The random-pick and chart image buttons are hidden but keep their listeners, so onClick
		// still handles them whenever they are shown.
		btnjixuan.setVisibility(View.GONE);
		btnjixuan.setOnClickListener(this);
		ImageButton btnqushitu = (ImageButton) findViewById(R.id.img_btn_qushitu);
		btnqushitu.setVisibility(View.GONE);
		btnqushitu.setOnClickListener(this);
		// 设置标题
		initTitle();
		mTitleLayoutCenter.setOnClickListener(this);
		// 设置标题栏的返回键
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		// 设置标题栏右边的 帮助 的View
		mHelpTv = (TextView) findViewById(R.id.title_help_tv);
		mHelpTv.setOnClickListener(this);
		mHelpTv.setVisibility(View.VISIBLE);
		mCurtainScrollView = (ScrollView) findViewById(R.id.lottery_choice_curtain_sv);
		// Touches on the scroll area close every open grid popup through onTouch, which still lets
		// the scroll happen.
		mCurtainScrollView.setOnTouchListener(this);

		mShadowImg = (ImageView) findViewById(R.id.shadow_down_img);
		mViewMoreTv = (TextView) findViewById(R.id.lottery_choice_click_view_more);
		mArrowImg = (ImageView) findViewById(R.id.lottery_choices_arrow_img);
		mListView = (ListView) this
				.findViewById(R.id.lottery_choice_lv);
		qiTv = (TextView) findViewById(R.id.lottery_choice_lv_item_qi_tv);
		haoTv = (TextView) findViewById(R.id.lottery_choice_lv_item_hao_tv);
		// 设置摇晃button
		mShakeBtn = (Button) findViewById(R.id.lottery_shake_btn);
		mShakeBtn.setOnClickListener(this);
		mIssueTxt = (TextView) findViewById(R.id.lottery_issue_txt);
		mEndtimeLayout = (LinearLayout) findViewById(R.id.lottery_end_time_layout);
		mEndtimeTxt = (CountDownTimerTextView) findViewById(R.id.lottery_end_time_txt);
		// The countdown reports its end to onTimeFinished, which schedules the issue refresh.
		mEndtimeTxt.setListener(this);
		mEndtimeTxt.setType(1);

		mBottomClearBtn = (Button) findViewById(R.id.lottery_bottom_left);
		mBottomClearBtn.setOnClickListener(this);
		mBottomClearBtn.setTextColor(getResources().getColor(
				R.color.yellow_item_selected));
		mBottomClearBtn.setTextSize(15.0F);
		mBottomTxt = (TextView) findViewById(R.id.lottery_bottom_txt);
		mBottomConfirmBtn = (Button) findViewById(R.id.lottery_bottom_confirm);
		mBottomConfirmBtn.setOnClickListener(this);
		mContainerLayout = (LinearLayout) findViewById(R.id.lottery_choice_container);
		// 振动器
		mVibrator = (Vibrator) getApplication().getSystemService(
				Service.VIBRATOR_SERVICE);
		// Created here so that initData, onResume, onPause and renderCodePartView can toggle it;
		// it only starts listening once WHAT_REGISTER_SHAKELISTENER is handled.
		mShakeListener = new ShakeListener(this);
		// 摇晃监听
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShake() {
				LogUtil.d(TAG, "OnShakeListener#onShake()...");
				// The pick is posted rather than done inline, so it runs on the main thread
				// through MyHandler. It is skipped while a previous pick is still inside its 300
				// ms window.
				if (!mIsShaking) {
					// 摇晃事件处理
					mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
				}
			}
		});
		// 注册摇一摇机选事件
		mHander.sendEmptyMessageAtTime(WHAT_REGISTER_SHAKELISTENER, 300);
	}

	@Override
	protected void initData() {
		CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
		// Puts the bottom-left button into its random-pick state (tag 1) before anything is
		// selected.
		showMachineRandom(true);
		CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
		mIsFromLotteryResult = getIntent().getBooleanExtra(EXTRA_FROM_CHOICE_RESULT, false);
		mIssueMessage = (IssueMessage)
				getIntent().getSerializableExtra(EXTRA_ISSUCE_MESSAGE);
		// Only a positive maximum replaces the default cap; a missing message or a value of 0
		// keeps 20000.
		if (mIssueMessage != null && mIssueMessage.getMaxBetMoneySingle() > 0) {
			mMaxBetCodeMoney = mIssueMessage.getMaxBetMoneySingle();
		}
		mIsRandrom = getIntent().getBooleanExtra(EXTRA_IS_RANDROM, false);
		mGameType = GameType.valueOfShortName(getIntent().getStringExtra(EXTRA_GAME_SHORT_NAME));
		mTitleTxt.setText(mGameType.getShowName());
		// Builds the play type list and its popup, wired to the title views. Every later
		// mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex) depends on this object.
		mChoicePlayType = SimpleFactory.getLotteryChoicePlayType(this, this,
				mTitleTxt, mTitlePointerImg, mGameType);
		// The message is only handled after onCreate returns, by which time renderCodePartView has
		// filled mGridViewList; with no grids, the handler would return without picking.
		if (mIsRandrom) {
			mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
		}
		// 把 tv 交给 帮助window 提供坐标。 宽，和 高
		mLotteryHelerPopup = new LotteryHelperPopupWindow(this, this, mHelpTv, resetLotteryHelperData());
		// 机选
		mMachineRandromPopup = new MachineRandomPopupWindow(this, this, this,mBottomClearBtn);
		mAboutAwardsLayout = (LinearLayout) findViewById(R.id.lottery_choice_about_awards_layout);
		mAboutAwardsTxt = (TextView) findViewById(R.id.lottery_choice_about_awards_txt);

	}

	/**
	 * Reads values passed back from the result screen. A non-empty titleValue overrides the title,
	 * and the play type index read here decides which grids renderCodePartView builds next.
	 */
	private void getIntentData() {
		String titleValue = getIntent().getStringExtra("titleValue");
		if (!StringUtil.isNullOrEmpty(titleValue)) {
			mTitleTxt.setText(titleValue);
		}
		mCurrentPlayTypeInfoIndex = getIntent().getIntExtra(
				"playTypeInfoIndex", 0);
		mEditPostion = getIntent().getIntExtra(
				"editPosition", -1);
	}

	/**设置填充数据*/
	private List<LotteryHelperInfo> resetLotteryHelperData() {
		// Builds the helper menu entries whose type numbers onPopupColesed(LotteryHelperInfo)
		// branches on: 0 toggles omit data, 1 opens the award list, 2 opens the game help and 4
		// opens a chart. For SPORT_ZJD11 every condition holds, so the list gets types 0, 1, 2, 3
		// and 4 in that order.
		List<LotteryHelperInfo> lotteryHelperList = new ArrayList<LotteryHelperInfo>();
		//非基诺型游戏或11选5显示遗漏
		if (!mGameType.getIsKeno() || mGameType == GameType.SPORT_ZJD11) {
			lotteryHelperList.add(new LotteryHelperInfo(0, getString(R.string.lottery_helper_yilou)));
		}
		lotteryHelperList.add(new LotteryHelperInfo(1, getString(R.string.lottery_helper_awards)));
		lotteryHelperList.add(new LotteryHelperInfo(2, getString(R.string.lottery_helper_game_info)));
		//分分 和 11选5显示直播
		if (mGameType == GameType.FY || mGameType == GameType.SPORT_ZJD11) {
			lotteryHelperList.add(new LotteryHelperInfo(3, getString(R.string.lottery_helper_tv)));
		}

		if (mGameType == GameType.SPORT_C355C122 ||		//大乐透
			mGameType == GameType.SPORT_ZJD11 ||		//11选5
			mGameType == GameType.SPORT_PICK3 ||		//排列3
			mGameType == GameType.SPORT_PICK5) {		//排列5
			lotteryHelperList.add(new LotteryHelperInfo(4, getString(R.string.lottery_helper_chart)));
		}
		return lotteryHelperList;
	}

	/**
	 * Restores a bet being edited. The BetInfo's send code is split into parts, and each part's
	 * comma-separated codes go into the set of the grid at the same position; empty pieces are
	 * skipped and repeats are absorbed by the TreeSet.
	 */
	private void initSelectedData() {
		BetInfo selectedBetInfo = (BetInfo) getIntent().getSerializableExtra(EXTRA_SELECTED_BET_INFO);
		if (selectedBetInfo != null) {
			String sendCode = selectedBetInfo.getSendCode();
			if (!StringUtil.isNullOrEmpty(sendCode)) {
				List<String> betCodePartList = LotteryUtil.splitBetInfoBetCodes(sendCode);
				int listSize = mGridViewList.size();
				BetGridViewAdapter adapter = null;
				// On play type 103, a code with three parts gets an empty part inserted at
				// position 2, so ["A","B","C"] becomes ["A","B","","C"] and still lines up with
				// four grids.
				if (mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex)
						.getPlayType() == 103 && betCodePartList.size() == 3) {
					// 只有3部分时，在第3部分的位置补上空的号码部分
					betCodePartList.add(2, "");
				}
				for (int i = 0; i < listSize; i++) {
					adapter = (BetGridViewAdapter)
							mGridViewList.get(i).getAdapter();
					TreeSet<String> selectBetCodes = adapter
							.getPartCodeInfo().getBetCodeSet();
					String betCodes = betCodePartList.get(i);
					if (!StringUtil.isNullOrEmpty(betCodes)) {
						String[] codeArr = betCodes.split(",");
						for (String codeStr : codeArr) {
							if (!StringUtil.isNullOrEmpty(codeStr)) {
								selectBetCodes.add(codeStr);
							}
						}
					}
				}
				adapter.notifyDataSetChanged();
				// Recounts bets and money from the refilled sets.
				mHander.sendEmptyMessage(WHAT_CACULATE);
			}
		}
	}

	/**发送 查询历史开奖奖期信息 的请求*/
	private void requestIssueData() {
		// Without a network the query is dropped; only a later WHAT_REFRESH_ISSUE message sends it
		// again.
		if (!checkNet(false)) {
			return;
		}
		LogUtil.d(TAG, "requestIssueData()...");
		AwardQueryListMessage message = new AwardQueryListMessage();
		message.setGameType(mGameType);
		message.setPageIndex(1);
		message.setCount(10); // 十条
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("awardQueryListMessage", message);

		AwardsManager manager = new AwardsManager();
		// The reply is delivered to onResult with this same request code.
		manager.send(this, null, AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST, params);
	}

	/** Called when a view has been clicked. */
	public void onClick(View v) {
		// Several cases only post handler messages, so the visible change happens later in
		// MyHandler.
		switch (v.getId()) {
		case R.id.intent_details:
			Intent intent3 = new Intent(this, AwardsListActivity.class);
			intent3.putExtra("hideBet", true);
			intent3.putExtra("gameId",mGameType.getNumber());
			startActivity(intent3);
			break;
		case R.id.kaijiang_details_layout:
			// Toggles the history panel with its own counter, separate from the arrow's.
			count2++;
			if (count2 % 2 == 0) {
				mHander.sendEmptyMessage(SHOW_LIST);
			} else {
				mHander.sendEmptyMessage(HIDE_LIST);
			}
			break;
		case R.id.arrow_down:
			// The arrow toggles the panel only once history records have loaded.
			if (mAwardMsg != null && mAwardMsg.length > 0) {
				count++;
				if (count % 2 == 0) {
					mHander.sendEmptyMessage(SHOW_LIST);
				} else {
					mHander.sendEmptyMessage(HIDE_LIST);
				}
			}

			break;
		case R.id.img_btn_qushitu:
			Intent i = new Intent(LotteryChoiceActivity.this,ChartDaletouActivity.class);
			i.putExtra("gameShortName",mGameType.getShortName());
			i.putExtra("playTypeInfoIndex",mCurrentPlayTypeInfoIndex);
			startActivity(i);
			break;
		case R.id.img_btn_jixuan:
			LotteryJiXuanPop mLotteryJiXuanPop = new LotteryJiXuanPop(
					LotteryChoiceActivity.this);
			mLotteryJiXuanPop.setOnJiXuanListener(this);
			mLotteryJiXuanPop.show(mCurtainScrollView);
			break;

		case R.id.lottery_shake_btn:
			// Takes the same path as a shake, and is likewise ignored during the 300 ms after a
			// pick.
			if (!mIsShaking) {
				mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
			}
			break;
		case R.id.title_layout_center:
			// The factory creates this popup, and the chosen play type comes back through
			// onPopupColesed(ChoiceType).
			if (mChoicePlayType.mChoicePopup != null) {
				mChoicePlayType.mChoicePopup.show(); // 玩法标题点击出玩法
			}
			break;

		case R.id.title_back:
			finish();
			break;
		case R.id.lottery_bottom_left:
			// The tag set by showMachineRandom decides the button's role: 1 opens the random-count
			// popup, and anything else, including no tag yet, clears the selection.
			Object tagObj = mBottomClearBtn.getTag();
			int whichBtn = 0;
			if (tagObj != null) {
				whichBtn = (Integer) tagObj;
			}
			// 清空还是机选
			if (whichBtn == 1) {
				// For the FY game while it is off sale, this redirects and finishes instead.
				if (limitPlayType()) {
					return;
				}
				// 机选
				mMachineRandromPopup.show();
			} else {
				// 点击 【清空】，清除所选号码及投注
				mHander.sendEmptyMessage(WHAT_CLEAR_CODE);
				// 只是设置 投注View
				showMachineRandom(true);
			}
			break;
		// 投注按钮
		case R.id.lottery_bottom_confirm:
			try {
				// A missing play type, an FY redirect, or a dan-tuo selection worth fewer than two
				// bets all stop the confirm here.
				PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList
						.get(mCurrentPlayTypeInfoIndex);
				if (playTypeInfo == null) {
					showToast(R.string.lottery_choice_error_not_bet_code);
					return;
				}
				if (limitPlayType()) {
					return;
				}
				if (isDanTuoPlayType() && mCurrentBetCount < 2) {
					showToast(R.string.lottery_choice_error_dantuo_must_choice_two);
					return;
				}
				//【确认】，进行注数、金额判定，没有选号的话，直接机选
				if (mCurrentBetMoney <= 0 || !confirmAddBetCode()) {
					// When nothing is chosen, or confirmAddBetCode rejects the selection, the
					// grids are filled randomly instead. A second press then confirms that random
					// pick, because calculate has by then set a positive money.
					mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
				}
			} catch (Exception e) {
				// Exceptions are only logged, so a failed confirm leaves the screen as it was.
				LogUtil.e(TAG, e);
			}
			break;
		case R.id.title_help_tv:
			// The popup offers two fixed entries; no selection listener is attached to it here.
			List<String> list1 = new ArrayList<String>();
			list1.add("购买记录");
			list1.add("玩法说明");
			pop = new BuyTogetherScreenPop(LotteryChoiceActivity.this,
					list1, true);
			pop.setTitle("助手");
			pop.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
			break;
		default:
			break;
		}
	}

	/**分分彩停售时，跳转到分分彩的页面并返回true*/
	private boolean limitPlayType() {
		// Only the FY game is checked; every other game returns false at once. With no passport
		// the game counts as off sale. Otherwise it is off sale when
		// String.valueOf(GameType.FY.getNumber()) appears in the passport's no-sale list. In that
		// case the FY expect screen starts, this one finishes, and true tells the caller to stop.
		boolean allowGo = false;
		if (GameType.FY == mGameType) {
			Passport ps = IxnobexApp.getPassport();
			boolean isSale = false;
			if (ps == null) {
				isSale = false;
			} else {
				String[] noSalingGameArr = ps.getNoSalingGameList();
				List<String> list = new ArrayList<String>();
				if (noSalingGameArr != null && noSalingGameArr.length > 0) {
					for (String s : noSalingGameArr) {
						list.add(s);
					}
				}
				isSale = !list.contains(String.valueOf(GameType.FY.getNumber()));
			}
			if (!isSale) {
				startActivity(new Intent(LotteryChoiceActivity.this,
						LotteryChoiceFyExpectActivity.class));
				finish();
				allowGo = true;
			} else {
				allowGo = false;
			}
		}
		return allowGo;
	}

	/** 重置操作数据 */
	private void resetData() {
		// Clears the bottom totals text and the partial-award panel; called whenever the selection
		// yields no valid bet.
		mBottomTxt.setText("");
		mCurrentBetCount = 0;
		mCurrentBetMoney = 0;
		// 隐藏 部分获奖
		mAboutAwardsLayout.setVisibility(View.GONE);
		mAboutAwardsTxt.setText("");
	}

	/**可选号码区域的uiivew,包含其逻辑处理
	 * @param isClearAllData true：切换玩法等情况下清空原有号码区域；false：初始化选号界面
	 * @param selectedList 从走势图返回时选中的号码*/
	private void renderCodePartView(boolean isClearAllData,
			ArrayList<String> selectedList) {
		LogUtil.d(TAG, "renderCodePartView(), isClearAllData: " + isClearAllData);
		try {
			// With isClearAllData, the old grids, their sets and the dan set are dropped before
			// the new play type's grids are built. The WHAT_CACULATE sent here is only queued, so
			// it runs after the new grids exist and recounts from their empty or chart-filled
			// sets.
			if (isClearAllData) {
				mGridViewList.clear();
				mDanSet = null;
				mHander.sendEmptyMessage(WHAT_CACULATE);
			}
			mContainerLayout.removeAllViews();
			PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList
					.get(mCurrentPlayTypeInfoIndex);
			playType = playTypeInfo.getPlayType();
			Set<CodePartConfigInfo> codePartConfigInfoSet = playTypeInfo
					.getCodePartSet();
			int index = 0;
			// Parts are taken in the set's iteration order, and only the first getCodePartCount of
			// them are built; with a count of 2 and four configured parts, the first two are built
			// with indexes 1 and 2.
			int codePartCount = playTypeInfo.getCodePartCount();
			//不同彩种和玩法，renderCodeSelection初始化UI
			for (CodePartConfigInfo codePart : codePartConfigInfoSet) {
				if (index >= codePartCount) {
					break;
				} else {
					index++;
				}
				renderCodeSelection(codePart, index, selectedList);
			}
			// Dan-tuo play types hide the shake button and turn shaking off; onResume applies the
			// same rule when the screen comes back.
			if (isDanTuoPlayType()) {
				mShakeBtn.setVisibility(View.GONE);
				mShakeListener.setEnable(false);
			} else {
				mShakeBtn.setVisibility(View.VISIBLE);
				mShakeListener.setEnable(true);
			}
		} catch (Exception e) {
			// An exception is only logged, leaving whatever grids were added before it.
			LogUtil.e(TAG, e);
		}
	}

	/**可选号码区域，初始化数据
	 * @param selectedList 从走势图返回时选中的号码集合*/
	private void renderCodeSelection(CodePartConfigInfo codePart, int index,
			ArrayList<String> selectedList) {
		// Builds one part: a title from the HTML tips, a grid, an optional select-all button and
		// the list of selectable codes.
		LinearLayout partLayout = (LinearLayout) View.inflate(this,
				R.layout.lottery_choice_part_grid, null);
		TextView titleTxt = (TextView) partLayout
				.findViewById(R.id.lottery_choice_part_txt);
		titleTxt.setText(Html.fromHtml(codePart.getTips()));
		// 网格布局
		BallGridView gridView = (BallGridView) partLayout
				.findViewById(R.id.lottery_choice_part_grid_view);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setPopupWindowBackground(codePart.getPopBubbleResId());
		// Grids are appended in part order, and other methods reach a part by its position in
		// mGridViewList.
		mGridViewList.add(gridView);
		Button btn = (Button) partLayout
				.findViewById(R.id.lottery_choice_part_all_check_btn);
		// 是否显示全选按钮
		if (codePart.isShowAllBtn()) {
			btn.setVisibility(View.VISIBLE);
		} else {
			btn.setVisibility(View.GONE);
		}
		btn.setOnClickListener(new MyCheckeAllClickListener(gridView, codePart));
		// 保存选中集合
		TreeSet<String> selectedBetCodes = new TreeSet<String>();
		// The same TreeSet goes to the adapter through PartCodeInfo and to the click listener
		// below, so clicks, random picks, select-all and calculate all work on one set.
		PartCodeInfo partCodeInfo = new PartCodeInfo(selectedBetCodes,
				codePart);
		ArrayList<String> codeDataList = new ArrayList<String>();
		// 按号码格式生成可选号码，如把1转换成01
		int min = codePart.getCodeMin();
		int max = codePart.getCodeMax();
		DecimalFormat df = new DecimalFormat(codePart.getPattern());
		// Every value from min to max inclusive is formatted; with min 1, max 11 and pattern "00"
		// the codes run from "01" to "11".
		for (int i = min; i <= max; i++) {
			codeDataList.add(df.format(i));
		}

		BetGridViewAdapter codeAdapter = new BetGridViewAdapter(this,
				partCodeInfo, codeDataList, mGameType, index);
		// The field ends up holding the adapter of the part built last.
		this.codeAdapter=codeAdapter;
		if (selectedList != null) {
			codeAdapter.shortcutCheck(selectedList); // 设置详选的数据
		}
		gridView.setAdapter(codeAdapter);
		if (mGameType == GameType.SPORT_PICK3
				|| mGameType == GameType.SPORT_PICK5) {
			gridView.setInitFromValue(1);
		}
		// 加入其点击监听
		gridView.seOnClickDataChangeListener
				(new GridViewOnItemClickListener(codePart, selectedBetCodes));
		// 在 Container中添加该View
		mContainerLayout.addView(partLayout);
		mContainerLayout.requestLayout();
	}

	/** 设置 机选按钮 和 清空 按钮，通过 Tag和setText来区分 */
	private void showMachineRandom(boolean isMachine) {
		// Switches the bottom-left button between random pick (tag 1, random text and background)
		// and clear (tag 0, no text, clear background). It only touches the view when the state
		// actually changes. calculate passes true when every part is empty.
		Object tagObj = mBottomClearBtn.getTag();
		int whichBtn = 0;
		if (tagObj != null) {
			whichBtn = (Integer) tagObj;
		}
		// 机选
		if (isMachine) {
			if (whichBtn != 1) {
				mBottomClearBtn.setTag(1);
				mBottomClearBtn.setText(R.string.lottery_choice_machine);
				mBottomClearBtn
						.setBackgroundResource(R.drawable.btn_lottery_choice_random);
			}
		} else {
			// 清空
			if (whichBtn != 0) {
				mBottomClearBtn.setTag(0);
				mBottomClearBtn.setText("");
				mBottomClearBtn
						.setBackgroundResource(R.drawable.btn_lottery_choice_clear);
			}
		}
	}

	@Override
	public void onJiXuanListener(int[] codes) {
		// The third value is the random count, which the result screen receives through
		// goLotteryResult with no bet list; this screen then finishes. The first two values are
		// only logged.
		if (codes != null && codes.length > 0) {
			int red = codes[0];
			int blue = codes[1];
			int jixuan = codes[2];
			// 跳到机选结果画面
			goLotteryResult(null, jixuan);
			Log.d(TAG, "onJiXuanListener: red" + red + "blue" + blue + "jixuan" + jixuan);

		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event to the scroll view, so the curtain still scrolls while
		// the popups close.
		if (event != null) {
			Log.d(TAG, "onTouch: " + event);
			closeAllPopWindow();
		}
		return false;
	}

	/**确定购买事件*/
	private boolean confirmAddBetCode() {
		// 显示用的投注码（HTML）
		StringBuffer totalBetCodesSb = new StringBuffer();
		// 拼接投注码
		StringBuffer betCodesSb = new StringBuffer();
		// 添加投注码的参数是否有效
		boolean controlResultFlag = true;
		// Builds two strings per grid in the same pass: betCodesSb in machine form and
		// totalBetCodesSb as HTML for display. In betCodesSb each part's codes are joined by
		// codeSplitStr, and the part ends with "$" for a dan part or with codePartSplitStr
		// otherwise. With "," and "#", parts {01,02} and {03} give "01,02#03#", and the loop's
		// tail trims this to "01,02#03".
		PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList
				.get(mCurrentPlayTypeInfoIndex);
		String codePartSplitStr = playTypeInfo.getPartSplitString();
		String codeSplitStr = playTypeInfo.getCodeSplitString();
		// 第m分区循环
		for (int i = 0; i < mGridViewList.size(); i++) {
			BallGridView gridView = mGridViewList.get(i);
			// 分区投注码
			StringBuffer partCodeSb = new StringBuffer();
			BetGridViewAdapter adapter = (BetGridViewAdapter) gridView
					.getAdapter();
			CodePartConfigInfo codePart = adapter.getPartCodeInfo()
					.getCodePart();
			int codeCount = 0;
			// 取得选中的号码集合，拼接成投注码格式
			for (String code : adapter.getPartCodeInfo().getBetCodeSet()) {
				codeCount++;
				betCodesSb.append(code + codeSplitStr);
				partCodeSb
						.append("<font color='" + codePart.getTextColorName()
								+ "'>" + code + "</font>"
								+ codePart.getSplitSymbol());
			}
			if (codeCount > 0) {
				// deleteCharAt removes the single character at the last occurrence of the code
				// separator, which is the trailing one the loop above left behind.
				if (codeSplitStr.length() > 0) {
					betCodesSb.deleteCharAt(betCodesSb
							.lastIndexOf(codeSplitStr));
				}
			}
			// 如果是胆，加多 $ 和修饰
			if (codePart.getPartType() == 1) {
				betCodesSb.append("$");
				// The HTML form drops the part's trailing split symbol and wraps the codes in
				// coloured parentheses.
				if (partCodeSb.length() > 0) {
					// 前后加 （ ）
					partCodeSb.delete(partCodeSb.length()
							- codePart.getSplitSymbol().length(),
							partCodeSb.length());
					partCodeSb.append("<font color='"
							+ codePart.getTextColorName() + "'>)</font>");
					String partStr = "<font color='"
							+ codePart.getTextColorName() + "'>(</font>"
							+ partCodeSb.toString();
					partCodeSb = new StringBuffer(partStr);
				}
			} else {
				betCodesSb.append(codePartSplitStr);
				// 部分玩法的分区之间用 | 分隔
				int playType = playTypeInfo.getPlayType();
				if ((playType == 208
						|| playType == 210
						|| playType == 300
						|| playType == 400
						|| playType == 501)
						&& i < mGridViewList.size() - 1) {
					// 去掉格式中多余的修饰
					partCodeSb.delete(partCodeSb.length()
							- codePart.getSplitSymbol().length(),
							partCodeSb.length());
					partCodeSb.append("<font color='"
							+ codePart.getTextColorName() + "'>|</font>");
				}
			}
			// 小于最小，就不行
			if (codeCount < codePart.getDrawCountMin()) {
				// An under-filled part makes the method return false, and onClick then replaces
				// the whole selection with a random pick.
				controlResultFlag = false;
			}
			totalBetCodesSb.append(partCodeSb);
		}
		// Removes the separator after the last part; with no grids there is nothing to trim.
		if (mGridViewList.size() > 0) {
			if (codePartSplitStr.length() > 0) {
				betCodesSb.deleteCharAt(betCodesSb.lastIndexOf(codePartSplitStr));
			}
		}
		if (controlResultFlag) {
			try {
				// Selections above the money limit are refused with a message and return true,
				// so the caller keeps the selection as it is.
				if (mCurrentBetMoney > mMaxBetCodeMoney) {
					showToast(getString(
							R.string.lottery_choice_error_max_bet_code_money,
							mMaxBetCodeMoney));
					return true;
				}
				// 玩法标识，多注时换成复式玩法
				int playType = playTypeInfo.getPlayType();
				// Some codes change with the bet count: 100 becomes 101 for one bet and 102 for
				// more, 1100 likewise becomes 1101 or 1102, and 500 to 505 become 506 to 511 only
				// when there is more than one bet.
				if (playType == 500) {
					if (mCurrentBetCount > 1) {
						playType = 506;
					}
				} else if (playType == 501) {
					if (mCurrentBetCount > 1) {
						playType = 507;
					}
				} else if (playType == 502) {
					if (mCurrentBetCount > 1) {
						playType = 508;
					}
				} else if (playType == 503) {
					if (mCurrentBetCount > 1) {
						playType = 509;
					}
				} else if (playType == 504) {
					if (mCurrentBetCount > 1) {
						playType = 510;
					}
				} else if (playType == 505) {
					if (mCurrentBetCount > 1) {
						playType = 511;
					}
				} else if ((playType == 100)) {
					if (mCurrentBetCount > 1) {
						playType = 102;
					} else {
						playType = 101;
					}
				} else if ((playType == 1100)) {
					if (mCurrentBetCount > 1) {
						playType = 1102;
					} else {
						playType = 1101;
					}
				}
				String selectBetCodes = betCodesSb.toString();
				// 两个分隔符之间没有号码时，去掉这一段
				if (playType == 103) {
					if (!StringUtil.isNullOrEmpty(selectBetCodes)) {
						// The text between the first "#" and the last "$" is cut out when empty:
						// in "01#$05" nothing lies between index 2 and index 3, so the result is
						// "01#05".
						int first = selectBetCodes.indexOf("#");
						int last = selectBetCodes.lastIndexOf("$");
						String s = selectBetCodes.substring(first + 1, last);
						if ("".equals(s)) {
							String s1 = selectBetCodes.substring(0, first + 1);
							String s2 = selectBetCodes.substring(last + 1);
							selectBetCodes = s1 + s2;
							LogUtil.d(TAG, "confrimCode: " + selectBetCodes);
						}

					}
				}
				// Carries the count, the money, the machine code, the HTML text and the UiPlayType
				// looked up from the adjusted code.
				BetInfo selectedBetInfo = new BetInfo(mCurrentBetCount,
						mCurrentBetMoney, selectBetCodes,
						totalBetCodesSb.toString(), UiPlayType.valueOf(playType));
				// Tagged with the selected page's display name, not with the adjusted code.
				selectedBetInfo.setTag(mChoicePlayType.mPlayTypeInfoList
						.get(mCurrentPlayTypeInfoIndex).getPlayTypeName());
				ArrayList<BetInfo> list = new ArrayList<BetInfo>();
				list.add(selectedBetInfo);
				// 跳到投注结果画面
				goLotteryResult(list, 0);
				// goLotteryResult has already finished the activity, and true tells onClick not to
				// random-pick.
				return true;
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			}
		}
		return false;
	}

	/** 跳到投注结果界面 */
	private void goLotteryResult(ArrayList<BetInfo> list, int machinRandromCount) {
		// Sends bets or a random count to LotteryResultActivity and closes this screen. list is
		// null for random picks; machinRandromCount is 0 for a confirmed selection and is then
		// left out of the intent.
		PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList
				.get(mCurrentPlayTypeInfoIndex);
		LogUtil.d(TAG, mGameType.getShowName() + " :: "
				+ playTypeInfo.getPlayTypeName());
		Intent intent = new Intent(this, LotteryResultActivity.class);
		intent.putExtra("betInfoList", list);
		intent.putExtra("startType", CUR_START_TYPE);
		// 胆拖玩法换成对应的普通玩法
		if (playTypeInfo.getPlayType() == 103) {
			// Each dan-tuo code maps to a fixed position in the play type list, for example 103
			// and 212 to position 0, 213 to 1 and 218 to 9. The result screen gets that entry,
			// while playTypeInfoIndex still names the dan-tuo page.
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(0);
		}else if (playTypeInfo.getPlayType() == 212) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(0);
		}else if (playTypeInfo.getPlayType() == 213) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(1);
		}else if (playTypeInfo.getPlayType() == 214) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(2);
		}else if (playTypeInfo.getPlayType() == 215) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(3);
		}else if (playTypeInfo.getPlayType() == 216) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(4);
		}else if (playTypeInfo.getPlayType() == 217) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(5);
		}else if (playTypeInfo.getPlayType() == 218) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(9);
		}else if (playTypeInfo.getPlayType() == 219) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(11);
		}  else if (playTypeInfo.getPlayType() == 512) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(4);
		} else if (playTypeInfo.getPlayType() == 513) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(5);
		}

		intent.putExtra("titleValue", mTitleTxt
				.getText().toString());
		intent.putExtra("playTypeInfo", playTypeInfo);
		intent.putExtra("playTypeInfoIndex",
				mCurrentPlayTypeInfoIndex);
		intent.putExtra("editPosition",
				mEditPostion);
		if (machinRandromCount > 0) {
			intent.putExtra("machinRandromCount",
					machinRandromCount);
		}
		// When this screen was opened from the result screen, the intent becomes this activity's
		// result; otherwise a new result screen starts with the game's short name. Either way this
		// screen then finishes.
		if (mIsFromLotteryResult) {
			this.setResult(Activity.RESULT_OK, intent);
		} else {
			intent.putExtra("gameShortName",
					mGameType.getShortName());
			startActivity(intent);
		}
		finish();
	}

	/** 是不是 胆拖玩法 */
	private boolean isDanTuoPlayType() {
		// The listed codes count as dan-tuo. The answer turns shaking off, demands at least two
		// bets on confirm, marks the title, and widens which parts lose a code that was picked
		// elsewhere.
		int p = mChoicePlayType.mPlayTypeInfoList
				.get(mCurrentPlayTypeInfoIndex).getPlayType();
		return (p == 103
				|| p == 1103 ||
				p == 212||
				p == 213||
				p == 214||
				p == 215||
				p==216||
				p==217||
				p==218||
				p==219||
				p == 512||
				p == 513
		);
	}

	@Override
	public void onPopupColesed(ChoiceType choiceType) {
		// Handles the play-type popup closing. A different position rebuilds the grids, updates
		// the title and, for some games, the helper menu; picking the same position only re-runs
		// the popup setup at the end.
		int index = choiceType.getPosition();
		String choiceTitleTxt = choiceType.getShowString();
		if (index != mCurrentPlayTypeInfoIndex) {
			mCurrentPlayTypeInfoIndex = index;
			int playType = mChoicePlayType.mPlayTypeInfoList
					.get(mCurrentPlayTypeInfoIndex).getPlayType();
			// Dan-tuo pages other than 103 get the dan-tuo word appended to the title.
			if (isDanTuoPlayType() && playType != 103) {
				//胆拖标致
				mTitleTxt.setText(choiceTitleTxt + "胆拖");
			} else {
				mTitleTxt.setText(choiceTitleTxt);
			}
			// 改变选号区域布局
			renderCodePartView(true, null);

			if (mGameType == GameType.SPORT_PICK3) {
				// The helper menu's shared list is cleared and refilled for the new page, then
				// init() redraws it. For Pick 3, the omit and chart entries exist only on play
				// type 300.
				List<LotteryHelperInfo> list = mLotteryHelerPopup.getData();
				list.clear();
				if (playType == 300) {
					list.add(new LotteryHelperInfo(0,
							getString(R.string.lottery_helper_yilou)));
					list.add(new LotteryHelperInfo(4,
							getString(R.string.lottery_helper_chart)));
				}
				list.add(new LotteryHelperInfo(1,
						getString(R.string.lottery_helper_awards)));
				list.add(new LotteryHelperInfo(2,
						getString(R.string.lottery_helper_game_info)));
				mLotteryHelerPopup.init();
			} else if (mGameType == GameType.SPORT_C355C122) {
				List<LotteryHelperInfo> list = mLotteryHelerPopup.getData();
				list.clear();
				if (playType == 100 || playType == 101 || playType == 102
						|| playType == 104 || playType == 105 || playType == 103) {
					list.add(new LotteryHelperInfo(0,
							getString(R.string.lottery_helper_yilou)));
				}
				list.add(new LotteryHelperInfo(1,getString(R.string.lottery_helper_awards)));
				list.add(new LotteryHelperInfo(2,getString(R.string.lottery_helper_game_info)));
				list.add(new LotteryHelperInfo(4, getString(R.string.lottery_helper_chart)));
				mLotteryHelerPopup.init();
				// The new grids carry no omit data yet, so the stored response is re-applied one
				// second later through WHAT_DLT_DANTUO_OMIT_SHOW.
				if (mResponse != null) {
					mHander.sendEmptyMessageDelayed(
							WHAT_DLT_DANTUO_OMIT_SHOW, 1000);
				}
			} else if (mGameType == GameType.SPORT_ZJD11 ||
					mGameType == GameType.GDD11 ||
					mGameType == GameType.HBD11) {
				// 11选5 胆拖玩法不显示遗漏
				List<LotteryHelperInfo> list = mLotteryHelerPopup.getData();
				list.clear();
				// The 11-select-5 codes 212 to 219 leave the omit entry out; every other page gets
				// it.
				if (playType == 212
						|| playType == 213
						|| playType == 214
						|| playType == 215
						|| playType == 216
						|| playType == 217
						|| playType == 218 || playType == 219) {
				} else {
					list.add(new LotteryHelperInfo(0, getString(R.string.lottery_helper_yilou)));
				}
				list.add(new LotteryHelperInfo(1, getString(R.string.lottery_helper_awards)));
				list.add(new LotteryHelperInfo(2, getString(R.string.lottery_helper_game_info)));
				list.add(new LotteryHelperInfo(3, getString(R.string.lottery_helper_tv)));
				list.add(new LotteryHelperInfo(4, getString(R.string.lottery_helper_chart)));

				mLotteryHelerPopup.init();
				if (mResponse != null) {
					mHander.sendEmptyMessageDelayed(WHAT_DLT_DANTUO_OMIT_SHOW, 1000);
				}
			}

		}
		mHander.sendEmptyMessageDelayed(WHAT_POPUP_MSG, 100);
	}

	/**将奖期信息交给UI显示*/
	private void doQueryIssueSuccessAfter(final AwardQueryListResponse response) {
		// Shows a history reply. The response is stored even when it holds no records, so later
		// omit refreshes can reuse it, but an empty list changes nothing on screen and starts no
		// countdown.
		AwardMessage[] awardList = response.getAwardList();
		mResponse = response;
		if (awardList != null && awardList.length > 0) {
			mAwardMsg = awardList;
			String issueName = response.getNewsIssueName();
			if (StringUtil.isNullOrEmpty(issueName)) {
				mIssueTxt.setText("");
			} else {
				mIssueTxt.setText(getString(R.string.lottery_issue, issueName));
			}
			LogUtil.d(TAG, "doQueryIssueSuccessAfter(), issueName: " + issueName);
			//设置奖期信息
			qiTv.setText(mAwardMsg[0].getIssueName() + "期");
			haoTv.setText(Html.fromHtml(LotteryUtil
					.getCodeHtmlStr(mAwardMsg[0].getAwardCode())));
			mAdapter = new LetteryChoiceLvAdapter(this, mAwardMsg);
			mListView.setAdapter(mAdapter);
			int playType = mChoicePlayType.mPlayTypeInfoList
					.get(mCurrentPlayTypeInfoIndex).getPlayType();
			for (int i = 0; i < mGridViewList.size(); i++) {
				BallGridView gv = mGridViewList.get(i);
				BetGridViewAdapter adapter = (BetGridViewAdapter) gv
						.getAdapter();
				// setCodePartCount is set per grid: on 103, grids 0 and 1 get 1 and grids 2 and 3
				// get 2; on 100, 101, 102, 104 and 105, grid 0 gets 1 and the rest get 2. Other
				// play types keep the adapter's own value.
				if (playType == 103) {
					switch (i) {
					case 0:
					case 1:
						adapter.setCodePartCount(1);
						break;
					case 2:
					case 3:
						adapter.setCodePartCount(2);
						break;
					}
				} else if (playType == 100
						|| playType == 101
						|| playType == 102
						|| playType == 104
						|| playType == 105) {
					if (i == 0) {
						adapter.setCodePartCount(1);
					} else {
						adapter.setCodePartCount(2);
					}
				}

				/* 设置遗漏数据 */
				adapter.setGameOmitMap(response.getGameOmitMap());
				// 通知界面刷新
				adapter.notifyDataSetChanged();
			}

			// 奖期结束时间
			if (mGameType == GameType.FY
					|| mGameType == GameType.SPORT_ZJD11
					|| mGameType == GameType.HBD11
					|| mGameType == GameType.JSK3
					|| mGameType == GameType.JXK3 || mGameType == GameType.AHK3||
					mGameType == GameType.GDD11) {
				Date endTime = response.getNewsIssueEndTime();
				Date curTime = response.getSystemTime();
				long remainArg = 0;
				// If either time is missing, remainArg stays 0, so the layout shows but nothing
				// counts down or refreshes.
				if (curTime != null && endTime != null) {
					// Remaining time comes from two server times, less the time since they arrived.
					// Example: end 12:00:30 and server 12:00:00 give 30000 ms right after arrival.
					remainArg = endTime.getTime() - curTime.getTime()
							- (SystemClock.elapsedRealtime() - mResponseElapsed);
					// 剩余秒数小于 或者等0
					if (remainArg <= 0) {
						// When the time is already up, a refresh is queued for 20 seconds later,
						// replacing any that is pending. The countdown is not started, though its
						// layout is still shown.
						mHander.removeMessages(WHAT_REFRESH_ISSUE);
						mHander.sendEmptyMessageDelayed(WHAT_REFRESH_ISSUE,
								20 * 1000);
						remainArg = 0;
					}
				}
				mEndtimeLayout.setVisibility(View.VISIBLE);
				if (remainArg > 0) {
					// 开始数倒计时
					mEndtimeTxt.startTime(remainArg, 1000);
				}
			}
		}
	}

	@Override
	public boolean onResult(int reqCode, HashMap<String, Object> params,
			Object result) {
		// A false result from the base class stops handling here. Only the history query is
		// handled. A null response or a non-success code is only logged, and nothing retries it.
		if (!super.onResult(reqCode, params, result)) {
			return false;
		}

		// 查询奖期
		if (reqCode == AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST) {
			LogUtil.d(TAG, "onResult()...");
			AwardQueryListResponse response = (AwardQueryListResponse) result;
			LogUtil.d(TAG, "response: " + response);
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(),
							TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询奖期成功...");
				// The arrival time is stamped before doQueryIssueSuccessAfter runs, so the
				// countdown subtracts only the time spent since this reply.
				mResponseElapsed = SystemClock.elapsedRealtime();
				doQueryIssueSuccessAfter(response);
			} else {
				LogUtil.d(TAG, "查询奖期失败...");
			}
		}
		return true;
	}

	private void doHideShadowTask() {
		// The TimerTask runs on the timer's own thread, so the view change is posted to MyHandler
		// rather than done there. It posts only if startTimer is true once the second has passed.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (startTimer) {
					mHander.sendEmptyMessage(WHAT_HIDE_SHADOW_IMG);
				}
			}
		}, 1000);
	}

	/** 关闭所有号码区域的弹出框 */
	private void closeAllPopWindow() {
		// Only grids that are currently shown are asked to close their popups.
		if (mGridViewList != null) {
			for (int i = 0; i < mGridViewList.size(); i++) {
				if (mGridViewList.get(i).isShown()) {
					mGridViewList.get(i).closePopupWindow();
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumed also close the popups.
		closeAllPopWindow();
		curtainFlag = false;
		return super.onTouchEvent(event);
	}

	@Override
	public void onTimeFinished() {
		LogUtil.d(TAG, "onTimeFinished()...");
		mEndtimeTxt.setText(R.string.lottery_choice_kaijian_ing);
		// 倒计时结束后，延时刷新奖期
		mHander.removeMessages(WHAT_REFRESH_ISSUE);
		// The 30 second wait replaces any refresh still queued, so at most one refresh is pending.
		mHander.sendEmptyMessageDelayed(WHAT_REFRESH_ISSUE, 30 * 1000);
	}

	@Override
	public void onPopupColesed(LotteryHelperInfo helperInfo) {
		// Reacts to a helper menu choice by its type number. Type 0 flips each adapter's omit flag
		// and redraws it, and 500 ms later WHAT_POPUP_OMIT_MSG passes the same flag to the grid
		// and resets its popup. Types 1, 2 and 4 open other screens.
		if (helperInfo != null) {
			int type = helperInfo.getType();
			if (type == 0) {
				// 遗漏
				if (mGridViewList != null) {
					for (int i = 0; i < mGridViewList.size(); i++) {
						BetGridViewAdapter tempAdapter = (BetGridViewAdapter) mGridViewList
								.get(i).getAdapter();
						tempAdapter.setOmitFlag(!tempAdapter.isOmitFlag());
						tempAdapter.notifyDataSetChanged();
						Message m = new Message();
						m.what = WHAT_POPUP_OMIT_MSG;
						Bundle b = new Bundle();
						b.putBoolean("WHAT_POPUP_OMIT_MSG",
								tempAdapter.isOmitFlag());
						m.setData(b);
						mHander.sendMessageDelayed(m, 500);
					}
				}
			} else if (type == 1) {
				// 开奖记录
				Intent intent = new Intent(this, AwardsListActivity.class);
				intent.putExtra("hideBet", true);
				intent.putExtra("gameId", mGameType.getNumber());
				startActivity(intent);
			} else if (type == 2) {
				// 玩法说明
				SystemUtil.goGameHelpActivity(this, mGameType);
			} else if (type == 4) {
				// 走势图
				if (GameType.SPORT_PICK3 != mGameType && GameType.SPORT_PICK5 != mGameType) {
					if (GameType.SPORT_ZJD11 == mGameType) {
						Intent intent = new Intent(this, Chart11xuan5Activity.class);
						intent.putExtra("gameShortName", mGameType.getShortName());
						intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
						ArrayList<String> codeList = new ArrayList<String>();
						// The selection of the last-built grid goes to the chart, and the codes
						// chosen there come back in onActivityResult.
						codeList.addAll(codeAdapter.getmBetCodeSet());
						intent.putExtra("codeList", codeList);
						intent.putExtra("playType", playType);
						startActivityForResult(intent, REQUEST_CODE_CHOICE_CODE);
					} else if (GameType.SPORT_C355C122 == mGameType) {
						Intent intent = new Intent(this, ChartDaletouActivity.class);
						intent.putExtra("gameShortName", mGameType.getShortName());
						intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
						startActivity(intent);
					}
				} else {
					// Pick 3 and Pick 5 share the 0 to 9 chart, which returns no selection.
					Intent intent = new Intent(this, Chart0to9Activity.class);
					intent.putExtra("gameShortName", mGameType.getShortName());
					intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 从走势图返回，用选中的号码重新生成选号区域
		if (requestCode == REQUEST_CODE_CHOICE_CODE && resultCode == Activity.RESULT_OK && data != null) {
			// The rebuild starts from new, empty sets, so the chart's codes replace the previous
			// selection rather than adding to it.
			renderCodePartView(true, data.getStringArrayListExtra("codeList"));
		}
	}

	@Override
	public void onMachineRandomPopupColesed(int randomCount) {
		// A count of 0 is ignored and the screen stays open.
		if (randomCount > 0) {
			goLotteryResult(null, randomCount);
		}
	}

	/**
	 * Runs every message on the main thread in arrival order, which keeps selection changes and
	 * totals on one thread.
	 */
	@SuppressLint({ "HandlerLeak", "HandlerLeak" })
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			int msgWhat = msg.what;
			switch (msgWhat) {
			case WHAT_RANDOM_SELECTED_CODE:		//机选专用
				// With no grids nothing is picked, and mIsShaking stays false.
				if (mGridViewList.size() <= 0) {
					return;
				}
				mIsShaking = true;
				this.randomAllGridview();

				int p = mChoicePlayType.mPlayTypeInfoList.get(
						mCurrentPlayTypeInfoIndex).getPlayType();
				// For these codes the parts are drawn again until no code appears in two parts,
				// because each part is drawn independently of the others.
				if (p == 208
						|| p == 210
						|| p == 501
						|| p == 502

				) {
					// 去重检验
					while (this.hasRepeatCode()) {
						this.randomAllGridview();
					}
				}
				// 摇晃震荡
				mVibrator.vibrate(150);
				try {
					this.calculate();
				} catch (GameException e) {
					LogUtil.e(TAG, e);
				}
				// Clears mIsShaking after 300 ms.
				mHander.sendEmptyMessageDelayed(WHAT_SET_SHAKE_ENABLE, 300);
				break;
			case WHAT_CACULATE:
				// Dropping queued duplicates costs nothing, because this run reads the current
				// sets; a burst of clicks then causes fewer recounts.
				mHander.removeMessages(WHAT_CACULATE);
				try {
					this.calculate();
				} catch (GameException e) {
					LogUtil.e(TAG, e);
				}
				break;
			case WHAT_CLEAR_CODE: // 点击 清除按钮
				mHander.removeMessages(WHAT_CLEAR_CODE);
				this.clearSelectedCode();
				break;
			case WHAT_REGISTER_SHAKELISTENER:
				this.registerShakeListener();
				break;
			case WHAT_SET_SHAKE_ENABLE: // 摇一摇设置回调
				mIsShaking = false;
				break;
			case WHAT_HIDE_SHADOW_IMG:
				mShadowImg.setVisibility(View.GONE);
				mArrowImg.setImageResource(R.drawable.ic_lottery_choices_down);
				break;
			case WHAT_POPUP_MSG:
				// Sets up each grid's popup, then re-applies the stored omit map so that newly
				// built grids show it.
				mHander.removeMessages(WHAT_POPUP_MSG);
				if (mGridViewList != null) {
					for (int i = 0; i < mGridViewList.size(); i++) {
						mGridViewList.get(i).initShowPopWindow();
					}
					curtainFlag = false;
					if (mResponse != null) {
						for (int i = 0; i < mGridViewList.size(); i++) {
							BallGridView tempBg = mGridViewList.get(i);
							BetGridViewAdapter tempAdapter = (BetGridViewAdapter) tempBg
									.getAdapter();
							tempAdapter.setGameOmitMap(mResponse
									.getGameOmitMap());
							tempAdapter.notifyDataSetChanged();
						}
					}
				}

				break;
			case WHAT_POPUP_OMIT_MSG:
				if (mGridViewList != null && mGridViewList.size() > 0) {
					for (int i = 0; i < mGridViewList.size(); i++) {
						// The flag chosen in the helper menu is applied to every grid before any
						// of their popups is set up again.
						Bundle b = msg.getData();
						mGridViewList.get(i).setOmitFlag(b.getBoolean(
								"WHAT_POPUP_OMIT_MSG", false));
					}
					for (int i = 0; i < mGridViewList.size(); i++) {
						mGridViewList.get(i).initShowPopWindow();
					}
				}
				break;
			case WHAT_REFRESH_ISSUE:
				// 刷新奖期
				requestIssueData();
				break;
			case WHAT_OMIT_SHOW:
				// Performs the same toggle as helper type 0.
				if (mGridViewList != null) {
					for (int i = 0; i < mGridViewList.size(); i++) {
						BetGridViewAdapter tempAdapter = (BetGridViewAdapter) mGridViewList
								.get(i).getAdapter();
						tempAdapter.setOmitFlag(!tempAdapter.isOmitFlag());
						tempAdapter.notifyDataSetChanged();
						Message m = new Message();
						m.what = WHAT_POPUP_OMIT_MSG;
						Bundle b = new Bundle();
						b.putBoolean("WHAT_POPUP_OMIT_MSG",
								tempAdapter.isOmitFlag());
						m.setData(b);
						mHander.sendMessageDelayed(m, 500);
					}
				}
				break;
			case WHAT_DLT_DANTUO_OMIT_SHOW:
				// Re-runs the whole success path on the stored reply, which also refreshes the
				// headline, the history list and the countdown.
				if (mResponse != null) {
					// 设置遗漏数据
					doQueryIssueSuccessAfter(mResponse);
				}
				break;
			case WHAT_CLICK_VIEW_MORE:
				mHander.removeMessages(WHAT_CLICK_VIEW_MORE);
				mViewMoreTv.setVisibility(View.GONE);
				break;
			case SHOW_LIST:
				mHander.removeMessages(SHOW_LIST);
				findViewById(R.id.kaijiang_message).setVisibility(View.VISIBLE);
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				arrow_down.setImageResource(R.drawable.down);
				break;
			case HIDE_LIST:
				mHander.removeMessages(HIDE_LIST);
				findViewById(R.id.kaijiang_message).setVisibility(View.GONE);
				arrow_down.setImageResource(R.drawable.up);
				break;
			default:
				break;
			}
		}

		/**
		 * 计算所有选号注数接口
		 *
		 * @throws GameException
		 */
		private void calculate() throws GameException {
			// Joins each grid's codes the same way confirmAddBetCode does, without the HTML, and
			// asks the game for the bet count. chooseAmount is reset for each grid, so after the
			// loop it holds the last grid's count, while danLable and tuoLable hold the counts of
			// the last dan part and the last other part; these feed the partial-award estimate.
			LogUtil.d(TAG, "calculate()...");
			//选中的号码
			StringBuffer betCodeSb = new StringBuffer();
			//从PlayTypeInfoList列表中获取出当前对象
			PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList
					.get(mCurrentPlayTypeInfoIndex);
			//通过当前对象获取到对象内的号码间隔条件
			String codePartSplitStr = playTypeInfo.getPartSplitString();
			String codeSplitStr = playTypeInfo.getCodeSplitString();
			// 判定控制参数
			boolean controlResultFlag = true;
			//都没有选号之前，实际值为ture
			boolean isEmptyFlag = true;
			//有多少个号被选中（只取最右边的gridview）
			int chooseAmount = 0;
			//如胆被点选记录数量
			int danLable = 0;
			//如拖被点选记录数量
			int tuoLable = 0;
			//已经点击的可选区域
			for (BallGridView gridView : mGridViewList) {
				BetGridViewAdapter adapter = (BetGridViewAdapter) gridView.getAdapter();
				CodePartConfigInfo codePart = adapter.getPartCodeInfo().getCodePart();
				chooseAmount = 0;
				//获取当前gridview中已点击的可选区
				for (String code : adapter.getPartCodeInfo().getBetCodeSet()) {
					chooseAmount++;
					//拼成字符串
					betCodeSb.append(code + codeSplitStr);
				}
				//有选号
				if (chooseAmount > 0) {
					isEmptyFlag=false;
					if (codeSplitStr.length() > 0) {
						//去掉最右边的一个间隔符
						betCodeSb
								.deleteCharAt(betCodeSb.lastIndexOf(codeSplitStr));
					}
				}

				if (codePart.getPartType() == 1) {
					betCodeSb.append("$");
					danLable = chooseAmount;
				} else {
					betCodeSb.append(codePartSplitStr); //普通模式的时候加入间隔号
					tuoLable = chooseAmount;
				}
				// Any part short of its minimum makes the whole selection invalid, and resetData
				// then zeroes the totals.
				if (chooseAmount < codePart.getDrawCountMin()) {
					controlResultFlag = false;
				}
			}
			if (mGridViewList.size() > 0) {
				//去掉最右边的一个间隔号
				if (codePartSplitStr.length() > 0) {
					betCodeSb
							.deleteCharAt(betCodeSb.lastIndexOf(codePartSplitStr));
				}
			}
			//校验玩法是否满足已选号码的最小值
			if (controlResultFlag) {
				Stake currentStake = new Stake(betCodeSb.toString(),
						playTypeInfo);
				int playType = playTypeInfo.getPlayType();
				// Without a Game for this type the count stays 0, and the totals are reset.
				Game game = GameFactory.getGame(mGameType);
				int currentCount = 0;
				if (game != null) {
					//获取 投注信息(确认码) 的注数
					currentCount = game.getDrawings(currentStake, playType);
				}
				if (currentCount <= 0) {
					//注数为0时重置
					resetData();
				} else {
					mCurrentBetCount = currentCount;
					// Integer arithmetic: 3 bets at a sum per draw of 200 give 600 / 100 = 6,
					// while 1 bet at 150 gives 1 because the division drops the remainder.
					mCurrentBetMoney = (mCurrentBetCount * (int) playTypeInfo
							.getSumPerDraw()) / 100;
					//注数和金额
					mBottomTxt.setText(Html.fromHtml(getString(
							R.string.lottery_choice_total_drawinfo,
							mCurrentBetCount, mCurrentBetMoney)));
				}
			} else {
				resetData();
			}
			// The button becomes random pick only when every part is empty; a partial selection
			// shows clear.
			showMachineRandom(isEmptyFlag);	//如果还未选号，为true
			// Reads mCurrentBetCount as just set; after a reset it is 0, which hides the award
			// panel.
			showAboutAwards(chooseAmount, danLable, tuoLable, mCurrentBetCount);
		}

		/** 部分获奖，计算公式 */
		private void showAboutAwards(int chooseAmount, int danLable, int tuoLable, int betNum) {
			// Only the listed games show an estimate. The first four values of the array are read
			// as maximum award, minimum award, maximum prize and minimum prize, and equal award
			// bounds use the single-value text.
			if (mGameType == GameType.SPORT_ZJD11
					|| mGameType == GameType.SPORT_PICK3
					|| mGameType == GameType.GDD11
					|| mGameType == GameType.HBD11
					|| mGameType == GameType.SPORT_PICK5
					|| mGameType == GameType.FY) {
				if (mCurrentBetCount > 0) {
					mAboutAwardsLayout.setVisibility(View.VISIBLE);
					float[] aboutAwards = LotteryUtil.calculateAboutAwards(
							mGameType,
							mChoicePlayType.mPlayTypeInfoList.get(
									mCurrentPlayTypeInfoIndex).getPlayType(),
							chooseAmount, danLable, tuoLable, betNum);
					float maxAwards = aboutAwards[0];
					float minAwards = aboutAwards[1];
					float maxPrize = aboutAwards[2];
					float minPrize = aboutAwards[3];

					String maxAwardsStr = float2StringWithPoint(maxAwards);
					String minAwardsStr = float2StringWithPoint(minAwards);
					String maxPrizeStr = float2StringWithPoint(maxPrize);
					String minPrizeStr = float2StringWithPoint(minPrize);
					if (maxAwards == minAwards) {
						mAboutAwardsTxt.setText(getString(
								R.string.lottery_choice_about_awards_one,
								maxAwardsStr, maxPrizeStr));
					} else {
						mAboutAwardsTxt.setText(getString(
								R.string.lottery_choice_about_awards_two,
								maxAwardsStr, minAwardsStr, maxPrizeStr,
								minPrizeStr));
					}
				} else {
					mAboutAwardsLayout.setVisibility(View.GONE);
					mAboutAwardsTxt.setText("");
				}
			}
		}

		/** float 转 string，如果float 是整数，则设置 取整 ，1.00f --> 1，1.20f --> 1.2 */
		private String float2StringWithPoint(float f) {
			// f % 1 is 0 for whole values, which print without a decimal point: 12.0f gives "12"
			// and 12.5f gives "12.5".
			float f1 = f % 1;
			if (f1 == 0) {
				return String.valueOf((int) f);
			} else {
				return String.valueOf(f);
			}
		}

		private void clearSelectedCode() {
			// Empties the sets in place rather than replacing them, so the click listeners and
			// mDanSet keep pointing at live sets. The totals are zeroed here, but no recount is
			// queued.
			resetData();
			for (BallGridView gridView : mGridViewList) {
				BetGridViewAdapter adapter = (BetGridViewAdapter) gridView
						.getAdapter();
				adapter.getPartCodeInfo().getBetCodeSet().clear();
				adapter.notifyDataSetChanged();
			}
		}

		/**
		 * 机选，随机号码
		 *
		 * @param gridView
		 */
		private void randomCode(BallGridView gridView) {
			// Replaces a part's selection with getDrawCountMin distinct random positions from 0 up
			// to the grid's item count minus one. Positions are shifted up by one when the part's
			// lowest code is above 0, so with codes 1 to 35 position 0 becomes "01". The loop ends
			// only if the minimum does not exceed the item count.
			HashSet<Integer> randomSet = new HashSet<Integer>();
			BetGridViewAdapter adapter = (BetGridViewAdapter) gridView
					.getAdapter();
			CodePartConfigInfo codePart = adapter.getPartCodeInfo().getCodePart();
			DecimalFormat df = new DecimalFormat(codePart.getPattern());
			int minCount = codePart.getDrawCountMin();
			int maxCount = gridView.getCount();
			TreeSet<String> randomCodeSet = adapter.getPartCodeInfo()
					.getBetCodeSet();
			randomCodeSet.clear();
			Random random = new Random();
			while (randomSet.size() < minCount) {
				int ran = random.nextInt(maxCount);
				randomSet.add(ran);
			}
			for (Integer i : randomSet) {
				int addr = i;
				if (codePart.getCodeMin() > 0) {
					addr = i + 1;
				}
				randomCodeSet.add(df.format(addr));
			}
			adapter.notifyDataSetChanged();
			randomSet.clear();
		}

		/** 随机所有球 */
		private void randomAllGridview() {
			int size = mGridViewList.size();
			for (int i = 0; i < size; i++) {
				BallGridView gridView = mGridViewList.get(i);
				this.randomCode(gridView);
			}
		}

		private boolean hasRepeatCode() {
			// Compares the total size of all part sets with the size of their union: parts {01,02}
			// and {02,05} give 4 against 3, so a repeat is reported.
			try {
				TreeSet<String> set = new TreeSet<String>();
				int orginLength = 0;
				for (BallGridView gridView : mGridViewList) {
					BetGridViewAdapter adapter = (BetGridViewAdapter) gridView
							.getAdapter();
					TreeSet<String> codeSet = adapter.getPartCodeInfo()
							.getBetCodeSet();
					orginLength += codeSet.size();
					set.addAll(codeSet);
				}
				if (set.size() != orginLength) {
					LogUtil.d(TAG, "hasRepeatCode(): true");
					return true;
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			}
			return false;
		}

		private void registerShakeListener() {
			if (mShakeListener != null) {
				mShakeListener.start();
			}
		}
	}

	/**
	 * Click handler for one grid; it holds the part's config and the same TreeSet that the grid's
	 * adapter reads.
	 */
	private class GridViewOnItemClickListener implements
			BallGridView.OnClickDataChangeListener {
		/**可选号码对应的分区信息*/
		private CodePartConfigInfo mCodePart;
		/**锁定选中的号码*/
		private TreeSet<String> mBetCodeTreeSet;

		/**构造方法*/
		public GridViewOnItemClickListener(CodePartConfigInfo codePartInfo,
				TreeSet<String> betCodeTreeSet) {
			mCodePart = codePartInfo;
			mBetCodeTreeSet = betCodeTreeSet;
		}

		@Override
		public void onDataChange(BallGridView parent, int position) {
			// A click on a selected code removes it. A new code is added only while the part holds
			// fewer than getDrawCountMax codes and the current money is still below the cap;
			// otherwise a toast explains the refusal.
			try {
				LogUtil.d(TAG,
						"GridViewOnItemClickListener#onItemClick()..."
								+ position);
				BetGridViewAdapter adapter = (BetGridViewAdapter) parent
						.getAdapter();
				String selectedValue = (String) adapter.getItem(position);
				// 如果 选中的号码已经包含，则取消选中
				if (mBetCodeTreeSet.contains(selectedValue)) {
					mBetCodeTreeSet.remove(selectedValue);
				} else {
					// 如果号码数达到了上限，则提示
					if (mBetCodeTreeSet.size() >= mCodePart.getDrawCountMax()) {
						showToast(getString(R.string.lottery_choice_error_max_ball, mCodePart.getName(),
										mCodePart.getDrawCountMax()));
						return;
					}
					// 如果 投注金额 已经大于或等于一次性能购买的 最大金额，则做限制
					if (mCurrentBetMoney >= mMaxBetCodeMoney) {
						showToast(getString(R.string.lottery_choice_error_max_bet_code_money,mMaxBetCodeMoney));
						return;
					}
					mBetCodeTreeSet.add(selectedValue);
					// On some play types one code may not sit in two parts, so it is removed from
					// the other parts.
					removeOthersPartCode(selectedValue);
				}
				adapter.notifyDataSetChanged();
				// 如果是胆区
				if (mCodePart.getPartType() == 1) {
					// The dan part's set is remembered for the drag part's select-all. mDanSet
					// points at the set itself, so later clicks in the dan part show up without
					// reassigning it.
					mDanSet = mBetCodeTreeSet;
				}
				mHander.sendEmptyMessage(WHAT_CACULATE);
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			}
		}

		/**
		 * 在可选号码中，点击特定分区中的选号后，如果其它分区中存在相应的选号，则从其它分区中移除该选号
		 */
		private void removeOthersPartCode(String selectedValue) {
			//去掉其它分区已选中的号码
			BetGridViewAdapter adapter;
			// On 103 the parts pair up, 0 with 1 and 2 with 3, so picking "05" in part 2 removes
			// "05" from grid 3. For the other listed codes and every dan-tuo type, the code is
			// removed from each grid whose list position differs from this part's index.
			int playType = mChoicePlayType.mPlayTypeInfoList
					.get(mCurrentPlayTypeInfoIndex).getPlayType();
			int index = 0;
			if (playType == 103) {
				LogUtil.d(TAG,
						"移除其它分区的号码: ：大乐透（胆拖）");
				BallGridView removeGV = null;
				int currentPartIndex = mCodePart.getPartIndex();

				//归属分区
				if (currentPartIndex == 0) {
					removeGV = mGridViewList.get(1);
				} else if (currentPartIndex == 1) {
					removeGV = mGridViewList.get(0);
				} else if (currentPartIndex == 2) {
					removeGV = mGridViewList.get(3);
				} else if (currentPartIndex == 3) {
					removeGV = mGridViewList.get(2);
				}
				if (removeGV != null) {
					//胆拖相对应的号码已选中的话，去掉对应分区的
					adapter = (BetGridViewAdapter) removeGV.getAdapter();
					TreeSet<String> betCodeSet = adapter.getPartCodeInfo()
							.getBetCodeSet();
					if (betCodeSet.contains(selectedValue)) {
						betCodeSet.remove(selectedValue);
						adapter.notifyDataSetChanged();
					}
				}
			} else if (playType == 208
					|| playType == 210
					|| playType == 507
					|| playType == 508
					|| playType == 501
					|| playType == 502
					|| isDanTuoPlayType()){
				LogUtil.d(TAG, "移除其它分区的号码：" + "playType: " + playType);
				for (BallGridView gv : mGridViewList) {
					if (mCodePart.getPartIndex() != index) {
						adapter = (BetGridViewAdapter) gv.getAdapter();
						TreeSet<String> betCodeSet = adapter.getPartCodeInfo().getBetCodeSet();
						if (betCodeSet.contains(selectedValue)) {
							betCodeSet.remove(selectedValue);
							adapter.notifyDataSetChanged();
						}
					}
					index++;
				}
			}
		}
	}

	/**
	 * Select-all for one part. A drag part (type 2) needs a non-empty dan set, which is passed to
	 * checkAll; any other part is checked in full. In both cases the grid redraws and the totals
	 * are recounted.
	 */
	class MyCheckeAllClickListener implements View.OnClickListener {
		BallGridView gridView;
		CodePartConfigInfo codePart;

		public MyCheckeAllClickListener(BallGridView gv, CodePartConfigInfo cp) {
			gridView = gv;
			codePart = cp;
		}

		@Override
		public void onClick(View v) {
			if (gridView != null) {
				BetGridViewAdapter adapter = (BetGridViewAdapter) gridView
						.getAdapter();
				if (adapter != null) {
					// 全选

					if (codePart.getPartType() == 2) {
						// 拖号码 ，前面 验证胆
						if (mDanSet != null) {
							if (mDanSet.size() > 0) {
								adapter.checkAll(mDanSet);
							} else {
								showToast("请先选择胆码");
							}
						} else {
							showToast("请先选择胆码");
						}
					} else {
						adapter.checkAll();
					}
					adapter.notifyDataSetChanged();
					mHander.sendEmptyMessage(WHAT_CACULATE);
				}
			}
		}
	}

}
