/*
 * Lets the user change the nickname on the app-wide passport and sends the change through
 * UserManager. Submitting writes the new nickname into the passport before the request goes out,
 * and remembers both that object and its old nickname. onResult then either keeps the change and
 * replaces the passport with the server's copy, or calls restoreNick to put the old nickname back.
 * A non-null nickPassport marks a change that is still pending.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.HashMap;

public class ModifyNickActivity extends BaseActivityForApp {
    @Bind(R.id.edt_modify)
    EditText edtModify;

    /**
     * The passport edited by the pending request. It is set in modifyNick and cleared on success
     * or by restoreNick.
     */
    private Passport nickPassport;
    /**
     * The nickname before the edit, which restoreNick writes back.
     */
    private String previousNick;

    @Override
    public void initApp() {
        setContentView(R.layout.activity_modify_nick);
    }

    @OnClick({R.id.tv_submit_nick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_nick:
                // Empty text is rejected with a toast. Text made only of spaces is not empty, so
                // it goes through.
                if (TextUtils.isEmpty(edtModify.getText().toString())){
                    showToast("请输入您的昵称");
                    return;
                }
                modifyNick(edtModify.getText().toString());
                break;
        }
    }

    /**
     * 修改昵称
     *
     * @param modifyNick
     */
    private void modifyNick(String modifyNick) {
        showProgressDialogCus();
        // getNickName is called on this result, so a passport must already be set, as it is after
        // login.
        Passport passport = IxnobexApp.getPassport();
        nickPassport = passport;
        previousNick = passport.getNickName();
        // The nickname is set on the object returned by getPassport and sent as passPort. The old
        // name is kept so that restoreNick can undo the change.
        passport.setNickName(modifyNick);
        HashMap<String, Object> param = new HashMap<>();
        param.put("passPort", passport);
        new UserManager().send(this, null, UserManager.AC_MODIFY_NICK, param);
    }

    private void restoreNick() {
        // Clearing the reference makes a second call do nothing, so a change that was already
        // restored or accepted is not undone again.
        if (nickPassport != null) {
            nickPassport.setNickName(previousNick);
            nickPassport = null;
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        titleBar.setCenterText("快彩票");
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public boolean onResult(int transCode, HashMap<String, Object> originMessage, Object response) {
        // Closes the progress dialog first, on every path.
        dismissDialog();
        if (!super.onResult(transCode, originMessage, response)) {
            // When the base class rejects the result, the edit is undone unless the response is a
            // PrivateMessage carrying SuccessCode.
            if (transCode == UserManager.AC_MODIFY_NICK && !(response instanceof PrivateMessage
                    && StringUtil.equalsIgnoreCase(((PrivateMessage) response).getCode(), TransMessage.SuccessCode))) {
                restoreNick();
            }
            return false;
        }
        if (transCode == UserManager.AC_MODIFY_NICK) {
            PrivateMessage remoteResponse = (PrivateMessage) response;
            if (remoteResponse != null && StringUtil.equalsIgnoreCase(remoteResponse.getCode(), TransMessage.SuccessCode)) { // 验证成功
                showToast(R.string.operator_success);
                // Cleared before the passport is replaced, so no later restoreNick can undo an
                // accepted change.
                nickPassport = null;
                IxnobexApp.setPassport(remoteResponse.getPassport());
                finish();
            } else {
                restoreNick();
                showToast(getString(R.string.operator_fail_param, remoteResponse != null && remoteResponse.getMessage() != null ? remoteResponse.getMessage() : ""));
            }
        }
        return true;
    }
}
