/*
 * Drives the account tab. After lazy view creation it binds views, shows the money rows depending
 * on a global switch, fills the name and balance from the app-wide passport, and asks the server
 * for fresh account data. Pull-to-refresh, the title bar's refresh button, onResumeLazy and
 * refreshUser all send the same AC_QUERY_USER_INFO request through UserManager. onResult handles
 * that request code by stopping the spinner, storing the returned passport back into IxnobexApp
 * and redrawing the labels. Taps on account rows reach click, which opens the matching screen; a
 * withdrawal first checks for a real name and a bank account.
 */
package com.ixnobex.kunleencaipiao.update.activity.home.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.QueryAccountMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.my.BindBankActivity;
import com.ixnobex.kunleencaipiao.ui.my.DrawMoneyActivity;
import com.ixnobex.kunleencaipiao.ui.my.MyRedPacketActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.update.activity.AccountHistoryActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.AllBetRecordActivity;
import com.ixnobex.kunleencaipiao.update.activity.LoginActivity;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.PersonalInfoActivity;
import com.ixnobex.kunleencaipiao.update.activity.SettingActivity;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.utils.JsonUtil;
import com.ixnobex.kunleencaipiao.update.utils.L;
import com.ixnobex.kunleencaipiao.update.widget.CustomSelectItem;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.HashMap;

/**
 * Implements both listener interfaces itself, and initListener registers this instance on the
 * swipe layout and on the title bar.
 */
public class MyFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, CustomSelectItem.OnBarViewClickListener {

    private final static String TAG = "MyFragment";

    /**
     * Set by initDatas from IxnobexApp. click and requestUserInfo read the passport from
     * IxnobexApp again instead of using this field.
     */
    private Passport passport;

