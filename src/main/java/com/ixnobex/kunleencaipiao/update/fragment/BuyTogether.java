/*
 * Shows a paged grid of joint-purchase lottery records and lets the user filter them by game name.
 * A load starts when the fragment starts, on a pull in either swipe direction, and on a NAME
 * event. Each load builds a request for HmManager with page index queryCount and ten rows per
 * page. The reply comes back through onResult, which appends matching records to data, advances
 * queryCount and feeds the adapter. Work done off the main thread reaches the views only through
 * MyHandler messages. The state these paths share is currentName, data, queryCount and the
 * isRereshing flag.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.HmManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UnitBuyListMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.activity.BuyTogetherDetails;
import com.ixnobex.kunleencaipiao.update.activity.GameDescriptionActivity;
import com.ixnobex.kunleencaipiao.update.adapter.MyHmAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.TUtil;
import com.ixnobex.kunleencaipiao.update.view.swipe.SwipyRefreshLayout;
import com.ixnobex.kunleencaipiao.update.view.swipe.SwipyRefreshLayoutDirection;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BuyTogether extends LazyFragment implements SwipyRefreshLayout.OnRefreshListener, CustomSelectItem.OnBarViewClickListener {
    private static final String TAG = "BuyTogether";
    /**
     * These are the message codes MyHandler handles; each background step reports to the UI with
     * one of them.
     */
    private static final int STOP_REFRESH = 1;
    private static final int SET_DEAFULT_UI = 2;
    private static final int SET_TITLE_CHANGE = 3;

    @Bind(R.id.buy_together_gridview)
    MyGridView grid;
    @Bind(R.id.buy_together_swipe)
    SwipyRefreshLayout swipe;
    @Bind(R.id.buy_together_data_layout)
    LinearLayout dataLayout;


    @Bind(R.id.buy_together_parent_layouts)
    RelativeLayout parents;
    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;

    @Bind(R.id.paddingView)
    View paddingView;

    @Bind(R.id.iv_banner)
    ImageView ivBanner;

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the fragment, so
     * messages sent from the timer and refresh threads run there.
     */
    private MyHandler messageHandler = new MyHandler();
    /**
     * Accumulates every record accepted across pages for the current name. It is cleared only when
     * a NAME event changes the filter, and grid click positions index into it.
     */
    private List<LotteryRecordVo> data = new ArrayList<>();
    /**
     * Holds the selected game name. The initial value selects the unfiltered query in refreshData
     * and the plain append in onResult.
     */
    private String currentName = "全部彩种";
    /**
     * Set when a pull refresh starts and cleared on the next successful reply. While it is set, a
     * successful empty page shows the end-of-list toast.
     */
    private boolean isRereshing = false;

    /**
     * Next page index to request, starting at 1. It rises only after a reply leaves data
     * non-empty: for example, page 1 returns ten records, queryCount becomes 2, and the next pull
     * asks for page 2.
     */
    private int queryCount = 1;
    private MyHmAdapter adapter;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_buy_together);
        // Views must be bound first, because initSwipe and inits use swipe, titleBar and
        // paddingView.
        ButterKnife.bind(this, getContentView());
        // 注册EventBus
        EventBus.getDefault().register(this);
        initSwipe();
        inits();

        // The adapter is created here, before any load can start, because MyHandler's STOP_REFRESH
        // calls notifyDataSetChanged on it without a null check.
        adapter = new MyHmAdapter(getActivity());

        // The banner image comes from a fixed remote path; while it loads, and if loading fails,
        // the ticket icon is shown instead.
        Glide.with(getActivity())
                .load("http://poster.example:9020/images/pub/" + "hm.png")
                .placeholder(R.drawable.icon_def_ticket)//设置占位图  
                .error(R.drawable.icon_def_ticket)//设置错误图片  
                .crossFade()//渐变效果  
                .into(ivBanner);
    }

    private void initSwipe() {
        swipe.setColorSchemeResources(R.color.black);
        // BOTH lets the user pull from the top and the bottom; onRefresh treats the two directions
        // alike.
        swipe.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipe.setOnRefreshListener(this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();

        // swipe刷新的正确显示与数据加载
        swipe.post(new Runnable() {
            @Override
            public void run() {
                // Posting to swipe runs this after the view is attached, so the spinner actually
                // shows. The load itself moves to a Timer thread 100 ms later.
                swipe.setRefreshing(true);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // cancel in finally ends the one-shot timer's thread even if refreshData
                        // throws. A new Timer is created on each fragment start.
                        try {
                            refreshData(currentName);
                        } finally {
                            timer.cancel();
                        }
                    }
                }, 100);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static BuyTogether newInstance(boolean flag) {
        // Puts the flag into the arguments bundle under intent_boolean_lazyLoad before returning
        // the new fragment.
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", flag);
        BuyTogether buyTogetherFragment = new BuyTogether();
        buyTogetherFragment.setArguments(bundle);
        return buyTogetherFragment;
    }

    /**
     * EventBus事件处理
     */
    public void onEventMainThread(EventMessage msg) {
        String mMsg = msg.getMsg();

        // An empty message only switches the view to the placeholder layout.
        if (TextUtils.isEmpty(mMsg)) {
            messageHandler.sendEmptyMessage(SET_DEAFULT_UI);
            return;
        }
        // NAME carries the chosen game name and restarts paging: data is cleared and queryCount
        // reset to 1, so the load asks for page 1 of the new filter.
        if (mMsg.equals("NAME")) {
            currentName = (String) msg.getObject();
            Log.d(TAG, "onEventMainThread: " + currentName);
            if (data.size() > 0) {
                data.clear();
            }
            queryCount = 1;
            refreshData(currentName);
        }

    }

    private void inits() {

        // The title starts with the all-lottery-type string resource; later loads replace it
        // through SET_TITLE_CHANGE.
        titleBar.setCenterText(getResources().getString(R.string.all_lottery_type));
        titleBar.setLeftImageScouce(R.drawable.icon_question);
        titleBar.setRightImageScouce(R.drawable.icon_screen);
        titleBar.setOnBarViewClickListener(this);
        Passport passport = IxnobexApp.getPassport();
        // paddingView is given the status bar height, so the content starts below the status bar.
        paddingView.getLayoutParams().height = getStatusBarHeight();
        // Without a passport the placeholder shows at once. Loads still run later, just without a
        // passport parameter.
        if (null == passport) {
            messageHandler.sendEmptyMessage(SET_DEAFULT_UI);
            return;
        }

    }

    private void refreshData(String s) {

        // This method runs on timer and worker threads as well as the main thread, so the title
        // change goes through MyHandler instead of touching titleBar directly. MyHandler also
        // writes the name back into currentName.
        if (!TextUtils.isEmpty(s)) {
            Message message = new Message();
            message.what = SET_TITLE_CHANGE;
            message.obj = s;
            messageHandler.sendMessage(message);
        }
        // The default name queries all games with no gameType and sortName "null". Any other name
        // is mapped with GameType.valueOfShowName and sorted by betmoney. Both ask for page
        // queryCount with ten rows.
        if (s.equals("全部彩种")) {
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("sortName", "null");
            param.put("orderBy", "ASC");
            param.put("pageIndex", queryCount);
            param.put("perPageCount", 10);
            if (IxnobexApp.getPassport() != null) {
                param.put("passport", IxnobexApp.getPassport());
            }

            // Passing this as the callback makes the reply arrive in onResult.
            new HmManager().send(this, null, HmManager.AC_QUERY_HM_LIST, param);

        } else {
            GameType gameType = GameType.valueOfShowName(s);
            HashMap<String, Object> param = new HashMap<String, Object>();
            param.put("gameType", gameType);
            param.put("sortName", "betmoney");
            param.put("orderBy", "ASC");
            param.put("pageIndex", queryCount);
            param.put("perPageCount", 10);
            if (IxnobexApp.getPassport() != null) {
                param.put("passport", IxnobexApp.getPassport());
            }
            new HmManager().send(this, null, HmManager.AC_QUERY_HM_LIST, param);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        // Unbinding sets the view fields to null, which is why MyHandler checks them before use.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBarViewClick(View v, int BarViewId) {
        // Id 100 opens the game description screen. Id 200 posts the selectable names, led by the
        // default name, as a show_bt_pop EventMessage.
        switch (BarViewId) {
            case 100:
                startActivity(new Intent(getActivity(), GameDescriptionActivity.class));
                break;
            case 200:
                List<String> mlist = new ArrayList<>();
                mlist.add("全部彩种");
                mlist.add(GameType.SSQ.getShowName());
                mlist.add(GameType.SPORT_C355C122.getShowName());
                mlist.add(GameType.D3.getShowName());
                mlist.add(GameType.SPORT_PICK3.getShowName());
                mlist.add(GameType.SPORT_PICK5.getShowName());
                mlist.add(GameType.C730.getShowName());
                mlist.add(GameType.SPORT_NUM7.getShowName());

                mlist.add(GameType.JCZQ.getShowName());
                mlist.add(GameType.JCLQ.getShowName());

                EventBus.getDefault().post(new EventMessage("show_bt_pop", mlist));

                break;
        }
    }

    @Override
    public void onRefresh(final SwipyRefreshLayoutDirection direction) {

        // The flag is set before the worker starts, so a reply to this pull can trigger the
        // end-of-list toast.
        isRereshing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second on the worker thread before loading, keeping the main
                    // thread free.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Both directions load page queryCount for currentName, so a top pull also appends
                // rather than restarting. STOP_REFRESH is sent as soon as the request goes out,
                // not when the reply arrives.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    isRereshing = true;
                    refreshData(currentName);
                    messageHandler.sendEmptyMessage(STOP_REFRESH);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    isRereshing = true;
                    refreshData(currentName);
                    messageHandler.sendEmptyMessage(STOP_REFRESH);
                }
            }
        }).start();


    }

    @Override
    public boolean onResult(int gameAPI, HashMap<String, Object> param, Object obj) {
        Log.d(TAG, "onResult: obj" + obj);
        // When the base class rejects the reply, this returns false and skips all handling.
        if (!super.onResult(gameAPI, param, obj)) {
            return false;
        }

        // The spinner stops for every accepted reply, whatever its content.
        messageHandler.sendEmptyMessage(STOP_REFRESH);

        if (gameAPI == HmManager.AC_QUERY_HM_LIST) {
            UnitBuyListMessage ubm = (UnitBuyListMessage) obj;
            Log.e(TAG, com.ixnobex.kunleencaipiao.update.utils.JsonUtil.entityToJson(ubm));
            // A null body returns false without changing the views.
            if (null == ubm) {
                return false;
            }
            ubm.getLotteryList();
            // A reply whose code is not the success code changes nothing except the spinner.
            if (ubm != null && StringUtil.equalsIgnoreCase(ubm.getCode(), TransMessage.SuccessCode)) {
                Log.d(TAG, "onResult: 成功");
                LotteryRecordVo[] lists = ubm.getLotteryList();
                // Example: after the last page, a pull gets an empty list while isRereshing is
                // set, so the toast appears and the flag is then cleared.
                if (null != ubm && (null == lists || lists.length <= 0) && isRereshing) {

                    TUtil.show(getActivity(), "已加载全部", Toast.LENGTH_LONG);

                }
                isRereshing = false;
                if (null != lists && lists.length > 0) {//查询成功且有新的数据

                    parents.setVisibility(View.GONE);
                    swipe.setVisibility(View.VISIBLE);
                    // For the default name every record is appended. Otherwise a record is kept
                    // only if its grouped game id equals the id for currentName.
                    if (currentName.equals("全部彩种")) {
                        for (LotteryRecordVo info : lists) {
                            data.add(info);

                        }
                    } else {
                        // Example: a record with game id 82 becomes 2000 and is kept only if
                        // valueOfLotteryNameToGameId(currentName) returns 2000. Ids outside both
                        // lists are compared unchanged.
                        for (int i = 0; i < lists.length; i++) {
                            int gid = lists[i].getGameId();
                            // 竞彩足球的各玩法归为同一彩种
                            if (gid == 80 || gid == 81 || gid == 82 || gid == 83 || gid == 84 || gid == 88) {
                                gid = 2000;
                            }
                            // 竞彩篮球的各玩法归为同一彩种
                            if (gid == 90 || gid == 91 || gid == 92 || gid == 93 || gid == 94 || gid == 97 || gid == 99) {
                                gid = 1000;
                            }
                            if (gid == GameType.valueOfLotteryNameToGameId(currentName)) {

                                data.add(lists[i]);
                            }
                        }
                    }


                    // data holds all pages so far, so this check also passes on later pages where
                    // none of the new records matched.
                    if (data.size() > 0) {
                        queryCount++;

                        dataLayout.setVisibility(View.VISIBLE);
                        parents.setVisibility(View.GONE);
                        adapter.addData(data);
                        grid.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // position indexes data, so the adapter must list items in data's order.
                        // The listener is replaced on every page.
                        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                LotteryRecordVo vo = data.get(position);
                                if (vo != null) {
                                    Intent intent = new Intent(getActivity(), BuyTogetherDetails.class);
                                    intent.putExtra("gameId", vo.getGameId());
                                    intent.putExtra("planId", vo.getPlanId());
                                    startActivity(intent);
                                }
                            }
                        });

                    } else {//显示UI

                        // Reached only when nothing has been accepted for this name yet.
                        messageHandler.sendEmptyMessage(SET_DEAFULT_UI);
                    }
                }
            }

        } else {//显示UI
            // Any other API id switches to the placeholder.
            messageHandler.sendEmptyMessage(SET_DEAFULT_UI);
        }

        // The final result is whatever the base class returns for the same reply.
        return super.onResult(gameAPI, param, obj);
    }

    private class MyHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Besides stopping the spinner, this refreshes the grid, so adapter must already
                // exist.
                case STOP_REFRESH:

                    if (swipe != null) {
                        swipe.setRefreshing(false);
                    }
                    adapter.notifyDataSetChanged();

                    break;
                case SET_DEAFULT_UI:
                    // The null checks cover messages that arrive after unbind.
                    if (dataLayout != null && parents != null) {
                        dataLayout.setVisibility(View.GONE);
                        parents.setVisibility(View.VISIBLE);
                    }
                    break;
                case SET_TITLE_CHANGE:
                    // The title and currentName change together here, on the handler's thread.
                    String buyName = (String) msg.obj;
                    if (titleBar != null) {
                        titleBar.setCenterText(buyName);
                    }
                    //设置 当前彩种 用以分页查看全部彩种
                    currentName = buyName;
                    break;


            }
        }
    }

}
