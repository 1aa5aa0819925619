/*
 * Shows and edits a lottery bet slip, a list of BetInfo entries in mData with editors for the
 * multiple and the number of periods, and submits it either as a direct purchase or as a group-buy
 * proposal. Entries come from the launching intent, from the number picker through
 * onActivityResult, and from random picks made by button, by intent count or by shaking the phone;
 * rows can be deleted one at a time or cleared together. Each notifyDataSetChanged reaches
 * MyDataSetObserver, which posts WHAT_CACULATE_ORDER so that MyHandler recomputes the totals at
 * the bottom. The current issue is fetched through AwardsManager, and onResult stores it in
 * mAwardMsg, sets the editor limits and, for four game types, runs a countdown and schedules
 * 20-second retries. Both submission paths need a loaded, unexpired issue, a login and a real
 * name.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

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
import android.view.Display;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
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
import com.ixnobex.kunleencaipiao.ui.my.LoginActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.ui.view.CountEditText;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.HmSponsorActivityNew;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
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
 * 投注单
 */
public class LotteryResultActivity extends BasicActivity implements View.OnClickListener, CountDownTimerTextView.CountDownTimerListener{
	private static final String TAG = "LotteryResultActivity";
	//通用自定义请求码
	private static final int REQUEST_CODE_CHOICE_CODE = 1000;
	
	//extra in type
	public static final String EXTRA_BET_INFO_LIST = "betInfoList";
	/**
	 * Number of random entries to generate; it is only used when the bet list extra is absent.
	 */
	public static final String EXTRA_MACHINE_RANDOM_COUNT = "machinRandromCount";
	public static final String EXTRA_PLAY_TYPE_INFO = "playTypeInfo";
	public static final String EXTRA_PLAY_TYPE_INFO_INDEX = "playTypeInfoIndex";
	public static final String EXTRA_TITLE_VALUE = "titleValue";
	/**
	 * Index of the entry that was opened on the picker; when it comes back as -1 or is absent, the
	 * returned entries are treated as new.
	 */
	public static final String EXTRA_EDIT_POSITION = "editPosition";
	public static final String EXTRA_GAME_SHORT_NAME = "gameShortName";
	
	/**
	 * Handler message codes: one recomputes the bottom totals, the other queries the current issue
	 * again.
	 */
	private static final int WHAT_CACULATE_ORDER = 1;
	private static final int WHAT_REFRESH_ISSUE = 2;
	
	/**
	 * Created during activity construction on the main thread, so every message, including the
	 * delayed issue refresh, is handled on the UI thread.
	 */
	private MyHandler mHandler = new MyHandler();
	
	private GameType mGameType;
	private PlayTypeInfo mPlayTypeInfo;
	private int mPlayTypeInfoIndex = 0;//用于返回去投注重新选择的参数
	private String mFromTitleValue;//用于返回去投注重新选择的参数
	/**
	 * True while an issue query is in flight: set in requestIssueData, cleared in onResult, and
	 * used to refuse duplicate queries and submissions.
	 */
	private boolean mIsLoadIssue = false;
	
	//views
	private LinearLayout mIssueLayout;
	private TextView mIssueTxt;
	private CountDownTimerTextView mEndTimeTxt;
	private CheckBox mZhuijiaChk;
	private CheckBox mStopZhuihaoChk;
	private Button mBottomLeftBtn;
	private TextView mTotalMoneyTxt;
	private CountEditText mInputBeiEdt;
	private CountEditText mInputQiEdt;
	private ListView mListView;
	
	private LinearLayout mClearBtn;
	
	private LotteryResultAdapter mAdapter;
	private MyDataSetObserver mDataSetObserver;
	/**
	 * Latest successful issue response; it stays null until a query succeeds, and the submit paths
	 * and count editors refuse to act without it.
	 */
	private AwardMessage mAwardMsg;
	/**
	 * The adapter keeps no list of its own and reads this one, so direct changes here only reach
	 * the screen after notifyDataSetChanged.
	 */
	private ArrayList<BetInfo> mData = new ArrayList<BetInfo>();
	/**
	 * Pattern with no fraction digits, used for the total money shown at the bottom.
	 */
	private DecimalFormat mNumberDf = new DecimalFormat("0");
	
