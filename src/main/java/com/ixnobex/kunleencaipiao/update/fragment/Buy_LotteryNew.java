/*
 * A lazily created fragment for the purchase screen, holding a banner, a grid of lottery games, a
 * two-page number-lottery pager and a hot-match pager. onCreateViewLazy binds views, fills the
 * grid with defaults and sends three requests: flash articles, hot football matches and all
 * awards. onResult routes each reply by request code. Articles become the banner list, hot matches
 * become one pager page plus one indicator dot each, and the award list rebuilds the grid.
 * Pull-to-refresh re-sends only the hot-match and award requests. The spinner stops on the
 * hot-match reply, either directly or through the STOP_REFRESH handler message on failure.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.itheima.loopviewpager.LoopViewPager;
import com.itheima.loopviewpager.anim.transformer.LoopTransformer;
import com.itheima.loopviewpager.listener.OnItemClickListener;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.logic.LotteryManager;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.FlashInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.ArticleListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.GameQueryMessage;
import com.ixnobex.kunleencaipiao.model.message.MatchLossRatioMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;
import com.ixnobex.kunleencaipiao.model.sport.football.SportFootballInfo;
import com.ixnobex.kunleencaipiao.model.vo.Article;
import com.ixnobex.kunleencaipiao.model.vo.Match;
import com.ixnobex.kunleencaipiao.model.vo.MatchBaseVo;
import com.ixnobex.kunleencaipiao.ui.lottery.NewsActivity;
import com.ixnobex.kunleencaipiao.ui.view.HorizontalNavigationBar.HorizontalNavigationBar;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.number.k3.LotteryK3Activity;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.adapter.BuyLotteryNewAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.L;
import com.ixnobex.kunleencaipiao.update.utils.MDTabViewPagerAdapter;
import com.ixnobex.kunleencaipiao.update.utils.MyFragmentAdapter;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;
import com.ixnobex.kunleencaipiao.update.widget.TextViewFont;
import com.ixnobex.kunleencaipiao.update.widget.VpSwipeRefreshLayout;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购彩
 *
 */
public class Buy_LotteryNew extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, HorizontalNavigationBar.OnHorizontalNavigationSelectListener {
    /**
     * The only message code that MyHandler's switch acts on.
     */
    private static final int STOP_REFRESH = 6;
    /**
     * Created during field initialisation with the no-argument Handler constructor, so it uses the
     * looper of the thread that constructs the fragment, and handleMessage runs there.
     */
    private MyHandler h = new MyHandler();
    @Bind(R.id.buy_lottery_new_ball_lottery)
    ViewPager ballLotteryVP;
    @Bind(R.id.buy_lottery_new_number_lottery)
    ViewPager numberLotteryVP;
    @Bind(R.id.buy_lottery_new_number_lottery_gv)
    MyGridView gv;
    /**
     * One FirstBallLotteryPage per kept hot match; rebuilt on each initBallLottery call.
     */
    private List<Fragment> fragments;
    /**
     * Indicator dots kept parallel to fragments: index i is the dot for page i.
     */
    private List<View> dotList;
    /**
     * Exactly two pages, whose order must match cases 0 and 1 in the number pager's
     * onPageSelected.
     */
    private List<Fragment> fragmentNumber;
    /**
     * Rows for the game grid; a fresh list is created on every initGV call.
     */
    private List<HighListViewMoudle> tempList;
    private BuyLotteryNewAdapter adapter;
    private static final String TAG = "Buy_Lottery";

    @Bind(R.id.lvp_pager_new)
    LoopViewPager loop;
    @Bind(R.id.hot_default_img_new)
    ImageView defaultImg;
    /**
     * Stays null until a successful flash reply carries at least one article. initBanner treats
     * null or empty as "show the default image".
     */
    private ArrayList<FlashInfo> flashList = null;
    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;

    @Bind(R.id.buy_lottery_new_swipe)
    VpSwipeRefreshLayout swipe;
    private boolean refresh = false;

