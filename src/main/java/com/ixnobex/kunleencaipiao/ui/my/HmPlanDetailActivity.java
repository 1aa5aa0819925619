/*
 * Shows the details of one group-buy plan. processLogic reads the game and plan ids from the
 * intent, shows a progress dialog and sends a detail query through HmManager. onResult receives
 * the UniteDetailResponse, keeps it in mMsg and fills the views bound in initDatas, so those views
 * must be bound before a result arrives. Number-lottery games list the parsed plan codes through
 * HmPayAdapter and show the winning-code row. Other games list the response's aof list through
 * HmJcPayAdapter and show the pass row. The open level, the plan status and whether the signed-in
 * user started the plan decide whether the code list or a notice text is visible.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Context;
import android.text.Html;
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
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailResponse;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Issue;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.L;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HmPlanDetailActivity extends BaseActivityForApp implements View.OnClickListener {
    private static final String TAG = "HmDetailActivity";

    /**
     * Intent extra keys read in processLogic: the game id is read as an int and the plan id as a
     * long, each defaulting to -1 when absent.
     */
    public static final String EXTRA_GAME_ID = "gameId";
    public static final String EXTRA_PLAN_ID = "planId";
    
    private ImageView mKindImg;
    
    private TextView mKindTimeTv;
    private TextView mKindNameTv;
    private TextView mKindIssueNameTv;
    private TextView mPartMoneyTv;
    private TextView mSponsorTv;
    private TextView mWinStateTv;
    private TextView mSchemeBetMoneyTv;
    private TextView mMultipleTv;
    private TextView mLotteryStateTv;
    private TextView mFenNumTv;
    private TextView mMinimumMoneyTv;
    private TextView mCopiesTV;
    private TextView mBuyScheduleTv;
    private TextView mWinMoneyTv;
    private TextView mPassTv;
    private LinearLayout mPassLayout;
    private TextView mWinCodeTv;
    private LinearLayout mWinCodeLayout;
    private TextView mCommissionRateTv;
    private Context context;
    private MyListView mLv;
    /**
     * Holds either HmPayAdapter or HmJcPayAdapter, chosen in onResult by game type.
     */
    private BaseAdapter mAdapter;
    private TextView mLvTv;
    private int mGameId;
    private long mPlanId;
    /**
     * The last successful detail response; it is set in onResult before any view is filled from
     * it.
     */
    private UniteDetailResponse mMsg;
    private TextView mZhuShuTv;

    @Override
    public void initApp() {
        setContentView(R.layout.hm_plan_details);
        // Kept so the adapters created in onResult get this activity as their context.
        context = this;
    }

    @Override
    public void initDatas() {
        titleBar.setCenterText(R.string.hm_plan_details);
        
        mKindImg = (ImageView) findViewById(R.id.hm_plan_details_kind_img);
        mKindTimeTv = (TextView) findViewById(R.id.hm_plan_details_kind_time_tv);
        mKindNameTv = (TextView) findViewById(R.id.hm_plan_details_kind_name_tv);
        mKindIssueNameTv = (TextView) findViewById(R.id.hm_plan_details_kind_game_issue);
        mPartMoneyTv = (TextView) findViewById(R.id.hm_plan_details_every_money_tv);
        mSponsorTv = (TextView) findViewById(R.id.hm_plan_details_user_name_tv);
        mWinStateTv = (TextView) findViewById(R.id.hm_plan_details_win_lottery_state_tv);
        mSchemeBetMoneyTv = (TextView) findViewById(R.id.hm_plan_details_total_money_tv);
        mMultipleTv = (TextView) findViewById(R.id.hm_plan_details_multiple_tv);
        mLotteryStateTv = (TextView) findViewById(R.id.hm_plan_details_lottery_state_tv);
        mFenNumTv = (TextView) findViewById(R.id.hm_plan_details_fen_num_tv);
        mMinimumMoneyTv = (TextView) findViewById(R.id.hm_plan_details_minimum_tv);
        mCopiesTV = (TextView) findViewById(R.id.hm_plan_details_totle_copies_tv);
        mBuyScheduleTv = (TextView) findViewById(R.id.hm_plan_details_schedule_tv);
        mWinMoneyTv = (TextView) findViewById(R.id.hm_plan_details_win_money_tv);
        mCommissionRateTv = (TextView) findViewById(R.id.hm_plan_details_commission_tv);
        mPassTv = (TextView) findViewById(R.id.hm_plan_details_lottery_pass_tv);
        mPassLayout = (LinearLayout) findViewById(R.id.hm_plan_details_lottery_pass_layout);
        mWinCodeTv = (TextView) findViewById(R.id.hm_plan_details_result_tv);
        mWinCodeLayout = (LinearLayout) findViewById(R.id.hm_plan_details_result_layout);
        mLv = (MyListView) findViewById(R.id.hm_plan_details_lv);
        mLvTv = (TextView) findViewById(R.id.hm_plan_details_lv_tv);
        mZhuShuTv = (TextView) findViewById(R.id.hm_plan_details_lottery_zhushu_tv);
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void processLogic() {
        // -1 marks a missing extra.
        mGameId = this.getIntent().getIntExtra(EXTRA_GAME_ID, -1);
        mPlanId = this.getIntent().getLongExtra(EXTRA_PLAN_ID, -1);
        // The screen closes only when both ids are missing; if just one is present, the request is
        // still sent with -1 for the other.
        if (mGameId == -1 && mPlanId == -1) {
            finish();
        } else {
            //发起合买请求
            showProgressDialogCus();
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The passport is sent exactly as IxnobexApp returns it, and the owner check in
            // onResult allows for it being null.
            params.put("passport", IxnobexApp.getPassport());
            params.put("gameId", mGameId);
            params.put("planId", mPlanId);
            
            HmManager mgr = new HmManager();
            // The reply comes back through onResult with action AC_QUERY_HM_DETAIL.
            mgr.send(this, null, HmManager.AC_QUERY_HM_DETAIL, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back:
            // Hides the soft keyboard, anchored on the title bar, before closing.
            SystemUtil.hideInputWindow(titleBar);
            finish();
            break;
        case R.id.title_ok:
            // Shares the share_history_hm_content text; the second argument is the same string
            // with an extra value formatted into it.
            SystemUtil.sharedContent(this, getString(R.string.share_history_hm_content), getString(R.string.share_history_hm_content, "http://m.lottery.example/download/share.html"));
            break;                   
        }
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> params, Object result) {
        // The dialog is dismissed first so that it closes even when the base class rejects the
        // result.
        this.dismissDialog();
        if (!super.onResult(action, params, result)) {
            return false;
        }
        if (action == HmManager.AC_QUERY_HM_DETAIL) {
            LogUtil.d(TAG, "AC_QUERY_HM_DETAIL...");
            UniteDetailResponse response = (UniteDetailResponse) result;
            L.e(TAG, JsonUtil.entityToJson(response));
            LogUtil.d(TAG, "response: "+response);
            // A null response or a non-success code only shows a load_fail toast and leaves every
            // view unchanged.
            if (response == null
                || !StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
                this.showToast(R.string.load_fail);
            } else {
                LogUtil.d(TAG, "查询合买详情成功...");
                int gameId = response.getPlan().getGameId();
                mMsg = response;
                // The game type and config come from the response's plan gameId, not from the
                // intent's mGameId.
                GameType gameType = GameType.valueOf(gameId);
                GameInfoConfig config = GameInfoConfig.valueOf(gameId);
                // If any step in this block throws, the exception is logged and the rest of the
                // block is skipped, but the adapter and state steps after the catch still run.
                try {
                    mKindImg.setImageResource(config.getGameIconSmall());
                    mKindNameTv.setText(gameType.getShowName());
                    Issue issue = mMsg.getIssue();
                    if (issue != null) {
                        String issueName = issue.getIssueName();
                        // The issue name is written only when it is present; otherwise the view
                        // keeps its layout text.
                        if (!StringUtil.isNullOrEmpty(issueName)) {
                            mKindIssueNameTv.setText(getString(R.string.lottery_issue, issueName));
                        }
                    }
                    
                    String createTime = null;
                    // A missing create time falls back to the current time, in the same format.
                    if (mMsg.getPlan().getCreateTime() != null) {
                        createTime = StringUtil.formatDate("yyyy-MM-dd HH:mm", (mMsg.getPlan().getCreateTime()));
                    } else {
                        createTime = StringUtil.formatDate("yyyy-MM-dd HH:mm", new Date());
                    }
                    
                    mKindTimeTv.setText(createTime);

                    // Amounts arrive in cents: a betMoney of 1234 shows as 12.34 inside the rmb
                    // string, and null shows as 0.00.
                    int betMoney = 0;
                    if (mMsg.getPlan().getBetMoney() != null) {
                        betMoney = mMsg.getPlan().getBetMoney().intValue();
                    }
                    mSchemeBetMoneyTv.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", betMoney / 100.0)));
                    int partMoney = 0;
                    if (mMsg.getPlan().getPartMoney() != null) {
                        partMoney = mMsg.getPlan().getPartMoney().intValue();
                    }
                    mPartMoneyTv.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", partMoney / 100.0)));
                    mSponsorTv.setText(StringUtil.phoneToShield(mMsg.getPlan().getUserName()));
                    mMultipleTv.setText(mMsg.getPlan().getPlayTimes()+"");
                    mMinimumMoneyTv.setText(mMsg.getPlan().getProtectShareCount().toString());
                    mCopiesTV.setText(mMsg.getPlan().getTotalShareCount().toString());
                    // The percent is a fraction: 0.456 becomes 45.6, which rounds to 46 and shows
                    // as "46%".
                    mBuyScheduleTv.setText(""+(int)Math.round(mMsg.getPlan().getPercent().floatValue()*100.0F)+"%");
                    // The bonus comes from the user's subscription record, also in cents.
                    mWinMoneyTv.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", mMsg.getSubscribe().getBonusMoney().intValue() / 100.0)));
                    // Integer division by 10 drops the remainder: a rate of 55 shows as "5%".
                    mCommissionRateTv.setText(mMsg.getPlan().getCommissionRate().intValue() / 10 +"%");
                    mPassTv.setText(mMsg.getSgtypename());
                    //开奖公告类型  0:完全公开,1：发起人完全跟单后公开，2：截止
                    if (mMsg.getPlan().getOpenLevel().intValue()==0) {
                        mLv.setVisibility(View.VISIBLE);    //查看方案号码
                    } else if(mMsg.getPlan().getOpenLevel().intValue()==1){
                        
                        // At open level 1, a subscribeType of 1 shows the codes; any other value
                        // hides the list and shows the hm_sponsor_pub_follow_open notice instead.
                        if (mMsg.getSubscribeType().intValue() == 1) {
                            //该用户是跟单者,查看方案号码
                            mLv.setVisibility(View.VISIBLE);
                        } else {
                            mLv.setVisibility(View.GONE);
                            mLvTv.setVisibility(View.VISIBLE);
                            mLvTv.setText(R.string.hm_sponsor_pub_follow_open);
                        }
                        
                    } else {
                        
                      // For any other open level, the code list becomes visible only once the plan
                      // is miscarried, over or cancelled; otherwise the notice view shows whatever
                      // text it already has.
                      if (mMsg.getPlan().getStatus() == Plan.PlanStatus.MISCARRY 
                              || mMsg.getPlan().getStatus() == Plan.PlanStatus.OVER
                              || mMsg.getPlan().getStatus() == Plan.PlanStatus.CANCEL) {
                          mLv.setVisibility(View.VISIBLE);
                          mLvTv.setVisibility(View.GONE);
                        } else {
                          mLv.setVisibility(View.GONE);
                          mLvTv.setVisibility(View.VISIBLE);
                        }
                    }
                    
                    //如果该方案为该用户发起的,直接显示方案
                    if (IxnobexApp.getPassport() != null && 
                            IxnobexApp.getPassport().getBetCardNo().equals(mMsg.getPlan().getBetCardNo())){
                        mLv.setVisibility(View.VISIBLE);
                        mLvTv.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    LogUtil.e(TAG, ex);
                }
                
                // Number games parse the plan's code detail string. Other games use the structured
                // aof list and show the pass row instead of the winning-code row.
                if (GameType.isNumberCai(gameId)) {
                    List<PlanCodeInfo> codeArray = LotteryUtil.getPlanCode(mMsg.getPlan().getCodeDetail(), gameType);
                    mAdapter = new HmPayAdapter(context, codeArray);
                    mPassLayout.setVisibility(View.GONE);
                    mWinCodeLayout.setVisibility(View.VISIBLE);
                    
                } else {
                    // Divider height between match items, in pixels, as passed to
                    // setDividerHeight.
                    int space = 10;
                    mAdapter = new HmJcPayAdapter(context, gameType, mMsg.getAofList());
                    mLv.setDividerHeight(space);
                    mPassLayout.setVisibility(View.VISIBLE);
                    mWinCodeLayout.setVisibility(View.GONE);
                }
                
                // The adapter is set after visibility has been decided, so a hidden list still
                // gets its data.
                mLv.setAdapter(mAdapter);
                String total = response.getPlan().getBonusState().getText();
                // The bonus state's own text is shown only while it is UNCHECKED; once it is
                // checked, isWin picks one of two fixed strings.
                if (response.getPlan().getBonusState() != Plan.PlanBonusState.UNCHECKED) {
                    if (response.getPlan().getIsWin() == BoolValue.YES) {
                        total = "已中奖";
                    } else {
                        total = "未中奖";
                    }
                }
                
                mWinStateTv.setText(total);
                mLotteryStateTv.setText(response.getPlan().getState().getText());
                mFenNumTv.setText(mMsg.getSubscribe().getCount().toString());
                String winCodeStr = "";
                if (mMsg.getIssue() != null && mMsg.getIssue().getWinningCode() != null) {
                    // LotteryUtil turns the winning code into HTML for Html.fromHtml. When the
                    // issue or code is missing, the empty string clears the view.
                    winCodeStr = LotteryUtil.getCodeHtmlStr(mMsg.getIssue().getWinningCode());
                } else {
                    winCodeStr = "";
                }
                
                mWinCodeTv.setText(Html.fromHtml(winCodeStr));
                // Each step is an integer division that truncates: 2000 cents gives 20, divided by
                // 5 play times gives 4, then by 2 gives 2. Likewise, 2500 cents with 2 play times
                // gives 25, then 12, then 6.
                int localBetMoney = mMsg.getPlan().getBetMoney().intValue() / 100 / mMsg.getPlan().getPlayTimes().intValue() / 2;
                mZhuShuTv.setText(""+localBetMoney);
            }
        }
        return true;
    }
}
