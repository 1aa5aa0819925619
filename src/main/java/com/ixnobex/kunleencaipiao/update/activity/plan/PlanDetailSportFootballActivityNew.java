/*
 * Shows one sports-lottery betting plan in detail, for football or basketball depending on the
 * game type passed in. The screen is built in the base-class phases initApp, initDatas,
 * processLogic and initListener. processLogic reads the plan id and game type from the intent and,
 * half a second later, calls requestData, which sends a plan-detail query through UserManager. The
 * reply arrives in onResult, which fills the summary rows in doRequestSuccessAfter and rebuilds
 * the per-match rows in getDatas. Pull-to-refresh reruns requestData, and the scroll distance
 * reported by the sticky scroll view fades in the red title bar.
 */
package com.ixnobex.kunleencaipiao.update.activity.plan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.LotteryDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.AnteOrderFixtureVo;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.base.BaseBarActivity;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.StatusBarUtils;
import com.ixnobex.kunleencaipiao.update.view.StickyScrollView;
import com.ixnobex.kunleencaipiao.update.widget.RoundImageView;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 竞彩足球方案详情
 */
public class PlanDetailSportFootballActivityNew extends BaseBarActivity implements StickyScrollView.StickScroll, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "PlanDetailSportFootballActivityNew";

    /**
     * Intent keys the caller must supply; processLogic reads the plan id as a String and the game
     * type as a Serializable GameType.
     */
    public static final String EXTRA_PLAN_ID = "planId";
    public static final String EXTRA_GAME_TYPE = "gameType";

    /**
     * Both are set once in processLogic and read by requestData, onClick and getDatas; each
     * football-or-basketball branch checks whether the type's show name contains 足球.
     */
    private String mPlanId;
    private GameType mGameType;

    /**
     * Added to barHeight in initDatas so the title bar covers the status bar area as well.
     */
    int paddingHeight = 0;//状态栏高度

    @Bind(R.id.scrollView)
    StickyScrollView stickyScrollView;//粘性布局
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.layout_bar)
    LinearLayout layoutTitle;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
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
    @Bind(R.id.tv_tou)
    TextView tvTou;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Whether the fixture list is expanded; it starts true, so the first tap on the order header
     * hides the list.
     */
    private boolean open = true;

    @Override
    public void initApp() {
        setContentView(R.layout.plan_detail_sport_football_new);
        // Measured here so initDatas can size the title bar with it.
        paddingHeight = StatusBarUtils.getStatusBarHeight2(this);
    }

    @Override
    public void initDatas() {
        // The title bar height is barHeight from the base class plus the status bar height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight + paddingHeight);
        layoutTitle.setLayoutParams(layoutParams);
        // stick later replaces this color as the page scrolls.
        layoutTitle.setBackgroundColor(Color.TRANSPARENT);//背景色设置为透明
        ivLeft.setImageResource(R.drawable.icon_white_back);
        ivRight.setImageResource(R.drawable.icon_share_white);
        // The title stays empty until stick sees the page scrolled past 120dp.
        tvCenter.setText("");
        configureSwipeLayout(swipeRefreshLayout);

    }

    @Override
    public void processLogic() {
        mPlanId = this.getIntent().getStringExtra(EXTRA_PLAN_ID);
        mGameType = (GameType) getIntent().getSerializableExtra(EXTRA_GAME_TYPE);
        // The game icon is looked up in GameInfoConfig by the game type's short name.
        ivLottery.setImageResource(GameInfoConfig.valueOfShortName(mGameType.getShortName()).getGameIcon());
        if (mGameType.getShowName().contains("足球")) {
            tvTou.setText("竞足投注");
        } else {
            tvTou.setText("竞篮投注");
        }
        // The spinner is shown right away and stays on until requestData or onResult turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // new Handler() uses the looper of the calling thread, so requestData runs on that same
        // thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 500);
    }

    @Override
    public void initListener() {
        // Both listeners are this activity: scroll distance goes to stick and pull-to-refresh goes
        // to onRefresh.
        stickyScrollView.setStickScrollListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * One handler serves all four views, dispatched by id; the ViewBinder routes each click here
     * through a debouncing listener.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_tou, R.id.layout_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                SystemUtil.sharedContent(this, getString(R.string.share_history_buy_content), getString(R.string.share_history_buy_content, "http://m.lottery.example/download/share.html"));
                break;
            case R.id.tv_tou:
                // The choice screen that opens matches the plan's sport, and this detail screen
                // finishes, so back does not return to it.
                Intent intent = new Intent();
                if (mGameType.getShowName().contains("足球")) {
                    intent.setClass(this, SportFootballChoiceActivityNew.class);
                } else {
                    intent.setClass(this, SportBasketballChoiceActivityNew.class);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.layout_order:
                // Tapping the order header collapses the fixture rows with the arrow pointing
                // down, or expands them with the arrow up; open then records the new state.
                if (open) {
                    ivArrow.setImageResource(R.drawable.icon_arrow_down);
                    layoutContent.setVisibility(View.GONE);
                } else {
                    ivArrow.setImageResource(R.drawable.icon_arrow_up);
                    layoutContent.setVisibility(View.VISIBLE);
                }
                open = !open;
                break;
            default:
                break;
        }
    }

    @Override
    public void stick(boolean b, int dis) {
        //粘性布局控制标题栏透明度变化,透明度最大为255
        int alpha = dis;
        if (alpha > 255) {
            alpha = 255;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        String alphaStr;
        //透明度小于10前面需补0
        if (alpha >= 0 && alpha <= 9) {
            alphaStr = "#0" + alpha;
        } else {
            alphaStr = "#" + Integer.toHexString(alpha);
        }
        String color = alphaStr + "ff354c";
        // Values 10 to 15 give one hex digit; for example, dis 12 gives #c plus ff354c, which is
        // eight characters with seven hex digits and cannot be parsed as ARGB. Such values are
        // swapped for fully transparent.
        if (color.length() == 8) {//透明度只有一位十六进制时改用全透明
            color = "#00ff354c";
        }
        layoutTitle.setBackgroundColor(Color.parseColor(color));
        // The title text appears only once the scroll passes 120dp, converted to pixels for the
        // current screen density.
        if (dis >= DensityUtils.dp2px(this, 120)) {
            tvCenter.setText("订单详情");
        } else {
            tvCenter.setText("");
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The first call is posted with a delay, and the screen may be gone by then.
        if (swipeRefreshLayout == null) {
            return;
        }
        // When checkNet fails, nothing is sent. In that case the spinner is stopped here.
        if (checkNet(false)) {
            // If either intent value is missing, the request stops here with a parameter-error
            // toast.
            if (StringUtil.isNullOrEmpty(mPlanId) || mGameType == null) {
                dismissDialog();
                swipeRefreshLayout.setRefreshing(false);
                showToast(R.string.error_parames);
                return;
            }
            if (IxnobexApp.getPassport() == null) {
                dismissDialog();
                swipeRefreshLayout.setRefreshing(false);
                showToast(R.string.not_login);
                return;
            }
            // The query carries the plan id, game type and passport; onResult handles the replies
            // whose method code is AC_QUERY_PLAN_DETAIL.
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("planId", mPlanId);
            paramsMap.put("gameType", mGameType);
            paramsMap.put("passPort", IxnobexApp.getPassport());
            new UserManager().send(this, null, UserManager.AC_QUERY_PLAN_DETAIL, paramsMap);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public boolean onResult(int methodCode, HashMap<String, Object> bundle, Object o) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!super.onResult(methodCode, bundle, o)) {
            return false;
        }
        if (methodCode == UserManager.AC_QUERY_PLAN_DETAIL) {
            LotteryDetailResponse lotteryDetailResponse = (LotteryDetailResponse) o;
            Log.e(TAG, JsonUtil.entityToJson(lotteryDetailResponse));
            if (lotteryDetailResponse == null || !StringUtil.equalsIgnoreCase(lotteryDetailResponse.getCode(), TransMessage.SuccessCode)) {
                showToast(getResources().getString(R.string.operator_fail_param, (lotteryDetailResponse != null ? lotteryDetailResponse.getMessage() : "")));
                return true;
            }
            doRequestSuccessAfter(lotteryDetailResponse);
            Log.i("DATATA", new Gson().toJson(lotteryDetailResponse));
        }
        return true;
    }

    /**
     * 请求数据成功后操作
     *
     * @param lotteryDetailResponse
     */
    private void doRequestSuccessAfter(LotteryDetailResponse lotteryDetailResponse) {
        if (lotteryDetailResponse.getLotteryDetailsVo() == null)
            return;
        Plan plan = lotteryDetailResponse.getLotteryDetailsVo().getPlan();
        String nameStr = GameType.valueOf(plan.getGameId().intValue()).getShowName();
        tvName.setText(nameStr);
        String value = plan.getState().getText();
        if (plan.getState() == Plan.PlanState.SUCCESS) {
            if (plan.getBonusState() == Plan.PlanBonusState.BONUSED) {
                if (plan.getIsWin() == BoolValue.YES) {//中奖
                    tvStatus.setText("中奖金额");
                    tvStatusValue.setTextColor(this.getResources().getColor(R.color.ball_red));
                    // Money is stored in hundredths of the shown unit: 1250 becomes 12.50 and is
                    // formatted with two decimals into the rmb string.
                    double money = plan.getPrizeMoney().intValue() / 100.0;
                    value = getString(R.string.rmb, StringUtil.formatDouble("#0.00", money));
                    tvStatusValue.setText(value);
                } else {//未中奖
                    tvStatus.setText("我的认购");
                    tvStatusValue.setTextColor(this.getResources().getColor(R.color.font_black_153));
                    value = "未中奖";
                    tvStatusValue.setText(value);
                }
            } else if (plan.getBonusState() == Plan.PlanBonusState.CHECKED) {
                tvStatus.setText("订单状态");
                tvStatusValue.setTextColor(this.getResources().getColor(R.color.font_black_153));
                value = "已开奖";
                tvStatusValue.setText(value);
            } else {
                tvStatus.setText("订单状态");
                tvStatusValue.setTextColor(this.getResources().getColor(R.color.font_black_153));
                value = "未开奖";
                tvStatusValue.setText(value);
            }
        } else {
            tvStatusValue.setText(value);
        }
        tvOrderTime.setText(StringUtil.formatDate("yyyy-MM-dd HH:mm", plan.getCreateTime()));
        double money = plan.getBetMoney().intValue() / 100.0;
        tvOrderMoney.setText(getString(R.string.rmb, "" + StringUtil.formatDouble("#0.00", money)));
        tvOrderNum.setText(plan.getId() + "");
        // Bets per multiple is betNum divided by playTimes using integer division: betNum 24 at 3
        // times shows 8 注 3 倍.
        tvPlayWays.setText(lotteryDetailResponse.getSgtypename() + "  " + (plan.getBetNum().intValue() / plan.getPlayTimes().intValue()) + " 注 " + plan.getPlayTimes() + " 倍");
        getDatas(lotteryDetailResponse.getAofList());
    }

    /**
     * 填充数据
     *
     * @param anteOrderFixtureVos
     */
    private void getDatas(AnteOrderFixtureVo[] anteOrderFixtureVos) {
        // Old rows are removed first, so a refresh replaces them instead of appending to them.
        layoutContent.removeAllViews();
        if (anteOrderFixtureVos == null) {
            return;
        }
        for (int i = 0; i < anteOrderFixtureVos.length; i++) {
            Log.i("DATATA", new Gson().toJson(anteOrderFixtureVos[i]));
            // Each fixture gets its own inflated row, which is added to the list before it is
            // filled.
            View item = LayoutInflater.from(this).inflate(R.layout.item_plan_detail_sport, null);
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutContent.addView(item);
            LinearLayout layout = (LinearLayout) item.findViewById(R.id.layout_choice);
            TextView tvTeamId = (TextView) item.findViewById(R.id.tv_team_id);
            TextView tvWeek = (TextView) item.findViewById(R.id.tv_week);
            TextView tvTeam01 = (TextView) item.findViewById(R.id.tv_team_01);
            TextView tvTeam02 = (TextView) item.findViewById(R.id.tv_team_02);
            TextView tvR01 = (TextView) item.findViewById(R.id.tv_r01);
            TextView tvR02 = (TextView) item.findViewById(R.id.tv_r02);
            TextView tvWhich = (TextView) item.findViewById(R.id.tv_dan);
            TextView tvResult = (TextView) item.findViewById(R.id.tv_match_grade);

            tvTeamId.setText(anteOrderFixtureVos[i].getTeamId());
            tvWeek.setText(anteOrderFixtureVos[i].getWeekName());
            //显示胆
            if (anteOrderFixtureVos[i].getIsSure() == 1) {
                tvWhich.setVisibility(View.VISIBLE);
            } else {
                tvWhich.setVisibility(View.GONE);
            }

            // A non-empty gameSpJH holds the result. The score is the text after the first slash,
            // or the whole string if there is no slash, split on the colon with the home score
            // first.
            if (!TextUtils.isEmpty(anteOrderFixtureVos[i].getGameSpJH())) {

                int index = anteOrderFixtureVos[i].getGameSpJH().indexOf("/");

                String score = anteOrderFixtureVos[i].getGameSpJH().substring(index + 1, anteOrderFixtureVos[i].getGameSpJH().length());
                if (score != null) {
                    String[] nums = score.split(":");
                    Integer num01;
                    Integer num02;
                    // A score containing null shows a toast and ends getDatas, so this row keeps
                    // its partial fill and no later rows are added.
                    if (score.contains("null")) {
                        showToast("比分异常");
                        return;
                    }
                    num01 = Integer.parseInt(nums[0]);
                    num02 = Integer.parseInt(nums[1]);
                    // Home ahead is red, level is blue and home behind is green; the color is
                    // applied to the match number, the score and the 胆 badge.
                    if (mGameType.getShowName().contains("足球")) {
                        if (num01 > num02) {//主胜
                            tvTeamId.setBackgroundColor(this.getResources().getColor(R.color.ball_red));//场次背景色
                            tvResult.setTextColor(this.getResources().getColor(R.color.ball_red));//比分
                            tvWhich.setTextColor(this.getResources().getColor(R.color.white));//胆的文字颜色
                            tvWhich.setBackgroundColor(this.getResources().getColor(R.color.ball_red));//胆的背景色
                        } else if (num01 == num02) {//打平
                            tvTeamId.setBackgroundColor(this.getResources().getColor(R.color.ball_blue));//场次背景色
                            tvResult.setTextColor(this.getResources().getColor(R.color.ball_blue));//比分
                            tvWhich.setTextColor(this.getResources().getColor(R.color.white));//胆的文字颜色
                            tvWhich.setBackgroundColor(this.getResources().getColor(R.color.ball_blue));//胆的背景色
                        } else {//客胜
                            tvTeamId.setBackgroundColor(this.getResources().getColor(R.color.dianse_green));//场次背景色
                            tvResult.setTextColor(this.getResources().getColor(R.color.dianse_green));//比分
                            tvWhich.setTextColor(this.getResources().getColor(R.color.white));//胆的文字颜色
                            tvWhich.setBackgroundColor(this.getResources().getColor(R.color.dianse_green));//胆的背景色
                        }
                        tvResult.setText(score);//比分
                    } else {//篮球比分倒序显示
                        if (num01 > num02) {
                            tvTeamId.setBackgroundColor(this.getResources().getColor(R.color.ball_red));//场次背景色
                            tvResult.setTextColor(this.getResources().getColor(R.color.ball_red));//比分
                            tvWhich.setTextColor(this.getResources().getColor(R.color.white));//胆的文字颜色
                            tvWhich.setBackgroundColor(this.getResources().getColor(R.color.ball_red));//胆的背景色
                        } else if (num01 == num02) {
                            tvTeamId.setBackgroundColor(this.getResources().getColor(R.color.ball_blue));//场次背景色
                            tvResult.setTextColor(this.getResources().getColor(R.color.ball_blue));//比分
                            tvWhich.setTextColor(this.getResources().getColor(R.color.white));//胆的文字颜色
                            tvWhich.setBackgroundColor(this.getResources().getColor(R.color.ball_blue));//胆的背景色
                        } else {
                            tvTeamId.setBackgroundColor(this.getResources().getColor(R.color.dianse_green));//场次背景色
                            tvResult.setTextColor(this.getResources().getColor(R.color.dianse_green));//比分
                            tvWhich.setTextColor(this.getResources().getColor(R.color.white));//胆的文字颜色
                            tvWhich.setBackgroundColor(this.getResources().getColor(R.color.dianse_green));//胆的背景色
                        }
                        // Colors are chosen from the home-first numbers, then the text is flipped:
                        // 98:105 shows as 105 : 98, matching the guest team placed first below.
                        String text = nums[1] + " : " + nums[0];
                        tvResult.setText(text);//比分
                    }
                }
            } else {
                // With no result yet, the score area shows VS in neutral text.
                tvResult.setText("VS");
                tvResult.setTextColor(this.getResources().getColor(R.color.font_black_51));//比分
            }

            // fixtureNote is the handicap. A value with a minus is green; any other value is red
            // with a plus prepended, so 1 is shown as (+1).
            String r = anteOrderFixtureVos[i].getFixtureNote();
            if (r.contains("-")) {
                tvR01.setTextColor(getResources().getColor(R.color.dianse_green));
                tvR02.setTextColor(getResources().getColor(R.color.dianse_green));
            } else {
                tvR01.setTextColor(getResources().getColor(R.color.ball_red));
                tvR02.setTextColor(getResources().getColor(R.color.ball_red));
                r = "+" + r;
            }
            // Football puts the home team first with the handicap beside it; basketball swaps
            // them, with the home team second and the handicap on the second label.
            if (mGameType.getShowName().contains("足球")) {
                tvR01.setText("(" + r + ")");
                tvTeam01.setText(anteOrderFixtureVos[i].getHomeTeamName());
                tvTeam02.setText(anteOrderFixtureVos[i].getGuestTeamName());
            } else {
                tvR02.setText("(" + r + ")");
                tvTeam02.setText(anteOrderFixtureVos[i].getHomeTeamName());
                tvTeam01.setText(anteOrderFixtureVos[i].getGuestTeamName());
            }

            // optionVal lists the picks separated by commas, and each pick becomes a chip in
            // layout_choice.
            String[] answers = anteOrderFixtureVos[i].getOptionVal().split(",");
            if (answers == null) return;
            for (int j = 0; j < answers.length; j++) {
                TextView tv = new TextView(this);
                String[] bs = answers[j].split("/");
                // A pick with at least four slash-separated fields is highlighted in red when the
                // fourth field is 1; shorter picks and other values get the plain style.
                if (bs.length > 3) {
                    if (bs[3].equals("1")) {//选中的答案
                        tv.setBackgroundResource(R.drawable.ball_red);
                        tv.setTextColor(this.getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundResource(R.drawable.bg_item_plan_detail_choice);//背景
                        tv.setTextColor(this.getResources().getColor(R.color.font_black_102));
                    }

                } else {
                    tv.setBackgroundResource(R.drawable.bg_item_plan_detail_choice);//背景
                    tv.setTextColor(this.getResources().getColor(R.color.font_black_102));
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Every chip after the first gets an 8dp left gap.
                if (j != 0) {
                    lp.leftMargin = DensityUtils.dp2px(this, 8);
                }
                tv.setLayoutParams(lp);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(14);
                // The chip text is the whole pick string trimmed, slash fields included.
                tv.setText(answers[j].trim());
                // Padding is 9 raw pixels, unlike the margin, which is converted from dp.
                tv.setPadding(9, 9, 9, 9);
                layout.addView(tv);
            }
        }
    }
    @Override
    public void onRefresh() {
        requestData();
    }
}
