/*
 * Shows the detail of one follow plan and lets the user stop it. Lifecycle hooks from
 * BaseBarActivity run in order: initApp sets the layout, initDatas sizes the title bar and creates
 * the follow adapter, initListener hooks scroll and refresh, and processLogic reads the plan id
 * and game type from the intent and schedules the first load. requestData and the stop tap both
 * send requests through UserManager, and their replies come back to onResult keyed by request
 * type. A successful detail reply fills the header, status, follow list and bought-codes list. A
 * successful stop stores the returned passport, broadcasts refresh events and closes the screen.
 * Scrolling fades in the title bar and shows a title once the page has scrolled far enough.
 */
package com.ixnobex.kunleencaipiao.update.activity.plan;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.PlanCodeInfo;
import com.ixnobex.kunleencaipiao.model.factory.SimpleFactory;
import com.ixnobex.kunleencaipiao.model.game.GameFactory;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.model.game.common.game.Game;
import com.ixnobex.kunleencaipiao.model.game.common.game.vo.Stake;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.FollowDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.adapter.BuyTogetherNumberLotteryAdapter;
import com.ixnobex.kunleencaipiao.update.adapter.FollowDetailAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseBarActivity;
import com.ixnobex.kunleencaipiao.update.moudle.BuyTogetherNumber;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.utils.StatusBarUtils;
import com.ixnobex.kunleencaipiao.update.view.StickyScrollView;
import com.ixnobex.kunleencaipiao.update.widget.RoundImageView;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements StickScroll so the scroll view reports its offset to stick. Implements
 * OnRefreshListener so a pull gesture reloads through requestData.
 */
