/*
 * Sets up each subclass screen in a fixed order, keeps it on the AppManager stack while it lives,
 * and gives subclasses shared progress and alert dialogs, toasts and a shake detector. onCreate
 * pushes the screen and lets initApp set the layout. ButterKnife then binds the views, and
 * initDatas, initListener and processLogic run in that order. onDestroy undoes the push, closes
 * the dialogs and unbinds. The shake detector exists only after setRadomShakeListener and is
 * started and stopped with onResume and onPause. Network callbacks pass through onResult, whose
 * false return tells subclasses to drop a response.
 */
package com.ixnobex.kunleencaipiao.update.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.framework.network.ConnectionChangedReceiver;
import com.ixnobex.kunleencaipiao.logic.listener.ShakeListener;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.update.activity.LoginActivity;
import com.ixnobex.kunleencaipiao.update.utils.AppManager;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;
import com.ixnobex.kunleencaipiao.update.widget.dialog.CusDialogShowImpl;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;
import com.kingbo.framework.net.http.HttpDataListener;

import java.util.HashMap;

/**
 * 新版页面的基类：initApp() 设置布局，绑定控件后依次调用 initDatas()、initListener()、processLogic()；
 * 标题栏左边（100）返回，接口返回时页面已关闭或登录失效则不再处理。页面创建时进入 AppManager 的页面栈，销毁时移出。
 */
public abstract class BaseActivityForApp extends BaseButterKnifActivity
        implements HttpDataListener, CustomSelectItem.OnBarViewClickListener, DialogInterface.OnClickListener {

    /** 摇一摇机选 */
    public interface RadomShakeListener {
        /**
         * Implemented by the screen and called from the shake callback that setRadomShakeListener
         * installs.
         */
        void radomShake();
    }

    /** 页面已销毁 */
    protected boolean isFinished;
    /** 摇一摇处理中，处理完由页面清除 */
    protected boolean mIsShaking;

    /**
     * Replaced by a new dialog on each showProgressDialog call and closed by dismissDialog, also
     * during onDestroy.
     */
    private Dialog mProgressDialog;
    /**
     * Created on the first alert and reused for every later alert of this screen.
     */
    private CusDialogShowImpl cusDialogShow;
    /**
     * Null until setRadomShakeListener runs, so onResume and onPause skip it on screens without
     * shake support.
     */
    private ShakeListener mShakeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before any subclass hook runs, so the stack already holds this screen while it
        // builds its UI; onDestroy removes it again.
        AppManager.getAppManager().addActivity(this);
        initApp();
        // Binding must come after initApp because the views exist only once the layout is set; the
        // three hooks below can then use bound fields such as titleBar.
        ButterKnife.bind(this);
        initDatas();
        initListener();
        processLogic();
    }

    /** 设置布局 */
    public abstract void initApp();

    public void initDatas() {
    }

    public void initListener() {
    }

    public void processLogic() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShakeListener != null) {
            mShakeListener.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so that onResult ignores any response that arrives during or after teardown.
        isFinished = true;
        AppManager.getAppManager().removeActivity(this);
        // Closes any open dialog before the activity window goes away, so no dialog stays attached
        // to a destroyed window.
        dismissDialog();
        // Resets the bound fields; the base binder sets titleBar and paddingView back to null.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /** 标题栏点击：100 为左边的返回 */
    @Override
    public void onBarViewClick(View v, int which) {
        // Only the left item is handled here; the keyboard is hidden first so it does not stay up
        // over the previous screen.
        if (which == 100) {
            hideInput();
            finish();
        }
    }

    /** 摇晃手机时回调 listener（如机选） */
    public void setRadomShakeListener(final RadomShakeListener listener) {
        // Each call builds a new detector and replaces the previous one; the detector starts only
        // at the next onResume, so a call made from the creation hooks takes effect when the
        // screen appears.
        mShakeListener = new ShakeListener(this);
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                // The first shake sets the flag and calls the listener. Later shakes are ignored
                // until the screen sets mIsShaking back to false, so one random pick is not run
                // several times.
                if (!mIsShaking) {
                    mIsShaking = true;
                    listener.radomShake();
                }
            }
        });
    }

    /** 状态栏高度 */
    public int getStatusBarHeight() {
        // Looks up the platform dimension by name; an id of 0 means it was not found, and 0 is
        // returned instead of asking for a missing resource.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void showToast(int message) {
        ToastUtil.showShortText(this, message);
    }

    public void showToast(CharSequence message) {
        ToastUtil.showShortText(this, message);
    }

    /** 显示加载框 */
    public void showProgressDialogCus() {
        showProgressDialog(getString(R.string.is_loading));
    }

    /** 显示带提示文字的加载框 */
    public void showProgressDialog(String message) {
        // A visible dialog is dismissed before the field is overwritten, since the old one could
        // no longer be reached to close it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = BasicActivity.createLoadingDialog(this, message);
        // The dialog is still created but not shown on a finishing activity, whose window may
        // already be going away.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /** 显示提示框，按钮回调页面的 DialogInterface.OnClickListener */
    public void showAlertDialog(int message) {
        showAlertDialog(getString(R.string.prompt), getString(message));
    }

    public void showAlertDialog(String title, String message) {
        if (cusDialogShow == null) {
            cusDialogShow = new CusDialogShowImpl(this);
        }
        cusDialogShow.showDialogAlert(title, message);
    }

    /** 提示框的按钮：默认只关闭提示框 */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button closes both the progress and the alert dialog; subclasses override this to
        // act on which.
        dismissDialog();
    }

    /** 关闭加载框和提示框 */
    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (cusDialogShow != null) {
            cusDialogShow.dismissDialog();
        }
    }

    /** 下拉刷新的颜色 */
    protected void configureSwipeLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
    }

    /** 有网络时返回 true，否则提示 */
    protected boolean checkNet(boolean settingAfterFalse) {
        // When offline, shows the check_network toast and returns false so the caller can stop
        // before sending a request.
        if (ConnectionChangedReceiver.isNet()) {
            return true;
        }
        showToast(R.string.check_network);
        return false;
    }

    /** 隐藏输入法 */
    public void hideInput() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 接口返回：页面已关闭时返回 false；登录失效（4054）时清除登录信息并转到登录页面，返回 false。
     */
    @Override
    public boolean onResult(int action, HashMap<String, Object> params, Object result) {
        // isFinishing covers a screen that is closing and isFinished one already destroyed; in
        // both cases the response must not touch views.
        if (isFinishing() || isFinished) {
            return false;
        }
        // Dialogs are closed here so that a loading dialog does not stay up while the login screen
        // opens.
        if (sessionInvalidated(this, result)) {
            dismissDialog();
            return false;
        }
        // true lets the subclass go on to handle result.
        return true;
    }

    /** 返回结果为登录失效（4054）时提示，清除登录信息并转到登录页面 */
    static boolean sessionInvalidated(Context context, Object result) {
        // Static and taking a Context so LazyFragment reuses the same check with its activity;
        // only PrivateMessage results are checked, and any other result type is never treated as a
        // session expiry.
        if (result instanceof PrivateMessage
                && StringUtil.equalsIgnoreCase("4054", ((PrivateMessage) result).getCode())) {
            ToastUtil.showShortText(context, R.string.error_session_invalidated);
            // The saved password and the in-memory passport are cleared before the login screen
            // starts, so it opens in a logged-out state.
            SystemUtil.removePreference("LoginPassword");
            IxnobexApp.setPassport(null);
            context.startActivity(new Intent(context, LoginActivity.class));
            return true;
        }
        return false;
    }
}
