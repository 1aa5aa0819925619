/*
 * Shows one joint-purchase plan, looked up by the game and plan ids passed in the intent, and lets
 * the signed-in user buy shares in it. initView binds the widgets and shows the account balance,
 * and initData reads the extras and sends a detail query through HmManager. onResult takes both
 * the detail reply and the join reply. A successful detail reply is kept in mMsg, which the share
 * counter's onChange and the confirm handler doClick then read. Every money value from the server
 * or the passport is in hundredths and is divided by 100 for display, so 1250 shows as 12.50.
 */
package com.ixnobex.kunleencaipiao.ui.hm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.adapter.HmJcPayAdapter;
import com.ixnobex.kunleencaipiao.adapter.HmPayAdapter;
import com.ixnobex.kunleencaipiao.logic.HmManager;
import com.ixnobex.kunleencaipiao.model.PlanCodeInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.JoinUniteMessage;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailResponse;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.my.LoginActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountEditText;
import com.ixnobex.kunleencaipiao.ui.view.HmProgressBar;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Title-bar clicks come through onClick and share-count edits through onChange, while the confirm
 * button is handled separately in the public doClick.
 */
public class HmDetailActivity extends BasicActivity implements View.OnClickListener,
        CountEditText.OnCountEditChangeListener {
    private static final String TAG = "HmDetailActivity";

    /**
     * Intent extra keys read in initData; a missing game or plan id falls back to -1, and a
     * missing flag to false.
     */
    public static final String EXTRA_GAME_ID = "gameId";
    public static final String EXTRA_PLAN_ID = "planId";
    public static final String EXTRA_IS_FROM_MY_CENTER = "isFromMyCenter";

    private ImageView mKindImg;
    private TextView mKindTimeTv;
    private TextView mKindNameTv;
    private TextView mKindStateTv; // 玩法状态
    private TextView mKindIssueNameTv; // 期号
    private TextView mBetMoneyTv; // 方案金额
    private TextView mPartMoneyTv; // 每份金额 元
    private TextView mRemainTv; // 剩余份数
    private TextView mSponsorTv; // 发起人
    private TextView mScoreLevelTv; // 战绩等级
    private TextView mPrizeMoneyTv; // 中奖金额
    private TextView mSchemeBetMoneyTv; // 方案金额
    private TextView mSchemePartMoneyTv; // 方案每份金额
    private TextView mPlanTitleTv; // 方案标题
    private TextView mPlanNoteTv; // 方案描述
    private TextView mMultipleTv; // 倍数
    private TextView mMinimumMoneyTv; // 起购金额
    private TextView mCopiesTV; // 总份数
    private TextView mRemainCopiesTv; // 剩余份数
    private TextView mBuyScheduleTv; // 认购进度
    private TextView mBuyScheduleTag;//认购进度标签
    private TextView mCommissionRateTv; // 佣金方案
    private TextView mCommissionRateTag;//提成方案的标签
    private TextView mPassTv; // 过关方式
    private LinearLayout mPassLayout; // 过关方式的布局
    private TextView mInputFenEdtCalcTv; // 输入分数后面的计算金额，例如10份*2元=20元
    private TextView mAccoutMoneyTv; // 账户余额
    private LinearLayout mAccoutMoneyLayout;
    private TextView mBaodiTxt; // 进度条中方案进度和保底进度的文本
    private HmProgressBar mProgressBar; // 方案保底进度条
    private CountEditText mInputFenEdt; // 输入要购买的分数的组件
    private MyListView mLv;
    private LinearLayout mBottomLayout;
    /**
     * Stays -1 when the extra is missing; getShareUrl checks this before building a link.
     */
    private int mGameId;
    private long mPlanId;
    /**
     * Null until a detail query succeeds, so onChange and doClick check it before reading the
     * plan.
     */
    private UniteDetailResponse mMsg;
    /**
     * Assigned in onCreate and later passed to the list adapters built in onResult.
     */
    private Context context;
    private BaseAdapter mAdapter;
    private TextView mLvTv;

    /**
     * When true the bottom buy bar is hidden and the plan's draw state is shown in the header.
     */
    private boolean mIsFromMyCenter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and context are set before the base onCreate runs, so they are already in
        // place for anything the base class does during creation.
        setContentView(R.layout.hm_details);
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the soft keyboard when returning from any activity started here, such as the
        // login, real-name or payment screens.
        SystemUtil.hideInputWindow(mTitleBackBtn);
    }

    @Override
    protected void initView() {
        // The mTitle* fields are used right after this call, so initTitle has to run first.
        initTitle();
        mTitleTxt.setText(R.string.hm_detail);
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);
        mTitleOkBtn.setImageResource(R.drawable.btn_title_bar_share);
        mTitleOkBtn.setVisibility(View.VISIBLE);
        mTitleOkBtn.setOnClickListener(this);

        mKindImg = (ImageView) findViewById(R.id.hm_details_kind_img);
        mKindTimeTv = (TextView) findViewById(R.id.hm_details_kind_time_tv);
        mKindNameTv = (TextView) findViewById(R.id.hm_details_kind_name_tv);
        mKindStateTv = (TextView) findViewById(R.id.hm_details_kind_state_tv);
        mKindIssueNameTv = (TextView) findViewById(R.id.plan_detail_game_issue);

        mBetMoneyTv = (TextView) findViewById(R.id.hm_details_betmoney_tv);
        mPartMoneyTv = (TextView) findViewById(R.id.hm_details_partmoney_tv);
        mRemainTv = (TextView) findViewById(R.id.hm_details_remain_tv);
        mSponsorTv = (TextView) findViewById(R.id.hm_details_sponsor_tv);
        mScoreLevelTv = (TextView) findViewById(R.id.hm_details_score_level);
        mPrizeMoneyTv = (TextView) findViewById(R.id.hm_details_prizemoney_tv);

        mSchemeBetMoneyTv = (TextView) findViewById(R.id.hm_details_scheme_betmoney__tv);
        mPlanTitleTv = (TextView) findViewById(R.id.hm_details_scheme_title_tv);
        mPlanNoteTv = (TextView) findViewById(R.id.hm_details_scheme_note_tv);
        mMultipleTv = (TextView) findViewById(R.id.hm_details_multiple_tv);
        mSchemePartMoneyTv = (TextView) findViewById(R.id.hm_details_scheme_partmoney_tv);
        mMinimumMoneyTv = (TextView) findViewById(R.id.hm_details_minimummoney_tv); // 起购金额
        mCopiesTV = (TextView) findViewById(R.id.hm_details_copies_tv);
        mRemainCopiesTv = (TextView) findViewById(R.id.hm_details_remaincopies_tv);
        mBuyScheduleTv = (TextView) findViewById(R.id.hm_details_buyschedule_tv);
        mBuyScheduleTag = (TextView) findViewById(R.id.hm_details_buyschedule_tag);
        mCommissionRateTv = (TextView) findViewById(R.id.hm_details_commissionrate_tv);
        mCommissionRateTag = (TextView) findViewById(R.id.hm_details_commissionrate_tag);
        mPassTv = (TextView) findViewById(R.id.hm_detail_pass_tv);
        mPassLayout = (LinearLayout) findViewById(R.id.hm_detail_pass_layout);

        mInputFenEdtCalcTv = (TextView) findViewById(R.id.hm_details_buy_count_money_tv);
        mInputFenEdt = (CountEditText) findViewById(R.id.hm_details_buys_count);
        // Before a plan is loaded this shows the bare count followed by 元; onChange replaces it
        // with a two-decimal amount once mMsg exists.
        mInputFenEdtCalcTv.setText(mInputFenEdt.getCount() + "元");
        mInputFenEdt.setRightTextColor(getResources().getColor(R.color.white));
        mInputFenEdt.setLeftTextColor(getResources().getColor(R.color.white));
        mInputFenEdt.setEditBgColor(R.drawable.edit_white_bg);
        mInputFenEdt.setOnChangeListener(this);

        mAccoutMoneyTv = (TextView) findViewById(R.id.hm_details_accout_money_tv);
        mAccoutMoneyLayout = (LinearLayout) findViewById(R.id.hm_details_accout_money_layout);

        mBaodiTxt = (TextView) findViewById(R.id.hm_details_progress);
        mProgressBar = (HmProgressBar) findViewById(R.id.hm_details_progress_bar);

        mLv = (MyListView) findViewById(R.id.hm_details_lv);
        mLvTv = (TextView) findViewById(R.id.hm_details_lv_tv);

        mBottomLayout = (LinearLayout) findViewById(R.id.hm_details_btm_layout);

        // The balance row only appears for a signed-in user; a balance of 12345 hundredths shows
        // as 123.45.
        if (IxnobexApp.getPassport() != null) {
            mAccoutMoneyLayout.setVisibility(View.VISIBLE);
            mAccoutMoneyTv.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00",
                    IxnobexApp.getPassport().getBalanceMoney().intValue() / 100.0)));
        } else {
            mAccoutMoneyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Both ids default to -1 when absent, and the screen closes only when both are missing, so
        // a request with one known id still goes out.
        mGameId = getIntent().getIntExtra(EXTRA_GAME_ID, -1);
        mPlanId = getIntent().getLongExtra(EXTRA_PLAN_ID, -1L);
        mIsFromMyCenter = getIntent().getBooleanExtra(EXTRA_IS_FROM_MY_CENTER, false);

        if (mGameId == -1 && mPlanId == -1) {
            finish();
        } else {
            // The passport is added even when it is null, so a signed-out user can still load the
            // plan; the reply comes back to onResult as AC_QUERY_HM_DETAIL.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("passport", IxnobexApp.getPassport());
            params.put("gameId", mGameId);
            params.put("planId", mPlanId);
            // 查询合买详情
            new HmManager().send(this, this, HmManager.AC_QUERY_HM_DETAIL, params);
        }

        // Hidden no matter how the query turns out, so plans opened from the personal centre never
        // show the buy controls.
        if (mIsFromMyCenter) {
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null and shows an error toast when either id is -1; onClick treats a null or empty
     * result as "do not share".
     */
    private String getShareUrl() {
        String url = null;
        if (mGameId != -1 && mPlanId != -1) {
            url = "http://m.lottery.example/findUniteDetail.htm?gameId=" + mGameId + "&planId=" + mPlanId;
        } else {
            showToast(R.string.error_parames);
        }
        return url;
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back and share buttons are routed here; any other id is ignored.
        switch (v.getId()) {
            case R.id.title_back: {
                SystemUtil.hideInputWindow(mTitleBackBtn);
                finish();
                break;
            }
            // The share subject and body come from string resources, with the link filled into the
            // body.
            case R.id.title_ok: {
                String shareUrl = getShareUrl();
                if (!StringUtil.isNullOrEmpty(shareUrl)) {
                    SystemUtil.sharedContent(HmDetailActivity.this,
                            getString(R.string.share_hm_suject),
                            getString(R.string.share_hm_content, shareUrl));
                }
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * The checks run in a fixed order: network, login, real name, loaded plan, balance. Each
     * failure stops at its own prompt, and the join request is sent only when every check passes.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.hm_details_btm_btn_confirm: {
                LogUtil.d(TAG, "提交定单....");
                // Without a network nothing is sent, and only a log line is written here.
                if (!checkNet(false)) {
                    LogUtil.d(TAG, "当前无网络...");
                    break;
                }
                Passport passport = IxnobexApp.getPassport();
                // A signed-out user is told so and sent to the login screen, and the order goes no
                // further.
                if(passport == null) {
                    showToast(R.string.not_login);
                    startActivity(new Intent(HmDetailActivity.this, LoginActivity.class));
                    break;
                }

                // An account with no real name gets a dialog whose confirm button opens real-name
                // verification; the balance is not checked in this case.
                if (StringUtil.isNullOrEmpty(passport.getRealName())) {
                    showConfirmDialog(getString(R.string.lottery_result_fail_realname),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 如果未实名去实名认证界面
                                    Intent intent = new Intent(HmDetailActivity.this,
                                            RealNameAuthActivity.class);
                                    startActivity(intent);
                                }
                            }, R.string.lottery_result_fail_realname_go, R.string.cancel);
                    break;
                } else {
                    // The count is read before the mMsg check, and that check guards against a
                    // detail query that has not returned or that failed.
                    int count = mInputFenEdt.getCount();
                    if (mMsg == null) {
                        showToast(R.string.load_fail);
                        break;
                    }
                    // Balance is held in hundredths (it is shown divided by 100.0), and this check
                    // asks for count times the part money, which is also in hundredths.
                    if (IxnobexApp.getPassport().getBalanceMoney().intValue() < (long) count * getPlanPartMoney()) {
                        // For example, 4 shares at 250 need 1000, so a balance of 900 brings up
                        // the dialog that leads to the recharge screen.
                        showConfirmDialog(
                                getString(R.string.lottery_result_fail_balance_less),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 如果余额不足去充值界面
                                        Intent intent = new Intent(HmDetailActivity.this,
                                                PaymentActivityNew.class);
                                        startActivity(intent);
                                    }
                                }, R.string.my_money_manager_pay, R.string.cancel);
                        break;
                    } else {
                        // The plan and game ids are taken from the loaded plan, not from the
                        // intent extras.
                        JoinUniteMessage message = new JoinUniteMessage();
                        message.setPassport(IxnobexApp.getPassport());
                        message.setPlanId(mMsg.getPlan().getId());
                        message.setGameId(mMsg.getPlan().getGameId());
                        message.setCount(count);
                        // Lot pay is in yuan: count shares at the part money, which is in hundredths.
                        message.setLotPay(count * getPlanPartMoney() / 100);

                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("JoinUniteMessage", message);
                        // 参与合买
                        new HmManager().send(this, this, HmManager.AC_JOIN_HM, params);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Nothing extra happens when the counter reaches its maximum; setMax in onResult has already
     * set that limit to the remaining shares.
     */
    @Override
    public void onMax(CountEditText view) {
    }

    @Override
    public void onChange(CountEditText view) {
        // Edits made before the plan loads leave the amount text as it is.
        if (mMsg != null) {
            int count = view.getCount();
            // Part money is in hundredths and shown with two decimals: 3 shares at 250 give 7.50
            // yuan.
            double money = count * getPlanPartMoney() / 100.0;
            mInputFenEdtCalcTv.setText(StringUtil.formatDouble("#0.00", money) + "元");
        }
    }

    /**
     * Needs mMsg and its plan to be non-null, which both callers make sure of. Returns 0 when the
     * plan has no part money, and then every total computed from it is zero.
     */
    private int getPlanPartMoney() {
        return mMsg.getPlan().getPartMoney() != null ? mMsg.getPlan().getPartMoney().intValue() : 0;
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> params, Object data) {
        // When the base class rejects the result, this method returns false and none of the
        // handling below runs.
        if (!super.onResult(action, params, data)) {
            return false;
        }

        if (action == HmManager.AC_JOIN_HM) { // 参与合买
            PrivateMessage msg = (PrivateMessage) data;
            // The code is compared without regard to case. On success the user info is refreshed
            // over EventBus and two broadcasts, each with action extra 1, tell the personal centre
            // and the plan list to refresh before this screen closes.
            if (msg != null && StringUtil.equalsIgnoreCase(msg.getCode(), TransMessage.SuccessCode)) {
                SystemUtil.hideInputWindow(mTitleBackBtn);
                showToast(R.string.hm_sponsor_join_success);
                EventBus.getDefault().post(new EventMessage("refresh_user_info", -1));
                Intent intent = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER"); // 在我的合买中刷新
                intent.putExtra("action", 1);
                this.sendBroadcast(intent);
                Intent intent2 = new Intent("com.ixnobex.caipiao.action.NOTIFY_HM_LIST"); // 在合买大厅中刷新
                intent2.putExtra("action", 1);
                this.sendBroadcast(intent2);
                finish();
            } else {
                // The server message is shown when there is one; a null reply puts an empty string
                // into the failure text.
                showPromptDialog(getString(R.string.hm_sponsor_join_fail,
                        msg != null ? msg.getMessage() : ""));
            }
        } else if (action == HmManager.AC_QUERY_HM_DETAIL) { // 查询合买详情
            LogUtil.d(TAG, "AC_QUERY_HM_DETAIL...");
            // The progress dialog is closed before the reply is checked, so it also goes away when
            // the query fails.
            closeProgressDialog();
            UniteDetailResponse msg = (UniteDetailResponse) data;
            LogUtil.d(TAG, "response: " + msg);
            if (msg != null && StringUtil.equalsIgnoreCase(msg.getCode(), TransMessage.SuccessCode)) {
                LogUtil.d(TAG, "查询合买详情成功...");
                int gameId = msg.getPlan().getGameId();
                // mMsg is replaced only on success, so a failed reply leaves whatever plan was
                // loaded before.
                mMsg = msg;
                GameType gameType = GameType.valueOf(gameId);
                GameInfoConfig gameConfig = GameInfoConfig.valueOf(gameId);

                // Any exception while filling the views is logged, and the rest of this block is
                // skipped. The adapter setup and state text below still run.
                try {
                    mKindImg.setImageResource(gameConfig.getGameIconSmall());
                    mKindNameTv.setText(gameType.getShowName());

                    // Falls back to the current time when the plan has no creation time.
                    String createTime = "";
                    if (mMsg.getPlan().getCreateTime() != null) {
                        createTime = StringUtil.formatDate("yyyy-MM-dd HH:mm", mMsg.getPlan()
                                .getCreateTime());
                    } else {
                        createTime = StringUtil.formatDate("yyyy-MM-dd HH:mm", new Date());
                    }

                    mKindTimeTv.setText(createTime);

                    int progress = 0;
                    if (mMsg.getPlan().getPercent() != null) {
                        // Percent is a fraction; 0.35 becomes 35, rounded to the nearest whole
                        // number.
                        progress = (int) Math.round(mMsg.getPlan().getPercent() * 100);
                    }

                    // 计算保底比例
                    int protectProgress = 0;
                    // The guaranteed share is a truncated whole percent: 15 of 40 shares gives
                    // 1500 / 40 = 37. A total of zero throws, and the catch below takes over.
                    if (mMsg.getPlan().getProtectShareCount() != null
                            && mMsg.getPlan().getTotalShareCount() != null) {

                        protectProgress = mMsg.getPlan().getProtectShareCount().intValue() * 100
                                / mMsg.getPlan().getTotalShareCount().intValue();
                    }
                    mProgressBar.setProgress(progress, protectProgress);
                    // Draws both values on two lines, for example "35%" over "保37%".
                    mBaodiTxt.setText(progress + "%" + "\n保" + protectProgress + "%");

                    int planBetMoney = 0;
                    if (mMsg.getPlan().getBetMoney() != null) {
                        planBetMoney = mMsg.getPlan().getBetMoney().intValue();
                    }

                    mBetMoneyTv.setText(getString(R.string.rmb,
                            StringUtil.formatDouble("#0.00", planBetMoney / 100.0))); // 方案金额
                    mSchemeBetMoneyTv.setText(getString(R.string.rmb,
                            StringUtil.formatDouble("#0.00", planBetMoney / 100.0)));

                    int planPartMoney = 0;
                    if (mMsg.getPlan().getPartMoney() != null) {
                        planPartMoney = mMsg.getPlan().getPartMoney().intValue();
                    }
                    mPartMoneyTv.setText(getString(R.string.rmb,
                            StringUtil.formatDouble("#0.00", planPartMoney / 100.0)));
                    mSchemePartMoneyTv.setText(getString(R.string.rmb,
                            StringUtil.formatDouble("#0.00", planPartMoney / 100.0)));

                    //剩余份数
                    int remainShareCount = 0;
                    // Remaining shares are total minus sold, or 0 when either count is missing;
                    // this also becomes the counter's maximum further down.
                    if (mMsg.getPlan().getTotalShareCount() != null
                            && mMsg.getPlan().getSellShareCount() != null) {
                        remainShareCount = mMsg.getPlan().getTotalShareCount().intValue()
                                - mMsg.getPlan().getSellShareCount().intValue();
                    }
                    mRemainTv.setText(remainShareCount + "");
                    mRemainCopiesTv.setText(remainShareCount + "");

                    mPrizeMoneyTv.setText(getString(R.string.rmb,
                            StringUtil.formatDouble("#0.00", mMsg.getTotalBonusMoney().intValue() / 100.0)));
                    mSponsorTv.setText(StringUtil.phoneToShield(mMsg.getPlan().getUserName()));
                    mScoreLevelTv.setText(getString(R.string.hm_details_score_level_val,
                            mMsg.getWinLevel()));

                    mMultipleTv.setText(mMsg.getPlan().getPlayTimes() + ""); // 倍数
                    mMinimumMoneyTv.setText(mMsg.getPlan().getProtectShareCount().toString()); // 起购金额
                    mCopiesTV.setText(mMsg.getPlan().getTotalShareCount().toString()); // 总份数

                    mBuyScheduleTv
                            .setText((int) Math.round(mMsg.getPlan().getPercent() * 100f) + "%"); // 认购进度
                    // The commission rate is stored in tenths of a percent and divided with
                    // integer math, so 50 shows as 5%.
                    mCommissionRateTv.setText(mMsg.getPlan().getCommissionRate().intValue() / 10 + "%"); // 佣金方案

                    mPassTv.setText(mMsg.getSgtypename());
                    mPlanTitleTv.setText(mMsg.getPlan().getTitle() + "");
                    mPlanNoteTv.setText(mMsg.getPlan().getNote() + "");

                    // The issue label is made visible only when the reply carries an issue name.
                    if (mMsg.getIssue() != null && mMsg.getIssue().getIssueName() != null) {
                        String issueName = mMsg.getIssue().getIssueName();
                        mKindIssueNameTv.setText(getString(R.string.lottery_issue, issueName));
                        mKindIssueNameTv.setVisibility(View.VISIBLE);
                    }

                    // Limits how many shares can be entered to what is still unsold, which is 0
                    // when the counts are missing.
                    mInputFenEdt.setMax(remainShareCount);

                    // Whether the plan's contents are shown depends on openLevel. Level 0 always
                    // shows them. Level 1 shows them when subscribeType is 1 and otherwise shows a
                    // follow-open hint. Any other level shows them only once the plan has
                    // miscarried, ended or been cancelled, and otherwise shows the hint view with
                    // its existing text.
                    if (mMsg.getPlan().getOpenLevel() == 0) {
                        mLv.setVisibility(View.VISIBLE);
                    } else if (mMsg.getPlan().getOpenLevel() == 1) {
                        if (mMsg.getSubscribeType() == 1) {
                            mLv.setVisibility(View.VISIBLE);
                        } else {
                            mLv.setVisibility(View.GONE);
                            mLvTv.setVisibility(View.VISIBLE);
                            mLvTv.setText(R.string.hm_sponsor_pub_follow_open);
                        }
                    } else {
                        if (mMsg.getPlan().getStatus() == Plan.PlanStatus.MISCARRY
                                || mMsg.getPlan().getStatus() == Plan.PlanStatus.OVER || mMsg.getPlan().getStatus() == Plan.PlanStatus.CANCEL) {
                            mLv.setVisibility(View.VISIBLE);
                            mLvTv.setVisibility(View.GONE);
                        } else {
                            mLv.setVisibility(View.GONE);
                            mLvTv.setVisibility(View.VISIBLE);
                        }
                    }

                    // Bet card numbers are compared with equals on the passport value, so that
                    // value must not be null.
                    if (IxnobexApp.getPassport() != null
                            && IxnobexApp.getPassport().getBetCardNo()
                            .equals(mMsg.getPlan().getBetCardNo())) {
                        // 如果方案是自己发起的不管什么情况都显示方案详情
                        mLv.setVisibility(View.VISIBLE);
                        mLvTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }

                // Number games get their code detail parsed into a list and the pass row hidden,
                // and the tab backgrounds are swapped. Other games list the reply's aof entries
                // with a 10-pixel divider and show the pass row.
                if (GameType.isNumberCai(gameId)) {
                    List<PlanCodeInfo> list = LotteryUtil.getPlanCode(mMsg.getPlan().getCodeDetail(), gameType);
                    mAdapter = new HmPayAdapter(context, list);

                    mPassLayout.setVisibility(View.GONE);
                    mBuyScheduleTag.setBackgroundResource(R.drawable.hm_tab_btmleft_bg);
                    mCommissionRateTv.setBackgroundResource(R.drawable.hm_tab_btmright_bg);

                    mBuyScheduleTv.setBackgroundResource(R.drawable.hm_tab_btm_white_bg);
                    mCommissionRateTag.setBackgroundResource(R.drawable.hm_tab_btm_red_bg);
                } else {
                    mAdapter = new HmJcPayAdapter(context, gameType, mMsg.getAofList());

                    mLv.setDividerHeight(10);

                    mPassLayout.setVisibility(View.VISIBLE);
                }

                // This runs outside the try above, so the list gets an adapter even if filling the
                // other views failed.
                mLv.setAdapter(mAdapter);

                // Plans that are not yet checked show as waiting for the draw, winning plans show
                // as won, and anything else shows the text of the plan state.
                if (mIsFromMyCenter) {
                    String stateText = "";
                    if (msg.getPlan().getBonusState() == Plan.PlanBonusState.UNCHECKED) {
                        stateText = "等待中奖";
                    } else {
                        if (msg.getPlan().getIsWin() == BoolValue.YES) {
                            stateText = "已中奖";
                        } else {
                            stateText = msg.getPlan().getState().getText();
                        }
                    }

                    mKindStateTv.setVisibility(View.VISIBLE);
                    mKindStateTv.setText(stateText);
                }

            } else {
                // The failure toast leaves every view and mMsg as they were.
                showToast(R.string.load_fail);
            }
        }

        // Every action the base class accepts is reported as handled, including actions not
        // matched above.
        return true;
    }
}
