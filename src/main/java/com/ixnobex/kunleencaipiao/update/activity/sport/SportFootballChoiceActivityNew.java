/*
 * Drives the football match choice screen. It requests matches and odds for the current play type,
 * turns the reply into date groups of SportFootballInfo rows for an expandable list adapter, and
 * sends the rows that have picks to SportFootballResultActivityNew. After every rebuild, picks
 * handed in through the intent are copied onto rows with the same match id, and a league filter
 * can narrow the rows. Changing the play type empties the adapter and requests new data, while
 * detail screens and the filter screen report back through onActivityResult. Every change to picks
 * posts a message to MyHandler, which recounts selected matches into mCurrentBetCount; the confirm
 * button checks that count.
 */
package com.ixnobex.kunleencaipiao.update.activity.sport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.listener.SportFootballCaculateListener;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.bet.LotteryHelperInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.MatchLossRatioMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.vo.Match;
import com.ixnobex.kunleencaipiao.model.vo.MatchBaseVo;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.SBDialogChoiceActivity;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;
import com.ixnobex.kunleencaipiao.ui.view.LotteryHelperPopupWindow;
import com.ixnobex.kunleencaipiao.update.activity.AllBetRecordActivity;
import com.ixnobex.kunleencaipiao.update.adapter.SportFootballChoiceAdapterNew;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.view.PublicPop;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.ixnobex.kunleencaipiao.model.sport.football.HalfFullWinEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.ScoreEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.TotalGoalEnum;
import com.ixnobex.kunleencaipiao.model.sport.football.WinFlatLoseEnum;

/**
 * 竞彩足球选号界面
 * 
 */
