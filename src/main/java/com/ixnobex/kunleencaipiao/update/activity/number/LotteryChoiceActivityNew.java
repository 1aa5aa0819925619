/*
 * Shows the number-picking screen for one lottery game and turns the picked balls into a bet that
 * goes on to the bet result screen. The game type and starting play type come from the intent.
 * renderCodePartView then builds one BallGridView per code part, and each grid's adapter and click
 * listener share the same TreeSet of picked codes. Taps, shakes and the clear, pick-all and random
 * buttons change those sets and post messages to MyHandler. MyHandler recounts bets and money in
 * calculate() and redraws the bottom bar. Confirming builds the send and display strings in
 * confirmAddBetCode. A history query fills the latest-draw list, the omission figures and the
 * closing countdown.
 */
package com.ixnobex.kunleencaipiao.update.activity.number;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.chart.Chart0to9Activity;
import com.ixnobex.kunleencaipiao.ui.chart.Chart11xuan5Activity;
import com.ixnobex.kunleencaipiao.ui.lottery.LotteryChoiceFyExpectActivity;
import com.ixnobex.kunleencaipiao.ui.view.BallGridView;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.ui.view.CurtainView;
import com.ixnobex.kunleencaipiao.ui.view.LotteryHelperPopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.MachineRandomPopupWindow;
import com.ixnobex.kunleencaipiao.update.activity.GameTypeBallDetailActivity;
import com.ixnobex.kunleencaipiao.update.activity.chart.ChartDLTActivity;
import com.ixnobex.kunleencaipiao.update.activity.chart.ChartSSQActivity;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.L;
import com.ixnobex.kunleencaipiao.update.utils.StatusBarUtils;
import com.ixnobex.kunleencaipiao.update.utils.T;
import com.ixnobex.kunleencaipiao.update.utils.TUtil;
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
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

/**
 * The activity is its own listener for clicks, touches, the countdown text, the play-type, helper
 * and machine-random popups, and the quick-pick popup. Each of these callbacks ends by changing
 * the grid sets or by posting to mHander.
 */
public class LotteryChoiceActivityNew extends BasicActivity implements View.OnClickListener, ChoiceTypePopupWindow.ChoiceTypePopupListener, CountDownTimerTextView.CountDownTimerListener, LotteryHelperPopupWindow.LotteryHelperPopupListener, MachineRandomPopupWindow.MachineRandomPopupListener, LotteryJiXuanPop.onJiXuanListener, View.OnTouchListener {

