/*
 * Feedback form. Trimmed, non-empty text is sent as AC_SUBMIT_FEEDBACK through UserManager
 * together with the current passport. onResult closes the progress dialog, then either closes the
 * screen on success or shows the failure text.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.view.View;
import android.widget.EditText;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UserCommentMessage;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 意见反馈：未登录也可提交，已登录时带上手机号和投注卡号
 */
public class FeedbackActivity extends BaseActivityForApp implements View.OnClickListener {

    private EditText mContentEdt;

    @Override
    public void initApp() {
        setContentView(R.layout.my_feedback);
    }

    @Override
    public void initDatas() {
        paddingView.getLayoutParams().height = getStatusBarHeight();
        titleBar.setCenterText("意见反馈");
        mContentEdt = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_submit) {
            String content = mContentEdt.getText().toString().trim();
            // Input of only whitespace trims to empty and is rejected.
            if (StringUtil.isNullOrEmpty(content)) {
                showToast("请输入反馈内容");
                mContentEdt.requestFocus();
                return;
            }
            if (checkNet(false)) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                // The passport is passed as it is, so a logged-out user submits with a null
                // passport.
                params.put(UserManager.PARAMS_PASS_PORT, IxnobexApp.getPassport());
                params.put(UserManager.PARAMS_CONTENT, content);
                SystemUtil.hideInputWindow(mContentEdt);
                showProgressDialogCus();
                new UserManager().send(this, null, UserManager.AC_SUBMIT_FEEDBACK, params);
            }
        }
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> params, Object result) {
        // Dismissed first so the dialog closes whatever the outcome.
        dismissDialog();
        if (!super.onResult(action, params, result)) {
            return false;
        }
        if (action == UserManager.AC_SUBMIT_FEEDBACK) {
            UserCommentMessage m = (UserCommentMessage) result;
            if (m != null && StringUtil.equalsIgnoreCase(m.getCode(), TransMessage.SuccessCode)) {
                showToast("感谢您的反馈！");
                finish();
            } else if (m != null && !StringUtil.isNullOrEmpty(m.getMessage())) {
                // When the server gave no message, or no result arrived, the generic failure text
                // is shown.
                showToast(getString(R.string.operator_fail_param, m.getMessage()));
            } else {
                showToast(R.string.operator_fail);
            }
        }
        return true;
    }
}
