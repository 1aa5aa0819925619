/*
 * Shows a home tab with a marquee of recent winners, a looping banner and a grid of six game
 * shortcuts. On lazy view creation it binds views, builds grid entries from
 * WelcomActivity.awardList or a fixed fallback and fills the grid, then sends two UserManager
 * requests answered in onResult. The flash reply fills flashList and drives initLoopViewPager; the
 * bonus reply becomes masked winner lines for initMarqueeView, with placeholder lines when data or
 * network is missing. A grid tap maps the cell id to an index into data and opens the football,
 * basketball or number-lottery choice screen.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.itheima.loopviewpager.LoopViewPager;
import com.itheima.loopviewpager.anim.transformer.LoopTransformer;
import com.itheima.loopviewpager.listener.OnItemClickListener;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.framework.network.ConnectionChangedReceiver;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.FlashInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.ArticleListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.Bonus;
import com.ixnobex.kunleencaipiao.model.message.NewestBonusMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Article;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;
import com.ixnobex.kunleencaipiao.ui.lottery.NewsActivity;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;
import com.ixnobex.kunleencaipiao.update.view.NoticeMF;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class overrides LazyFragment's lazy create, destroy, start and stop hooks and onResult. The
 * view fields are valid only between the ButterKnife bind and unbind calls made in those hooks.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class Hot extends LazyFragment{
    private static final String TAG = "Hot";
    // These fields are package-private rather than private because Hot$$ViewBinder assigns them
    // directly.
    @Bind(R.id.marqueeView) MarqueeView marqueeView;
    @Bind(R.id.lvp_pager)LoopViewPager loopViewPager;
    @Bind(R.id.iv_item01)ImageView ivItem01;
    @Bind(R.id.tv_item01)TextView tvItem01;
    @Bind(R.id.iv_item02)ImageView ivItem02;
    @Bind(R.id.tv_item02)TextView tvItem02;
    @Bind(R.id.iv_item03)ImageView ivItem03;
    @Bind(R.id.tv_item03)TextView tvItem03;
    @Bind(R.id.iv_item04)ImageView ivItem04;
    @Bind(R.id.tv_item04)TextView tvItem04;
    @Bind(R.id.iv_item05)ImageView ivItem05;
    @Bind(R.id.tv_item05)TextView tvItem05;
    @Bind(R.id.iv_item06)ImageView ivItem06;
    @Bind(R.id.tv_item06)TextView tvItem06;
    @Bind(R.id.hot_default_img)ImageView defaultImg;

    // flashList holds one FlashInfo per banner article from the last successful AC_QUERY_FLASH
    // reply. It stays null until such a reply arrives, and a failed reply leaves it as it was.
    private ArrayList<FlashInfo> flashList = null;
    // data holds the grid entries in cell order. initLotteryData always leaves at least six
    // entries, and indices 0 to 5 back cells 1 to 6 in initGridView and click.
    private List<HighListViewMoudle> data = null;

    // Order matters here: views must be bound before initGridView writes to them, and
    // initLotteryData must fill data before that. The marquee gets placeholder lines at once only
    // when ConnectionChangedReceiver reports no network; otherwise it waits for the bonus reply.
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_hot);
        ButterKnife.bind(this, getContentView());
        initLotteryData();
        initGridView();
        //加载请求
        showProgressDialogCus();
        //获取中奖信息
        getBonusMessage();
        //获取轮播广告
        getServerImage();
        if(!ConnectionChangedReceiver.isNet()){
            initMarqueeView(addMarqueeViewData());
        }
    }


    //获取中奖信息
    private void getBonusMessage(){
        // The request is sent only when checkNet(false) passes. Its reply is handled in onResult
        // under AC_Newest_Bonus_LIST.
        if(checkNet(false)){
            new UserManager().send(this, null, UserManager.AC_Newest_Bonus_LIST, null);
        }
    }

    private void getServerImage() {
        // This request is sent without a network check. Its reply reaches onResult as
        // AC_QUERY_FLASH, and unless super.onResult rejects it, the reply ends in
        // initLoopViewPager.
        new UserManager().send(this, null, UserManager.AC_QUERY_FLASH, null);
    }


    // Builds the fragment with the lazy-load flag stored in its arguments under the key
    // intent_boolean_lazyLoad.
    public static Hot newInstance(boolean lazyLoad){
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        Hot fragment = new Hot();
        fragment.setArguments(bundle);
        return fragment;
    }

    //注意:退出时要记得解绑ButterKnife.
    @Override
    protected void onDestroyViewLazy() {
        // Unbinding runs Hot$$ViewBinder.unbind, which nulls the fifteen view fields, so later
        // code that touches them sees null.
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
    }

    private void initLoopViewPager() {
        // With no banner data, either because no reply succeeded or because the reply had no
        // articles, the pager is hidden and defaultImg is shown instead.
        if (flashList != null && flashList.size() > 0){
            List<String> list = new ArrayList<>();
            // The transformer only moves the pivot to the top-right corner of each page; it sets
            // no scale, rotation or alpha itself.
            loopViewPager.setPageTransformer(3000, new LoopTransformer() {
                @Override
                public void transformPage(View view, float position) {
                    view.setPivotX(view.getMeasuredWidth());//x轴的中心点在view的最右端
                    view.setPivotY(0);//y轴的中心点在view的最上端
                }
            });
            // URLs are added in flashList order, so the position passed to the click listener
            // indexes the matching FlashInfo in flashList.
            for (int i = 0; i < flashList.size(); i++) {
                list.add(flashList.get(i).getImgUrl());
            }
            loopViewPager.setImgLength(list.size());
            loopViewPager.setImgData(list);
            loopViewPager.start();
            loopViewPager.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.d(TAG, "onItemClick: position" + position);
                    String intentUrl = flashList.get(position).getIntentUrl();
                    // A banner without a target URL does nothing when tapped. Otherwise
                    // NewsActivity opens the URL under the news list title.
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
            loopViewPager.setVisibility(View.GONE);
        }
    }

    //ViewPager默认显示的图片
    private List<Integer> viewList(){
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.default_banner);
        return list;
    }

    /**
     * @param dataList 跑马灯数据
     * 跑马灯
     * */
    private void initMarqueeView(List<String> dataList) {
        //设置为全局的广告数据源
        IxnobexApp.setAds(dataList);
        // The same list is stored app-wide through IxnobexApp.setAds before being shown, so each
        // call replaces both the global ads and the marquee content. The data is handed to the
        // factory after flipping has started.
        MarqueeFactory<TextView, String> marqueeFactory = new NoticeMF(getActivity());
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
        marqueeFactory.setData(dataList);
    }

    //给跑马灯添加数据
    private List<String> addMarqueeViewData(){
        // Returns three identical no-network lines, used as marquee content whenever real winner
        // lines cannot be built.
        List<String> dataList = new ArrayList<>();
        //无网络和未登录时，跑马灯数据
        for (int i = 0; i < 3; i++) {
            dataList.add("当前无网络连接,请重试...");
        }
        return dataList;
    }

    // Relies on data holding at least six entries, which initLotteryData guarantees. Each cell
    // loads its icon from a URL built from the game's number, showing icon_def_ticket while
    // loading and on error. Each cell also shows the entry's type text.
    private void initGridView() {
        GameType gameType00 = data.get(0).getGameType();
        Glide.with(getActivity())
                .load("http://lottery-icons.example:9020/images/android/icon/"+gameType00.getNumber()+".png")
                .placeholder(R.drawable.icon_def_ticket)
                .error(R.drawable.icon_def_ticket)
                .crossFade()
                .into(ivItem01);
        tvItem01.setText(data.get(0).getType());

        GameType gameType01 = data.get(1).getGameType();
        Glide.with(getActivity())
                .load("http://lottery-icons.example:9020/images/android/icon/"+gameType01.getNumber()+".png")
                .placeholder(R.drawable.icon_def_ticket)
                .error(R.drawable.icon_def_ticket)
                .crossFade()
                .into(ivItem02);
        tvItem02.setText(data.get(1).getType());

        GameType gameType02 = data.get(2).getGameType();
        Glide.with(getActivity())
                .load("http://lottery-icons.example:9020/images/android/icon/"+gameType02.getNumber()+".png")
                .placeholder(R.drawable.icon_def_ticket)
                .error(R.drawable.icon_def_ticket)
                .crossFade()
                .into(ivItem03);
        tvItem03.setText(data.get(2).getType());

        GameType gameType03 = data.get(3).getGameType();
        Glide.with(getActivity())
                .load("http://lottery-icons.example:9020/images/android/icon/"+gameType03.getNumber()+".png")
                .placeholder(R.drawable.icon_def_ticket)
                .error(R.drawable.icon_def_ticket)
                .crossFade()
                .into(ivItem04);
        tvItem04.setText(data.get(3).getType());

        GameType gameType04 = data.get(4).getGameType();
        Glide.with(getActivity())
                .load("http://lottery-icons.example:9020/images/android/icon/"+gameType04.getNumber()+".png")
                .placeholder(R.drawable.icon_def_ticket)
                .error(R.drawable.icon_def_ticket)
                .crossFade()
                .into(ivItem05);
        tvItem05.setText(data.get(4).getType());

        GameType gameType05 = data.get(5).getGameType();
        Glide.with(getActivity())
                .load("http://lottery-icons.example:9020/images/android/icon/"+gameType05.getNumber()+".png")
                .placeholder(R.drawable.icon_def_ticket)
                .error(R.drawable.icon_def_ticket)
                .crossFade()
                .into(ivItem06);
        tvItem06.setText(data.get(5).getType());
    }

    // An award becomes an entry only if its game is one of seven listed types. Every competitive
    // basketball variant is first folded into JCLQ and every football variant into JCZQ. Entries
    // keep awardList order, and each takes the game's configured icon, market flag and slogan.
    private void initLotteryData(){
        data = new ArrayList<>();
        // Without an award list, or with fewer than six matching games, the grid falls back to six
        // fixed games with local icons and no slogan.
        if(WelcomActivity.awardList != null && WelcomActivity.awardList.length > 0) {
            for (AwardMessage awardMessage : WelcomActivity.awardList) {
                GameType gameType = awardMessage.getGameType();
                if (gameType != null) {
                    //利用GameType获取本地数据
                    if(gameType == null) {
                        continue;
                    }
                    // Folding runs before the type filter, so a basketball sub-game counts as
                    // JCLQ. Two sub-games of the same sport therefore produce two JCLQ entries.
                    if (GameType.isCompetitiveBasketBall(gameType.getNumber())) {
                        //如果是篮球
                        gameType = GameType.JCLQ;
                    }
                    if (GameType.isCompetitiveFootBall(gameType.getNumber())) {
                        //如果是足球
                        gameType = GameType.JCZQ;
                    }
                    // SPORT_PICK5 is not in this list, so it appears only through the fallback.
                    if (gameType == GameType.SSQ || gameType == GameType.SPORT_C355C122 ||
                            gameType == GameType.JCZQ || gameType == GameType.JCLQ || gameType == GameType.D3 ||
                            gameType == GameType.C730 || gameType == GameType.SPORT_PICK3) {
                        HighListViewMoudle highListViewMoudle = new HighListViewMoudle();
                        //设置数据
                        highListViewMoudle.setImg(GameInfoConfig.valueOf(gameType.getNumber()).getGameIcon());
                        highListViewMoudle.setOpen(awardMessage.getIsMarket());
                        highListViewMoudle.setTimes(awardMessage.getGameSlogan());
                        highListViewMoudle.setType(gameType.getShowName());
                        highListViewMoudle.setGameType(gameType);
                        data.add(highListViewMoudle);
                    }
                }
            }
        }
        // If six or more entries matched, all of them are kept, though the grid shows only the
        // first six. Below six, the matches are thrown away rather than topped up.
        if (data.size() < 6) {
            data.clear();
            data.add(new HighListViewMoudle(GameType.SSQ.getShowName(), R.drawable.icon_ssq, null, false, GameType.SSQ));
            data.add(new HighListViewMoudle(GameType.SPORT_C355C122.getShowName(), R.drawable.icon_dlt, null, false, GameType.SPORT_C355C122));
            data.add(new HighListViewMoudle(GameType.JCZQ.getShowName(), R.drawable.icon_football, null, false, GameType.JCZQ));
            data.add(new HighListViewMoudle(GameType.JCLQ.getShowName(), R.drawable.icon_basketball, null, false, GameType.JCLQ));
            data.add(new HighListViewMoudle(GameType.SPORT_PICK3.getShowName(), R.drawable.icon_pl3, null, false, GameType.SPORT_PICK3));
            data.add(new HighListViewMoudle(GameType.SPORT_PICK5.getShowName(), R.drawable.icon_pl5, null, false, GameType.SPORT_PICK5));
        }
    }

    @OnClick({R.id.layout_item01,R.id.layout_item02,R.id.layout_item03,R.id.layout_item04,R.id.layout_item05,R.id.layout_item06})
    public void click(View view){
        // pos starts at 0, so layout_item01 and any id not listed map to the first entry. For
        // example, layout_item04 gives pos 3, the fourth entry in data.
        int pos = 0;
        switch (view.getId()){
            case R.id.layout_item01:
                break;
            case R.id.layout_item02:
                pos = 1;
                break;
            case R.id.layout_item03:
                pos = 2;
                break;
            case R.id.layout_item04:
                pos = 3;
                break;
            case R.id.layout_item05:
                pos = 4;
                break;
            case R.id.layout_item06:
                pos = 5;
                break;
        }
        GameType gameType = data.get(pos).getGameType();
        // The football and basketball screens receive the show name as gameShortName, while every
        // other game gets its short name under that key.
        if(gameType == GameType.JCZQ){
            Intent intent = new Intent(getActivity(),SportFootballChoiceActivityNew.class);
            intent.putExtra("gameShortName",gameType.getShowName());
            startActivity(intent);
        }else if(gameType == GameType.JCLQ){
            startActivity(new Intent(getActivity(),SportBasketballChoiceActivityNew.class).putExtra("gameShortName",gameType.getShowName()));
        }else{
            startActivity(new Intent(getActivity(),LotteryChoiceActivityNew.class).putExtra("gameShortName",gameType.getShortName()));
        }
    }


    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Flipping resumes and pauses with the fragment's lazy start and stop, so the marquee does
        // not run while the fragment is stopped.
        marqueeView.startFlipping();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        marqueeView.stopFlipping();
    }


    @SuppressWarnings("unchecked")
    @Override
    public boolean onResult(int interfaceCode, HashMap<String, Object> map, Object response) {
        Log.d(TAG, "onResult: " + response);
        // When the base class rejects the reply, this returns false before the progress dialog is
        // dismissed. Otherwise the dialog is closed for either request code, and the method ends
        // by returning a second super.onResult call.
        boolean result = super.onResult(interfaceCode, map, response);
        if(!result) return false;
        dismissDialog();
        if (interfaceCode == UserManager.AC_QUERY_FLASH){
            ArticleListMessage articleListMessage = (ArticleListMessage)response;
            LogUtil.d(TAG, "response: " + articleListMessage);
            // A reply counts as success only if its code equals TransMessage.SuccessCode, ignoring
            // case. A success with no articles keeps the previous flashList, and both branches
            // then rebuild the banner.
            if (articleListMessage != null && StringUtil.equalsIgnoreCase(articleListMessage.getCode(), TransMessage.SuccessCode)) {
                //如果请求成功
                Log.d(TAG, "查询幻灯片成功...");
                Article[] articles = articleListMessage.getArticlelist();
                if (articles != null && articles.length > 0) {
                    flashList = new ArrayList<>();
                    for (Article article : articles) {
                        FlashInfo info = new FlashInfo();
                        info.setId(article.getArticleId());
                        info.setImgUrl(article.getImagesUrl());
                        info.setIntentUrl(article.getUrl());
                        Log.d(TAG, "onResult: " + article.getUrl());
                        flashList.add(info);
                    }
                }
                initLoopViewPager();
            } else {
                //如果请求失败
                Log.d(TAG, "查询幻灯片失败...");
                initLoopViewPager();
            }
        } else if (interfaceCode == UserManager.AC_Newest_Bonus_LIST){
            NewestBonusMessage bonusMessage = (NewestBonusMessage) response;
            LogUtil.d(TAG, "response: " + bonusMessage);
            // Any non-null bonus reply is treated as success here, whatever its code. A null or
            // empty bonus array falls back to the placeholder lines.
            if (bonusMessage != null) {
                //如果请求成功
                Log.d(TAG,"跑马灯实时成功...");
                Bonus[] bonusList = bonusMessage.getBonus();
                List<String> lightList = new ArrayList<>();
                if (bonusList != null) {
                    if (bonusList.length > 0) {
                        for(int i = 0; i < bonusList.length; i ++){
                            GameType gameType = bonusList[i].getGameType();
                            // Bonuses with no game type are skipped, so the marquee may get fewer
                            // lines than there are bonuses. If every bonus is skipped, the marquee
                            // is set with an empty list.
                            if(gameType == null){
                                continue;
                            }
                            String gameName = gameType.getShowName();
                            String userName = bonusList[i].getUserName();
                            // Masks the user name: it keeps all but the last 8 characters, writes
                            // "****" in place of the next 4 and keeps the last 4. An 11-character
                            // name "abcdefghijk" becomes "abc****hijk". A name shorter than 8
                            // characters is shown as "****".
                            String newUserName = userName.length() < 8 ? "****" : userName.substring(0, userName.length() - 8) + "****" + userName.substring(userName.length() - 4);
                            // getBonusMoney is divided by 100 and printed with two decimals, so
                            // 123456 becomes 1234.56 and 5 becomes 0.05.
                            String bonusMoney = StringUtil.formatDouble("#0.00", ((double) bonusList[i].getBonusMoney() / 100));
                            // Each line is the game's show name, a | separator, then the
                            // congratulation text with the masked name and the amount, for example
                            // name|恭喜abc****hijk中奖1234.56元.
                            lightList.add(new StringBuffer().append(gameName).append("|").append("恭喜").append(newUserName).append("中奖").append(bonusMoney).append("元").toString());
                        }
                        Log.d(TAG, "onResult: " + lightList.size());
                        initMarqueeView(lightList);
                    } else {
                        Log.d(TAG, "onResult: 初始化跑步灯失败");
                        initMarqueeView(addMarqueeViewData());
                    }
                } else {
                    Log.d(TAG, "onResult: 初始化跑步灯失败");
                    initMarqueeView(addMarqueeViewData());
                }
            } else {
                //如果请求失败
                Log.d(TAG, "onResult: 跑步灯查询失败");
                initMarqueeView(addMarqueeViewData());
            }
       }
        return super.onResult(interfaceCode, map, response);
    }


}
