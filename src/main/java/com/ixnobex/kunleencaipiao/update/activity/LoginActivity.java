/*
 * Shows a phone-number and password login form, checks it and sends a login request through
 * UserManager, then stores the credentials and the passport on success. Tapping login runs
 * checkRule, which calls doLogin only when every check passes. doLogin shows a progress dialog and
 * sends the request, and the answer is handled in onResult, which passes a success on to
 * doAfterLoginSuccess. The mark field, read from the launching intent in initDatas, decides in
 * three places how the screen leaves: with mark set it just finishes, and otherwise it opens
 * MainTabActivity first.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.my.ForgetPassworddActivity;
import com.ixnobex.kunleencaipiao.update.activity.number.LotteryResultActivityNew;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.DecodeUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivityForApp {
    private static final String TAG = "LoginActivity";
    /**
     * 用户名输入框
     */
    @Bind(R.id.edt_user_name)
    EditText edtUserName;
    /**
     * 密码输入框
     */
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    /**
     * Extra read from the launching intent under LotteryResultActivityNew's key. Non-empty means
     * only finish when leaving; null or empty means open MainTabActivity and then finish.
     */
    private String mark;

    @Override
    public void initApp() {
        setContentView(R.layout.activity_login);
    }

    @OnClick({R.id.tv_login, R.id.tv_forget, R.id.tv_regist})
    public void click(View view) {
        // One handler serves the three views wired by the view binder; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPassworddActivity.class));
                break;
            case R.id.tv_login:
                checkRule();
                break;
        }
    }

    @Override
    public void initDatas() {
        // Sizes the padding view to the status bar height so the content starts below it.
        paddingView.getLayoutParams().height = getStatusBarHeight();
        mark = getIntent().getStringExtra(LotteryResultActivityNew.IS_LOTTERYRESULT_INTENT);
        // The title depends on the app-wide switch: a fixed text when it is off, the app name
        // resource when it is on.
        if (!IxnobexApp.SwitchState) {
            titleBar.setCenterText("快彩票");
        } else {
            titleBar.setCenterText(R.string.appname);
        }
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void onBarViewClick(View view, int customItem) {
        // Only item code 100 is handled, and other bar items do nothing here. The leave rule is
        // the same one used in doAfterLoginSuccess and onKeyDown.
        if (customItem == 100) {
            if (!TextUtils.isEmpty(mark)) {
                finish();
            } else {
                startActivity(new Intent(this,
                        MainTabActivity.class));
                finish();
            }
        }
    }

    /**
     * 对登录信息进行判断，并整理格式
     */
    private void checkRule() {
        // Checks run in this order: empty name, phone format, empty password. They stop at the
        // first failure, which shows a toast and focuses the field at fault.
        String userName = edtUserName.getText().toString();
        String password = edtPwd.getText().toString();

        if (userName.length() <= 0) { // 判空处理
            showToast(R.string.login_fail_username_null);
            edtUserName.requestFocus();
            return;
        }
        if (!StringUtil.isMobile(userName)) { // 手机号格式校验
            showToast(R.string.register_fail_mobile);
            edtUserName.requestFocus();
            return;
        }
        if (password.length() <= 0) { // 判空处理
            showToast(R.string.login_fail_password_null);
            edtPwd.requestFocus();
            return;
        }

        doLogin(userName, password); // 执行登录
    }

    /**
     * 登录请求
     *
     * @param userName
     * @param password
     */
    private void doLogin(String userName, String password) {
        // With no network the method returns before the dialog is shown, so no request is sent.
        if (!checkNet(false)) // 判断网络连接
            return;
        showProgressDialogCus(); // 显示加载框
        HashMap<String, Object> param = new HashMap<>();
        param.put("userName", userName);
        param.put("password", password);
        // Always true here, so doAfterLoginSuccess always takes the branch that saves the
        // encrypted password.
        param.put("autoLogin", true);
        // This activity passes itself to send, and the answer is expected in onResult under the
        // transaction code AC_LOGIN.
        new UserManager().send(this, null, UserManager.AC_LOGIN, param);
    }

    @Override
    public boolean onResult(int transCode, HashMap<String, Object> originMessage, Object response) {
        if (!super.onResult(transCode, originMessage, response)) { // 基类处理未通过，不进行后续的业务处理
            return false;
        }
        // Results with other codes skip straight to closing the dialog and still return true.
        if (transCode == UserManager.AC_LOGIN) {
            LoginMessage remoteResponse = (LoginMessage) response;
            // A null response, or any code other than SuccessCode (compared ignoring case), counts
            // as a failure. The failure text is built from the server message, or from an empty
            // string when the response is null.
            if (remoteResponse != null && StringUtil.equalsIgnoreCase(remoteResponse.getCode(), TransMessage.SuccessCode)) { // 验证成功
                showToast(R.string.login_success_tips);
                doAfterLoginSuccess(originMessage, remoteResponse); // 登录成功，处理保存用户信息操作
            } else {
                showToast(getResources().getString(R.string.login_fail_tips, remoteResponse != null ? remoteResponse.getMessage() : ""));
            }
        }
        // Reached only after the base class has accepted the result.
        dismissDialog(); // 收到结果，关闭加载框
        return true;
    }

    /**
     * 登录成功后，保存用户信息：包括登录成功后返回的Passport和用户名、登录密码
     *
     * @param originMessage
     * @param remoteReturnMsg
     */
    private void doAfterLoginSuccess(HashMap<String, Object> originMessage, LoginMessage remoteReturnMsg) {
        if (originMessage != null) { // 对输入用户名密码进行保存处理
            String userName = (String) originMessage.get("userName");
            String password = (String) originMessage.get("password");
            // The cast unboxes the stored Boolean, so originMessage must carry the autoLogin key
            // that doLogin puts; a missing key throws NullPointerException.
            boolean autoLogin = (boolean) originMessage.get("autoLogin");
            SystemUtil.savePreference("LoginName", userName);
            if (autoLogin) { // 是否保存密码
                // The password is stored only in the form DecodeUtil.encrypt returns, computed
                // from both the user name and the password.
                SystemUtil.savePreference("LoginPassword", DecodeUtil.encrypt(userName, password));
            } else { // 删除之前已经记住的密码
                SystemUtil.removePreference("LoginPassword");
            }
        }
        hideInput(); // 隐藏输入法面板
        // Sets the app-wide passport that PersonalInfoActivity and ModifyNickActivity read, before
        // the screen leaves.
        IxnobexApp.setPassport(remoteReturnMsg.getPassport());
        if (!TextUtils.isEmpty(mark)) {
            finish();
        } else {
            startActivity(new Intent(this,
                    MainTabActivity.class));
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same leave rule as the title bar and a successful login. It returns
        // true so that the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(mark)) {
                finish();
            } else {
                startActivity(new Intent(this,
                        MainTabActivity.class));
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
