/*
 * Lists the competitive football and basketball games found in WelcomActivity.awardList below a
 * header image, and opens the football or basketball choice screen for a tapped row. initData
 * builds the rows before initView hands them to the adapter, so the two calls must stay in that
 * order. Pull-to-refresh only waits three seconds on a background thread, then has MyHandler stop
 * the spinner on the fragment's looper.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportBasketballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.SportFootballChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.adapter.MyCompetitiveListViewAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;

import java.util.ArrayList;
import java.util.List;

public class Competitive extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "Competitive";
    @Bind(R.id.competitive_listview)
    ListView lv;
    @Bind(R.id.high_swipe)
    SwipeRefreshLayout swipe;
    private View rootView;
    private MyCompetitiveListViewAdapter adapter;
    /**
     * Row models in display order. A row's index is its list position minus one, because of the
     * header.
     */
    private List<HighListViewMoudle> data = null;
    private static final int STOP_REFRESH = 1;
    private MyHandler handler = new MyHandler();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_competitive);
        ButterKnife.bind(this, getContentView());
        initData();
        initView();
    }

    private void initView() {
        adapter = new MyCompetitiveListViewAdapter(getActivity(), data);
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.img_header, null);
        ImageView headerIV = (ImageView) headerView.findViewById(R.id.img_header);
        String imgFile = "http://img.example:9020/images/pub/" + "jj.png";
        // Glide shows icon_def_ticket while loading and if loading fails, so the header is never
        // empty.
        Glide.with(getActivity())
                .load(imgFile)
                .placeholder(R.drawable.icon_def_ticket)
                .error(R.drawable.icon_def_ticket)
                .crossFade()
                .into(headerIV);
        // The header is added before setAdapter, which older Android versions require, and it
        // takes list position 0.
        lv.addHeaderView(headerView);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        swipe.setOnRefreshListener(this);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header image
                if (position == 0) {
                    return;
                }
                // Position is shifted by the header: tapping position 3 reads data index 2.
                GameType gameType = data.get(position - 1).getGameType();
                String shortName = gameType.getShortName();

                // Any game whose short name contains "jczq" or "jclq" is collapsed to the base
                // JCZQ or JCLQ type, so its variants open the same screen. Other types match
                // neither branch below and open nothing.
                if (shortName.contains("jczq")) {
                    gameType = GameType.JCZQ;
                }
                if (shortName.contains("jclq")) {
                    gameType = GameType.JCLQ;
                }

                if (gameType == GameType.JCZQ) {
                    Intent jczqIntent = new Intent(getActivity(), SportFootballChoiceActivityNew.class);
                    // The extra carries the game's show name under the key "gameShortName".
                    jczqIntent.putExtra("gameShortName", gameType.getShowName());
                    startActivity(jczqIntent);
                } else if (gameType == GameType.JCLQ) {
                    Intent jclqIntent = new Intent(getActivity(), SportBasketballChoiceActivityNew.class);
                    jclqIntent.putExtra("gameShortName", gameType.getShowName());
                    startActivity(jclqIntent);
                }

            }
        });

    }

    private void initData() {
        data = new ArrayList<>();


        // With a null or empty awardList, data stays empty and only the header shows.
        if (WelcomActivity.awardList != null && WelcomActivity.awardList.length > 0) {
            for (AwardMessage awardMessage : WelcomActivity.awardList) {
                GameType gameType = awardMessage.getGameType();
                if (gameType != null) {
                    if (gameType == null) {
                        return;
                    }
                    // Only entries whose game number passes the competitive football or basketball
                    // test become rows. Each row copies the entry's market flag, slogan and show
                    // name.
                    if (GameType.isCompetitiveFootBall(gameType.getNumber())
                            || GameType.isCompetitiveBasketBall(gameType.getNumber())) {
                        HighListViewMoudle message = new HighListViewMoudle();
                        message.setOpen(awardMessage.getIsMarket());
                        message.setTimes(awardMessage.getGameSlogan());
                        message.setType(gameType.getShowName());
                        message.setGameType(gameType);
                        data.add(message);
                        Log.d(TAG, "getHighList: NORMAL" + message.getType());
                    }
                }
            }
        }

    }

    /**
     * The lazy-load flag is stored in the arguments, so it survives when the system re-creates the
     * fragment.
     */
    public static Competitive newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        Competitive cgh = new Competitive();
        cgh.setArguments(args);
        return cgh;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Sleeping on a worker thread keeps the main thread free. The result comes back only
        // through the handler, because views must be touched on their own thread.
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
            switch (msg.what) {
                case -1:
                    break;
                case STOP_REFRESH:
                    // The null check matters because the view may be unbound during the
                    // three-second wait, which leaves swipe null.
                    if (swipe != null) swipe.setRefreshing(false);
                    handler.removeMessages(STOP_REFRESH);
                    break;
            }
        }
    }
}
