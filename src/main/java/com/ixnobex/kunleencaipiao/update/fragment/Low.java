/*
 * Shows low-frequency lottery games in a pull-to-refresh list, built from the award list that
 * WelcomActivity keeps in a static field. When the lazy view is created, initData filters that
 * list into HighListViewMoudle rows, and initView hands the same list to the adapter, adds an
 * image header and wires clicks and refresh. A row click opens LotteryChoiceActivityNew with the
 * game's short name. A refresh only waits on a background thread and then posts to the handler,
 * which stops the spinner on the handler's own thread.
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
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.ui.login.WelcomActivity;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryChoiceActivityNew;
import com.ixnobex.kunleencaipiao.update.adapter.MyLowListViewAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;

import java.util.ArrayList;
import java.util.List;

/**
 * 低频彩票
 * <br>
 */
public class Low extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Message code that tells MyHandler to end the refresh animation.
     */
    private static final int STOP_REFRESH = 1;

    private static final String TAG = "Low";
    private View v;

    @Bind(R.id.low_listview)
    ListView lv;
    @Bind(R.id.high_swipe)
    SwipeRefreshLayout swipe;

    /**
     * Created with the fragment, so it delivers messages to the looper of the thread that
     * constructs it; onRefresh relies on this to reach the swipe view from its worker thread.
     */
    private MyHandler h = new MyHandler();
    /**
     * Filled by initData; the adapter and the click listener share this one list, and because of
     * the header, list position p maps to data index p - 1.
     */
    private List<HighListViewMoudle> data = null;
    private MyLowListViewAdapter adapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_low);
        ButterKnife.bind(this,getContentView());

        // initData must run first, because initView passes data to the adapter and the click
        // handler reads it.
        initData();
        initView();
    }

    private void initView() {
        adapter = new MyLowListViewAdapter(getActivity(), data);
        // Header row inflated without a parent; it occupies list position 0.
        LinearLayout v = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.img_header, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.img_header);

        String img =  "http://img.example:9020/images/pub/"
                +"dp.png";
        // Glide shows the default ticket icon while the image loads and also when the load fails.
        Glide.with(getActivity()).load(img)
                .placeholder(R.drawable.icon_def_ticket)
                .error(R.drawable.icon_def_ticket)
                .crossFade()
                .into(imageView);

        // The header is added before setAdapter, which older ListView versions require.
        lv.addHeaderView(v);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        swipe.setOnRefreshListener(this);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and has no data row; position 3, for example, maps to
                // data.get(2).
                if (position==0)
                    return;

                GameType gameType = data.get(position - 1).getGameType();
                startActivity(new Intent(getActivity(), LotteryChoiceActivityNew.class).putExtra("gameShortName", gameType.getShortName()));
            }
        });
    }

    /**
     * Keeps only entries with a non-null game type whose number GameType.isLowLottery accepts; if
     * the static award list is null or empty, the list stays empty and only the header shows.
     */
    private void initData() {
        data = new ArrayList<HighListViewMoudle>();
        if (WelcomActivity.awardList != null && WelcomActivity.awardList.length > 0) {
            for (AwardMessage msg : WelcomActivity.awardList) {
                GameType gameType = msg.getGameType();
                if (gameType != null) {
                    if (gameType != null && GameType.isLowLottery(gameType.getNumber())) {
                        HighListViewMoudle m = new HighListViewMoudle();
                        m.setOpen(msg.getIsMarket() );
                        m.setTimes(msg.getGameSlogan());
                        m.setType(gameType.getShowName());
                        m.setGameType(gameType);
                        data.add(m);
                    }
                }
            }
        }
    }

    /**
     * Stores the lazy-load flag in the arguments bundle under intent_boolean_lazyLoad.
     */
    public static Low newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        Low fragment = new Low();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the bound views, which is why the handler checks swipe for null when a refresh
        // finishes late.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Does no loading: the worker thread sleeps three seconds and then posts STOP_REFRESH, so
        // the spinner shows for about that long.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                h.sendEmptyMessage(STOP_REFRESH);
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
                    // swipe is null after unbind, so a message that arrives after the view was
                    // destroyed is ignored.
                    if (swipe != null)
                        swipe.setRefreshing(false);
                    // Drops STOP_REFRESH messages already queued, so refreshes that finish
                    // together stop the spinner once.
                    h.removeMessages(STOP_REFRESH);
                    break;
            }
        }
    }

}
