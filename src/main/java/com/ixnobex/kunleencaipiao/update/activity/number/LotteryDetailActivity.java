/*
 * Draw-result screen for number lotteries, built from an AwardMessage passed in the launching
 * Intent under the key "award_massage". initDatas reads the message, fills the type/issue and date
 * labels, draws the winning numbers as red and blue balls, may show the bet row, and lists prize
 * tiers whose other two columns are empty. gameId, taken from the message's game type, is shared
 * state that getDatas and onClick use to pick the tiers and the game to bet on. showBall and
 * getDatas both need initDatas to have set awardMessage and gameId first.
 */
package com.ixnobex.kunleencaipiao.update.activity.number;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.ui.view.MyListView;
import com.ixnobex.kunleencaipiao.update.adapter.LotteryDetailAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.moudle.BallCodeArray;
import com.ixnobex.kunleencaipiao.update.moudle.LotteryDetailMoudel;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 数字彩开奖详情界面
 */
public class LotteryDetailActivity extends BaseActivityForApp {

    @Bind(R.id.layout_ball_view)
    LinearLayout layoutBallView;
    @Bind(R.id.tv_lottery_type)
    TextView tvLotteryType;
    @Bind(R.id.tv_award_time)
    TextView tvAwardTime;
    @Bind(R.id.tv_tou)
    TextView tvTou;
    @Bind(R.id.lv)
    MyListView lv;
    @Bind(R.id.rl_tou)
    View rl_tou;
    private SimpleDateFormat df;
    /**
     * This is a numeric game type code. It is turned back into a GameType through GameType.valueOf
     * wherever the type is needed.
     */
    private int gameId;
    private LotteryDetailAdapter adapter;
    private AwardMessage awardMessage;

    @OnClick(R.id.tv_tou)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tou:
                // Opens the number-picking screen for the same game, passing its short name under
                // "gameShortName".
                startActivity(new Intent(LotteryDetailActivity.this, LotteryChoiceActivityNew.class)
                        .putExtra("gameShortName", GameType.valueOf(gameId).getShortName()));
                break;
        }
    }

    @Override
    public void initApp() {
        setContentView(R.layout.activity_lottery_detail);

    }

    @Override
    public void initDatas() {
        // Sizes the inherited padding view to the status bar height.
        paddingView.getLayoutParams().height = getStatusBarHeight();
        df = new SimpleDateFormat("yyyy-MM-dd");
        titleBar.setCenterText(R.string.number_lottery_title);
        // The extra must be present: getSerializableExtra returns null when it is missing, and the
        // next line would then throw.
        awardMessage = (AwardMessage) getIntent().getSerializableExtra("award_massage");
        gameId = awardMessage.getGameType().getNumber();
        // For issue 123, this reads as the show name followed by "（第123期）".
        tvLotteryType.setText(awardMessage.getGameType().getShowName() + "（第" + awardMessage.getIssueName() + "期）");
        // The pattern keeps only the day, so the time of day is dropped.
        tvAwardTime.setText(df.format(awardMessage.getAwardTime()));
        tvTou.setText(GameType.valueOf(gameId).getShowName() + "投注");
        showBall();
        // The bet row is made visible only when the app-wide switch is off; otherwise it keeps the
        // visibility set by the layout.
        if (!IxnobexApp.SwitchState) {
            rl_tou.setVisibility(View.VISIBLE);
        }
        // The adapter starts empty and is filled right away with the tier rows.
        adapter = new LotteryDetailAdapter(this, null, R.layout.item_lottery_detail);
        lv.setAdapter(adapter);
        adapter.addAll(getDatas());
    }

    /**
     * Returns prize-tier names only, with both value columns empty. SSQ, SPORT_C355C122 and
     * SPORT_NUM7 give six tiers, and C730 gives seven. SPORT_PICK3 and D3 give three rows (直选, 组三,
     * 组六), SPORT_PICK5 gives one row, and any other game type yields an empty list.
     */
    private List<LotteryDetailMoudel> getDatas() {
        List<LotteryDetailMoudel> datas = new ArrayList<>();
        if (GameType.valueOf(gameId).equals(GameType.SSQ)
                || GameType.valueOf(gameId).equals(GameType.SPORT_C355C122)
                || GameType.valueOf(gameId).equals(GameType.SPORT_NUM7)
                || GameType.valueOf(gameId).equals(GameType.C730)) {
            datas.add(new LotteryDetailMoudel("一等奖", "", ""));
            datas.add(new LotteryDetailMoudel("二等奖", "", ""));

            datas.add(new LotteryDetailMoudel("三等奖", "", ""));

            datas.add(new LotteryDetailMoudel("四等奖", "", ""));

            datas.add(new LotteryDetailMoudel("五等奖", "", ""));
            datas.add(new LotteryDetailMoudel("六等奖", "", ""));
            // C730 is the only type in the first group that gets the seventh tier.
            if (GameType.valueOf(gameId).equals(GameType.C730)) {
                datas.add(new LotteryDetailMoudel("七等奖", "", ""));
            }

        } else if (GameType.valueOf(gameId).equals(GameType.SPORT_PICK3) || GameType.valueOf(gameId).equals(GameType.D3)) {

            datas.add(new LotteryDetailMoudel("直选", "", ""));

            datas.add(new LotteryDetailMoudel("组三", "", ""));
            datas.add(new LotteryDetailMoudel("组六", "", ""));


        } else if (GameType.valueOf(gameId).equals(GameType.SPORT_PICK5)) {
            datas.add(new LotteryDetailMoudel("直选", "", ""));

        }
        return datas;
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }

    /**
     * Splits the award code through LotteryUtil and adds one 26 dp square TextView per number to
     * layoutBallView, red balls first and then blue. Each ball has a 20 px right margin, because
     * setMargins takes pixels, not dp. redBallArray must not be null, since its length is read
     * without a check.
     */
    private void showBall() {
        BallCodeArray ballCodeArray;
        ballCodeArray = LotteryUtil.splitBallCode(awardMessage.getAwardCode());
        String[] redBallArray = ballCodeArray.redBallArray;
        String[] blueBallArray = ballCodeArray.blueBallArray;
        int width = DensityUtils.dp2px(this, 26);
        int height = DensityUtils.dp2px(this, 26);
        for (int i = 0; i < redBallArray.length; i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);

            param.setMargins(0, 0, 20, 0);
            tv.setBackgroundResource(R.drawable.bg_ball_red);
            tv.setText(redBallArray[i]);
            tv.setTextSize(10);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            layoutBallView.addView(tv, param);
        }

        // A null blue array means no blue balls are drawn, so only the red row appears.
        if (blueBallArray != null) {
            for (int j = 0; j < blueBallArray.length; j++) {
                TextView tv = new TextView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                lp.setMargins(0, 0, 20, 0);
                tv.setTextSize(10);
                tv.setBackgroundResource(R.drawable.bg_ball_blue);
                tv.setText(blueBallArray[j]);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                layoutBallView.addView(tv, lp);
            }
        }
    }


}
