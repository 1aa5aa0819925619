/*
 * Shows the account tab: a login form while no passport is held by the application class,
 * otherwise the user's name, balance, red-packet money, sign-in button and account actions.
 * onResume calls switchLoginLayout, which reads the shared passport and sign-in flag and picks the
 * visible layout. Login, profile refresh, sign-in and sign-in query requests all go out through
 * UserManager.send and come back through onResult, keyed by request type. Successful results write
 * the passport or the sign-in flag back to the application class and then redraw the screen.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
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
 * The activity is its own click listener for every button and its own pull-to-refresh listener, so
 * onClick dispatches on view id and onRefresh starts both server queries.
 */
public class MyActivity extends TabBasicActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {
	private static final String TAG = "MyActivity";

	private LinearLayout mNotLoginLayout;
	private LinearLayout mLoginedLayout;

	private EditText mUserNameEdt;
	private EditText mPasswordEdt;
	private Button mConfirmBtn;
	private CheckBox mLoginAutoChx;

	private TextView mLoginedUserNameTxt;
	private Button mSignBtn;
	private TextView mLoginedBalanceTxt;
	private TextView mLoginedRedPackageTxt;
	private TextView mLoginedRealNameTxt;
	private View mLoginedRealNameLine;
	private TextView mLoginedBindBankTxt;
	private View mLoginedBindBankLine;

	private PullToRefreshScrollView mRefreshView;

	/**
	 * Set true right after a profile query is sent; cleared when that result arrives or whenever
	 * switchLoginLayout runs in the logged-in state. While true, requestUserInfo shows a toast and
	 * sends nothing.
	 */
	private boolean mIsRefresh = false;
	
	/**
	 * Created and registered in initData and unregistered in onDestroy; it re-queries sign-in
	 * state when another screen asks for it.
	 */
	private NofitySignReceiver mNotifySignReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// Null if initData never ran, in which case nothing was registered and unregistering would
		// fail.
		if (mNotifySignReceiver != null) {
			unregisterReceiver(mNotifySignReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs on every return to the tab, so a login or logout made on another screen is shown
		// here.
		super.onResume();
		
		// 根据登录状态切换界面
		switchLoginLayout();
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.tab_my);
		// Settings button; switchLoginLayout hides it again while logged out, overriding the
		// visibility set here.
		mTitleOkBtn.setImageResource(R.drawable.btn_title_bar_settings);
		mTitleOkBtn.setVisibility(View.VISIBLE);
		mTitleOkBtn.setOnClickListener(this);

		mRefreshView = (PullToRefreshScrollView) findViewById(R.id.my_refresh_view);
		// A pull gesture calls onRefresh, which queries profile and sign-in state together.
		mRefreshView.setOnRefreshListener(this);

		// 未登录时的Layout
		mNotLoginLayout = (LinearLayout) findViewById(R.id.my_layout_not_login);
		// 已登录时的Layout
		mLoginedLayout = (LinearLayout) findViewById(R.id.my_layout_logined);

		// 登录
		mUserNameEdt = ((EditText) findViewById(R.id.my_login_username));
		((View) findViewById(R.id.my_login_username_clear))
				.setOnClickListener(this);
		mPasswordEdt = ((EditText) findViewById(R.id.my_login_password));
		((View) findViewById(R.id.my_login_password_clear))
				.setOnClickListener(this);
		mConfirmBtn = ((Button) findViewById(R.id.my_login_btn));
		mConfirmBtn.setOnClickListener(this);

		findViewById(R.id.my_forget_txt).setOnClickListener(this);
		findViewById(R.id.my_register_txt).setOnClickListener(this);

		// Read at login time and stored in the request map as autoLogin; it decides whether the
		// password is kept for the next start.
		mLoginAutoChx = (CheckBox) findViewById(R.id.my_login_auto_chx);

		// 已登录
		findViewById(R.id.my_layout_logined_balance).setOnClickListener(this);
		findViewById(R.id.my_layout_logined_red_packet).setOnClickListener(this);

		findViewById(R.id.my_bet_manager_touzhu).setOnClickListener(this);
		findViewById(R.id.my_bet_manager_hm).setOnClickListener(this);
		findViewById(R.id.my_bet_manager_zhuihao).setOnClickListener(this);
		findViewById(R.id.my_bet_manager_baocun).setOnClickListener(this);

		findViewById(R.id.my_money_manager_pay).setOnClickListener(this);
		findViewById(R.id.my_money_manager_draw).setOnClickListener(this);
		findViewById(R.id.my_money_manager_detail).setOnClickListener(this);

		findViewById(R.id.my_account_manager_info).setOnClickListener(this);
		findViewById(R.id.my_account_manager_modify_password)
				.setOnClickListener(this);
		// The real-name and bank-binding rows and their divider lines are kept as fields because
		// switchLoginLayout shows or hides them from the passport's contents.
		mLoginedRealNameTxt = (TextView) findViewById(R.id.my_account_manager_realname_auth);
		mLoginedRealNameTxt.setOnClickListener(this);
		mLoginedRealNameLine = findViewById(R.id.my_account_manager_realname_auth_line);
		mLoginedBindBankTxt = (TextView) findViewById(R.id.my_account_manager_bank_binding);
		mLoginedBindBankTxt.setOnClickListener(this);
		mLoginedBindBankLine = findViewById(R.id.my_account_manager_bank_binding_line);

		findViewById(R.id.my_notify_activity).setOnClickListener(this);
		findViewById(R.id.my_notify_message).setOnClickListener(this);

		findViewById(R.id.my_logout).setOnClickListener(this);

		mLoginedUserNameTxt = (TextView) findViewById(R.id.my_username_txt);
		mSignBtn = (Button) findViewById(R.id.my_sign_btn);
		mSignBtn.setOnClickListener(this);

		mLoginedBalanceTxt = (TextView) findViewById(R.id.my_balance_txt);
		mLoginedRedPackageTxt = (TextView) findViewById(R.id.my_red_packet_txt);
	}

