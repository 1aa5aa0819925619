/*
 * Withdrawal screen. onResume redraws the balance and the bound card from the current passport,
 * and draw checks the typed amount before sending AC_DRAW_MONEY through UserManager. Amounts are
 * kept in fen: the balance is divided by 100 for display, and the input in yuan is shifted two
 * places to a whole count of fen. onResult closes the progress dialog and, on success, posts a
 * refresh_user_info event and closes the screen.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UserDrawMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 提现：余额和绑定的银行卡取自登录凭证，金额按元输入、按分（整数）提交
 */
public class DrawMoneyActivity extends BaseActivityForApp implements View.OnClickListener {

    private TextView mBalanceTxt;
    private TextView mBankTxt;
    private TextView mBindBankTxt;
    private EditText mMoneyEdt;

    @Override
    public void initApp() {
        setContentView(R.layout.my_draw_money);
    }

    @Override
    public void initDatas() {
        paddingView.getLayoutParams().height = getStatusBarHeight();
        titleBar.setCenterText("提现");

        mBalanceTxt = (TextView) findViewById(R.id.draw_money_balance);
        mBankTxt = (TextView) findViewById(R.id.draw_money_bank);
        mBindBankTxt = (TextView) findViewById(R.id.draw_money_bind_bank);
        mMoneyEdt = (EditText) findViewById(R.id.draw_money_amount);
        mBindBankTxt.setOnClickListener(this);
        findViewById(R.id.draw_money_confirm).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从绑定银行卡页面回来时凭证可能已更新
        Passport passport = IxnobexApp.getPassport();
        // A missing passport means the session has ended, so the screen closes instead of showing
        // old data.
        if (passport == null) {
            showToast(R.string.error_session_invalidated);
            finish();
            return;
        }
        // The balance is held in fen; 12345 is shown as 123.45元.
        mBalanceTxt.setText(StringUtil.formatDouble("#0.00", passport.getBalanceMoneyShow() / 100.0) + "元");
        if (StringUtil.isNullOrEmpty(passport.getAccountNo())) {
            mBankTxt.setText("您还没有绑定银行卡");
            mBindBankTxt.setVisibility(View.VISIBLE);
        } else {
            // A null bank name leaves only the masked card number, with no leading space.
            String bankName = passport.getBankName() == null ? "" : passport.getBankName() + " ";
            mBankTxt.setText(bankName + StringUtil.bankCardToShield(passport.getAccountNo()));
            mBindBankTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draw_money_bind_bank:
                startActivity(new Intent(this, BindBankActivity.class));
                break;
            case R.id.draw_money_confirm:
                draw();
                break;
            default:
                break;
        }
    }

    private void draw() {
        Passport passport = IxnobexApp.getPassport();
        if (passport == null) {
            showToast(R.string.error_session_invalidated);
            finish();
            return;
        }
        // A withdrawal needs a bound card, so the bind screen opens instead.
        if (StringUtil.isNullOrEmpty(passport.getAccountNo())) {
            showToast(R.string.my_account_manager_bank_binding_fail_bindbank);
            startActivity(new Intent(this, BindBankActivity.class));
            return;
        }

        String text = mMoneyEdt.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(text)) {
            showToast("请输入提现金额");
            mMoneyEdt.requestFocus();
            return;
        }
        BigDecimal fen;
        try {
            // Converts yuan to fen by moving the decimal point: "12.5" becomes 1250 and "12.345"
            // becomes 1234.5. Text that BigDecimal cannot parse, such as "abc", gives null.
            fen = new BigDecimal(text).movePointRight(2);
        } catch (NumberFormatException e) {
            fen = null;
        }
        // 金额最多两位小数
        if (fen == null || fen.stripTrailingZeros().scale() > 0) {
            // Reached when parsing failed or a third decimal place is left. For example, 1234.5
            // still has scale 1 after stripping zeros, while 1250 strips to 1.25E+3 with a
            // negative scale and passes.
            showToast("请输入正确的提现金额");
            mMoneyEdt.requestFocus();
            return;
        }
        // Rejects zero and negative amounts such as "0.00" or "-5".
        if (fen.signum() <= 0) {
            showToast("提现金额必须大于0");
            mMoneyEdt.requestFocus();
            return;
        }
        // Both sides are in fen: with a balance of 12345, 123.46 is refused and 123.45 is allowed.
        if (fen.compareTo(BigDecimal.valueOf(passport.getBalanceMoneyShow())) > 0) {
            showToast("提现金额不能超过账户余额");
            mMoneyEdt.requestFocus();
            return;
        }

        if (checkNet(false)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put(UserManager.PARAMS_PASS_PORT, passport);
            params.put(UserManager.PARAMS_REALNAME, passport.getRealName());
            params.put(UserManager.PARAMS_MONEY, Integer.valueOf(fen.intValue())); // 单位：分
            // The keyboard is hidden and the progress dialog shown before the asynchronous send;
            // onResult dismisses the dialog.
            SystemUtil.hideInputWindow(mMoneyEdt);
            showProgressDialogCus();
            new UserManager().send(this, null, UserManager.AC_DRAW_MONEY, params);
        }
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> params, Object result) {
        // The dialog is dismissed before the base check, so it closes even when the base handler
        // rejects the result.
        dismissDialog();
        if (!super.onResult(action, params, result)) {
            return false;
        }
        if (action == UserManager.AC_DRAW_MONEY) {
            UserDrawMessage m = (UserDrawMessage) result;
            if (m != null && StringUtil.equalsIgnoreCase(m.getCode(), TransMessage.SuccessCode)) {
                showToast("提现申请已提交");
                // Posts an event that other screens can listen for to reload user info after the
                // withdrawal.
                EventBus.getDefault().post(new EventMessage("refresh_user_info", -1));
                finish();
            } else if (m != null && !StringUtil.isNullOrEmpty(m.getMessage())) {
                // The server's message is shown when it gave one; otherwise the generic failure
                // text is shown.
                showToast(getString(R.string.operator_fail_param, m.getMessage()));
            } else {
                showToast(R.string.operator_fail);
            }
        }
        return true;
    }
}
