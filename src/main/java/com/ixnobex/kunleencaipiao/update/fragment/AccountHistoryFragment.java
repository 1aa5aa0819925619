/*
 * Shows a paged list of account transactions, filtered by the type chosen in setSelect.
 * onCreateViewLazy binds the views and wraps the row adapter in a LoadMoreWrapper.
 * onFragmentStartLazy, pull-to-refresh and the load-more footer each set flags and call
 * requestData, which sends a query through UserManager. The reply arrives in onResult and is
 * applied by doAfterSucess after a delay. The flags mIsRefresh and mIsLoadMore, together with
 * mCurrentPageIndex, loadAll and firstLoad, decide which page is requested and whether rows
 * replace or extend the list.
 */
package com.ixnobex.kunleencaipiao.update.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.twotoasters.jazzylistview.effects.WaveEffect;
import com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.AccountLogMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountLog;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.update.adapter.AccountHistoryAdapterNew;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 交易记录
 */

public class AccountHistoryFragment extends LazyFragment implements LoadMoreWrapper.OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "AccountHistoryFragment";

    /**
     * Tab indices accepted by setSelect, each mapped to a transaction-type filter and a label.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_BUY = 1;
    public static final int TAB_SEND = 2;
    public static final int TAB_RECHARGE = 3;
    public static final int TAB_WITHDRAW = 4;
    public static final int TAB_OTHER = 5;
    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_none)
    TextView tvNone;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The wrapper, not the adapter, is set on the RecyclerView, so change notifications are sent
     * through it.
     */
    private AccountHistoryAdapterNew adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * When true, replies are ignored and the empty layout is always shown.
     */
    private boolean isOther = false;
    /**
     * Label inserted into the empty-state messages.
     */
    private String name="全部";

    /**
     * 是否是下拉刷新
     */
    private boolean mIsRefresh = false;

    /**
     * 是否加载全部
     */
    private boolean loadAll = false;

    /**
     * Blocks load-more until the first non-refresh reply has been applied.
     */
    private boolean firstLoad = true;

    private int mCurrentPageIndex = 0;

    /**
     * 是否有加载更多请求未完成
     */
    private boolean mIsLoadMore = false;

    /**
     * Null asks for every type; it is sent as-is as the AccountTransType parameter.
     */
    private AccountTransType mCurrentAccountTransType = null;

    public static AccountHistoryFragment newInstance(boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);

        AccountHistoryFragment fragment = new AccountHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only updates fields and starts no request; the next request uses them. An unknown index
     * clears isOther and keeps the previous filter and label.
     */
    public void setSelect(int index){
        isOther = false;
        switch (index) {
            case TAB_ALL:
                mCurrentAccountTransType = null;
                name = "全部";
                break;
            case TAB_BUY:
                mCurrentAccountTransType = AccountTransType.AGENCYBUY;
                name = "购彩";
                break;
            case TAB_SEND:  //充值
                mCurrentAccountTransType = AccountTransType.IMPREST;
                name = "充值";
                break;
            case TAB_RECHARGE://派奖
                mCurrentAccountTransType = AccountTransType.DISPATCH;
                name = "派奖";
                break;
            case TAB_WITHDRAW:  //提现
                mCurrentAccountTransType = AccountTransType.DRAWING;
                name = "提现";
                break;
            case TAB_OTHER:  //其他
                isOther = true;
                mCurrentAccountTransType = AccountTransType.OTHER;
                name = "其它";
                break;

            default:
                break;

        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_account_history);
        // Views must be bound before initDatas, because it configures recyclerView and
        // swipeRefreshLayout.
        ButterKnife.bind(this, getContentView());
        initDatas();
    }

    private void initDatas() {
        adapter = new AccountHistoryAdapterNew(getActivity(), R.layout.item_account_history, new ArrayList<AccountLog>());
        recyclerView.setHasFixedSize(true);
        JazzyRecyclerViewScrollListener jazzyScrollListener = new JazzyRecyclerViewScrollListener();
        jazzyScrollListener.setTransitionEffect(new WaveEffect());
        // Plays a wave animation on items as they scroll in.
        recyclerView.setOnScrollListener(jazzyScrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The wrapper adds a footer and calls onLoadMoreRequested when that footer is reached.
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);

        configureSwipeLayout(swipeRefreshLayout);
    }


    /**
     * When there is no network or no passport, it stops the dialog and spinner and undoes any
     * pending page increment, so the index still matches the rows shown.
     */
    private void requestData() {
        if (!checkNet(false)) {
            dismissDialog();
            swipeRefreshLayout.setRefreshing(false);
            rollBackLoadMore();
            return;
        }

        if (IxnobexApp.getPassport() == null) {
            dismissDialog();
            swipeRefreshLayout.setRefreshing(false);
            rollBackLoadMore();
            showToast(R.string.not_login);
            return;
        }

        LogUtil.d(TAG, "当前页码: " +mCurrentPageIndex);

        HashMap<String, Object> parsms = new HashMap<>();
        // mCurrentPageIndex is zero-based and the request is one-based. Index 0 sends pageIndex 1;
        // after two load-more calls, index 2 sends 3.
        // A pull-to-refresh always requests the first page; the index is reset once its rows
        // replace the list.
        parsms.put("pageIndex", mIsRefresh ? 1 : mCurrentPageIndex + 1);
        // Ten rows per page.
        parsms.put("perPageCount", 10);
        parsms.put("AccountTransType", mCurrentAccountTransType);
        parsms.put("passPort", IxnobexApp.getPassport());
        UserManager userManager = new UserManager();
        // The reply is handled in onResult under AC_QUERY_TRADE_LIST.
        userManager.send(this, null, UserManager.AC_QUERY_TRADE_LIST, parsms);
    }

    /**
     * Undoes the increment made in onLoadMoreRequested. For example, index 2 falls back to 1, so a
     * retry requests page 2 again. A refresh never changed the index, so nothing is undone for it.
     */
    private void rollBackLoadMore() {
        if (mIsLoadMore && !mIsRefresh) {
            mCurrentPageIndex--;
        }
        mIsLoadMore = false;
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Ignored until the first page has arrived and while the last page was empty.
        if (!loadAll && !firstLoad) {
            mIsRefresh = false;
            mCurrentPageIndex++;
            mIsLoadMore = true;
            requestData();
        }
    }

    @Override
    public boolean onResult(int what, HashMap<String, Object> p0, Object p1) {

        // The dialog and spinner are stopped before the base check, so they stop even when that
        // check rejects the result.
        dismissDialog();
        swipeRefreshLayout.setRefreshing(false);
        LogUtil.d(TAG,"onResult()...");
        if (!super.onResult(what, p0, p1))
            return false;
        switch (what) {

            case UserManager.AC_QUERY_TRADE_LIST:
                LogUtil.d(TAG,"AC_QUERY_TRADE_LIST...");
                final AccountLogMessage message = (AccountLogMessage) p1;
                Log.e(TAG, JsonUtil.entityToJson(message));
                // Success needs a non-null message whose code matches the success code, ignoring
                // case.
                if (message != null && StringUtil.equalsIgnoreCase(message.getCode(), TransMessage.SuccessCode)) {
                    LogUtil.d(TAG,"查询交易成功...");
                    mIsLoadMore = false;
                    final AccountLog[] accountLogs = message.getAccountLogs();
                    // The rows are applied 500 ms later on this thread's looper. mIsLoadMore is
                    // already cleared, so a new load-more can start meanwhile.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doAfterSucess(Arrays.asList(accountLogs));
                        }
                    }, 500);
                } else {
                    // On failure the page increment is undone, and the toast shows the server's
                    // message or an empty one.
                    rollBackLoadMore();
                    String msg = message != null ? message.getMessage() : "";
                    showToast(getResources().getString(R.string.operator_fail_param, msg));
                }
                break;

            default:
                break;
        }
        return true;
    }

    private void doAfterSucess(List<AccountLog> list) {
        // Makes the list visible again and hides the empty layout; the branches below swap them
        // when there is nothing to show.
        recyclerView.setVisibility(View.VISIBLE);
        // Makes the list visible and hides the empty layout again before the branches below decide
        // what to show.
        layoutNull.setVisibility(View.GONE);

        // The "other" tab discards the rows and shows only the empty message.
        if(isOther){
            recyclerView.setVisibility(View.GONE);
            layoutNull.setVisibility(View.VISIBLE);
            tvNone.setText("暂无"+name+"记录");
            return;
        }else{
            if (mIsRefresh) {
                // An empty refresh shows the empty layout but leaves the adapter's rows, page
                // index and loadAll as they were.
                if (list.size() == 0) {
                    layoutNull.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    tvNone.setText("目前暂无"+name+"记录");
                } else {
                    // A refresh with rows replaces the list, resets the index to page one,
                    // restores the loading footer and re-enables load-more.
                    adapter.clearAll();
                    mCurrentPageIndex = 0;
                    mLoadMoreWrapper.notifyDataSetChanged();
                    mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
                    adapter.addAll(list);
                    loadAll = false;
                }
            } else {
                if (list.size() == 0) {
                    // An empty page after existing rows means the end of the list, so a toast
                    // appears. With no rows at all, the empty layout is shown instead.
                    if (adapter.getItemCount() != 0) {
                        showToast(getString(R.string.load_more_all));

                    } else {
                        layoutNull.setVisibility(View.VISIBLE);
                        tvNone.setText("暂无"+name+"记录");
                        recyclerView.setVisibility(View.GONE);
                    }
                    // Passing 0 removes the footer, and loadAll stops further load-more requests
                    // until a refresh returns rows.
                    mLoadMoreWrapper.setLoadMoreView(0);
                    loadAll = true;
                } else {
                    mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
                    adapter.addAll(list);
                }

                // Only a non-refresh reply clears firstLoad, so a refresh alone does not enable
                // load-more.
                if (firstLoad)
                    firstLoad = false;
            }
        }
        // Notifies through the wrapper so both the rows and the footer redraw.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // mIsRefresh stays true until onLoadMoreRequested clears it, so later requests also ask
        // for page one.
        mIsRefresh = true;
        requestData();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // mIsLoadMore is cleared, but mIsRefresh is not, so the reply replaces or extends the list
        // depending on the last user action.
        showProgressDialogCus();
        mIsLoadMore = false;
        requestData();
    }

}
