/*
 * A lazily created home tab that lists lottery results. When its view is built, it binds the
 * views, sets up the title bar and wraps the list adapter with a header that holds a marquee of
 * app ad strings, then starts a refresh. A refresh clears the rows and sends AC_QUERY_ALL_AWARDS
 * through AwardsManager with this fragment as the callback. onResult appends the returned awards
 * and stops the spinner. The marquee flips only while the list is idle and the fragment is
 * started. Taps open a detail or sport-list screen.
 */
package com.ixnobex.kunleencaipiao.update.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.AwardsManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.GameQueryMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.ui.push.PushSettingsActivity;
import com.ixnobex.kunleencaipiao.update.activity.GameTypeBallDetailActivity;
import com.ixnobex.kunleencaipiao.update.activity.sport.AwardsSportBasketballListActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.sport.AwardsSportFootballListActivityNew;
import com.ixnobex.kunleencaipiao.update.adapter.OpenAwardAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.L;
import com.ixnobex.kunleencaipiao.update.view.NoticeMF;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 首页-开奖
 */
public class OpenAwardsFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        MultiItemTypeAdapter.OnItemClickListener,CustomSelectItem.OnBarViewClickListener{

    private static final String TAG = "OpenAwardsFragment";

    public static OpenAwardsFragment newInstance(boolean isLazy) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazy);
        OpenAwardsFragment fragment = new OpenAwardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;

    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;

    private OpenAwardAdapter adapter;
    private HeaderAndFooterWrapper headerWrapper;

    private MarqueeView marqueeView;
    private List<String> ads = new ArrayList<>();


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_open_award);

        ButterKnife.bind(this, getContentView());

        initView();

    }

    private void initView() {
        titleBar.setCenterText(getResources().getString(R.string.title_center_open_award));
        titleBar.setLeftImageScouce(0);
        titleBar.setRightText(getResources().getString(R.string.title_right_my_award));

        initDatas();
    }

    private void initDatas() {

        // These strings are the marquee data set below.
        ads = IxnobexApp.getAds();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setHasFixedSize(true);

        // The list starts empty, and rows arrive only through onResult.
        adapter = new OpenAwardAdapter(getActivity(), new ArrayList<>());

        //从头部布局中取出跑马灯
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_open_award_head_view, null);
        marqueeView = (MarqueeView) header.findViewById(R.id.marqueeView);


        MarqueeFactory<TextView, String> marqueeFactory = new NoticeMF(getActivity());
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeFactory.setData(ads);

        // The header sits at position 0 of the wrapper, so data changes are announced on
        // headerWrapper and click positions are shifted by the header count.
        headerWrapper = new HeaderAndFooterWrapper(adapter);
        headerWrapper.addHeaderView(header);
        recyclerView.setAdapter(headerWrapper);


        configureSwipeLayout(swipeRefreshLayout);

        //滚动时暂停跑马灯，停止滚动后恢复
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    marqueeView.startFlipping();
                } else {
                    marqueeView.stopFlipping();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        initListener();

        // The dialog shown here is dismissed in onResult after the first query answers.
        showProgressDialogCus();
        onRefresh();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        titleBar.setOnBarViewClickListener(this);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The old rows are cleared before each request, so a pull-to-refresh does not append
        // duplicates.
        adapter.getDatas().clear();
        headerWrapper.notifyDataSetChanged();

        requstData();
    }

    /**
     * @des 请求数据
     */
    private void requstData() {

        // The request carries a GameQueryMessage for all non-sport game types under the key
        // "gameQueryMessage".
        HashMap<String, Object> m = new HashMap<>();
        // 获取开奖列表
        GameQueryMessage gameQueryMessage = new GameQueryMessage(GameType.getAllNotSport());
        m.put("gameQueryMessage", gameQueryMessage);

        // The response comes back to onResult with the same action id.
        new AwardsManager().send(OpenAwardsFragment.this, null, AwardsManager.AC_QUERY_ALL_AWARDS, m);
    }


    @Override
    public boolean onResult(int actionId, HashMap<String, Object> m, Object result) {

        // The marquee restart is posted one second later on every result, before the base check,
        // so it runs even when the result is rejected below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                marqueeView.startFlipping();
            }
        }, 1000);

        // When the base class rejects the result, the spinner, the list and the dialog are left as
        // they are.
        if (!super.onResult(actionId, m, result)) {
            return false;
        }

        switch (actionId) {
            //获取开奖列表
            case AwardsManager.AC_QUERY_ALL_AWARDS:
                // The spinner stops for both success and failure.
                swipeRefreshLayout.setRefreshing(false);

                AwardQueryListResponse response = (AwardQueryListResponse) result;
                // Success needs a non-null response whose code equals TransMessage.SuccessCode,
                // ignoring case. Anything else shows load_fail.
                if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
                    doRequestAwardSuccessAfter(response);

                    L.e(TAG, JsonUtil.entityToJson(response));
                } else {
                    showToast(R.string.load_fail);
                }
                dismissDialog();
                break;
        }
        return true;
    }


    /**
     * @param response
     * @des 开奖信息
     */
    private void doRequestAwardSuccessAfter(AwardQueryListResponse response) {
        if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), TransMessage.SuccessCode)) {
            // Arrays.asList wraps the returned array, and addAll copies its elements into the
            // adapter data in order.
            List<AwardMessage> awardMessageList = Arrays.asList(response.getAwardList());

            adapter.getDatas().addAll(awardMessageList);
            headerWrapper.notifyDataSetChanged();
        } else {
            showToast(R.string.load_fail);
        }
    }

    /**
     * Returns a new list that keeps, in order, only the messages whose getIsMarket is true. An
     * empty input gives an empty list.
     */
    private List<AwardMessage> handleList(List<AwardMessage> tempList) {
        List<AwardMessage> awardMessageList = new ArrayList<>();

        for (AwardMessage awardMessage : tempList) {
            if (awardMessage.getIsMarket()) {
                awardMessageList.add(awardMessage);
            }
        }
        return awardMessageList;
    }


    /**
     * item点击
     *
     * @param view
     * @param holder
     * @param position
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        Intent intent;

        // position, less the header count, indexes the adapter data. Ball games get the message as the
        // "award_massage" extra. The sport lists get no extra, and anything that is neither ball
        // nor football opens the basketball list.
        final AwardMessage awardMessage = adapter.getDatas().get(position - headerWrapper.getHeadersCount());
        if (awardMessage.isBallView()) {
            intent = new Intent(getActivity(), GameTypeBallDetailActivity.class);
            intent.putExtra("award_massage", awardMessage);
        } else if (awardMessage.isFooteBallView()) {
            intent = new Intent(getActivity(), AwardsSportFootballListActivityNew.class);
        } else {
            intent = new Intent(getActivity(), AwardsSportBasketballListActivityNew.class);
        }
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

        return false;
    }

    /**
     * The marquee runs only between the lazy start and stop callbacks.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();

        marqueeView.startFlipping();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();

        marqueeView.stopFlipping();

    }

    private void initMarqueeView() {
    }

    /**
     * Only viewId 200 opens PushSettingsActivity. Any other id is ignored.
     */
    @Override
    public void onBarViewClick(View view, int viewId) {

        if (viewId == 200){
            startActivity(new Intent(getActivity(), PushSettingsActivity.class));
        }
    }



}