	@Override
	protected void initData() {
		// A broadcast carrying action extra 1 makes this screen call requestQuerySign.
		mNotifySignReceiver = new NofitySignReceiver();
		IntentFilter filter = new IntentFilter(
				"com.ixnobex.caipiao.action.NOTIFY_QUERY_SIGN");
		registerReceiver(mNotifySignReceiver, filter);
		
		// 预加载填写用户名和密码
		String loginname = SystemUtil.loadPreference("LoginName");
		String loginpwd = SystemUtil.loadPreference("LoginPassword");
		if (!StringUtil.isNullOrEmpty(loginname)) {
			mUserNameEdt.setText(loginname);
			if (!StringUtil.isNullOrEmpty(loginpwd)) {
				mPasswordEdt.setText(DecodeUtil.decrypt(loginname, loginpwd));
			}
			mPasswordEdt.requestFocus();
		}
	}

	/**
	 * 切换Layout
	 * 
	 */
	private void switchLoginLayout() {
		Passport mPassport = IxnobexApp.getPassport();
		// A null passport means logged out; the refresh view and settings button are hidden so a
		// logged-out user can neither refresh nor open settings.
		if (mPassport == null) {
			mNotLoginLayout.setVisibility(View.VISIBLE);
			mLoginedLayout.setVisibility(View.GONE);
			mRefreshView.setVisibility(View.GONE);
			mTitleOkBtn.setVisibility(View.GONE);
		} else {
			mNotLoginLayout.setVisibility(View.GONE);
			mLoginedLayout.setVisibility(View.VISIBLE);
			mRefreshView.setVisibility(View.VISIBLE); // 已登录时才显示刷新控件
			mTitleOkBtn.setVisibility(View.VISIBLE);
			
			String mUserName = mPassport.getUserName();
			// Both amounts are in hundredths. The value is cast to double before dividing so 5
			// becomes 0.05 rather than integer 0; 12345 becomes 123.45 and prints as "123.45" with
			// pattern #0.00. A null red-packet amount prints as 0.00.
			int mBalanceMoney = mPassport.getBalanceMoneyShow();
			Long mRedPacketMoney = mPassport.getRedParcelMoney();
			
			mLoginedUserNameTxt.setText(mUserName);

			if (mRedPacketMoney == null) {
				mRedPacketMoney = Long.valueOf(0);
			}
			mLoginedBalanceTxt.setText(Html.fromHtml(getString(
					R.string.my_balance_value,
					StringUtil.formatDouble("#0.00",
							Double.valueOf((double) mBalanceMoney / 100)))));
			mLoginedRedPackageTxt
					.setText(Html.fromHtml(getString(
							R.string.my_red_packet_values,
							StringUtil.formatDouble(
									"#0.00",
									Double.valueOf((double) mRedPacketMoney
											.longValue() / 100)))));
			//判断是否已经签到

			Boolean mIsSigned = IxnobexApp.mIsSigned;
			// The sign-in flag has three states: null means not yet known and hides the button,
			// true shows the signed image, false shows the sign image.
			if (mIsSigned != null) {
				mSignBtn.setVisibility(View.VISIBLE);
				if (mIsSigned.booleanValue()) {
					mSignBtn.setBackgroundResource(R.drawable.sign_yes);
				} else {
					mSignBtn.setBackgroundResource(R.drawable.sign);
				}
			} else {
				mSignBtn.setVisibility(View.GONE);
			}

			// The real-name entry stays visible while any one of real name, ID code or mobile is
			// missing.
			if (StringUtil.isNullOrEmpty(mPassport.getRealName())
					|| StringUtil.isNullOrEmpty(mPassport.getIdCode())
					|| StringUtil.isNullOrEmpty(mPassport.getMobile())) {
				mLoginedRealNameTxt.setVisibility(View.VISIBLE);
				mLoginedRealNameLine.setVisibility(View.VISIBLE);
			} else {
				mLoginedRealNameTxt.setVisibility(View.GONE);
				mLoginedRealNameLine.setVisibility(View.GONE);
			}
			// The bank-binding entry stays visible until the passport holds an account number.
			if (StringUtil.isNullOrEmpty(mPassport.getAccountNo())) {
				mLoginedBindBankTxt.setVisibility(View.VISIBLE);
				mLoginedBindBankLine.setVisibility(View.VISIBLE);
			} else {
				mLoginedBindBankTxt.setVisibility(View.GONE);
				mLoginedBindBankLine.setVisibility(View.GONE);
			}

			// Clearing the flag and stopping the spinner here also ends any pending refresh
			// indicator, because login, sign-in results and onResume all pass through this method.
			mIsRefresh = false;
			mRefreshView.onRefreshComplete();
		}
	}