    @Bind(R.id.swipe_layout)
    public SwipeRefreshLayout swipeRefreshLayout;  //下拉刷新

    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_banlance_money)
    TextView tvBanlanceMoney;
    @Bind(R.id.cus_title_bar)
    CustomSelectItem titleBar;
    @Bind(R.id.tv_not_fill)
    TextView tvNotFill;
    @Bind(R.id.ll_caipiao)
    View ll_caipiao;
    @Bind(R.id.ll_money)
    View ll_money;
    @Bind(R.id.layout_recharge)
    View layout_recharge;
    @Bind(R.id.layout_withdraw)
    View layout_withdraw;
    @Bind(R.id.layout_account)
    View layout_account;
    @Bind(R.id.layout_red_ball)
    View layout_red_ball;
    @Bind(R.id.line)
    View line1;
    @Bind(R.id.line1)
    View line2;
    @Bind(R.id.line2)
    View line3;
    @Bind(R.id.line3)
    View line;

    /**
     * Passes lazyLoad through the fragment arguments rather than a constructor, so the value
     * survives when the system recreates the fragment.
     */
    public static MyFragment newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Order matters here: the layout must be set before ButterKnife.bind, and bind must run
        // before initView and initListener, which use the bound fields.
        setContentView(R.layout.fragment_my);
        ButterKnife.bind(this, getContentView());
        initView();
        initListener();
    }

    private void initListener(){
        swipeRefreshLayout.setOnRefreshListener(this);
        titleBar.setOnBarViewClickListener(this);
    }


    private void initView() {
        configureSwipeLayout(swipeRefreshLayout);
        // The money-related rows and their divider lines are made visible only when SwitchState is
        // false. When it is true, this code leaves them with whatever visibility the layout
        // declares.
        if(!IxnobexApp.SwitchState){
            ll_caipiao.setVisibility(View.VISIBLE);
            ll_money.setVisibility(View.VISIBLE);
            layout_recharge.setVisibility(View.VISIBLE);
            layout_withdraw.setVisibility(View.VISIBLE);
            layout_account.setVisibility(View.VISIBLE);
            layout_red_ball.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        initDatas();
    }


    private void initDatas() {
        titleBar.setCenterText("我的");
        passport = IxnobexApp.getPassport();
        // With no passport, the user is sent to LoginActivity and the host activity is finished.
        // requestUserInfo still runs below and, finding no passport, turns off pull-to-refresh.
        if (passport == null){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }else {
            // An empty nickname falls back to the user name.
            if (TextUtils.isEmpty(passport.getNickName())) {
                tvNickName.setText(passport.getUserName());
            } else {
                tvNickName.setText(passport.getNickName());
            }
            // The balance is held in hundredths. intValue drops any fraction, then dividing by
            // 100.0 and formatting with "#0.00" turns 12345 into "123.45" and 5 into "0.05".
            tvBanlanceMoney.setText(StringUtil.formatDouble("#0.00", passport.getBalanceMoney().intValue() / 100.0));
        }
        requestUserInfo();
    }

    /**
     * All nine ids are also wired in MyFragment$$ViewBinder, which calls this method with the
     * tapped view.
     */
    @OnClick({R.id.tv_all_bet, R.id.layout_recharge, R.id.layout_withdraw, R.id.layout_account,
            R.id.layout_personal_info, R.id.layout_qq, R.id.layout_red_ball, R.id.tv_wait_bet, R.id.tv_win_bet})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_win_bet://中奖
                Intent winBet = new Intent(getActivity(), AllBetRecordActivity.class);
                // The "screenType" extra narrows AllBetRecordActivity to won bets here and to
                // pending bets below. The all-bets case sends no extra.
                winBet.putExtra("screenType", "win_award");
                startActivity(winBet);
                break;
            case R.id.tv_wait_bet://待开奖
                Intent waitBet = new Intent(getActivity(), AllBetRecordActivity.class);
                waitBet.putExtra("screenType", "wait_award");
                startActivity(waitBet);
                break;
            case R.id.tv_all_bet://全部投注
                Intent intent = new Intent(getActivity(), AllBetRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_recharge://充值
                startActivity(new Intent(getActivity(), PaymentActivityNew.class));
                break;
            case R.id.layout_withdraw://提现
                // Withdrawal checks the real name first, then the bank account number. A missing
                // name opens real-name authentication, a missing account opens bank binding, and
                // DrawMoneyActivity opens only when both are set.
                Passport passport = IxnobexApp.getPassport();
                String name = passport.getRealName();
                String account = passport.getAccountNo();
                if (StringUtil.isNullOrEmpty(name)){
                    showToast(R.string.my_account_manager_bank_binding_fail_realname);
                    startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                }else if (StringUtil.isNullOrEmpty(account)){
                    showToast(R.string.my_account_manager_bank_binding_fail_bindbank);
                    startActivity(new Intent(getActivity(),BindBankActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), DrawMoneyActivity.class));
                }
                break;
            case R.id.layout_account://帐户明细
                startActivity(new Intent(getActivity(), AccountHistoryActivityNew.class));
                break;
            case R.id.layout_red_ball://红包
                startActivity(new Intent(getActivity(), MyRedPacketActivity.class));
                break;
            case R.id.layout_personal_info://个人信息
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.layout_qq:
                // ACTION_VIEW on this custom scheme throws when no installed app handles it, so
                // the catch keeps the tap from crashing the fragment.
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 点击标题
     */
    @Override
    public void onBarViewClick(View v, int tag) {
        // Tag 100 shows a progress dialog and sends the same user info query as requestUserInfo,
        // but without its passport and network checks. Tag 200 opens settings.
        switch (tag) {
            case 100:  //刷新

                showProgressDialogCus();
                HashMap<String, Object> formData = new HashMap<String, Object>();
                formData.put("passPort", IxnobexApp.getPassport());
                new UserManager().send(this, null, UserManager.AC_QUERY_USER_INFO, formData);

                break;
            case 200: //设置
                startActivity(new Intent(getActivity(),SettingActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unbinding nulls the view fields, which is why requestUserInfo, onResult and
        // doRequestUserInfoSuccessAfter check them before use.
        ButterKnife.unbind(this);
    }

    /**
     * Public entry for other code to reload the account data; it behaves the same as a
     * pull-to-refresh.
     */
    public void refreshUser() {
        requestUserInfo();
    }

    @Override
    public void onRefresh() {
        requestUserInfo();
    }

    /**
     * 请求用户信息/刷新余额
     */
    private void requestUserInfo(){
        Passport passport = IxnobexApp.getPassport();
        // There are three outcomes. With a passport and a network, the query is sent and onResult
        // later stops the spinner. With a passport but no network, the spinner stops at once. With
        // no passport, refresh is turned off and any dialog is dismissed.
        if(passport != null){
            if (checkNet(false)) {
                HashMap<String, Object> formData = new HashMap<String, Object>();
                formData.put("passPort", passport);
                // 6: 查询账户信息
                new UserManager().send(this, null, UserManager.AC_QUERY_USER_INFO, formData);
            } else if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }else{
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            dismissDialog();
        }
    }

    @Override
    public boolean onResult(int requestCode, HashMap<String, Object> formData, Object response) {
        // When the base class does not accept the result, this returns false without touching the
        // views.
        if(!super.onResult(requestCode, formData, response)){
            return false;
        }
        if(requestCode == UserManager.AC_QUERY_USER_INFO){
            // The null check covers a reply that arrives after onDestroyViewLazy has unbound the
            // views.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            }
            QueryAccountMessage message = (QueryAccountMessage) response;
            // Success needs a non-null message whose code equals TransMessage.SuccessCode,
            // ignoring case. Anything else shows the load_fail toast, wrapped in a catch so a
            // toast failure does not escape this callback.
            if (message != null && StringUtil.equalsIgnoreCase(message.getCode(), TransMessage.SuccessCode)) {
                JsonUtil.entityToJson(message);
                doRequestUserInfoSuccessAfter(message);
            } else {
                try {
                    showToast(R.string.load_fail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns true for any request code once the base class has accepted it, not only for the
        // user info query.
        return true;
    }

    private void doRequestUserInfoSuccessAfter(QueryAccountMessage message) {
        L.e(TAG, JsonUtil.entityToJson(message));
        // The server's passport replaces the app-wide one, so later reads of
        // IxnobexApp.getPassport, including the withdrawal checks in click, see the fresh data.
        Passport pp = message.getPassport();
        IxnobexApp.setPassport(pp);
        // The hint is hidden only when real name, bank name, id code and nickname are all
        // non-empty. This code only ever hides it.
        if(!TextUtils.isEmpty(pp.getRealName()) && !TextUtils.isEmpty(pp.getBankName()) && !TextUtils.isEmpty(pp.getIdCode()) && !TextUtils.isEmpty(pp.getNickName())){
            if(tvNotFill != null){
                tvNotFill.setVisibility(View.GONE);
            }
        }
        // Both labels are skipped together if either one was cleared by unbind.
        if(tvNickName!=null && tvBanlanceMoney!=null){
            if (TextUtils.isEmpty(pp.getNickName())) {
                tvNickName.setText(pp.getUserName());
            } else {
                tvNickName.setText(pp.getNickName());
            }
            tvBanlanceMoney.setText(StringUtil.formatDouble("#0.00", pp.getBalanceMoney().intValue() / 100.0));
        }

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Each resume requests the account data again, so returning from another screen fetches
        // the balance anew.
        refreshUser();
    }

}
