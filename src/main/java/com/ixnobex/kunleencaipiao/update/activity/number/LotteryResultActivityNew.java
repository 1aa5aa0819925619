/*
 * Shows a confirm-bet screen for number lotteries: a list of chosen bets held in mData, which the
 * user edits, extends by hand, adds to with a random pick or by shaking the phone, and scales with
 * multiplier (bei) and issue-count (qi) counters. On creation, on refresh and after each return
 * from the choice screen it requests the current issue; onResult stores the answer in mAwardMsg,
 * which caps the counters and unlocks ordering. List and counter changes lead, through MyHandler's
 * calculate message, into calculateOrder, which redraws the totals. Submitting either sends a
 * BuyRequest for a direct order and reports the outcome in a popup, or builds a
 * UniteLotteryMessage and opens the group-buy sponsor screen.
 */
package com.ixnobex.kunleencaipiao.update.activity.number;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.logic.listener.ShakeListener;
import com.ixnobex.kunleencaipiao.model.game.BetInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.BuyRequest;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;
import com.ixnobex.kunleencaipiao.model.vo.PlayTypeBridge;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.ui.view.CountEditText;
import com.ixnobex.kunleencaipiao.update.activity.AllBetRecordActivity;
import com.ixnobex.kunleencaipiao.update.activity.LoginActivity;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.HmSponsorActivityNew;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.utils.ScreenCodeStringUtils;
import com.ixnobex.kunleencaipiao.update.utils.StatusBarUtils;
import com.ixnobex.kunleencaipiao.update.utils.TUtil;
import com.ixnobex.kunleencaipiao.update.view.BackAlertPop;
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

/**
 * <Pre>
 * 确认投注页面
 * </Pre>
 *
 */