	//摇一摇机选
	private ShakeListener mShakeListener;
	/**
	 * Set on the first shake and cleared only by the dialog's two buttons, so further shakes while
	 * the dialog is open draw no new picks.
	 */
	private boolean mIsShaking = false;
	private Vibrator mVibrator;
	private AlertDialog mRandomConfirmDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.lottery_result);
		super.onCreate(savedInstanceState);
		
		// Starts the current-issue query as soon as the screen is created; the response arrives in
		// onResult under AC_QUERY_ISSUE.
		requestIssueData();
	}
	
	@Override
	protected void onResume() {
		// Shake detection is only enabled while the screen is in the foreground; the listener
		// itself is started in initView and stopped in onDestroy.
		mShakeListener.setEnable(true);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		mShakeListener.setEnable(false);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		if(mShakeListener!=null){
			mShakeListener.stop();
		}
		// The observer is unregistered before the list is cleared, so the clear posts no
		// recalculation for a screen that is going away.
		if(mAdapter!=null && mDataSetObserver!=null){
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
			mAdapter.clearAllData();
			mDataSetObserver = null;
			mAdapter = null;
		}
		if(mEndTimeTxt!=null){
			mEndTimeTxt.stop();
		}
		// Drops any queued recalculation and any pending 20-second issue refresh, so neither runs
		// after destruction.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==REQUEST_CODE_CHOICE_CODE){//ok,添加了投注项
			if(resultCode==RESULT_OK){
				if(data!=null){
					mPlayTypeInfo = (PlayTypeInfo) data.getSerializableExtra(EXTRA_PLAY_TYPE_INFO);
					mPlayTypeInfoIndex = data.getIntExtra(EXTRA_PLAY_TYPE_INFO_INDEX, 0);
					mFromTitleValue = data.getStringExtra(EXTRA_TITLE_VALUE);
					// -1 means the returned entries are new; 0 or more is the position of the
					// entry that was opened for editing.
					int editIndex = data.getIntExtra(EXTRA_EDIT_POSITION, -1);
					// The issue is queried again on every successful return from the picker.
					requestIssueData();
					@SuppressWarnings("unchecked")
					ArrayList<BetInfo> resultList = (ArrayList<BetInfo>) data.getSerializableExtra(EXTRA_BET_INFO_LIST);
					if(resultList!=null && resultList.size()>0){
						// Replacing: the edited entry is removed and the returned entries take its
						// place; for example, editing index 2 with two returned entries leaves
						// them at indexes 2 and 3.
						if(editIndex>=0){//替换元素
							mData.remove(editIndex);
							mData.addAll(editIndex, resultList);
						}else{//添加所有元素到第0个位置
							mData.addAll(0, resultList);
						}
						// Reprices every entry with the current multiple; its notifyDataSetChanged
						// is what refreshes the list and the totals after the direct edits above.
						setItemBeishu(mInputBeiEdt.getCount());
					}else{
						int machineCount = data.getIntExtra(EXTRA_MACHINE_RANDOM_COUNT, 0);
						// Random picks only happen when no list came back; a present but empty
						// list adds nothing.
						if(resultList==null && machineCount>0){
							getRandomCode(machineCount);
						}
					}
					// Recomputed here because mData was changed directly, and setItemBeishu does
					// not notify when the list is empty.
					resetClearBtn();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the down event is consumed, so the exit confirmation runs once per press and
			// the default back handling is skipped.
			if(event.getAction()==KeyEvent.ACTION_DOWN){
				comfirmExit();
				return true;
			}
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.lottery_result_title);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mTitleOkBtn.setVisibility(View.VISIBLE);
		mTitleOkBtn.setOnClickListener(this);
		mTitleOkBtn.setImageResource(R.drawable.btn_title_bar_refresh);
		
		mIssueLayout = (LinearLayout) findViewById(R.id.lottery_result_layout_issue);
		mIssueTxt = (TextView) findViewById(R.id.lottery_result_issue_txt);
		mEndTimeTxt = (CountDownTimerTextView) findViewById(R.id.lottery_result_end_time_txt);
		mEndTimeTxt.setListener(this);
		mZhuijiaChk = (CheckBox) findViewById(R.id.lottery_result_chx_zhuijia);
		mZhuijiaChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Toggling the add-on option reprices every entry, switching the unit price
				// between 2 and 3.
				setItemBeishu(mInputBeiEdt.getCount());
			}
		});
		mStopZhuihaoChk = (CheckBox) findViewById(R.id.lottery_result_chx_stop_zhuihao);
		
		findViewById(R.id.lottery_result_add_code_btn).setOnClickListener(this);
		findViewById(R.id.lottery_result_add_random_btn).setOnClickListener(this);
		
		mBottomLeftBtn = (Button) findViewById(R.id.lottery_result_bottom_start_hm_btn);
		mBottomLeftBtn.setOnClickListener(this);
		
		mTotalMoneyTxt = (TextView) findViewById(R.id.lottery_result_bottom_txt);
		findViewById(R.id.lottery_result_bottom_start_confirm).setOnClickListener(this);
		
		mInputBeiEdt = (CountEditText) findViewById(R.id.lottery_result_input_bei);
		// false marks the multiple editor and true the period editor; MyOnCountEditChangeListener
		// branches on this flag.
		mInputBeiEdt.setOnChangeListener(new MyOnCountEditChangeListener(false));
        mInputBeiEdt.setEditBgColor(R.drawable.edit_white_bg);
		
		mInputQiEdt = (CountEditText) findViewById(R.id.lottery_result_input_qi);
		mInputQiEdt.setOnChangeListener(new MyOnCountEditChangeListener(true));
        mInputQiEdt.setEditBgColor(R.drawable.edit_white_bg);
		
		mListView = (ListView) findViewById(R.id.lottery_result_listview);
		LinearLayout bottemLayout = (LinearLayout) View.inflate(this, R.layout.lottery_result_list_bottom, null);
		mClearBtn = (LinearLayout) bottemLayout.findViewById(R.id.lottery_result_clear_btn);
		mClearBtn.setOnClickListener(this);
		bottemLayout.findViewById(R.id.lottery_result_read_license_txt).setOnClickListener(this);
		// The footer holds the clear button and the rules link, and it sits at list position
		// mData.size(), after all entries.
		mListView.addFooterView(bottemLayout);
		
		mAdapter = new LotteryResultAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LogUtil.d(TAG, "onItemClick()...");
				// A click on the footer has position mData.size(), so it yields no item and opens
				// nothing.
				BetInfo item = position<mData.size()?(BetInfo) mAdapter.getItem(position):null;
				if(item!=null){
					Intent intent = new Intent(LotteryResultActivity.this,LotteryChoiceActivityNew.class);
					
					// The picker gets the entry and its position; on RESULT_OK with
					// EXTRA_EDIT_POSITION, onActivityResult swaps the returned entries into that
					// slot.
					intent.putExtra("selectedBetInfo", item);
					intent.putExtra("fromChoiceResult", true);
					intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
					intent.putExtra(EXTRA_PLAY_TYPE_INFO, mPlayTypeInfo);
					intent.putExtra(EXTRA_TITLE_VALUE, item.getTag());
					// The index comes from this entry's own play type rather than from
					// mPlayTypeInfoIndex.
					intent.putExtra(EXTRA_PLAY_TYPE_INFO_INDEX, LotteryUtil.getBetInfoPlaytypeIndex(item.getPlayType().getType()));
					intent.putExtra(EXTRA_EDIT_POSITION, position);
					startActivityForResult(intent, REQUEST_CODE_CHOICE_CODE);
				}
			}
		});
		mDataSetObserver = new MyDataSetObserver();
		// From here on every notifyDataSetChanged posts WHAT_CACULATE_ORDER, so the totals follow
		// each change made through the adapter.
		mAdapter.registerDataSetObserver(mDataSetObserver);
		
		//shake list
		mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	    mShakeListener = new ShakeListener(this);
	    mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				LogUtil.d(TAG, "OnShakeListener#onShake()...");
				if(!mIsShaking){
					mIsShaking = true;
					// Vibrates for 150 ms, then offers a single random pick for confirmation.
					mVibrator.vibrate(150);
					showRandomConfirmDialog();
				}
			}
		});
	    // Starts the shake sensor listening; onResume and onPause only toggle whether it reacts.
	    registerShakeListener();
	}
	
	@Override
	protected void initData() {
		//extra
		CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
		mGameType = GameType.valueOfShortName(getIntent().getStringExtra(EXTRA_GAME_SHORT_NAME));
		if(mGameType!=null){
			// Only this game shows the add-on checkbox that setItemBeishu reads.
			if(mGameType==GameType.SPORT_C355C122){
				mZhuijiaChk.setVisibility(View.VISIBLE);
			}else if(mGameType==GameType.FY || mGameType==GameType.SPORT_ZJD11 
					|| mGameType==GameType.GDD11 || mGameType==GameType.HBD11){
				mBottomLeftBtn.setVisibility(View.GONE);
				mIssueLayout.setVisibility(View.VISIBLE);
			}
		}
		mTitleTxt.setText(getString(R.string.lottery_result_title,mGameType.getShowName()));
		//合买时
		if(CUR_START_TYPE==1){
			findViewById(R.id.lottery_result_input_view).setVisibility(View.GONE);
			findViewById(R.id.lottery_result_input_qi_layout).setVisibility(View.GONE);
			findViewById(R.id.lottery_result_bottom_start_confirm).setVisibility(View.GONE);
			findViewById(R.id.lottery_result_zhuijia_layout).setVisibility(View.GONE);
			mTitleTxt.setText(getString(R.string.lottery_result_hm_title,mGameType.getShowName()));
		}
		@SuppressWarnings("unchecked")
		ArrayList<BetInfo> resultList = (ArrayList<BetInfo>) getIntent().getSerializableExtra(EXTRA_BET_INFO_LIST);
		if(resultList!=null && resultList.size()>0){
			// Added through the adapter so that the observer posts the first total calculation.
			mAdapter.addItems(resultList);
		}
		mPlayTypeInfo = (PlayTypeInfo) getIntent().getSerializableExtra(EXTRA_PLAY_TYPE_INFO);
		mPlayTypeInfoIndex = getIntent().getIntExtra(EXTRA_PLAY_TYPE_INFO_INDEX, 0);
		mFromTitleValue = getIntent().getStringExtra(EXTRA_TITLE_VALUE);
		resetClearBtn();
		//machine random
		int machineCount = getIntent().getIntExtra(EXTRA_MACHINE_RANDOM_COUNT, 0);
		// Random picks are made only when no list was passed and the requested count is positive.
		if(resultList==null && machineCount>0){
			getRandomCode(machineCount);
		}
		
	}
	
	/**
	 * 注册Shake监听
	 */
	private void registerShakeListener(){
		if(mShakeListener!=null){
			mShakeListener.start();
		}
	}
	
	/**
	 * 重新设置清空选号的显示问题
	 */
	private void resetClearBtn(){
		// The clear button is shown only while there is at least one entry.
		if(mData!=null && mData.size()>0){
			mClearBtn.setVisibility(View.VISIBLE);
		}else{
			mClearBtn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 机选操作
	 */
	private void getRandomCode(int count){
		// Random entries go to the front of the list; repricing then prices them with the current
		// multiple and notifies the adapter.
		ArrayList<BetInfo> machineCoders = LotteryUtil.machinRandomCode(mGameType,mPlayTypeInfo,count);
		mData.addAll(0, machineCoders);
		setItemBeishu(mInputBeiEdt.getCount());
	}
	
	/**
	 * 摇一摇机选后的确认框
	 */
	private void showRandomConfirmDialog(){
		// The pick is drawn before the dialog appears, so the code shown is exactly the entry
		// added on confirm.
		final BetInfo betInfo = LotteryUtil.machinRandomCode(mGameType,mPlayTypeInfo,1).get(0);
		// One dialog instance is reused across shakes; it is not cancelable, so only its buttons
		// close it and reset mIsShaking.
		if(mRandomConfirmDialog==null){
			mRandomConfirmDialog = new AlertDialog.Builder(this).create();
			mRandomConfirmDialog.setCancelable(false);
		}
		mRandomConfirmDialog.show();
		Window window = mRandomConfirmDialog.getWindow();
		// The custom layout and button listeners are set again on every show, so each listener
		// acts on that show's betInfo.
		window.setContentView(R.layout.lottery_result_random_dialog);
		Display mDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The dialog is 85% of the display width; for example, 1080 px gives 918.
		attributes.width = (int) (mDisplay.getWidth() * 0.85);
		window.setAttributes(attributes);
		TextView codeTxt = (TextView) window.findViewById(R.id.lottery_result_random_dialog_code_txt);
		codeTxt.setText(Html.fromHtml(betInfo.getShowCode()));
		Button confirmBtn = (Button) window.findViewById(R.id.lottery_result_random_dialog_btn_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inserted at the front like other new entries; setItemBeishu prices it and
				// notifies the adapter.
				mData.add(0, betInfo);
				setItemBeishu(mInputBeiEdt.getCount());
				mRandomConfirmDialog.cancel();
				mIsShaking = false;
			}
		});
		Button cancleBtn = (Button) window.findViewById(R.id.lottery_result_random_dialog_btn_cancle);
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRandomConfirmDialog.cancel();
				mIsShaking = false;
			}
		});
	}
	
	/**
	 * 设置投注米与是否追号的修改
	 */
	private void setItemBeishu(int beishu){
		// With no entries there is nothing to price, and no adapter notification is sent either.
		if(mData==null || mData.size()==0){
			return;
		}
		// Each entry's money is bet count × unit price × multiple, with a unit price of 3 when
		// add-on is checked and 2 otherwise; for example, 5 bets at multiple 3 give 30, or 45 with
		// add-on. The checkbox also swaps the three DLT play types with their add-on forms in both
		// directions, while other play types pass through unchanged.
		boolean isZhuijia = mZhuijiaChk.isChecked();
		for (BetInfo betInfo : mData) {
			UiPlayType oldPlayType = betInfo.getPlayType();
			int preBetCount = betInfo.getBetAmount();
			int money;
			UiPlayType newPlayType = oldPlayType;
			if(isZhuijia){//追加,只有大乐透可以
				//玩法转换
				if(oldPlayType==UiPlayType.UI_DLT_SIMPLE){
					newPlayType = UiPlayType.UI_DLT_FOLLOW_SINGLE;
				}else if(oldPlayType==UiPlayType.UI_DLT_DOUBLE){
					newPlayType = UiPlayType.UI_DLT_FOLLOW_DOUBLE;
				}else if(oldPlayType==UiPlayType.UI_DLT_DANTUO){
					newPlayType = UiPlayType.UI_DLT_FOLLOW_DANTUO;
				}
				//追加时每注3元
				money = preBetCount*3*beishu;
			}else{//不追加,只有大乐透可以
				//玩法转换
				if(oldPlayType==UiPlayType.UI_DLT_FOLLOW_SINGLE){
					newPlayType = UiPlayType.UI_DLT_SIMPLE;
				}else if(oldPlayType==UiPlayType.UI_DLT_FOLLOW_DOUBLE){
					newPlayType = UiPlayType.UI_DLT_DOUBLE;
				}else if(oldPlayType==UiPlayType.UI_DLT_FOLLOW_DANTUO){
					newPlayType = UiPlayType.UI_DLT_DANTUO;
				}
				//每注2元
				money = preBetCount*2*beishu;
			}
			// The play type is written back even when unchanged, so turning add-on off restores
			// the plain DLT types.
			betInfo.setPlayType(newPlayType);
			betInfo.setBetMoney(money);
		}
		// Fires the observer and, through MyHandler, the recalculation of the totals.
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 获取当期期数的请求
	 */
	private void requestIssueData(){
		// A request made while one is in flight is refused with a toast rather than queued.
		if(mIsLoadIssue){
			showToast(R.string.is_refreshing);
			return;
		}
		// Without network nothing is sent and mIsLoadIssue stays false.
		if(checkNet(false) && !mIsLoadIssue){
			LogUtil.d(TAG, "requestIssueData()...");
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("gameType", mGameType);
			AwardsManager awardsManager = new AwardsManager();
			//查询当前奖期
			awardsManager.send(this, null, AwardsManager.AC_QUERY_ISSUE, params);
			// Set after sending and cleared in onResult; the title refresh icon keeps spinning
			// until then.
			mIsLoadIssue = true;
			SystemUtil.startRefreshAnimation(this, mTitleOkBtn);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			comfirmExit();
			break;
		case R.id.title_ok:
			requestIssueData();
			break;
		case R.id.lottery_result_add_code_btn://继续选号
			Intent intent = new Intent(this,LotteryChoiceActivityNew.class);
			intent.putExtra("fromChoiceResult", true);
			intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
			intent.putExtra(EXTRA_PLAY_TYPE_INFO, mPlayTypeInfo);
			intent.putExtra(EXTRA_PLAY_TYPE_INFO_INDEX, mPlayTypeInfoIndex);
			intent.putExtra(EXTRA_TITLE_VALUE, mFromTitleValue);
			startActivityForResult(intent, REQUEST_CODE_CHOICE_CODE);
			break;
		// Each press adds one random entry at the front.
		case R.id.lottery_result_add_random_btn://机选
			LogUtil.d(TAG, "随机："+mPlayTypeInfo.getPlayTypeName());
			getRandomCode(1);
			break;
		case R.id.lottery_result_clear_btn://清空选号
			// Asks for confirmation only when there is something to clear; clearAllData then
			// notifies, which recalculates the totals and hides the clear button.
			if(mData.size()>0){
				showConfirmDialog(R.string.lottery_result_clear_tips_msg, 
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mAdapter.clearAllData();
					}
				});
			}
			break;
		case R.id.lottery_result_read_license_txt://购买规则
			Intent readIntent = new Intent(this,ShowHtmlActivity.class);
			readIntent.putExtra("titleName",getString(R.string.lottery_result_read_title));
			readIntent.putExtra("localUri","file:///android_asset/buy_rules.html");
			startActivity(readIntent);
			break;
		// Group-buy proposal checks, in order: network, no issue query in flight, an issue name
		// present, issue not yet ended, non-empty slip, no entry over 20000, logged in, real name
		// set, total of at least 8, and a single period.
		case R.id.lottery_result_bottom_start_hm_btn://发起合买
			LogUtil.d(TAG, "提交定单....");
			if(!checkNet(false)){
				LogUtil.d(TAG, "当前无网络...");
				return;
			}
			
			SystemUtil.hideInputWindow(mTitleBackBtn);
			if(mIsLoadIssue){
				showToast(R.string.lottery_choice_error_is_load_issue);
				return;
			}
			if(mAwardMsg==null || StringUtil.isNullOrEmpty(mAwardMsg.getNewsIssueName())){
				showToast(R.string.lottery_choice_error_no_onsaling);
				return;
			}
			Date systemTime = new Date();
			// Compares the device clock with the issue end time; a time equal to the end already
			// counts as expired.
			if(!systemTime.before(mAwardMsg.getNewsIssueEndTime())){
				showToast(R.string.lottery_choice_error_over_time);
				return;
			}
			if(mData==null || mData.size()==0){
				showToast(R.string.lottery_choice_fail_order_is_empty);
				return;
			}
			boolean isOverLimit = false;
			for(BetInfo bInfo:mData){
				// A single entry above 20000 blocks the whole slip.
				if(bInfo.getBetMoney()>20000){
					isOverLimit = true;
					break;
				}
			}
			if(isOverLimit){
				showToast(R.string.max_item_bet_money);
				return;
			}
			//登录状态
			Passport passport = IxnobexApp.getPassport();
			if(passport==null){
				showToast(R.string.not_login);
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			// Without a real name, the user is offered RealNameAuthActivity and the submission
			// stops; it has to be started again afterwards.
			if(StringUtil.isNullOrEmpty(passport.getRealName())){
				showConfirmDialog(getString(R.string.lottery_result_fail_realname), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(LotteryResultActivity.this,RealNameAuthActivity.class);
						startActivity(intent);
					}
				}, R.string.lottery_result_fail_realname_go, R.string.cancel);
				return;
			}
			//判断金钱是否小于8
			double totalMoney = getTotalMoney();
            UniteLotteryMessage unitLotteryMessage = new UniteLotteryMessage();
			if( totalMoney<8.0d){
				showToast(R.string.hm_sponsor_toast);
				return;
			}
			//发起合买的params
			unitLotteryMessage.setPlayType(PlayType.MIX_BET);
			unitLotteryMessage.setGameId(mGameType.getNumber());
			unitLotteryMessage.setIssueName(mAwardMsg.getNewsIssueName());
			int count = mInputBeiEdt.getCount();
			int qiShu = mInputQiEdt.getCount();
			StringBuilder anteCode = new StringBuilder();
			// A group buy covers one period only, so any period count above 1 is refused.
			if(qiShu > 1){
				showToast(R.string.hm_sponsor_qi_tip);
				return;
			}
			int maxPrice = 0;
			for(BetInfo betInfo : mData){
				UiPlayType playType = betInfo.getPlayType();
				String sendCode = betInfo.getSendCode();
				
				// Rewrites each stored send code into the separator form used in the ante code:
				// '#' to ',' for direct singles; commas dropped for one-position complex; commas
				// dropped and then '#' to ',' for the complex types, so "01,02#03" becomes
				// "0102,03"; '$' to '#' for dantuo; and '#' to '|' for 11x5 front direct.
				if(playType==UiPlayType.UI_FY_DIRECT_TWO
						||playType==UiPlayType.UI_FY_DIRECT_THREE){//直选,单式
					sendCode = sendCode.replaceAll("#", ",");
				}else if(playType==UiPlayType.UI_FY_DIRECT_ONE_COMPLEX){
					sendCode = sendCode.replaceAll(",", "");
				}else if(playType==UiPlayType.UI_FY_DIRECT_TWO_COMPLEX//任选二复式
						||playType==UiPlayType.UI_FY_DIRECT_THREE_COMPLEX//任选三复式
						||playType==UiPlayType.UI_PL3_SIMPLE_DOUBLE//排列3斗地主
						||playType==UiPlayType.UI_PL5_SIMPLE_DOUBLE){//排列5斗地主
					sendCode = sendCode.replaceAll(",", "");
					sendCode = sendCode.replaceAll("#", ",");
				}else if(playType==UiPlayType.UI_FY_ALL_TWO_DANTUO
						||playType==UiPlayType.UI_FY_ALL_THREE_DANTUO
						||playType==UiPlayType.UI_11X5_ALL_TWO_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_THREE_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_FOUR_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_FIVE_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_SIX_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_SEVEN_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_FRONT_TWO_GROUP_DANTUO//前二拖胆
						||playType==UiPlayType.UI_11X5_FRONT_THREE_GROUP_DANTUO){//前三拖胆
					// '$' is escaped because replaceAll takes a regular expression.
					sendCode = sendCode.replaceAll("\\$", "#");
				}else if(playType==UiPlayType.UI_11X5_FRONT_TWO_DIRECT//前二直选单式
						||playType==UiPlayType.UI_11X5_FRONT_THREE_DIRECT){//前三直选单式
					// The replacement "\\|" produces a literal '|'.
					sendCode = sendCode.replaceAll("#", "\\|");
				}
				//排列3组三、组六需要拆分
				if(playType==UiPlayType.UI_PL3_GROUP3){//排列3组三，需要转换
					String[] splitCodes = sendCode.split(",");
					List<String> combSplit = LotteryUtil.combine(splitCodes,",",splitCodes.length,2);
					for (String code : combSplit) {
						String[] split = code.split(",");
						String oddSplit = split[0];
						String evenSplit = split[1];
						anteCode.append(oddSplit).append(",").append(code).append("*").append(PlayTypeBridge.getPlayType(playType).getType()).append(";");
						anteCode.append(code).append(",").append(evenSplit).append("*").append(PlayTypeBridge.getPlayType(playType).getType()).append(";");
					}
				}else if(playType==UiPlayType.UI_PL3_GROUP6){//排列3组六
					String[] splitCodes = sendCode.split(",");
					List<String> combSplit = LotteryUtil.combine(splitCodes,",",splitCodes.length,3);
					for (String code : combSplit) {
						anteCode.append(code).append("*").append(PlayTypeBridge.getPlayType(playType).getType()).append(";");
					}
				}else{
					// Default form is code*type*1, with ';' ending each entry.
					anteCode.append(sendCode).append("*").append(PlayTypeBridge.getPlayType(playType).getType()).append("*").append("1").append(";");
				}
				
				// Sum of entry money; the entries already include the multiple through
				// setItemBeishu.
				maxPrice+=betInfo.getBetMoney();
			}
			// The slip is non-empty here, so at least one ';' exists; removing the last one leaves
			// the entries separated by ';'.
			anteCode.deleteCharAt(anteCode.lastIndexOf(";"));
			LogUtil.d(TAG, "anteCode: "+anteCode);
			
			//计算参数
			unitLotteryMessage.setBetMoney(maxPrice+0.0d);
			unitLotteryMessage.setPlayTimes(count);
			unitLotteryMessage.setTitle(mGameType.getShowName());
			unitLotteryMessage.setTotalShareCount(maxPrice);
			unitLotteryMessage.setCodeDetail(anteCode.toString());
			//跳转到合买页面
			Intent hmIntent = new Intent(this,HmSponsorActivityNew.class);
			hmIntent.putExtra("UniteLotteryMessage", unitLotteryMessage);
			startActivity(hmIntent);
			break;
		// Direct purchase repeats the group-buy checks up to the real name, then checks the
		// balance before sending.
		case R.id.lottery_result_bottom_start_confirm://提交订单
			LogUtil.d(TAG, "提交定单....");
			if(!checkNet(false)){
				LogUtil.d(TAG, "当前无网络...");
				return;
			}
			
			SystemUtil.hideInputWindow(mTitleBackBtn);
			if(mIsLoadIssue){
				showToast(R.string.lottery_choice_error_is_load_issue);
				return;
			}
			if(mAwardMsg==null || StringUtil.isNullOrEmpty(mAwardMsg.getNewsIssueName())){
				showToast(R.string.lottery_choice_error_no_onsaling);
				return;
			}
			final Date curSystemTime = new Date();
			if(!curSystemTime.before(mAwardMsg.getNewsIssueEndTime())){
				showToast(R.string.lottery_choice_error_over_time);
				return;
			}
			if(mData==null || mData.size()==0){
				showToast(R.string.lottery_choice_fail_order_is_empty);
				return;
			}
			boolean isOverLimit2 = false;
			for(BetInfo bInfo:mData){
				if(bInfo.getBetMoney()>20000){
					isOverLimit2 = true;
				}
			}
			if(isOverLimit2){
				showToast(R.string.max_item_bet_money);
				return;
			}
			//登录状态
			final Passport passport2 = IxnobexApp.getPassport();
			if(passport2==null){
				showToast(R.string.not_login);
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			if(StringUtil.isNullOrEmpty(passport2.getRealName())){
				showConfirmDialog(getString(R.string.lottery_result_fail_realname), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(LotteryResultActivity.this,RealNameAuthActivity.class);
						startActivity(intent);
					}
				}, R.string.lottery_result_fail_realname_go, R.string.cancel);
				return;
			}
			
			final int beishu2 = mInputBeiEdt.getCount();
			int qishu2 = mInputQiEdt.getCount();
			StringBuilder anteCode2 = new StringBuilder();
			//金额计算过程，先计算的本期的应付款
			int maxPrice2 = 0;
			int totalBetAmount = 0;
			for(BetInfo betInfo : mData){
				UiPlayType playType = betInfo.getPlayType();
				String sendCode = betInfo.getSendCode();
				
				if(playType==UiPlayType.UI_FY_DIRECT_TWO
						||playType==UiPlayType.UI_FY_DIRECT_THREE){//直选,单式
					sendCode = sendCode.replaceAll("#", ",");
				}else if(playType==UiPlayType.UI_FY_DIRECT_ONE_COMPLEX){
					sendCode = sendCode.replaceAll(",", "");
				}else if(playType==UiPlayType.UI_FY_DIRECT_TWO_COMPLEX//任选二复式
						||playType==UiPlayType.UI_FY_DIRECT_THREE_COMPLEX//任选三复式
						||playType==UiPlayType.UI_PL3_SIMPLE_DOUBLE//排列3斗地主
						||playType==UiPlayType.UI_PL5_SIMPLE_DOUBLE){//排列5斗地主
					sendCode = sendCode.replaceAll(",", "");
					sendCode = sendCode.replaceAll("#", ",");
				}else if(playType==UiPlayType.UI_FY_ALL_TWO_DANTUO
						||playType==UiPlayType.UI_FY_ALL_THREE_DANTUO
						||playType==UiPlayType.UI_11X5_ALL_TWO_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_THREE_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_FOUR_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_FIVE_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_SIX_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_ALL_SEVEN_DANTUO//11x5拖胆
						||playType==UiPlayType.UI_11X5_FRONT_TWO_GROUP_DANTUO//前二拖胆
						||playType==UiPlayType.UI_11X5_FRONT_THREE_GROUP_DANTUO){//前三拖胆
					sendCode = sendCode.replaceAll("\\$", "#");
				}else if(playType==UiPlayType.UI_11X5_FRONT_TWO_DIRECT//前二直选单式
						||playType==UiPlayType.UI_11X5_FRONT_THREE_DIRECT){//前三直选单式
					sendCode = sendCode.replaceAll("#", "\\|");
				}
				//排列3组三、组六需要拆分
				if(playType==UiPlayType.UI_PL3_GROUP3){//排列3组三，需要转换
					String[] splitCodes = sendCode.split(",");
					List<String> combSplit = LotteryUtil.combine(splitCodes,",",splitCodes.length,2);
					for (String code : combSplit) {
						String[] split = code.split(",");
						String oddSplit = split[0];
						String evenSplit = split[1];
						anteCode2.append(oddSplit).append(",").append(code).append("*").append(PlayTypeBridge.getPlayType(playType).getType()).append(";");
						anteCode2.append(code).append(",").append(evenSplit).append("*").append(PlayTypeBridge.getPlayType(playType).getType()).append(";");
					}
				}else if(playType==UiPlayType.UI_PL3_GROUP6){//排列3组六
					String[] splitCodes = sendCode.split(",");
					List<String> combSplit = LotteryUtil.combine(splitCodes,",",splitCodes.length,3);
					for (String code : combSplit) {
						anteCode2.append(code).append("*").append(PlayTypeBridge.getPlayType(playType).getType()).append(";");
					}
				}else{
					anteCode2.append(sendCode).append("*").append(PlayTypeBridge.getPlayType(playType).getType()).append("*").append("1").append(";");
				}
				
				maxPrice2 +=betInfo.getBetMoney();
				// Plain bet counts, without the multiple or periods; these are applied when the
				// bet number is set.
				totalBetAmount +=betInfo.getBetAmount();
			}
			anteCode2.deleteCharAt(anteCode2.lastIndexOf(";"));//去除最后一个;号
			LogUtil.d(TAG, "anteCode: "+anteCode2);
			
			//对象创建阶段
			maxPrice2 = qishu2 * maxPrice2;//本期应付款的认为是总金额
			// The balance is compared with the amount scaled by 100, so 60 becomes 6000.
			final int balanceMoney = IxnobexApp.getPassport().getBalanceMoney();//账户余额
			final int betMoney2 = maxPrice2*100;
			// On a shortfall the user is offered the payment page and the submission stops.
			if(balanceMoney < betMoney2){//账户余额不足
				showConfirmDialog(getString(R.string.lottery_result_fail_balance_less), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(LotteryResultActivity.this,PaymentActivityNew.class);
						startActivity(intent);
					}
				}, R.string.my_money_manager_pay, R.string.cancel);
				return;
			}
			BuyRequest buyRequest = new BuyRequest();
			buyRequest.setGameType(mGameType);
			buyRequest.setPlayTimes(beishu2);
			buyRequest.setNumber(qishu2);
			buyRequest.setPlayType(PlayType.MIX_BET);
			buyRequest.setAnteCode(anteCode2.toString());
			buyRequest.setBetMoney(betMoney2);
			// Bets across multiple and periods; for example, 5 bets × 3 × 2 give 30.
			buyRequest.setBetNum(totalBetAmount*beishu2*qishu2);
			buyRequest.setPassport(passport2);
			PlanType planType = null;
			// More than one period is sent as a follow plan, and a single period as an agency buy.
			if(qishu2>1){
				planType = PlanType.FOLLOWBUY;
			}else{
				planType = PlanType.AGENCYBUY;
			}
			buyRequest.setPlanType(planType);
			// The stop-follow checkbox maps to YES or NO; the checkbox is only visible when the
			// period count is above 1.
			if(mStopZhuihaoChk.isChecked()){
				buyRequest.setBonusFollow(BoolValue.YES);
			}else{
				buyRequest.setBonusFollow(BoolValue.NO);
			}
			buyRequest.setBetCardNo(passport2.getBetCardNo());
			buyRequest.setIssueName(mAwardMsg.getNewsIssueName());
			LogUtil.d(TAG, "发起投注请求，buyRequest"+buyRequest);
			//网络交互部分
			HashMap<String, Object> params2 = new HashMap<String, Object>();
			params2.put("buyRequest", buyRequest);
			LotteryManager lotteryManager = new LotteryManager();
			//购买彩票
			lotteryManager.send(this, this, LotteryManager.AC_BUY, params2);
			break;
		default:
			break;
		}
	}
	
	private void comfirmExit(){
		// Asks before leaving only when there are entries, since finishing discards the slip.
		if(mData.size()>0){
			showConfirmDialog(R.string.lottery_result_exit_tips_msg, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SystemUtil.hideInputWindow(mTitleBackBtn);
					finish();
				}
			});
		}else{
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
		}
	}
	
	/**
	 * 计算总的金额
	 */
	private double getTotalMoney(){
		// Sums entry money and multiplies by the period count; for example, 4 + 2 over 2 periods
		// gives 12.
		double totalMoney = 0;
		for (BetInfo betInfo : mData) {
			totalMoney+=betInfo.getBetMoney();
		}
		totalMoney*=mInputQiEdt.getCount();//乘以期数
		totalMoney*=1d;
		
		return totalMoney;
	}
	
	@Override
	public boolean onResult(int actionId, HashMap<String, Object> params, Object result) {
		// When the base class reports it has not finished, nothing here runs and false is passed
		// on.
		boolean isEnd = super.onResult(actionId, params, result);
		if(!isEnd){
			return false;
		}
		LogUtil.d(TAG, "onResult()...");
		if(actionId==AwardsManager.AC_QUERY_ISSUE){//查询当前奖期
			// Cleared whatever the outcome, so a new query can start.
			mIsLoadIssue = false;
			SystemUtil.stopAnimation(mTitleOkBtn);
			AwardMessage response = (AwardMessage) result;
			LogUtil.d(TAG, "response: "+response);
			boolean isNeedRestart = false;
			if(response!=null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)){
				LogUtil.d(TAG, "查询奖期成功...");
				mAwardMsg = response;
				// Both limits are raised to at least 1; a reported 0 still allows one period and a
				// multiple of 1.
				int canFlowCount = mAwardMsg.getCanFlowCount()<1?1:mAwardMsg.getCanFlowCount();
				mInputQiEdt.setMax(canFlowCount);
				int maxPlayTiemsPlan = mAwardMsg.getMaxPlayTimesPlan()<1?1:mAwardMsg.getMaxPlayTimesPlan();
				mInputBeiEdt.setMax(maxPlayTiemsPlan);
				if(mGameType==GameType.SPORT_ZJD11 || mGameType==GameType.FY
						|| mGameType==GameType.GDD11 || mGameType==GameType.HBD11){
					String issueName = response.getNewsIssueName();
					if(StringUtil.isNullOrEmpty(issueName)){
						mIssueTxt.setText("");
					}else{
						mIssueTxt.setText(getString(R.string.lottery_issue, issueName));
					}
					Date endTime = response.getNewsIssueEndTime();
					Date systemTime = response.getSystemTime();
					// Uses the server's own system time, so the countdown does not depend on the
					// device clock; for example, end 20:00:00 and system 19:58:30 give 90000 ms,
					// ticking every 1000 ms.
					long surplusTime = 0;
					if(systemTime!=null && endTime!=null){
						surplusTime = endTime.getTime()-systemTime.getTime();
					}
					if(surplusTime>0){
						// Stopped before restarting so that only one countdown runs.
						mEndTimeTxt.stop();
						mEndTimeTxt.startTime(surplusTime, 1000);
					}else{
						// An issue that has already ended, or has no times, is queried again after
						// 20 seconds.
						isNeedRestart = true;
					}
				}
			}else{
				LogUtil.d(TAG, "查询奖期失败...");
				if(mGameType==GameType.SPORT_ZJD11 || mGameType==GameType.FY
						|| mGameType==GameType.GDD11 || mGameType==GameType.HBD11){
					// A failed query is retried only for the four countdown games; other games
					// stay without an issue until a manual refresh.
					isNeedRestart = true;
				}
			}
			if(isNeedRestart){
				// The old message is removed first, so at most one refresh is pending.
				mHandler.removeMessages(WHAT_REFRESH_ISSUE);
				mHandler.sendEmptyMessageDelayed(WHAT_REFRESH_ISSUE, 20000);
			}
		}else if(actionId==LotteryManager.AC_BUY){//购买彩票
			TransMessage response = (TransMessage) result;
			LogUtil.d(TAG, "response: "+response);
			if(response!=null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)){
				LogUtil.d(TAG, "投注成功...");
				showToast(R.string.lottery_result_success);
				// On success, a broadcast with action 1 and an EventBus message are sent before
				// the screen closes.
				Intent intent = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
				intent.putExtra("action", 1);
				sendBroadcast(intent);
                //投注成功后，更新用户余额
                EventBus.getDefault().post(new EventMessage("refresh_user_info", -1));
				finish();
			}else{
				LogUtil.d(TAG, "投注失败...");
				// Shows the response's message, or an empty one when there was no response.
				showPromptDialog(getString(R.string.lottery_result_fail_params, response!=null?response.getMessage():""));
			}
		}
		return true;
	}
	
	@Override
	public void onTimeFinished() {
		LogUtil.d(TAG, "onTimeFinished()...");
		// At the end of the countdown, the drawing text is shown and the next issue is queried 20
		// seconds later.
		mEndTimeTxt.setText(R.string.lottery_choice_kaijian_ing);
		mHandler.removeMessages(WHAT_REFRESH_ISSUE);
		mHandler.sendEmptyMessageDelayed(WHAT_REFRESH_ISSUE, 20000);
	}
	
	/**
	 * Written in initData from the "startType" extra; 1 selects the group-buy layout.
	 */
	private static int CUR_START_TYPE;
	/**
	 * 监听器
	 */
	private class MyOnCountEditChangeListener implements CountEditText.OnCountEditChangeListener{
		/**
		 * true for the period editor, false for the multiple editor.
		 */
		private boolean isZhuiQi;
		
		public MyOnCountEditChangeListener(boolean isZhuiQi) {
			this.isZhuiQi = isZhuiQi;
		}
		
		@Override
		public void onChange(CountEditText editText) {
			// Changes are ignored until an issue has loaded, with a toast telling whether a query
			// is still running.
			if(mAwardMsg==null || StringUtil.isNullOrEmpty(mAwardMsg.getNewsIssueName())){
				if(mIsLoadIssue){
					showToast(R.string.lottery_choice_error_is_load_issue);
				}else{
					showToast(R.string.lottery_choice_error_no_onsaling);
				}
				return;
			}
			int count = editText.getCount();
			// The period editor only toggles the stop-follow checkbox, shown above 1 period; the
			// multiple editor reprices every entry.
			if(isZhuiQi){
				if(count>1){
					mStopZhuihaoChk.setVisibility(View.VISIBLE);
				}else{
					mStopZhuihaoChk.setVisibility(View.GONE);
				}
			}else{
				setItemBeishu(count);
			}
			// Posted in both cases because the period count also enters the displayed total.
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		}
		
		@Override
		public void onMax(CountEditText editText) {
			// Hitting the limit before any issue has loaded shows nothing.
			if(mAwardMsg==null){
				return;
			}
			if(mIsLoadIssue){
				showToast(R.string.lottery_choice_error_is_load_issue);
			}else{
				showToast(getString(R.string.input_max,editText.getMax()));
			}
		}
	}
	
	/**
	 * 数据加载的监听器
	 */
	private class MyDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			LogUtil.d(TAG, "MyDataSetObserver#onChanged()....");
			// Posts rather than calculating directly, so MyHandler can merge bursts of changes
			// into one calculation.
			mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
		}
	}
	
	/**
	 * Adapter
	 */
	private class LotteryResultAdapter extends BaseAdapter{

		/**
		 * Used only to inflate rows.
		 */
		private Context mContext;
		
		public LotteryResultAdapter(Context context){
			this.mContext = context;
		}
		
		/**
		 * 清除所有数据
		 */
		public void clearAllData(){
			// Only notifies when something was removed, so clearing an empty list posts no
			// recalculation.
			if(mData.size()>0){
				mData.clear();
				notifyDataSetChanged();
			}
		}
		
		/**
		 * 给集合添加数据
		 */
		public void addItems(ArrayList<BetInfo> datas){
			// New entries go to the front, keeping their own order.
			mData.addAll(0, datas);
			notifyDataSetChanged();
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView==null){
				convertView = View.inflate(mContext, R.layout.lottery_result_item, null);
				holder = new ViewHolder();
				holder.delBtn = (ImageButton) convertView.findViewById(R.id.lottery_result_item_del_btn);
				holder.codeTxt = (TextView) convertView.findViewById(R.id.lottery_result_item_code_txt);
				holder.descTxt = (TextView) convertView.findViewById(R.id.lottery_result_item_desc_txt);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows read from the activity's mData directly.
			BetInfo judBetInfo = mData.get(position);
			holder.codeTxt.setText(Html.fromHtml(judBetInfo.getShowCode()));
			int moneyYuan = judBetInfo.getBetMoney();
			holder.descTxt.setText(getString(R.string.lottery_result_item_desc, 
					judBetInfo.getPlayType().getName(),
					judBetInfo.getBetAmount(),
					moneyYuan));
			// A new listener is set on every bind, capturing the bound position; removal then
			// notifies, which refreshes the rows and recalculates the totals.
			holder.delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mData.remove(position);
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
		private class ViewHolder{
			private ImageButton delBtn;
			private TextView codeTxt;
			private TextView descTxt;
		}

		@Override
		public int getCount() {
			return mData!=null?mData.size():0;
		}

		@Override
		public Object getItem(int position) {
			return mData!=null?mData.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			// The id is the position itself.
			return mData!=null?position:0;
		}
	}
	
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CACULATE_ORDER:
				// Removing pending copies means several changes posted before this runs produce
				// one recalculation.
				mHandler.removeMessages(WHAT_CACULATE_ORDER);
				calculateOrder();
				break;
			case WHAT_REFRESH_ISSUE://可以重新请求数据
				// Both the retry timer and the countdown end land here; requestIssueData refuses
				// with a toast if a query is already in flight.
				requestIssueData();
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
		
		/**
		 * 计算订单
		 */
		private void calculateOrder(){
			// Counts bets without the multiple, while money already includes it; only the money is
			// multiplied by the periods. For example, 5 bets worth 30 at multiple 3 over 2 periods
			// show 5 bets and 60.
			int totalZhuShu = 0;//只是暂时用于计算总注数
			int totalMoney = 0;//只是暂时用于计算总价格
			for (BetInfo betInfo : mData) {
				totalMoney+=betInfo.getBetMoney();
				totalZhuShu+=betInfo.getBetAmount();
			}
			int touzhuBei = mInputBeiEdt.getCount();
			int zhuiju = mInputQiEdt.getCount();
			mTotalMoneyTxt.setText(Html.fromHtml(getString( R.string.lottery_result_total_drawinfo,
					totalZhuShu,//注
					touzhuBei,//倍
					zhuiju,//期
					mNumberDf.format(((double)totalMoney*zhuiju*1)))));
			// Keeps the clear button in step with the list after each change.
			resetClearBtn();
		}
	}
}