    @Bind(R.id.buy_lottery_new_dot_layou)
    LinearLayout dotLayout;
    @Bind(R.id.tv_number_tips)
    TextView tvNumberTips;
    @Bind(R.id.buy_lottery_top_tv_1)
    TextViewFont tv1;
    @Bind(R.id.buy_lottery_top_tv_2)
    TextViewFont tv2;
    @Bind(R.id.buy_lottery_top_tv_3)
    TextViewFont tv3;
    @Bind(R.id.buy_lottery_top_tv_4)
    TextViewFont tv4;
    @Bind(R.id.buy_lottery_top_line_1)
    View line1;
    @Bind(R.id.buy_lottery_top_line_2)
    View line2;
    @Bind(R.id.buy_lottery_top_line_3)

    View line3;
    @Bind(R.id.buy_lottery_top_line_4)
    View line4;
    @Bind(R.id.point01)
    View point01;
    @Bind(R.id.point02)
    View point02;
    @Bind(R.id.layout_jc)
    LinearLayout layoutJC;

    /**
     * Static, so the last successful award list is shared by every instance and outlives this
     * fragment.
     */
    public static AwardMessage[] awardList;
    private static final int TOP_LAYOUT_HOT = 2;
    private static final int TOP_LAYOUT_HIGH = 3;
    private static final int TOP_LAYOUT_LOW = 4;
    private static final int TOP_LAYOUT_JINGJI = 5;
    /**
     * Reassigned for each dot built in initBallLottery, so after the loop it refers only to the
     * last dot.
     */
    private TextView dot = null;//表示点图标

    /***竞彩相关***/
    private ArrayList<SportFootballInfo> sportFootballInfos = new ArrayList<SportFootballInfo>();

    /**
     * setContentView must come before ButterKnife.bind, because binding searches the content view;
     * every init call below relies on bound fields. initSwipe also sends the flash request.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_buy_lottery_new);
        ButterKnife.bind(this, getContentView());
        initSwipe();
        // Passing null fills the grid with the default games, so it is not empty while the award
        // request is in flight.
        initGV(null);
        initNumberLottery();
        new AlertDialog.Builder(getActivity());
        queryHotMatch();
        queryAwards();
        titleBar.setCenterText(R.string.app_navigation_text);
        titleBar.setLeftImageScouce(0);
    }

    /**
     * 首页热门查询
     */
    private void queryHotMatch() {

        // The hot-match request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        new LotteryManager().send(this, null, LotteryManager.AC_QUERY_HOT_FOOTBALL_MATCH, map);
    }

    /**
     * 首页开奖查询
     */
    private void queryAwards() {
        HashMap<String, Object> map = new HashMap<>();
        // The request asks for every game type that GameType.getAllNotSport returns, under the key
        // "gameQueryMessage".
        map.put("gameQueryMessage", new GameQueryMessage(GameType.getAllNotSport()));
        new AwardsManager().send(this, null, AwardsManager.AC_QUERY_ALL_AWARDS, map);
    }

    /**
     * The flash request is sent from here only, so the banner loads once per view creation;
     * onRefresh does not repeat it.
     */
    private void initSwipe() {
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeColors(getResources().getColor(R.color.title_bg));
        resetData();
    }