public class LotteryResultActivityNew extends BasicActivity implements View.OnClickListener,
		CountDownTimerTextView.CountDownTimerListener, DialogInterface.OnClickListener, PopupWindow.OnDismissListener {

	private static final String TAG = "LotteryResultActivity";
	public static final String EXTRA_GAME_SHORT_NAME = "gameShortName";
	public static final String EXTRA_PLAY_TYPE_INFO = "playTypeInfo";
	public static final String EXTRA_PLAY_TYPE_INFO_INDEX = "playTypeInfoIndex";
	public static final String EXTRA_TITLE_VALUE = "titleValue";
	/**
	 * Intent key for the index of the edited row; -1 or absence means the returned bets are new
	 * and are prepended instead of replacing a row.
	 */
	public static final String EXTRA_EDIT_POSITION = "editPosition"; // 点击item编辑
																		// 选号时，传递过来的item在list中的位置，以便于在list中的特定位置替换之
	public static final String EXTRA_BET_INFO_LIST = "betInfoList";
	/**
	 * Intent key for how many random bets to generate when no bet list came with the intent or
	 * result.
	 */
	public static final String EXTRA_MACHINE_RANDOM_COUNT = "machinRandromCount";
	/**
	 * Shared request code for both editing an existing row and adding new numbers;
	 * onActivityResult tells them apart by the edit-position extra.
	 */
	private static final int REQUEST_CODE_CHOICE_CODE = 1000;

	/**
	 * Handler on the main thread that serialises recalculation, issue refresh and the four bottom
	 * +/- buttons; onDestroy clears all its pending messages.
	 */
	private MyHandler mHandler = new MyHandler();

	/**
	 * Message codes for MyHandler; the first two drive recalculation and delayed issue refresh,
	 * the other four come from the bottom option buttons.
	 */
	private static final int WHAT_CACULATE_ORDER = 1;
	private static final int WHAT_REFRESH_ISSUE = 2;
	private static final int BOTTOM_OPTIONS_REDUCE_QI = 3;
	private static final int BOTTOM_OPTIONS_PLUS_QI = 4;
	private static final int BOTTOM_OPTIONS_REDUCE_BEI = 5;
	private static final int BOTTOM_OPTIONS_PLUS_BEI = 6;
	private String mFromTitleValue;
	private GameType mGameType;
	private PlayTypeInfo mPlayTypeInfo;
	/**
	 * Index of the play type last chosen, passed back to the choice screen when adding numbers.
	 */
	private int mPlayTypeInfoIndex = 0;
	/**
	 * Single bet list shared by the activity and LotteryResultAdapter; the adapter reads and
	 * removes from it directly, so any change must be followed by notifyDataSetChanged for the
	 * totals to update.
	 */
	private ArrayList<BetInfo> mData = new ArrayList<BetInfo>();
	private DecimalFormat mNumberDf = new DecimalFormat("0");
	/**
	 * Last successful issue response; null until the first query succeeds, and both submit paths
	 * and the counter listeners refuse to act while it is null or has no issue name.
	 */
	private AwardMessage mAwardMsg;
	/**
	 * True from sending an issue query until its onResult arrives; while set, new queries and both
	 * submit paths only show a toast.
	 */
	private boolean mIsLoadIssue = false;
	private LotteryResultAdapter mAdapter;
	private MyDataSetObserver mDataSetObserver;
	private ShakeListener mShakeListener;
	/**
	 * Blocks further shake handling while the random-confirm dialog is up; only the dialog's two
	 * buttons clear it.
	 */
	private boolean mIsShaking = false;
	private Vibrator mVibrator;
	private AlertDialog mRandomConfirmDialog;
	private ListView mListView;
	private LinearLayout mClearBtn;
	private Button mBottomLeftBtn;
	private TextView mTotalMoneyTxt;
	private LinearLayout mIssueLayout;
	private TextView mIssueTxt;
	private CountDownTimerTextView mEndTimeTxt;
	private CheckBox mZhuijiaChk;
	private CheckBox mStopZhuihaoChk;
	private CountEditText mInputBeiEdt;
	private CountEditText mInputQiEdt;
	private TextView money,tvAllMoney;
	private Passport passport;

	private OrderSucessPop orderSucessPop;

	/**
	 * 判断点击下注时的页面来源
	 */
	private static int CUR_START_TYPE = 0;
	/**
	 * Extra key and value passed to the login screen so it can tell it was opened from here.
	 */
	public static String IS_LOTTERYRESULT_INTENT = "lotteryresultintent";
	/**
	 * Holds the anteCode string of the last direct order sent.
	 */
	private String orderId;
	/**
	 * Total of the last direct order in yuan (item money already includes the multiplier, times
	 * the issue count); multiplied by 100 wherever cents are needed.
	 */
	private int BetMoney;
	/**
	 * Step for the first three issue-count radio buttons; reset to a quarter of the allowed follow
	 * count on each successful issue query.
	 */
	private int itemQi = 25;
	private RadioGroup rg;
	private RadioButton rb01;
	private RadioButton rb02;
	private RadioButton rb03;
	private RadioButton rb04;
	/**
	 * Shared counter only logged in getView; set back to 1 on pause and on a random pick.
	 */
	private int count = 1;
	/**
	 * True while an exit, real-name or balance prompt is showing, so a shake does not open the
	 * random dialog on top of it.
	 */
	private boolean otherDiaologShow = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The status bar color is set before the layout is inflated.
		StatusBarUtils.setColor(this, getResources().getColor(R.color.title_bg));

		setContentView(R.layout.lottery_result_new);
		super.onCreate(savedInstanceState);
		
	    // Issue data is needed before any order can be placed; the query reads mGameType, so that
	    // must already be set when this runs.
	    requestIssueData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		passport = IxnobexApp.getPassport();
		if (passport != null) {
			int balanceMoney = passport.getBalanceMoney();
			if (balanceMoney >= 0) {
				money.setText(getString(R.string.lottery_balance_money, balanceMoney/100.0+""));
			}
		} else {
			money.setText("未登录");
		}
	}

	@Override
	protected void onResume() {
		mShakeListener.setEnable(true);
		super.onResume();
		passport = IxnobexApp.getPassport();
		if (passport != null) {
			int balanceMoney = passport.getBalanceMoney();
			if (balanceMoney >= 0) {
				money.setText(getString(R.string.lottery_balance_money, balanceMoney/100.0+""));
			}
		} else {
			money.setText("未登录");
		}
	}

	@Override
	protected void onPause() {
		mShakeListener.setEnable(false);
		count = 1;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		mHandler.removeCallbacksAndMessages(null);
		if (mEndTimeTxt != null) {
			mEndTimeTxt.stop();
		}

		if (mAdapter != null && mDataSetObserver != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
			mAdapter.clearAllData();
			mDataSetObserver = null;
			mAdapter = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_CHOICE_CODE && resultCode == RESULT_OK && data != null) {
			mPlayTypeInfo = (PlayTypeInfo) data.getSerializableExtra(EXTRA_PLAY_TYPE_INFO);
			mPlayTypeInfoIndex = data.getIntExtra(EXTRA_PLAY_TYPE_INFO_INDEX, 0);
			mFromTitleValue = data.getStringExtra(EXTRA_TITLE_VALUE);
			int position = data.getIntExtra(EXTRA_EDIT_POSITION, -1);
			// Every return reloads issue data; if a query is already running this only shows the
			// refreshing toast.
			requestIssueData();
			@SuppressWarnings("unchecked")
			ArrayList<BetInfo> items = (ArrayList<BetInfo>) data
					.getSerializableExtra(EXTRA_BET_INFO_LIST);

			if (items != null && items.size() > 0) {// 本次回调有传递过来 数据，就添加到 list中
				// Replacing keeps the list order: with mData [A,B,C], position 1 and returned
				// [X,Y], the list becomes [A,X,Y,C].
				if (position >= 0) {
					mData.remove(position);
					mData.addAll(position, items);
				} else {
					mData.addAll(0, items);
				}
				
				// Reapplies the current multiplier and add-on state to all rows; this also
				// notifies the adapter, which triggers the total recalculation.
				setItemBeishu(mInputBeiEdt.getCount());
			} else {
				// This local count shadows the field of the same name; random picks only happen
				// when no bet list was returned at all, not for an empty one.
				int count = data.getIntExtra(EXTRA_MACHINE_RANDOM_COUNT, 0);
				if (items == null && count > 0) {// 本次未传递过来数据，则查看是否需随机一注，如果需要则进行随机
					getRandomCode(count);
				}
			}

			// The clear button is shown only while at least one bet exists.
			resetClearBtn();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			otherDiaologShow = true;
			comfirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Binds the four issue-count shortcuts; each sets the qi counter to one, two or three steps of
	 * itemQi, or to the counter's maximum, then queues a recalculation. Example: with itemQi 25
	 * the buttons give 25, 50, 75 and the max.
	 */
	private void initRG() {
		rb01 = (RadioButton) findViewById(R.id.lottery_result_rb0);
		rb02 = (RadioButton) findViewById(R.id.lottery_result_rb1);
		rb03 = (RadioButton) findViewById(R.id.lottery_result_rb2);
		rb04 = (RadioButton) findViewById(R.id.lottery_result_rb3);

		rg = (RadioGroup) findViewById(R.id.lottery_result_rg);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.lottery_result_rb0:
					mInputQiEdt.setCount(1 * itemQi);
					break;
				case R.id.lottery_result_rb1:
					mInputQiEdt.setCount(2 * itemQi);
					break;
				case R.id.lottery_result_rb2:
					mInputQiEdt.setCount(3 * itemQi);
					break;
				case R.id.lottery_result_rb3:
					mInputQiEdt.setCount(mInputQiEdt.getMax());
					break;

				default:
					break;
				}
				mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
			}
		});
	}

	@Override
	protected void initView() {
		initRG();
		initBottomOptions();
		findViewById(R.id.lottery_result_open_options_btn).setOnClickListener(this);
		money = (TextView) findViewById(R.id.lottery_result_money);
		// 顶部标题栏
		mTitleBackBtn = (ImageButton) findViewById(R.id.title_back);
		initTitle();
		mTitleTxt.setText(R.string.lottery_result_title);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mTitleOkBtn.setVisibility(View.GONE);
		mTitleOkBtn.setOnClickListener(this);
		mTitleOkBtn.setImageResource(R.drawable.btn_title_bar_refresh);
		tvAllMoney = (TextView) findViewById(R.id.tv_all_money);
		
		// 奖期与截止时间
		mIssueLayout = (LinearLayout) findViewById(R.id.lottery_result_layout_issue);
		mIssueTxt = (TextView) findViewById(R.id.lottery_result_issue_txt);
		mEndTimeTxt = (CountDownTimerTextView) findViewById(R.id.lottery_result_end_time_txt);
		mEndTimeTxt.setListener(this);

		// 追加
		mZhuijiaChk = (CheckBox) findViewById(R.id.lottery_result_chx_zhuijia);
		// Toggling the add-on option rewrites every row's play type and money through
		// setItemBeishu using the current multiplier.
		mZhuijiaChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int count = mInputBeiEdt.getCount();
				setItemBeishu(count); // 追加改变后，设置每注 玩法和钱数
			}
		});

		// 中奖后停止追号选择
		mStopZhuihaoChk = (CheckBox) findViewById(R.id.lottery_result_chx_stop_zhuihao);

		// 添加号码
		findViewById(R.id.lottery_result_add_code_btn).setOnClickListener(this);

		// 机选一注
		findViewById(R.id.lottery_result_add_random_btn).setOnClickListener(this);

		// 发起合买
		mBottomLeftBtn = (Button) findViewById(R.id.lottery_result_bottom_start_hm_btn);
		mBottomLeftBtn.setOnClickListener(this);

		// 合计
		mTotalMoneyTxt = (TextView) findViewById(R.id.lottery_result_bottom_txt);

		// 提交定单
		findViewById(R.id.lottery_result_bottom_start_confirm).setOnClickListener(this);

		// 用户输入倍数
		mInputBeiEdt = (CountEditText) findViewById(R.id.lottery_result_input_bei);
		// The flag tells the shared listener which counter it serves: false for the multiplier,
		// true for the issue count.
		mInputBeiEdt.setOnChangeListener(new MyOnCountEditChangeListener(false));

		mInputQiEdt = (CountEditText) findViewById(R.id.lottery_result_input_qi);
		mInputQiEdt.setOnChangeListener(new MyOnCountEditChangeListener(true));

		mListView = (ListView) findViewById(R.id.lottery_result_listview);

		// The footer holds the clear button and the rules link; it is added before setAdapter so
		// the list includes it.
		LinearLayout footer = (LinearLayout) View.inflate(this, R.layout.lottery_result_list_bottom,
				null);
		mClearBtn = (LinearLayout) footer.findViewById(R.id.lottery_result_clear_btn);
		mClearBtn.setOnClickListener(this);
		footer.findViewById(R.id.lottery_result_read_license_txt).setOnClickListener(this);
		mListView.addFooterView(footer);
		mAdapter = new LotteryResultAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LogUtil.d(TAG, "onItemClick()...");
				BetInfo info = (BetInfo) parent.getItemAtPosition(position);
				if (info != null) {
					Intent it = new Intent(LotteryResultActivityNew.this,
							LotteryChoiceActivityNew.class);
					it.putExtra("selectedBetInfo", info);
					it.putExtra("fromChoiceResult", true);
					it.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
					it.putExtra(EXTRA_PLAY_TYPE_INFO, mPlayTypeInfo);
					it.putExtra(EXTRA_TITLE_VALUE, info.getTag()); // 设置mTitleTxt标题
					it.putExtra(EXTRA_PLAY_TYPE_INFO_INDEX,
							LotteryUtil.getBetInfoPlaytypeIndex(info.getPlayType().getType()));
					it.putExtra(EXTRA_EDIT_POSITION, position); // 新启动的activity
																// 选号提交回来时，携带的数据便于在ListData相应的位置替换
					startActivityForResult(it, REQUEST_CODE_CHOICE_CODE);
				}
			}
		});

		// list中item有变化监听器
		mDataSetObserver = new MyDataSetObserver();
		mAdapter.registerDataSetObserver(mDataSetObserver);

		// 初始化摇一摇监听
		mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		mShakeListener = new ShakeListener(this);
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {

			@Override
			public void onShake() {
				LogUtil.d(TAG, "OnShakeListener#onShake()...");
				if (!otherDiaologShow && !mIsShaking) {
					mIsShaking = true;
					mVibrator.vibrate(150);
					showRandomConfirmDialog();
				}
			}
		});
		registerShakeListener();

	}

	/** 初始化底部期数,倍数选项 **/
	private void initBottomOptions() {
		findViewById(R.id.lottery_result_reduce_qi).setOnClickListener(this);
		findViewById(R.id.lottery_result_plus_qi).setOnClickListener(this);
		findViewById(R.id.lottery_result_reduce_bei).setOnClickListener(this);
		findViewById(R.id.lottery_result_plus_bei).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		passport = IxnobexApp.getPassport();
		if (passport != null) {
			int balanceMoney = passport.getBalanceMoney();
			if (balanceMoney >= 0) {
				money.setText(getString(R.string.lottery_balance_money, balanceMoney/100.0+""));
			}
		} else {
			money.setText("未登录");
		}
		
		// Start type 1 is stored in a static field, so it persists across instances; it hides the
		// multiplier, issue-count and confirm controls and switches the title to the group-buy
		// form.
		CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
		mGameType = GameType.valueOfShortName(getIntent().getStringExtra(EXTRA_GAME_SHORT_NAME));
		if (mGameType != null) {
			// Only this game shows the add-on checkbox; the listed fast games hide the group-buy
			// button and show the issue and countdown row.
			if (mGameType == GameType.SPORT_C355C122) { // 有追加
				mZhuijiaChk.setVisibility(View.VISIBLE);
			} else if (mGameType == GameType.GDD11 || mGameType == GameType.FY
					|| mGameType == GameType.SPORT_ZJD11|| mGameType == GameType.GDD11 || mGameType == GameType.HBD11) { 
				mBottomLeftBtn.setVisibility(View.GONE); // 没有合买
				mIssueLayout.setVisibility(View.VISIBLE);
			}
		}
		mTitleTxt.setText(mGameType.getShowName());
		if (CUR_START_TYPE == 1) {
			findViewById(R.id.lottery_result_input_view).setVisibility(View.GONE);
			findViewById(R.id.lottery_result_input_qi_layout).setVisibility(View.GONE);
			findViewById(R.id.lottery_result_bottom_start_confirm).setVisibility(View.GONE);
			mTitleTxt.setText(getString(R.string.lottery_result_hm_title, mGameType.getShowName()));
		}
		// Initial bets are prepended through the adapter so the observer recalculates the totals.
		ArrayList<BetInfo> items = (ArrayList<BetInfo>) getIntent().getSerializableExtra(
				EXTRA_BET_INFO_LIST);// 有时，机选一注与开始下注一起，所以也需要判断
		if (items != null && items.size() > 0) {
			mAdapter.addItems(items);
		}

		mPlayTypeInfo = (PlayTypeInfo) getIntent().getSerializableExtra(EXTRA_PLAY_TYPE_INFO);
		mPlayTypeInfoIndex = getIntent().getIntExtra(EXTRA_PLAY_TYPE_INFO_INDEX, 0);
		mFromTitleValue = getIntent().getStringExtra(EXTRA_TITLE_VALUE);
		resetClearBtn();
		// 机选一注
		int count = getIntent().getIntExtra(EXTRA_MACHINE_RANDOM_COUNT, 0);
		// A random pick is generated only when the intent carried no bet list at all.
		if (items == null && count > 0) {
			// 机选一注
			getRandomCode(count);
		}
		// The success popup is created once and reused; its dismiss callback restores the screen
		// brightness in onDismiss.
		orderSucessPop = new OrderSucessPop(this);

		orderSucessPop.setOnDismissListener(this);
	}

	private void registerShakeListener() {
		if (mShakeListener != null) {
			mShakeListener.start();
		}
	}

	/**
	 * Shows the footer clear button only when mData has at least one bet.
	 */
	private void resetClearBtn() {
		if (mData != null && mData.size() > 0) {
			mClearBtn.setVisibility(View.VISIBLE);
		} else {
			mClearBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 机选一注
		 * 
	 * @param count
	 */
	private void getRandomCode(int count) {
		// Generates count random bets for the current game and play type and puts them at the top
		// of the list, then reapplies the multiplier so their money matches the other rows.
		ArrayList<BetInfo> infos = LotteryUtil.machinRandomCode(mGameType, mPlayTypeInfo, count);

		mData.addAll(0, infos);
		mAdapter.notifyDataSetChanged();
		setItemBeishu(mInputBeiEdt.getCount());
	}

	/**
	 * 摇一摇出现的确认机选一注dialog
	 */
	private void showRandomConfirmDialog() {
		// A new random bet is drawn on every shake, even though the dialog object is created only
		// once and reused.
		final BetInfo betInfo = LotteryUtil.machinRandomCode(mGameType, mPlayTypeInfo, 1).get(0);
		if (mRandomConfirmDialog == null) {
			mRandomConfirmDialog = new AlertDialog.Builder(this).create();
			mRandomConfirmDialog.setCancelable(false);
		}
		// The custom layout is set after show() because the dialog installs its own content when
		// first shown; the width is then set to 85 percent of the display width.
		mRandomConfirmDialog.show();
		Window window = mRandomConfirmDialog.getWindow();
		window.setContentView(R.layout.lottery_result_random_dialog);
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = (int) (d.getWidth() * 0.85);
		window.setAttributes(p);
		TextView codeTxt = (TextView) window.findViewById(R.id.lottery_result_random_dialog_code_txt);
		codeTxt.setText(Html.fromHtml(betInfo.getShowCode()));
		// 确定
		Button confirmBtn = (Button) window.findViewById(R.id.lottery_result_random_dialog_btn_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming inserts the shown bet at the top and reapplies the multiplier, which
				// also notifies the adapter; both buttons clear mIsShaking because the dialog
				// cannot be cancelled any other way.
				mData.add(0, betInfo);
				setItemBeishu(mInputBeiEdt.getCount());
				mRandomConfirmDialog.cancel();
				mIsShaking = false;
			}

		});
		// 取消
		Button cancelBtn = (Button) window.findViewById(R.id.lottery_result_random_dialog_btn_cancle);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mRandomConfirmDialog.cancel();
				mIsShaking = false;
			}

		});

	}

	/**
	 * 设置投注的item倍数，和追加情况下，设置玩法
	 */
	private void setItemBeishu(int count) {

			if ( mData == null || mData.size() == 0) {
				return;
			}
			boolean ischek = mZhuijiaChk.isChecked();
			for (BetInfo betInfo : mData) {
				UiPlayType uiPlayType = betInfo.getPlayType();
				int betMoney = betInfo.getBetMoney();
				int betnum = betInfo.getBetAmount();// 注数

				if (ischek) {// 追加
					if (uiPlayType == UiPlayType.UI_DLT_SIMPLE) {
						uiPlayType = UiPlayType.UI_DLT_FOLLOW_SINGLE;
					} else if (uiPlayType == UiPlayType.UI_DLT_DOUBLE) {
						uiPlayType = UiPlayType.UI_DLT_FOLLOW_DOUBLE;
					} else if (uiPlayType == UiPlayType.UI_DLT_DANTUO) {
						uiPlayType = UiPlayType.UI_DLT_FOLLOW_DANTUO;
					}
					betnum = 3 * betnum *count;
				} else {// 不追加
					if (uiPlayType == UiPlayType.UI_DLT_FOLLOW_SINGLE) {
						uiPlayType = UiPlayType.UI_DLT_SIMPLE;
					} else if (uiPlayType == UiPlayType.UI_DLT_FOLLOW_DOUBLE) {
						uiPlayType = UiPlayType.UI_DLT_DOUBLE;
					} else if (uiPlayType == UiPlayType.UI_DLT_FOLLOW_DANTUO) {
						uiPlayType = UiPlayType.UI_DLT_DANTUO;
					}
					betnum = 2 * betnum*count;

				}
				betInfo.setPlayType(uiPlayType);
				betInfo.setBetMoney(betnum);
				
			}
			// The notify reaches MyDataSetObserver, which queues the total recalculation.
			mAdapter.notifyDataSetChanged();
	}

	/** 请求期信息 **/
	private void requestIssueData() {
		// Only one issue query runs at a time; without network nothing is sent and the flag stays
		// false.
		if (mIsLoadIssue) {
			showToast(R.string.is_refreshing);
		} else {
			if (checkNet(false) && !mIsLoadIssue) {
				LogUtil.d(TAG, "requestIssueData()...");
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("gameType", mGameType);
				// The answer arrives in onResult under AC_QUERY_ISSUE, which clears mIsLoadIssue
				// and stops the refresh animation started below.
				new AwardsManager().send(LotteryResultActivityNew.this, null, AwardsManager.AC_QUERY_ISSUE,
						params);
				mIsLoadIssue = true;
				SystemUtil.startRefreshAnimation(this, mTitleOkBtn);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// These two ids belong to the order-success popup's buttons: one opens the bet records,
		// the other goes back to number choice for the same game; both close this screen.
		case R.id.tv_look_order: // lotteryresult_betting_suc
			startActivity(new Intent(LotteryResultActivityNew.this, AllBetRecordActivity.class));
			orderSucessPop.dismiss();
			this.finish();

			break;
		case R.id.tv_back: // 漂浮下注成功界面跳转或关闭

			Intent intent = new Intent(LotteryResultActivityNew.this, LotteryChoiceActivityNew.class);
			intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
			startActivity(intent);
			LotteryResultActivityNew.this.finish();
			orderSucessPop.dismiss();
			break;
		case R.id.title_back: // 顶部返回键
			otherDiaologShow = true;
			comfirmExit();
			break;
		case R.id.title_ok: // 刷新数据
			requestIssueData();
			break;
		case R.id.lottery_result_open_options_btn: // 底部打开 减号 减期数 位置
			// Toggles the bottom option row between shown and gone; an invisible row is left as it
			// is.
			LinearLayout layout = (LinearLayout) findViewById(R.id.lottery_result_bottom_option_layout);
			int visibility = layout.getVisibility();
			switch (visibility) {
			case View.GONE: {
				layout.setVisibility(View.VISIBLE);
				break;
			}
			case View.INVISIBLE:
				break;
			case View.VISIBLE: {
				layout.setVisibility(View.GONE);
				break;
			}
			default:
				break;
			}
			break;
		case R.id.lottery_result_add_code_btn:
			// 添加号码
			Intent it2 = new Intent(this, LotteryChoiceActivityNew.class);
			it2.putExtra("fromChoiceResult", true);
			it2.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
			it2.putExtra(EXTRA_PLAY_TYPE_INFO, mPlayTypeInfo);
			it2.putExtra(EXTRA_PLAY_TYPE_INFO_INDEX, mPlayTypeInfoIndex);
			it2.putExtra(EXTRA_TITLE_VALUE, mFromTitleValue); // 设置mTitleTxt标题
			startActivityForResult(it2, REQUEST_CODE_CHOICE_CODE);
			break;
		case R.id.lottery_result_add_random_btn: // 机选一注
			LogUtil.d(TAG, "随机：" + mPlayTypeInfo.getPlayTypeName());	
			count = 1;
			getRandomCode(1);
			break;
		case R.id.lottery_result_clear_btn: // 清空列表
			// Clearing asks first; the confirm callback empties mData through the adapter, which
			// triggers a recalculation, and dismissing the popup restores the brightness.
			if (mData.size() > 0) {
				final BackAlertPop pop = new BackAlertPop(this,
						getString(R.string.lottery_result_clear_tips_msg), new BackAlertPop.OnConfirmClickListener() {
							@Override
							public void onClick() {
								mAdapter.clearAllData();
							}
						});
				pop.showAtLocation((View) findViewById(R.id.lottery_result_new_rootview), Gravity.CENTER, 0, 0);
				pop.lightOff(this);
				pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						pop.lightOn(LotteryResultActivityNew.this);
					}
				});
			}
			break;
		case R.id.lottery_result_read_license_txt: // 点击查看投注须知
			Intent itNotice = new Intent(this, ShowHtmlActivity.class);
			itNotice.putExtra("titleName",
					getString(R.string.lottery_result_read_title));
			itNotice.putExtra("localUri", "file:///android_asset/buy_rules.html");
			startActivity(itNotice);
			break;
		// Direct order: checks network, that no issue query is running, that an issue is on sale
		// and not past its end time by the device clock, that the list is not empty and that no
		// row is above 20000, then login and real name, before building the request.
		case R.id.lottery_result_bottom_start_confirm: // 提交定单
			LogUtil.d(TAG, "提交定单....");
			// 监测网络是否可用
			if (!checkNet(false)) {
				LogUtil.d(TAG, "当前无网络...");
				return;
			}
			SystemUtil.hideInputWindow(mTitleBackBtn);
			if (mIsLoadIssue) {
				showToast(R.string.lottery_choice_error_is_load_issue);
				return;
			}
			if (mAwardMsg == null || StringUtil.isNullOrEmpty(mAwardMsg.getNewsIssueName())) {
				showToast(R.string.lottery_choice_error_no_onsaling);
				return;
			}
			if (!new Date().before(mAwardMsg.getNewsIssueEndTime())) {
				showToast(R.string.lottery_choice_error_over_time);
				return;
			}
			if (mData == null || mData.size() == 0) {
				showToast(R.string.lottery_choice_fail_order_is_empty);
				return;
			} else {
				// 判断是不是超活动单注投注限额限制
				boolean mMaxItemBetMoney = false;
				for (BetInfo info : mData) {
					// Row money already includes the multiplier, so the 20000 cap applies to each
					// row's money after multiplying.
					if (info.getBetMoney() > 20000) {
						mMaxItemBetMoney = true;
					}
				}
				if (mMaxItemBetMoney) {
					showToast(R.string.max_item_bet_money);
					return;
				}
			}
			// The direct order uses the passport cached in onResume or initData, while the
			// group-buy path below re-reads it from IxnobexApp.
			Passport passport3 = passport;
			if (passport3 == null) {
				showToast(R.string.not_login); // 未登录，跳转登录页面
				Intent itLogin = new Intent(this, LoginActivity.class);
				itLogin.putExtra(IS_LOTTERYRESULT_INTENT, IS_LOTTERYRESULT_INTENT);
				startActivity(itLogin);
				return;
			}
			String realName2 = passport3.getRealName();
			if (StringUtil.isNullOrEmpty(realName2)) { // 未实名认证
				otherDiaologShow = true;
				showConfirmDialog(getString(R.string.lottery_result_fail_realname),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent it = new Intent(LotteryResultActivityNew.this,
										RealNameAuthActivity.class);
								startActivity(it);
								otherDiaologShow = false;
							}
						}, R.string.lottery_result_fail_realname_go, R.string.cancel);
				return;
			}
			// The multiplier and issue count are read once here and used for the amounts, the bet
			// count and the plan type below.
			int playTimes = mInputBeiEdt.getCount();
			int number = mInputQiEdt.getCount();
			StringBuilder anteCodeBuilder = new StringBuilder(); // anteCode投注号目
			int allBetMoney = 0;
			int allBetAmount = 0;
			for (BetInfo info : mData) {
				UiPlayType uiPlayType = info.getPlayType();
				String code = "";
				// 去掉逗号----------------------------------
				if (uiPlayType == UiPlayType.UI_PL3_DIRECT
						|| uiPlayType == UiPlayType.UI_PL5_DIRECT_DOUBTL
						|| uiPlayType == UiPlayType.UI_3D_ZHIXUAN
						|| uiPlayType == UiPlayType.UI_3D_ZHIXUAN_DOUBLE
						|| uiPlayType == UiPlayType.UI_QXC_SIMPLE
						|| uiPlayType == UiPlayType.UI_QXC_DOUBLE) { // 去掉逗号，将井号转化为逗号
					code = info.getSendCode().replaceAll(",", "").replaceAll("#", ",");
				} else {
					code = info.getSendCode();
				}
				// Further code rewrites for each play type: some fast direct types turn # into
				// commas, the one-position complex type drops commas, banker (dantuo) types turn $
				// into #, and the 11-choose-5 front direct types turn # into |.
				if (uiPlayType == UiPlayType.UI_FY_DIRECT_TWO || uiPlayType == UiPlayType.UI_FY_DIRECT_THREE) {
					code = code.replaceAll("#", ",");
				} else if (uiPlayType == UiPlayType.UI_FY_DIRECT_ONE_COMPLEX) {
					code = code.replaceAll(",", "");
				} else if (uiPlayType == UiPlayType.UI_FY_DIRECT_TWO_COMPLEX
						|| uiPlayType == UiPlayType.UI_FY_DIRECT_THREE_COMPLEX
						|| uiPlayType == UiPlayType.UI_PL3_SIMPLE_DOUBLE
						|| uiPlayType == UiPlayType.UI_PL5_SIMPLE_DOUBLE) {
					code = code.replaceAll(",", "").replaceAll("#", ",");
				} else if (uiPlayType == UiPlayType.UI_FY_ALL_TWO_DANTUO
						|| uiPlayType == UiPlayType.UI_FY_ALL_THREE_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_TWO_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_THREE_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_FOUR_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_FIVE_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_SIX_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_SEVEN_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_FRONT_TWO_GROUP_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_FRONT_THREE_GROUP_DANTUO) { // 胆拖：将$替换为#
					code = code.replaceAll("\\$", "#");
				} else if (uiPlayType == UiPlayType.UI_11X5_FRONT_TWO_DIRECT
						|| uiPlayType == UiPlayType.UI_11X5_FRONT_THREE_DIRECT) {
					code = code.replaceAll("#", "\\|");
				}
				// Group-of-three bets are expanded through LotteryUtil.combine into pairs; for
				// each pair "a,b" two entries are written, "a,a,b*t;" and "a,b,b*t;", where t is
				// the mapped play type.
				if (uiPlayType == UiPlayType.UI_PL3_GROUP3 || uiPlayType == UiPlayType.UI_3D_GROUP3_DOUBLE) { // 组三单式
					String[] splits = code.split(",");
					List<String> past = LotteryUtil.combine(splits, ",", splits.length, 2);
					for (String result : past) {
						String[] s = result.split(",");
						String code1 = s[0];
						String code2 = s[1];
						anteCodeBuilder.append(code1).append(",").append(result).append("*")
								.append(PlayTypeBridge.getPlayType(uiPlayType).getType()).append(";");
						anteCodeBuilder.append(result).append(",").append(code2).append("*")
								.append(PlayTypeBridge.getPlayType(uiPlayType).getType()).append(";");
					}
				} else if (uiPlayType == UiPlayType.UI_PL3_GROUP6 // 排列三，3d组六
						|| uiPlayType == UiPlayType.UI_3D_GROUP6) {
					// Group-of-six bets are expanded into the triples returned by combine, each
					// written as "triple*t;".
					String[] splits = code.split(",");
					List<String> past = LotteryUtil.combine(splits, ",", splits.length, 3);
					for (String past1 : past) {
						anteCodeBuilder.append(past1).append("*")
								.append(PlayTypeBridge.getPlayType(uiPlayType).getType()).append(";");
					}
				} else {
					// 正常号码投注
					anteCodeBuilder.append(code).append("*")
							.append(PlayTypeBridge.getPlayType(uiPlayType).getType()).append("*")
							.append("1").append(";");
				}
				allBetMoney += info.getBetMoney();
				allBetAmount += info.getBetAmount();
			}
			// BetMoney is in yuan: rows worth 4 and 6 with 3 issues give 30, checked against the
			// balance in cents as 3000.
			BetMoney = allBetMoney*number;
			// The bet count sent is bets times multiplier times issues. Example: 5 bets,
			// multiplier 2 and 3 issues give 30.
			int totalAmount = allBetAmount*playTimes*number;
			// Removes the trailing separator; the list was checked as non-empty above, so at least
			// one ";" exists.
			anteCodeBuilder.deleteCharAt(anteCodeBuilder.lastIndexOf(";"));
			LogUtil.d(TAG, "anteCode: " + anteCodeBuilder);
			int intValue = IxnobexApp.getPassport().getBalanceMoney();

			// 判断余额是否足够
			if (intValue < BetMoney * 100) {
				otherDiaologShow = true;
				showAlertDialog(R.string.lottery_result_fail_balance_less);
				return;
			}else {

				BuyRequest buyRequest = new BuyRequest();
				buyRequest.setGameType(mGameType);
				buyRequest.setPlayTimes(playTimes);
				buyRequest.setNumber(number);
				buyRequest.setPlayType(PlayType.MIX_BET);
				buyRequest.setAnteCode(anteCodeBuilder.toString());
				orderId = anteCodeBuilder.toString();
				buyRequest.setBetMoney(BetMoney*100);//分
				buyRequest.setBetNum(totalAmount); // 所有注数
				buyRequest.setPassport(passport3);
				// More than one issue is sent as a follow-buy plan, otherwise as a single-issue
				// agency buy; the stop-on-win checkbox becomes the bonus-follow flag.
				if (number > 1) {
					buyRequest.setPlanType(PlanType.FOLLOWBUY);
				} else {
					buyRequest.setPlanType(PlanType.AGENCYBUY);
				}
				if (mStopZhuihaoChk.isChecked()) {
					buyRequest.setBonusFollow(BoolValue.YES);
				} else {
					buyRequest.setBonusFollow(BoolValue.NO);
				}
				buyRequest.setBetCardNo(passport3.getBetCardNo());
				buyRequest.setIssueName(mAwardMsg.getNewsIssueName());
				LogUtil.d(TAG, "发起投注请求，buyRequest" + buyRequest);
				HashMap<String, Object> params2 = new HashMap<String, Object>();
				params2.put("buyRequest", buyRequest);
				// The buy result comes back in onResult under AC_BUY.
				new LotteryManager().send(this, this, LotteryManager.AC_BUY, params2);
			}



			break;
		// Group buy: the same checks as the direct order, but the passport is read fresh, and the
		// total across all issues must be at least 8.
		case R.id.lottery_result_bottom_start_hm_btn: // 合买功能
			LogUtil.d(TAG, "提交定单....");
			// 监测网络是否可用
			if (!checkNet(false)) {
				LogUtil.d(TAG, "当前无网络...");
				return;
			}
			SystemUtil.hideInputWindow(mTitleBackBtn);
			if (mIsLoadIssue) {
				showToast(R.string.lottery_choice_error_is_load_issue);
				return;
			}
			if (mAwardMsg == null || StringUtil.isNullOrEmpty(mAwardMsg.getNewsIssueName())) {
				showToast(R.string.lottery_choice_error_no_onsaling);
				return;
			}
			if (!new Date().before(mAwardMsg.getNewsIssueEndTime())) {
				showToast(R.string.lottery_choice_error_over_time);
				return;
			}
			if (mData == null || mData.size() == 0) {
				showToast(R.string.lottery_choice_fail_order_is_empty);
				return;
			} else {
				boolean mMaxItemBetMoney = false;
				for (BetInfo info : mData) {
					if (info.getBetMoney() > 20000) {
						mMaxItemBetMoney = true;
					}
				}
				if (mMaxItemBetMoney) {
					showToast(R.string.max_item_bet_money);
					return;
				}
			}
			Passport passport2 = IxnobexApp.getPassport();
			if (passport2 == null) {
				showToast(R.string.not_login); // 未登录，跳转登录页面
				Intent itLogin = new Intent(this, LoginActivity.class);
				itLogin.putExtra(IS_LOTTERYRESULT_INTENT, IS_LOTTERYRESULT_INTENT);
				startActivity(itLogin);
				return;
			}
			String realName = passport2.getRealName();
			if (StringUtil.isNullOrEmpty(realName)) { // 未实名认证
				otherDiaologShow = true;
				showConfirmDialog(getString(R.string.lottery_result_fail_realname),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent it = new Intent(LotteryResultActivityNew.this,
										RealNameAuthActivity.class);
								startActivity(it);
								otherDiaologShow = false;
							}
						}, R.string.lottery_result_fail_realname_go, R.string.cancel);
				return;
			}

			if (getTotalMoney() < 8) {
				showToast(R.string.hm_sponsor_toast);
				return;
			}

			UniteLotteryMessage message = new UniteLotteryMessage();
			message.setPlayType(PlayType.MIX_BET);
			message.setGameId(mGameType.getNumber());
			message.setIssueName(mAwardMsg.getNewsIssueName());
			int playNum = mInputBeiEdt.getCount(); // 倍数
			int shareNum = mInputQiEdt.getCount(); // 要认购的期数
			StringBuilder anteCodeBuilderGroup = new StringBuilder(); // anteCode投注号目
			// 合买只能提交到认购期数=1
			if (shareNum > 1) {

				showToast(R.string.hm_sponsor_qi_tip);
				return;
			}

			// 过滤得到总投注金额
			int totalMoney = 0;
			// The digit-game direct codes lose their commas here as on the pay path ("1,2#3" becomes
			// "12,3"). PL3 and 3D group types are expanded as on the pay path.
			for (BetInfo info : mData) {
				UiPlayType uiPlayType = info.getPlayType();
				String code = "";
				code = info.getSendCode();
				if (uiPlayType == UiPlayType.UI_FY_DIRECT_TWO || uiPlayType == UiPlayType.UI_FY_DIRECT_THREE) {
					code = code.replaceAll("#", ",");
				} else if (uiPlayType == UiPlayType.UI_FY_DIRECT_ONE_COMPLEX) {
					code = code.replaceAll(",", "");
				} else if (uiPlayType == UiPlayType.UI_FY_DIRECT_TWO_COMPLEX
						|| uiPlayType == UiPlayType.UI_FY_DIRECT_THREE_COMPLEX
						|| uiPlayType == UiPlayType.UI_PL3_SIMPLE_DOUBLE
						|| uiPlayType == UiPlayType.UI_PL5_SIMPLE_DOUBLE
						|| uiPlayType == UiPlayType.UI_PL3_DIRECT || uiPlayType == UiPlayType.UI_PL5_DIRECT_DOUBTL
						|| uiPlayType == UiPlayType.UI_3D_ZHIXUAN || uiPlayType == UiPlayType.UI_3D_ZHIXUAN_DOUBLE
						|| uiPlayType == UiPlayType.UI_QXC_SIMPLE || uiPlayType == UiPlayType.UI_QXC_DOUBLE) {
					code = code.replaceAll(",", "").replaceAll("#", ",");
				} else if (uiPlayType == UiPlayType.UI_FY_ALL_TWO_DANTUO
						|| uiPlayType == UiPlayType.UI_FY_ALL_THREE_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_TWO_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_THREE_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_FOUR_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_FIVE_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_SIX_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_ALL_SEVEN_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_FRONT_TWO_GROUP_DANTUO
						|| uiPlayType == UiPlayType.UI_11X5_FRONT_THREE_GROUP_DANTUO) { // 胆拖：将$替换为#
					code = code.replaceAll("\\$", "#");
				} else if (uiPlayType == UiPlayType.UI_11X5_FRONT_TWO_DIRECT
						|| uiPlayType == UiPlayType.UI_11X5_FRONT_THREE_DIRECT) {
					code = code.replaceAll("#", "\\|");
				}
				if (uiPlayType == UiPlayType.UI_PL3_GROUP3 || uiPlayType == UiPlayType.UI_3D_GROUP3_DOUBLE) { // 组三单式
					String[] splits = code.split(",");
					List<String> past = LotteryUtil.combine(splits, ",", splits.length, 2);
					for (String result : past) {
						String[] s = result.split(",");
						String code1 = s[0];
						String code2 = s[1];
						anteCodeBuilderGroup.append(code1).append(",").append(result).append("*")
								.append(PlayTypeBridge.getPlayType(uiPlayType).getType()).append(";");
						anteCodeBuilderGroup.append(result).append(",").append(code2).append("*")
								.append(PlayTypeBridge.getPlayType(uiPlayType).getType()).append(";");
					}
				} else if (uiPlayType == UiPlayType.UI_PL3_GROUP6 || uiPlayType == UiPlayType.UI_3D_GROUP6) { // 排列三组六
					String[] splits = code.split(",");
					List<String> past = LotteryUtil.combine(splits, ",", splits.length, 3);
					for (String past1 : past) {
						anteCodeBuilderGroup.append(past1).append("*")
								.append(PlayTypeBridge.getPlayType(uiPlayType).getType()).append(";");
					}
				} else {
					// 正常号码投注
					anteCodeBuilderGroup.append(code).append("*")
							.append(PlayTypeBridge.getPlayType(uiPlayType).getType()).append("*")
							.append("1").append(";");
				}
				// totalMoney is the sum of row money for one issue, without the issue count.
				totalMoney += info.getBetMoney();
			}
			anteCodeBuilderGroup.deleteCharAt(anteCodeBuilderGroup.lastIndexOf(";"));
			LogUtil.d(TAG, "anteCode: " + anteCodeBuilderGroup);

			// The total share count equals the total money, so each share is worth 1. Example:
			// rows of 4 and 6 give 10.0 money and 10 shares.
			message.setBetMoney(totalMoney + 0.0);
			message.setPlayTimes(playNum);

			message.setTitle(mGameType.getShowName());
			message.setTotalShareCount(totalMoney); // 总份数等于总金额
			message.setCodeDetail(anteCodeBuilderGroup.toString());

			// Nothing is sent from here; the sponsor screen receives the message and goes on from
			// there.
			Intent intent2 = new Intent(this, HmSponsorActivityNew.class);
			intent2.putExtra("UniteLotteryMessage", message); // 传对象
			startActivity(intent2);
			break;
		case R.id.lottery_result_reduce_qi: // 底部减期
			// The bottom buttons only post messages; MyHandler checks the limits and changes the
			// counters.
			mHandler.sendEmptyMessage(BOTTOM_OPTIONS_REDUCE_QI);
			break;
		case R.id.lottery_result_plus_qi: // 底部加期
			mHandler.sendEmptyMessage(BOTTOM_OPTIONS_PLUS_QI);
			break;

		case R.id.lottery_result_reduce_bei: // 底部减倍号
			mHandler.sendEmptyMessage(BOTTOM_OPTIONS_REDUCE_BEI);
			break;
		case R.id.lottery_result_plus_bei: // 底部加倍号
			mHandler.sendEmptyMessage(BOTTOM_OPTIONS_PLUS_BEI);
			break;
		default:
			break;
		}
	}

	// 点击返回之后的退出dialog
	private void comfirmExit() {
		if (mData.size() > 0) {
			final BackAlertPop pop = new BackAlertPop(this,
					getString(R.string.lottery_result_exit_tips_msg), new BackAlertPop.OnConfirmClickListener() {
						@Override
						public void onClick() {
							otherDiaologShow = false;
							SystemUtil.hideInputWindow(mTitleBackBtn);
							finish();
						}
					});
			pop.showAtLocation((View) findViewById(R.id.lottery_result_new_rootview), Gravity.CENTER, 0, 0);
			pop.lightOff(this);
			pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					otherDiaologShow = false;
					pop.lightOn(LotteryResultActivityNew.this);
				}
			});
		} else {
			otherDiaologShow = false;
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
		}
	}

	/**
	 * 当前投注总额
	 *
	 * @return
	 */
	private double getTotalMoney() {
		int betMoney = 0;
		for (BetInfo info : mData) {
			betMoney += info.getBetMoney();
		}
		return betMoney * mInputQiEdt.getCount() * 1.0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE: // 充值
			otherDiaologShow = false;
			Intent it = new Intent(this, PaymentActivityNew.class);
			startActivity(it);
			dismissDialog();
			break;
		case DialogInterface.BUTTON_NEGATIVE: // 取消
			otherDiaologShow = false;
			dismissDialog();
			break;
		}
	}

	@Override
	public void onDismiss() {
		orderSucessPop.lightOn(LotteryResultActivityNew.this);

	}

	// 计算定单总额
	private void calculateOrder() {
		int allMoney = 0;
		int allCount = 0;
		for (BetInfo info : mData) {
			allMoney += info.getBetMoney();
			allCount += info.getBetAmount();

		}
		int betCount = mInputBeiEdt.getCount();
		double moneySum = allMoney * mInputQiEdt.getCount() * 1.0;

		String newsIssueName = "";
		if (mAwardMsg != null) {
			newsIssueName = mAwardMsg.getNewsIssueName();
		}
		mTotalMoneyTxt.setText(Html.fromHtml(getString(R.string.lottery_result_total_drawinfo,
				newsIssueName, allCount, betCount, betCount + "")));

		// The text has the form "<double>元", such as "30.0元"; the AC_BUY branch of onResult parses
		// this exact format.
		tvAllMoney.setText(moneySum+"元");
		resetClearBtn();
	}

	@Override
	public boolean onResult(int id, HashMap<String, Object> params, Object resObj) {
		// Any response that the base class does not accept is ignored here.
		if (!super.onResult(id, params, resObj)) {
			return false;
		}
		LogUtil.d(TAG, "onResult()...");

		switch (id) {
		case AwardsManager.AC_QUERY_ISSUE: { // 奖期
			mIsLoadIssue = false;
			SystemUtil.stopAnimation(mTitleOkBtn);
			boolean isStart = false;
			AwardMessage msg = (AwardMessage) resObj;
			LogUtil.d(TAG, "response: " + msg);
			// On a failed query, only the four fast games schedule a retry; other games wait for a
			// manual refresh.
			if (msg == null || !StringUtil.equalsIgnoreCase(msg.getCode(), TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "查询奖期失败...");
				if (mGameType == (GameType.SPORT_ZJD11) || mGameType == GameType.FY
						|| mGameType == GameType.GDD11 || mGameType == GameType.HBD11) {
					isStart = true;
				}
			} else {
				LogUtil.d(TAG, "查询奖期成功...");
				mAwardMsg = msg;
				// The allowed follow count is raised to at least 1 and becomes the issue counter's
				// max; the step is a quarter of it. Example: 100 gives buttons 25, 50, 75 and 100,
				// while 10 gives 2, 4, 6 and 10.
				int canFlowCount = 1;
				if (mAwardMsg.getCanFlowCount() < 1) {
					canFlowCount = 1;
				} else {
					canFlowCount = mAwardMsg.getCanFlowCount();
				}

				mInputQiEdt.setMax(canFlowCount);
				itemQi = canFlowCount/4;
			
				rb01.setText("" + itemQi);
				rb02.setText("" + (itemQi * 2));
				rb03.setText("" + (itemQi * 3));
				rb04.setText("" + canFlowCount);
				int mMaxPlayTimesPlan = 1;
				// The multiplier max comes from the plan limit and is raised to at least 1.
				if (mAwardMsg.getMaxPlayTimesPlan() < 1) {
					mMaxPlayTimesPlan = 1;
				} else {
					mMaxPlayTimesPlan = mAwardMsg.getMaxPlayTimesPlan();
				}
				mInputBeiEdt.setMax(mMaxPlayTimesPlan); // 设置最大倍数

				if (mGameType == GameType.SPORT_ZJD11 || mGameType == GameType.FY
						|| mGameType == GameType.GDD11 || mGameType == GameType.HBD11) { // 设置奖期与截止时间
					String newsIssueName = msg.getNewsIssueName();
					if (StringUtil.isNullOrEmpty(newsIssueName)) {
						mIssueTxt.setText("");
					} else {
						mIssueTxt.setText(getString(R.string.lottery_issue, newsIssueName));
					}
					// The remaining time uses the server's system time, not the device clock. If
					// either time is missing or the issue has ended, a refresh is scheduled
					// instead of the countdown, which ticks every 1000 ms.
					Date endTime = msg.getNewsIssueEndTime();
					Date sysTime = msg.getSystemTime();
					long betweenTime = 0;
					if (sysTime != null) {
						if (endTime != null) {
							betweenTime = endTime.getTime() - sysTime.getTime();
						}
					}
					if (betweenTime <= 0) {
						isStart = true;
					} else {
						isStart = false;
						mEndTimeTxt.stop();
						mEndTimeTxt.startTime(betweenTime, 1000);
					}
				}
				calculateOrder();
			}
			// Any older pending refresh is removed first, so at most one refresh is queued, 20000
			// ms ahead.
			if (isStart) { // 需要定时刷新奖期
				mHandler.removeMessages(WHAT_REFRESH_ISSUE);
				mHandler.sendEmptyMessageDelayed(WHAT_REFRESH_ISSUE, 20000);
			}

			break;
		}
		case LotteryManager.AC_BUY: { // 购买

			TransMessage response = (TransMessage) resObj;
			LogUtil.d(TAG, "response: " + response);
			// The order amount in cents is reported with an empty order number before the response
			// code is checked, so this runs for failed orders too.
			HashMap<String, Object> params1 = new HashMap<String,Object>(); //params1 为提交参数

			params1.put("amount",BetMoney * 100);// 投注金额(分)
				params1.put("orderNo", "");// 注单编号
			new UserManager().send(null, null, UserManager.AC_NEW_BUY_COUNT, params1);
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
				LogUtil.d(TAG, "投注成功...");
				Intent action = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
				action.putExtra("action", 1);
				sendBroadcast(action);


				//出现投注成功dialog


				orderSucessPop.showAtLocation((View) findViewById(R.id.lottery_result_new_rootview), Gravity.CENTER, 0, 0);
				// Turns the money text back into an int by cutting the last three characters.
				// Example: "30.0元" becomes "30". The balance shown is read again from IxnobexApp.
				String s = tvAllMoney.getText().toString();
				String substring = s.substring(0, s.length() - 3);
				int moneySum = Integer.parseInt(substring);
				orderSucessPop.setMoney(moneySum ,IxnobexApp.getPassport().getBalanceMoney());
				orderSucessPop.lightOff(LotteryResultActivityNew.this);
				//更新用户信息
				EventBus.getDefault().post(new EventMessage("refresh_user_info",-1));
			} else {
				LogUtil.d(TAG, "投注失败...");
				// A failure shows the server message, or an empty one when there was no response.
				showPromptDialog(getString(R.string.lottery_result_fail_params,
						(response != null ? response.getMessage() : "")));
			}

			break;
		}

		default:
			break;
		}
		return true;
	}

	/** 倒计时为0的回调 **/
	@Override
	public void onTimeFinished() {
		LogUtil.d(TAG, "onTimeFinished()...");
		// 设置页面为等待开奖
		mEndTimeTxt.setText(R.string.lottery_choice_kaijian_ing);
		mHandler.removeMessages(WHAT_REFRESH_ISSUE);
		mHandler.sendEmptyMessageDelayed(WHAT_REFRESH_ISSUE, 20000);
	}

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CACULATE_ORDER: // 定单发生改变时，要重新刷新当前的总额
				// Removing queued duplicates after taking this message means several changes in a
				// row lead to only one recalculation.
				mHandler.removeMessages(WHAT_CACULATE_ORDER);
				calculateOrder();
				break;
			case WHAT_REFRESH_ISSUE: // 刷新奖期
				requestIssueData();
				break;
			case BOTTOM_OPTIONS_REDUCE_QI: { // 底部减少期
				// The issue count stays between 1 and the counter's max from the issue query; each
				// change recalculates directly.
				int count = mInputQiEdt.getCount();
				if (count > 1) { // 最少1期
					mInputQiEdt.setCount(count - 1);
					mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
				}else {
					TUtil.show(LotteryResultActivityNew.this,"期数不能小于1",1);
				}
				break;
			}
			case BOTTOM_OPTIONS_PLUS_QI: // 底部加期
				int count = mInputQiEdt.getCount();
				if (count < mInputQiEdt.getMax()) {
					mInputQiEdt.setCount(count + 1);
					mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
				}else {
					TUtil.show(LotteryResultActivityNew.this,"期数不能多于"+mInputQiEdt.getMax()+"期",1);
				}
				break;
			case BOTTOM_OPTIONS_REDUCE_BEI: { // 底部减倍
				// The multiplier stays between 1 and 99 through these buttons, whatever max the
				// counter has; each change rewrites row money through setItemBeishu, whose notify
				// leads to the recalculation.
				int count1 = mInputBeiEdt.getCount();
				if (count1 > 1) { // 最少1倍
						count1--;
					mInputBeiEdt.setCount(count1);
					setItemBeishu(count1);

				}else {
					TUtil.show(LotteryResultActivityNew.this,"倍数不能小于1",1);
				}
				break;
			}
			case BOTTOM_OPTIONS_PLUS_BEI:  // 底部加倍
				int count1 = mInputBeiEdt.getCount();
				if (count1 < 99) {
					count1++;
					mInputBeiEdt.setCount(count1);
					setItemBeishu(count1);
				}else {
					TUtil.show(LotteryResultActivityNew.this,"倍数不能多于99倍",1);
				}
				break;

			default:
				super.handleMessage(msg);
				break;
			}
		}
	}



	/**
	 * Listens to both bottom counters; the flag picks whether a change affects the stop-on-win
	 * checkbox (issues) or row money (multiplier).
	 */
	private class MyOnCountEditChangeListener implements CountEditText.OnCountEditChangeListener {
		private boolean isZhuiQi = true;

		public MyOnCountEditChangeListener(boolean isZhuiQi) {
			this.isZhuiQi = isZhuiQi;
		}

		@Override
		public void onChange(CountEditText countEdit) {

			// Changes are applied only once an issue is known; otherwise a toast tells whether the
			// query is still running or nothing is on sale.
			if (mAwardMsg != null && !StringUtil.isNullOrEmpty(mAwardMsg.getNewsIssueName())) {
				int count = countEdit.getCount();
				if (isZhuiQi) {
					// The stop-on-win option is shown only for plans longer than one issue.
					if (count > 1) {
						mStopZhuihaoChk.setVisibility(View.VISIBLE);
					} else {
						mStopZhuihaoChk.setVisibility(View.GONE);
					}
				} else {

					setItemBeishu(count);
				}
				Log.d(TAG, "onChange: " + count);
				mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
			} else if (mIsLoadIssue) {
				showToast(R.string.lottery_choice_error_is_load_issue);
			} else {
				showToast(R.string.lottery_choice_error_no_onsaling);
			}

		}

		@Override
		public void onMax(CountEditText countEdit) {
			// The limit toast shows only after an issue answer exists; while a query is running,
			// the loading toast is shown instead.
			if (mAwardMsg != null) {
				if (mIsLoadIssue) {
					showToast(R.string.lottery_choice_error_is_load_issue);
				} else {
					showToast(getString(R.string.input_max, countEdit.getMax()));
				}
			}
		}
	};

	/** item数据发生改变的回调... **/
	private class MyDataSetObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			LogUtil.d(TAG, "MyDataSetObserver#onChanged()....");
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		}

	}

	/**
	 * Adapter over the activity's mData list rather than a copy; its clear, add and delete actions
	 * change the shared list and notify so the observer updates the totals.
	 */
	private class LotteryResultAdapter extends BaseAdapter {

		private Context mContext;

		public LotteryResultAdapter(Context context) {
			mContext = context;
		}

		/**
		 * Does nothing on an empty list, so no notify or recalculation happens.
		 */
		public void clearAllData() {
			if (mData.size() > 0) {
				mData.clear();
				notifyDataSetChanged();
			}
		}

		/**
		 * 不清空之前的数据，直接将投注码放在最前面
		 */
		public void addItems(ArrayList<BetInfo> items) {

			mData.addAll(0, items);
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemView = null;
			ViewHolder holder = null;
			if (convertView == null) {
				itemView = View.inflate(mContext, R.layout.lottery_result_item, null);
				holder = new ViewHolder();
				holder.delBtn = (RelativeLayout) itemView
						.findViewById(R.id.lottery_result_item_del_btn);
				holder.lottery_result_fake_pic = (ImageView) itemView.findViewById(R.id.lottery_result_fake_pic);
				holder.codeTxt = (TextView) itemView.findViewById(R.id.lottery_result_item_code_txt);
				holder.descTxt = (TextView) itemView.findViewById(R.id.lottery_result_item_desc_txt);
				holder.codeLayout = (LinearLayout) itemView.findViewById(R.id.lottery_result_item_code_layout);

				itemView.setTag(holder);
			} else {
				itemView = convertView;
				holder = (ViewHolder) itemView.getTag();
			}
			BetInfo betInfo = mData.get(position);
			UiPlayType playType = betInfo.getPlayType();
			int playT = playType.getType();

			holder.descTxt.setText(getString(R.string.lottery_result_item_desc,
					betInfo.getPlayType().getName(), betInfo.getBetAmount(), betInfo.getBetMoney()));
			String sendCode = betInfo.getSendCode();
			Log.d(TAG, "getView: " + sendCode);
			Log.d(TAG, "getView: " + count);
			Log.d(TAG, "getView: " + sendCode+"/"+count);
			Object[] balls = ScreenCodeStringUtils.screen(mGameType, sendCode);
			List<String> red = (List<String>) balls[0];
			List<String> blue = (List<String>) balls[1];
			List<String> green = (List<String>) balls[2];
			List<String> yellow = (List<String>) balls[3];
			List<String> bank = (List<String>) balls[4];
			List<String> qian = (List<String>) balls[5];
			List<String> hou = (List<String>) balls[6];
			// Old ball rows are removed because reused views still hold the previous bet's balls.
			holder.codeLayout.removeAllViews();
			// Ball colors depend on the game and the play type's numeric type; for this game, type
			// 1103 shows three groups in green, red and blue, and other types show two groups in
			// red and blue.
			if (mGameType == GameType.SSQ) {
				if (playT == 1103) {
					holder.codeLayout.addView(setBall(R.drawable.shape_green_ball, red));
					holder.codeLayout.addView(setBall(R.drawable.shape_red_ball, blue));
					holder.codeLayout.addView(setBall(R.drawable.shape_blue_ball, green));

				} else {
					holder.codeLayout.addView(setBall(R.drawable.shape_red_ball, red));
					holder.codeLayout.addView(setBall(R.drawable.shape_blue_ball, blue));
				}
			} else if (mGameType == GameType.SPORT_C355C122) {
				if (playT == 103) {
					holder.codeLayout.addView(setBall(R.drawable.shape_green_ball, red));
					holder.codeLayout.addView(setBall(R.drawable.shape_red_ball, blue));
					holder.codeLayout.addView(setBall(R.drawable.shape_yellow_ball, green));
					holder.codeLayout.addView(setBall(R.drawable.shape_blue_ball, yellow));
				} else {
					holder.codeLayout.addView(setBall(R.drawable.shape_red_ball, red));
					holder.codeLayout.addView(setBall(R.drawable.shape_blue_ball, blue));

				}
			} else if (mGameType == GameType.SPORT_PICK5 || mGameType == GameType.SPORT_PICK3
					|| mGameType == GameType.C730 || mGameType == GameType.GDD11 || mGameType == GameType.HBD11
					|| mGameType == GameType.D3) {
				int playType2 = betInfo.getPlayType().getType();
				// For these games, types 212 to 219 show the first group green; the isZhu flag
				// passed to setBall2 decides whether a marker follows the last ball of a group.
				if (playT >= 212 && playT <= 219) {
					holder.codeLayout.addView(setBall2(R.drawable.shape_green_ball, playType2, red,
							true));
				} else {
					holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, red, true));
				}
				if (playType2 == 208) {
					holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, blue, false));
				} else {
					holder.codeLayout
							.addView(setBall2(R.drawable.shape_red_ball, playType2, blue, true));
				}
				if ((mGameType == GameType.SPORT_PICK3 || mGameType == GameType.D3)
						|| playType2 == 210) {
					holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, green,
							false));
				} else {
					holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, green,
							true));
				}

				if (yellow != null && yellow.size() > 0) {
					holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, yellow,
							true));
				}
				if (bank != null && bank.size() > 0) {
					if (mGameType == GameType.SPORT_PICK5) {
						holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2,
								bank, false));
					} else {
						holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2,
								bank, true));
					}
				}

			} else if (mGameType == GameType.SPORT_NUM7) {
				int playType2 = betInfo.getPlayType().getType();
				holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, red, true));
				holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, blue, true));
				holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, green, true));
				holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, yellow, true));
				holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, bank, true));
				holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, qian, true));
				holder.codeLayout.addView(setBall2(R.drawable.shape_red_ball, playType2, hou, false));
			}

			// Both delete targets remove the row at the position bound here; the listeners are set
			// again on every bind, so a reused view always removes its current row.
			holder.lottery_result_fake_pic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();

				}
			});
			holder.delBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
				}
			});

			return itemView;
		}

		/**
		 * 用户设置球
		 *
		 * @param resId
		 *            设置 球背景色
		 * @param code
		 *            为List集合
		 * @return
		 */
		private ViewGroup setBall2(int resId, int playType, List<String> code, boolean isZhu) {
			LinearLayout line = new LinearLayout(LotteryResultActivityNew.this);
			line.setOrientation(LinearLayout.HORIZONTAL);
			line.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
			params.setMargins(0, 0, 10, 0);
			// A null or empty group returns an empty row, which adds nothing visible.
			if (code != null && code.size() > 0) {
				for (int i = 0; i < code.size(); i++) {
					TextView codeTxt = new TextView(LotteryResultActivityNew.this);

					codeTxt.setWidth(25);
					codeTxt.setHeight(25);
					codeTxt.setTextColor(getResources().getColor(R.color.white));
					codeTxt.setTextSize(14);
					codeTxt.setGravity(Gravity.CENTER);
					codeTxt.setBackgroundResource(resId);
					codeTxt.setText(code.get(i));
					codeTxt.setLayoutParams(params);
					line.addView(codeTxt);
					if (playType == 300 || playType == 999 || playType == 400 || playType == 990) { // 号码之间加分隔线
						if (i < code.size() - 1) {
							ImageView imageView = new ImageView(LotteryResultActivityNew.this);
							imageView.setImageResource(R.drawable.shape_lottery_result_red_line);
							imageView.setLayoutParams(params);
							line.addView(imageView);
						}
					}
					if (playType == 303 || playType == 995 || playType == 401 || playType == 991 || playType ==208||playType ==210) { // 胆码后面加|
						if (isZhu) {
							if (i == code.size() - 1) {
								ImageView imageView = new ImageView(LotteryResultActivityNew.this);
								imageView.setImageResource(R.drawable.shape_lottery_result_red_line);
								imageView.setLayoutParams(params);
								line.addView(imageView);
							}
						}
					}
				}

			}
			return line;
		}

		/**
		 * Same ball row as setBall2 with no separator lines, used for the two-color games.
		 */
		private ViewGroup setBall(int resId, List<String> code) {
			LinearLayout line = new LinearLayout(LotteryResultActivityNew.this);
			line.setOrientation(LinearLayout.HORIZONTAL);
			line.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
			params.setMargins(0, 0, 10, 0);
			if (code != null && code.size() > 0) {
				for (int i = 0; i < code.size(); i++) {
					TextView codeTxt = new TextView(LotteryResultActivityNew.this);
					codeTxt.setWidth(25);
					codeTxt.setHeight(25);
					codeTxt.setTextColor(getResources().getColor(R.color.white));
					codeTxt.setTextSize(14);
					codeTxt.setGravity(Gravity.CENTER);
					codeTxt.setBackgroundResource(resId);
					codeTxt.setText(code.get(i));
					codeTxt.setLayoutParams(params);
					line.addView(codeTxt);
				}
			}
			return line;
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
			// Row ids are just list positions.
			if (mData != null) {
				return position;
			}
			return 0;
		}

	}

	/**
	 * Holds the views of one row so getView does not look them up again.
	 */
	private class ViewHolder {
		private TextView codeTxt;
		private RelativeLayout delBtn;
		private ImageView lottery_result_fake_pic;
		private TextView descTxt;
		private LinearLayout codeLayout;

	}

}
