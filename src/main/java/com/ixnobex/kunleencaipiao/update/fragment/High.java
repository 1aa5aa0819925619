/*
 * Shows a list of lottery games that GameType.isHighLottery accepts, built from the award messages
 * in WelcomActivity.awardList, under an image header. Tapping a game opens the number-choice
 * screen for it. The view is set up lazily: onCreateViewLazy sets the layout, binds the views and
 * then builds the list. Pulling to refresh reloads nothing; it only starts a timer thread whose
 * message to the handler stops the spinner.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.GameInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.adapter.MyHighListViewAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:高频彩组件
 */

public class High extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "High";

    @Bind(R.id.high_listview)
    ListView lv;

    @Bind(R.id.high_swipe)
    SwipeRefreshLayout swipe;

    private static final int STOP_REFRESH = 1;

    private MyHandler handler = new MyHandler();

    private View rootView;

    private MyHighListViewAdapter adapter = null;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.fragment_high);
        // Binding must follow setContentView, since it searches the content view, and must come
        // before initListView, which uses lv and swipe.
        ButterKnife.bind(this, getContentView());
        initListView();
    }

    public static High newInstance(boolean lazyLoad) {
        Bundle bundle = new Bundle();
        // The lazy flag travels in the arguments bundle, which the framework keeps when it
        // re-creates the fragment.
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);

        High fragment = new High();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
    }

    /**
     * description: 初始化列表
     */
    private void initListView() {
        swipe.setOnRefreshListener(this);

        // Inflated without a parent. The header image shows the placeholder while loading and if
        // loading fails.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.img_header, null);
        ImageView iv = (ImageView) headerView.findViewById(R.id.img_header);
        Glide.with(getActivity())
                .load("http://lottery.example:9020/images/pub/"+"gp.png")
                .placeholder(R.drawable.icon_def_ticket)
                .error(R.drawable.icon_def_ticket)
                .crossFade()
                .into(iv);
        adapter = new MyHighListViewAdapter(getActivity(), getHighList());
        // The header is added before setAdapter, as older ListView versions require, and it then
        // occupies position 0.
        lv.addHeaderView(headerView);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so item rows are shifted by one. For example, tapping
                // position 3 opens the game at index 2.
                if (position == 0) {
                    return;
                } else {
                    // The list is rebuilt from awardList here rather than read from the adapter.
                    // The index therefore lines up only while that array holds the same games as
                    // when the adapter was filled.
                    String gameShortName = getHighList().get(position - 1).getGameType().getShortName();
                    startActivity(new Intent(getActivity(), LotteryChoiceActivityNew.class).putExtra("gameShortName", gameShortName));
                }
            }
        });
    }


    /**
     * description: 处理高频彩组件数据
     *
     * @return 组装好数据的高频列表listView数据
     */
    private List<HighListViewMoudle> getHighList() {
        // The first pass turns each award message into a GameInfo. A message with no game type is
        // skipped, and any exception while converting one message drops only that message.
        List<GameInfo> data = new ArrayList<>();

        // A null or empty shared array leaves data empty, and the method returns an empty list.
        if (WelcomActivity.awardList != null && WelcomActivity.awardList.length > 0) {
            AwardMessage[] awardList = WelcomActivity.awardList;

            for (AwardMessage msg :
                    awardList) {
                try {
                    GameType gameType = msg.getGameType();
                    if (null == gameType) {
                        continue;
                    }
                    GameInfoConfig gameInfoConfig = GameInfoConfig.valueOf(gameType.getNumber());

                    GameInfo info = new GameInfo(gameInfoConfig);

                    info.setIssue(msg.getNewsIssueName());

                    info.setDesc(msg.getGameSlogan());

                    info.setTotalMoney(msg.getBonusPool());

                    info.setEndTime(msg.getNewsIssueEndTime());

                    info.setServerTime(msg.getSystemTime());

                    info.setGameType(gameType);
                    // The market flag is copied only when present; otherwise GameInfo keeps
                    // whatever it holds by default.
                    if (msg.getIsMarket() != null) {

                        info.setMarket(msg.getIsMarket());
                    }
                    data.add(info);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        List<HighListViewMoudle> result = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            GameInfo info = data.get(i);
            if (null == info) {
                continue;
            }
            GameType gameType = info.getGameType();

            // The second pass keeps only games that GameType.isHighLottery accepts, copying the
            // market flag, slogan and display name into a list row.
            if (GameType.isHighLottery(gameType.getNumber())) {
                HighListViewMoudle moudle = new HighListViewMoudle();

                moudle.setOpen(info.isMarket());

                moudle.setTimes(info.getDesc());

                moudle.setType(info.getConfig().getGameType().getShowName());//设置类型
                moudle.setGameType(gameType);//加入该gameType
                result.add(moudle);
            }
        }
        return result;
    }

    @Override
    public void onRefresh() {
        // The sleep runs off the main thread. After 3000 ms, or sooner if interrupted, the message
        // goes to the handler, which hides the spinner on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(STOP_REFRESH);
            }
        }).start();

    }



    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == STOP_REFRESH) {
                // The view may have been unbound during the 3 seconds, leaving swipe null.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                // Drops any further STOP_REFRESH messages still queued from repeated pulls, so one
                // stop handles them all.
                handler.removeMessages(STOP_REFRESH);
            }
        }
    }
}
