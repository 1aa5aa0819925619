/*
 * Shows one joint-purchase plan: its order status, amounts, play type, bet lines and winning
 * numbers, with pull-to-refresh and a title bar that fades in on scroll. The base activity's
 * lifecycle calls initApp, initDatas, initListener and processLogic; processLogic reads the plan
 * id and game type from the intent and schedules requestData. requestData sends a plan-detail
 * request through UserManager, and the reply comes back in onResult, which passes a successful
 * response to doRequestSuccessAfter. That method fills the views, rebuilds the adapter with one
 * row per bet line and fills betInfos plus lotteryChoicePlayType. Those two fields are read by the
 * "bet this" button, which opens the result screen with the same bets.
 */
package com.ixnobex.kunleencaipiao.update.activity.plan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.PlanCodeInfo;
import com.ixnobex.kunleencaipiao.model.factory.LotteryChoicePlayType;
import com.ixnobex.kunleencaipiao.model.factory.SimpleFactory;
import com.ixnobex.kunleencaipiao.model.game.BetInfo;
import com.ixnobex.kunleencaipiao.model.game.GameFactory;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.model.game.common.game.Game;
import com.ixnobex.kunleencaipiao.model.game.common.game.vo.Stake;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.LotteryDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryResultActivityNew;
import com.ixnobex.kunleencaipiao.update.adapter.BuyTogetherNumberLotteryAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseBarActivity;
import com.ixnobex.kunleencaipiao.update.moudle.BallCodeArray;
import com.ixnobex.kunleencaipiao.update.moudle.BuyTogetherNumber;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.L;
import com.ixnobex.kunleencaipiao.update.utils.StatusBarUtils;
import com.ixnobex.kunleencaipiao.update.view.StickyScrollView;
import com.ixnobex.kunleencaipiao.update.widget.RoundImageView;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the sticky scroll view's scroll callback (stick) and the refresh layout's listener
 * (onRefresh); both are registered in initListener.
 */
