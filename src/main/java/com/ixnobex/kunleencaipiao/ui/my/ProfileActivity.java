/*
 * Shows the logged-in user's account information. initData first fills placeholders, then
 * requestData queries the user info through UserManager. onResult passes a successful reply to
 * doSuccessAfter, which masks the personal fields, converts the balance from cents, stores the
 * returned passport app-wide and labels the bank button by whether an account number exists. The
 * bank button opens BindBankActivity and closes this screen.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.QueryAccountMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.HashMap;

/**
 * 我的 / 已登录 / 账户管理 / 帐户信息
 * 
 */
public class ProfileActivity extends BasicActivity implements View.OnClickListener {

	private TextView mUserNameTxt;
	private TextView mBalanceTxt;
	private TextView mRealNameTxt;
	private TextView mIdCardTxt;
	private TextView mBankCardTxt;
	private Button mBankBindBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView comes before super.onCreate, so the views exist if the base class looks
		// them up during its own onCreate.
		setContentView(R.layout.my_profile);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.profile_title);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);

		mUserNameTxt = (TextView) findViewById(R.id.profile_username);
		mBalanceTxt = (TextView) findViewById(R.id.profile_balance);
		mRealNameTxt = (TextView) findViewById(R.id.profile_realname);
		mIdCardTxt = (TextView) findViewById(R.id.profile_id_card);
		mBankCardTxt = (TextView) findViewById(R.id.profile_bank_card);
		mBankBindBtn = (Button) findViewById(R.id.profile_bank_bind_btn);
		mBankBindBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// These placeholders stay on screen until a success reply arrives, and for good if the
		// user is not logged in or is offline.
		mUserNameTxt.setText("");
		mBalanceTxt.setText(getString(R.string.profile_balance, "0.00"));
		mRealNameTxt.setText(getString(R.string.profile_realname, ""));
		mIdCardTxt.setText(getString(R.string.profile_id_card, ""));
		mBankCardTxt.setText(getString(R.string.profile_bank_card, ""));

		requestData();
	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		Passport passport = IxnobexApp.getPassport();
		// Without a passport no request is made; when offline, checkNet(false) fails and nothing
		// at all happens.
		if (passport == null) {
			showToast(R.string.not_login);
			return;
		}
		if (checkNet(false)) {
			HashMap<String, Object> params = new HashMap<>();
			params.put("passPort", passport);
			// This activity is passed as the listener; the AC_QUERY_USER_INFO reply comes back
			// through onResult.
			new UserManager().send(this, this, UserManager.AC_QUERY_USER_INFO, params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.profile_bank_bind_btn:
			startActivity(new Intent(this, BindBankActivity.class));
			// This screen closes after opening the binding page, so pressing back there does not
			// return here.
			finish();
			break;
		}
	}

	/**
	 * 成功后的处理：手机号、真实姓名、身份证号和银行卡号以隐藏形式显示
	 */
	private void doSuccessAfter(QueryAccountMessage message) {
		// 帐号管理信息
		Passport passport = message.getPassport();

		if (passport != null) {
			// The balance is an int in cents: 5000 shows as 50.00.
			int balanceMoneyShow = passport.getBalanceMoneyShow();
			String realName = passport.getRealName();
			// Null fields become empty strings before they go to the masking helpers.
			realName = null == realName ? "" : realName;
			String idCode = passport.getIdCode();
			idCode = null == idCode ? "" : idCode;
			String accountNo = passport.getAccountNo();
			accountNo = null == accountNo ? "" : accountNo;
			String userName = passport.getUserName();
			// The user name is masked only when it is a mobile number; other names show in full.
			userName = StringUtil.isMobile(userName) ? StringUtil.phoneToShield(userName) : userName;

			mUserNameTxt.setText(userName);
			mBalanceTxt.setText(getString(R.string.profile_balance,
					StringUtil.formatDouble("#0.00", balanceMoneyShow / 100.0)));

			mRealNameTxt.setText(getString(R.string.profile_realname, StringUtil.nameToShield(realName)));
			mIdCardTxt.setText(getString(R.string.profile_id_card, StringUtil.idCardToShield(idCode)));
			mBankCardTxt.setText(getString(R.string.profile_bank_card, StringUtil.bankCardToShield(accountNo)));

			// The returned passport replaces the stored one, and the check below reads it back so
			// the button label matches the fresh account number.
			IxnobexApp.setPassport(passport);

			if (StringUtil.isNullOrEmpty(IxnobexApp.getPassport().getAccountNo())) {
				mBankBindBtn.setText(R.string.profile_bank_bind);
			} else {
				mBankBindBtn.setText(R.string.profile_bank_rebind);
			}
			// The only place the button is made visible, and only when the reply carries a
			// passport.
			mBankBindBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onResult(int messageId, HashMap<String, Object> params, Object result) {
		if (!super.onResult(messageId, params, result)) {
			return false;
		}

		if (messageId == UserManager.AC_QUERY_USER_INFO) {
			QueryAccountMessage message = (QueryAccountMessage) result;
			if (message != null && StringUtil.equalsIgnoreCase(message.getCode(), TransMessage.SuccessCode)) {
				doSuccessAfter(message);
			} else {
				// On failure a prompt dialog shows the server message, or an empty message when
				// the reply is null.
				showPromptDialog(getResources().getString(R.string.operator_fail_param, message != null ? message.getMessage() : ""));
			}
		}
		return true;
	}

}
