/*
 * Runs a phone-number registration screen: the user requests an SMS code, enters the password
 * twice plus the code, and submits. Clicks arrive in click, which starts sendVerify or checkRule.
 * Both check input, show a progress dialog and hand a request to UserManager with this activity as
 * the callback. Replies come back through onResult keyed by request code. For the SMS request it
 * toggles the countdown view. On a successful registration it stores the login name and passport
 * and opens the main tab screen.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.ui.MainTabActivity;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.AppManager;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

public class RegistActivity extends BaseActivityForApp{

    @Bind(R.id.edt_user_name) EditText edtUserName;
    @Bind(R.id.edt_pwd) EditText edtPwd;
    @Bind(R.id.edt_pwd_sure) EditText edtPwdSure;
    @Bind(R.id.edt_verify) EditText edtVerify;
    /**
     * The countdown view doubles as the send-code button and stays disabled while a request or
     * countdown is running.
     */
    @Bind(R.id.ct_verify) CountDownTimerTextView cTimerTv;
    @Bind(R.id.tv_xieyi) TextView tvXieyi;

    @Override
    public void initApp() {
        setContentView(R.layout.activity_regist);

    }

    @OnClick({R.id.ct_verify, R.id.tv_regist, R.id.tv_xieyi})
    public void click(View view){
        switch(view.getId()){
            case R.id.ct_verify:
                sendVerify();
                break;
            case R.id.tv_regist:
                checkRule();
                break;
            // The agreement link opens a bundled HTML asset in ShowHtmlActivity, passing the title
            // and file URI as extras.
            case R.id.tv_xieyi:
                Intent intent = new Intent(RegistActivity.this, ShowHtmlActivity.class);
                intent.putExtra("titleName", getString(R.string.read_user_notice));
                intent.putExtra("localUri", "file:///android_asset/user_rule.html");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void initDatas() {
        tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The padding view takes the status bar height, so the content starts below the status
        // bar.
        paddingView.getLayoutParams().height = getStatusBarHeight();

        // The title depends on the app-wide switch flag: a fixed literal when it is off, the app
        // name resource when it is on.
        if (!IxnobexApp.SwitchState) {
            titleBar.setCenterText("快彩票");
        }else {
            titleBar.setCenterText(R.string.appname);
        }
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }

    /**
     * Validates in a fixed order and stops at the first failure, showing a toast and focusing that
     * field. The order is mobile format, password length within 6 to 16 as counted by getCharLeng,
     * a non-empty code, then a matching confirmation. Only when all pass is doRegister called,
     * with the four extra fields empty. Example: if getCharLeng returns 5, the length check fails
     * even when the code is also empty.
     */
    private void checkRule(){
        String userName = edtUserName.getText().toString();
        String password = edtPwd.getText().toString();
        String pwdSure = edtPwdSure.getText().toString();
        String verify = edtVerify.getText().toString();

        if(!StringUtil.isMobile(userName)){
            showToast(R.string.register_fail_mobile);
            edtUserName.requestFocus();
            return;
        }else{
            int pwdLength = StringUtil.getCharLeng(password);

                if (pwdLength < 6 || pwdLength > 16) {
                    showToast(R.string.register_fail_password);
                    edtPwd.requestFocus();
                    return;
                } else {
                    if (StringUtil.isNullOrEmpty(verify)) {
                        showToast(R.string.register_fail_valicode_null);
                        edtVerify.requestFocus();
                        return;
                    } else {

                        // The confirmation is checked last, so a mismatch is only reported once
                        // the code field is filled.
                        if(!pwdSure.equals(password)){
                            showToast("两次密码输入不一致");
                            edtPwdSure.requestFocus();
                            return;
                        }else{
                            doRegister(userName, password, verify,"","","","");
                        }
                    }
                }
        }
    }

    /**
     * Builds the request map under the server's parameter names; the last four arguments map to
     * realName, idCard, registerArea and recommendedName. If checkNet(false) fails, nothing is
     * sent and no dialog appears.
     */
    private void doRegister(String mUserName, String mPasswd, String valiCode, String userAlias
            , String extendCode, String source, String subSource) {
        if(checkNet(false)) {
            showProgressDialogCus();

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("userName", mUserName);
            params.put("password", mPasswd);
            params.put("verifyCode", valiCode);
            params.put("realName", userAlias);
            params.put("idCard", extendCode);
            params.put("registerArea", source);
            params.put("recommendedName", subSource);

            UserManager userManager = new UserManager();
            // The reply arrives in onResult under AC_REGISTER, which also dismisses the progress
            // dialog.
            userManager.send(this, null, UserManager.AC_REGISTER, params);
        }

    }

    /**
     * Only the mobile number is checked here, so a code can be requested before any password is
     * typed.
     */
    private void sendVerify(){
        String user_name =  edtUserName.getText().toString();
        if(!StringUtil.isMobile(user_name)){
            showToast(R.string.register_fail_mobile);
            edtUserName.requestFocus();
            return;
        }
        if(checkNet(false)){
            showProgressDialogCus();

            HashMap<String,Object> params = new HashMap<>();
            params.put("mobile",user_name);
            params.put("verifyType", LoginMessage.VerifyType.REGISTER);

            UserManager uManager = new UserManager();
            uManager.send(this, null, UserManager.AC_SEND_SM_VERIFY_CODE, params);

            // Disabled right after sending so further taps cannot fire a second request. onResult
            // either starts the countdown or re-enables the view.
            cTimerTv.setEnabled(false);
        }
    }

    /**
     * Returns false without touching the UI when the base class rejects the result. Otherwise it
     * handles the two request codes and then dismisses the progress dialog.
     */
    @Override
    public boolean onResult(int requestCode, HashMap<String, Object> params, Object result) {
        if (!super.onResult(requestCode, params, result)) {
            return false;
        }
        LoginMessage registerMessage = null;
        if (requestCode == UserManager.AC_REGISTER) {
            registerMessage = (LoginMessage) result;
            // Success needs a non-null reply whose code equals TransMessage.SuccessCode, ignoring
            // case. A null reply takes the failure branch with an empty message.
            if (registerMessage != null && StringUtil.equalsIgnoreCase(registerMessage.getCode(), TransMessage.SuccessCode)) {
                showToast(R.string.register_success);
                doRegisterSuccess(params, registerMessage);
            } else {
                showToast(getString(R.string.register_fail, registerMessage != null ? registerMessage.getMessage() : ""));
                // On failure the user name and code are cleared, the passwords are kept, and focus
                // moves to the password field.
                edtUserName.setText("");
                edtVerify.setText("");
                edtPwd.requestFocus();
            }
        } else if(requestCode == UserManager.AC_SEND_SM_VERIFY_CODE){
            registerMessage = (LoginMessage) result;
            if (registerMessage != null && StringUtil.equalsIgnoreCase(registerMessage.getCode(), TransMessage.SuccessCode)) {
                showToast(R.string.register_success_valecode_send);
                cTimerTv.setEnabled(false);
                // Counts down 60000 ms in 1000 ms ticks, which is 60 one-second steps, with the
                // view held disabled.
                cTimerTv.startTime(60000, 1000L);
            } else {
                showToast(registerMessage != null ? registerMessage.getMessage() : "");
                // On failure the view is re-enabled at once so the user can retry.
                cTimerTv.setEnabled(true);
            }
        }

        dismissDialog();
        return true;
    }

    /**
     * Saves the entered user name as LoginName and stores the returned passport globally. It then
     * opens MainTabActivity and finishes this screen.
     */
    private void doRegisterSuccess(HashMap<String, Object> params, LoginMessage registerMessage) {
        String userName = (String) params.get("userName");

        if (params != null) {
            SystemUtil.savePreference("LoginName", userName);
        }

        hideInput();
        IxnobexApp.setPassport(registerMessage.getPassport());

        // When AppManager tracks more than two activities, it is asked to finish its last one
        // before the main screen opens.
        if (AppManager.getAppManager().getActivitySize() > 2) {
            AppManager.getAppManager().finshLastActivty();
        }

        startActivity(new Intent(RegistActivity.this, MainTabActivity.class));
        finish();
    }
}