    /**
     * The lazy-load flag goes into the arguments bundle because arguments survive fragment
     * recreation, unlike constructor parameters.
     */
    public static Buy_LotteryNew newInstance(boolean lazyload) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyload);
        Buy_LotteryNew fragment = new Buy_LotteryNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With data, image URLs are collected in flashList order, so a banner position can index
     * flashList directly. With no data, the default image replaces the banner. Any exception is
     * printed and swallowed, leaving the views as they were.
     */
    private void initBanner() {
        try {

            if (flashList != null && flashList.size() > 0) {

                List<String> mDatas = new ArrayList<>();
                // For every transformed page, the pivot moves to the page's top-right corner.
                loop.setPageTransformer(1000, new LoopTransformer() {
                    @Override
                    public void transformPage(View v, float position) {
                        v.setPivotX(v.getMeasuredWidth());
                        v.setPivotY(0);
                    }
                });
                for (int i = 0; i < flashList.size(); ++i) {

                    mDatas.add(flashList.get(i).getImgUrl());

                }
                // The image count is set before the data it describes.
                loop.setImgLength(mDatas.size());
                //为循环翻页设置数据源
                loop.setImgData(mDatas);
                loop.start();
                loop.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Log.d(TAG, "onItemClick: position" + position);
                        // Uses the clicked position as an index into flashList; this holds because
                        // mDatas was filled in the same order.
                        String intentUrl = flashList.get(position).getIntentUrl();

                        // Articles without a target URL do nothing when tapped.
                        if (!TextUtils.isEmpty(intentUrl)) {

                            Intent intent = new Intent(getActivity(), NewsActivity.class);
                            intent.putExtra("titleName", getString(R.string.news_list_title));
                            intent.putExtra("localUri", intentUrl);

                            startActivity(intent);
                        }
                    }
                });
            } else {
                defaultImg.setVisibility(View.VISIBLE);
                loop.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * 初始化数字彩
     */
    private void initNumberLottery() {

        // Order in fragmentNumber decides which tip text and dot the page-change switch shows.
        fragmentNumber = new ArrayList<Fragment>();
        fragmentNumber.add(  SecondNumberLotteryPage.newInstance(true));
        fragmentNumber.add(SecondNumberLotterySSQPage.newInstance(true));

        // A limit of 2 keeps both pages alive on either side, so swiping never destroys and
        // recreates a page.
        numberLotteryVP.setOffscreenPageLimit(2);

        numberLotteryVP.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), fragmentNumber));
        // ViewPager does not call onPageSelected for the first page shown, so the initial dot and
        // tip state comes from the layout, not from case 0.
        numberLotteryVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        point01.setBackgroundResource(R.drawable.shape_blue_click);
                        point02.setBackgroundResource(R.drawable.shape_blue_unclick);
                        tvNumberTips.setText("【大乐透】派奖火热进行中");
                        break;
                    case 1:
                        point02.setBackgroundResource(R.drawable.shape_blue_click);
                        point01.setBackgroundResource(R.drawable.shape_blue_unclick);
                        tvNumberTips.setText("【双色球】派奖火热进行中");
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * null builds the seven defaults. A non-empty array builds one row per message with a non-null
     * game type. An empty array adds nothing and never calls setAdapter, so the grid keeps its
     * previous adapter. Either way the click listener is installed again at the end.
     */
    private void initGV(AwardMessage[] beans) {
        tempList = new ArrayList<>();
        adapter = new BuyLotteryNewAdapter(getActivity());
        if (beans != null) {
            if (beans.length > 0) {
                for (AwardMessage message : beans) {
                    GameType gameType = message.getGameType();
                    if (gameType != null) {
                        HighListViewMoudle moudle = new HighListViewMoudle();
                        // The label falls back to the game's show name when the slogan is empty.
                        // For example, an SSQ message with an empty slogan gets SSQ.getShowName()
                        // as its label.
                        if (TextUtils.isEmpty(message.getGameSlogan())) {
                            moudle.setTimes(gameType.getShowName());
                        } else {
                            moudle.setTimes(message.getGameSlogan());
                        }
                        moudle.setGameType(gameType);

                        moudle.setType(gameType.getShowName());
                        moudle.setMakect(message.getIsMarket());
                        // On-sale games use the GameInfoConfig icon and off-sale games a separate
                        // drawable. GDD11, JXK3 and SPORT_NUM7 get their config icon whatever
                        // their sale state. Types matched by no branch get no image set.
                        if (gameType == GameType.SSQ) {
                            if (message.getIsMarket()) {
                                moudle.setImg(GameInfoConfig.SSQ.getGameIcon());
                            } else {
                                moudle.setImg(R.drawable.icon_ssq_unsale);
                            }
                        } else if (gameType == GameType.SPORT_C355C122) {
                            if (message.getIsMarket()) {
                                moudle.setImg(GameInfoConfig.DLT.getGameIcon());
                            } else {
                                moudle.setImg(R.drawable.icon_dlt_unsale);
                            }
                        } else if (gameType == GameType.SPORT_PICK3) {
                            if (message.getIsMarket()) {
                                moudle.setImg(GameInfoConfig.PL3.getGameIcon());
                            } else {
                                moudle.setImg(R.drawable.icon_pl3_unsale);
                            }
                        } else if (gameType == GameType.SPORT_PICK5) {
                            if (message.getIsMarket()) {
                                moudle.setImg(GameInfoConfig.PL5.getGameIcon());
                            } else {
                                moudle.setImg(R.drawable.icon_pl5_unsale);
                            }
                        } else if (gameType == GameType.C730) {
                            if (message.getIsMarket()) {
                                moudle.setImg(GameInfoConfig.QLC.getGameIcon());
                            } else {
                                moudle.setImg(R.drawable.icon_qlc_unsale);
                            }
                        } else if (gameType == GameType.GDD11) {
                            moudle.setImg(GameInfoConfig.GAME_11X5.getGameIcon());
                        } else if (gameType == GameType.JXK3) {
                            moudle.setImg(GameInfoConfig.JXK3.getGameIcon());
                        } else if (gameType == GameType.SPORT_NUM7) {
                            moudle.setImg(GameInfoConfig.SPORT_NUM7.getGameIcon());
                        } else if (gameType == GameType.D3) {
                            if (message.getIsMarket()) {
                                moudle.setImg(GameInfoConfig.D3.getGameIcon());
                            } else {
                                moudle.setImg(R.drawable.icon_fucai3d_unsale);
                            }
                        } else if (GameType.isCompetitiveFootBall(gameType.getNumber())) {//竞彩足球
                            if (message.getIsMarket()) {
                                moudle.setImg(GameInfoConfig.SPORT_FOOTBALL.getGameIcon());
                            } else {
                                moudle.setImg(R.drawable.icon_football_unsale);
                            }
                            moudle.setType("竞彩足球");
                        } else if (GameType.isCompetitiveBasketBall(gameType.getNumber())) {//竞彩篮球
                            if (message.getIsMarket()) {
                                moudle.setImg(GameInfoConfig.SPORT_BASKETBALL.getGameIcon());
                            } else {
                                moudle.setImg(R.drawable.icon_basketball_unsale);
                            }
                            moudle.setType("竞彩篮球");
                        }
                        if (moudle != null) {
                            // SPORT_NUM7 gets an icon above but is never added, so it never
                            // appears in the grid.
                            if (gameType != GameType.SPORT_NUM7) {//SPORT_NUM7 不添加到列表
                                tempList.add(moudle);
                                adapter.addData(tempList);
                                gv.setAdapter(adapter);
                            }
                        }
                    }
                }
            }
        } else {
            addDeafultData();
        }
        // The listener reads the adapter field when a click happens, so it always uses the adapter
        // built by the latest initGV call.
        initListener();
    }

    /**
     * Seven fixed rows shown before, or without, an award reply. Each has an empty third argument
     * and true as the last argument.
     */
    private void addDeafultData() {
        tempList.add(new HighListViewMoudle(GameType.JCZQ.getShowName(), GameInfoConfig.SPORT_FOOTBALL.getGameIcon(), "", GameType.JCZQ, true));
        tempList.add(new HighListViewMoudle(GameType.JCLQ.getShowName(), GameInfoConfig.SPORT_BASKETBALL.getGameIcon(), "", GameType.JCLQ, true));
        tempList.add(new HighListViewMoudle(GameType.SSQ.getShowName(), GameInfoConfig.SSQ.getGameIcon(), "", GameType.SSQ, true));
        tempList.add(new HighListViewMoudle(GameType.SPORT_C355C122.getShowName(), GameInfoConfig.DLT.getGameIcon(), "", GameType.SPORT_C355C122, true));
        tempList.add(new HighListViewMoudle(GameType.SPORT_PICK3.getShowName(), GameInfoConfig.PL3.getGameIcon(), "", GameType.SPORT_PICK3, true));
        tempList.add(new HighListViewMoudle(GameType.SPORT_PICK5.getShowName(), GameInfoConfig.PL5.getGameIcon(), "", GameType.SPORT_PICK5, true));
        tempList.add(new HighListViewMoudle(GameType.C730.getShowName(), GameInfoConfig.QLC.getGameIcon(), "", GameType.C730, true));
        adapter.addData(tempList);
        gv.setAdapter(adapter);
    }

    private void initListener() {
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Guards the -1 position before it is used as an adapter index.
                if (position != -1) {
                    HighListViewMoudle moudle = (HighListViewMoudle) adapter.getItem(position);
                    // Off-sale games stop here with a toast and open no screen.
                    if (!moudle.isMakect()) {
                        showToast("抱歉，该彩种已停售");
                        return;
                    }
                    GameType gameType = moudle.getGameType();
                    if (gameType != null) {
                        // JXK3 is tested before the number-lottery check, so it always opens the
                        // K3 screen. Number games pass the short name under "gameShortName", while
                        // the sport screens pass the show name under the same key.
                        if (gameType == GameType.JXK3) {
                            startActivity(new Intent(getActivity(), LotteryK3Activity.class));
                        } else if (GameType.isNumberCai(gameType.getNumber())) {
                            startActivity(new Intent(getActivity(), LotteryChoiceActivityNew.class).putExtra("gameShortName", gameType.getShortName()));
                        } else if (GameType.isCompetitiveBasketBall(gameType.getNumber())) {//竞彩篮球
                            startActivity(new Intent(getActivity(), SportBasketballChoiceActivityNew.class).putExtra("gameShortName", gameType.getShowName()));
                        } else if (GameType.isCompetitiveFootBall(gameType.getNumber())) {//竞彩足球
                            Intent intent = new Intent(getActivity(), SportFootballChoiceActivityNew.class);
                            intent.putExtra("gameShortName", gameType.getShowName());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    private void resetData() {
        // Sends the flash query with no parameters; its reply reaches onResult as
        // UserManager.AC_QUERY_FLASH.
        new UserManager().send(this, null, UserManager.AC_QUERY_FLASH, null);
    }

    /**
     * Each of the four top containers posts a different TOP_LAYOUT code to h.
     */
    @OnClick({R.id.buy_lottery_top_1, R.id.buy_lottery_top_2, R.id.buy_lottery_top_3, R.id.buy_lottery_top_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_lottery_top_1:
                h.sendEmptyMessage(TOP_LAYOUT_HOT);
                break;
            case R.id.buy_lottery_top_2:
                h.sendEmptyMessage(TOP_LAYOUT_HIGH);
                break;
            case R.id.buy_lottery_top_3:
                h.sendEmptyMessage(TOP_LAYOUT_LOW);
                break;
            case R.id.buy_lottery_top_4:
                h.sendEmptyMessage(TOP_LAYOUT_JINGJI);
                break;
        }
    }

    /**
     * As an inner class it reaches the fragment's fields directly.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STOP_REFRESH:
                    // Drops any STOP_REFRESH still queued, so several failures in a row stop the
                    // spinner once.
                    h.removeMessages(STOP_REFRESH);
                    // swipe is null after unbind, so a message handled after the view is destroyed
                    // must not touch it.
                    if (swipe != null) {
                        swipe.setRefreshing(false);
                    }
                    break;
            }

        }
    }

    @Override
    public void onRefresh() {
        // Only the hot-match and award requests are re-sent. The spinner is stopped by the
        // hot-match reply alone, so a refresh whose award reply arrives first keeps spinning until
        // that reply.
        refresh = true;
        queryHotMatch();
        queryAwards();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // After this, every bound field is null until the next onCreateViewLazy.
        ButterKnife.unbind(this);
    }

    /**
     * When the base class reports failure, only the hot-match reply stops the refresh spinner;
     * nothing else is handled. Each branch checks the reply code
     * against TransMessage.SuccessCode, ignoring case, before it uses the data.
     */
    @Override
    public boolean onResult(final int requestCode, final HashMap<String, Object> header, final Object response) {
        // All later handling depends on the base class reporting success; the reply code is
        // checked separately inside each branch.
        boolean isSuccess = super.onResult(requestCode, header, response);
        if (!isSuccess) {
            if (requestCode == LotteryManager.AC_QUERY_HOT_FOOTBALL_MATCH) {
                h.sendEmptyMessage(STOP_REFRESH);
            }
            return false;
        }
        if (requestCode == UserManager.AC_QUERY_FLASH) {
            final ArticleListMessage message = (ArticleListMessage) response;
            LogUtil.d(TAG, "response: " + message);

            // A success reply with no articles leaves flashList as it was, null on the first load,
            // so initBanner shows the default image.
            if (message != null && StringUtil.equalsIgnoreCase(message.getCode(), TransMessage.SuccessCode)) {
                Log.d(TAG, "查询幻灯片成功...");
                Article[] lists = message.getArticlelist();
                if (lists != null && lists.length > 0) {
                    flashList = new ArrayList<FlashInfo>();
                    for (Article article : lists) {
                        FlashInfo flash = new FlashInfo();
                        flash.setId(article.getArticleId());
                        flash.setImgUrl(article.getImagesUrl());
                        flash.setIntentUrl(article.getUrl());
                        Log.d(TAG, "onResult: " + article.getUrl());
                        flashList.add(flash);
                    }
                }
                initBanner();
            } else {
                Log.d(TAG, "查询幻灯片失败...");
                // Calling initBanner on failure too is what makes the default image appear when no
                // banner data exists.
                initBanner();
            }
        } else if (requestCode == LotteryManager.AC_QUERY_HOT_FOOTBALL_MATCH) {
            // The spinner stops before the reply code is checked, so both success and failure
            // codes end the refresh.
            swipe.setRefreshing(false);
            MatchLossRatioMessage mMatchLossRatioMessage = (MatchLossRatioMessage) response;
            JsonUtil.entityToJson(mMatchLossRatioMessage);
            if (mMatchLossRatioMessage != null && StringUtil.equalsIgnoreCase(mMatchLossRatioMessage.getCode(), TransMessage.SuccessCode)) {
                // The section is shown first; doAfterSucess hides it again if no match survives
                // filtering.
                layoutJC.setVisibility(View.VISIBLE);
                doAfterSucess(mMatchLossRatioMessage);

            } else {
                layoutJC.setVisibility(View.GONE);
                L.e(TAG, "获取热门失败");
            }
        } else if (requestCode == AwardsManager.AC_QUERY_ALL_AWARDS) {
            AwardQueryListResponse awardQueryListResponse = (AwardQueryListResponse) response;
            if (awardQueryListResponse != null && StringUtil.equalsIgnoreCase(awardQueryListResponse.getCode(), TransMessage.SuccessCode)) {
                JsonUtil.entityToJson(awardQueryListResponse);
                Log.d(TAG, "查询奖期成功...");
                // The static field is updated before the grid is rebuilt from the same array.
                awardList = awardQueryListResponse.getAwardList();
                initGV(awardList);
            } else {
                // On a failing code the grid keeps its current rows, the defaults or an earlier
                // reply.
                Log.d(TAG, "查询奖期失败...");
            }
        }

        // The return value reflects only the base class result, not the reply code inside the
        // response.
        return true;
    }

    /**
     * Each map key is split on "#" into a date part and a week part. A key "A#B" gives "A" and
     * "B"; a key without "#" throws ArrayIndexOutOfBoundsException at split[1]. The catch below
     * logs it, which leaves the list partly filled and the section visible. A match is kept only
     * when its "3" odds entry is non-empty.
     */
    private void doAfterSucess(MatchLossRatioMessage mMatchLossRatioMessage) {

        try {
            // A new list each call means a refresh replaces the previous matches instead of adding
            // to them.
            sportFootballInfos = new ArrayList<SportFootballInfo>();
            Map<String, MatchBaseVo[]> dataMap = mMatchLossRatioMessage.getMatchMap();

            if (dataMap != null && dataMap.size() > 0) {
                for (Map.Entry<String, MatchBaseVo[]> e : dataMap.entrySet()) {
                    String key = e.getKey();
                    MatchBaseVo[] matchArr = e.getValue();
                    GroupInfo g = new GroupInfo();
                    g.setGroupId(key);
                    String[] split = key.split("#");
                    g.setDateStr(split[0]);
                    g.setWeek(split[1]);

                    for (MatchBaseVo match : matchArr) {
                        SportFootballInfo s = new SportFootballInfo();
                        Match vo = match.getMatchVo();
                        // Both the id and the match number come from the match number.
                        s.setId(vo.getMatchNumber());
                        s.setTeamId(vo.getTeamId());
                        s.setLeague(vo.getLeague());
                        s.setEndTime(vo.getEndTime());
                        s.setVs1Name(match.getHostName());
                        s.setVs2Name(match.getGuestName());
                        s.setHostWin(match.getHostWin());
                        s.setHostDraw(match.getHostDraw());
                        s.setHostLost(match.getHostLost());
                        s.setOverOrunderSpMap(match.getOverOrunderSpMap());
                        s.setOddsAnSpMap(match.getOddsAnSpMap());
                        s.setOddsSpMap(match.getOddsSpMap());
                        s.setMatchNumber(match.getMatchVo().getMatchNumber());
                        s.setVs1Rank(match.getHostRank());
                        s.setVs2Rank(match.getGuestRank());
                        s.setUnsupport(vo.getUnsupport());

                        Map<String, String> matchSpMap = match.getMatchSpMap();
                        // The array takes the entries for keys "3", "1" and "0" in that order; a
                        // missing key yields null in its slot. A map without a non-empty "3"
                        // entry, such as one holding only "1" and "0", drops the match at the
                        // check below.
                        s.setWflTimes(new String[]{matchSpMap.get("3"), matchSpMap.get("1"), matchSpMap.get("0")});
                        if (!TextUtils.isEmpty(s.getWflTimes()[0])) {
                            sportFootballInfos.add(s);
                        }
                    }
                }
                // If every match was dropped, the section that onResult just made visible is
                // hidden again.
                if (sportFootballInfos.size() == 0) {
                    layoutJC.setVisibility(View.GONE);
                } else {
                    /*热门赛事 数据已经准备完毕，现在加载数据*/
                    initBallLottery();
                }


            } else {
                layoutJC.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Any failure while building, including a null match array, is logged, and visibility
            // stays as already set.
            LogUtil.e(TAG, "doSuccessAfter():: ", e);
        }
    }

    /**
     * 初始化热门竞彩
     **/
    private void initBallLottery() {
        fragments = new ArrayList<Fragment>();
        dotList = new ArrayList<View>();
        // Old dots are removed so a refresh does not add a second set next to the first.
        dotLayout.removeAllViews();//初始化

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by every dot, giving each a 10-pixel right margin.
        params.setMargins(0, 0, 10, 0);

        for (int i = 0; i < sportFootballInfos.size(); i++) {

            fragments.add(new FirstBallLotteryPage(sportFootballInfos.get(i)));

            dot = new TextView(getActivity());
            // TextView setWidth and setHeight take pixels, so dot size does not scale with screen
            // density.
            dot.setWidth(15);
            dot.setHeight(15);
            // Only the first dot starts highlighted, matching the pager's initial page 0.
            if (i == 0){
                dot.setBackgroundResource(R.drawable.shape_blue_click);
            }else {
                dot.setBackgroundResource(R.drawable.shape_blue_unclick);
            }
            dot.setPadding(0,0,15,0);
            dot.setLayoutParams(params);
            dotLayout.addView(dot);
            dotList.add(dot);

        }

        // Child fragment manager, so the pages belong to this fragment's lifecycle.
        final MDTabViewPagerAdapter adapter = new MDTabViewPagerAdapter(getChildFragmentManager(),
                fragments);

        ballLotteryVP.setAdapter(adapter);
        ballLotteryVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ballLotteryVP.setCurrentItem(position);
                // Highlights the dot at the selected index and clears all the others; this relies
                // on dotList and fragments having the same length and order.
                for (int i = 0; i < dotList.size(); i++) {
                    if (position == i) {
                        dotList.get(position).setBackgroundResource(R.drawable.shape_blue_click);
                    } else {
                        dotList.get(i).setBackgroundResource(R.drawable.shape_blue_unclick);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Selections from the horizontal navigation bar have no effect here.
     */
    @Override
    public void select(int which) {
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Requests a translucent status bar each time the fragment resumes.
        setTranslucentStatus(true);
    }
}
