/*
 * Form for reporting an Alipay transfer so the amount can be credited. The mobile number, Alipay
 * account, transfer order number and amount are checked in that order, and the first empty or
 * invalid field gets a toast and the focus. A valid form is sent as AC_CHARGE_ISSUE_SUBMIT through
 * UserManager with the current passport. onResult closes the progress dialog and, on success, says
 * the amount follows review and closes the screen.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.view.View;
import android.widget.EditText;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.ChargeIssueTicketMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 补录支付宝转账充值凭证：手机号、支付宝账号、转账订单号和金额（元），提交后等待审核
 */
public class PaymentAlipayTicketActivity extends BaseActivityForApp implements View.OnClickListener {

    private EditText mMobileEdt;
    private EditText mAccountEdt;
    private EditText mOrderNoEdt;
    private EditText mAmountEdt;

    @Override
    public void initApp() {
        setContentView(R.layout.my_alipay_ticket);
    }

    @Override
    public void initDatas() {
        paddingView.getLayoutParams().height = getStatusBarHeight();
        titleBar.setCenterText("补录转账凭证");
        mMobileEdt = (EditText) findViewById(R.id.alipay_ticket_mobile);
        mAccountEdt = (EditText) findViewById(R.id.alipay_ticket_account);
        mOrderNoEdt = (EditText) findViewById(R.id.alipay_ticket_order_no);
        mAmountEdt = (EditText) findViewById(R.id.alipay_ticket_amount);
        findViewById(R.id.alipay_ticket_submit).setOnClickListener(this);

        // The mobile field is prefilled from the passport; without a passport the screen closes at
        // once.
        Passport passport = IxnobexApp.getPassport();
        if (passport == null) {
            showToast(R.string.error_session_invalidated);
            finish();
        } else if (!StringUtil.isNullOrEmpty(passport.getMobile())) {
            mMobileEdt.setText(passport.getMobile());
        }
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.alipay_ticket_submit) {
            return;
        }
        String mobile = mMobileEdt.getText().toString().trim();
        String account = mAccountEdt.getText().toString().trim();
        String orderNo = mOrderNoEdt.getText().toString().trim();
        String amount = mAmountEdt.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(mobile)) {
            showToast("请输入手机号");
            mMobileEdt.requestFocus();
            return;
        } else if (StringUtil.isNullOrEmpty(account)) {
            showToast("请输入支付宝账号");
            mAccountEdt.requestFocus();
            return;
        } else if (StringUtil.isNullOrEmpty(orderNo)) {
            showToast("请输入转账订单号");
            mOrderNoEdt.requestFocus();
            return;
        } else if (StringUtil.isNullOrEmpty(amount)) {
            showToast("请输入转账金额");
            mAmountEdt.requestFocus();
            return;
        } else if (!(StringUtil.strToDouble(amount) > 0)) {
            // The amount must parse above zero; the negated comparison also rejects NaN, and "0"
            // or "-1" fail too.
            showToast("请输入正确的转账金额");
            mAmountEdt.requestFocus();
            return;
        }

        // The passport is read again at submit time, since the session can end while the form is
        // open; the screen then closes.
        Passport passport = IxnobexApp.getPassport();
        if (passport == null) {
            showToast(R.string.error_session_invalidated);
            finish();
            return;
        }
        if (checkNet(false)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put(UserManager.PARAMS_PASS_PORT, passport);
            params.put(UserManager.PARAMS_CHARGE_MOBILE, mobile);
            params.put(UserManager.PARAMS_CHARGE_ALIPAY_ACCT, account);
            params.put(UserManager.PARAMS_CHARGE_ALIPAY_ORDERNO, orderNo);
            // The amount goes out as the trimmed text in yuan, not converted to fen.
            params.put(UserManager.PARAMS_CHARGE_AMOUTN, amount);
            // The keyboard is hidden and the progress dialog shown before the asynchronous send.
            SystemUtil.hideInputWindow(mAmountEdt);
            showProgressDialogCus();
            new UserManager().send(this, null, UserManager.AC_CHARGE_ISSUE_SUBMIT, params);
        }
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> params, Object result) {
        // Dismissed first so the dialog closes whatever the result.
        dismissDialog();
        if (!super.onResult(action, params, result)) {
            return false;
        }
        if (action == UserManager.AC_CHARGE_ISSUE_SUBMIT) {
            ChargeIssueTicketMessage m = (ChargeIssueTicketMessage) result;
            if (m != null && StringUtil.equalsIgnoreCase(m.getCode(), TransMessage.SuccessCode)) {
                showToast("凭证已提交，审核通过后金额将充入您的账户");
                finish();
            } else if (m != null && !StringUtil.isNullOrEmpty(m.getMessage())) {
                // The server's message is shown when present; otherwise the generic failure text
                // is shown.
                showToast(getString(R.string.operator_fail_param, m.getMessage()));
            } else {
                showToast(R.string.operator_fail);
            }
        }
        return true;
    }
}
