/*
 * Shows one shared-purchase plan and lets the user buy shares in it. onStart and pull-to-refresh
 * call initIntentData from background threads, which asks HmManager for the plan; onResult turns
 * each response into a message for MyHandler, which updates the views on the main thread.
 * SET_UI_DATA fills the plan fields and, depending on the open level, calls subCodeStr to draw the
 * bet content: number games through a list adapter labelled by getMoneyAndBetCount and getCode,
 * sports games through inflated rows using checkBasketBallResult. The pay button opens HmPayPop,
 * whose confirm sends a join request; success broadcasts refresh actions and closes the screen.
 * onDestroy empties the handler queue before ButterKnife clears the view fields.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kingbo.framework.net.http.HttpDataListener;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.adapter.BuyTogetherFollowOrderAdapter;
import com.ixnobex.kunleencaipiao.logic.HmManager;
import com.ixnobex.kunleencaipiao.model.PlanCodeInfo;
import com.ixnobex.kunleencaipiao.model.factory.SimpleFactory;
import com.ixnobex.kunleencaipiao.model.game.GameFactory;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.model.game.common.game.Game;
import com.ixnobex.kunleencaipiao.model.game.common.game.vo.Stake;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.JoinUniteMessage;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailResponse;
import com.ixnobex.kunleencaipiao.model.vo.AnteOrderFixtureBase;
import com.ixnobex.kunleencaipiao.model.vo.Match;
import com.ixnobex.kunleencaipiao.model.vo.MatchBase;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.adapter.BuyTogetherNumberLotteryAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseBarActivity;
import com.ixnobex.kunleencaipiao.update.moudle.BuyTogetherNumber;
import com.ixnobex.kunleencaipiao.update.moudle.FollowOrderMember;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.StatusBarUtils;
import com.ixnobex.kunleencaipiao.update.view.HmPayPop;
import com.ixnobex.kunleencaipiao.update.view.StickyScrollView;
import com.ixnobex.kunleencaipiao.update.view.swipe.SwipyRefreshLayout;
import com.ixnobex.kunleencaipiao.update.view.swipe.SwipyRefreshLayoutDirection;
import com.ixnobex.kunleencaipiao.update.widget.RoundImageView;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements three callbacks: HttpDataListener for HmManager responses, the sticky-scroll callback
 * that tints the title bar, and the refresh listener that reloads the plan.
 */
