/*
 * Shows one past draw of a number lottery and a paged list of earlier draws below it. The header
 * shows the draw's game name, slogan, issue and drawn balls. The caller passes the draw as a
 * serialized AwardMessage extra, plus an optional flag to hide the bet bar. processLogic reads
 * both, fills the header, wraps the list adapter in a load-more wrapper and sends the first page
 * request. Replies arrive in onResult, which hands the rows to handleDataAfterSucess. Reaching the
 * list's end calls onLoadMoreRequested, which raises the page index and requests again.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.number.k3.LotteryK3Activity;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryDetailActivity;
import com.ixnobex.kunleencaipiao.update.adapter.GameTypeBallDetailAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.moudle.BallCodeArray;
import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.L;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GameTypeBallDetailActivity extends BaseActivityForApp implements LoadMoreWrapper.OnLoadMoreListener,
        MultiItemTypeAdapter.OnItemClickListener {
    @Bind(R.id.tv_game_type)
    TextView tvGameType;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.tv_issue_name)
    TextView tvIssueName;
    @Bind(R.id.layout_ball_view)
    LinearLayout layoutBallView;
    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_add_to_bet)
    TextView tvAddBet;

    @Bind(R.id.iv_top_arrow)
    ImageView ivTopArrow;

    @Bind(R.id.rl_add_to_bet)
    View rl_add_to_bet;

    private static final String TAG = "GameTypeBallDetailActivity";

    private GameTypeBallDetailAdapter adapter;
    private AwardMessage awardMessage;
    /**
     * The same key is used when passing a draw on to LotteryDetailActivity.
     */
    public static final String EXTRA_AWARD_MESSAGE = "award_massage";
    public static final String EXTRA_GAME_HIDE_BET = "hideBet";

    private LoadMoreWrapper loadMoreWrapper;
    /**
     * This is a zero-based page counter; requests send it plus one, so the first request asks for
     * page 1.
     */
    private int mCurrentPageIndex = 0;
    private int gameId;
    /**
     * Set by the first load-more and never cleared, so from then on a missing network rolls the
     * index back.
     */
    private boolean loadMore = false;
    /**
     * Stays true until the first non-empty reply arrives; that reply loses its first row.
     */
    private boolean firstLoad = true;
    private boolean mIsHideBet;

    @Override
    public void initApp() {
        setContentView(R.layout.activity_game_type_detail);
    }

    @Override
    public void initListener() {
        // processLogic uses this adapter, so it depends on initListener having run before it.
        adapter = new GameTypeBallDetailAdapter(this, R.layout.item_game_type_ball_detail, new ArrayList<AwardMessage>());
        adapter.setOnItemClickListener(this);
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void processLogic() {
        paddingView.getLayoutParams().height = getStatusBarHeight();

        mIsHideBet = getIntent().getBooleanExtra(EXTRA_GAME_HIDE_BET, false);
        // The draw extra is required, because gameId is read from it on the next line.
        awardMessage = (AwardMessage) getIntent().getSerializableExtra(EXTRA_AWARD_MESSAGE);

        gameId = awardMessage.getGameType().getNumber();

        // GDD11 draws get no detail arrows, and both tap handlers below skip opening
        // LotteryDetailActivity for this game.
        if (GameType.valueOf(gameId).equals(GameType.GDD11)) {
            adapter.setArrowVisible(false);
            ivTopArrow.setVisibility(View.GONE);
        }

        if (gameId != -1) {
            GameType gameType = GameType.valueOf(gameId);
            titleBar.setCenterText("往期详情");
            tvGameType.setText(gameType.getShowName());
            //设置标语
            tvTips.setText(awardMessage.getGameSlogan());
            tvIssueName.setText("（第" + awardMessage.getIssueName() + "期）");

            tvAddBet.setText(gameType.getShowName() + "投注");
        }

        // The add-to-bet bar is made visible only when IxnobexApp.SwitchState is false and the caller
        // did not ask to hide it. Otherwise it keeps the layout's visibility.
        if (!IxnobexApp.SwitchState && !mIsHideBet) {
            rl_add_to_bet.setVisibility(View.VISIBLE);
        }

        // Builds the header balls from the draw passed in, before the list is set up.
        showBall();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // The wrapper, not the raw adapter, is set on the list so that it can add the loading
        // footer and report when the end is reached.
        loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        recyclerView.setAdapter(loadMoreWrapper);

        loadMoreWrapper.setOnLoadMoreListener(this);
        // The dialog stays up until requestData finds no network or onResult receives the reply.
        showProgressDialogCus();
        requestData();
    }

    @OnClick({R.id.layout_current, R.id.tv_add_to_bet})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_add_to_bet:
                // The bet screen picks its game by the short name. 新快三 has its own screen, as on
                // the buy page.
                if (GameType.valueOf(gameId) == GameType.JXK3) {
                    startActivity(new Intent(this, LotteryK3Activity.class));
                } else {
                    startActivity(new Intent(this, LotteryChoiceActivityNew.class).putExtra("gameShortName", GameType.valueOf(gameId).getShortName()));
                }
                break;
            case R.id.layout_current:
                if (!GameType.valueOf(gameId).equals(GameType.GDD11)) {
                    startActivity(new Intent(this, LotteryDetailActivity.class).putExtra(EXTRA_AWARD_MESSAGE, awardMessage));
                }
                break;
        }
    }

    private void requestData() {
        GameType gameType = awardMessage.getGameType();
        // If the network check fails, the dialog is closed and no request is sent.
        if (!checkNet(false)) {
            dismissDialog();
            // Only load-more advances the index first; step it back so the same page is asked again.
            if (loadMore) {
                mCurrentPageIndex--;
            }
            return;
        }
        if (gameType != null) {
            AwardQueryListMessage m = new AwardQueryListMessage();
            m.setGameType(gameType);
            m.setPageIndex(mCurrentPageIndex + 1);
            // Pages hold 10 draws. With the index at 0 this asks for page 1, and after one
            // load-more it asks for page 2.
            m.setCount(10);
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("awardQueryListMessage", m);
            // The reply comes back through onResult with AC_QUERY_AWARDS_HISTORY_LIST as the
            // controlId.
            new AwardsManager().send(this, null, AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST, data);
        }
    }

    @Override
    public boolean onResult(int controlId, HashMap<String, Object> mHashMap, Object bmobile) {
        // If the base class rejects the result, none of the handling below runs and false is
        // passed back.
        if (!super.onResult(controlId, mHashMap, bmobile)) {
            return false;
        }

        if (controlId == AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST) {
            dismissDialog();
            AwardQueryListResponse response = (AwardQueryListResponse) bmobile;
            L.e(TAG, JsonUtil.entityToJson(response));
            // Rows are added only when the reply is non-null and its code matches
            // TransMessage.SuccessCode, ignoring case. Any other case shows load_fail and leaves
            // the list unchanged.
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
                handleDataAfterSucess(Arrays.asList(response.getAwardList()));
            } else {
                showToast(R.string.load_fail);
            }
        }
        return true;
    }

    private void handleDataAfterSucess(List<AwardMessage> rows) {
        // 第一次加载数据，舍去最新一期数据
        if (firstLoad && rows.size() > 0) {
            // A first reply of 10 rows becomes 9 here. An empty first reply leaves firstLoad set,
            // so the next non-empty reply is trimmed instead.
            rows = rows.subList(1, rows.size());
            firstLoad = false;
        }

        // An empty page after a load-more shows the all-loaded toast and removes the loading
        // footer with layout 0. Every other reply, including an empty first page, keeps the
        // footer.
        if (rows.size() == 0 && loadMore) {
            showToast(getString(R.string.load_more_all));
            loadMoreWrapper.setLoadMoreView(0);
        } else {
            loadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        }
        // Rows are appended, never replaced, so pages build up in order. The whole wrapper is
        // refreshed because its footer may have changed too.
        adapter.addAll(rows);
        loadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore = true;
        // The index is raised before the request, for example from 0 to 1, so this request asks
        // for page 2.
        mCurrentPageIndex++;
        requestData();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (!GameType.valueOf(gameId).equals(GameType.GDD11)) {
            Intent intent = new Intent(this, LotteryDetailActivity.class);
            // The tapped draw is sent on under the same extra key this screen reads its own draw
            // from.
            intent.putExtra(EXTRA_AWARD_MESSAGE, (Serializable) adapter.getDatas().get(position));
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    /**
     * 设置顶部球
     */
    private void showBall() {
        BallCodeArray bca = LotteryUtil.splitBallCode(awardMessage.getAwardCode());
        String[] redBallArr = bca.redBallArray;
        String[] lueBallArr = bca.blueBallArray;

        // Both values are the same 30 dp converted to pixels, giving each ball a square box.
        int SCREEN_WIDTH = DensityUtils.dp2px(this, 30);
        int SCREEN_HEIGHT = DensityUtils.dp2px(this, 30);

        // Red balls are added first and blue ones after, each in the order splitBallCode returned
        // them. Only the blue array is checked for null below.
        for (int i = 0; i < redBallArr.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SCREEN_WIDTH, SCREEN_HEIGHT);
            layoutParams.setMargins(0, 0, 20, 0);//紧排放
            textView.setBackgroundResource(R.drawable.bg_ball_red);
            textView.setText(redBallArr[i]);
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            layoutBallView.addView(textView, layoutParams);
        }

        if (lueBallArr != null) {
            for (int i = 0; i < lueBallArr.length; i++) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SCREEN_WIDTH, SCREEN_HEIGHT);
                layoutParams.setMargins(0, 0, 20, 0);//紧排放
                textView.setTextSize(10);
                textView.setBackgroundResource(R.drawable.bg_ball_blue);
                textView.setText(lueBallArr[i]);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                layoutBallView.addView(textView, layoutParams);
            }
        }
    }
}
