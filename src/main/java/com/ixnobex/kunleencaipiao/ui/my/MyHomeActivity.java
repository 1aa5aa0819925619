/*
 * Shows the account tab. When the app holds no passport it shows a login form; otherwise it shows
 * the logged-in panel with balance, red packet amount and shortcuts to account screens.
 * switchLoginLayout picks the layout from IxnobexApp.getPassport() and runs on every resume and
 * after login, logout and sign results. Requests go out through UserManager.send and come back in
 * onResult, told apart by request code. Login stores the passport and the saved credentials, while
 * pull-to-refresh queries account info and sign status. A receiver registered in initData
 * re-queries sign status on broadcast, and mIsRefresh stops a second account query from starting
 * while one is pending.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.QueryAccountMessage;
import com.ixnobex.kunleencaipiao.model.message.SignInMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.TabBasicActivity;
import com.ixnobex.kunleencaipiao.ui.view.pulltorefresh.PullToRefreshBase;
import com.ixnobex.kunleencaipiao.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.ixnobex.kunleencaipiao.update.activity.AccountHistoryActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.util.DecodeUtil;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 我的主页
 */
public class MyHomeActivity extends TabBasicActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

	/**
	 * Log tag passed to LogUtil in the receiver and in the failure branches of onResult.
	 */
	private static final String TAG = "MyHomeActivity";

	/**     下拉View*/
	private PullToRefreshScrollView mRefreshView;
	/**     未登录*/
	private LinearLayout mNotLoginLayout;
	/**     登录*/
	private LinearLayout mLoginedLayout;
	/**     用户名编辑框*/
	private EditText mUserNameEdt;
	/**     密码编辑框*/
	private EditText mPasswordEdt;
	/**     登录按钮*/
	private Button mConfirmBtn;
	/**     记住密码*/
	private CheckBox mLoginAutoChx;

	/**     余额*/
	private TextView mLoginedBalanceTxt;
	/**     红包*/
	private TextView mLoginedRedPackageTxt;
	/**     用户名*/
	private TextView mLoginedUserNameTxt;
	/**     实名认证*/
	private LinearLayout mLoginedRealNameTxt;
	/**     实名认证Line*/
	private View mLoginedRealNameLine;
	/**     银行卡绑定*/
	private LinearLayout mLoginedBindBankTxt;
	/**     银行卡绑定Line*/
	private View mLoginedBindBankLine;

	/**     下拉刷新标记*/
	private boolean mIsRefresh = false;

	/**
	 * Created and registered in initData; onDestroy unregisters it only when it has been set.
	 */
	private NofitySignReceiver mNotifySignReceiver;

	/**
	 * 签到通知广播接收者
	 */
	private class NofitySignReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "action" extra reads as -1 and is ignored; only the value 1 triggers a
			// sign-status query, which itself does nothing while logged out.
			int action = intent.getIntExtra("action", -1);
			LogUtil.d(TAG, "onReceive(), action: " + action);
			if (action == 1) {
				requestQuerySign();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it already exists whenever base-class setup
		// looks up views by id.
		setContentView(R.layout.mine_lottery_activity_new);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered only if initData created it, which avoids unregistering a
		// receiver that was never registered.
		if (mNotifySignReceiver != null) {
			unregisterReceiver(mNotifySignReceiver);
		}
		super.onDestroy();
	}

	// 进入页面检查登录布局
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the global passport each time the tab becomes visible, so a login, logout or
		// profile change made on another screen shows here.
		switchLoginLayout();
	}

	@Override
	protected void initView() {
		initTitle();

		mTitleTxt.setText(R.string.tab_my);
		mTitleOkBtn.setImageResource(R.drawable.btn_title_bar_settings);
		mTitleOkBtn.setVisibility(View.VISIBLE);
		mTitleOkBtn.setOnClickListener(this);

		mRefreshView = (PullToRefreshScrollView) findViewById(R.id.my_refresh_view);
		// A pull gesture on this view calls onRefresh below.
		mRefreshView.setOnRefreshListener(this);

		mNotLoginLayout = (LinearLayout) findViewById(R.id.my_layout_not_login);
		mLoginedLayout = (LinearLayout) findViewById(R.id.my_layout_logined);

		mUserNameEdt = (EditText) findViewById(R.id.my_login_username);
		findViewById(R.id.my_login_username_clear).setOnClickListener(this);
		mPasswordEdt = (EditText) findViewById(R.id.my_login_password);
		findViewById(R.id.my_login_password_clear).setOnClickListener(this);
		// 用户名
		mUserNameEdt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// The clear button is shown only while the field has text; INVISIBLE keeps its layout
			// space so the field does not shift.
			public void afterTextChanged(Editable editable) {
				if (mUserNameEdt.getText().length() > 0)
					findViewById(R.id.my_login_username_clear).setVisibility(
							View.VISIBLE);
				else
					findViewById(R.id.my_login_username_clear).setVisibility(
							View.INVISIBLE);
			}
		});
		// 密码
		mPasswordEdt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Same rule as the user name field, applied to the password clear button.
			public void afterTextChanged(Editable editable) {
				if (mPasswordEdt.getText().length() > 0)
					findViewById(R.id.my_login_password_clear).setVisibility(
							View.VISIBLE);
				else
					findViewById(R.id.my_login_password_clear).setVisibility(
							View.INVISIBLE);
			}
		});

		// 登录
		mConfirmBtn = (Button) findViewById(R.id.my_login_btn);
		mConfirmBtn.setOnClickListener(this);
		findViewById(R.id.my_forget_txt).setOnClickListener(this);
		findViewById(R.id.my_register_btn).setOnClickListener(this);

		// Read only when a login is sent, where its state becomes the autoLogin value that decides
		// whether the password is saved.
		mLoginAutoChx = (CheckBox) findViewById(R.id.my_login_auto_chx);

		// 已经登录
		mLoginedBalanceTxt = (TextView) findViewById(R.id.my_balance_txt);
		mLoginedRedPackageTxt = (TextView) findViewById(R.id.my_red_packet_txt);
		mLoginedUserNameTxt = (TextView) findViewById(R.id.my_username_txt);
		
		findViewById(R.id.account_balance_panel).setOnClickListener(this);
		findViewById(R.id.present_panel).setOnClickListener(this);
		findViewById(R.id.rightButton).setOnClickListener(this);
		findViewById(R.id.recharge_panel).setOnClickListener(this);
		findViewById(R.id.takeout_panel).setOnClickListener(this);
		findViewById(R.id.user_layout_bet_info).setOnClickListener(this);
		findViewById(R.id.my_bet_manager_hm).setOnClickListener(this);
		findViewById(R.id.user_layout_chase_number).setOnClickListener(this);
		findViewById(R.id.user_layout_money_info).setOnClickListener(this);
		findViewById(R.id.user_layout_my_coupon).setOnClickListener(this);
		findViewById(R.id.user_layout_userinfo).setOnClickListener(this);
		findViewById(R.id.my_account_manager_modify_password).setOnClickListener(
				this);
		findViewById(R.id.my_account_manager_realname_auth)
				.setOnClickListener(this);
		findViewById(R.id.my_account_manager_bank_binding)
				.setOnClickListener(this);
		// These two panels and their divider lines are shown or hidden by switchLoginLayout from
		// the passport's fields.
		mLoginedRealNameTxt = (LinearLayout) findViewById(R.id.my_account_manager_realname_auth_panel);
		mLoginedRealNameTxt.setOnClickListener(this);
		mLoginedRealNameLine = findViewById(R.id.real_name_auth_line);
		mLoginedBindBankTxt = (LinearLayout) findViewById(R.id.my_account_manager_bank_binding_panel);
		mLoginedBindBankTxt.setOnClickListener(this);
		mLoginedBindBankLine = findViewById(R.id.bind_card_line);
		findViewById(R.id.my_logout).setOnClickListener(this);
	}

	/**
	 * 切换登录布局
	 */
	private void switchLoginLayout() {
		// A null passport means logged out and selects the login form; any non-null passport
		// selects the account panel.
		Passport userinfo = IxnobexApp.getPassport();
		if (userinfo != null) {
			mNotLoginLayout.setVisibility(View.GONE);
			mLoginedLayout.setVisibility(View.VISIBLE);
			mRefreshView.setVisibility(View.VISIBLE);
			mTitleOkBtn.setVisibility(View.VISIBLE);

			String username = userinfo.getUserName();					//用户名
			// Amounts are in hundredths and divided by 100.0 for display; a balance of 1234 is
			// shown as 12.34.
			int balance = userinfo.getBalanceMoneyShow();				//余额
			Long luckMoney = userinfo.getRedParcelMoney();				//红包
			// A missing red packet amount is shown as 0.00 instead of failing on unboxing.
			if (luckMoney == null) {
				luckMoney = 0L;
			}
			mLoginedUserNameTxt.setText(username);
			// The string resources hold HTML markup around the formatted amount, so they are
			// rendered through Html.fromHtml.
			mLoginedBalanceTxt.setText(Html.fromHtml(getString(						//设置html文本
					R.string.my_balance_value,
					StringUtil.formatDouble("#0.00", balance / 100.0))));
			mLoginedRedPackageTxt
					.setText(Html.fromHtml(getString(
							R.string.my_red_packet_values,
							StringUtil.formatDouble("#0.00",
									luckMoney / 100.0))));

			// 实名认证
			if (StringUtil.isNullOrEmpty(userinfo.getRealName())
					|| StringUtil.isNullOrEmpty(userinfo.getIdCode())
					|| StringUtil.isNullOrEmpty(userinfo.getMobile())) {
				// The real-name prompt stays visible while any of real name, ID code or mobile is
				// empty; all three must be filled for it and its divider to hide.
				mLoginedRealNameTxt.setVisibility(View.VISIBLE);
				mLoginedRealNameLine.setVisibility(View.VISIBLE);
			}
			else {
				mLoginedRealNameTxt.setVisibility(View.GONE);
				mLoginedRealNameLine.setVisibility(View.GONE);
			}

			// 银行卡绑定
			if (StringUtil.isNullOrEmpty(userinfo.getAccountNo())) {
				// The bank binding prompt is shown only while the passport has no account number.
				mLoginedBindBankTxt.setVisibility(View.VISIBLE);
				mLoginedBindBankLine.setVisibility(View.VISIBLE);
			}
			else {
				mLoginedBindBankTxt.setVisibility(View.GONE);
				mLoginedBindBankLine.setVisibility(View.GONE);
			}
			// Clears the pending flag and stops the pull spinner, so a later pull can start a new
			// account query.
			mIsRefresh = false;
			mRefreshView.onRefreshComplete();
		}
		else {
			// Logged out: the login form replaces the account panel, and the settings button is
			// hidden.
			mNotLoginLayout.setVisibility(View.VISIBLE);
			mLoginedLayout.setVisibility(View.GONE);
			mRefreshView.setVisibility(View.GONE);

			mTitleOkBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 登录方法
	 * @param username		用户名
	 * @param password		密码
	 */
	private void doLogin(String username, String password) {

		// Without a network the login is not sent and no result arrives.
		if (checkNet(false)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			// These keys are read back in doAfterLoginSuccess from the request map that onResult
			// receives, so the names must stay in step.
			params.put("userName", username);
			params.put("password", password);
			params.put("autoLogin", mLoginAutoChx.isChecked());
			new UserManager().send(this, this, UserManager.AC_LOGIN,
					params);
		}
	}

	@Override
	protected void initData() {
		// 注册签到状态监听广播
		mNotifySignReceiver = new NofitySignReceiver();
		// Only broadcasts with this exact action string reach NofitySignReceiver.
		registerReceiver(mNotifySignReceiver, new IntentFilter(
				"com.ixnobex.caipiao.action.NOTIFY_QUERY_SIGN"));

		// 登录名和密码
		String loginName = SystemUtil.loadPreference("LoginName");
		String loginPassword = SystemUtil
				.loadPreference("LoginPassword");
		if (!StringUtil.isNullOrEmpty(loginName)) {
			mUserNameEdt.setText(loginName);
			if (!StringUtil.isNullOrEmpty(loginPassword)) {
				mPasswordEdt.setText(DecodeUtil.decrypt(loginName,
						loginPassword));
			}
			// With a name present, focus goes to the password field, whether or not a password was
			// restored.
			mPasswordEdt.requestFocus();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_logout:
			// Logout runs only after the user confirms in the dialog.
			showConfirmDialog(R.string.my_logout_tips,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only the password is removed; LoginName stays, so initData can
							// prefill the user name on the next visit.
							SystemUtil
									.removePreference("LoginPassword");
							IxnobexApp.setPassport(null);
							switchLoginLayout();

							// 发送广播通知合买列表
							Intent intent = new Intent(
									"com.ixnobex.caipiao.action.NOTIFY_HM_LIST");
							// Listeners on NOTIFY_HM_LIST receive action 1 after logout.
							intent.putExtra("action", 1);
							sendBroadcast(intent);
						}
					});
			break/* my_logout 注销 */;
		case R.id.my_register_btn:
			startActivity(new Intent(this, RegisterActivity.class));
			break/* my_register_btn 注册 */;
		case R.id.my_forget_txt:
			startActivity(new Intent(this, ForgetPassworddActivity.class));
			break/* my_forget_txt 忘记密码 */;
		case R.id.my_login_btn:
			// The keyboard is hidden before validation, so it is also gone when a toast reports an
			// input error.
			SystemUtil.hideInputWindow(mConfirmBtn); // 隐藏键盘
			String userName = mUserNameEdt.getText().toString();
			String password = mPasswordEdt.getText().toString();
			// The checks run in order: empty name, non-mobile name, then empty password. The first
			// failure shows a toast, focuses that field and returns without sending.
			if (userName.length() <= 0) {
				showToast(R.string.login_fail_username_null);
				mUserNameEdt.requestFocus();
				return;
			}
			// The user name must pass StringUtil.isMobile; any other name is rejected with the
			// registration mobile message.
			if (!StringUtil.isMobile(userName)) {
				showToast(R.string.register_fail_mobile);
				mUserNameEdt.requestFocus();
				return;
			}
			if (password.length() <= 0) {
				showToast(R.string.login_fail_password_null);
				mPasswordEdt.requestFocus();
				return;
			}
			// 登录
			doLogin(userName, password);
			break/* my_login_btn 登录 */;
		case R.id.my_login_username_clear:
			mUserNameEdt.setText("");
			mUserNameEdt.requestFocus();
			break;
		case R.id.my_login_password_clear:
			mPasswordEdt.setText("");
			mPasswordEdt.requestFocus();
			break;
		case R.id.account_balance_panel:
			// 账户余额
			startActivity(new Intent(this, MyBalanceActivity.class));
			break;
		case R.id.user_layout_my_coupon:
			// 我的红包
			startActivity(new Intent(this, MyRedPacketActivity.class));
			break;
		// The red packet summary panel opens the same screen as the coupon row above.
		case R.id.present_panel:
			startActivity(new Intent(this, MyRedPacketActivity.class));
			
			break;
		case R.id.rightButton: // 设置
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.recharge_panel: // 充值
			startActivity(new Intent(this, PaymentActivityNew.class));
			break;
		case R.id.takeout_panel: // 提现

			// Withdrawal needs a real name first and then a bound account number. A missing one
			// shows a toast and opens the screen that supplies it, and only when both are present
			// does the withdrawal screen open.
			Passport userinfo = IxnobexApp.getPassport();
			String realName = userinfo.getRealName();
			String accountNo = userinfo.getAccountNo();
			if (StringUtil.isNullOrEmpty(realName)) {
				showToast(R.string.my_account_manager_bank_binding_fail_realname);
				startActivity(new Intent(this, RealNameAuthActivity.class));
				return;
			}
			
			if (StringUtil.isNullOrEmpty(accountNo)) {
				showToast(R.string.my_account_manager_bank_binding_fail_bindbank);
				startActivity(new Intent(this, BindBankActivity.class));
				return;
			}

			startActivity(new Intent(this, DrawMoneyActivity.class));
			break;
		case R.id.user_layout_bet_info: // 查看投注信息
			startActivity(new Intent(this, BetHistoryActivity.class));
			break;
		case R.id.my_bet_manager_hm: // 方案管理
			startActivity(new Intent(this, HmHistoryActivity.class));
			break;
		case R.id.user_layout_chase_number: // 查看追号信息
			startActivity(new Intent(this, BetFollowHistoryActivity.class));
			break;
		case R.id.user_layout_money_info: // 查看资金信息
			startActivity(new Intent(this, AccountHistoryActivityNew.class));
			break;
		case R.id.user_layout_userinfo: // 查看账户信息
			startActivity(new Intent(this, ProfileActivity.class));
			break;
		case R.id.my_account_manager_modify_password: // 修改密码
			startActivity(new Intent(this, ModifyPasswordActivity.class));
			break;
		case R.id.my_account_manager_realname_auth: // 实名认证/完善信息
			startActivity(new Intent(this, RealNameAuthActivity.class));
			break;
		case R.id.my_account_manager_bank_binding: // 绑定银行卡
			startActivity(new Intent(this, BindBankActivity.class));
			break;

		default:
			break;
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// The two requests are independent; their results arrive separately in onResult under
		// their own request codes.
		requestUserInfo(); // 浏览个人信息
		requestQuerySign(); // 查询签到信息
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onResult(int requestCode,
			HashMap<String, Object> requestDataMap, Object response) {
		// Responses are handled only when super.onResult returns true; otherwise this returns
		// false and nothing here runs.
		if (super.onResult(requestCode, requestDataMap, response)) {
			if (requestCode == UserManager.AC_LOGIN) { // 登录
				// Login counts as successful only for a non-null response whose code matches
				// TransMessage.SuccessCode, compared ignoring case; anything else shows the server
				// message, or an empty one, in a prompt.
				LoginMessage loginMessage = (LoginMessage) response;
				if (loginMessage != null
						&& StringUtil.equalsIgnoreCase(
								loginMessage.getCode(),
								TransMessage.SuccessCode)) {
					showToast(R.string.login_success_tips);
					doAfterLoginSuccess(requestDataMap, loginMessage);
				}
				else {
					LogUtil.e(TAG, "登录失败==> messge:"
							+ (loginMessage != null ? loginMessage.getMessage()
									: ""));
					showPromptDialog(
							getResources().getString(
									R.string.login_fail_tips,
									(loginMessage != null ? loginMessage
											.getMessage() : "")));
				}
			}
			else if (requestCode == UserManager.AC_QUERY_USER_INFO) { // 查询账户
				// The refresh flag is cleared before the outcome is checked, so a failed query
				// does not block later pulls.
				mIsRefresh = false;
				mRefreshView.onRefreshComplete();

				QueryAccountMessage queryAccountMessage = (QueryAccountMessage) response;
				if (queryAccountMessage != null
						&& StringUtil.equalsIgnoreCase(
								queryAccountMessage.getCode(),
								TransMessage.SuccessCode)) {

					doRequestUserInfoSuccessAfter(queryAccountMessage);
				}
				else {
					showToast(R.string.load_fail);
				}
			}
			else if (requestCode == UserManager.AC_ADD_SIGN) { // 签到
				String code = "";
				SignInMessage signMessage = (SignInMessage) response;
				// A null response shows the failure prompt and returns true at once, so the code
				// checks below never see a null message.
				if (signMessage != null) {
					code = signMessage.getCode();
				}
				else {
					LogUtil.e(TAG, "签到失败==> messge:"
							+ (signMessage != null ? signMessage.getMessage()
									: ""));
					showPromptDialog(
							getResources().getString(
									R.string.sign_fail,
									(signMessage != null ? signMessage
											.getMessage() : "")));
					return true;
				}
				// The reward is in hundredths like the balance; a money value of 50 is shown as
				// 0.50, and a null one as 0.00.
				if (StringUtil.equalsIgnoreCase(code, TransMessage.SuccessCode)) { // 签到成功
					Integer money = signMessage.getMoney();
					if (money == null) {
						money = 0;
					}
					showToast(getString(R.string.sign_success,
							StringUtil.formatDouble("#0.00", money / 100.0)));
					IxnobexApp.mIsSigned = true;
					switchLoginLayout();
					requestUserInfo(); // 刷新余额
				}
				else if (StringUtil.equalsIgnoreCase(code, "1031")
						|| StringUtil.equalsIgnoreCase(code, "1030")
						|| StringUtil.equalsIgnoreCase(code, "1032")) {
					// These three codes show the server's own message but otherwise follow the
					// success path: the signed flag is set and the balance is re-queried.
					showToast(signMessage.getMessage());
					IxnobexApp.mIsSigned = true;
					switchLoginLayout();
					requestUserInfo(); // 刷新余额
				}
				else {
					LogUtil.e(TAG, "签到失败==> messge:"
							+ (signMessage != null ? signMessage.getMessage()
									: ""));
					showPromptDialog(
							getResources().getString(
									R.string.sign_fail,
									(signMessage != null ? signMessage
											.getMessage() : "")));
				}
			}
			else if (requestCode == UserManager.AC_QUERY_SIGN) { // 查询签到状态
				SignInMessage querySignMessage = (SignInMessage) response;
				if (querySignMessage != null
						&& StringUtil.equalsIgnoreCase(
								querySignMessage.getCode(),
								TransMessage.SuccessCode)) {
					// A null isSign is treated as not signed, so the global flag becomes false.
					Boolean isSigned = querySignMessage.getIsSign();
					if (isSigned == null) {
						isSigned = false;
					}
					if (isSigned) {
						IxnobexApp.mIsSigned = true;
					}
					else {
						IxnobexApp.mIsSigned = false;
					}
					// Re-applies the layout after the global sign flag changes.
					switchLoginLayout();
				}
				else {
					// A non-success or null sign-status reply shows the same sign failure prompt
					// as a failed sign-in.
					LogUtil.e(TAG, "签到失败==> messge:"
							+ (querySignMessage != null ? querySignMessage
									.getMessage() : ""));
					showPromptDialog(
							getResources().getString(
									R.string.sign_fail,
									(querySignMessage != null ? querySignMessage
											.getMessage() : "")));
				}
			}
			// Returned for every request code once super.onResult accepts, including codes this
			// class does not handle.
			return true;
		}
		return false;
	}

	/**
	 * 浏览个人信息 成功后方法
	 */
	private void doRequestUserInfoSuccessAfter(
			QueryAccountMessage queryAccountMessage) {
		// Only the name and the two amounts are updated here; the real-name and bank panels change
		// on the next switchLoginLayout call, such as the next resume.
		Passport passport = queryAccountMessage.getPassport();
		if (null != passport) {

			int balance = passport.getBalanceMoneyShow(); // 显示余额
			Long luckMoney = passport.getRedParcelMoney(); // 红包
			if (luckMoney == null) {
				luckMoney = 0L;
			}
			mLoginedUserNameTxt.setText(passport.getUserName());
			mLoginedBalanceTxt.setText(Html.fromHtml(getString(
					R.string.my_balance_value,
					StringUtil.formatDouble("#0.00", balance / 100.0))));
			mLoginedRedPackageTxt.setText(Html.fromHtml(getString(
					R.string.my_red_packet_values,
					StringUtil.formatDouble("#0.00", luckMoney / 100.0))));
			// Replaces the global passport with the fresh one, so later screens and
			// switchLoginLayout read the updated fields.
			IxnobexApp.setPassport(passport); // 重新同步passport
		}
	}

	/**
	 * 登录成功后方法
	 */
	private void doAfterLoginSuccess(HashMap<String, Object> requestDataMap,
			LoginMessage loginMessage) {

		// 是否保存密码
		if (requestDataMap != null) {
			// Reads back the values doLogin put in the map; the name is always saved, so the form
			// can be prefilled later.
			String userName = (String) requestDataMap
					.get("userName");
			String password = (String) requestDataMap
					.get("password");
			Boolean autoLogin = (Boolean) requestDataMap
					.get("autoLogin");
			SystemUtil.savePreference("LoginName", userName);
			// If the box was checked, the password is saved encrypted with the user name.
			// Otherwise any earlier saved password is removed, so an unchecked login also clears
			// it.
			if (autoLogin) {
				SystemUtil.savePreference("LoginPassword",
						DecodeUtil.encrypt(userName, password));
			}
			else {
				SystemUtil.removePreference("LoginPassword");
			}
		}

		// The global passport is stored before switchLoginLayout runs, since that method reads it
		// to pick the layout.
		IxnobexApp.setPassport(loginMessage.getPassport());
		IxnobexApp.mIsSigned = loginMessage.getPassport().getIsSign();
		// 更新布局
		switchLoginLayout();
	}

	/**
	 * 浏览个人信息
	 */
	private void requestUserInfo() {
		// While a query is pending, a second request only shows a toast and returns; this guard is
		// why mIsRefresh must be cleared in onResult and in switchLoginLayout.
		if (mIsRefresh) {
			showToast(R.string.is_refreshing);
			return;
		}
		Passport passport = IxnobexApp.getPassport();
		if (null != passport) {
			// No request is sent without a network, and the pull spinner is stopped instead.
			if (checkNet(false) && !mIsRefresh) {
				HashMap<String, Object> requestDataMap = new HashMap<String, Object>();
				requestDataMap.put("passPort", passport);
				// Marked pending only after the send; the AC_QUERY_USER_INFO branch of onResult
				// clears the flag and stops the spinner.
				new UserManager().send(this, null,
						UserManager.AC_QUERY_USER_INFO, requestDataMap);
				mIsRefresh = true;
			}
			else {
				mRefreshView.onRefreshComplete();
			}
		}
		else {
			// Reached when a pull or a sign result asks for account info while no passport is
			// held.
			showToast(R.string.not_login);
		}
	}

	/**
	 * 查询是否签到请求
	 */
	private void requestQuerySign() {
		// Does nothing at all when logged out or offline; a reply arrives in onResult under
		// AC_QUERY_SIGN.
		Passport passport = IxnobexApp.getPassport();
		if (null != passport) {
			if (checkNet(false)) {
				HashMap<String, Object> requestDataMap = new HashMap<String, Object>();
				requestDataMap.put("passPort", passport);
				new UserManager().send(this, null,
						UserManager.AC_QUERY_SIGN, requestDataMap);
			}
		}
	}
}