public class BuyTogetherDetails extends BaseBarActivity implements HttpDataListener, StickyScrollView.StickScroll
        ,SwipyRefreshLayout.OnRefreshListener{
    private final static String TAG = "BuyTogetherDetails";
    /**
     * These fields are filled by the generated binder and set to null by ButterKnife.unbind in
     * onDestroy. Code that can run after that, such as handler messages, must check before
     * touching them.
     */
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.buy_together_details_img)
    ImageView img;
    @Bind(R.id.buy_together_details_lottery_icon)
    RoundImageView lotteryIcon;
    @Bind(R.id.buy_together_details_type_name)
    TextView typeName;
    @Bind(R.id.buy_together_details_time)
    TextView dates;
    @Bind(R.id.buy_together_details_percent)
    TextView percent;
    @Bind(R.id.buy_together_details_prize_money)
    TextView prizeMoney;
    @Bind(R.id.buy_together_details_user)
    TextView userName;
    @Bind(R.id.buy_together_details_count_time)
    CountDownTimerTextView countTime;
    @Bind(R.id.buy_together_details_min_money)
    TextView minMoney;
    @Bind(R.id.buy_together_details_order)
    TextView order;
    @Bind(R.id.buy_together_details_success_time)
    TextView successTime;
    @Bind(R.id.buy_together_details_plan_num)
    TextView planNum;
    @Bind(R.id.buy_together_details_note)
    TextView planNote;
    @Bind(R.id.buy_together_details_plan_state)
    TextView planState;
    @Bind(R.id.buy_togther_title)
    RelativeLayout titles;
    @Bind(R.id.framelayout)
    FrameLayout frameLayout;
    @Bind(R.id.buy_together_details_money_count)
    EditText inputCount;
    @Bind(R.id.buy_together_details_bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.buy_together_details_user_money)
    TextView userMoney;
    @Bind(R.id.buy_together_details_bottom_money)
    TextView bottomMoney;
    @Bind(R.id.buy_together_details_plan_ti_cheng)
    TextView tiCheng;
    @Bind(R.id.buy_together_details_bet_messsage_layout)
    LinearLayout bet_message_layout;
    @Bind(R.id.buy_together_details_follow_order_lv)
    MyListView follow_order_list;
    @Bind(R.id.buy_together_details_arrow)
    ImageView arrow;
    @Bind(R.id.buy_together_details_arrow2)
    ImageView arrow2;
    @Bind(R.id.buy_together_details_parents_layout)
    LinearLayout betMessageParent;
    @Bind(R.id.buy_together_details_follow_oreder_parents_layout)
    LinearLayout followOrderParent;
    @Bind(R.id.include_change_tv1)
    TextView tv1;
    @Bind(R.id.include_change_tv3)
    TextView tv2;
    @Bind(R.id.buy_together_details_left_prize_money)
    TextView leftMoney;
    @Bind(R.id.layout_bar)
    LinearLayout layoutTitle;
    @Bind(R.id.buyTogether_details_my_buy_record)
    TextView myBuyRecond;
    @Bind(R.id.scrollView)
    StickyScrollView scrollView;
    @Bind(R.id.buy_together_follow_order_count)
    TextView humanCount;
    @Bind(R.id.buy_together_details_bonus_money)
    TextView bonusMoney;
    @Bind(R.id.buy_together_details_parent_layout)
    RelativeLayout rootView;
    @Bind(R.id.buy_together_details_bet_code_message_layout)
    LinearLayout betCodeMessageLayout;
    @Bind(R.id.buy_together_listview)
    MyListView lv;
    @Bind(R.id.buy_together_open_awards)
    LinearLayout openAwardsLayout;
    @Bind(R.id.buy_together_details_baodi)
    TextView baodiTv;
    @Bind(R.id.buy_together_details_open_level)
    TextView openLevel;
    @Bind(R.id.buy_together_details_betMessage_layout)
    RelativeLayout openLevelLayout;
    @Bind(R.id.buy_together_details_swipe)
    SwipyRefreshLayout swipe;
    @Bind(R.id.buy_together_details_bonus_layout)
    LinearLayout bonusLayout;
    @Bind(R.id.buy_together_details_buy_record_layout)
    LinearLayout buyRecordLayout;
    @Bind(R.id.buyTogether_details_bonus_message)
    TextView bonusMessageTV;

    /**
     * Message codes for MyHandler. Clicks, text changes and network results are turned into these
     * so view updates run on the handler's thread.
     */
    private final static int BET_MESSAGE_LAYOUT_DOWN = 1;
    private final static int BET_MESSAGE_LAYOUT_UP = 2;
    private final static int FOLLOW_ORDER_LAYOUT_DOWN = 3;
    private final static int FOLLOW_ORDER_LAYOUT_UP = 4;
    /**
     * Carries the typed amount as a String in Message.obj.
     */
    private final static int EDITTEXT_COUNT_CHANGE = 5;
    /**
     * SET_MONEY reads the amount field and opens the pay popup.
     */
    private final static int SET_MONEY = 6;
    private final static int PAY_SUCCESS = 7;
    /**
     * STOP_REFRESH hides the refresh spinner once a detail response arrives, whether it succeeded
     * or not.
     */
    private final static int STOP_REFRESH = 8;
    /**
     * SET_ALL_RECORD_DATA relabels the bottom area with the order state passed in the intent.
     */
    private final static int SET_ALL_RECORD_DATA = 9;

    /**
     * Created while the activity is constructed, with the no-argument constructor, so it is tied
     * to the main looper. onResult, the Timer task and the refresh thread reach the views only
     * through it.
     */
    private MyHandler handler = new MyHandler();
    /**
     * Intent extra keys read by initIntentData; callers opening this screen must use them. A
     * non-empty EXTRA_STATE_CN switches the screen to order-record mode.
     */
    public final static String EXTRA_PLAN_ID = "planId";
    public final static String EXTRA_GAME_ID = "gameId";
    public final static String EXTRA_IS_WIN = "is_win";
    public final static String EXTRA_PRICE_MONEY = "price_money";
    public final static String EXTRA_STATE_CN = "state_cn";
    /**
     * Carries a UniteDetailResponse in Message.obj. Its value lies outside the 1 to 9 range of the
     * codes above, so it cannot clash with them.
     */
    private static final int SET_UI_DATA = 201;
    /**
     * Set only when SET_UI_DATA is handled. The pay popup's confirm does nothing while it is still
     * null.
     */
    private Plan plan = null;
    /**
     * Toggle counters that start at 1. The first tap makes one 2 (even), the second 3 (odd), and
     * the parity picks which layout message is sent.
     */
    private int betCount = 1;
    private int followCount = 1;
    /**
     * Amount chosen in SET_MONEY, as the decimal string of a positive int. onConfirm parses it
     * back for both the share count and the payment.
     */
    private String money = "";
    /**
     * When true, SET_UI_DATA leaves leftMoney alone because SET_ALL_RECORD_DATA has put the order
     * state there.
     */
    private boolean isAllRecordIntent;
    /**
     * Status bar height in pixels, added to the bar height so the transparent title bar also
     * covers the status bar area.
     */
    private int paddingHeight = 0;
    /**
     * Footer widgets of the follow-order list; the footer's click handler switches them between
     * the loading and idle states.
     */
    private TextView tv;
    private ProgressBar bar;
    private int height;
    private boolean isWin;
    /**
     * Prize amount from the intent; -1 when the extra is absent.
     */
    private int mPrizeMoney;
    private String mStateCn;
    private int mGameId;
    private long mPlanId;
    /**
     * One popup per activity, created on the first initDatas call and reused for every pay tap.
     */
    private HmPayPop pop = null;
    private BuyTogetherFollowOrderAdapter mAdapter = null;

    @Override
    public void initApp() {
        setContentView(R.layout.activity_buy_together_details);
        // Read once here; initDatas uses it to size the title bar.
        paddingHeight = StatusBarUtils.getStatusBarHeight2(this);
    }

    @Override
    public void initListener() {
        // When the countdown reaches zero the text becomes a fixed closed label.
        countTime.setListener(new CountDownTimerTextView.CountDownTimerListener() {
            @Override
            public void onTimeFinished() {
                // The null check covers a countdown that finishes after unbind has cleared the
                // field.
                if (countTime!=null){
                    countTime.setText("已截止");
                }
            }
        });
        countTime.setType(0);
        // Scroll offsets reach stick(), which recolors the title bar.
        scrollView.setStickScrollListener(this);
        // Every non-empty edit of the amount field is echoed into the bottom total through
        // MyEditWatch.
        inputCount.addTextChangedListener(new MyEditWatch());
        swipe.setColorSchemeResources(R.color.black);
        // Only a pull from the top starts a refresh, and onRefresh checks for TOP again before
        // reloading.
        swipe.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipe.setOnRefreshListener(this);
    }

    @Override
    public void initDatas() {
        // The guard keeps the popup, and the listeners later set on it, from being replaced if
        // initDatas runs again.
        if (pop==null) {
            pop = new HmPayPop(this);
        }
        // Height is the inherited bar height plus the status bar height; for example, a 48 px bar
        // under a 24 px status bar gives 72 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, barHeight + paddingHeight);
        layoutTitle.setLayoutParams(layoutParams);
        // The bar starts fully transparent; stick() raises its alpha as the page scrolls.
        layoutTitle.setBackgroundColor(Color.TRANSPARENT);
        ivLeft.setImageResource(R.drawable.icon_white_back);
        ivRight.setImageResource(R.drawable.icon_share_white);
        tvCenter.setText("");
        // Placeholder content, built before any response arrives.
        initBetMessageView();
        initFollowOrderView();
    }

    /**
     * Reads the target plan from the intent and asks the server for its details; the answer comes
     * back in onResult. Both callers run it off the main thread, so UI work here goes through the
     * handler.
     */
    private void initIntentData() {
        mGameId = getIntent().getIntExtra(BuyTogetherDetails.EXTRA_GAME_ID, -1);
        mPlanId = getIntent().getLongExtra(BuyTogetherDetails.EXTRA_PLAN_ID, -1L);
        isWin = getIntent().getBooleanExtra(EXTRA_IS_WIN, false);
        mPrizeMoney = getIntent().getIntExtra(EXTRA_PRICE_MONEY, -1);
        mStateCn = getIntent().getStringExtra(EXTRA_STATE_CN);
        // A non-empty state text means the caller is an order record. The flag is set before the
        // request, so the later SET_UI_DATA already sees it.
        if (!TextUtils.isEmpty(mStateCn)){
            isAllRecordIntent = true;
            handler.sendEmptyMessage(SET_ALL_RECORD_DATA);
        }
        // The request is sent when either id is present. Only when both are -1 does the screen
        // close.
        if (mGameId!=-1||mPlanId!=-1){
            HashMap<String, Object> params = new HashMap<>();
            params.put("passport", IxnobexApp.getPassport());
            params.put("gameId",mGameId);
            params.put("planId",mPlanId);
            HmManager dataManager = new HmManager();
            // HmManager answers through this activity's onResult, with the AC_QUERY_HM_DETAIL id.
            dataManager.send(this,null, HmManager.AC_QUERY_HM_DETAIL,params);
        }else {
            finish();
        }
    }

    @Override
    public boolean onResult(int viewId, HashMap<String, Object> params, Object ret) {
        if (viewId== HmManager.AC_QUERY_HM_DETAIL){
            // Sent first, so the spinner stops on both success and failure.
            handler.sendEmptyMessage(STOP_REFRESH);
            UniteDetailResponse msg = (UniteDetailResponse) ret;
            Log.d(TAG, "response: "+msg);
            Log.d(TAG, "onResult: "+JsonUtil.entityToJson(msg));
            // Success needs a non-null response whose code matches the success code, compared
            // ignoring case. The view update is handed to the handler as SET_UI_DATA.
            if (msg!=null&&StringUtil.equalsIgnoreCase(msg.getCode(),TransMessage.SuccessCode)){
                Log.d(TAG, "查询合买详情成功...");
                Message message = new Message();
                message.what = SET_UI_DATA;
                message.obj = msg;
                handler.sendMessage(message);
            }else {
                // A null response or any other code shows a network error toast and keeps the
                // content already shown.
                com.ixnobex.kunleencaipiao.update.utils.T.showShort(BuyTogetherDetails.this,"当前网络错误");
            }
        }else if (viewId== HmManager.AC_JOIN_HM) {
            // Result of the join request sent from the pay popup's confirm.
            PrivateMessage msg = (PrivateMessage)ret;
            if (msg!=null&&StringUtil.equalsIgnoreCase(msg.getCode(),TransMessage.SuccessCode)){
                Log.d(TAG, "onResult: "+ JsonUtil.entityToJson(msg));
                msg.getMessage();
                // After a successful join, user info is refreshed through EventBus. Two broadcasts
                // with action 1 then tell the personal center and the plan list to reload before
                // this screen closes.
                EventBus.getDefault().post(new EventMessage("refresh_user_info",-1));
                Intent intent=new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
                intent.putExtra("action", 1);
                sendBroadcast(intent);
                Intent intent1=new Intent("com.ixnobex.caipiao.action.NOTIFY_HM_LIST");
                intent1.putExtra("action", 1);
                sendBroadcast(intent1);
                finish();
                Toast.makeText(BuyTogetherDetails.this,BuyTogetherDetails.this.getString(R.string.hm_sponsor_join_success),Toast.LENGTH_SHORT).show();
            }else {
                // The failure text includes the server's message, or an empty string when there is
                // no response.
                com.ixnobex.kunleencaipiao.update.utils.T.showShort(BuyTogetherDetails.this,getString(R.string.hm_sponsor_join_fail, msg != null ? msg.getMessage() : ""));
            }
        }
        return true;
    }

    /**
     * Adds three rows, inflated from the grid layout, to the bet message container. It is called
     * once from initDatas; a second call would add three more.
     */
    private void initBetMessageView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        for (int i = 0; i < 3; i++) {
            ViewGroup v = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.buy_together_grid, null);
            v.setLayoutParams(layoutParams);
            bet_message_layout.addView(v);
            bet_message_layout.requestLayout();
        }
    }

    /**
     * Fills the follow-order list with five placeholder members and adds a footer that loads five
     * more when tapped.
     */
    private void initFollowOrderView() {
        List<FollowOrderMember> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new FollowOrderMember("12300000000", i + "", "2017-5-22", "100元"));
        }
        mAdapter = new BuyTogetherFollowOrderAdapter(this, list);
        // The footer has its own layout. bar and tv are kept in fields so the delayed runnable can
        // reset them.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.hm_bottom_get_more_data, null);
        bar = (ProgressBar) view.findViewById(R.id.hm_bottom_get_more_progressBar);
        tv = (TextView) view.findViewById(R.id.hm_bottom_get_more_tv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar.setVisibility(View.VISIBLE);
                tv.setText("正在加载");
                // Loading is simulated with a 3000 ms delay on the handler. onDestroy's
                // removeCallbacksAndMessages drops the runnable if the screen closes first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        mAdapter.notifyDataSetChanged();
                        bar.setVisibility(View.GONE);
                        tv.setText("点击加载更多");
                    }
                }, 3000);
            }
        });
        // The footer is added before setAdapter, which older ListView versions require.
        follow_order_list.addFooterView(view);
        follow_order_list.setAdapter(mAdapter);
    }

    /**
     * Appends five placeholder members numbered after the current count; the caller must then call
     * notifyDataSetChanged.
     */
    private void getData() {
        // With 5 items, count is 6, so members 6 to 10 are added.
        int count = mAdapter.getCount() + 1;
        List<FollowOrderMember> list = new ArrayList<>();
        for (int i = count; i < count + 5; i++) {
            FollowOrderMember member = new FollowOrderMember("12300000000", i + "", "2017-5-22", "100元");
            mAdapter.addItem(member);
        }
    }

    @OnClick({R.id.buy_together_details_betMessage_layout, R.id.buy_together_details_follow_order_layout, R.id
            .buy_together_details_pay, R.id.iv_left, R.id.iv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.buy_together_details_betMessage_layout:
                // First tap: betCount 2 sends UP, which hides the code layout. The next tap (3)
                // sends DOWN, which shows it again.
                betCount++;
                if (betCount % 2 == 0) {
                    handler.sendEmptyMessage(BET_MESSAGE_LAYOUT_UP);

                } else {
                    handler.sendEmptyMessage(BET_MESSAGE_LAYOUT_DOWN);
                }
                break;
            case R.id.buy_together_details_follow_order_layout:
                followCount++;
                // First tap: followCount 2 sends UP, which shows the follow list with a down
                // arrow. The next tap hides it.
                if (followCount % 2 == 0) {
                    handler.sendEmptyMessage(FOLLOW_ORDER_LAYOUT_UP);
                } else {
                    handler.sendEmptyMessage(FOLLOW_ORDER_LAYOUT_DOWN);
                }
                break;
            case R.id.buy_together_details_pay:
                // The amount is read and the popup shown inside the handler.
                handler.sendEmptyMessage(SET_MONEY);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // The same string resource is used twice: once as it is, and once formatted with
                // an argument as the shared text.
                SystemUtil.sharedContent(BuyTogetherDetails.this,this.getString(R.string.share_history_buy_content),this.getString(R.string.share_history_buy_content,
                        "http://m.lottery.example/download/share.html"));
                break;
        }
    }

    @Override
    public void stick(boolean isStick, int top) {
        // Clamps top to 0..255; for example, top 300 gives 255 and top -10 gives 0.
        int alpha = top <= 255 ? top : 255;
        alpha = alpha < 0 ? 0 : alpha;
        String value = "#";
        // Builds "#AArrggbb". Alpha 0 to 9 is zero-padded ("#05ff354c"), and 200 becomes
        // "#c8ff354c".
        if (alpha >= 0 && alpha <= 9) {
            value += ("0" + alpha);
        } else
            value += Integer.toHexString(alpha);
        value += ("ff354c");
        // Alpha 10 to 15 yields a single hex digit and an 8-character string, which is replaced
        // here by the fully transparent color.
        if (value.length() == 8) {
            value = "#00ff354c";
        }
        layoutTitle.setBackgroundColor(Color.parseColor(value));
        // The 120 dp threshold is converted to pixels for the current density before the
        // comparison.
        if (top >= DensityUtils.dp2px(this, 120.0F)) {
            tvCenter.setText("合买详情");
        } else
            tvCenter.setText("");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting to the view runs this after the layout is attached; the spinner turns on at once
        // and the request is sent 500 ms later from a Timer thread.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                // A one-shot timer: cancelling it inside the task ends its thread after the single
                // run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        initIntentData();
                        timer.cancel();
                    }
                },500);
            }
        });
    }

    @Override
    public void onRefresh(final SwipyRefreshLayoutDirection direction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption is only logged; the reload still goes ahead.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (direction==SwipyRefreshLayoutDirection.TOP){
                    initIntentData();
                }
            }
        }).start();
    }

    /**
     * Renders the plan's bet content. Number games get one list row per ';'-separated code, each
     * labelled by getMoneyAndBetCount. Other games get one inflated row per fixture in aofList,
     * and the list is hidden. A repeat call replaces the adapter or removes the old rows first, so
     * the several calls from SET_UI_DATA do not duplicate content.
     */
    private void subCodeStr(String code,final int gameId,AnteOrderFixtureBase[] aofList,String playTimes) {
        if (GameType.isNumberCai(gameId)){
            List<BuyTogetherNumber> list = new ArrayList<>();
            // For example, "a;b" gives two rows; a code without ';' gives a single row in the else
            // branch.
            if (code.contains(";")){
                String[] codes = code.split(";");
                GameType gameType = GameType.valueOf(gameId);
                for (int i = 0;i<codes.length;i++){
                    Log.d(TAG, "subCodeStr: "+codes[i]);
                    // The label holds the play type name, the bet count and the cost for that one
                    // code.
                    String s = getMoneyAndBetCount(codes[i], gameType,playTimes);
                    BuyTogetherNumber number = new BuyTogetherNumber(gameType, codes[i], s);
                        list.add(number);
                }
                Log.d(TAG, "subCodeStr: "+list.size());
                BuyTogetherNumberLotteryAdapter adapter = new BuyTogetherNumberLotteryAdapter(this);
                adapter.addData(list);
                lv.setAdapter(adapter);
            }else {
                GameType gameType = GameType.valueOf(gameId);
                Log.d(TAG, "subCodeStr: "+code);
                String s = getMoneyAndBetCount(code, gameType, playTimes);
                BuyTogetherNumber number = new BuyTogetherNumber(gameType,code,s);
                list.add(number);
                BuyTogetherNumberLotteryAdapter adapter = new BuyTogetherNumberLotteryAdapter(this);
                adapter.addData(list);
                lv.setAdapter(adapter);
            }
        }else {
            // With a null or empty aofList nothing is drawn for non-number games.
            if (aofList != null && aofList.length > 0){
                betMessageParent.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                // Clears rows left by an earlier call.
                betMessageParent.removeAllViews();
                for (int m =0;m<aofList.length;m++){
                    View itemView = LayoutInflater.from(BuyTogetherDetails.this).inflate(R.layout.item_plan_detail_sport, null);
                    itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    betMessageParent.addView(itemView);
                    LinearLayout layoutMain = (LinearLayout) itemView.findViewById(R.id.layout_choice);

                    TextView tvTeamId = (TextView) itemView.findViewById(R.id.tv_team_id);
                    TextView tvWeek = (TextView) itemView.findViewById(R.id.tv_week);
                    TextView tvTeam1 = (TextView) itemView.findViewById(R.id.tv_team_01);
                    TextView tvTeam2 = (TextView) itemView.findViewById(R.id.tv_team_02);
                    TextView tvNote1 = (TextView) itemView.findViewById(R.id.tv_r01);
                    TextView tvNote2 = (TextView) itemView.findViewById(R.id.tv_r02);
                    TextView tvGrade = (TextView) itemView.findViewById(R.id.tv_match_grade);
                    TextView tvTime = (TextView) itemView.findViewById(R.id.tv_match_time);


                    MatchBase matchBase = aofList[m].getMatchBase();
                    Match match = matchBase.getMatch();
                    String gameText = null;
                    // Team placement uses the activity's mGameId, while the basketball option
                    // check below uses the gameId argument.
                    GameType gameType = GameType.valueOf(mGameId);
                    // Basketball puts the guest in the first team slot, football the host. Show
                    // names containing neither word leave both slots empty.
                    if (gameType.getShowName().contains("篮球")){
                        tvTeam2.setText(matchBase.getHostName());
                        tvTeam1.setText(matchBase.getGuestName());
                    }else if (gameType.getShowName().contains("足球")){
                        tvTeam1.setText(matchBase.getHostName());
                        tvTeam2.setText(matchBase.getGuestName());
                    }
                    tvGrade.setText("VS");
                    tvGrade.setTextColor(getResources().getColor(R.color.font_black_51));
                    // Match info is optional; without it the id, week and time keep their inflated
                    // text.
                    if (match != null){
                        tvTeamId.setText((match.getTeamId()));
                        tvWeek.setText(match.getWeekId());
                        tvTime.setText(StringUtil.formatDate("yyyy-MM-dd",match.getMatchTime()));
                    }


                    String fixtureNote = aofList[m].getFixtureNote();
                    // A note containing '-' is shown as it is, in green. Otherwise it gets a '+'
                    // prefix, in red, so "1.5" becomes "(+1.5)". fixtureNote must not be null.
                    if (fixtureNote.contains("-")){
                        tvNote1.setTextColor(getResources().getColor(R.color.dianse_green));
                        tvNote2.setTextColor(getResources().getColor(R.color.dianse_green));
                        gameText = "" + fixtureNote;
                    }else {
                        tvNote1.setTextColor(getResources().getColor(R.color.ball_red));
                        tvNote2.setTextColor(getResources().getColor(R.color.ball_red));
                        gameText = "+" + fixtureNote;
                    }
                    // Football writes the note beside the first team, other games beside the
                    // second, matching the team order above.
                    if (gameType.getShowName().contains("足球")) {
                        tvNote1.setText("(" + gameText + ")");
                    }else
                        tvNote2.setText("(" + gameText + ")");

                    String optionVal = aofList[m].getOptionVal();
                    if(!TextUtils.isEmpty(optionVal)){
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                                .WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0,0,10,0);
                        // Each comma-separated option becomes its own boxed TextView. All of them
                        // share one params object with a 10 px right margin.
                        String[] options = optionVal.split(",");
                        for (int i=0;i<options.length;i++){
                            //建立Textview显示元素
                            TextView tv = new TextView(BuyTogetherDetails.this);
                            tv.setLayoutParams(params);
                            tv.setBackgroundResource(R.drawable.bg_item_plan_detail_choice);
                            tv.setTextColor(getResources().getColor(R.color.font_black_102));
                            tv.setGravity(Gravity.CENTER);
                            tv.setTextSize(14);
                            // Basketball options are first rewritten into readable play and result
                            // text.
                            if (GameType.isCompetitiveBasketBall(gameId)) {
                                tv.setText(checkBasketBallResult(options[i]).trim());
                            }else
                                tv.setText(options[i].trim());
                            tv.setPadding(9,9,9,9);
                            layoutMain.addView(tv);
                        }
                    }
                }
            }

        }
    }

    /**
     * Extracts the number part of a bet code for a Stake. For SSQ, C355C122 and C730 each part is
     * cut at its first '*', and a part without '*' adds nothing. PICK3, PICK5 and D3 go through
     * LotteryUtil.getBetCode, and other game types return an empty list.
     */
    private List<String> getCode(String fixtureCode, UiPlayType uiPlayType) {
        int gameId = mGameId;
        GameType gameType = GameType.valueOf(gameId);
        List<String> codes = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        // A code without ';' gets a trailing one, so the split below yields that single code.
        if (!fixtureCode.contains(";")) {
            sb.append(fixtureCode).append(";");
        }
        String[] str = sb.toString().split(";");
        for (int i = 0; i < str.length; i++) {
            if (gameType == GameType.SSQ || gameType == GameType.SPORT_C355C122 || gameType == GameType.C730) {
                for (int j = 0; j < str[i].length(); j++) {
                    if (str[i].charAt(j) == '*') {
                        codes.add(str[i].substring(0, j));
                        break;
                    }
                }
            } else if (gameType == GameType.SPORT_PICK3 || gameType == GameType.SPORT_PICK5 || gameType == GameType.D3) {
                codes.add(LotteryUtil.getBetCode(str[i], uiPlayType));
            }
        }
        return codes;
    }

    /**
     * Turns a basketball option of the form CAT*CODE/REST into "play/result/REST". For example,
     * "BSK001*3/x" gives "胜负/胜/x" and "BSK003*12/x" gives "胜分差/客胜6-10分/x". Text without "BSK" is
     * returned unchanged, and null or empty text becomes "".
     */
    private String checkBasketBallResult(String result) {
        Log.d(TAG, "checkBasketBallResult: "+result);
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(result)){
            if (result.contains("BSK")){
                // A "BSK" option must contain '*' before '/', or these substring calls throw.
                String cat = result.substring(0, result.indexOf("*"));
                String codeOrScore = result.substring(result.indexOf("*") + 1, result.indexOf("/"));
                String str = result.substring(result.indexOf("/")+1, result.length());
                if (!TextUtils.isEmpty(cat)){
                    if (cat.equals("BSK001")){
                        sb.append("胜负");
                    }else if(cat.equals("BSK002")){
                        sb.append("让分胜负");
                    }else if (cat.equals("BSK003")){
                        sb.append("胜分差");
                    }else if (cat.equals("BSK004")){
                        sb.append("大小分");
                    }

                }
                // Separators are appended even when the category or code is unknown, so
                // "BSK009*9/x" gives "//x".
                sb.append("/");
                if (!TextUtils.isEmpty(codeOrScore)){

                    if (codeOrScore.equals("3")){
                        sb.append("胜");
                    }else if (codeOrScore.equals("0")){
                        sb.append("负");
                    }else if (codeOrScore.equals("1")){
                        sb.append("大分");
                    }else if (codeOrScore.equals("2")){
                        sb.append("小分");
                    }else if (codeOrScore.equals("01")){
                        sb.append("主胜1-5分");
                    }else if (codeOrScore.equals("02")){
                        sb.append("主胜6-10分");
                    }else if (codeOrScore.equals("03")){
                        sb.append("主胜11-15分");
                    }else if (codeOrScore.equals("04")){
                        sb.append("主胜16-20分");
                    }else if (codeOrScore.equals("05")){
                        sb.append("主胜21-25分 ");
                    }else if (codeOrScore.equals("06")){
                        sb.append("主胜26+");
                    }else if (codeOrScore.equals("11")){
                        sb.append("客胜1-5分");
                    }else if (codeOrScore.equals("12")){
                        sb.append("客胜6-10分");
                    }else if (codeOrScore.equals("13")){
                        sb.append("客胜11-15分");
                    }else if (codeOrScore.equals("14")){
                        sb.append("客胜16-20分");
                    }else if (codeOrScore.equals("15")){
                        sb.append("客胜21-25分");
                    }else if (codeOrScore.equals("16")){
                        sb.append("客胜26+");
                    }
                }
                sb.append("/");
                if (!TextUtils.isEmpty(str)){
                    sb.append(str);
                }
                Log.d(TAG, "checkBasketBallResult: "+sb.toString());
                result = sb.toString();
            }
        }else
            result = "";
        return result;
    }
    /**
     * Builds the label for one number-game code: the first play type name, then, for each
     * PlanCodeInfo, the bet count and its cost at 2 per bet. For example, 7 bets gives "7注14元".
     */
    private String getMoneyAndBetCount(String codesStr, GameType gameType,String playTimes) {

        StringBuffer sb = new StringBuffer();
        List<PlanCodeInfo> infos = LotteryUtil.getPlanCode(codesStr, gameType);
        // getPlanCode must return at least one entry, or this get throws.
        String key = infos.get(0).getPlayTypeName();
        if (!TextUtils.isEmpty(key))
            sb.append(key);
        for (int i =0;i<infos.size();i++) {
            PlanCodeInfo planCodeInfo = infos.get(i);
            UiPlayType uiPlayType = planCodeInfo.getUiPlayType();
            List<String> codes = getCode(codesStr, uiPlayType);
            // The play type is found by index in the choice list built for this game type.
            PlayTypeInfo playTypeInfo = SimpleFactory.getLotteryChoicePlayType(this,
                    null, null, null, gameType).mPlayTypeInfoList
                    .get(LotteryUtil.getBetInfoPlaytypeIndex(uiPlayType.getType()));
            // The i-th extracted code is paired with the i-th plan info, so getCode must return at
            // least as many codes as there are infos.
            Stake stake = new Stake(codes.get(i), playTypeInfo);
            Game game = GameFactory.getGame(gameType);
            // Without a Game for this type, nothing is appended for that info.
            if (game!=null){
                int count = game.getDrawings(stake,playTypeInfo.getPlayType());
                // PL3 group 3 and group 6 codes always get the fixed "1注 2元" label, whatever the
                // computed count.
                if (planCodeInfo.getUiPlayType()!=UiPlayType.UI_PL3_GROUP3&&planCodeInfo.getUiPlayType()!=UiPlayType.UI_PL3_GROUP6){
                    sb.append(count+"注"+count*2+"元");
                }else {
                    sb.append("1注 2元");
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages and the delayed footer runnable are removed before unbinding, since
        // they would touch fields that unbind sets to null.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
    /**
     * Runs the view updates for each message code on the main thread.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // rootView is null once ButterKnife.unbind has run, so messages handled after
            // destruction are dropped.
            if (rootView == null) {
                return;
            }
            switch (msg.what) {
                case BET_MESSAGE_LAYOUT_DOWN:
                    arrow.setImageResource(R.drawable.icon_arrow_down);
                    betCodeMessageLayout.setVisibility(View.VISIBLE);
                    break;
                // UP collapses the bet code layout and shows the up arrow; DOWN reverses this.
                case BET_MESSAGE_LAYOUT_UP:
                    arrow.setImageResource(R.drawable.icon_arrow_up);
                    betCodeMessageLayout.setVisibility(View.GONE);
                    break;
                case FOLLOW_ORDER_LAYOUT_DOWN:
                    arrow2.setImageResource(R.drawable.icon_arrow_up);
                    followOrderParent.setVisibility(View.GONE);
                    break;
                // For the follow-order section the names run the other way: UP shows the list with
                // a down arrow, and DOWN hides it.
                case FOLLOW_ORDER_LAYOUT_UP:
                    arrow2.setImageResource(R.drawable.icon_arrow_down);
                    followOrderParent.setVisibility(View.VISIBLE);
                    break;
                // Echoes the typed amount with the currency suffix; empty text leaves the last
                // value shown.
                case EDITTEXT_COUNT_CHANGE: {
                    String text = (String) msg.obj;
                    if (!TextUtils.isEmpty(text))
                        bottomMoney.setText(text + "元");
                    break;
                }
                case STOP_REFRESH:
                    if (swipe!=null)
                        swipe.setRefreshing(false);
                    break;
                case SET_MONEY: {
                    String number = inputCount.getText().toString();
                    int count = 0;
                    try {
                        // Empty input counts as 1. Non-numeric or out-of-range input shows a toast
                        // and opens no popup.
                        count = Integer.parseInt(TextUtils.isEmpty(number) ? "1" : number);
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortText(BuyTogetherDetails.this, "请输入正确的金额");
                        break;
                    }
                    // Zero or a negative number falls back to 1.
                    if (count > 0) {
                        money = String.valueOf(count);
                    }else
                        money = String.valueOf("1");
                    Passport p = IxnobexApp.getPassport();
                    if (p==null){
                        pop.setBuyTogetherMoneyText(String.valueOf(money),"0");
                    }else {
                        // The balance is divided by 100 for display, so 12345 shows "123.45". A
                        // missing passport or a non-positive balance shows "0".
                        int balanceMoney = p.getBalanceMoney();
                        if (balanceMoney>0){
                            pop.setBuyTogetherMoneyText(String.valueOf(money),balanceMoney/100.0+"");
                        }else {
                            pop.setBuyTogetherMoneyText(String.valueOf(money),"0");
                        }
                    }
                    if (plan!=null){
                        GameInfoConfig info = GameInfoConfig.valueOf(plan.getGameId());
                        int gameIcon = info.getGameIcon();
                        if (gameIcon!=-1){
                            pop.setBuyTogetherImg(gameIcon);
                        }
                    }
                    // The popup is centered over rootView and the window is dimmed; the dismiss
                    // listener below restores it.
                    pop.showAtLocation(rootView, Gravity.CENTER,0,0);
                    pop.lightOff(BuyTogetherDetails.this);
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            pop.lightOn(BuyTogetherDetails.this);
                        }
                    });
                    // Confirm opens login when there is no passport, does nothing while plan is
                    // still null, and otherwise sends a join request. The result comes back to
                    // onResult as AC_JOIN_HM.
                    pop.setOnHmPayPopBtnClick(new HmPayPop.onHmPayPopBtnListener() {
                        @Override
                        public void onConfirm() {
                            if (IxnobexApp.getPassport()==null){
                                Intent intent = new Intent(BuyTogetherDetails.this,LoginActivity.class);
                                startActivity(intent);
                                return;
                            }else if (plan == null) {
                                return;
                            }else {
                                JoinUniteMessage joinUnite = new JoinUniteMessage();
                                joinUnite.setPassport(IxnobexApp.getPassport());
                                joinUnite.setPlanId(plan.getId());
                                joinUnite.setGameId(plan.getGameId());
                                // money holds a decimal int string here, set just before the popup
                                // opened, and is used as both the share count and the payment.
                                joinUnite.setCount(Integer.parseInt(money));
                                joinUnite.setLotPay(Integer.parseInt(money));
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("JoinUniteMessage", joinUnite);
                                HmManager dataManager = new HmManager();
                                dataManager.send(BuyTogetherDetails.this,null, HmManager.AC_JOIN_HM,params);
                            }
                        }
                    });
                    break;
                }
                case SET_UI_DATA:
                    // Fills the screen from a successful detail response and keeps its plan for
                    // the pay flow.
                    UniteDetailResponse msg1 = (UniteDetailResponse) msg.obj;
                    plan = msg1.getPlan();
                    final int gameId = plan.getGameId();
                    GameType gameType = GameType.valueOf(gameId);
                    GameInfoConfig gameInfoConfig = GameInfoConfig.valueOf(gameId);
                    int gameIcon = gameInfoConfig.getGameIcon();
                    if (gameIcon != -1) {
                        lotteryIcon.setImageResource(gameIcon);
                    }
                    typeName.setText(gameType.getShowName());
                    Date date = plan.getCreateTime();
                    String time = null;
                    // A missing creation time falls back to the current time, for both the date
                    // and the order fields.
                    if (date != null) {
                        time = StringUtil.formatDate("yyyy-MM-dd HH:mm", date);
                    } else
                        time = StringUtil.formatDate("yyyy-MM-dd HH:mm", new Date());
                    dates.setText(time);
                    order.setText(time);
                    // percent is the fraction sold, so 0.5 shows "50.0%".
                    float p = plan.getPercent();
                    float pers = (float) (p * 100);
                    float percents = (float) (100 - pers);
                    Log.d(TAG, "handleMessage: percents"+percents);
                    // When the fraction reaches 1 or more, nothing is left to buy and the join
                    // area is hidden.
                    if (percents<=0){
                        bottomLayout.setVisibility(View.GONE);
                    }
                    Log.d(TAG, "handleMessage: percents"+p);
                    percent.setText((float)(p * 100) + "%");
                    int betMoney = plan.getBetMoney();
                    // Plan amounts are divided by 100 for display, so 200000 shows "2000.0元".
                    prizeMoney.setText(betMoney / 100.0 + "元");
                    String uName = plan.getUserName();
                    if (!TextUtils.isEmpty(uName)) {
                        StringBuffer sb = new StringBuffer();
                        // Keeps all but the last 8 characters, then "****", then the last 4. For
                        // example, "abcdefghijk" becomes "abc****hijk". Names shorter than 8
                        // characters are shown as "****".
                        if (uName.length() >= 8) {
                            String s1 = uName.substring(0, uName.length() - 8);
                            String s2 = uName.substring(uName.length() - 4);
                            sb.append(s1).append("****").append(s2);
                            userName.setText(sb.toString());
                        } else {
                            userName.setText("****");
                        }
                    }
                    // Integer percentage of protected shares: 30 of 200 gives 15, shown as "15%".
                    // A result of 0 switches the label to the not-protected text and hides the
                    // percentage. totalShareCount must be non-zero.
                    int minBuy = plan.getProtectShareCount() * 100 / plan.getTotalShareCount();
                    if (minBuy > 0)
                        minMoney.setText(minBuy + "%");
                    else {
                        baodiTv.setText("未保底");
                        minMoney.setVisibility(View.GONE);
                    }
                    Date successTime = plan.getSuccessTime();
                    Date joinEndTime = plan.getJoinEndTime();
                    // The countdown runs on the time left until joining closes, ticking every 1000
                    // ms. With no end time, the join area is hidden.
                    if (joinEndTime!=null){
                        long endTime = joinEndTime.getTime()-
                                new Date(System.currentTimeMillis()).getTime();
                        countTime.startTime(endTime,1000);
                    }else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    if (successTime != null) {
                        String success = StringUtil.formatDate("yyyy-MM-dd HH:mm", successTime);
                        BuyTogetherDetails.this.successTime.setText(success);
                    } else {
                        // Without a success time, the current time is shown instead.
                        time = StringUtil.formatDate("yyyy-MM-dd HH:mm", new Date());
                        BuyTogetherDetails.this.successTime.setText(time);
                    }
                    planNum.setText(plan.getId() + "");
                    String note = plan.getNote();
                    if (!TextUtils.isEmpty(note)) {
                        planNote.setText(note);
                    }
                    String statusNote = plan.getStatusNote();
                    if (!TextUtils.isEmpty(statusNote)){
                        planState.setText(plan.getStatusNote());
                    }
                    int totalShareCount = plan.getTotalShareCount();
                    int sellShareCount = plan.getSellShareCount();
                    // Remaining shares are shown as an amount; for example, 200 total and 80 sold
                    // gives "120.0元".
                    int lessShareCount = totalShareCount - sellShareCount;
                    // Skipped in order-record mode, where leftMoney already holds the state text.
                    if (!isAllRecordIntent){
                        if (lessShareCount>0){
                            leftMoney.setText(lessShareCount + ".0元");
                        }else
                            leftMoney.setText("0元");
                    }
                    // A fully sold plan shows the subscribed label. Otherwise a positive
                    // sold-share count is shown with the same ".0元" suffix.
                    if (lessShareCount<=0){
                        myBuyRecond.setText("已认购");
                    }else {
                        int selfShareCount = plan.getSellShareCount();
                        if (selfShareCount>0){
                            myBuyRecond.setText(selfShareCount+".0元");
                        }
                    }
                    int totalBonusMoney = msg1.getTotalBonusMoney();
                    if (totalBonusMoney>0){
                        bonusMoney.setText(totalBonusMoney/100.0+"元");
                    }
                    // commissionRate is divided by 10 with integer division, so 50 shows "5%" and
                    // 5 shows "0%".
                    int commissionRate = plan.getCommissionRate();
                    if (commissionRate>0){
                        tiCheng.setText(commissionRate/10+"%");
                    }else
                        tiCheng.setText("0%");
                    String code = plan.getCodeDetail();
                    Log.d(TAG, "handleMessage: "+code);
                    AnteOrderFixtureBase[] aofList = msg1.getAofList();
                    String playTimes = plan.getPlayTimes().toString();
                    long time1 = joinEndTime.getTime();
                    long time2 = new Date(System.currentTimeMillis()).getTime();
                    // subTime turns negative once the join deadline has passed; case 2 uses it to
                    // reveal the codes.
                    long subTime = time1-time2;
                    int level = plan.getOpenLevel();
                    Log.d(TAG, "handleMessage: level"+level);
                    // The open level decides whether the bet codes are drawn: level 0 always,
                    // level 1 only when subscribeType is 1, level 2 only after the deadline. Any
                    // other level draws nothing here. While the codes are hidden, the header is
                    // made unclickable so the section cannot be toggled.
                    switch (level){
                        case 0:
                            openLevel.setText("完全公开");
                            subCodeStr(code, gameId, aofList,playTimes);
                            break;
                        case 1:
                            // subscribeType values other than 0 or 1 leave the label and
                            // clickability unchanged.
                            int subscribeType = msg1.getSubscribeType();
                            if (subscribeType==1){
                                openLevel.setText("已公开");
                                subCodeStr(code, gameId, aofList,playTimes);
                            }else if (subscribeType==0){
                                openLevel.setText("跟单后可见");
                                openLevelLayout.setClickable(false);
                            }
                            break;
                        case 2:
                            openLevel.setText("截止后可见");
                            openLevelLayout.setClickable(false);
                            // Deadline passed: draw the codes and allow toggling again.
                            if (subTime<0){
                                subCodeStr(code, gameId, aofList,playTimes);
                                openLevelLayout.setClickable(true);
                            }
                            String winningCode = plan.getWinningCode();
                            Log.d(TAG, "handleMessage: winCode"+winningCode);
                            if (!TextUtils.isEmpty(winningCode)){
                                // Level 2 also shows a toast with the winning code whenever the
                                // plan has one.
                                ToastUtil.showShortText(BuyTogetherDetails.this,"中奖号码"+winningCode);
                            }
                            break;
                        default:
                                break;
                    }
                    // The balance is shown as in SET_MONEY. The user whose name matches the plan's
                    // unmasked user name sees the codes, with an empty level label, whatever the
                    // open level.
                    Passport passport = IxnobexApp.getPassport();
                    if (passport!=null){
                        int balanceMoney = passport.getBalanceMoney();
                        if (balanceMoney>0){
                            userMoney.setText(balanceMoney/100.0+"元");
                        }else
                            userMoney.setText("0元");
                        if (passport.getUserName().equals(uName)){
                            openLevel.setText("");
                            subCodeStr(code, gameId, aofList,playTimes);
                        }
                    }else
                        userMoney.setText("0元");
                    // The join area stays visible only while the status text is the in-progress
                    // label; any other status hides it.
                    String text = plan.getStatus().getText();
                    if (text.equals("进行中")){
                    }else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    break;
                // Order-record mode: the label becomes the order status and leftMoney shows the
                // state text. For a winning record, the buy record row is swapped for the prize
                // row showing mPrizeMoney.
                case SET_ALL_RECORD_DATA:
                    Log.d(TAG, "initIntentData: "+isWin+"/"+mPrizeMoney+"/"+mStateCn);
                    tv1.setText("订单状态");
                    leftMoney.setText(mStateCn);
                    if (isWin){
                        buyRecordLayout.setVisibility(View.GONE);
                        bonusLayout.setVisibility(View.VISIBLE);
                        bonusMessageTV.setText(mPrizeMoney+"元");
                    }
                    break;
                default:
                    break;
            }
        }
    }
    private class MyEditWatch implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d(TAG, "onTextChanged: "+s);
            if (!TextUtils.isEmpty(s)) {
                Message message = new Message();
                message.what = EDITTEXT_COUNT_CHANGE;
                message.obj = s.toString();
                handler.sendMessage(message);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