    public static final String EXTRA_GAME_SHORT_NAME = "gameShortName"; // 彩种缩写名称
    private static final String TAG = "LotteryChoiceActivity"; // 日志标记
    private static final int MAX_DISTANCE_FOR_CLICK = 50;
    /**
     * The WHAT_* and list codes below are the message ids mHander switches on. Each UI change goes
     * through a message so that repeats can be dropped with removeMessages before they are
     * handled.
     */
    private static final int WHAT_RANDOM_SELECTED_CODE = 1; // 摇一摇，随机选号
    private static final int WHAT_CACULATE = 2; // 统计注数、金额
    private static final int WHAT_CLEAR_CODE = 3; // 清空已选的选号
    private static final int WHAT_REGISTER_SHAKELISTENER = 4; // 注册摇一摇监听
    private static final int WHAT_SET_SHAKE_ENABLE = 5; // 设置摇一摇有效
    private static final int WHAT_HIDE_SHADOW_IMG = 6;//隐藏帘子后的阴影图片
    private static final int WHAT_POPUP_MSG = 7;
    private static final int WHAT_POPUP_OMIT_MSG = 8;
    private static final int WHAT_REFRESH_ISSUE = 9;
    private static final int WHAT_OMIT_SHOW = 10;
    private static final int WHAT_DLT_DANTUO_OMIT_SHOW = 11;
    private static final int WHAT_CLICK_VIEW_MORE = 12;
    private static final int HIDE_LIST = 14;
    /**
     * Request code used only when opening the 11-choose-5 chart. A RESULT_OK reply carrying a
     * "codeList" rebuilds the grids with those codes already picked.
     */
    private static final int REQUEST_CODE_CHOICE_CODE = 1000;// 选中号码
    private static final int SHOW_LIST = 13;
    /**
     * Posted once a second by the countdown Timer; each one moves the progress bar on by one step.
     */
    private static final int TIMER_TASK = 15;
    public static final String EXTRA_FROM_CHOICE_RESULT = "fromChoiceResult"; // 是否从投注结果界面跳转过来
    public static final String EXTRA_ISSUCE_MESSAGE = "issueMessage"; // 投注结果界面传过来的期号等信息
    public static final String EXTRA_SELECTED_BET_INFO = "selectedBetInfo"; // 投注结果界面传过来，已经选中的号码
    public static final String EXTRA_IS_RANDROM = "isRandrom"; // 是否从投注结果界面传过来，进行机选
    /**
     * Each screen keeps the start type from its own intent.
     */
    private int CUR_START_TYPE = 0;    // 当前的启动模式
    /**
     * Built while the activity object is constructed, so it is bound to the main thread's looper.
     * That lets the Timer threads post to it and still touch views.
     */
    private MyHandler mHander = new MyHandler();
    private TextView mViewMoreTv;//查看更多
    private int playType;
    private LinearLayout mContainerLayout;
    private ImageButton mBottomClearBtn;
    private TextView mBottomTxt;
    private Button mBottomConfirmBtn;
    private Button mShakeBtn; // 手动摇一摇
    private TextView mIssueTxt; // 期号
    private LinearLayout mEndtimeLayout; // 封盘倒计时布局
    private CountDownTimerTextView mEndtimeTxt; // 封盘倒计时
    /**
     * One grid per rendered code part, in the order the parts were rendered. Position i here is
     * the index used by removeOthersPartCode, initSelectedData and the random picker. It is
     * cleared when the play type changes and set to null in onDestroy.
     */
    private ArrayList<BallGridView> mGridViewList = new ArrayList<BallGridView>();
    private LotteryChoicePlayType mChoicePlayType; // 显示彩种名称，已经显示选择玩法的弹窗
    /**
     * Index into mChoicePlayType.mPlayTypeInfoList. It is read from the intent and replaced when a
     * different play type is chosen in the popup.
     */
    private int mCurrentPlayTypeInfoIndex = 0; // 当前选择的玩法
    private TextView mHelpTv;
    /**
     * Points at the very TreeSet of the part whose type is 1, not at a copy, so later taps in that
     * part show up here too. The pick-all button of a type-2 part reads it.
     */
    private TreeSet<String> mDanSet = null; // 胆码
    private GameType mGameType; // 当前彩种类型
    /**
     * Cap on the money of one bet. A positive maxBetMoneySingle in the IssueMessage extra replaces
     * the 20000 default; a zero or negative one keeps it.
     */
    private long mMaxBetCodeMoney = 20000; // 单次最高注数金额
    /**
     * Both totals are written only by calculate() and set back to zero by resetData. Confirm, the
     * tap limit and the award hint all read these cached values.
     */
    private int mCurrentBetCount = 0; // 当前投注注数
    private int mCurrentBetMoney = 0; // 当前投注金额
    private ShakeListener mShakeListener; // 摇一摇监听
    private Vibrator mVibrator; // 震动
    /**
     * True from the start of a random pick until WHAT_SET_SHAKE_ENABLE arrives 300 ms later.
     * Shakes and shake-button taps that land in that window are ignored.
     */
    private boolean mIsShaking = false; // 是否正在摇一摇，true则不进行摇一摇
    private LotteryHelperPopupWindow mLotteryHelerPopup;
    private boolean mIsFromLotteryResult = false; // 是否是从投注结果界面跳转过来
    private IssueMessage mIssueMessage; // 期号等相关信息
    private CurtainView mCurtainView;
    private ImageView mShadowImg;
    private ImageView mArrowImg;
    private ImageButton arrow_down;//下拉按键
    /**
     * Passed on unchanged to the result screen as "editPosition". The value -1 means a new bet;
     * any other value is the position of the bet being edited there.
     */
    private int mEditPostion = -1;// 被修改号码的位置，如果是修改，会有值，新增则是-1
    private boolean mIsRandrom = false;
    private LetteryChoiceLvAdapter mAdapter;
    private ListView mListView;//上期开奖消息的ListView
    /**
     * Stays null until a successful history reply arrives. Every button that opens the draw
     * details checks it first and shows a toast when it is null or empty.
     */
    private AwardMessage[] mAwardMsg;
    private ScrollView mCurtainScrollView;
    private TextView qiTv;
    private CountDownTimerTextView haoTv;
    private boolean startTimer = false;
    private boolean curtainFlag = false;
    private LinearLayout mAboutAwardsLayout;
    private TextView mAboutAwardsTxt;
    private LinearLayout layoutBottom;
    private RelativeLayout rootView;
    private MachineRandomPopupWindow mMachineRandromPopup;
    private ImageButton chartSIB;
    private ImageButton machineChoosed;
    private BuyTogetherScreenPop pop;
    /**
     * Last successful history reply. It is kept so omission data can be put back on grids that get
     * rebuilt after a play-type change or a popup refresh.
     */
    private AwardQueryListResponse mResponse;
    /**Elapsed realtime when mResponse arrived*/
    private long mResponseElapsed = 0L;
    /**
     * Holds whichever adapter renderCodeSelection built last. The 11-choose-5 chart buttons read
     * its picked codes.
     */
    private BetGridViewAdapter codeAdapter;
    /**
     * Drives the progress bar for the three-digit, five-digit and D3 games only. It is cancelled
     * and rebuilt on each reply so that at most one of these timers ticks.
     */
    private Timer timer;
    private ProgressBar pb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and the steps after it need fields from
        // initView and initData. renderCodePartView, for one, reads mChoicePlayType, which only
        // initData assigns here.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.title_bg));
        setContentView(R.layout.lottery_choice_new);
        super.onCreate(savedInstanceState);
        mTimer = new Timer();
        // A non-empty "titleValue" extra replaces the title text, and the play-type index and edit
        // position are read before the grids are built from them.
        getIntentData();
        renderCodePartView(false, null);
        // Runs after the grids exist, because it writes the codes of the bet being edited into
        // each grid's set by position.
        initSelectedData();
        requestIssueData();
    }

    @Override
    protected void onResume() {
        // Shaking stays off for dan-tuo play types, since a random pick there would not respect
        // the dan part. The popups wait 1 s so the grids have been laid out first.
        mShakeListener.setEnable(!isDanTuoPlayType());
        mHander.sendEmptyMessageDelayed(WHAT_POPUP_MSG, 1000);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops shake detection and closes the grid bubbles while the screen is hidden. onResume
        // turns both back on.
        mShakeListener.setEnable(false);
        if (mGridViewList != null) {
            for (int i = 0; i < mGridViewList.size(); i++) {
                mGridViewList.get(i).onDestoryPopupWindow();
            }
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the play-type list and the grid list, stops the shake sensor, and empties the
        // handler queue before cancelling both timers, so no late message touches a grid list that
        // is now null.
        if (mChoicePlayType.mPlayTypeInfoList != null) {
            mChoicePlayType.mPlayTypeInfoList.clear();
            mChoicePlayType.mPlayTypeInfoList = null;
        }
        if (mGridViewList != null) {
            for (int i = 0; i < mGridViewList.size(); i++) {
                mGridViewList.get(i).onDestoryPopupWindow();
            }
        }

        mGridViewList.clear();
        mGridViewList = null;
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
        // Drops the pending messages (the one-second progress ticks, the delayed omission refresh);
        // the cancelled Timer posts no more.
        mHander.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // 初始化View，固定的，不需要随彩种切换而重新变化
        pb = (ProgressBar) findViewById(R.id.progress_bar);
        rootView = ((RelativeLayout) findViewById(R.id.root_view));
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        findViewById(R.id.kaijiang_details_layout).setOnClickListener(this);
        findViewById(R.id.intent_details).setOnClickListener(this);
        arrow_down = (ImageButton) findViewById(R.id.arrow_down);
        arrow_down.setOnClickListener(this);
        initTitle();
        findViewById(R.id.title_back).setOnClickListener(this);
        mTitleLayoutCenter.setOnClickListener(this);
        mHelpTv = (TextView) findViewById(R.id.title_help_tv);
        mHelpTv.setOnClickListener(this);
        mHelpTv.setVisibility(View.VISIBLE);

        mCurtainScrollView = (ScrollView) findViewById(R.id.lottery_choice_curtain_sv);
        // Any touch on the curtain scroll view closes the open grid bubbles through onTouch.
        mCurtainScrollView.setOnTouchListener(this);

        mShadowImg = (ImageView) findViewById(R.id.shadow_down_img);
        mViewMoreTv = (TextView) findViewById(R.id.lottery_choice_click_view_more);
        mArrowImg = (ImageView) findViewById(R.id.lottery_choices_arrow_img);
        mListView = (ListView) findViewById(R.id.lottery_choice_lv);
        qiTv = (TextView) findViewById(R.id.lottery_choice_lv_item_qi_tv);
        haoTv = (CountDownTimerTextView) findViewById(R.id.lottery_choice_lv_item_hao_tv);
        haoTv.setListener(this);
        haoTv.setType(0);

        mShakeBtn = (Button) findViewById(R.id.lottery_shake_btn);
        mShakeBtn.setOnClickListener(this);

        mIssueTxt = (TextView) findViewById(R.id.lottery_issue_txt);
        mEndtimeLayout = (LinearLayout) findViewById(R.id.lottery_end_time_layout);

        mBottomClearBtn = (ImageButton) findViewById(R.id.lottery_bottom_left);

        mBottomClearBtn.setOnClickListener(this);
        mBottomTxt = (TextView) findViewById(R.id.lottery_bottom_txt);
        mBottomConfirmBtn = (Button) findViewById(R.id.lottery_bottom_confirm);
        mBottomConfirmBtn.setOnClickListener(this);

        mContainerLayout = (LinearLayout) findViewById(R.id.lottery_choice_container);

        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        mShakeListener = new ShakeListener(this); // 初始化
        // A shake only queues a random pick. The handler then makes the pick on the main thread
        // and blocks further shakes for 300 ms.
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {

            @Override
            public void onShake() {
                LogUtil.d(TAG, "OnShakeListener#onShake()...");
                if (!mIsShaking) {
                    mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
                }
            }

        });
        // The time given is an absolute uptime of 300 ms, which has long passed, so the sensor is
        // started on the next pass of the main loop rather than inline.
        mHander.sendEmptyMessageAtTime(WHAT_REGISTER_SHAKELISTENER, 300);

        // The left chart button and the machine-pick button beside it share onClick. The machine
        // button's tag decides whether it opens the random popup or clears the picks.
        chartSIB = (ImageButton) findViewById(R.id.lottery_bottom_left1);
        chartSIB.setOnClickListener(this);
        machineChoosed = (ImageButton) findViewById(R.id.lottery_choice_machine_choosed);
        machineChoosed.setOnClickListener(this);

    }

    private void getIntentData() {
        // 获取Intent传递过来的值
        String titleValue = getIntent().getStringExtra("titleValue");
        if (!StringUtil.isNullOrEmpty(titleValue)) {
            mTitleTxt.setText(titleValue); // 彩种名称
        }
        mCurrentPlayTypeInfoIndex = getIntent().getIntExtra("playTypeInfoIndex", 0); // 选中的玩法
        mEditPostion = getIntent().getIntExtra("editPosition", -1);// 被修改号码的位置，如果是修改，会有值，新增则是-1
    }

    @Override
    protected void initData() {
        CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
        // Sets the machine-pick button to its random-pick state (tag 1) before any codes are
        // picked.
        showMachineRandom(true);
        CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
        mIsFromLotteryResult = getIntent().getBooleanExtra(EXTRA_FROM_CHOICE_RESULT, false);
        mIssueMessage = (IssueMessage) getIntent().getSerializableExtra(EXTRA_ISSUCE_MESSAGE);
        // Only a positive single-bet limit from the issue message replaces the default cap.
        if (mIssueMessage != null && mIssueMessage.getMaxBetMoneySingle() > 0) {
            mMaxBetCodeMoney = mIssueMessage.getMaxBetMoneySingle();
        }
        mIsRandrom = getIntent().getBooleanExtra(EXTRA_IS_RANDROM, false);
        // The game type is looked up from the short-name extra. Every later branch on mGameType
        // depends on this lookup.
        mGameType = GameType.valueOfShortName(getIntent().getStringExtra(EXTRA_GAME_SHORT_NAME));
        Log.d(TAG, "initData: mGameType" + mGameType);
        // For these two games the title cannot be tapped and its arrow is hidden, so the play-type
        // popup cannot be opened from the title.
        if (mGameType == GameType.C730 || mGameType == GameType.SPORT_PICK5) {
            mTitleLayoutCenter.setClickable(false);//点击不可用
            mTitlePointerImg.setVisibility(View.GONE);
        }
        mTitleTxt.setText(mGameType.getShowName());
        // The factory supplies the list of play types and the popup bound to the title views.
        // mCurrentPlayTypeInfoIndex indexes into that list from here on.
        mChoicePlayType = SimpleFactory.getLotteryChoicePlayType(this, this, mTitleTxt, mTitlePointerImg, mGameType);
        // When the result screen asks for a random pick, the message is queued now and handled
        // only after onCreate has built the grids, so the pick has grids to fill.
        if (mIsRandrom) {
            mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
        }
        // The helper popup starts with entries for the game type. onPopupColesed later replaces
        // them per play type.
        mLotteryHelerPopup = new LotteryHelperPopupWindow(this, this, mHelpTv, resetLotteryHelperData());
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.lottery_choice_new_bottom_layout_mark);
        mMachineRandromPopup = new MachineRandomPopupWindow(this, this, this, bottomLayout);
        mAboutAwardsLayout = (LinearLayout) findViewById(R.id.lottery_choice_about_awards_layout);
        mAboutAwardsTxt = (TextView) findViewById(R.id.lottery_choice_about_awards_txt);
    }

    private List<LotteryHelperInfo> resetLotteryHelperData() {
        // Builds the helper menu entries. Their type ids are handled in
        // onPopupColesed(LotteryHelperInfo): 0 omission, 1 latest draw, 2 game help, 3 TV, 4
        // chart. For SPORT_ZJD11 every condition matches, so it gets all five ids, 0 through 4.
        List<LotteryHelperInfo> data = new ArrayList<LotteryHelperInfo>();
        // The omission entry is added for games whose getIsKeno() is false, and also for
        // SPORT_ZJD11.
        if (!mGameType.getIsKeno() || mGameType == GameType.SPORT_ZJD11) {// 如果不是快开或者为SPORT_ZJD11，添加遗漏
            data.add(new LotteryHelperInfo(0, this.getString(R.string.lottery_helper_yilou)));
        }
        // 添加开奖
        data.add(new LotteryHelperInfo(1, this.getString(R.string.lottery_helper_awards)));
        // 添加游戏帮助
        data.add(new LotteryHelperInfo(2, this.getString(R.string.lottery_helper_game_info)));

        // The TV entry (type 3) is added only for FY and SPORT_ZJD11.
        if (mGameType == GameType.FY || mGameType == GameType.SPORT_ZJD11) {
            data.add(new LotteryHelperInfo(3, this.getString(R.string.lottery_helper_tv)));
        }
        // The chart entry (type 4) is added only for these seven games, which match the games the
        // chart branches open.
        if (mGameType == GameType.SPORT_C355C122 || mGameType == GameType.SPORT_ZJD11 || mGameType == GameType.SPORT_PICK3
                || mGameType == GameType.SPORT_PICK5 || mGameType == GameType.SSQ || mGameType == GameType.C730 || mGameType == GameType.SPORT_NUM7) {
            // 添加走势图
            data.add(new LotteryHelperInfo(4, this.getString(R.string.lottery_helper_chart)));
        }

        return data;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Closes every grid bubble on any touch. It returns false so the scroll view still gets
        // the event and scrolls.
        if (event != null) {
            Log.d(TAG, "onTouch: " + event);
            closeAllPopWindow();
        }
        return false;
    }

    /**
     * 渲染选号布局
     * showPlayTypeInfo的CodePart数量跟随彩种的变化而变化。
     *
     * @param shortcutData 机选选中的数据
     */
    private void renderCodePartView(boolean clearAllData, ArrayList<String> shortcutData) {
        // Rebuilds the grid area for the current play type. With clearAllData it also drops the
        // old grids, the dan set and the totals. shortcutData, when given, is handed to each new
        // adapter so those codes start out picked.
        LogUtil.d(TAG, "renderCodePartView(), isClearAllData: " + clearAllData);
        try {
            // The totals are reset through a queued message, so the recount runs after the new
            // grids are in place.
            if (clearAllData) {// 如果是重新显示则清空选中的数据
                mGridViewList.clear();
                mDanSet = null;
                mHander.sendEmptyMessage(WHAT_CACULATE); // 清空注数、金额
            }
            // The container is emptied on every call. Without clearAllData, though, the grid list
            // keeps its old entries, so this path is used only for the first render.
            mContainerLayout.removeAllViews();
            // An index past the end of the list throws here. The catch below logs it and leaves
            // the grid area empty.
            PlayTypeInfo choicePlayTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex);
            playType = choicePlayTypeInfo.getPlayType();
            int codePartCount = 0; // codePart计数
            for (CodePartConfigInfo codePart : choicePlayTypeInfo.getCodePartSet()) {
                // No more parts are rendered than getCodePartCount(), even if the set holds more
                // configs. Parts are numbered from 1 in the order the set returns them.
                if (codePartCount >= choicePlayTypeInfo.getCodePartCount()) {
                    break;
                }
                codePartCount++;

                renderCodeSelection(codePart, codePartCount, shortcutData);
            }

            // Dan-tuo play types need picks by hand, so the shake button is hidden and the sensor
            // is turned off. Any other play type turns both back on.
            if (isDanTuoPlayType()) { // 如果是胆拖类玩法，隐藏摇一摇按钮
                mShakeBtn.setVisibility(View.GONE);
                mShakeListener.setEnable(false);
            } else {
                mShakeBtn.setVisibility(View.VISIBLE);
                mShakeListener.setEnable(true);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * 渲染一个选号分区
     *
     * @param partCode  当前选号分区配置信息
     * @param codeIndex 当先选号分区代码
     */
    private void renderCodeSelection(CodePartConfigInfo partCode, int codeIndex, ArrayList<String> shortcutData) {

        // These four games use the left-label row layout with a five-column grid and a hint panel.
        // Every other game uses the per-part card layout in the else branch.
        if (mGameType == GameType.SPORT_PICK5 || mGameType == GameType.SPORT_PICK3 || mGameType == GameType.GDD11 || mGameType == GameType.SPORT_NUM7) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.lottery_choice_new_pick3);
            TextView countMoney = (TextView) findViewById(R.id.include_pick3or5_hint_money_txt);
            TextView mCount = (TextView) findViewById(R.id.include_pick3or5_hint_count_txt);
            ll.setVisibility(View.VISIBLE);
            // The hint panel shows a fixed label and a figure chosen only by the game and the
            // play-type code. A play type with no branch keeps whatever the panel showed before.
            if (mGameType == GameType.SPORT_PICK3) {
                if (playType == 300) {
                    mCount.setText(getString(R.string.pick3_zhixuan_hint));
                    countMoney.setText("1040");
                } else if (playType == 301) {//直选1040/组三346
                    mCount.setText(getString(R.string.pick3_group3_hint));
                    countMoney.setText("346");
                } else if (playType == 302) {
                    mCount.setText(getString(R.string.pick3_group6_hint));
                    countMoney.setText("173");
                }

            } else if (mGameType == GameType.SPORT_PICK5) {//直选100000
                if (playType == 400) {
                    mCount.setText(getString(R.string.pick5_zhixuan_hint));
                    countMoney.setText("100000");
                }
            } else if (mGameType == GameType.GDD11) {
                if (playType == 200) {
                    mCount.setText(getString(R.string.pick11_5_random_2));
                    countMoney.setText("6");
                } else if (playType == 201) {
                    mCount.setText(getString(R.string.pick11_5_random_3));
                    countMoney.setText("19");
                } else if (playType == 202) {
                    mCount.setText(getString(R.string.pick11_5_random_4));
                    countMoney.setText("78");
                } else if (playType == 203) {
                    mCount.setText(getString(R.string.pick11_5_random_5));
                    countMoney.setText("540");
                } else if (playType == 204) {
                    mCount.setText(getString(R.string.pick11_5_random_6));
                    countMoney.setText("90");
                } else if (playType == 205) {
                    mCount.setText(getString(R.string.pick11_5_random_7));
                    countMoney.setText("26");
                } else if (playType == 206) {
                    mCount.setText(getString(R.string.pick11_5_random_8));
                    countMoney.setText("9");
                } else if (playType == 207) {
                    mCount.setText(getString(R.string.pick11_5_qian_1));
                    countMoney.setText("13");
                } else if (playType == 208) {
                    mCount.setText(getString(R.string.pick11_5_qian_2_zhixuan));
                    countMoney.setText("130");
                } else if (playType == 209) {
                    mCount.setText(getString(R.string.pick11_5_qian_2_group));
                    countMoney.setText("65");
                } else if (playType == 210) {
                    mCount.setText(getString(R.string.pick11_5_qian_3_zhixuan));
                    countMoney.setText("1170");
                } else if (playType == 211) {
                    mCount.setText(getString(R.string.pick11_5_qian_3_group));
                    countMoney.setText("195");
                } else if (playType == 212) {
                    mCount.setText(getString(R.string.pick11_5_dan_random_2));
                    countMoney.setText("6");
                } else if (playType == 213) {
                    mCount.setText(getString(R.string.pick11_5_dan_random_3));
                    countMoney.setText("19");
                } else if (playType == 214) {
                    mCount.setText(getString(R.string.pick11_5_dan_random_4));
                    countMoney.setText("78");
                } else if (playType == 215) {
                    mCount.setText(getString(R.string.pick11_5_dan_random_5));
                    countMoney.setText("540");
                } else if (playType == 216) {
                    mCount.setText(getString(R.string.pick11_5_dan_random_6));
                    countMoney.setText("90");
                } else if (playType == 217) {
                    mCount.setText(getString(R.string.pick11_5_dan_random_7));
                    countMoney.setText("26");
                } else if (playType == 218) {
                    mCount.setText(getString(R.string.pick11_5_dan_qian_2_group));
                    countMoney.setText("65");
                } else if (playType == 219) {
                    mCount.setText(getString(R.string.pick11_5_dan_qian_3_group));
                    countMoney.setText("195");
                }
            } else if (mGameType == GameType.SPORT_NUM7) {
                mCount.setText(getString(R.string.qxc_hint));
                countMoney.setText("500万");
            }

            // Each part gets its own row, its own grid and its own picked-code set. The grid is
            // added to mGridViewList before its adapter is set, so list positions follow rendering
            // order.
            LinearLayout mRollLayout = (LinearLayout) View.inflate(this, R.layout.include_ball_left_layout, null);
            BallGridView gridView = (BallGridView) mRollLayout.findViewById(R.id.lottery_choice_part_grid_view);
            gridView.setNumColumns(5);
            gridView.setSelector(new ColorDrawable(0));
            mGridViewList.add(gridView);
            // This one set is shared by the adapter, through PartCodeInfo, and by the click
            // listener, so a tap is seen in both without any copying.
            TreeSet<String> betCodeTreeSet = new TreeSet<String>();

            PartCodeInfo partCodeInfo = new PartCodeInfo(betCodeTreeSet, partCode);

            // 添加显示的选号
            ArrayList<String> showCodeList = new ArrayList<String>();
            // One display code is made per value from min to max inclusive. For example, min 1,
            // max 11 and a pattern of "00" give "01" to "11".
            int start = partCode.getCodeMin();
            int end = partCode.getCodeMax();
            DecimalFormat format = new DecimalFormat(partCode.getPattern());
            for (int i = start; i <= end; i++) {
                showCodeList.add(format.format(i));
            }

            BetGridViewAdapter gridViewAdapter = new BetGridViewAdapter(this, partCodeInfo, showCodeList, mGameType, codeIndex);
            // Overwritten for each part, so after the loop it holds the adapter of the last
            // rendered part.
            codeAdapter = gridViewAdapter;
            // Codes passed back from the chart screen are marked as picked before the adapter is
            // attached to its grid.
            if (shortcutData != null) {
                gridViewAdapter.shortcutCheck(shortcutData);
            }
            gridView.setAdapter(gridViewAdapter);
            // Digit games are given an initial value of 1 through setInitFromValue.
            if (mGameType == GameType.SPORT_PICK3 || mGameType == GameType.SPORT_PICK5) {
                gridView.setInitFromValue(1);
            }

            TextView name = (TextView) mRollLayout.findViewById(R.id.left_layout_name);
            String temName = partCode.getName();
            if (!TextUtils.isEmpty(temName)) {
                name.setText(temName);
            }
            View shape = mRollLayout.findViewById(R.id.left_layout_shape);
            int iconBg = partCode.getShape();
            if (iconBg != -1) {
                shape.setBackgroundResource(iconBg);
            }
            TextView hintTxt = (TextView) mRollLayout.findViewById(R.id.left_layout_ball_count_hint);
            String tips = partCode.getTips();
            if (!TextUtils.isEmpty(tips)) {
                hintTxt.setText("(" + tips + ")");
            }
            // Taps on this grid go through the listener, which checks the part's limits and the
            // money cap before it changes the shared set.
            gridView.seOnClickDataChangeListener(new GridViewOnItemClickListener(partCode, betCodeTreeSet));
            mContainerLayout.addView(mRollLayout);
            mContainerLayout.requestLayout();
        } else {

            // The card layout: HTML tips as the heading, bubble popups styled per part, and an
            // optional pick-all button.
            LinearLayout mRedLl = (LinearLayout) View.inflate(this, R.layout.lottery_choice_part_grid, null);
            TextView redNameTxt = (TextView) mRedLl.findViewById(R.id.lottery_choice_part_txt);
            redNameTxt.setText(Html.fromHtml(partCode.getTips()));
            BallGridView mRedSsqGridV = (BallGridView) mRedLl.findViewById(R.id.lottery_choice_part_grid_view);
            mRedSsqGridV.setSelector(new ColorDrawable(0));
            mRedSsqGridV.setPopupWindowBackground(partCode.getPopBubbleResId());
            mGridViewList.add(mRedSsqGridV);

            Button allCheckBtn1 = (Button) mRedLl.findViewById(R.id.lottery_choice_part_all_check_btn);
            // The pick-all button is shown only when the part config asks for it.
            // MyCheckeAllClickListener handles it, including dan-relative picks.
            if (partCode.isShowAllBtn()) {
                allCheckBtn1.setVisibility(View.VISIBLE);
            } else {
                allCheckBtn1.setVisibility(View.GONE);
            }

            allCheckBtn1.setOnClickListener(new MyCheckeAllClickListener(mRedSsqGridV, partCode));
            TreeSet<String> betCodeTreeSet = new TreeSet<String>();
            PartCodeInfo partCodeInfo = new PartCodeInfo(betCodeTreeSet, partCode);

            // 添加显示的选号
            ArrayList<String> showCodeList = new ArrayList<String>();
            int start = partCode.getCodeMin();
            int end = partCode.getCodeMax();
            DecimalFormat format = new DecimalFormat(partCode.getPattern());
            for (int i = start; i <= end; i++) {
                showCodeList.add(format.format(i));
            }

            BetGridViewAdapter gridViewAdapter = new BetGridViewAdapter(this, partCodeInfo, showCodeList, mGameType, codeIndex);
            codeAdapter = gridViewAdapter;
            if (shortcutData != null) {
                gridViewAdapter.shortcutCheck(shortcutData);
            }
            mRedSsqGridV.setAdapter(gridViewAdapter);

            ImageView mRedShapeImg = (ImageView) mRedLl.findViewById(R.id.lottery_choice_part_shape);
            TextView partZoneNameTxt = (TextView) mRedLl.findViewById(R.id.lottery_choice_part_zone_name);
            Button mMachineRandromBtn = (Button) mRedLl.findViewById(R.id.lottery_choice_part_btn_random);

            int shape = partCode.getShape();
            if (shape != -1) {  // 形状设置
                mRedShapeImg.setBackgroundResource(shape);
            }
            String name = partCode.getName();
            if (!TextUtils.isEmpty(name)) {
                partZoneNameTxt.setText(name);
            }
            // The per-part random button is shown only for SSQ and SPORT_C355C122 in non-dan-tuo
            // play, and only when the part gives an image (not -1). No click listener is set on it
            // here.
            if (!isDanTuoPlayType() && (mGameType == GameType.SSQ || mGameType == GameType.SPORT_C355C122)) {
                int machinePhone = partCode.getMachinePhone();
                if (machinePhone != -1) {
                    mMachineRandromBtn.setVisibility(View.VISIBLE);
                    mMachineRandromBtn.setBackgroundResource(machinePhone); // 图片

                }
            }

            // Each grid's listener gets the part config and the same set that the adapter holds.
            mRedSsqGridV.seOnClickDataChangeListener(new GridViewOnItemClickListener(partCode, betCodeTreeSet));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each card gets a 15-pixel margin on every side.
            params.setMargins(15, 15, 15, 15);
            mRedLl.setLayoutParams(params);
            mContainerLayout.addView(mRedLl);
            mContainerLayout.requestLayout();
        }

    }

    /**
     * 栅格选号布局，监听
     */
    private class GridViewOnItemClickListener implements BallGridView.OnClickDataChangeListener {

        /**
         * The listener keeps its part's config and picked-code set. The set is the adapter's own,
         * so changes here show up in the grid after notifyDataSetChanged.
         */
        private CodePartConfigInfo mCodePart;
        private TreeSet<String> mBetCodeTreeSet;

        /**
         * @param codePart       gridView对应的分区
         * @param betCodeTreeSet {@link BetGridViewAdapter}中选中的号码
         */
        public GridViewOnItemClickListener(CodePartConfigInfo codePart, TreeSet<String> betCodeTreeSet) {
            mCodePart = codePart;
            mBetCodeTreeSet = betCodeTreeSet;
        }


        @Override
        public void onDataChange(BallGridView gridview, int position) {
            try {
                Log.d(TAG, "GridViewOnItemClickListener#onItemClick()..." + position);
                BetGridViewAdapter adapter = (BetGridViewAdapter) gridview.getAdapter();
                String code = (String) adapter.getItem(position);
                // A code that is already picked is always removed, even when the money is over the
                // cap.
                if (mBetCodeTreeSet.contains(code)) {
                    mBetCodeTreeSet.remove(code);
                } else {
                    // A new code is refused once the part holds its maximum draw count. For
                    // example, with a maximum of 6 and 6 already picked, a seventh tap only shows
                    // a toast.
                    if (mBetCodeTreeSet.size() >= mCodePart.getDrawCountMax()) {
                        showToast(getString(R.string.lottery_choice_error_max_ball, mCodePart.getName(), mCodePart.getDrawCountMax()));
                        return;
                    }
                    // The check uses the money from the last recount, before this code is added.
                    // So one tap can carry the total past the cap, and only the tap after that is
                    // refused.
                    if (mCurrentBetMoney >= mMaxBetCodeMoney) {// 单次最高注数限制
                        showToast(getString(R.string.lottery_choice_error_max_bet_code_money, mMaxBetCodeMoney));
                        return;
                    }
                    mBetCodeTreeSet.add(code);
                    // Called only after the code has been added to this part, so it clears the
                    // code from the other parts and leaves it here.
                    removeOthersPartCode(code);// 移除其它分区已选的相同号码
                }
                adapter.notifyDataSetChanged();
                // 胆码分区，记录胆码
                if (mCodePart.getPartType() == 1) {
                    mDanSet = mBetCodeTreeSet;
                }
                // The recount goes through the handler. WHAT_CACULATE drops any recount still
                // queued, so quick taps produce a single calculation.
                mHander.sendEmptyMessage(WHAT_CACULATE);
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        }

        /**
         * 移除其它分区中与当前选中号码相同的号码
         */
        private void removeOthersPartCode(String code) {
            int playType = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex).getPlayType();

            // For 103 the partner grid is found through the part's partIndex. Only that one grid
            // is checked, and it is redrawn only if it held the code.
            if (playType == 103) {
                BallGridView gridView = null;
                LogUtil.d(TAG, "移除其它分区的号码: ：大乐透（胆拖）");
                int currentPartIndex = mCodePart.getPartIndex();
                if (currentPartIndex == 0) {
                    gridView = mGridViewList.get(1);
                } else if (currentPartIndex == 1) {
                    gridView = mGridViewList.get(0);
                } else if (currentPartIndex == 2) {
                    gridView = mGridViewList.get(3);
                } else if (currentPartIndex == 3) {
                    gridView = mGridViewList.get(2);
                }
                if (gridView != null) {
                    BetGridViewAdapter gridViewAdapter = (BetGridViewAdapter) gridView.getAdapter();
                    TreeSet<String> betCodeTreeSet = gridViewAdapter.getPartCodeInfo().getBetCodeSet();
                    if (betCodeTreeSet.contains(code)) {// 如果其它分区也有此号码，则删除
                        betCodeTreeSet.remove(code);
                        gridViewAdapter.notifyDataSetChanged();
                    }
                }
            } else if (playType == 1103) {
                BallGridView gridView = null;
                int currentPartIndex = mCodePart.getPartIndex();
                if (currentPartIndex == 0) {
                    gridView = mGridViewList.get(1);
                } else if (currentPartIndex == 1) {
                    gridView = mGridViewList.get(0);
                }
                Log.d(TAG, "removeOthersPartCode: gridview" + gridView);
                if (gridView != null) {
                    BetGridViewAdapter gridViewAdapter = (BetGridViewAdapter) gridView.getAdapter();
                    TreeSet<String> betCodeTreeSet = gridViewAdapter.getPartCodeInfo().getBetCodeSet();
                    if (betCodeTreeSet.contains(code)) {// 如果其它分区也有此号码，则删除
                        betCodeTreeSet.remove(code);
                        gridViewAdapter.notifyDataSetChanged();
                    }
                }
            } else if (playType == 208 || playType == 210 || playType == 507 || playType == 508 || playType == 501 || playType == 502 || isDanTuoPlayType()) {
                LogUtil.d(TAG, "移除其它分区的号码：playType: " + playType);
                int index = 0;
                for (BallGridView gridView : mGridViewList) {
                    if (mCodePart.getPartIndex() != index) {
                        BetGridViewAdapter gridViewAdapter = (BetGridViewAdapter) gridView.getAdapter();
                        TreeSet<String> betCodeTreeSet = gridViewAdapter.getPartCodeInfo().getBetCodeSet();
                        if (betCodeTreeSet.contains(code)) {// 如果其它分区也有此号码，则删除
                            betCodeTreeSet.remove(code);
                            gridViewAdapter.notifyDataSetChanged();
                        }
                    }
                    index++;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Every click target shares this switch. Most actions post a handler message rather than
        // acting inline, so they run in order with the other state changes.
        switch (v.getId()) {
            // Clear all queues a clear and puts the machine-pick button back into random mode (tag
            // 1).
            case R.id.lottery_bottom_left:
                mHander.sendEmptyMessage(WHAT_CLEAR_CODE);
                showMachineRandom(true);
                break;
            case R.id.lottery_bottom_left1:
                // The chart opened depends on the game. Only the 11-choose-5 chart gets the
                // current picks and play type and is started for a result, which onActivityResult
                // turns back into picks.
                if (GameType.SPORT_PICK3 == mGameType || GameType.SPORT_PICK5 == mGameType) {
                    Intent intent = new Intent(this, Chart0to9Activity.class);
                    intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
                    intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
                    startActivity(intent);
                } else if (GameType.SPORT_ZJD11 == mGameType) {
                    Intent intent = new Intent(this, Chart11xuan5Activity.class);
                    intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
                    intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
                    ArrayList<String> codeList = new ArrayList<>();
                    // The codes come from codeAdapter, the last rendered part, and not from every
                    // grid.
                    codeList.addAll(codeAdapter.getmBetCodeSet());
                    intent.putExtra("codeList", codeList);
                    intent.putExtra("playType", playType);
                    startActivityForResult(intent, REQUEST_CODE_CHOICE_CODE);
                } else if (GameType.SPORT_C355C122 == mGameType) {
                    Intent intent = new Intent(this, ChartDLTActivity.class);
                    intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
                    intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
                    startActivity(intent);
                } else if (GameType.SSQ == mGameType) {

                    Intent intent = new Intent(this, ChartSSQActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.lottery_choice_machine_choosed:
                // Tag 1 means nothing is picked, so the button offers a random pick. Tag 0 means
                // something is picked, so it clears. calculate() switches the tag through
                // showMachineRandom.
                Object object = machineChoosed.getTag();

                // A button that has never been tagged counts as tag 0, which means clear.
                Integer tag = object == null ? 0 : (Integer) object;
                if (tag == 1) {
                    if (isDanTuoPlayType()) {
                        TUtil.show(this, "胆拖不可机选", 1);
                    } else {
                        // For FY, when the game is not on sale, limitPlayType leaves for another
                        // screen and this click does nothing more.
                        if (limitPlayType()) return;

                        mMachineRandromPopup.show();
                    }
                } else {
                    mHander.sendEmptyMessage(WHAT_CLEAR_CODE);
                    showMachineRandom(true);
                }
                break;
            case R.id.title_help_tv: // 彩种帮助信息:走势图、中间等信息
                if (mLotteryHelerPopup != null) {
                    mLotteryHelerPopup.show();
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.lottery_bottom_confirm:// 提交选中的号码，跳转到提交投注界面
                // Confirming needs a play type, a game on sale and, for dan-tuo, at least two
                // bets. A null PlayTypeInfo gets the no-bet toast.
                try {
                    PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex);
                    if (playTypeInfo == null) {
                        showToast(R.string.lottery_choice_error_not_bet_code);
                        return;
                    }
                    if (limitPlayType()) return;
                    // For example, a dan-tuo pick that gives only 1 bet is refused with a toast
                    // and is not submitted.
                    if (isDanTuoPlayType() && mCurrentBetCount < 2) {
                        showToast(R.string.lottery_choice_error_dantuo_must_choice_two);
                        return;
                    }
                    // An empty selection, or one that fails to build, gets a random pick instead of
                    // a submit. One over the amount limit is kept as it is, with a message.
                    if (mCurrentBetMoney <= 0 || !confirmAddBetCode()) { // 如果提交失败，进行摇一摇
                        mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
                break;
            case R.id.lottery_shake_btn:
                if (!mIsShaking) {
                    mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
                }
                break;
            case R.id.arrow_down:
                if (mAwardMsg == null) {
                    T.show(this, "无网络数据", Toast.LENGTH_LONG);
                    return;
                }
                if (mAwardMsg.length <= 0) {
                    T.show(this, "无网络数据", Toast.LENGTH_LONG);
                    return;
                }
                // count starts at 1, so the first tap makes it 2, which is even, and shows the
                // list. The next tap makes it 3 and hides it, and so on.
                count++;
                if (count % 2 == 0) {
                    mHander.sendEmptyMessage(SHOW_LIST);
                } else {
                    mHander.sendEmptyMessage(HIDE_LIST);
                }
                break;
            case R.id.kaijiang_details_layout:
                if (mAwardMsg == null) {
                    T.show(this, "无网络数据", Toast.LENGTH_LONG);
                    return;
                }
                if (mAwardMsg.length <= 0) {
                    T.show(this, "无网络数据", Toast.LENGTH_LONG);
                    return;
                }
                // The details row keeps its own counter, count2, which toggles the same list in
                // the same way. Taps on the two controls are counted apart.
                count2++;
                if (count2 % 2 == 0) {
                    mHander.sendEmptyMessage(SHOW_LIST);
                } else {
                    mHander.sendEmptyMessage(HIDE_LIST);
                }
                break;
            case R.id.title_layout_center: // 更换玩法
                if (mChoicePlayType.mChoicePopup != null) {
                    mChoicePlayType.mChoicePopup.show();
                }
                break;
            case R.id.intent_details:
                // Opens the details of the newest draw, element 0 of the last successful reply.
                if (mAwardMsg == null || mAwardMsg.length <= 0) {
                    T.show(this, "无网络数据", Toast.LENGTH_LONG);
                    return;
                }
                AwardMessage awardMessage = mAwardMsg[0];

                Intent intent1 = new Intent(LotteryChoiceActivityNew.this, GameTypeBallDetailActivity.class);
                intent1.putExtra("award_massage", awardMessage);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Toggle counters for the list show and hide taps; the first tap on either control shows the
     * list.
     */
    private int count = 1;
    private int count2 = 1;

    /**
     * Returns true, after opening the FY expect screen and finishing this one, when FY cannot be
     * sold now. It returns false for every other game.
     */
    private boolean limitPlayType() {
        GameType currentGameType = mGameType;
        GameType FY = GameType.FY;
        if (currentGameType == FY) {
            Passport passport = IxnobexApp.getPassport();
            boolean salingGame = false;
            if (passport != null) {
                String[] noSalingGameList = passport.getNoSalingGameList();
                List<String> games = new ArrayList<>();

                if (noSalingGameList != null && noSalingGameList.length > 0) {
                    for (String s : noSalingGameList) {
                        games.add(s);
                    }
                }
                // The game is on sale only if a passport exists and FY's number is missing from
                // its no-sale list. For example, a list holding FY's number, or no passport at
                // all, leaves salingGame false.
                if (!games.contains(String.valueOf(GameType.FY.getNumber()))) {
                    salingGame = true;
                }
            }
            if (!salingGame) {
                startActivity(new Intent(this, LotteryChoiceFyExpectActivity.class));
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Zeroes the cached totals and hides the award hint. calculate() calls it whenever a part
     * falls short or the game reports no bets.
     */
    private void resetData() {
        mBottomTxt.setText("");
        mCurrentBetCount = 0;
        mCurrentBetMoney = 0;

        mAboutAwardsLayout.setVisibility(View.GONE);
        mAboutAwardsTxt.setText("");
    }

    /**
     * Handles the pick-all button of one card. A type-2 part picks relative to the dan set and
     * needs at least one dan code; any other part picks all of its codes.
     */
    class MyCheckeAllClickListener implements View.OnClickListener {
        BallGridView ssqGridV;
        CodePartConfigInfo partCode;

        public MyCheckeAllClickListener(BallGridView mRedSsqGridV, CodePartConfigInfo partCode) {
            ssqGridV = mRedSsqGridV;
            this.partCode = partCode;
        }

        @Override
        public void onClick(View v) {
            if (ssqGridV != null) {
                BetGridViewAdapter gridViewAdapter = (BetGridViewAdapter) ssqGridV.getAdapter();
                if (gridViewAdapter != null) {

                    // Type 2 needs a non-empty mDanSet. An empty or null one shows a toast, but
                    // the grid is still refreshed and a recount is still queued.
                    if (partCode.getPartType() == 2) {
                        if (mDanSet != null) {
                            if (mDanSet.size() > 0) {
                                gridViewAdapter.checkAll(mDanSet);
                            } else {
                                showToast("请先选择胆码");
                            }
                        } else {
                            showToast("请先选择胆码");
                        }
                    } else {
                        gridViewAdapter.checkAll();
                    }
                    gridViewAdapter.notifyDataSetChanged();
                    mHander.sendEmptyMessage(WHAT_CACULATE);
                }
            }
        }

    }

    /**
     * Every change to the picks and totals runs here, on the main thread. Several cases drop
     * queued copies of themselves first, so bursts of the same request are handled once.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_RANDOM_SELECTED_CODE: // 摇一摇随机选号
                    // Nothing is picked when no grid has been rendered.
                    if (mGridViewList.size() <= 0) {
                        return;
                    }
                    // Shakes are blocked while picking. The 300 ms delayed WHAT_SET_SHAKE_ENABLE
                    // below lifts the block, so shakes closer together than that are dropped.
                    mIsShaking = true;
                    randomAllGridview(); // 选号

                    int playType = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex).getPlayType();
                    // For these play types the same code may not appear in two parts, so every
                    // grid is picked again until no code repeats across parts.
                    if (playType == 208 || playType == 210 || playType == 501 || playType == 502) {
                        while (hasRepeatCode()) {
                            randomAllGridview(); // 选号
                        }
                    }
                    mVibrator.vibrate(150);// 摇一摇震动
                    try {
                        calculate(); // 计算注数、金额
                    } catch (GameException e) {
                        LogUtil.e(TAG, e);
                    }
                    mHander.sendEmptyMessageDelayed(WHAT_SET_SHAKE_ENABLE, 300); // 选号完成
                    break;
                case WHAT_SET_SHAKE_ENABLE:
                    mIsShaking = false;
                    break;
                case WHAT_CACULATE: // 投注注数、金额
                    // Only one recount is needed for any number of queued requests, so the ones
                    // still waiting are dropped before this one runs.
                    mHander.removeMessages(WHAT_CACULATE);
                    try {
                        calculate();
                    } catch (GameException e) {
                        LogUtil.e(TAG, e);
                    }// 计算注数、金额
                    break;
                case WHAT_CLEAR_CODE:
                    // 清空已经选中的号码
                    mHander.removeMessages(WHAT_CLEAR_CODE);
                    clearSelectedCode();
                    break;
                case WHAT_REGISTER_SHAKELISTENER:
                    // 注册摇一摇时间监听
                    registerShakeListener();
                    break;
                case WHAT_HIDE_SHADOW_IMG:
                    mShadowImg.setVisibility(View.GONE);
                    mArrowImg.setImageResource(R.drawable.ic_lottery_choices_down);
                    break;
                case WHAT_POPUP_MSG:
                    // Opens each grid's popups. When a history reply is cached, it also hands the
                    // omission map to each adapter, so grids that were just rebuilt show omission
                    // again.
                    mHander.removeMessages(WHAT_POPUP_MSG);
                    if (mGridViewList != null) {
                        for (int i = 0; i < mGridViewList.size(); i++) {
                            mGridViewList.get(i).initShowPopWindow();
                        }
                        curtainFlag = false;
                        if (mResponse != null) {
                            for (int i = 0; i < mGridViewList.size(); i++) {
                                BetGridViewAdapter adapter = (BetGridViewAdapter) mGridViewList.get(i).getAdapter();
                                adapter.setGameOmitMap(mResponse.getGameOmitMap());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case WHAT_POPUP_OMIT_MSG:// 遗漏选号信息
                    if (mGridViewList != null && mGridViewList.size() > 0) {
                        for (int i = 0; i < mGridViewList.size(); i++) {
                            BallGridView gridView = mGridViewList.get(i);
                            // The flag travels in the message bundle. Every grid takes the same
                            // value, which came from one adapter.
                            gridView.setOmitFlag(msg.getData().getBoolean("WHAT_POPUP_OMIT_MSG", false));
                        }
                        for (int i = 0; i < mGridViewList.size(); i++) {
                            BallGridView gridView = mGridViewList.get(i);
                            gridView.initShowPopWindow();
                        }
                    }
                    break;
                case WHAT_REFRESH_ISSUE:// 刷新奖期
                    requestIssueData();
                    break;
                case WHAT_OMIT_SHOW:
                    if (mGridViewList != null) {
                        for (int i = 0; i < mGridViewList.size(); i++) {
                            BetGridViewAdapter adapter = (BetGridViewAdapter) mGridViewList.get(i).getAdapter();
                            // Flips each adapter's omission flag and queues a popup refresh 500 ms
                            // later. The loop queues one refresh per grid.
                            adapter.setOmitFlag(!adapter.isOmitFlag());
                            adapter.notifyDataSetChanged();

                            Message message = new Message();
                            message.what = WHAT_POPUP_OMIT_MSG;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("WHAT_POPUP_OMIT_MSG", adapter.isOmitFlag());
                            message.setData(bundle);
                            mHander.sendMessageDelayed(message, 500);
                        }
                    }
                    break;
                case SHOW_LIST:
                    removeMessages(SHOW_LIST);
                    // Shows or hides the draw list and swaps the arrow icon to match.
                    findViewById(R.id.kaijiang_message).setVisibility(View.VISIBLE);
                    arrow_down.setImageResource(R.drawable.icon_awards_dot_ver);

                    break;
                case HIDE_LIST:
                    removeMessages(HIDE_LIST);
                    findViewById(R.id.kaijiang_message).setVisibility(View.GONE);
                    arrow_down.setImageResource(R.drawable.icon_awards_dot);


                    break;
                case WHAT_CLICK_VIEW_MORE:
                    removeMessages(WHAT_CLICK_VIEW_MORE);
                    mViewMoreTv.setVisibility(View.GONE);
                    break;
                case WHAT_DLT_DANTUO_OMIT_SHOW:
                    // Runs the cached reply through the reply handler again, so part counts and
                    // omission values fit grids rebuilt after a play-type change.
                    if (mResponse != null) {
                        doQueryIssueSuccessAfter(mResponse);
                    }

                    break;
                case TIMER_TASK:
                    // Moves the progress bar on by one step per second. currentTimer was reset to
                    // 0 when the timer was scheduled.
                    pb.setProgress(currentTimer++);
                    Log.d(TAG, "handleMessage: " + currentTimer);
                    break;
            }
        }

        /**
         * 统计注数、金额
         *
         * @throws GameException
         */
        private void calculate() throws GameException {
            // Builds the same send-string shape as confirmAddBetCode, asks the game for the number
            // of bets, and turns it into money. It also updates the machine-pick button and the
            // award hint.
            LogUtil.d(TAG, "calculate()...");
            StringBuffer codeBuffer = new StringBuffer(); // 记录投注号码
            PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex);
            String partSplitString = playTypeInfo.getPartSplitString();
            String codeSplitString = playTypeInfo.getCodeSplitString();
            // success turns false if any part is short of its minimum. isSelectedCode stays true
            // only while every part is empty, and so it drives the random or clear mode of the
            // machine-pick button.
            boolean success = true; // 每个codePart是否都达到最小选号要求
            boolean isSelectedCode = true;
            int selectCodeCount = 0; // 当前分区选号数量
            int danCodeCount = 0;
            int tuoCodeCount = 0;
            for (BallGridView ballGridView : mGridViewList) {
                BetGridViewAdapter gridViewAdapter = (BetGridViewAdapter) ballGridView.getAdapter();
                CodePartConfigInfo codePart = gridViewAdapter.getPartCodeInfo().getCodePart();

                // 统计选中的号码，并生成投注字符串
                selectCodeCount = 0;
                TreeSet<String> selectedCodeTreeSet = gridViewAdapter.getPartCodeInfo().getBetCodeSet();
                for (String codeText : selectedCodeTreeSet) {
                    selectCodeCount++;
                    // For example, with codeSplitString "," and picks 01 and 02, the buffer gets
                    // "01,02," and the next step drops the final comma.
                    codeBuffer.append(codeText + codeSplitString);
                }
                if (selectCodeCount > 0) {
                    if (codeSplitString.length() > 0) {
                        // deleteCharAt removes the one character at the start of the last split
                        // string.
                        codeBuffer.deleteCharAt(codeBuffer.lastIndexOf(codeSplitString)); // 删除最后一个codeSplitString
                    }
                    isSelectedCode = false;
                }

                // A dan part is closed with "$" and any other part with the part separator. So
                // with "," and "|", a dan part holding 03 followed by a part holding 07 and 08
                // builds "03$07,08|".
                if (codePart.getPartType() == 1) {// 判断胆拖
                    danCodeCount = selectCodeCount;
                    codeBuffer.append("$");
                } else {
                    tuoCodeCount = selectCodeCount;
                    codeBuffer.append(partSplitString);
                }

                // The counts below keep only the last dan part and the last other part, and
                // selectCodeCount ends as the count of the last grid. That is what showAboutAwards
                // receives.
                if (selectCodeCount < codePart.getDrawCountMin()) { // 如果已选号码够不到最小选号分区
                    success = false;
                }
            }

            // The trailing part separator is trimmed only after the loop, so "03$07,08|" becomes
            // "03$07,08".
            if (mGridViewList.size() > 0 && partSplitString.length() > 0) {
                // 最后才删除,因为有时是一个GridView,就会判断不了是胆拖
                codeBuffer.deleteCharAt(codeBuffer.lastIndexOf(partSplitString)); // 删除末尾的partSplitString
            }
            if (success) {
                Log.d(TAG, "calculate: " + codeBuffer.toString());
                // Only a string in which every part meets its minimum is sent to the game's
                // counter. A game missing from the factory counts as 0 bets.
                Stake stake = new Stake(codeBuffer.toString(), playTypeInfo);
                int playTypeValue = playTypeInfo.getPlayType();
                Game game = GameFactory.getGame(mGameType);
                if (game != null) {
                    mCurrentBetCount = game.getDrawings(stake, playTypeValue);
                } else {
                    mCurrentBetCount = 0;
                }

                if (mCurrentBetCount <= 0) {
                    resetData();
                } else {
                    // The price per bet is divided by 100, with integer division. For example, 6
                    // bets at a getSumPerDraw of 200 give 6 * 200 / 100 = 12.
                    mCurrentBetMoney = mCurrentBetCount * (int) playTypeInfo.getSumPerDraw() / 100;
                    mBottomTxt.setText(Html.fromHtml(getString(R.string.lottery_choice_total_drawinfo, mCurrentBetCount, mCurrentBetMoney)));
                }

            } else {
                resetData();
            }
            // isSelectedCode is true only if every part is empty, which puts the button in random
            // mode. Any pick puts it in clear mode.
            showMachineRandom(isSelectedCode);
            // Called after every recount, so the award hint follows the picks. It ignores games
            // outside its list.
            showAboutAwards(selectCodeCount, danCodeCount, tuoCodeCount, mCurrentBetCount);
        }

        /**
         * 显示大概收益
         */
        private void showAboutAwards(int selectCodeCount, int danCodeCount, int tuoCodeCount, int currentBetCount) {
            // Only these six games show the estimated winnings. For other games the hint layout is
            // left as resetData set it.
            if (mGameType == GameType.SPORT_ZJD11 || mGameType == GameType.SPORT_PICK3 || mGameType == GameType.GDD11 || mGameType == GameType.HBD11
                    || mGameType == GameType.SPORT_PICK5 || mGameType == GameType.FY) {// 只有这些彩种显示大概收益
                if (mCurrentBetCount > 0) {
                    mAboutAwardsLayout.setVisibility(View.VISIBLE);
                    PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex);
                    // The utility returns four values: the two multiplier bounds followed by the
                    // two count bounds. All four are formatted below.
                    float[] multi = LotteryUtil.calculateAboutAwards(mGameType, playTypeInfo.getPlayType(), selectCodeCount, danCodeCount, tuoCodeCount, currentBetCount);
                    float multi1 = multi[0];
                    float multi2 = multi[1];
                    float count1 = multi[2];
                    float count2 = multi[3];


                    String multi1Str = float2StringWithPoint(multi1);
                    String multi2Str = float2StringWithPoint(multi2);
                    String count1Str = float2StringWithPoint(count1);
                    String count2Str = float2StringWithPoint(count2);
                    // Equal bounds give the one-value text; different bounds give the range text
                    // with both pairs.
                    if (multi1 == multi2) {
                        mAboutAwardsTxt.setText(getString(R.string.lottery_choice_about_awards_one, multi1Str, count1Str));
                    } else {
                        mAboutAwardsTxt.setText(getString(R.string.lottery_choice_about_awards_two, multi1Str, multi2Str, count1Str, count2Str));
                    }
                } else {
                    mAboutAwardsLayout.setVisibility(View.GONE);
                    mAboutAwardsTxt.setText("");
                }
            }
        }

        private String float2StringWithPoint(float v) {
            // Whole values drop the decimal part, so 3.0 becomes "3" while 2.5 stays "2.5".
            String result = v % 1 == 0 ? String.valueOf((int) v) : String.valueOf(v);
            return result;
        }

        /**
         * 清空已经选中的号码
         */
        private void clearSelectedCode() {
            // Zeroes the totals first, then empties each shared set in place so each adapter's
            // view matches.
            resetData();
            for (BallGridView ballGridView : mGridViewList) {
                BetGridViewAdapter gridViewAdapter = (BetGridViewAdapter) ballGridView.getAdapter();
                gridViewAdapter.getPartCodeInfo().getBetCodeSet().clear();
                gridViewAdapter.notifyDataSetChanged();
            }
        }

        /**
         * 自动选取投注屏幕内容
         *
         * @param ballGridView 所有gridview中的一个
         */
        private void randomCode(BallGridView ballGridView) {
            // Fills a grid with exactly drawCountMin distinct random codes, replacing what was
            // picked before. Index positions are drawn from 0 to count-1 and then turned into
            // codes.
            HashSet<Integer> tempHashSet = new HashSet<Integer>();
            BetGridViewAdapter gridViewAdapter = (BetGridViewAdapter) ballGridView.getAdapter();
            CodePartConfigInfo codePart = gridViewAdapter.getPartCodeInfo().getCodePart();
            DecimalFormat format = new DecimalFormat(codePart.getPattern());
            int count = codePart.getDrawCountMin(); // 随机选号个数
            int totalCount = ballGridView.getCount(); // gridview中总共有多少值可供选择
            // 随机选择的值放到这里
            TreeSet<String> betCodeTreeSet = gridViewAdapter.getPartCodeInfo().getBetCodeSet();
            betCodeTreeSet.clear();
            Random randomCode = new Random();
            // The loop keeps drawing until it has enough distinct indices, so the minimum must not
            // exceed the grid's count.
            while (tempHashSet.size() < count) {
                int randomValue = randomCode.nextInt(totalCount);
                tempHashSet.add(randomValue);
            }

            for (Integer index : tempHashSet) {
                // 号码最小值大于0时，号码从1开始
                int random = index;
                // When the part's minimum is above zero, each index is shifted by one: with min 1
                // and 33 codes, index 0 becomes 1 and index 32 becomes 33.
                if (codePart.getCodeMin() > 0) {
                    random = index + 1;
                }
                betCodeTreeSet.add(format.format(random));
            }

            gridViewAdapter.notifyDataSetChanged();
            tempHashSet.clear();
        }

        /**
         * 随机所有gridviewer视图中的号码
         */
        private void randomAllGridview() {
            // Each grid is picked again in list order, and every part's old picks are replaced.
            int codePartSize = mGridViewList.size();
            for (int i = 0; i < codePartSize; i++) {
                randomCode(mGridViewList.get(i));
            }
        }

        /**
         * 检查所有选中号码中是否有重复号码
         */
        private boolean hasRepeatCode() {
            // Returns true if any code is picked in more than one part. It compares the total
            // number of picks with the size of their union.
            boolean repeatCode = false;
            try {
                int selectedCodeCount = 0; // 已经选中的号码总数量
                TreeSet<String> selectedCodeSet = new TreeSet<String>(); // 用于做重复过滤
                TreeSet<String> betCodeSet = null;
                for (BallGridView ballGridView : mGridViewList) {
                    BetGridViewAdapter gridViewAdapter = (BetGridViewAdapter) ballGridView.getAdapter();
                    betCodeSet = gridViewAdapter.getPartCodeInfo().getBetCodeSet();
                    selectedCodeCount += betCodeSet.size();
                    selectedCodeSet.addAll(betCodeSet);
                }
                // For example, parts {01,02} and {02,05} give a total of 4 but a union of 3, so a
                // repeat is found.
                if (selectedCodeSet.size() != selectedCodeCount) {
                    repeatCode = true;
                    LogUtil.d(TAG, "hasRepeatCode(): true");
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
            return repeatCode;
        }

        /**
         * 注册摇一摇事件监听
         */
        private void registerShakeListener() {
            // The handler starts the sensor; onResume and renderCodePartView only switch it on or
            // off.
            if (mShakeListener != null) {
                mShakeListener.start();
            }
        }

    }

    /**
     * 判断当前玩法是否为胆拖
     */
    private boolean isDanTuoPlayType() {
        // Exactly twelve play-type codes count as dan-tuo. They decide the hidden shake, the
        // refused random picks, the two-bet minimum and the title suffix.
        boolean danTuo = false;
        PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex);
        int playType = playTypeInfo.getPlayType();
        if (playType == 103 || playType == 1103 || playType == 212 || playType == 213 || playType == 214 || playType == 215 || playType == 216 || playType == 217 || playType == 218 || playType == 219 || playType == 512 || playType == 513) {
            danTuo = true;
        }
        return danTuo;
    }

    /**
     * 提交选中的号码
     */
    private boolean confirmAddBetCode() {
        // Builds two strings in a single pass over the grids: codingBuffer is the send code and
        // codeBuffer is colored HTML for display. It returns false when a part is short or
        // building fails, so the caller starts a random pick instead. It returns true when the bet
        // was handed on or was refused for money.
        StringBuffer codeBuffer = new StringBuffer(); // 记录显示用的投注字符串
        StringBuffer codingBuffer = new StringBuffer(); // 记录编码
        boolean isCodingSuccess = true; // 编码是否成功，有无达到最小选号规定个数
        int selectCodeCount = 0; // 当前分区选号数量
        StringBuffer posBuffer = null;
        PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex);
        String partSplitString = playTypeInfo.getPartSplitString();
        String codeSplitString = playTypeInfo.getCodeSplitString();
        for (int i = 0; i < mGridViewList.size(); i++) { // 构建投注字符串
            BallGridView ballGridView = mGridViewList.get(i);
            posBuffer = new StringBuffer();
            BetGridViewAdapter gridViewAdapter = (BetGridViewAdapter) ballGridView.getAdapter();
            CodePartConfigInfo codePart = gridViewAdapter.getPartCodeInfo().getCodePart();

            // 获取投注字符串
            selectCodeCount = 0;
            TreeSet<String> selectedCodeTreeSet = gridViewAdapter.getPartCodeInfo().getBetCodeSet();// 已选中的注码
            for (String codeText : selectedCodeTreeSet) { // 投注字符串
                // 生成带颜色的选号显示字符串
                selectCodeCount++;

                codingBuffer.append((codeText) + codeSplitString);
                // Each code is wrapped in a font tag with the part's color and followed by the
                // part's display separator.
                posBuffer.append("<font color='" + codePart.getTextColorName() + "'>" + codeText + "</font>" + codePart.getSplitSymbol());
            }

            if (selectCodeCount > 0 && codeSplitString.length() > 0) {
                codingBuffer.deleteCharAt(codingBuffer.lastIndexOf(codeSplitString)); // 删除最后一个codeSplitString
            }

            // In the display string a dan part's codes are wrapped in colored parentheses, with
            // its last separator removed. The send string gets "$" after the part.
            if (codePart.getPartType() == 1) {// 判断胆拖
                codingBuffer.append("$");
                if (posBuffer.length() > 0) {//删除最后一个分隔符

                    posBuffer.delete(posBuffer.length() - codePart.getSplitSymbol().length(), posBuffer.length());

                    StringBuffer temp = posBuffer.append("<font color='" + codePart.getTextColorName() + "'>)</font>");
                    posBuffer = new StringBuffer("<font color='" + codePart.getTextColorName() + "'>(</font>" + temp.toString());
                }
            } else {
                codingBuffer.append(partSplitString);

                int playType = playTypeInfo.getPlayType();
                // For these play types, each part but the last has its trailing display separator
                // swapped for a colored "|", so positions show as separate groups.
                if (playType == 208 || playType == 210 || playType == 300 || playType == 400 || playType == 501 || playType == 990) {
                    if (i < mGridViewList.size() - 1) {
                        posBuffer.delete(posBuffer.length() - codePart.getSplitSymbol().length(), posBuffer.length());
                        posBuffer.append("<font color='" + codePart.getTextColorName() + "'>|</font>");
                    }
                }
            }


            // Any part short of its minimum fails the whole build, even though its codes were
            // still appended.
            if (selectCodeCount < codePart.getDrawCountMin()) { // 如果已选号码够不到最小选号分区，生成投注号码失败
                isCodingSuccess = false;
            }

            codeBuffer.append(posBuffer);

        }

        // As in calculate(), only the final part separator is trimmed, and only after the loop.
        if (mGridViewList.size() > 0 && partSplitString.length() > 0) {
            // 最后才删除，因为有时mGridViewList只有一个GridView，会判定不了是胆拖
            codingBuffer.deleteCharAt(codingBuffer.lastIndexOf(partSplitString)); // 删除最后一个partSplitString
        }

        if (isCodingSuccess) {
            try {
                // A bet over the single-bet cap shows a toast and returns true. The caller
                // therefore does not start a random pick, and the picks stay as they are.
                if (mCurrentBetMoney <= mMaxBetCodeMoney) {
                    int playTypeValue = playTypeInfo.getPlayType(); // 多注时转换为对应的玩法代码
                    // Several base play types are sent as their multi-bet code when more than one
                    // bet is counted. For example, 100 becomes 102 for 2 or more bets and 101 for
                    // exactly 1.
                    if (playTypeValue == 500 && mCurrentBetCount > 1) {
                        playTypeValue = 506;
                    } else if (playTypeValue == 501 && mCurrentBetCount > 1) {
                        playTypeValue = 507;
                    } else if (playTypeValue == 502 && mCurrentBetCount > 1) {
                        playTypeValue = 508;
                    } else if (playTypeValue == 503 && mCurrentBetCount > 1) {
                        playTypeValue = 509;
                    } else if (playTypeValue == 504 && mCurrentBetCount > 1) {
                        playTypeValue = 510;
                    } else if (playTypeValue == 505 && mCurrentBetCount > 1) {
                        playTypeValue = 511;
                    } else if (playTypeValue == 100) {
                        if (mCurrentBetCount > 1) {
                            playTypeValue = 102;
                        } else {
                            playTypeValue = 101;
                        }
                    } else if (playTypeValue == 1100) {
                        if (mCurrentBetCount > 1) {
                            playTypeValue = 1102;
                        } else {
                            playTypeValue = 1101;
                        }
                    } else if (playTypeValue == 990) {
                        if (mCurrentBetCount > 1) {
                            playTypeValue = 991;
                        } else {
                            playTypeValue = 990;
                        }
                    } else if (playTypeValue == 801) {
                        if (mCurrentBetCount > 1) {
                            playTypeValue = 802;
                        } else {
                            playTypeValue = 801;
                        }
                    } else if (playTypeValue == 999) {
                        if (mCurrentBetCount > 1) {
                            playTypeValue = 995;
                        } else {
                            playTypeValue = 999;
                        }
                    } else if (playTypeValue == 300) {
                        if (mCurrentBetCount > 1) {
                            playTypeValue = 303;
                        } else {
                            playTypeValue = 300;
                        }
                    } else if (playTypeValue == 400) {
                        if (mCurrentBetCount > 1) {
                            playTypeValue = 401;
                        } else {
                            playTypeValue = 400;
                        }
                    }
                    String code = codingBuffer.toString();

                    // For play type 103, when nothing lies between the first "#" and the last "$",
                    // that empty part is cut out together with its "$". So "X#$Y" becomes "X#Y".
                    if (playTypeValue == 103 && !StringUtil.isNullOrEmpty(code)) { // 大乐透胆拖：胆码部分为空时去掉该部分
                        int firstDollar = code.indexOf("#");
                        int lastDollar = code.lastIndexOf("$");
                        int firstZero = firstDollar + 1;
                        String zeroStr = code.substring(firstZero, lastDollar);
                        if ("".equals(zeroStr)) {
                            code = code.substring(0, firstZero) + code.substring(lastDollar + 1);
                            LogUtil.d(TAG, "confrimCode: " + code);
                        }
                    }
                    Log.d(TAG, "confirmAddBetCode: " + code + "/" + codeBuffer.toString() + playTypeValue);
                    // Both the send string and the HTML string go into the BetInfo, which is
                    // tagged with the play-type name so the result screen can show it.
                    BetInfo betInfo = new BetInfo(mCurrentBetCount, mCurrentBetMoney, code, codeBuffer.toString(), UiPlayType.valueOf(playTypeValue));
                    betInfo.setTag(mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex).getPlayTypeName());
                    ArrayList<BetInfo> betInfoList = new ArrayList<BetInfo>();
                    betInfoList.add(betInfo);
                    // countTimes lets at most one bet leave per activity instance. A second
                    // confirm after that builds the strings but returns true without sending
                    // anything.
                    if (countTimes == 0) {
                        goLotteryResult(betInfoList, 0);
                        countTimes++;
                    }
                } else {
                    showToast(getString(R.string.lottery_choice_error_max_bet_code_money, mMaxBetCodeMoney));
                    return true;
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Counts handoffs to the result screen from confirm. Once it is non-zero, later confirms send
     * nothing.
     */
    private int countTimes = 0;

    /**
     * 跳转到投注结果界面
     *
     * @param betInfoList       投注信息列表
     * @param machineRandomCout 机选个数
     */
    private void goLotteryResult(ArrayList<BetInfo> betInfoList, int machineRandomCout) {
        // Hands the bet list, or only a machine-pick count, on to the result screen and always
        // finishes this screen.
        PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex);
        LogUtil.d(TAG, mGameType.getShowName() + " :: " + playTypeInfo.getPlayTypeName());

        Intent intent = new Intent(LotteryChoiceActivityNew.this, LotteryResultActivityNew.class);
        intent.putExtra("betInfoList", betInfoList);
        intent.putExtra("startType", CUR_START_TYPE);
        int playType = playTypeInfo.getPlayType();

        // Dan-tuo play types are sent with a fixed entry of the play-type list, chosen by code.
        // For example, 214 sends entry 2 and 219 sends entry 11, so each list must have that many
        // entries.
        if (playType == 103) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(0);
        } else if (playType == 1103) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(0);
        } else if (playType == 212) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(0);
        } else if (playType == 213) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(1);
        } else if (playType == 214) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(2);
        } else if (playType == 215) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(3);
        } else if (playType == 216) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(4);
        } else if (playType == 217) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(5);
        } else if (playType == 218) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(9);
        } else if (playType == 219) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(11);
        } else if (playType == 512) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(4);
        } else if (playType == 513) {
            playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(5);
        }

        intent.putExtra("titleValue", mTitleTxt.getText().toString());
        intent.putExtra("playTypeInfo", playTypeInfo);
        intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
        intent.putExtra("editPosition", mEditPostion);
        // The machine-pick count is added only when positive. Bets from confirm pass 0, so they
        // carry no count.
        if (machineRandomCout > 0) {
            intent.putExtra("machinRandromCount", machineRandomCout);
        }
        // When opened from the result screen, this screen returns its intent as the result.
        // Otherwise it starts a new result screen, naming the game.
        if (mIsFromLotteryResult) { // 如果是从投注结果界面跳转过来
            setResult(RESULT_OK, intent); // 直接返回到投注结果界面
        } else {
            // 跳转到当前彩种投注结果界面
            intent.putExtra(LotteryChoiceActivityNew.EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onPopupColesed(ChoiceType ChoiceType) {
        // 更新选择的玩法
        int index = ChoiceType.getPosition();
        String typeName = ChoiceType.getShowString();

        // 如果选中的玩法和原先不一样，则重新重置
        if (index != mCurrentPlayTypeInfoIndex) {
            mCurrentPlayTypeInfoIndex = index;
            int playType = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex).getPlayType();
            // Dan-tuo types other than 103 get the "胆拖" suffix on the title.
            if (isDanTuoPlayType() && playType != 103) {
                mTitleTxt.setText(typeName + "胆拖");
            } else {
                mTitleTxt.setText(typeName);
            }

            // 切换玩法，需要重新加载
            renderCodePartView(true, null); // 切换玩法时不需要重新加载已选中的值

            // Each game family rebuilds the helper entries in place and re-inits the popup. For
            // the three-digit game, omission and chart appear only for play type 300.
            if (mGameType == GameType.SPORT_PICK3) {
                List<LotteryHelperInfo> data = mLotteryHelerPopup.getData();
                data.clear();
                if (playType == 300) {
                    data.add(new LotteryHelperInfo(0, this.getString(R.string.lottery_helper_yilou)));
                    data.add(new LotteryHelperInfo(4, this.getString(R.string.lottery_helper_chart)));
                }
                data.add(new LotteryHelperInfo(1, this.getString(R.string.lottery_helper_awards)));
                data.add(new LotteryHelperInfo(2, this.getString(R.string.lottery_helper_game_info)));
                mLotteryHelerPopup.init();
            } else if (mGameType == GameType.SPORT_C355C122 || mGameType == GameType.SSQ) {
                List<LotteryHelperInfo> data = mLotteryHelerPopup.getData();
                data.clear();
                if (playType == 100 || playType == 101 || playType == 102 || playType == 104 || playType == 105 || playType == 103)
                    data.add(new LotteryHelperInfo(0, this.getString(R.string.lottery_helper_yilou)));
                data.add(new LotteryHelperInfo(1, this.getString(R.string.lottery_helper_awards)));
                data.add(new LotteryHelperInfo(2, this.getString(R.string.lottery_helper_game_info)));
                data.add(new LotteryHelperInfo(4, this.getString(R.string.lottery_helper_chart)));
                mLotteryHelerPopup.init();
                // When a reply is cached, its omission and part counts are put back on the new
                // grids 1 s later through WHAT_DLT_DANTUO_OMIT_SHOW.
                if (mResponse != null) {
                    mHander.sendEmptyMessageDelayed(WHAT_DLT_DANTUO_OMIT_SHOW, 1000);
                }
            } else if (mGameType == GameType.SPORT_ZJD11 || mGameType == GameType.GDD11 || mGameType == GameType.HBD11) {
                List<LotteryHelperInfo> data = mLotteryHelerPopup.getData();
                data.clear();
                if (playType != 212 && playType != 213 && playType != 214 && playType != 215 && playType != 216 && playType != 217 && playType != 218 && playType != 219)
                    data.add(new LotteryHelperInfo(0, this.getString(R.string.lottery_helper_yilou)));
                data.add(new LotteryHelperInfo(1, this.getString(R.string.lottery_helper_awards)));
                data.add(new LotteryHelperInfo(2, this.getString(R.string.lottery_helper_game_info)));
                data.add(new LotteryHelperInfo(3, this.getString(R.string.lottery_helper_tv)));
                data.add(new LotteryHelperInfo(4, this.getString(R.string.lottery_helper_chart)));
                mLotteryHelerPopup.init();
                if (mResponse != null) {
                    mHander.sendEmptyMessageDelayed(WHAT_DLT_DANTUO_OMIT_SHOW, 1000);
                }
            }
        }
        // Queued even when the play type did not change, so the grid popups are set up again
        // shortly after the popup closes.
        mHander.sendEmptyMessageDelayed(WHAT_POPUP_MSG, 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the chart screen started with REQUEST_CODE_CHOICE_CODE can send back picks. The
        // grids are rebuilt from scratch with those codes marked.
        if (requestCode == REQUEST_CODE_CHOICE_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> codeList = data.getStringArrayListExtra("codeList");
            renderCodePartView(true, codeList);
        }
    }

    /**
     * 填充已选中的号码
     */
    private void initSelectedData() {
        // Restores the picks of a bet being edited. The send code is split into one string per
        // part and each string into codes, which go into the grids' sets in grid order.
        BetInfo selectedBetInfo = (BetInfo) getIntent().getSerializableExtra(EXTRA_SELECTED_BET_INFO);
        if (selectedBetInfo != null) {
            String sendCode = selectedBetInfo.getSendCode();// 投注号码
            if (!StringUtil.isNullOrEmpty(sendCode)) {
                List<String> betCodeList = LotteryUtil.splitBetInfoBetCodes(sendCode);
                int codePartSize = mGridViewList.size();
                BetGridViewAdapter gridViewAdapter = null;
                TreeSet<String> betCodeTreeSet = null;
                PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex);
                int currenttype = playTypeInfo.getPlayType();
                // A 103 code with three parts, its empty dan part cut out at confirm, gets an
                // empty string inserted at index 2, so four parts line up with four grids again.
                if (currenttype == 103 && betCodeList.size() == 3) {
                    betCodeList.add(2, "");
                }
                for (int i = 0; i < codePartSize; i++) {
                    gridViewAdapter = (BetGridViewAdapter) mGridViewList.get(i).getAdapter();
                    betCodeTreeSet = gridViewAdapter.getPartCodeInfo().getBetCodeSet();
                    String selectedCodeText = betCodeList.get(i);
                    if (!StringUtil.isNullOrEmpty(selectedCodeText)) {
                        // Each part's codes are split on commas and empty pieces are skipped.
                        String[] selectedCodeArr = selectedCodeText.split(","); // 每个GridView的投注代码字符串分割为号码数组
                        for (String selectedCode : selectedCodeArr) { // 逐个遍历选中的号码并填充
                            if (!StringUtil.isNullOrEmpty(selectedCode)) {
                                betCodeTreeSet.add(selectedCode);
                            }
                        }
                    }
                }
                // Only the adapter of the last grid is told here. The queued recount follows,
                // after the grids have been filled.
                gridViewAdapter.notifyDataSetChanged();
                mHander.sendEmptyMessage(WHAT_CACULATE); // 计算填充完成后所有的注数、金额
            }
        }
    }

    private void requestIssueData() {
        // Asks for the first page of six draw records for this game. Without a network connection
        // nothing is sent.
        if (checkNet(false)) {
            LogUtil.d(TAG, "requestIssueData()...");
            AwardQueryListMessage queryMsg = new AwardQueryListMessage();
            queryMsg.setGameType(mGameType);
            queryMsg.setPageIndex(1);
            queryMsg.setCount(6);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("awardQueryListMessage", queryMsg);
            new AwardsManager().send(this, null, AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST, map);

        }
    }

    @Override
    public boolean onResult(int requestWhat, HashMap<String, Object> resultMsg, Object obj) {
        // Replies the base class turns down return false without touching this screen's state.
        if (!super.onResult(requestWhat, resultMsg, obj)) {
            return false;
        }
        if (requestWhat == AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST) { // 查询奖期
            LogUtil.d(TAG, "onResult()...");
            AwardQueryListResponse resp = (AwardQueryListResponse) obj;
            L.printLog(TAG, "response: " + JsonUtil.entityToJson(resp));
            if (resp != null && StringUtil.equalsIgnoreCase(resp.getCode(), TransMessage.SuccessCode)) {// 查询奖期成功
                Log.d(TAG, "查询奖期成功...");
                // The arrival time is taken on the elapsed-realtime clock, so a change to the wall
                // clock cannot shift the countdown.
                mResponseElapsed = SystemClock.elapsedRealtime();
                doQueryIssueSuccessAfter(resp);
            } else {// 查询奖期失败
                Log.d(TAG, "查询奖期失败...");
            }
        }
        return true;
    }

    /**
     * Used only to schedule the shadow-hiding task; onDestroy cancels it.
     */
    private Timer mTimer;


    private void doQueryIssueSuccessAfter(AwardQueryListResponse response) {
        // 查询奖期成功后的处理，保存查询回来的结果
        AwardMessage[] awardList = response.getAwardList();
        this.mResponse = response;
        if (awardList != null && awardList.length > 0) {
            mAwardMsg = awardList;

            // 期号
            String issueName = response.getNewsIssueName();
            if (StringUtil.isNullOrEmpty(issueName)) {
                mIssueTxt.setText("");
            } else {
                mIssueTxt.setText(getString(R.string.lottery_issue, issueName));
            }
            Log.d(TAG, "doQueryIssueSuccessAfter(), issueName: " + issueName);
            mAwardMsg[0].getIssueName();
            qiTv.setText(response.getNewsIssueName() + "期");

            // The list adapter's "more" callback opens the same draw-details screen as the details
            // buttons, always for the newest draw.
            mAdapter = new LetteryChoiceLvAdapter(this, mAwardMsg);
            mListView.setAdapter(mAdapter);
            mAdapter.setOnMoreClickListener(new LetteryChoiceLvAdapter.onMoreClickListener() {

                @Override
                public void onMoreClick() {

                    AwardMessage awardMessage = mAwardMsg[0];

                    Intent intent1 = new Intent(LotteryChoiceActivityNew.this, GameTypeBallDetailActivity.class);
                    intent1.putExtra("award_massage", awardMessage);
                    startActivity(intent1);

                }
            });
            int playType = mChoicePlayType.mPlayTypeInfoList.get(mCurrentPlayTypeInfoIndex).getPlayType();
            for (int i = 0; i < mGridViewList.size(); i++) {
                BallGridView gridView = mGridViewList.get(i);
                BetGridViewAdapter barAdapter = (BetGridViewAdapter) gridView.getAdapter();
                // For play type 103, grids 0 and 1 are given part count 1 and grids 2 and 3 part
                // count 2.
                if (playType == 103) {
                    switch (i) {
                        case 0:
                            barAdapter.setCodePartCount(1);
                            break;
                        case 1:
                            barAdapter.setCodePartCount(1);
                            break;
                        case 2:
                            barAdapter.setCodePartCount(2);
                            break;
                        case 3:
                            barAdapter.setCodePartCount(2);
                            break;
                    }
                } else if (playType == 100 || playType == 101 || playType == 102 || playType == 104 || playType == 105) {
                    if (i == 0) {
                        barAdapter.setCodePartCount(1);
                    } else {
                        barAdapter.setCodePartCount(2);
                    }

                }
                // Every grid gets the omission map from the reply, whatever the play type.
                barAdapter.setGameOmitMap(response.getGameOmitMap());
                barAdapter.notifyDataSetChanged();
            }

            // Only these games show the closing countdown. For the rest the reply fills only the
            // list and the omission data.
            if (mGameType == GameType.FY || mGameType == GameType.SPORT_ZJD11 || mGameType == GameType.HBD11 || mGameType == GameType.JSK3
                    || mGameType == GameType.JXK3 || mGameType == GameType.AHK3 || mGameType == GameType.GDD11 || mGameType == GameType.SSQ || mGameType == GameType.SPORT_C355C122
                    || mGameType == GameType.SPORT_PICK3 || mGameType == GameType.SPORT_PICK5 || mGameType == GameType.C730 || mGameType == GameType.D3) { // 进行封盘倒计时
                Date endTime = response.getNewsIssueEndTime(); // 离封盘倒计时
                Date systemTime = response.getSystemTime(); // 服务器系统时间
                long timeLess = 0;// 剩多少时间
                if (systemTime != null && endTime != null) {
                    // Remaining time comes from the server's own clock, less the time since the
                    // reply arrived. End minus system time of 90000 ms shows a 90 s countdown right
                    // after arrival.
                    timeLess = endTime.getTime() - systemTime.getTime()
                            - (SystemClock.elapsedRealtime() - mResponseElapsed);
                    // When the sale is already closed, a single refresh is queued 20 s later,
                    // replacing any refresh that was already waiting.
                    if (timeLess <= 0) {// 本期已经停止投注，等待20秒后刷新奖期
                        mHander.removeMessages(WHAT_REFRESH_ISSUE);
                        mHander.sendEmptyMessageDelayed(WHAT_REFRESH_ISSUE, 20000);
                        timeLess = 0;
                    }
                }
                Log.d(TAG, "doQueryIssueSuccessAfter: " + timeLess);
                // The countdown ticks every 1000 ms. A time of zero shows nothing, and the refresh
                // queued above takes over.
                if (timeLess > 0) {// 封盘前
                    findViewById(R.id.lottery_choice_date_jiezhi).setVisibility(View.VISIBLE);
                    haoTv.startTime(timeLess, 1000);
                    if (mGameType == GameType.SPORT_PICK5 || mGameType == GameType.SPORT_PICK3 || mGameType == GameType.D3) {
                        // timeLess is cast to int before dividing, so 90000 ms gives a bar of 90
                        // one-second steps.
                        pb.setMax((int) timeLess / 1000);
                        if (timer != null) {
                            timer.cancel();
                        }
                        mHander.removeMessages(TIMER_TASK);
                        currentTimer = 0;
                        // The old timer and its queued ticks are dropped before a new timer is
                        // started, so a second reply does not tick the bar twice as fast.
                        timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                mHander.sendEmptyMessage(TIMER_TASK);

                            }
                        };
                        // The first tick comes 1 s after scheduling and then once a second on the
                        // timer's thread. Each tick only posts TIMER_TASK to the main thread.
                        timer.schedule(task, 1000, 1000);
                    }
                }
            }

        }
    }

    private void doHideShadowTask() {
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (startTimer) mHander.sendEmptyMessage(WHAT_HIDE_SHADOW_IMG);
            }
        }, 1000);

    }

    private int currentTimer = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch anywhere that no child view consumes also closes the grid popups.
        closeAllPopWindow();
        curtainFlag = false;
        return super.onTouchEvent(event);
    }

    private void closeAllPopWindow() {
        // Only grids that are shown have their popups closed.
        if (mGridViewList != null) {
            for (int i = 0; i < mGridViewList.size(); i++) {
                if (mGridViewList.get(i).isShown()) {
                    mGridViewList.get(i).closePopupWindow();
                }
            }
        }
    }

    /**
     * 当前期号的封盘时间已到
     */
    @Override
    public void onTimeFinished() {
        // Called when the countdown text reaches zero. It shows the drawing text, hides the
        // closing label and queues one issue refresh 30 s later.
        LogUtil.d(TAG, "onTimeFinished()...");
        haoTv.setText(R.string.lottery_choice_kaijian_ing);
        findViewById(R.id.lottery_choice_date_jiezhi).setVisibility(View.GONE);

        // Any refresh still waiting is dropped first, so only the 30 s one remains queued.
        mHander.removeMessages(WHAT_REFRESH_ISSUE);
        mHander.sendEmptyMessageDelayed(WHAT_REFRESH_ISSUE, 30000);
    }

    /**
     * 彩种帮助弹出窗监听
     */
    @Override
    public void onPopupColesed(LotteryHelperInfo lotteryHelperInfo) {
        // 显示选号遗漏等数据
        if (lotteryHelperInfo != null) {
            // Helper type ids match resetLotteryHelperData: 0 toggles omission, 1 opens the newest
            // draw, 2 opens game help, 4 opens the game's chart. Other ids do nothing here.
            int type = lotteryHelperInfo.getType();
            switch (type) {
                // Flips omission on each adapter and queues one delayed popup refresh per grid,
                // like WHAT_OMIT_SHOW.
                case 0:// 遗漏选号信息
                    if (mGridViewList != null) {
                        for (int i = 0; i < mGridViewList.size(); i++) {
                            BetGridViewAdapter adapter2 = (BetGridViewAdapter) mGridViewList.get(i).getAdapter();
                            adapter2.setOmitFlag(!adapter2.isOmitFlag());
                            adapter2.notifyDataSetChanged();
                            Message msg = new Message();
                            msg.what = WHAT_POPUP_OMIT_MSG;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("WHAT_POPUP_OMIT_MSG", adapter2.isOmitFlag());
                            msg.setData(bundle);
                            mHander.sendMessageDelayed(msg, 500);
                        }
                    }
                    break;
                // With no draw data, a toast is shown and no screen is opened.
                case 1:
                    if (mAwardMsg == null || mAwardMsg.length <= 0) {
                        T.show(this, "无网络数据", Toast.LENGTH_LONG);
                        break;
                    }
                    AwardMessage awardMessage = mAwardMsg[0];

                    Intent intent1 = new Intent(LotteryChoiceActivityNew.this, GameTypeBallDetailActivity.class);
                    intent1.putExtra("award_massage", awardMessage);
                    startActivity(intent1);

                    break;
                case 2:
                    SystemUtil.goGameHelpActivity(this, mGameType);
                    break;

                // Picks the same chart screen as the bottom chart button does. Only the
                // 11-choose-5 chart is started for a result that can bring picks back.
                case 4:
                    if (GameType.SPORT_PICK3 == mGameType || GameType.SPORT_PICK5 == mGameType) {
                        Intent intent = new Intent(this, Chart0to9Activity.class);
                        intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
                        intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
                        startActivity(intent);
                    } else if (GameType.SPORT_ZJD11 == mGameType) {
                        Intent intent = new Intent(this, Chart11xuan5Activity.class);
                        intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
                        intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
                        ArrayList<String> codeList = new ArrayList<>();
                        codeList.addAll(codeAdapter.getmBetCodeSet());
                        intent.putExtra("codeList", codeList);
                        intent.putExtra("playType", playType);
                        startActivityForResult(intent, REQUEST_CODE_CHOICE_CODE);
                    } else if (GameType.SPORT_C355C122 == mGameType) {
                        Intent intent = new Intent(this, ChartDLTActivity.class);
                        intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
                        intent.putExtra("playTypeInfoIndex", mCurrentPlayTypeInfoIndex);
                        startActivity(intent);
                    } else if (GameType.SSQ == mGameType) {

                        Intent intent = new Intent(this, ChartSSQActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Tag 1 with the gray icon means random mode, tag 0 with the clear icon means clear mode. The
     * icon changes only when the mode actually changes.
     */
    private void showMachineRandom(boolean enable) {
        Object object = machineChoosed.getTag();
        Integer tag = object == null ? 0 : (Integer) object;
        if (enable) {
            if (tag != 1) {
                machineChoosed.setTag(1);
                machineChoosed.setBackgroundResource(R.drawable.icon_machine_choose_gray);
            }
        } else {
            if (tag != 0) {
                machineChoosed.setTag(0);
                machineChoosed.setBackgroundResource(R.drawable.icon_clear_all_selct);
            }
        }

    }


    @Override
    public void onJiXuanListener(int[] date) {
        // Only the third value, the number of random picks, is passed on. The result screen gets a
        // null bet list together with that count.
        if (date != null && date.length > 0) {
            int redNumb = date[0];
            int lanNumb = date[1];
            int result = date[2];
            goLotteryResult(null, result);
            Log.d(TAG, "onJiXuanListener: red" + redNumb + "blue" + lanNumb + "jixuan" + result);

        }
    }

    int mDownX = 0;
    int mDownY = 0;
    int mTempX = 0;
    int mTempY = 0;

    @Override
    public void onMachineRandomPopupColesed(int number) {
        // A count of zero or less leaves the screen as it is; any positive count goes to the
        // result screen.
        if (number > 0) {
            goLotteryResult(null, number);
        }
    }
}
