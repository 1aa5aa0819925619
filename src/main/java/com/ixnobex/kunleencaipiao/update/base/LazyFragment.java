/*
 * Wraps the fragment's content in a FrameLayout created in onCreateView and fills it either at
 * once or, in lazy mode, the first time the page becomes visible. load() is the single entry
 * point. It sets isInit, calls onCreateViewLazy (which is expected to call setContentView) and
 * then init. Lifecycle calls reach the Lazy hooks only while isInit is true, so a page gets no
 * start, resume, pause or stop before its content exists. onDestroyView clears isInit, so a
 * recreated view loads again.
 */
package com.ixnobex.kunleencaipiao.update.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.framework.network.ConnectionChangedReceiver;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.update.listener.CalculateValue;
import com.ixnobex.kunleencaipiao.util.ToastUtil;
import com.kingbo.framework.net.http.HttpDataListener;

import java.util.HashMap;

/**
 * 懒加载的 Fragment：参数 intent_boolean_lazyLoad 为 true 时，第一次对用户可见才调用 onCreateViewLazy()
 * 加载内容，否则创建视图时就加载。之后的生命周期以 *Lazy 方法通知子类。
 */
public class LazyFragment extends Fragment implements HttpDataListener {

    /** 选号变化时通知页面计算注数（快3） */
    protected CalculateValue calculateValue;

    /**
     * Lazy by default; only the intent_boolean_lazyLoad argument can turn it off.
     */
    private boolean isLazyLoad = true;
    /**
     * True from load() until onDestroyView; it gates every Lazy callback and prevents a second
     * load.
     */
    private boolean isInit;
    /**
     * Kept so that a deferred load still receives the state given to onCreateView.
     */
    private Bundle savedState;
    /**
     * The view returned to the framework; setContentView only swaps its child. Null before
     * onCreateView and after onDestroyView.
     */
    private FrameLayout rootView;
    private View contentView;
    /**
     * Kept so setContentView can inflate later, when a lazy load happens outside onCreateView.
     */
    private LayoutInflater inflater;
    /**
     * Created on first use with the loading text and reused afterwards.
     */
    private Dialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        if (getArguments() != null) {
            // The current value is the fallback, so a missing key keeps lazy mode on.
            isLazyLoad = getArguments().getBoolean("intent_boolean_lazyLoad", isLazyLoad);
        }
        rootView = new FrameLayout(inflater.getContext());
        // Loads now if lazy mode is off or the page is already visible; otherwise
        // setUserVisibleHint triggers the load later.
        if (!isLazyLoad || getUserVisibleHint()) {
            load();
        }
        return rootView;
    }

    private void load() {
        isInit = true;
        onCreateViewLazy(savedState);
        init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null rootView means onCreateView has not run yet or the view is destroyed; in the
        // first case onCreateView does the load itself.
        if (isVisibleToUser && !isInit && rootView != null) {
            load();
            // 页面已在运行：补上启动与恢复的通知（页面在 onFragmentStartLazy 里加载数据）
            if (isResumed()) {
                onFragmentStartLazy();
                onResumeLazy();
            }
        }
    }

    /** 加载内容：调用 setContentView() */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /** 内容加载后调用 */
    public void init() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        // Inflated against rootView only to get matching layout params; it is not attached here
        // because setContentView(View) adds it.
        setContentView(inflater.inflate(layoutResID, rootView, false));
    }

    public void setContentView(View view) {
        // Earlier content is removed first, so a second call replaces the view rather than
        // stacking it.
        rootView.removeAllViews();
        rootView.addView(view);
        contentView = view;
    }

    /** 加载的内容（未加载时为 null） */
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit) {
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit) {
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the view goes away. The fields below are then reset, so the
        // next onCreateView starts over, lazily again if so configured.
        dismissDialog();
        if (isInit) {
            onDestroyViewLazy();
        }
        // Cleared after onDestroyViewLazy so that a new view goes through load again.
        isInit = false;
        contentView = null;
        rootView = null;
        super.onDestroyView();
    }

    public void setCulateListener(CalculateValue calculateValue) {
        this.calculateValue = calculateValue;
    }

    /** 状态栏是否透明 */
    public void setTranslucentStatus(boolean on) {
        // Changes the host activity's window, so it affects the whole activity and needs the
        // fragment to be attached.
        Window window = getActivity().getWindow();
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 下拉刷新的颜色 */
    protected void configureSwipeLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
    }

    /** 状态栏高度 */
    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void showToast(int message) {
        ToastUtil.showShortText(getActivity(), message);
    }

    public void showToast(CharSequence message) {
        ToastUtil.showShortText(getActivity(), message);
    }

    public void showProgressDialogCus() {
        // Unlike the activity version, the first dialog keeps its message and is shown again on
        // every call.
        if (mProgressDialog == null) {
            mProgressDialog = BasicActivity.createLoadingDialog(getActivity(), getString(R.string.is_loading));
        }
        mProgressDialog.show();
    }

    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected boolean checkNet(boolean settingAfterFalse) {
        if (ConnectionChangedReceiver.isNet()) {
            return true;
        }
        showToast(R.string.check_network);
        return false;
    }

    /**
     * 接口返回：页面已不在时返回 false；登录失效（4054）时清除登录信息并转到登录页面，返回 false。
     */
    @Override
    public boolean onResult(int action, HashMap<String, Object> params, Object result) {
        // getActivity() is null once the fragment is detached and isAdded is false after removal;
        // the response is then ignored.
        if (getActivity() == null || !isAdded()) {
            return false;
        }
        // The activity is the context for the toast and for starting the login screen.
        if (BaseActivityForApp.sessionInvalidated(getActivity(), result)) {
            dismissDialog();
            return false;
        }
        return true;
    }
}
