/*
 * Shows the user's bet records as a paged list of ten rows per request, with pull-to-refresh,
 * load-more at the list end, a screening popup and a date picker. Each trigger sets shared state
 * (cur_action, mIsWin, isRefresh, isTimeScreen, time, mCurrentPageIndex) and then calls
 * postDataToserve or postDataTImeToserve, which pass it to UserManager.send. The reply comes back
 * through onResult, and doAfterSucess either replaces the adapter's rows or appends to them.
 * serveEnd and reloadPending keep at most one request running. A tapped row opens a detail screen
 * chosen by game kind and plan type.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordListMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.update.activity.plan.FollowDetailActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.plan.PlanDetailActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.plan.PlanDetailSportFootballActivityNew;
import com.ixnobex.kunleencaipiao.update.adapter.MyAwardedFragmentAdapter;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.L;
import com.ixnobex.kunleencaipiao.update.view.BuyTogetherScreenPop;
import com.ixnobex.kunleencaipiao.update.view.LoadListView;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AllBetRecordActivity extends BaseActivityForApp implements SwipeRefreshLayout.OnRefreshListener,
        LoadListView.ILoadListener,
        AdapterView.OnItemClickListener,
        BuyTogetherScreenPop.OnScreenItemClickListener {
    @Bind(R.id.recycle_view)
    LoadListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyAwardedFragmentAdapter adapter;
    /**
     * One-based page sent as pageIndex. A refresh, a date pick and each screening item except 3
     * set it to 1, onLoad adds one, and a failed load-more takes one back.
     */
    private int mCurrentPageIndex = 1;
    private View footView;
    public static final String REFRESH_ALL_BET = "refresh_all_bet";
    /**
     * True when the next result replaces the list instead of appending to it. onLoad is the only
     * place that sets it to false.
     */
    private boolean isRefresh = false;
    /**
     * Set when a page comes back empty. onLoad then sends nothing unless the swipe spinner is
     * running, and a refresh that returns rows clears it.
     */
    private boolean loadAll = false;
    @Bind(R.id.tv_none)
    TextView tvNone;
    /**
     * Sent as isWin by postDataToserve only, so it can be true, false or null. The date query does
     * not send it.
     */
    private Boolean mIsWin = false;
    public final static String WIN_AWARD = "win_award";
    public final static String WAIT_AWARD = "wait_award";
    private static final String TAG = "AllBetRecordActivity";
    /**
     * Allows one request at a time. Both send methods return early while it is false. Every
     * result sets it back to true.
     */
    private boolean serveEnd = true;
    /**
     * Set when a send returned early because a request was running; that request's result is then
     * stale and the current list is asked for again.
     */
    private boolean reloadPending = false;
    /**
     * Action code of the current query. onResult handles the list only for a result with this
     * code, so after a filter change a reply for the old code only stops the spinner.
     */
    private int cur_action = UserManager.AC_QUERY_ORDER_LIST;
    private BuyTogetherScreenPop popupwindow;
    private TimePickerView pvTime;
    /**
     * Picks which send refresh and load-more repeat. A date pick sets it, and any screening item
     * other than 3 clears it.
     */
    private boolean isTimeScreen = false;
    /**
     * The picked day as yyyyMMdd; the same string is sent as both begin and end.
     */
    private String time = "";

    @Override
    public void initApp() {
        setContentView(R.layout.activity_all_bet_record);
        // Paired with the unregister in onDestroy; onEventMainThread receives posted EventMessage
        // objects on the main thread.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initDatas() {
        super.initDatas();
        footView = LayoutInflater.from(this).inflate(R.layout.layout_load_more, null);
        listView.setSwip(swipeRefreshLayout);
        titleBar.setRightImageScouce(R.drawable.icon_screen_white);
        titleBar.setCenterText(getResources().getString(R.string.my_all_record));
        paddingView.getLayoutParams().height = getStatusBarHeight();
        configureSwipeLayout(swipeRefreshLayout);
        adapter = new MyAwardedFragmentAdapter(this, null, R.layout.item_my_awarded_fragment);
        listView.setAdapter(adapter);
        String[] screens = getResources().getStringArray(R.array.screen);
        popupwindow = new BuyTogetherScreenPop(this, Arrays.asList(screens), true);
        initPickTime();
        // Starts with no isWin value, the same state as screening item 0.
        mIsWin = null;
    }

    /**
     * REFRESH_ALL_BET events post a refresh of the list. It goes through onRefresh, so an active
     * date filter is kept.
     */
    public void onEventMainThread(EventMessage message) {
        if (message.getMsg().equals(REFRESH_ALL_BET)) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    private void initPickTime() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar nowCal = Calendar.getInstance();
        // The picker offers the current year and the twenty years before it.
        pvTime.setRange(nowCal.get(Calendar.YEAR) - 20, nowCal.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setTitle("日期筛选");
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A pick reloads page 1 for that single day. If a request is still running, the
                // send only sets reloadPending, and onResult's onRefresh later sends this day
                // because isTimeScreen is already true.
                showProgressDialogCus();
                isRefresh = true;
                isTimeScreen = true;
                cur_action = UserManager.AC_QUERY_ORDER_LIST_TIME;
                mCurrentPageIndex = 1;
                String format = new SimpleDateFormat("yyyyMMdd").format(date);
                time = format;
                postDataTImeToserve(format, format);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBar.setOnBarViewClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setInterface(this);
        popupwindow.setOnScreenItemClick(this);
    }

    @Override
    public void processLogic() {
        // A screenType extra fixes the list to won or waiting records and removes the right title
        // icon, so onBarViewClick never opens the popup. An unknown value leaves the defaults from
        // initDatas.
        String screen = getIntent().getStringExtra("screenType");
        if (screen != null) {
            titleBar.setRightImageScouce(0);
            switch (screen) {
                case WIN_AWARD:
                    mIsWin = true;
                    mCurrentPageIndex = 1;
                    cur_action = UserManager.AC_QUERY_ORDER_LIST;
                    titleBar.setCenterText("中奖彩票");
                    break;
                case WAIT_AWARD:
                    mIsWin = null;
                    mCurrentPageIndex = 1;
                    cur_action = UserManager.AC_QUERY_UNCHECKED_LIST;
                    titleBar.setCenterText("待开彩票");
                    break;
            }
        }

        showProgressDialogCus();
        postDataToserve();
    }

    @Override
    public void onBarViewClick(View v, int flag) {
        super.onBarViewClick(v, flag);
        // For flag 200 the popup opens only on the unfixed screen, matching the icon that
        // processLogic removes.
        if (flag == 200) {
            if (getIntent().getStringExtra("screenType") == null) {
                popupwindow.showAtLocation(swipeRefreshLayout, Gravity.RIGHT, 0, 0);
            }
        }
    }

    @Override
    public boolean onResult(int actionCode, HashMap<String, Object> requestParams, Object result) {
        // Set first, so that the onRefresh just below can send right away.
        serveEnd = true;
        if (reloadPending) {
            reloadPending = false;
            // The stale result is dropped without touching the list, the spinner or the dialog.
            // The resend's own result handles them.
            onRefresh();
            return true;
        }
        // The spinner stops for every other result, including ones skipped below.
        swipeRefreshLayout.setRefreshing(false);
        if (actionCode == cur_action) {
            LotteryRecordListMessage message = (LotteryRecordListMessage) result;
            // A null message, or a code that is not SuccessCode ignoring case, counts as a
            // failure. A failed refresh leaves the list as it was.
            if (message != null && StringUtil.equalsIgnoreCase(message.getCode(), TransMessage.SuccessCode)) {
                L.e(TAG, JsonUtil.entityToJson(message));
                doAfterSucess(message.getList());
            } else if (!isRefresh) {
                // A failed load-more frees the footer and asks for the same page next time.
                mCurrentPageIndex = mCurrentPageIndex - 1;
                listView.loadComplete();
            }
            // Closes the progress dialog shown by processLogic, a date pick or a screening item,
            // but only for a result with the current code.
            dismissDialog();
        }

        return true;
    }

    /**
     * Applies one page of rows. On a refresh, an empty page shows tvNone and hides the list, and a
     * page with rows replaces the adapter contents. On a load-more, rows are appended, and an
     * empty page ends paging. For example, after pages 1 and 2 with ten rows each, an empty page 3
     * keeps the 20 rows, shows the load_more_all toast and calls loadAll on the list.
     */
    private void doAfterSucess(LotteryRecordVo[] items) {
        List<LotteryRecordVo> lotteryRecordVos = Arrays.asList(items);
        swipeRefreshLayout.setEnabled(true);
        // A null tvNone means unbind has cleared the views, so the page is not applied.
        if (tvNone == null)
            return;
        listView.loadComplete();
        if (isRefresh) {
            if (lotteryRecordVos.size() == 0) {
                //没有数据
                tvNone.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                // An empty refresh also ends paging, so the list-end trigger stays quiet until a
                // refresh brings rows.
                loadAll = true;
            } else {
                tvNone.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adapter.clearAll();
                adapter.addAll(lotteryRecordVos);
                loadAll = false;
            }

        } else {
            if (lotteryRecordVos.size() == 0) {
                // An empty page after rows means the end of the list, while an empty page with
                // nothing shown means there are no records at all.
                if (adapter.getCount() != 0) {
                    showToast(getString(R.string.load_more_all));
                    listView.loadAll();
                } else {
                    tvNone.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

                loadAll = true;
            } else {
                adapter.addAll(lotteryRecordVos);
            }
        }
        serveEnd = true;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mCurrentPageIndex = 1;
        if (isTimeScreen) {
            postDataTImeToserve(time, time);
        } else {
            postDataToserve();
        }
    }


    /**
     * Called by LoadListView at the list end. For example, with page 2 shown a call sends page 3,
     * and if that request fails onResult puts the index back to 2.
     */
    @Override
    public void onLoad() {
        // The page index goes up before the send, and only when no request is in flight.
        if (serveEnd && (!loadAll || swipeRefreshLayout.isRefreshing())) {
            isRefresh = false;
            mCurrentPageIndex = mCurrentPageIndex + 1;
            if (isTimeScreen) {
                postDataTImeToserve(time, time);
            } else {
                postDataToserve();
            }

        }
    }

    /**
     * Sends the current page of cur_action with the isWin filter, which may be null, and the
     * passport. A new UserManager is made for each send, and its reply arrives in onResult with
     * the same action code.
     */
    private void postDataToserve() {
        if (!serveEnd) {
            reloadPending = true;
            return;
        }
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("pageIndex", mCurrentPageIndex);
        obj.put("perPageCount", 10);
        obj.put("isWin", mIsWin);
        obj.put("passPort", IxnobexApp.getPassport());
        UserManager userManager = new UserManager();
        userManager.send(this, null, cur_action, obj);
        serveEnd = false;
    }

    /**
     * Unlike postDataToserve it sends no isWin. Every caller here passes the same day as begin and
     * end.
     */
    private void postDataTImeToserve(String begin_time, String end_time) {
        if (!serveEnd) {
            reloadPending = true;
            return;
        }
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("pageIndex", mCurrentPageIndex);
        obj.put("perPageCount", 10);
        obj.put("passPort", IxnobexApp.getPassport());
        obj.put("begin_data", begin_time);
        obj.put("end_data", end_time);
        UserManager userManager = new UserManager();
        userManager.send(this, null, cur_action, obj);
        serveEnd = false;
    }


    private void showPickTime() {
        pvTime.show();
    }

    @Override
    public void onClick(String text) {

    }

    @Override
    public void item(int position) {
        // Every other choice resets to a full reload without the date filter. Position 3 only opens
        // the picker; the date request is sent once a day is picked, and a cancel keeps the filter.
        switch (position) {
            case 0:
                mIsWin = null;
                cur_action = UserManager.AC_QUERY_ORDER_LIST;
                mCurrentPageIndex = 1;
                break;
            case 1:
                mIsWin = false;
                mCurrentPageIndex = 1;
                cur_action = UserManager.AC_QUERY_DG_LIST;
                break;
            case 2:
                mIsWin = false;
                mCurrentPageIndex = 1;
                cur_action = UserManager.AC_QUERY_FOLLOW_LIST;
                break;
            case 3:
                showPickTime();
                return;
            // Items 0, 4 and 6 share AC_QUERY_ORDER_LIST and differ only in isWin: null, true or
            // false.
            case 4:
                mIsWin = true;
                mCurrentPageIndex = 1;
                cur_action = UserManager.AC_QUERY_ORDER_LIST;
                break;
            case 5:
                mIsWin = null;
                mCurrentPageIndex = 1;
                cur_action = UserManager.AC_QUERY_UNCHECKED_LIST;
                break;
            case 6:
                mIsWin = false;
                cur_action = UserManager.AC_QUERY_ORDER_LIST;
                mCurrentPageIndex = 1;
                break;
        }
        // Any choice except 3 replaces the list, so later refreshes and load-mores go through
        // postDataToserve.
        isRefresh = true;
        isTimeScreen = false;
        showProgressDialogCus();
        postDataToserve();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position of -1 is read as the first row.
        if (position == -1)
            position = 0;
        LotteryRecordVo vo = adapter.getItem(position);
        int gameId = vo.getGameId();
        // Number games open a screen by plan type: agency, follow or unite buy. JCZQ and JCLQ
        // games open agency or unite buy. Any other combination opens nothing.
        if (GameType.isNumberCai(gameId)) {
            if (vo.getType() == PlanType.AGENCYBUY) {
                Intent intent = new Intent(this, PlanDetailActivityNew.class);
                intent.putExtra("planId", String.valueOf(vo.getPlanId()));
                intent.putExtra("gameType", GameType.valueOf(vo.getGameId().intValue()));
                startActivity(intent);
            } else if (vo.getType() == PlanType.FOLLOWBUY) {
                Intent intent = new Intent(this, FollowDetailActivityNew.class);
                intent.putExtra("planId", String.valueOf(vo.getPlanId()));
                intent.putExtra("gameType", GameType.valueOf(vo.getGameId().intValue()));
                startActivity(intent);
            } else if (vo.getType() == PlanType.UNITEBUY) {
                // BuyTogetherDetails receives planId and gameId as raw values instead of a string
                // and a GameType, together with isWin, the prize money and statusCn.
                Intent intent = new Intent(this, BuyTogetherDetails.class);
                intent.putExtra("planId", vo.getPlanId());
                intent.putExtra("gameId", vo.getGameId());
                intent.putExtra("is_win", vo.getIsWin());
                intent.putExtra("price_money", vo.getPrizeMoney());
                intent.putExtra("state_cn", vo.getStatusCn());
                startActivity(intent);
            }
        } else if (GameInfoConfig.valueOf(gameId).getGameType() == GameType.JCZQ || GameInfoConfig.valueOf(gameId).getGameType() == GameType.JCLQ) {
            if (vo.getType() == PlanType.AGENCYBUY) {
                Intent intent = new Intent(this, PlanDetailSportFootballActivityNew.class);
                intent.putExtra("planId", String.valueOf(vo.getPlanId()));
                intent.putExtra("gameType", GameType.valueOf(vo.getGameId().intValue()));
                startActivity(intent);
            } else if (vo.getType() == PlanType.UNITEBUY) {
                Intent intent = new Intent(this, BuyTogetherDetails.class);
                intent.putExtra("planId", vo.getPlanId());
                intent.putExtra("gameId", vo.getGameId());
                intent.putExtra("is_win", vo.getIsWin());
                intent.putExtra("price_money", vo.getPrizeMoney());
                intent.putExtra("state_cn", vo.getStatusCn());
                startActivity(intent);
            }
        }
    }
}
