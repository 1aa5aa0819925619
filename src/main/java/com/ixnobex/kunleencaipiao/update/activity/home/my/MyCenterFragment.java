/*
 * Shows the user's centre tab: after the lazy view is created, it binds the views and fills the
 * balance line from the passport held by IxnobexApp, and refreshThis repeats that fill. Clicks
 * open the record, recharge, red, mx or withdrawal screens. Before withdrawal, the passport is
 * checked for a real name and then for an account number, and the user is sent to complete
 * whichever is missing first. The passport field is a snapshot taken at each fill.
 */
package com.ixnobex.kunleencaipiao.update.activity.home.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.my.BindBankActivity;
import com.ixnobex.kunleencaipiao.ui.my.DrawMoneyActivity;
import com.ixnobex.kunleencaipiao.ui.my.MyRedPacketActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.update.activity.AccountHistoryActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.AllBetRecordActivity;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.util.StringUtil;

public class MyCenterFragment extends LazyFragment {
    @Bind(R.id.tv_balance_value)
    TextView tvBalanceValue;

    /**
     * Copy of the app's passport taken at each fill; the withdraw branch fetches its own copy
     * instead.
     */
    private Passport passport;

    public static MyCenterFragment newInstance(boolean isLazyLoad) {
        MyCenterFragment fragment = new MyCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_center);
        ButterKnife.bind(this, getContentView());
        // Filling needs tvBalanceValue, so it runs only after binding.
        initDatas();
    }

    private void initDatas() {
        passport = IxnobexApp.getPassport();
        if (passport != null) {
            // The balance is turned into an int and divided by 100.0, so 12345 becomes 123.45
            // before it is formatted with "#0.00" and handed to the resource string as its
            // argument.
            String balanceValue = getString(R.string.my_balance_value, StringUtil.formatDouble("#0.00", passport.getBalanceMoney().intValue() / 100.0));
            // The formatted resource string is parsed as HTML, and concat keeps the resulting
            // spans after the fixed prefix. With no passport, the earlier text stays.
            Spanned spanned = Html.fromHtml(balanceValue);
            tvBalanceValue.setText(TextUtils.concat("余额：", spanned));
        }
    }

    /**
     * 刷新
     */
    public void refreshThis() {
        // Relies on tvBalanceValue being bound, so it is meant to be called while the view exists.
        initDatas();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_all_record, R.id.layout_recharge, R.id.layout_withdraw, R.id.layout_red, R.id.layout_mx})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_all_record:
                startActivity(new Intent(getActivity(), AllBetRecordActivity.class));
                break;
            case R.id.layout_recharge:
                startActivity(new Intent(getActivity(), PaymentActivityNew.class));
                break;
            case R.id.layout_withdraw:
                // The passport is read directly, and withdrawal does nothing when none exists.
                Passport passport = IxnobexApp.getPassport();
                if (passport == null) {
                    break;
                }
                String realName = passport.getRealName();
                String accountNo = passport.getAccountNo();

                // The real name is checked before the account number, so a user missing both is
                // sent to name verification first; a toast explains each redirect.
                if (StringUtil.isNullOrEmpty(realName)) {
                    showToast(R.string.my_account_manager_bank_binding_fail_realname);
                    startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                } else if (StringUtil.isNullOrEmpty(accountNo)) {
                    showToast(R.string.my_account_manager_bank_binding_fail_bindbank);
                    startActivity(new Intent(getActivity(), BindBankActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DrawMoneyActivity.class));
                }
                break;
            case R.id.layout_red:
                startActivity(new Intent(getActivity(), MyRedPacketActivity.class));

                break;
            case R.id.layout_mx:
                startActivity(new Intent(getActivity(), AccountHistoryActivityNew.class));

                break;
        }
    }
}
