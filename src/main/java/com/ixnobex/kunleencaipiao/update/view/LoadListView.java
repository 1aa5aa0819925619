/*
 * A ListView that adds a footer and asks a listener for the next page when the user stops
 * scrolling at the end of the list. It also turns an attached SwipeRefreshLayout on only while the
 * first row is at the top. isLoading blocks repeat requests until loadComplete clears it, and
 * loadAll keeps it set so no further loads fire.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixnobex.kunleencaipiao.R;

/**
 * 上拉加载更多的listview
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    View footer;
    /**
     * Guards against asking for the next page twice. onScrollStateChanged sets it, loadComplete
     * clears it, and loadAll sets it with no matching reset.
     */
    boolean isLoading;
    int lastVisibleItem;
    int totalItemCount;
    ILoadListener iLoadListener;
    private SwipeRefreshLayout swip;

    public void setSwip(SwipeRefreshLayout swip) {
        this.swip = swip;
    }

    public LoadListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        footer = LayoutInflater.from(context).inflate(R.layout.layout_load_more, null);
        footer.findViewById(R.id.load_layout).setVisibility(GONE);
        // The footer is added once at construction, so totalItemCount from the scroll callback
        // always counts it as one extra row.
        this.addFooterView(footer);
        this.setOnScrollListener(this);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //更新最后一行索引
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        //更新总数
        this.totalItemCount = totalItemCount;

        //判断是否到顶
        if (getFirstVisiblePosition() == 0) {
            if (swip != null)
                swip.setEnabled(true);
        } else if (swip != null) {
            swip.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only when the list comes to rest with the last row visible and no load is
        // already running. setInterface must have been called before that, because iLoadListener
        // is called with no null check.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (!isLoading) {
                isLoading = true;
                footer.findViewById(R.id.load_layout).setVisibility(VISIBLE);
                //加载更多
                iLoadListener.onLoad();
            }
        }
    }

    /**
     * 加载完毕
     */
    public void loadComplete() {
        isLoading = false;
        footer.findViewById(R.id.load_layout).setVisibility(GONE);

    }

    /**
     * 加载全部
     */
    public void loadAll(){
        isLoading = true;
    }

    /**
     * 接口加载监听
     *
     * @param iLoadListener
     */
    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    /**
     * 加载更多数据的回调接口，
     */
    public interface ILoadListener {
        public void onLoad();
    }

}