public class SportFootballChoiceActivityNew extends
        BaseActivityForApp
        implements View.OnClickListener, SportFootballCaculateListener,
        LotteryHelperPopupWindow.LotteryHelperPopupListener,
        SwipeRefreshLayout.OnRefreshListener, ChoiceTypePopupWindow.ChoiceTypePopupListener {
    private static final String TAG = "SportFootballChoiceActivity";

    /**
     * Keys read from the starting intent. EXTRA_DATA_LIST is also the key for the row list passed
     * on to the result screen.
     */
    public static final String EXTRA_PLAY_TYPE = "playType";
    public static final String EXTRA_IS_FROM_RESULT = "isFromResult";
    public static final String EXTRA_DATA_LIST = "dateList";
    /**
     * onActivityResult merges the replies for these request codes into one row: half-full picks,
     * score picks and mixed picks respectively.
     */
    public static final int REQUEST_CODE_CHOICE_HALF_FULL = 100;
    public static final int REQUEST_CODE_CHOICE_SCORE = 101;
    public static final int REQUEST_CODE_CHOICE_MIX = 102;

    /**
     * Message codes for MyHandler; its switch handles only WHAT_CACULATE_CHANG_SHU.
     */
    private static final int WHAT_CACULATE_CHANG_SHU = 1;
    private static final int WHAT_DO_AFTER_FINISH = 2;

    @Bind(R.id.title_back)
    ImageButton mTitleBackBtn;
    @Bind(R.id.title_name)
    TextView mTitleTxt;
    @Bind(R.id.title_pointer)
    ImageView mTitlePointerImg;
    @Bind(R.id.title_layout_center)
    LinearLayout mTitleLayoutCenter;

    @Bind(R.id.sport_football_mark)
    View mark;

    private TextView bottomTxtTips;

    @Bind(R.id.bind_view)
    View bindView;

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_clear_all)
    ImageView ivClearAll;

    private ChoiceTypePopupWindow mChoicePopup;
    private LotteryHelperPopupWindow mLotteryHelerPopup;

    public ExpandableListView mExpandableListView;
    private SportFootballChoiceAdapterNew mAdapter;
    private TextView mBottomTxt;
    private Button mBottomConfirmBtn;
    private LinearLayout mNoContentLayout;

    private ImageButton mHelpTv;

    /**
     * Picks handed in by the caller. caculateSelected copies them onto rows with the same id after
     * each rebuild, and rebuildKeepingPicks swaps this list out for the length of one rebuild.
     */
    private ArrayList<SportFootballInfo> mIntentList;

    /**
     * Number of selected matches as last counted by MyHandler. The confirm button needs at least
     * 2, or at least 1 for play type 609. Counting runs from a posted message, so this can trail
     * the adapter until that message is handled.
     */
    private int mCurrentBetCount = 0;
    /**
     * initView replaces this with the intent's playType, 602 when absent, so 600 holds only before
     * initView runs.
     */
    private int mCurrentPlayType = 600;
    private MyHandler mHander = new MyHandler();
    private long mMaxBetCodeMoney = 20000;

    private boolean mIsFromResult = false;// 是否从结果页进入

    private int CUR_START_TYPE;// 标记从那个彩种启动
    /**
     * Every league seen in any successful reply, each once, including leagues of rows the filter
     * hides. It feeds the filter screen and the league popup and is never cleared.
     */
    private ArrayList<String> matchList = new ArrayList<String>();
    /**
     * Leagues to keep. Null means no filter, so every row is shown.
     */
    private ArrayList<String> matchSelectedList = null;
    private PublicPop helpPop;
    private PublicPop leagueTypePop;
    /**
     * True until the first reply with matches has built the league popup, so that popup is built
     * only once.
     */
    private boolean firstScreen = true;
    /**
     * Last reply with a success code. rebuildKeepingPicks re-reads it when filtering, and
     * screenGameType sets it to null because its odds belong to the old play type.
     */
    private MatchLossRatioMessage response;
    /**
     * Sent as pass_type with each request: 0 for play type 609, otherwise 1.
     */
    private Integer passType = 1;
    /**
     * Count of rows flagged dan. It starts from the intent list, is then updated by
     * onCalculateChanged, and is passed to the adapter and to the result screen.
     */
    private int danCount = 0;

    @OnClick({ R.id.sportfootball_scrren, R.id.sportfootball_helper, R.id.iv_clear_all })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.sportfootball_scrren:
                // Opens the filter screen with every known league and the current filter. Its
                // reply arrives in onActivityResult under request code 1001.
                Intent intent = new Intent(this, SBDialogChoiceActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("matchData", matchList);
                intent.putExtra("selectedData", matchSelectedList);
                startActivityForResult(intent, 1001);

                break;
            case R.id.sportfootball_helper:

                if (mLotteryHelerPopup != null) {
                    mLotteryHelerPopup.show();
                }
                break;
            case R.id.iv_clear_all:
                // Clears all picks in the adapter, then posts a recount so that mCurrentBetCount
                // and the bottom text follow.
                mAdapter.clearSelectedData(true);
                mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                break;
        }
    }

    @Override
    public void initApp() {
        setContentView(R.layout.sport_football_choice_new);
        // Order matters here. Views must be bound before initView uses them, and getIntentData
        // must set danCount before initView builds the adapter with it. initView must also set
        // mCurrentPlayType and mHelpTv before initData anchors the helper popup and before
        // requestData picks the game type.
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
        // onResult dismisses this dialog, or requestData dismisses it at once when no request is
        // sent.
        showProgressDialogCus();
        requestData();
    }

    /**
     * 赛事筛选
     */
    private void screenMatch() {
        // Runs from the league popup's confirm button; a null filter leaves the list as it is.
        // doSuccessAfter leaves out groups with no rows, so a filter that keeps no row gives an
        // empty map and shows the no-content layout.
        if (matchSelectedList != null) {
            rebuildKeepingPicks();
            if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
                mNoContentLayout.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds from the cached response. Picks (and dans) made on this screen are carried over
     * first, then the saved ones.
     */
    private void rebuildKeepingPicks() {
        // caculateSelected reads picks from mIntentList, so this swaps in a combined list only
        // while doSuccessAfter runs. The caller's list is put back afterwards, so later rebuilds
        // start from it again.
        ArrayList<SportFootballInfo> savedIntentList = mIntentList;
        ArrayList<SportFootballInfo> currentInfos = new ArrayList<SportFootballInfo>();
        if (mAdapter.getData() != null) {
            for (ArrayList<SportFootballInfo> group : mAdapter.getData().values()) {
                currentInfos.addAll(group);
            }
        }
        // Current rows go first, and caculateSelected stops at the first id match, so a row shown
        // now wins over a saved entry with the same id. For example, if match A is shown with no
        // pick but was saved with a pick, the rebuilt row A has no pick. Saved entries count only
        // for ids not shown before this rebuild.
        if (savedIntentList != null) {
            currentInfos.addAll(savedIntentList);
        }
        mIntentList = currentInfos;
        // When response is null, as after a play type change and before the new reply,
        // doSuccessAfter throws inside its try, logs the error and leaves the adapter as it was.
        doSuccessAfter(response);
        mIntentList = savedIntentList;
        // caculateSelected restores dan flags but does not recount them, so the adapter gets the
        // activity's last danCount.
        mAdapter.setDanCount(danCount);
    }

    /**
     * 查找Views
     */
    protected void initView() {
        mTitleTxt.setText(R.string.jczq_title);
        mTitleLayoutCenter.setOnClickListener(this);
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);

        mHelpTv = (ImageButton) findViewById(R.id.sportfootball_helper);
        mHelpTv.setOnClickListener(this);

        ivClearAll.setVisibility(View.VISIBLE);

        bottomTxtTips = (TextView) findViewById(R.id.lottery_bottom_txt);
        bottomTxtTips.setText(R.string.jczq_choice_min_tips);
        bottomTxtTips.setVisibility(View.VISIBLE);
        mBottomTxt = (TextView) findViewById(R.id.lottery_bottom_txt_desc);
        // mCurrentBetCount is still 0 here; MyHandler rewrites this text on each recount.
        mBottomTxt.setText("已选择" + mCurrentBetCount + "场");
        mBottomTxt.setVisibility(View.VISIBLE);
        mBottomConfirmBtn = (Button) findViewById(R.id.lottery_bottom_confirm);
        mBottomConfirmBtn.setOnClickListener(this);

        mExpandableListView = (ExpandableListView) findViewById(R.id.sport_football_choice_expand_listview);
        // The adapter is built with the danCount that getIntentData read, so dan state handed in
        // is known before any data arrives.
        mAdapter = new SportFootballChoiceAdapterNew(this, this, danCount);
        // A blank footer 100 pixels high leaves empty space after the last row.
        View foot = new View(this);
        foot.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 100));
        mExpandableListView.addFooterView(foot);
        mExpandableListView.setAdapter(mAdapter);
        mNoContentLayout = (LinearLayout) findViewById(R.id.sport_football_choice_no_content_layout);
        // requestData and the title below both depend on this play type.
        mCurrentPlayType = this.getIntent().getIntExtra(EXTRA_PLAY_TYPE,
                602);
        mIsFromResult = this.getIntent().getBooleanExtra(EXTRA_IS_FROM_RESULT,
                false);
        // Every listed type uses the two-match tips except 609, which also sets passType to 0 and
        // uses the single-match tips. An unlisted code keeps the default title.
        String title = "胜平负";
        String bottomTips = getString(R.string.jczq_choice_min_tips);
        if (mCurrentPlayType == 601) {
            title = "让球胜平负";
            bottomTips = getString(R.string.jczq_choice_min_tips);
        } else if (mCurrentPlayType == 603) {
            title = "总进球";
            bottomTips = getString(R.string.jczq_choice_min_tips);
        } else if (mCurrentPlayType == 604) {
            title = "比分";
            bottomTips = getString(R.string.jczq_choice_min_tips);
        }
        else if (mCurrentPlayType == 605) {
            title = "半全场";
            bottomTips = getString(R.string.jczq_choice_min_tips);
        } else if (mCurrentPlayType == 602) {
            title = "混合投注";
            bottomTips = getString(R.string.jczq_choice_min_tips);
        } else if (mCurrentPlayType == 609) {// 单关
            title = "单关";
            passType = 0;
            bottomTips = getString(R.string.jczq_single_choice_min_tips);
        }
        mTitleTxt.setText(title);

        bottomTxtTips.setText(bottomTips);

        // A screen opened from the result page cannot switch play type: the title no longer opens
        // the type popup and its pointer is hidden.
        if (mIsFromResult) {
            mTitleLayoutCenter.setOnClickListener(null);
            mTitlePointerImg.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据变量
     */
    protected void initData() {
        // paddingView is sized to the status bar height before any popup is built.
        paddingView.getLayoutParams().height = getStatusBarHeight();
        // Each screen keeps the start type from its own intent and passes it on as "startType".
        CUR_START_TYPE = this.getIntent().getIntExtra("startType", 0);

        // onPopupColesed(LotteryHelperInfo) branches on these type numbers: 3, 1, 5 and 2.
        List<LotteryHelperInfo> infoList = new ArrayList<LotteryHelperInfo>();
        infoList.add(new LotteryHelperInfo(3,
                "比分直播", R.drawable.icon_bfzb));
        infoList.add(new LotteryHelperInfo(1,
                "最新开奖", R.drawable.icon_zxkj));
        infoList.add(new LotteryHelperInfo(5,
                "购买记录", R.drawable.icon_gmjl));
        infoList.add(new LotteryHelperInfo(2,
                "玩法介绍", R.drawable.icon_wfjs));
        // The popup is anchored on mHelpTv, so initView must have run first.
        mLotteryHelerPopup =
                new LotteryHelperPopupWindow(this, this, mHelpTv, infoList);
        initGameTypePop();
        initHelpPop();
        // configureSwipeLayout comes from the base screen; the refresh listener itself is added in
        // initListener.
        this.configureSwipeLayout(swipeRefreshLayout);

    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Refresh is enabled only while the first list position is the first one visible. So
        // pulling down in mid-list scrolls instead of refreshing.
        mExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (firstVisibleItem == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * The spinner that starts here stops in onResult, or in requestData's early return when no
     * request is sent.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    private void initHelpPop() {
        List<ChoiceType> array = new ArrayList<ChoiceType>();
        array.add(new ChoiceType(0, "比分直播", false));
        array.add(new ChoiceType(1, "最新开奖", false));
        array.add(new ChoiceType(2, "购买记录", false));
        array.add(new ChoiceType(3, "玩法介绍", false));
        // In helpPop, positions 0 to 2 only show a toast and position 3 opens the bundled help
        // page.
        helpPop = new PublicPop(this, array, "助手", false);
        helpPop.setOnPopItemClickListener(new PublicPop.OnPopItemClickListener() {

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        showToast("敬请期待");
                        break;
                    case 1:
                        showToast("敬请期待");
                        break;
                    case 2:
                        showToast("敬请期待");
                        break;
                    case 3:
                        Intent intent = new Intent(SportFootballChoiceActivityNew.this, ShowHtmlActivity.class);
                        intent.putExtra("titleName",
                                getString(R.string.lottery_choice_help, "竞彩足球"));
                        intent.putExtra("localUri", "file:///android_asset/game_jczq.html");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }

        });
    }

    private void initLeagueTypePop(ArrayList<String> matchList) {
        List<ChoiceType> array = new ArrayList<ChoiceType>();
        if (array != null || array.size() > 0) {
            array.clear();
        }
        // Position 0 is the "all" entry, and league i of matchList sits at position i + 1.
        array.add(new ChoiceType(0, "全部", true));
        for (int i = 0; i < matchList.size(); i++) {
            array.add(new ChoiceType(i + 1, matchList.get(i), false));
        }
        leagueTypePop = new PublicPop(this, array, "助手", true);
        leagueTypePop.setIsMulSelect(true);
        // The right button stores the chosen list as the filter and rebuilds through screenMatch.
        // The left button and item taps do nothing here.
        leagueTypePop.setOnPopBottomListener(new PublicPop.onPopBottomBtnListener() {
            @Override
            public void rightClickListener(ArrayList<String> list) {
                matchSelectedList = list;
                screenMatch();
            }

            @Override
            public void leftClickListener() {

            }
        });
        leagueTypePop.setOnPopItemClickListener(new PublicPop.OnPopItemClickListener() {

            @Override
            public void onItemClick(int position) {

            }
        });
    }

    private void initGameTypePop() {
        List<ChoiceType> array = new ArrayList<ChoiceType>();


        // screenGameType maps positions 0 to 6 to play types. Only position 5, which maps to 602,
        // starts as true, matching the default play type that initView reads.
        array.add(new ChoiceType(0, "胜平负", false));

        array.add(new ChoiceType(1, "让球胜平负", false));
        array.add(new ChoiceType(2, "总进球", false));
        array.add(new ChoiceType(3, "比分", false));
        array.add(new ChoiceType(4, "半全场", false));
        array.add(new ChoiceType(5, "混合投注", true));

        array.add(new ChoiceType(6, "单关", false));

        mChoicePopup = new ChoiceTypePopupWindow(this, this, bindView, array, mTitlePointerImg, "");
    }

    private void requestData() {
        // Does nothing without a network or when the play type has no sport game type. In that
        // case no result arrives, so a dialog or spinner already showing is stopped here.
        GameType gameType = GameType.getGameTypeForSport(mCurrentPlayType);
        if (!checkNet(false) || gameType == null) {
            dismissDialog();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The game number and pass type are the only request parameters. The reply comes back
        // through onResult with msgCode AC_QUERY_FOOTBALL_MATCH, which rebuilds the list.
        data.put("gameId", String.valueOf(gameType.getNumber()));
        data.put("pass_type", passType);
        LotteryManager manger = new LotteryManager();
        manger.send(this, null, LotteryManager.AC_QUERY_FOOTBALL_MATCH, data);
    }

    private void getIntentData() {
        // When the extra is absent, mIntentList stays null and danCount keeps 0. For example,
        // three saved rows of which two are dan give danCount 2.
        mIntentList =
                (ArrayList<SportFootballInfo>) this.getIntent().getSerializableExtra(
                        EXTRA_DATA_LIST);

        if (mIntentList != null) {
            int count = 0;
            for (int i = 0; i < mIntentList.size(); i++) {
                SportFootballInfo info = mIntentList.get(i);
                if (info.isDanDuo()) {
                    count++;
                }
            }
            danCount = count;
        }
    }

    /**
     * 根据传入的数据恢复之前已选中的场次
     */
    private void caculateSelected() {
        // There is nothing to restore without saved picks or without rows.
        if (mIntentList == null || mIntentList.size() <= 0) {
            return;
        }

        HashMap<String, ArrayList<SportFootballInfo>> list = mAdapter.getData();
        if (list == null || list.size() <= 0) {
            return;
        }

        Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it =
                list.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ArrayList<SportFootballInfo>> entry = it.next();
            ArrayList<SportFootballInfo> values = entry.getValue();

            // For each shown row, the first saved entry with the same id supplies the dan flag and
            // the pick lists for the current play type. The loop then breaks, so later saved
            // entries with that id are ignored. Rows with no saved entry keep what setData gave
            // them.
            for (SportFootballInfo data : values) {

                for (SportFootballInfo intentInfo : mIntentList) {
                    if (StringUtil.equals(data.getId(), intentInfo.getId())) {
                        data.setDanDuo(intentInfo.isDanDuo());
                        if (mCurrentPlayType == 600 || mCurrentPlayType == 601) {// 设置胜平负
                            List<WinFlatLoseEnum> array = data.getWflSelectedList();
                            // The row's own list is cleared and refilled, so the copy replaces
                            // earlier picks instead of adding to them. Types 600 and 601 both use
                            // this list.
                            array.clear();
                            array.addAll(intentInfo.getWflSelectedList());
                        } else if (mCurrentPlayType == 603) {// 设置总进球
                            List<TotalGoalEnum> array = data.getTotalGoalSelectedList();
                            array.clear();
                            array.addAll(intentInfo.getTotalGoalSelectedList());
                        } else if (mCurrentPlayType == 605) {// 设置半全场
                            List<HalfFullWinEnum> array = data.getHalfFullSelectedList();
                            array.clear();
                            array.addAll(intentInfo.getHalfFullSelectedList());
                        } else if (mCurrentPlayType == 604) {// 设置比分
                            List<ScoreEnum> array = data.getScoreSelectedList();
                            array.clear();
                            array.addAll(intentInfo.getScoreSelectedList());
                        } else if (mCurrentPlayType == 602 || mCurrentPlayType == 609) {// 设置胜平负、让球胜平负、比分、总进球数、半全场
                            List<WinFlatLoseEnum> array = data.getWflSelectedList();
                            array.clear();
                            array.addAll(intentInfo.getWflSelectedList());

                            List<WinFlatLoseEnum> array1 = data.getRqWflSelectedList();
                            array1.clear();
                            array1.addAll(intentInfo.getRqWflSelectedList());

                            List<ScoreEnum> array2 = data.getScoreSelectedList();
                            array2.clear();
                            array2.addAll(intentInfo.getScoreSelectedList());

                            List<TotalGoalEnum> array3 = data.getTotalGoalSelectedList();
                            array3.clear();
                            array3.addAll(intentInfo.getTotalGoalSelectedList());

                            List<HalfFullWinEnum> array4 = data.getHalfFullSelectedList();
                            array4.clear();
                            array4.addAll(intentInfo.getHalfFullSelectedList());
                        }
                        break;
                    }
                }

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_help_tv:
                if (mLotteryHelerPopup != null) {
                    mLotteryHelerPopup.show();
                }
                break;
            case R.id.title_layout_center:
                if (mChoicePopup != null) {
                    mChoicePopup.show();
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.lottery_bottom_confirm:
                // Play type 609 needs one selected match and the others need two. The check uses
                // mCurrentBetCount from the last recount.
                if (mCurrentPlayType != 609) {
                    if (mCurrentBetCount >= 2) {// 竞彩足球过关至少选择2场
                        ArrayList<SportFootballInfo> dateList =
                                new ArrayList<SportFootballInfo>();

                        // Collects rows with at least one pick in the list that belongs to the
                        // current play type; for 602, a pick in any of the five lists counts. Each
                        // row is added at most once.
                        Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it =
                                mAdapter.getData().entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, ArrayList<SportFootballInfo>> entry = it.next();

                            ArrayList<SportFootballInfo> values = entry.getValue();
                            for (SportFootballInfo data : values) {
                                if (data == null) {
                                    continue;
                                }
                                if (mCurrentPlayType == 600 || mCurrentPlayType == 601) {// 选择了胜平负
                                    if (data.getWflSelectedList() != null
                                            && data.getWflSelectedList().size() > 0) {
                                        dateList.add(data);
                                    }
                                } else if (mCurrentPlayType == 603) {// 总进球
                                    if (data.getTotalGoalSelectedList() != null
                                            && data.getTotalGoalSelectedList().size() > 0) {
                                        dateList.add(data);
                                    }
                                } else if (mCurrentPlayType == 605) {// 半全场
                                    if (data.getHalfFullSelectedList() != null
                                            && data.getHalfFullSelectedList().size() > 0) {
                                        dateList.add(data);
                                    }
                                } else if (mCurrentPlayType == 604) {// 比分
                                    if (data.getScoreSelectedList() != null
                                            && data.getScoreSelectedList().size() > 0) {
                                        dateList.add(data);
                                    }
                                } else if (mCurrentPlayType == 602) {// 混合投注
                                    if ((data.getWflSelectedList() != null && data.getWflSelectedList()
                                            .size() > 0)
                                            || (data.getRqWflSelectedList() != null && data
                                            .getRqWflSelectedList().size() > 0)
                                            || (data.getScoreSelectedList() != null && data
                                            .getScoreSelectedList().size() > 0)
                                            || (data.getTotalGoalSelectedList() != null && data
                                            .getTotalGoalSelectedList().size() > 0)
                                            || (data.getHalfFullSelectedList() != null && data
                                            .getHalfFullSelectedList().size() > 0)) {
                                        dateList.add(data);
                                    }
                                }
                            }

                        }

                        // The result screen gets the start type, play type, chosen rows, danCount
                        // and title. If this screen was opened from the result page, the intent
                        // goes back as the result instead of starting a new screen. Either way
                        // this screen then finishes.
                        Intent intent =
                                new Intent(this, SportFootballResultActivityNew.class);
                        intent.putExtra("startType",
                                CUR_START_TYPE);
                        intent.putExtra("playType",
                                mCurrentPlayType);
                        intent.putExtra(EXTRA_DATA_LIST, dateList);
                        intent.putExtra("danCount",
                                danCount);
                        intent.putExtra("planTitle",
                                mTitleTxt.getText().toString());// 标题
                        if (mIsFromResult) {
                            setResult(RESULT_OK, intent);
                        } else {
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        showToast(R.string.jczq_choice_min_tips);
                    }

                } else {// 竞彩足球单关不能少于1场
                    if (mCurrentBetCount >= 1) {
                        ArrayList<SportFootballInfo> dateList =
                                new ArrayList<SportFootballInfo>();

                        // For 609, a row is added once if any of its five lists has a pick,
                        // because the else-if chain stops at the first non-empty list.
                        Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it =
                                mAdapter.getData().entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, ArrayList<SportFootballInfo>> entry = it.next();

                            ArrayList<SportFootballInfo> values = entry.getValue();
                            for (SportFootballInfo data : values) {
                                if (data == null) {
                                    continue;
                                }
                                // 胜平负
                                if (data.getWflSelectedList() != null
                                        && data.getWflSelectedList().size() > 0) {
                                    dateList.add(data);
                                } else if (data.getRqWflSelectedList() != null
                                        && data.getRqWflSelectedList().size() > 0) {
                                    dateList.add(data);
                                } else if (data.getScoreSelectedList() != null
                                        && data.getScoreSelectedList().size() > 0) {
                                    dateList.add(data);
                                } else if (data.getTotalGoalSelectedList() != null
                                        && data.getTotalGoalSelectedList().size() > 0) {
                                    dateList.add(data);
                                } else if (data.getHalfFullSelectedList() != null
                                        && data.getHalfFullSelectedList().size() > 0) {
                                    dateList.add(data);
                                }
                            }

                        }

                        // The same hand-off as in the multi-match branch above, but without
                        // danCount.
                        Intent intent =
                                new Intent(this, SportFootballResultActivityNew.class);
                        intent.putExtra("startType",
                                CUR_START_TYPE);
                        intent.putExtra("playType",
                                mCurrentPlayType);
                        intent.putExtra(EXTRA_DATA_LIST, dateList);
                        intent.putExtra("planTitle",
                                mTitleTxt.getText().toString());// 标题
                        if (mIsFromResult) {
                            setResult(RESULT_OK, intent);
                        } else {
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        showToast(R.string.jczq_single_choice_min_tips);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 修改玩法的选择
     *
     * @param type
     */
    private void screenGameType(ChoiceType type) {
        // Maps the popup position to a play type: 1 to 601, 2 to 603, 3 to 604, 4 to 605, 5 to
        // 602, 6 to 609, anything else to 600. For example, position 6 gives 609 with passType 0.
        // passType is reset to 1 first, so leaving 609 restores it.
        int position = type.getPosition();
        String showString = type.getShowString();
        int newPlayType = 600;// 变化后的玩法
        String newBottomTips = "至少选择2场";
        passType = 1;
        if (position == 1) {
            newBottomTips = getString(R.string.jczq_choice_min_tips);
            newPlayType = 601;
        } else if (position == 2) {
            newBottomTips = getString(R.string.jczq_choice_min_tips);
            newPlayType = 603;
        } else if (position == 3) {
            newBottomTips = getString(R.string.jczq_choice_min_tips);
            newPlayType = 604;
        } else if (position == 4) {
            newBottomTips = getString(R.string.jczq_choice_min_tips);
            newPlayType = 605;
        } else if (position == 5) {
            newBottomTips = getString(R.string.jczq_choice_min_tips);
            newPlayType = 602;
        } else if (position == 6) {
            // 单关
            newPlayType = 609;
            newBottomTips = getString(R.string.jczq_single_choice_min_tips);
            passType = 0;
        }
        // Picking the current type again does nothing more. Otherwise the adapter is emptied and
        // the cached reply is dropped, since its odds belong to the old type. Then the adapter
        // gets the new type, a recount is posted and new data is requested.
        if (mCurrentPlayType != newPlayType) {

            mCurrentPlayType = newPlayType;
            mTitleTxt.setText(showString);
            bottomTxtTips.setText(newBottomTips);
            // 清除所有选中
            mAdapter.clearAllData(false);
            response = null;
            mAdapter.setPlayType(newPlayType);
            mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
            requestData();
        }
    }

    /**
     * Receives the type picked in the play-type popup.
     */
    @Override
    public void onPopupColesed(ChoiceType type) {
        screenGameType(type);
    }

    @Override
    public void onCalculateChanged(int myPlayType, int danCount) {
        LogUtil.d(TAG, "onCalculateChanged");
        // The callback carries the play type its change belongs to. danCount is always stored, but
        // a recount is posted only when that type is still current.
        this.danCount = danCount;
        if (mCurrentPlayType == myPlayType) {
            mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
        }

    }

    /**
     * Builds groups and rows from a reply using the current play type and filter, hands them to
     * the adapter and restores saved picks. onResult and rebuildKeepingPicks both call it.
     */
    @SuppressLint("SimpleDateFormat")
    private void doSuccessAfter(MatchLossRatioMessage response) {

        Log.d("获取到对阵赔率数据:", "" + System.currentTimeMillis());
        try {
            // gameType decides which odds arrays are filled below. Groups and rows are built fresh
            // on each call.
            GameType gameType = GameType.getGameTypeForSport(mCurrentPlayType);

            Map<String, MatchBaseVo[]> map = response.getMatchMap();
            // A reply with no groups shows the no-content layout, hides the list and leaves the
            // adapter unchanged.
            if (map == null || map.size() <= 0) {
                mNoContentLayout.setVisibility(View.VISIBLE);
                mExpandableListView.setVisibility(View.GONE);
                return;
            } else {
                mNoContentLayout.setVisibility(View.GONE);
                mExpandableListView.setVisibility(View.VISIBLE);
            }

            GroupInfo group = null;
            ArrayList<SportFootballInfo> subList = null;
            SportFootballInfo info = null;
            MatchBaseVo[] vos = null;
            Map<String, String> spmap = null;
            Match match = null;

            ArrayList<GroupInfo> groupList = new ArrayList<GroupInfo>();
            HashMap<String, ArrayList<SportFootballInfo>> subMap =
                    new HashMap<String, ArrayList<SportFootballInfo>>();
            Set<Map.Entry<String, MatchBaseVo[]>> set = map.entrySet();
            Iterator<Map.Entry<String, MatchBaseVo[]>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, MatchBaseVo[]> entry = it.next();

                // 初始化GroupInfo
                group = new GroupInfo();
                String key = entry.getKey();
                group.setGroupId(key);
                // Each group key is split on '#' into a date part and a week part; for example,
                // key "a#b" gives dateStr "a" and week "b". A key without '#' makes date[1] throw,
                // which the catch below logs, ending this rebuild.
                String[] date = key.split("#");
                group.setDateStr(date[0]);
                group.setWeek(date[1]);

                // 初始化SportFootballInfo
                vos = entry.getValue();
                subList = new ArrayList<SportFootballInfo>();

                for (MatchBaseVo vo : vos) {
                    info = new SportFootballInfo();
                    match = vo.getMatchVo();

                    // 基本信息初始化
                    info.setId(match.getMatchNumber());
                    info.setTeamId(match.getTeamId());
                    info.setLeague(match.getLeague());
                    info.setEndTime(match.getEndTime());
                    info.setVs1Name(vo.getHostName());
                    info.setVs2Name(vo.getGuestName());

                    info.setHostWin(vo.getHostWin());
                    info.setHostDraw(vo.getHostDraw());
                    info.setHostLost(vo.getHostLost());
                    info.setOverOrunderSpMap(vo.getOverOrunderSpMap());
                    info.setOddsAnSpMap(vo.getOddsAnSpMap());
                    info.setOddsSpMap(vo.getOddsSpMap());
                    info.setMatchNumber(vo.getMatchVo().getMatchNumber());
                    info.setVs1Rank(vo.getHostRank());
                    info.setVs2Rank(vo.getGuestRank());
                    info.setUnsupport(match.getUnsupport());
                    // The league is recorded before the filter check, so leagues of hidden rows
                    // stay available on the filter screen.
                    if (!matchList.contains(info.getLeague())) {
                        matchList.add(info.getLeague());
                    }

                    spmap = vo.getMatchSpMap();
                    // Each odds array is filled in the listed key order, so a key's place in the
                    // list is its index in the array stored on the row. A key absent from spmap
                    // leaves null at that index. The JCZQHT branch reads its own keys for the
                    // three-way, handicap and half-full odds.
                    if (gameType == GameType.JCZQSPF || gameType == GameType.JCZQRQSPF) { // 设置胜平负赔率
                        info.setWflTimes(new String[]{
                                spmap.get("3"), spmap.get("1"), spmap.get("0")
                        });
                        info.setLetPoint(vo.getConcedeGoals());
                    } else if (gameType == GameType.JCZQZJQS) { // 总进球
                        info.setTotalGoalTimes(new String[]{
                                spmap.get("0"), spmap.get("1"), spmap.get("2"), spmap.get("3"), spmap.get("4"),
                                spmap.get("5"), spmap.get("6"), spmap.get("7")
                        });
                    } else if (gameType == GameType.JCZQBQC) { // 半全场赔率
                        info.setHalfFullTimes(new String[]{
                                spmap.get("33"), spmap.get("31"), spmap.get("30"), spmap.get("13"), spmap.get("11"),
                                spmap.get("10"), spmap.get("03"), spmap.get("01"), spmap.get("00")
                        });
                    } else if (gameType == GameType.JCZQBF) { // 比分
                        info.setScoreTimes(new String[]{
                                spmap.get("10"), spmap.get("20"), spmap.get("21"), spmap.get("30"), spmap.get("31"),
                                spmap.get("32"), spmap.get("40"), spmap.get("41"), spmap.get("42"), spmap.get("50"),
                                spmap.get("51"), spmap.get("52"), spmap.get("90"), spmap.get("00"), spmap.get("11"),
                                spmap.get("22"), spmap.get("33"), spmap.get("99"), spmap.get("01"), spmap.get("02"),
                                spmap.get("12"), spmap.get("03"), spmap.get("13"), spmap.get("23"), spmap.get("04"),
                                spmap.get("14"), spmap.get("24"), spmap.get("05"), spmap.get("15"), spmap.get("25"),
                                spmap.get("09")
                        });
                    } else if (gameType == GameType.JCZQHT) { // 混合投注
                        info.setWflTimes(new String[]{
                                spmap.get("333"), spmap.get("111"), spmap.get("000")
                        });// 胜平负
                        info.setRqWflTimes(new String[]{
                                spmap.get("666"), spmap.get("555"), spmap.get("444")
                        }); // 让球
                        info.setLetPoint(vo.getConcedeGoals());

                        info.setScoreTimes(new String[]{
                                spmap.get("10"), spmap.get("20"), spmap.get("21"), spmap.get("30"), spmap.get("31"),
                                spmap.get("32"), spmap.get("40"), spmap.get("41"), spmap.get("42"), spmap.get("50"),
                                spmap.get("51"), spmap.get("52"), spmap.get("90"), spmap.get("00"), spmap.get("11"),
                                spmap.get("22"), spmap.get("33"), spmap.get("99"), spmap.get("01"), spmap.get("02"),
                                spmap.get("12"), spmap.get("03"), spmap.get("13"), spmap.get("23"), spmap.get("04"),
                                spmap.get("14"), spmap.get("24"), spmap.get("05"), spmap.get("15"), spmap.get("25"),
                                spmap.get("09")
                        }); // 比分
                        info.setTotalGoalTimes(new String[]{
                                spmap.get("0"), spmap.get("1"), spmap.get("2"), spmap.get("3"), spmap.get("4"),
                                spmap.get("5"), spmap.get("6"), spmap.get("7")
                        });// 总进球
                        info.setHalfFullTimes(new String[]{
                                spmap.get("233"), spmap.get("231"), spmap.get("230"), spmap.get("213"), spmap.get("211"),
                                spmap.get("210"), spmap.get("203"), spmap.get("201"), spmap.get("200")
                        }); // 半全场赔率
                    }


                    // With a filter, only rows whose league is in it are kept; without one, every
                    // row is.
                    if (matchSelectedList != null) {
                        if (matchSelectedList.contains(info.getLeague())) {
                            subList.add(info);
                        }
                    } else {
                        subList.add(info);
                    }
                }
                // Groups the filter leaves empty are dropped, so the group list and subMap hold
                // the same keys.
                if(subList.size()>0){
                    subMap.put(key, subList);
                    group.setCount(subList.size());
                    groupList.add(group);
                }

            }
            // 给adapter设置数据
            mAdapter.setData(mCurrentPlayType, groupList, subMap, true);
            // When opened from the result page, the adapter gets danCount before picks are
            // restored.
            if (mIsFromResult) {
                mAdapter.setDanCount(danCount);
            }
            // The league popup is built from matchList as it stands after the first reply with
            // matches.
            if (firstScreen) {
                initLeagueTypePop(matchList);
                firstScreen = false;
            }

            // 恢复之前已经选中的
            caculateSelected();

            mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);

            // Every group is expanded after each rebuild.
            SystemUtil.setExpandListviewOpen(mExpandableListView);

        } catch (Exception e) {
            LogUtil.e(TAG, "doSuccessAfter():: ", e);
        }
    }

    @Override
    public boolean onResult(int msgCode, HashMap<String, Object> data, Object jsonObject) {
        // The dialog and spinner stop before any check, so they end even for failed replies.
        dismissDialog();
        // Returns false without handling when the refresh layout reference is null.
        if(swipeRefreshLayout == null) {
            return false;
        }
        swipeRefreshLayout.setRefreshing(false);
        // When the base class does not accept the reply, handling stops here and returns false.
        if (!super.onResult(msgCode, data, jsonObject)) {
            return false;
        }
        LogUtil.d(TAG, "onResult()...");
        switch (msgCode) {
            case LotteryManager.AC_QUERY_FOOTBALL_MATCH:
                MatchLossRatioMessage result = (MatchLossRatioMessage) jsonObject;
                Log.d("SportFootballChoiceActivity", "onResult: " + JsonUtil.entityToJson(result));
                // Only a success code triggers a rebuild. On any other response the list keeps
                // showing the previous data, and response keeps the last good object for later
                // screening.
                if (result != null
                        && StringUtil.equalsIgnoreCase(result.getCode(), TransMessage.SuccessCode)) {
                    response = result;
                    doSuccessAfter(response);
                }
                break;
        }

        return true;
    }

    /**
     * 点击了菜单项
     *
     * @param info
     */
    @Override
    public void onPopupColesed(LotteryHelperInfo info) {
        if (info != null) {
            // The type values match those set in initData. Type 2 opens the local help page, 3
            // posts a "change_live" event with -1 and closes this screen, 1 opens the football
            // awards list, and 5 opens the bet record list. Any other type does nothing.
            int type = info.getType();
            if (type == 2) {
                Intent intent = new Intent(this, ShowHtmlActivity.class);
                intent.putExtra("titleName",
                        getString(R.string.lottery_choice_help, "竞彩足球"));
                intent.putExtra("localUri",
                        "file:///android_asset/game_jczq.html");
                startActivity(intent);
            } else if (type == 3) {
                EventBus.getDefault().post(new EventMessage("change_live", -1));
                finish();
            } else if (type == 1) {
                Intent intent = new Intent(this, AwardsSportFootballListActivityNew.class);
                startActivity(intent);
            } else if (type == 5) {
                Intent intent = new Intent(this, AllBetRecordActivity.class);
                startActivity(intent);
            }
        }
    }

    // 选择页面的返回数据获取
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Codes 100 to 102 return picks for one match id. The first row with that id gets the
        // returned list and the search stops. If no row matches, the adapter is still refreshed
        // and a recount posted.
        if (requestCode == REQUEST_CODE_CHOICE_HALF_FULL && resultCode == RESULT_OK) {// 半全场投注
            String matchId = data.getStringExtra("id");
            ArrayList<HalfFullWinEnum> selectedData =
                    (ArrayList<HalfFullWinEnum>) data.getSerializableExtra("selectedData");
            if (selectedData != null) {
                HashMap<String, ArrayList<SportFootballInfo>> list = mAdapter.getData();
                if (list != null && list.size() > 0) {
                    Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it =
                            list.entrySet().iterator();
                    // This local mark shadows the field of the same name; it only ends the outer
                    // loop once a row is found.
                    boolean mark = false;
                    while (it.hasNext() && !mark) {
                        Map.Entry<String, ArrayList<SportFootballInfo>> entry = it.next();
                        ArrayList<SportFootballInfo> infoList = entry.getValue();
                        for (SportFootballInfo info : infoList) {
                            if (StringUtil.equals(info.getId(), matchId)) {
                                info.setHalfFullSelectedList(selectedData);
                                mark = true;
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOICE_SCORE && resultCode == RESULT_OK) {// 比分
            String matchId = data.getStringExtra("id");
            ArrayList<ScoreEnum> selectedData =
                    (ArrayList<ScoreEnum>) data.getSerializableExtra("selectedData");
            if (selectedData != null) {
                HashMap<String, ArrayList<SportFootballInfo>> list = mAdapter.getData();
                if (list != null && list.size() > 0) {
                    Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it =
                            list.entrySet().iterator();
                    boolean mark = false;
                    while (it.hasNext() && !mark) {
                        Map.Entry<String, ArrayList<SportFootballInfo>> entry = it.next();
                        ArrayList<SportFootballInfo> infoList = entry.getValue();
                        for (SportFootballInfo info : infoList) {
                            if (StringUtil.equals(info.getId(), matchId)) {
                                info.setScoreSelectedList(selectedData);
                                mark = true;
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOICE_MIX && resultCode == RESULT_OK) {// 混合投注
            String matchId = data.getStringExtra("id");
            ArrayList<WinFlatLoseEnum> selectedDataWfl =
                    (ArrayList<WinFlatLoseEnum>) data.getSerializableExtra("selectedDataWfl");
            ArrayList<WinFlatLoseEnum> selectedDataWflRq =
                    (ArrayList<WinFlatLoseEnum>) data.getSerializableExtra("selectedDataWflRq");
            ArrayList<ScoreEnum> selectedDataScore =
                    (ArrayList<ScoreEnum>) data.getSerializableExtra("selectedDataScore");
            ArrayList<TotalGoalEnum> selectedDatatotalGoal =
                    (ArrayList<TotalGoalEnum>) data.getSerializableExtra("selectedDatatotalGoal");
            ArrayList<HalfFullWinEnum> selectedDataHalfFull =
                    (ArrayList<HalfFullWinEnum>) data.getSerializableExtra("selectedDataHalfFull");
            // Each of the five lists is optional. Only the returned ones replace the row's lists,
            // and the rest keep their picks.
            if (selectedDataWfl != null || selectedDataWflRq != null
                    || selectedDataScore != null
                    || selectedDatatotalGoal != null
                    || selectedDataHalfFull != null) {
                HashMap<String, ArrayList<SportFootballInfo>> list = mAdapter.getData();
                if (list != null && list.size() > 0) {
                    Iterator<Map.Entry<String, ArrayList<SportFootballInfo>>> it =
                            list.entrySet().iterator();
                    boolean mark = false;
                    while (it.hasNext() && !mark) {
                        Map.Entry<String, ArrayList<SportFootballInfo>> entry = it.next();
                        ArrayList<SportFootballInfo> infoList = entry.getValue();
                        for (SportFootballInfo info : infoList) {
                            if (StringUtil.equals(info.getId(), matchId)) {
                                if (selectedDataWfl != null) {
                                    info.setWflSelectedList(selectedDataWfl);
                                }
                                if (selectedDataWflRq != null) {
                                    info.setRqWflSelectedList(selectedDataWflRq);
                                }
                                if (selectedDataScore != null) {
                                    info.setScoreSelectedList(selectedDataScore);
                                }
                                if (selectedDatatotalGoal != null) {
                                    info.setTotalGoalSelectedList(selectedDatatotalGoal);
                                }
                                if (selectedDataHalfFull != null) {
                                    info.setHalfFullSelectedList(selectedDataHalfFull);
                                }
                                mark = true;
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mHander.sendEmptyMessage(WHAT_CACULATE_CHANG_SHU);
                }
            }

        } else if (requestCode == 1001 && resultCode == RESULT_OK) {//赛事筛选后的返回值
            // The reply from the filter screen that click() opens replaces the league filter. A
            // null list leaves the rows as they are. Otherwise they are rebuilt with picks kept,
            // and the no-content layout shows if nothing remains.
            matchSelectedList = (ArrayList<String>) data.getSerializableExtra("selectedData");
            if (matchSelectedList != null) {
                rebuildKeepingPicks();
                if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
                    mNoContentLayout.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

        }
        // Every request code reaches the base class, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The handler is created with the activity on the main thread, so recounts run on the UI
     * thread, where mBottomTxt may be changed.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CACULATE_CHANG_SHU:// 计算场数
                    // Removing queued duplicates first collapses a burst of posts into one
                    // recount. For example, three posts queued before the first is handled give
                    // one calculateCount, because the first message handled removes the other two.
                    mHander.removeMessages(WHAT_CACULATE_CHANG_SHU);
                    calculateCount();
                    break;
            }
        }

        private void calculateCount() {
            LogUtil.d(TAG, "calculateCount()...");
            // The stored count is what the confirm button checks, so it is current only after this
            // runs. After two matches get picks, the text reads 已选择2场.
            mCurrentBetCount = mAdapter.getSelectedChangShu();
            mBottomTxt.setText("已选择" + mCurrentBetCount + "场");
        }
    }

}
