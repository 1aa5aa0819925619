/*
 * Shows the logged-in user's profile from the app-wide passport and links to the screens that
 * change it. onResume reads the passport each time the screen comes back, so changes stored there
 * elsewhere show on return. It masks the phone, name, ID and account values through StringUtil.
 * The click method opens the editing screens, or shows a toast for fields that only customer
 * service can change. When a bank account is already bound, the bank row shows an alert; onClick,
 * the dialog listener this class implements, opens BindBankActivity only for the positive button.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.my.BindBankActivity;
import com.ixnobex.kunleencaipiao.ui.my.ModifyPasswordActivity;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.StringUtil;

/**
 * 个人信息中心页面
 */
public class PersonalInfoActivity extends BaseActivityForApp implements DialogInterface.OnClickListener {
    /**
     * 手机号码
     */
    @Bind(R.id.tv_phone_value)
    TextView tvPhone;
    /**
     * 昵称
     */
    @Bind(R.id.tv_nick_value)
    TextView tvNick;
    /**
     * 姓名
     */
    @Bind(R.id.tv_real_name_value)
    TextView tvRealName;
    /**
     * 身份证号
     */
    @Bind(R.id.tv_id_card_value)
    TextView tvIdCard;
    /**
     * 银行名
     */
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    /**
     * 银行卡号
     */
    @Bind(R.id.tv_bank_num)
    TextView tvBankNum;
    @Bind(R.id.tv_bank_card)
    View tv_bank_card;
    @Bind(R.id.tv_user_info)
    TextView tv_user_info;
    @Bind(R.id.layout_bank)
    View layout_bank;

    /**
     * Refreshed in each onResume from IxnobexApp.
     */
    private Passport passport;

    @Override
    public void initApp() {
        setContentView(R.layout.activity_personal_info);
    }

    @Override
    public void initListener() {
        super.initListener ();
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void processLogic() {
        // Sizes the padding view to the status bar height.
        paddingView.getLayoutParams().height = getStatusBarHeight();
    }

    @OnClick({R.id.layout_bank, R.id.layout_id_card, R.id.layout_modify_nick, R.id.layout_modify_pwd, R.id.layout_real_name})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_bank: // 银行卡
                // An empty account number means no card is bound, so the bind screen opens
                // directly. Otherwise the user is first warned that adding a card replaces the
                // current one.
                if (TextUtils.isEmpty(IxnobexApp.getPassport().getAccountNo())) {
                    startActivity(new Intent(this, BindBankActivity.class));
                } else {
                    showAlertDialog("提示", "如果继续添加将覆盖当前银行卡信息");
                }
                break;
            case R.id.layout_id_card: // 身份证号
                showToast("修改此信息需要联系客服哦！");
                break;
            case R.id.layout_modify_nick: // 昵称
                startActivity(new Intent(this, ModifyNickActivity.class));
                break;
            case R.id.layout_modify_pwd: // 密码
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.layout_real_name: // 真实姓名
                showToast("修改此信息需要联系客服哦！");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once, so returning from ModifyNickActivity after a
        // successful change shows the passport it set.
        passport = IxnobexApp.getPassport();

        titleBar.setCenterText(getResources().getString(R.string.personal_title_text));
        // The phone number is always masked. Empty names, ID numbers, bank names and nicknames
        // show 无 instead.
        tvPhone.setText(StringUtil.getStringShield(passport.getUserName()));
        if (!TextUtils.isEmpty(passport.getRealName())) {
            tvRealName.setText(StringUtil.nameToShield(passport.getRealName()));
        } else {
            tvRealName.setText("无");
        }
        if (!TextUtils.isEmpty(passport.getIdCode())) {
            tvIdCard.setText(StringUtil.getStringShield(passport.getIdCode()));
        } else {
            tvIdCard.setText("无");
        }
        // The account line is shown only when there is a bank name. Its text is set below only
        // when the account number is non-empty, so a bank name without an account number keeps the
        // text the line already had.
        if (!TextUtils.isEmpty(passport.getBankName())) {
            tvBankName.setText(passport.getBankName());
            tvBankNum.setVisibility(View.VISIBLE);
        } else {
            tvBankNum.setVisibility(View.GONE);
            tvBankName.setText("无");
        }
        if (!TextUtils.isEmpty(passport.getNickName())) {
            tvNick.setText(passport.getNickName());
        } else {
            tvNick.setText("无");
        }
        if (!TextUtils.isEmpty(passport.getAccountNo())) {
            tvBankNum.setText(StringUtil.getStringShield(passport.getAccountNo()));
        }

        // With the switch off, the bank views are made visible and the info text changes. With it
        // on, nothing here touches them, so they keep whatever state they already had.
        if (!IxnobexApp.SwitchState) {
            tv_bank_card.setVisibility(View.VISIBLE);
            layout_bank.setVisibility(View.VISIBLE);
            tv_user_info.setText(R.string.personal_realname_info);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Negative only closes the dialog, while positive opens BindBankActivity and then
            // closes it. Any other button does nothing.
            case DialogInterface.BUTTON_NEGATIVE:
                dismissDialog();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                startActivity(new Intent(this, BindBankActivity.class));
                dismissDialog();
                break;

        }
    }
}