	// 登录|登录成功|登录失败

	/**
	 * 执行登录操作
	 * 
	 * @param userName
	 *            登录名
	 * @param password
	 *            登录密码
	 */
	private void doLogin(String userName, String password) {
		// Nothing is sent without a network; the keys put in the map are the ones
		// doAfterLoginSuccess reads back from the map given to onResult, so they must stay in
		// step.
		if (checkNet(false)) {
			HashMap<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("userName", userName);
			dataMap.put("password", password);
			dataMap.put("autoLogin", mLoginAutoChx.isChecked());
			new UserManager()
					.send(MyActivity.this, this, UserManager.AC_LOGIN, dataMap);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_ok: // 设置
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.my_login_username_clear: // 登录-删除用户名
			mUserNameEdt.setText("");
			mUserNameEdt.requestFocus();
			break;
		case R.id.my_login_password_clear:// 登录-删除密码
			mPasswordEdt.setText("");
			mPasswordEdt.requestFocus();
			break;
		case R.id.my_login_btn:// 登录
			SystemUtil.hideInputWindow(mConfirmBtn);
			String userName = mUserNameEdt.getText().toString();
			String password = mPasswordEdt.getText().toString();
			// Checks run in order: empty name, name not a mobile number per StringUtil.isMobile,
			// empty password. The first failure shows a toast, focuses that field and sends
			// nothing; for example "abc" passes the first check and stops at the second.
			if (userName.length() <= 0) {
				showToast(R.string.login_fail_username_null);
				mUserNameEdt.requestFocus();
				return;
			}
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
			doLogin(userName, password);
			break;
		case R.id.my_forget_txt:// 忘记密码
			startActivity(new Intent(this, ForgetPassworddActivity.class));
			break;
		case R.id.my_register_txt:// 注册
			startActivity(new Intent(this, RegisterActivity.class));
			break;

		case R.id.my_layout_logined_balance: // 已登录-余额详情
			startActivity(new Intent(this, MyBalanceActivity.class));
			break;
		case R.id.my_layout_logined_red_packet: // 已登录-红包
			startActivity(new Intent(this, MyRedPacketActivity.class));
			break;

		case R.id.my_bet_manager_touzhu: // 已登录-投注历史
			startActivity(new Intent(this, BetHistoryActivity.class));
			break;
		case R.id.my_bet_manager_hm: // 已登录-合买历史
			startActivity(new Intent(this, HmHistoryActivity.class));
			break;

		case R.id.my_money_manager_pay: // 已登录-充值
			startActivity(new Intent(this, PaymentActivityNew.class));
			break;
		case R.id.my_money_manager_draw: // 已登录-提款
			// Withdrawal needs a real name first and a bound bank account second. With both
			// missing the user is sent to real-name authentication only; the card check is reached
			// on a later tap.
			Passport mPassport = IxnobexApp.getPassport();

			String mRealName = mPassport.getRealName();
			String mBankCard = mPassport.getAccountNo();
			if (StringUtil.isNullOrEmpty(mRealName)) {
				showToast(R.string.my_account_manager_bank_binding_fail_realname);
				startActivity(new Intent(this, RealNameAuthActivity.class));
				return;
			}
			if (StringUtil.isNullOrEmpty(mBankCard)) {
				showToast(R.string.my_account_manager_bank_binding_fail_bindbank);
				startActivity(new Intent(this, BindBankActivity.class));
				return;
			}

			startActivity(new Intent(this, DrawMoneyActivity.class));
			break;
		case R.id.my_money_manager_detail: // 已登录-交易明细
			startActivity(new Intent(this, AccountHistoryActivityNew.class));
			break;

		case R.id.my_account_manager_info: // 已登录-个人资料
			startActivity(new Intent(this, ProfileActivity.class));
			break;
		case R.id.my_account_manager_modify_password: // 已登录-密码修改
			startActivity(new Intent(this, ModifyPasswordActivity.class));
			break;
		case R.id.my_account_manager_realname_auth: // 已登录-实名认证
			startActivity(new Intent(this, RealNameAuthActivity.class));
			break;
		case R.id.my_account_manager_bank_binding: // 已登录-绑定银行卡
			startActivity(new Intent(this, BindBankActivity.class));
			break;

		case R.id.my_sign_btn: //签到
			Passport passport = IxnobexApp.getPassport();
			// A sign-in request goes out only when logged in and the flag is null or false;
			// tapping after signing in does nothing.
			if (passport != null) {
				Boolean mIsSigned = IxnobexApp.mIsSigned;
				if (mIsSigned == null || !mIsSigned) {
					if (checkNet(false)) {
						HashMap<String, Object> json_map = new HashMap<String, Object>();
						json_map.put("passPort", passport);
						new UserManager().send(MyActivity.this, this,
								UserManager.AC_ADD_SIGN, json_map);
					}
				}
			}
			break;
		case R.id.my_logout: // 已登录-注销
			showConfirmDialog(R.string.my_logout_tips,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only the stored password is removed, so LoginName still prefills the
							// form next time. The passport is cleared before the redraw so the
							// logged-out layout appears, then a broadcast with action 1 is sent
							// for other screens that listen for it.
							SystemUtil
									.removePreference("LoginPassword");
							IxnobexApp.setPassport(null);
							switchLoginLayout();
							Intent intent = new Intent("com.ixnobex.caipiao.action.NOTIFY_HM_LIST");
							intent.putExtra("action", 1);
							sendBroadcast(intent);
						}
					});
			break;
		default:
			break;
		}
	}

	/**
	 * 请求用户刷新主页的用户信息
	 */
	private void requestUserInfo() {
		// Stops a second profile query while one is pending; the flag is set only after the
		// request is handed to UserManager.
		if (mIsRefresh) {
			showToast(R.string.is_refreshing);
			return;
		}
		Passport mPassport = IxnobexApp.getPassport();
		if (mPassport != null) {
			if (checkNet(false)) {
				if (!mIsRefresh) {
					HashMap<String, Object> dataMap = new HashMap<String, Object>();
					dataMap.put("passPort", mPassport);
					new UserManager().send(MyActivity.this, null,
							UserManager.AC_QUERY_USER_INFO, dataMap);
					mIsRefresh = true;
				}
			} else {
				// With no network no result will arrive to stop the spinner, so it is stopped
				// here.
				mRefreshView.onRefreshComplete();
			}
		} else {
			showToast(R.string.not_login);
		}
	}
	
	/**
	 * 查询用户是否已签到
	 */
	private void requestQuerySign() {
		// Unlike requestUserInfo, this does nothing and shows nothing when logged out or offline.
		Passport mPassport = IxnobexApp.getPassport();
		if (mPassport != null) {
			if (checkNet(false)) {
				HashMap<String, Object> json_map = new HashMap<String, Object>();
				json_map.put("passPort", mPassport);
				new UserManager().send(MyActivity.this, null,
						UserManager.AC_QUERY_SIGN, json_map);
			}
		}
	}

	/**
	 * 成功查询后的操作
	 * 
	 * @param message
	 *            查询返回的信息
	 */
	private void doRequestUserInfoSuccessAfter(QueryAccountMessage message) {
		// Only the name, balance and red-packet texts are redrawn; the sign button and the
		// real-name and bank rows keep their state until the next switchLoginLayout. The returned
		// passport then replaces the shared one.
		Passport passport = message.getPassport();
		if (passport != null) {
			int mBalanceMoney = passport.getBalanceMoneyShow();
			Long mRedPacketMoney = passport.getRedParcelMoney();
			
			mLoginedUserNameTxt.setText(passport.getUserName());

			if (mRedPacketMoney == null) {
				mRedPacketMoney = Long.valueOf(0);
			}
			mLoginedBalanceTxt.setText(Html.fromHtml(getString(
					R.string.my_balance_value,
					StringUtil.formatDouble("#0.00",
							Double.valueOf((double) mBalanceMoney / 100)))));
			mLoginedRedPackageTxt
					.setText(Html.fromHtml(getString(
							R.string.my_red_packet_values,
							StringUtil.formatDouble(
									"#0.00",
									Double.valueOf((double) mRedPacketMoney
											.longValue() / 100)))));
			
			IxnobexApp.setPassport(passport);
		}
	}

	/**
	 * 登录成功的后续
	 * 
	 * @param dataMap
	 *            保存的数据
	 * @param message
	 *            返回的信息
	 */
	private void doAfterLoginSuccess(HashMap<String, Object> dataMap,
			LoginMessage message) {
		// A null map skips saving preferences but the passport and sign-in flag are still taken
		// from the response.
		if (dataMap != null) {
			String userName = (String) dataMap.get("userName");
			String password = (String) dataMap.get("password");
			// Assumes autoLogin was stored as a Boolean, as doLogin does; a missing key would
			// throw here.
			boolean autoLogin = ((Boolean) dataMap.get("autoLogin"))
					.booleanValue();
			SystemUtil.savePreference("LoginName", userName);
			if (autoLogin) {
				SystemUtil.savePreference("LoginPassword",
						DecodeUtil.encrypt(userName, password));
			} else {
				SystemUtil.removePreference("LoginPassword");
			}
		}
		
		IxnobexApp.setPassport(message.getPassport());
		// The sign-in state comes from the login response, so a null value leaves the sign button
		// hidden until a query sets it.
		Boolean mIsSigned = message.getPassport().getIsSign();
		IxnobexApp.mIsSigned = mIsSigned;
		
		switchLoginLayout(); // 切换界面到已登录的Layout上
	}

	@Override
	public boolean onResult(int reqType, HashMap<String, Object> dataMap,
			Object responseMessage) {
		// The base class handles the result first; if it returns false nothing here runs and false
		// is passed on.
		if (!super.onResult(reqType, dataMap, responseMessage))
			return false;

		if (reqType == UserManager.AC_LOGIN) {
			LoginMessage message = (LoginMessage) responseMessage;
			if (message != null
					&& StringUtil.equalsIgnoreCase(message.getCode(),
							TransMessage.SuccessCode)) {
				// 登录成功
				showToast(R.string.login_success_tips);

				// Shows the success toast, saves preferences, stores the passport and switches to
				// the logged-in layout.
				doAfterLoginSuccess(dataMap, message);
			} else {
				// 登录失败，提示错误信息
				LogUtil.e(TAG,
						"登录失败==> messge:"
								+ (message != null ? message.getMessage() : ""));
				showPromptDialog(getResources().getString(
						R.string.login_fail_tips,
						message != null ? message.getMessage() : ""));
			}
		} else if (reqType == UserManager.AC_QUERY_USER_INFO) {
			// 刷新首页用户信息
			mIsRefresh = false;
			// The flag and spinner are cleared before the code is checked, so a failed or null
			// response also ends the refresh.
			mRefreshView.onRefreshComplete();
			QueryAccountMessage message = (QueryAccountMessage) responseMessage;
			if (message != null
					&& StringUtil.equalsIgnoreCase(message.getCode(),
							TransMessage.SuccessCode)) {
				doRequestUserInfoSuccessAfter(message);
			} else {
				showToast(R.string.load_fail);
			}
		} else if (reqType == UserManager.AC_ADD_SIGN) {
			// 签到
			SignInMessage message = (SignInMessage) responseMessage;
			// A null message shows the failure dialog and returns at once, so later branches can
			// call message methods without a null check.
			String code = "";
			if (message != null) {
				code = message.getCode();
			} else {
				// 签到失败，提示错误信息
				LogUtil.e(TAG,
						"签到失败==> messge:"
								+ (message != null ? message.getMessage() : ""));
				showPromptDialog(getResources().getString(R.string.sign_fail,
						message != null ? message.getMessage() : ""));
				return true;
			}
			if (StringUtil.equalsIgnoreCase(code, TransMessage.SuccessCode)) { //成功
				// The reward is in hundredths and a null value counts as 0: 50 is shown as 0.50.
				// switchLoginLayout clears mIsRefresh first, so the follow-up profile query is
				// sent even if one was pending.
				Integer signMoney = message.getMoney();
				if (signMoney == null) {
					signMoney = Integer.valueOf(0);
				}
				showToast(getString(R.string.sign_success,
						StringUtil.formatDouble("#0.00",
								signMoney.intValue() / 100.0)));
				IxnobexApp.mIsSigned = Boolean.valueOf(true);
				switchLoginLayout();
				// 手动刷新用户信息
				requestUserInfo();
			} else if (StringUtil.equalsIgnoreCase(code, "1031")
					|| StringUtil.equalsIgnoreCase(code, "1030")
					|| StringUtil.equalsIgnoreCase(code, "1032")) {
				// Any of these three codes is handled as already signed: the server's message is
				// shown, the flag is set true and the profile is refreshed.
				showToast(message.getMessage());
				IxnobexApp.mIsSigned = Boolean.valueOf(true);
				switchLoginLayout();
				// 签到失败时也刷新下最新信息
				requestUserInfo();
			
			}
			else {
				// Any other code leaves the flag unchanged and only shows the failure dialog with
				// the server message.
				LogUtil.e(TAG,
						"签到失败==> messge:"
								+ (message != null ? message.getMessage() : ""));
				showPromptDialog(getResources().getString(R.string.sign_fail,
						message != null ? message.getMessage() : ""));
			}
		} else if (reqType == UserManager.AC_QUERY_SIGN) {
			// 查询用户是否已签到
			SignInMessage message = (SignInMessage) responseMessage;
			if (message != null
					&& StringUtil.equalsIgnoreCase(message.getCode(),
							TransMessage.SuccessCode)) {
				Boolean isSign = message.getIsSign();
				// A missing value counts as not signed, so the button shows the unsigned image
				// rather than being hidden.
				if (isSign == null) {
					isSign = Boolean.valueOf(false);
				}
				if (isSign.booleanValue()) {
					IxnobexApp.mIsSigned = Boolean.valueOf(true);
				} else {
					IxnobexApp.mIsSigned = Boolean.valueOf(false);
				}
				switchLoginLayout();	
			} else {
				// 签到查询失败，提示错误信息
				LogUtil.e(TAG,
						"签到失败==> messge:"
								+ (message != null ? message.getMessage() : ""));
				// A failed query keeps the earlier flag, so the button keeps whatever state it
				// had.
				showPromptDialog(getResources().getString(R.string.sign_fail,
						message != null ? message.getMessage() : ""));
			}
		}
		return true;
	}

	// ====================PullToRefreshScrollView触动刷新====================

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Each pull sends both queries; the spinner stops when the profile result arrives or
		// switchLoginLayout runs.
		requestUserInfo();
		requestQuerySign();
		
	}

	// ====================广播接收事件====================

	private class NofitySignReceiver extends BroadcastReceiver {
		public NofitySignReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as -1 and is ignored; only action 1 triggers a sign-in query,
			// which itself does nothing while logged out.
			int action = intent.getIntExtra("action", -1);
			LogUtil.d(TAG, "onReceive(), action: " + action);
			if (action == 1) {
				requestQuerySign();
			}
		}
	}

}