public class FollowDetailActivityNew extends BaseBarActivity implements StickyScrollView.StickScroll, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "FollowDetailActivityNew";

    @Bind(R.id.scrollView)
    StickyScrollView stickyScrollView;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.layout_bar)
    LinearLayout layoutTitle;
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
    TextView tvPlayWays;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.layout_ball_view)
    LinearLayout layoutBallView;
    @Bind(R.id.layout_open_num)
    LinearLayout layoutNum;
    @Bind(R.id.tv_open_num_qi)
    TextView tvOpenNumQi;
    @Bind(R.id.view_open_num)
    View viewOpenNum;
    @Bind(R.id.tv_issue_name)
    TextView tvIssueName;
    @Bind(R.id.lv_content)
    MyListView lvContent;
    @Bind(R.id.lv_follow)
    MyListView lvFollow;
    @Bind(R.id.iv_arrow_f)
    ImageView ivF;
    @Bind(R.id.tv_stop)
    TextView tvStop;
    @Bind(R.id.tv_order_status2)
    TextView tvFollowStatus;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Whether the bought-codes list is expanded. It starts true, and each tap on layout_order
     * flips it together with the list's visibility and arrow.
     */
    private boolean open = true;
    /**
     * Same toggle state for the follow list, flipped by taps on layout_follow.
     */
    private boolean followOpen = true;
    /**
     * Status bar height in pixels, added to the title bar height in initDatas so the bar reaches
     * under the status bar.
     */
    private int paddingHeight = 0;
    private FollowDetailAdapter followDetailAdapter;
    /**
     * Set from the intent in processLogic. Both requests check it before sending.
     */
    private String mPlanId;
    private GameType mGameType;
    /**
     * Intent extra keys that callers must fill: a String plan id and a Serializable GameType.
     */
    public static final String EXTRA_PLAN_ID = "planId";
    public static final String EXTRA_GAME_TYPE = "gameType";

    /**
     * One handler for every bound click, chosen by view id. Ids not listed in the switch do
     * nothing.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.layout_order, R.id.tv_stop, R.id.layout_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Opens the system share flow with a fixed string resource as both subject and
                // body, the body formatted with a download page address.
                SystemUtil.sharedContent(this, getString(R.string.share_history_buy_content),
                        getString(R.string.share_history_buy_content,
                                "http://m.lottery-app.example/download/share.html"));
                break;
            case R.id.layout_follow:
                // Collapsing hides the list with GONE so it takes no space. Expanding shows it
                // again, and the arrow icon follows the new state.
                if (followOpen) {
                    ivF.setImageResource(R.drawable.icon_arrow_down);
                    lvFollow.setVisibility(View.GONE);
                } else {
                    ivF.setImageResource(R.drawable.icon_arrow_up);
                    lvFollow.setVisibility(View.VISIBLE);
                }
                followOpen = !followOpen;
                break;
            case R.id.layout_order:
                if (open) {
                    ivArrow.setImageResource(R.drawable.icon_arrow_down);
                    lvContent.setVisibility(View.GONE);
                } else {
                    ivArrow.setImageResource(R.drawable.icon_arrow_up);
                    lvContent.setVisibility(View.VISIBLE);
                }
                open = !open;
                break;
            case R.id.tv_stop://中止追号
                // checkNet(false) gates the request. The passport, plan id and game type are
                // checked before the progress dialog appears, so a failed check leaves no dialog
                // open.
                if(checkNet(false)){
                    Passport passport = IxnobexApp.getPassport();
                    if (StringUtil.isNullOrEmpty(mPlanId) || passport == null || mGameType == null) {
                        showToast(R.string.error_parames);
                        return;
                    }
                    // The dialog is dismissed in onResult, which handles the AC_CANCEL_FOLLOW
                    // reply.
                    showProgressDialogCus();
                    HashMap<String, Object> params = new HashMap();
                    params.put("planId", mPlanId);
                    params.put("gameType", mGameType);
                    params.put("passPort", passport);
                    UserManager userManager = new UserManager();
                    userManager.send(this, null, UserManager.AC_CANCEL_FOLLOW, params);
                }
                break;
        }
    }

    @Override
    public void initApp() {
        setContentView(R.layout.follow_detail_new);
        // Measured here, before initDatas, because initDatas uses it to size the title bar.
        paddingHeight = StatusBarUtils.getStatusBarHeight2(this);
    }

    @Override
    public void initDatas() {
        // barHeight comes from the base class. For example, with barHeight 48 px and a 24 px
        // status bar, the title bar is 72 px tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight + paddingHeight);
        layoutTitle.setLayoutParams(params);
        layoutTitle.setBackgroundColor(0x0000);
        ivLeft.setImageResource(R.drawable.icon_white_back);
        ivRight.setImageResource(R.drawable.icon_share_white);
        tvCenter.setText("");

        // The adapter starts with no rows. doRequestSuccessAfter later supplies the follow entries
        // through setList.
        followDetailAdapter = new FollowDetailAdapter(this, null, R.layout.item_follow_detail);
        lvFollow.setAdapter(followDetailAdapter);
        lvFollow.setFocusable(false);
        lvContent.setFocusable(false);
        configureSwipeLayout(swipeRefreshLayout);
    }

    @Override
    public void initListener() {
        // From here on, every scroll change calls stick, and every pull-to-refresh calls
        // onRefresh.
        stickyScrollView.setStickScrollListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void processLogic() {
        mPlanId = getIntent().getStringExtra(EXTRA_PLAN_ID);
        // The game type drives the icon here and the code parsing later.
        mGameType = (GameType) getIntent().getSerializableExtra(EXTRA_GAME_TYPE);
        // Maps the type's short name to its config only to pick the lottery icon.
        GameInfoConfig gameInfoConfig = GameInfoConfig.valueOfShortName(mGameType.getShortName());
        ivLottery.setImageResource(gameInfoConfig.getGameIcon());
        // The spinner is shown at once. requestData or onResult turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        // The Handler is created on the UI thread, so requestData also runs there after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 500);
    }

    /**
     * Shared by the first load and by pull-to-refresh. When offline nothing is sent and the
     * spinner is stopped.
     */
    private void requestData() {
        // The first call is posted with a delay, and the screen may be gone by then.
        if (swipeRefreshLayout == null) {
            return;
        }
        if (checkNet(false)) {
            // Missing arguments end the load at once, with the spinner and dialog cleared and an
            // error toast.
            if (StringUtil.isNullOrEmpty(mPlanId) || mGameType == null) {
                swipeRefreshLayout.setRefreshing(false);
                dismissDialog();
                showToast(R.string.error_parames);
                return;
            }
            Passport passport = IxnobexApp.getPassport();
            // Without a passport the user is told to log in, and no request is sent.
            if (passport == null) {
                swipeRefreshLayout.setRefreshing(false);
                dismissDialog();
                showToast(R.string.not_login);
                return;
            }
            HashMap<String, Object> params = new HashMap();
            params.put("planId", mPlanId);
            params.put("gameType", mGameType);
            params.put("passPort", IxnobexApp.getPassport());
            UserManager userManager = new UserManager();
            // The reply arrives in onResult under AC_QUERY_FOLLOW_DETAIL.
            userManager.send(this, null, UserManager.AC_QUERY_FOLLOW_DETAIL, params);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void stick(boolean stuck, int scrollY) {
        int alpha;
        if (scrollY <= 255) {
            alpha = scrollY;
        } else {
            alpha = 255;
        }
        if (alpha < 0) {
            alpha = 0;
        }

        // Builds an ARGB string from the alpha. Alpha 200 gives "#c8" and then "#c8ff354c". Alpha
        // 0 to 9 are padded, so alpha 5 gives "#05ff354c".
        String hex = alpha >= 0 && alpha <= 9 ? "#0" + alpha : "#" + Integer.toHexString(alpha);
        hex = hex + "ff354c";
        // For alpha 10 to 15, toHexString returns one digit, so the string has 8 characters, for
        // example "#aff354c". That string is replaced by the alpha-zero colour.
        if (hex.length() == 8) {
            hex = "#00ff354c";
        }
        layoutTitle.setBackgroundColor(Color.parseColor(hex));
        // The title text appears only after the page has scrolled 120 dp, converted to pixels for
        // the current density.
        int heightStart = DensityUtils.dp2px(this, 120);
        if (scrollY >= heightStart) {
            tvCenter.setText("订单详情");
        } else {
            tvCenter.setText("");
        }

    }

    /**
     * Fills the whole screen from a successful detail reply. It runs only from onResult.
     */
    private void doRequestSuccessAfter(FollowDetailResponse response) {
        if (response == null) {
            return;
        }
        Plan plan = response.getPlan();
        int gameId = plan.getGameId();
        // The game type is taken from the plan's gameId, not from the intent extra, and is used
        // for the name and for parsing the plan's codes.
        GameType type = GameType.valueOf(gameId);
        String name = type.getShowName();
        tvName.setText(name);

        String status = plan.getState().getText();
        double prizeMoney;
        // Only a SUCCESS plan shows prize details. Within it, a bonused winning plan shows its
        // prize in red, a bonused losing plan shows no win, CHECKED shows drawn, and any other
        // bonus state shows not yet drawn.
        if (plan.getState() == Plan.PlanState.SUCCESS) {
            if (plan.getBonusState() == Plan.PlanBonusState.BONUSED) {
                if (plan.getIsWin() == BoolValue.YES) {
                    tvStatus.setText("中奖金额");
                    tvStatusValue.setTextColor(getResources().getColor(R.color.ball_red));
                    // Money is stored in cents. A prize of 12345 becomes 123.45 and is shown
                    // through the rmb string as "123.45".
                    prizeMoney = plan.getPrizeMoney().intValue() / (double) 100;
                    tvStatusValue.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", prizeMoney)));
                } else {
                    tvStatus.setText("我的认购");
                    tvStatusValue.setTextColor(getResources().getColor(R.color.font_black_153));
                    tvStatusValue.setText("未中奖");
                }
            } else if (plan.getBonusState() == Plan.PlanBonusState.CHECKED) {
                tvStatus.setText("订单状态");
                tvStatusValue.setTextColor(getResources().getColor(R.color.font_black_153));
                tvStatusValue.setText("已开奖");
            } else {
                tvStatus.setText("订单状态");
                tvStatusValue.setTextColor(getResources().getColor(R.color.font_black_153));
                tvStatusValue.setText("未开奖");
            }
        } else {
            // For other states only the value text changes, to the state's own text, and the label
            // keeps its layout default.
            tvStatusValue.setText(status);
        }

        tvOrderTime.setText(StringUtil.formatDate("yyyy-MM-dd HH:mm", plan.getCreateTime()));
        // The bet amount is converted from cents the same way as the prize.
        double totalMoney = plan.getBetMoney().intValue() / (double) 100;
        tvOrderMoney.setText(getString(R.string.rmb, StringUtil.formatDouble("#0.00", totalMoney)));
        tvOrderNum.setText(plan.getId() + "");
        // The play type label comes from the first parsed code entry, so the parse must return at
        // least one entry.
        List<PlanCodeInfo> codeInfos = LotteryUtil.getPlanCode(plan.getCodeDetail(), type);
        String playTypeName = codeInfos.get(0).getPlayTypeName();
        tvPlayWays.setText(playTypeName);

        // The issue count shown is the number of follow entries, for example 5 entries give "5期".
        tvIssueName.setText(response.getFollowList().length + "期");
        followDetailAdapter.setList(Arrays.asList(response.getFollowList()));
        if (plan!=null) {
            tvFollowStatus.setText(plan.getStatus().getText());
            // Only a PROCESS plan keeps the stop button enabled. Any other status greys it,
            // prefixes the status text, and overwrites the status value set above with ended.
            if(plan.getStatus()== Plan.PlanStatus.PROCESS){
                tvStop.setEnabled(true);
            }else{
                tvStop.setBackgroundColor(getResources().getColor(R.color.bg_gray_206));
                tvStop.setText("已" + plan.getStatus().getText());
                tvStatusValue.setText("已结束");
            }
        }

        // Passes null for the won codes, and the method does not read that argument.
        subCodeStr(plan.getCodeDetail(), gameId, null);


    }

    @Override
    public boolean onResult(int requestKey, HashMap<String, Object> params, Object result) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        dismissDialog();
        // When the base class returns false, nothing here runs and that false is passed on.
        if (!super.onResult(requestKey, params, result)) {
            return false;
        }
        if (requestKey == UserManager.AC_QUERY_FOLLOW_DETAIL) {
            FollowDetailResponse response = (FollowDetailResponse) result;
            // The response code is compared without regard to case. A null response or any other
            // code shows a failure toast that includes the server message when there is one.
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
                doRequestSuccessAfter(response);
            } else {
                String msg = response != null ? response.getMessage() : "";
                showToast(getResources().getString(R.string.operator_fail_param, msg));
            }
        }else if(requestKey==UserManager.AC_CANCEL_FOLLOW){
            PrivateMessage respone = (PrivateMessage) result;
            if (respone != null && StringUtil.equalsIgnoreCase(respone.getCode(), TransMessage.SuccessCode)) {
                showToast(R.string.follow_detail_success);
                // Stores the passport from the reply, then posts events so other screens reload
                // user info and bet lists before this screen closes.
                IxnobexApp.setPassport(respone.getPassport());
                EventBus.getDefault().post(new EventMessage("refresh_user_info",-1));
                EventBus.getDefault().post(new EventMessage("refresh_all_bet",-1));
                finish();
            } else {
                String msg = respone != null ? respone.getMessage() : "";
                showToast(getResources().getString(R.string.operator_fail_param, msg));
            }
        }
        return true;
    }

    /**
     * Fills the bought-codes list for number lotteries, one entry per ';'-separated code.
     */
    private void subCodeStr(String codeStr, int gameId, String wonCodeStr) {

        // Non-number games leave the bought-codes list without an adapter.
        if (GameType.isNumberCai(gameId)) {
            List<BuyTogetherNumber> list = new ArrayList<>();
            // Each ';'-separated code becomes one row. For example "a;b" gives two rows.
            String[] codesStr = codeStr.split(";");

            GameType type = GameType.valueOf(gameId);
            for (int i = 0; i < codesStr.length; i++) {
                Log.d(TAG, "subCodeStr: " + codesStr[i]);
                if (type == GameType.SSQ || type == GameType.SPORT_C355C122) {
                    if (codesStr[i].contains("$")) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(type.getShowName());
                        buffer.append("胆拖");
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(type.getShowName());
                        buffer.append("普通");
                    }
                }
                // The row's summary is the play type name followed by bet count and money.
                String countAndMoneyStr = getMoneyAndBetCount(codesStr[i], type);
                list.add(new BuyTogetherNumber(type, codesStr[i], countAndMoneyStr));
            }
            Log.d(TAG, "subCodeStr: " + list.size());
            BuyTogetherNumberLotteryAdapter adapter = new BuyTogetherNumberLotteryAdapter(this);
            adapter.addData(list);
            // A fresh adapter is set on each successful load, so a refresh replaces the old rows
            // rather than adding to them.
            lvContent.setAdapter(adapter);
        }
    }

    /**
     * Parses code with the given game type. For each parsed entry it counts bets through the
     * game's getDrawings and appends the count and money. It returns only the play type name when
     * no game is found.
     */
    private String getMoneyAndBetCount(String code, GameType gameType) {
        StringBuffer buffer = new StringBuffer();
        List<PlanCodeInfo> codelist = LotteryUtil.getPlanCode(code, gameType);
        String str = codelist.get(0).getPlayTypeName();
        if (!TextUtils.isEmpty(str))
            buffer.append(str);
        for (int i = 0; i < codelist.size(); i++) {
            PlanCodeInfo pinfo = codelist.get(i);
            UiPlayType uiPlayType = pinfo.getUiPlayType();
            // getCode extracts stake text based on mGameType, and codes.get(i) expects at least
            // i+1 pieces for the i-th parsed entry.
            List<String> codes = getCode(code, uiPlayType);
            // The play type's position in the choice list is found from its numeric type, then
            // used to fetch the matching PlayTypeInfo.
            int index = LotteryUtil.getBetInfoPlaytypeIndex(uiPlayType.getType());
            PlayTypeInfo mPlaytypeInfo = SimpleFactory.getLotteryChoicePlayType(this, null, null, null, gameType).mPlayTypeInfoList.get(index);
            Stake stake = new Stake(codes.get(i), mPlaytypeInfo);
            Game game = GameFactory.getGame(gameType);
            if (game != null) {
                int betCount = game.getDrawings(stake, mPlaytypeInfo.getPlayType());
                // These four group play types always show one bet for 2 yuan, whatever getDrawings
                // returned.
                if (pinfo.getUiPlayType() == UiPlayType.UI_PL3_GROUP3
                        || pinfo.getUiPlayType() == UiPlayType.UI_PL3_GROUP6
                        || pinfo.getUiPlayType() == UiPlayType.UI_3D_GROUP3_DOUBLE
                        || pinfo.getUiPlayType() == UiPlayType.UI_3D_GROUP6) {
                    buffer.append("1注 2元");
                } else {
                    // Each bet costs 2. For example, 5 bets append "5注10元".
                    buffer.append(betCount + "注" + betCount * 2 + "元");
                }
            }

        }
        return buffer.toString();
    }

    /**
     * Splits by ';' and picks the stake text per code according to the screen's game type. For
     * SSQ, SPORT_C355C122, C730 and the 11选5 games it keeps the text before the first '*', and a
     * code without '*' adds nothing. Other game types not listed here return an empty list.
     */
    private List<String> getCode(String codeStr, UiPlayType uiPlayType) {
        List<String> list = new ArrayList<>();
        String[] codes = codeStr.split(";");
        for (int i = 0; i < codes.length; i++) {
            if (mGameType == GameType.SSQ || mGameType == GameType.SPORT_C355C122
                    || mGameType == GameType.C730 || mGameType == GameType.HBD11 || mGameType == GameType.GDD11) {
                // Only the text before the first '*' is kept, and the loop stops there.
                for (int j = 0; j < codes[i].length(); j++) {
                    char c = codes[i].charAt(j);
                    if (c == '*') {
                        String data = codes[i].substring(0, j);
                        // 11选5 的胆拖投注时把 $ 换成了 #，计算注数要换回来
                        if (uiPlayType.getType() >= 212 && uiPlayType.getType() <= 219) {
                            data = data.replace("#", "$");
                        }
                        list.add(data);
                        break;
                    }
                }
            } else if (mGameType == GameType.SPORT_PICK3
                    || mGameType == GameType.SPORT_PICK5
                    || mGameType == GameType.D3) {
                // These games delegate extraction to LotteryUtil with the play type.
                list.add(LotteryUtil.getBetCode(codes[i], uiPlayType));
            }

        }
        return list;
    }

    @Override
    public void onRefresh() {
        requestData();
    }
}