public class PlanDetailActivityNew extends BaseBarActivity implements StickyScrollView.StickScroll, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "PlanDetailActivityNew";
    @Bind(R.id.scrollView)
    StickyScrollView stickyScrollView;//滑动视图
    @Bind(R.id.iv_left)
    ImageView ivLeft;//返回按钮
    @Bind(R.id.iv_right)
    ImageView ivRight;//分享按钮
    @Bind(R.id.tv_center)
    TextView tvCenter;//标题
    @Bind(R.id.layout_bar)
    LinearLayout layoutTitle;//标题Layout
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_lottery)
    RoundImageView ivLottery;
    @Bind(R.id.tv_order_status)
    TextView tvStatus;
    @Bind(R.id.tv_order_status_value)
    TextView tvStatusValue;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_play_ways)
    TextView tvPlayWays;//玩法
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.layout_ball_view)
    LinearLayout layoutBallView;//开奖号码
    @Bind(R.id.layout_open_num)
    LinearLayout layoutNum;
    @Bind(R.id.tv_open_num_qi)
    TextView tvOpenNumQi;
    @Bind(R.id.view_open_num)
    View viewOpenNum;//开奖号码距离虚线的最小高度
    @Bind(R.id.tv_issue_name)
    TextView tvIssueName;//期号
    @Bind(R.id.lv_content)
    MyListView lvContent;//合买包含彩种集合
    @Bind(R.id.tv_tou)
    TextView tvTou;//投注按钮

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;//下拉刷新
    private BuyTogetherNumberLotteryAdapter adapter;

    public static final String EXTRA_PLAN_ID = "planId";
    public static final String EXTRA_GAME_TYPE = "gameType";

    private String mPlanId;//合买id
    private GameType mGameType;//彩种
    /**
     * True while the bet-line list is expanded; the list starts visible, so the first tap on the
     * order row collapses it.
     */
    private boolean open = true;

    /**
     * Winning numbers from the last showBall call; red holds the red part and blue the blue part,
     * which may be null.
     */
    private String[] red;
    private String[] blue;
    /**
     * Status bar height in pixels, added to the title bar height in initDatas.
     */
    private int paddingHeight = 0;
    /**
     * Null until a successful response reaches the play-type lookup in doRequestSuccessAfter; the
     * "bet this" button does nothing while it is null.
     */
    private LotteryChoicePlayType lotteryChoicePlayType;
    /**
     * Filled with one entry per parsed bet line of the last successful response and sent whole to
     * the result screen.
     */
    private ArrayList<BetInfo> betInfos = new ArrayList<>();

    /**
     * One handler for all clickable views, told apart by view id.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.layout_order, R.id.tv_tou, R.id.tv_tou_this
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.iv_right://分享
                SystemUtil.sharedContent(PlanDetailActivityNew.this, getString(R.string.share_history_buy_content), getString(R.string.share_history_buy_content,
                        "http://m.lottery-share.example/download/share.html"));
                break;
            case R.id.layout_order://订单信息的展开和收起
                // Swaps the arrow icon and hides or shows the bet-line list, then flips open so
                // the next tap does the reverse.
                if (open) {
                    ivArrow.setImageResource(R.drawable.icon_arrow_down);
                    lvContent.setVisibility(View.GONE);
                } else {
                    ivArrow.setImageResource(R.drawable.icon_arrow_up);
                    lvContent.setVisibility(View.VISIBLE);
                }
                open = !open;
                break;
            case R.id.tv_tou:
                // Opens the number-picking screen for this plan's game and closes this one, so
                // going back skips the detail page.
                startActivity(new Intent(PlanDetailActivityNew.this, LotteryChoiceActivityNew.class).putExtra("gameShortName", mGameType.getShortName()));
                finish();
                break;
            case R.id.tv_tou_this:
                // Both values come from a successful response; without the guard, goLotteryResult
                // would fail on betInfos.get(0) or on the null play-type holder.
                if (betInfos.isEmpty() || lotteryChoicePlayType == null) {
                    break;
                }
                goLotteryResult();
                break;
        }
    }

    /**
     * Sends the current bets to the result screen with a play type chosen from the first bet only,
     * then closes this screen.
     */
    private void goLotteryResult() {
        Intent intent = new Intent(PlanDetailActivityNew.this, LotteryResultActivityNew.class);
        intent.putExtra("betInfoList", betInfos);
        intent.putExtra("startType", 0);
        PlayTypeInfo playTypeInfo = null;
        // Each listed play-type code maps to a fixed position in the game's play-type list, e.g.
        // code 213 selects index 1 and 218 selects index 9; any code not listed leaves
        // playTypeInfo null and it is still put into the intent.
        int type = betInfos.get(0).getPlayType().getType();

        if (type == 103) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(0);
        } else if (type == 1103) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(0);
        } else if (type == 212) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(0);
        } else if (type == 213) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(1);
        } else if (type == 214) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(2);
        } else if (type == 215) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(3);
        } else if (type == 216) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(4);
        } else if (type == 217) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(5);
        } else if (type == 218) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(9);
        } else if (type == 219) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(11);
        } else if (type == 512) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(4);
        } else if (type == 513) {
            playTypeInfo = (PlayTypeInfo) lotteryChoicePlayType.mPlayTypeInfoList.get(5);
        }
        intent.putExtra("titleValue", "");
        intent.putExtra("playTypeInfo", playTypeInfo);
        intent.putExtra("playTypeInfoIndex", 0);
        intent.putExtra("gameShortName", mGameType.getShortName());
        startActivity(intent);
        finish();
    }

    @Override
    public void initApp() {
        setContentView(R.layout.plan_detail_new);
        // Saved here and added to the bar height in initDatas, so the title bar also covers the
        // status bar area.
        paddingHeight = StatusBarUtils.getStatusBarHeight2(this);
    }

    @Override
    public void initDatas() {
        // barHeight comes from the base bar activity; the sum makes the title bar reach the top of
        // the screen under the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight + paddingHeight);
        layoutTitle.setLayoutParams(layoutParams);
        // Colour 0 is fully transparent; stick later fades the background in as the page scrolls.
        layoutTitle.setBackgroundColor(0);
        ivLeft.setImageResource(R.drawable.icon_white_back);
        ivRight.setImageResource(R.drawable.icon_share_white);
        tvCenter.setText("");
        // Replaced by a fresh adapter on each successful response, so this instance only exists
        // until the first data arrives.
        adapter = new BuyTogetherNumberLotteryAdapter(this);
        // Keeps the list from taking focus inside the scroll view.
        lvContent.setFocusable(false);
        configureSwipeLayout(swipeRefreshLayout);
    }

    /**
     * Splits the plan's code text on ';' into bet lines and adds one adapter row per line with its
     * bet count and money text; codes of games that are not number games add no rows. The list is
     * attached to the adapter only here, after the rows are added.
     */
    private void subCodeStr(String codeStr, int gameType, String xxx) {
        if (GameType.isNumberCai(gameType)) {
            List<BuyTogetherNumber> above = new ArrayList<>();
            String[] split = codeStr.split(";");
            GameType mGameType = GameType.valueOf(gameType);
            for (int i = 0; i < split.length; i++) {
                Log.d(TAG, "subCodeStr: " + split[i]);
                String type = "";
                if (mGameType == GameType.SSQ || mGameType == GameType.SPORT_C355C122) {
                    if (split[i].contains("$")) {
                        type = mGameType.getShowName() + "胆拖";
                    } else {
                        type = mGameType.getShowName() + "普通";
                    }
                }
                // The summary text for each row is computed separately from the BetInfo list built
                // in doRequestSuccessAfter, using the same parsing.
                String bet = getMoneyAndBetCount(split[i], mGameType);
                BuyTogetherNumber number = new BuyTogetherNumber(mGameType, split[i], bet);
                above.add(number);
            }
            Log.d("PlanDetailActivityNew", "subCodeStr: " + above.size());
            // Adds to the adapter doRequestSuccessAfter just created, so rows from an earlier
            // refresh are not kept.
            adapter.addData(above);
            lvContent.setAdapter(adapter);
        }
    }


    /**
     * Builds the row text: the play-type name of the first parsed entry, then for each entry its
     * bet count and cost at 2 per bet, e.g. 3 bets give "3注6元". Needs getPlanCode to return at
     * least one entry, or get(0) throws.
     */
    private String getMoneyAndBetCount(String betCode, GameType mGameType) {
        StringBuffer codeHtmlStr = new StringBuffer();
        List<PlanCodeInfo> lists = LotteryUtil.getPlanCode(betCode, mGameType);
        String playTypeName = lists.get(0).getPlayTypeName();
        if (!TextUtils.isEmpty(playTypeName)) {
            codeHtmlStr.append(playTypeName);
        }
        for (int i = 0; i < lists.size(); i++) {
            PlanCodeInfo codeInfo = lists.get(i);
            //截取投注code
            List<String> betCodes = getCode(betCode, codeInfo.getUiPlayType());
            // A new play-type holder is built for each entry; the entry's UI play type is turned
            // into an index into its list.
            PlayTypeInfo playTypeInfo = SimpleFactory.getLotteryChoicePlayType(this, null, null, null, mGameType)
                    .mPlayTypeInfoList.get(LotteryUtil.getBetInfoPlaytypeIndex(codeInfo.getUiPlayType().getType()));
            // Uses the i-th code from getCode for the i-th parsed entry, so getCode must yield at
            // least as many codes as there are entries.
            Stake stake = new Stake(betCodes.get(i), playTypeInfo);
            int currentBets;
            Game game = GameFactory.getGame(mGameType);
            if (game != null) {
                currentBets = game.getDrawings(stake, playTypeInfo.getPlayType());
                // These four group play types always show one bet for 2 instead of the game's own
                // count; if GameFactory has no game, nothing is added for this entry.
                codeHtmlStr.append(codeInfo.getUiPlayType() == UiPlayType.UI_PL3_GROUP3
                        || codeInfo.getUiPlayType() == UiPlayType.UI_PL3_GROUP6
                        || codeInfo.getUiPlayType() == UiPlayType.UI_3D_GROUP3_DOUBLE
                        || codeInfo.getUiPlayType() == UiPlayType.UI_3D_GROUP6
                        ? "1注 2元" :
                        currentBets + "注" + currentBets * 2 + "元");
            }
        }
        return codeHtmlStr.toString();
    }

    @Override
    public void initListener() {
        stickyScrollView.setStickScrollListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void processLogic() {
        // Both extras are required; requestData checks them and shows an error toast if either is
        // missing.
        mPlanId = getIntent().getStringExtra(EXTRA_PLAN_ID);
        mGameType = (GameType) getIntent().getSerializableExtra(EXTRA_GAME_TYPE);
        ivLottery.setImageResource(GameInfoConfig.valueOfShortName(mGameType.getShortName()).getGameIcon());
        tvTou.setText(mGameType.getShowName() + "投注");
        swipeRefreshLayout.setRefreshing(true);
        // The spinner is shown at once and the request is sent about half a second later on the
        // main thread; requestData checks that the screen still has its views before running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 500);
    }

    @Override
    public boolean onResult(int requestCode, HashMap<String, Object> params, Object xResult) {
        // The spinner stops on every reply, even a failed one or one for another request code.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // If the base class rejects the result, nothing is shown and false is passed on.
        if (!super.onResult(requestCode, params, xResult)) {
            return false;
        }
        if (requestCode == UserManager.AC_QUERY_PLAN_DETAIL) {
            LotteryDetailResponse lotteryDetailResponse = (LotteryDetailResponse) xResult;
            L.e("fadasd", JsonUtil.entityToJson(lotteryDetailResponse));
            // A null response or a code not equal to the success code, ignoring case, only shows a
            // toast with the server message, or an empty message for null; the views keep their
            // old values.
            if (lotteryDetailResponse == null || !StringUtil.equalsIgnoreCase(lotteryDetailResponse.getCode(), TransMessage.SuccessCode)) {
                showToast(getResources().getString(R.string.operator_fail_param, lotteryDetailResponse != null ? lotteryDetailResponse.getMessage() : ""));
            } else {
                doRequestSuccessAfter(lotteryDetailResponse);
            }
        }
        return true;
    }

    /**
     * Resets betInfos and the adapter first, so if the response has no detail object the screen
     * keeps its old texts but later clicks see no bets.
     */
    private void doRequestSuccessAfter(LotteryDetailResponse mXResult) {
        betInfos.clear();
        adapter = new BuyTogetherNumberLotteryAdapter(this);
        if (mXResult.getLotteryDetailsVo() == null) {
            return;
        }
        Plan plan = mXResult.getLotteryDetailsVo().getPlan();
        int gameType = plan.getGameId();
        // This local game type comes from the plan's own game id and hides the field, while
        // getCode and GameFactory below use the field set from the intent.
        GameType mGameType = GameType.valueOf(gameType);
        String name = mGameType.getShowName();
        tvName.setText(name);
        String status = plan.getState().getText();//状态
        // Only a successful plan gets the label and coloured value; for any other state only the
        // value text is set to the state's own text.
        if (plan.getState() == Plan.PlanState.SUCCESS) {//总状态是成功的情况下
            if (plan.getBonusState() == Plan.PlanBonusState.BONUSED) {//以开奖
                if (plan.getIsWin() == BoolValue.YES) {//中奖
                    tvStatus.setText("中奖金额");
                    tvStatusValue.setTextColor(getResources().getColor(R.color.ball_red));
                    // Money is stored in hundredths: 1250 shows as 12.50. intValue drops any
                    // fractional part before the division.
                    double amts = plan.getPrizeMoney().intValue() / 100.0;
                    tvStatusValue.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", amts)));
                } else {
                    tvStatus.setText("我的认购");
                    tvStatusValue.setTextColor(getResources().getColor(R.color.font_black_153));
                    tvStatusValue.setText("未中奖");
                }
            } else if (plan.getBonusState() == Plan.PlanBonusState.CHECKED) {//已审奖
                tvStatus.setText("订单状态");
                tvStatusValue.setTextColor(getResources().getColor(R.color.font_black_153));
                tvStatusValue.setText("已开奖");
            } else {//未开奖
                tvStatus.setText("订单状态");
                tvStatusValue.setTextColor(getResources().getColor(R.color.font_black_153));
                tvStatusValue.setText("未开奖");
            }
        } else {
            tvStatusValue.setText(status);
        }
        tvOrderTime.setText(StringUtil.formatDate("yyyy-MM-dd HH:mm", plan.getCreateTime()));
        double totalMoney = plan.getBetMoney();
        // Same hundredths rule as the prize: a bet money of 600 shows as 6.00.
        double amt = totalMoney / 100;
        tvOrderMoney.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", amt)));
        tvOrderNum.setText(plan.getId() + "");
        String codeStr = plan.getCodeDetail();//投注内容
        // Parsed with the plan's game type; an empty result makes get(0) throw.
        List<PlanCodeInfo> lists = LotteryUtil.getPlanCode(codeStr, mGameType);
        String playTypeName = lists.get(0).getPlayTypeName();
        // For this game, a plan whose first play type is named "单复式" is treated as bad data: the
        // toast shows and the bet list, play type and numbers are left unfilled.
        if (playTypeName.equals("单复式") && this.mGameType == GameType.SPORT_PICK3) {
            showToast("数据错误");
            return;
        }
        // Saved in the field so the "bet this" button can pick a play type from the same list
        // later.
        lotteryChoicePlayType = SimpleFactory.getLotteryChoicePlayType(this, null, null, null, mGameType);

        int currentBets = 0;
        for (int i = 0; i < lists.size(); i++) {
            PlanCodeInfo codeInfo = lists.get(i);
            //截取投注code
            List<String> betCodes = getCode(plan.getCodeDetail(), codeInfo.getUiPlayType());
            int betInfoPlaytypeIndex = LotteryUtil.getBetInfoPlaytypeIndex(codeInfo.getUiPlayType().getType());
            PlayTypeInfo playTypeInfo = lotteryChoicePlayType.mPlayTypeInfoList.get(betInfoPlaytypeIndex);
            // Assumes getCode returns a code for every parsed entry at the same position.
            Stake stake = new Stake(betCodes.get(i), playTypeInfo);
            // If no Game exists, currentBets keeps the previous entry's count, or 0 for the first
            // one.
            Game game = GameFactory.getGame(this.mGameType);
            if (game != null) {
                currentBets = game.getDrawings(stake, playTypeInfo.getPlayType());
            }
            // Cost is 2 per bet: 4 bets make an amount of 8.
            BetInfo betInfo = new BetInfo(currentBets, currentBets * 2, betCodes.get(i),
                    codeInfo.getCodeHmtlStr(), codeInfo.getUiPlayType());
            betInfos.add(betInfo);
        }
        // Bet count per multiple is the total divided by the multiple, e.g. 10 bets at 5 times
        // show "2 注 5 倍"; a multiple of 0 divides by 1 to avoid a division by zero and shows the
        // total with "0 倍".
        if (plan.getPlayTimes() != 0) {
            tvPlayWays.setText(playTypeName + "  " + plan.getBetNum() / plan.getPlayTimes() + " 注 " + plan.getPlayTimes() + " 倍");
        } else {
            tvPlayWays.setText(playTypeName + "  " + plan.getBetNum() / 1 + " 注 " + plan.getPlayTimes() + " 倍");
        }

        // The winning-number area is made visible only when the plan has a winning code; it is not
        // hidden again if a later response has none.
        if (!TextUtils.isEmpty(mXResult.getLotteryDetailsVo().getPlan().getWinningCode())) {
            layoutBallView.setVisibility(View.VISIBLE);
            viewOpenNum.setVisibility(View.VISIBLE);
            tvOpenNumQi.setText("开奖号码  第" + plan.getIssueName() + "期");
            Log.i("DATATA", new Gson().toJson(mXResult));
            // Must run before subCodeStr so the adapter holds the winning balls when its rows are
            // added.
            showBall(mXResult.getLotteryDetailsVo().getPlan().getWinningCode());

        }
        tvIssueName.setText(plan.getIssueName() + "期");
        // Fills the bet-line list last, after the new adapter got its winning balls.
        subCodeStr(plan.getCodeDetail(), gameType, null);

    }

    private void requestData() {
        // The first call is posted with a delay, and the screen may be gone by then.
        if (swipeRefreshLayout == null) {
            return;
        }
        // Without a network the spinner just stops; checkNet is called with false.
        if (checkNet(false)) {
            // A missing plan id or game type stops the spinner and shows a parameter error instead
            // of sending.
            if (StringUtil.isNullOrEmpty(mPlanId) || mGameType == null) {
                dismissDialog();
                swipeRefreshLayout.setRefreshing(false);
                showToast(R.string.error_parames);
                return;
            }

            // A passport, used as the login check, is needed; without one a not-logged-in toast is
            // shown.
            if (IxnobexApp.getPassport() == null) {
                dismissDialog();
                swipeRefreshLayout.setRefreshing(false);
                showToast(R.string.not_login);
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("planId", mPlanId);
            params.put("gameType", mGameType);
            params.put("passPort", IxnobexApp.getPassport());
            UserManager userManager = new UserManager();
            // The reply arrives later in onResult with this request code.
            userManager.send(this, null, UserManager.AC_QUERY_PLAN_DETAIL, params);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void stick(boolean sticky, int scrollY) {
        int i = scrollY > 0xff ? 0xff : scrollY;
        if (i < 0) {
            i = 0;
        }
        String alp = "";
        if (i >= 0 && i <= 9) {
            alp = "#0";
        } else {
            alp = "#";
        }
        String alpha = alp + Integer.toHexString(i);
        String alphaColor = alpha + "ff354c";
        // For 10 to 15 the hex value has one digit and no leading zero, e.g. "#aff354c" with 8
        // characters, so the colour is set fully transparent instead.
        if (alphaColor.length() == 8) {
            alphaColor = "#00ff354c";
        }
        layoutTitle.setBackgroundColor(Color.parseColor(alphaColor));
        // The title text appears once the page has scrolled at least 120 dp and clears again above
        // that.
        if (scrollY >= DensityUtils.dp2px(this, 90 + 30)) {
            tvCenter.setText("订单详情");
        } else {
            tvCenter.setText("");
        }
    }

    /**
     * Rebuilds the winning-number row: one 30 dp ball per red number, then one per blue number,
     * each with a 20 px right margin.
     */
    private void showBall(String openNum) {
        // Clearing first keeps a refresh from adding a second set of balls.
        layoutNum.removeAllViews();
        BallCodeArray mBallCodeArray = LotteryUtil.splitBallCode(openNum);
        // The adapter gets the same split numbers, so it can compare them with each bet line.
        adapter.setWinBall(mBallCodeArray);
        red = mBallCodeArray.redBallArray;
        blue = mBallCodeArray.blueBallArray;
        int width = DensityUtils.dp2px(this, 30);
        int height = DensityUtils.dp2px(this, 30);
        for (int i = 0; i < red.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMargins(0, 0, 20, 0);
            textView.setBackgroundResource(R.drawable.bg_ball_red);
            textView.setText(red[i]);
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            layoutNum.addView(textView, layoutParams);
        }
        // A null blue part leaves only the red balls shown.
        if (null == blue) {
            return;
        } else {
            for (int j = 0; j < blue.length; j++) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.setMargins(0, 0, 20, 0);
                textView.setTextSize(10);
                textView.setBackgroundResource(R.drawable.bg_ball_blue);
                textView.setText(blue[j]);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                layoutNum.addView(textView, layoutParams);
            }
        }
    }

    /**
     * Returns one bet code per ';'-separated line, picked by the intent's game type. Lines without
     * '*' and game types not handled below add nothing, so the list may be shorter than the lines.
     */
    private List<String> getCode(String betCode, UiPlayType uiPlayType) {
        List<String> codes = new ArrayList<>();
        String[] lists = betCode.split(";");
        for (int i = 0; i < lists.length; i++) {
            // For these games the code is the part of each line before its first '*'.
            if (mGameType == GameType.SSQ || mGameType == GameType.SPORT_C355C122 || mGameType == GameType.C730
                    || mGameType == GameType.HBD11 || mGameType == GameType.GDD11) {
                // 取每注中'*'之前的号码部分
                for (int j = 0; j < lists[i].length(); j++) {
                    if (lists[i].charAt(j) == '*') {
                        String data = lists[i].substring(0, j);
                        // 11选5 的胆拖投注时把 $ 换成了 #，计算注数要换回来
                        if (uiPlayType.getType() >= 212 && uiPlayType.getType() <= 219) {
                            data = data.replace("#", "$");
                        }
                        codes.add(data);
                        break;
                    }
                }
            } else if (mGameType == GameType.SPORT_PICK3 || mGameType == GameType.SPORT_PICK5 || mGameType == GameType.D3) {
                String code = LotteryUtil.getBetCode(lists[i], uiPlayType);
                codes.add(code);
            }
        }
        return codes;
    }

    @Override
    public void onRefresh() {
        requestData();
    }
}
