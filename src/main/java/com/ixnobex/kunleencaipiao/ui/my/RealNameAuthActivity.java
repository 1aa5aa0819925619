/*
 * Collects a real name and an ID number, checks them on the device, then submits real-name
 * authentication through UserManager. The checks run in order: name not empty, Chinese characters,
 * length from 4 to 20, then ID-card format; the first failure shows a toast, focuses that field
 * and sends nothing. onResult stores the returned passport app-wide and closes the screen on
 * success, or keeps it open with an error toast.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.view.View;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.MemberInfoMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.HashMap;

public class RealNameAuthActivity extends BaseActivityForApp implements View.OnClickListener {

	private final static String TAG = "RealNameAuthActivity";

	private TextView mRealNameTxt;
	private TextView mIdcardTxt;

	@Override
	public void initApp() {
		setContentView(R.layout.my_real_name_auth);
	}

	@Override
	public void initDatas() {
		titleBar.setCenterText(R.string.my_account_manager_realname_auth);
		mRealNameTxt = (TextView) findViewById(R.id.realname_auth_realname);
		// The clear buttons empty their field and move focus back to it for retyping.
		findViewById(R.id.realname_auth_realname_clear).setOnClickListener(this);
		mIdcardTxt = (TextView) findViewById(R.id.realname_auth_idcard);
		findViewById(R.id.realname_auth_idcard_clear).setOnClickListener(this);
		findViewById(R.id.realname_auth_confirm).setOnClickListener(this);
		//透明状态栏
		paddingView.getLayoutParams().height = getStatusBarHeight();
	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.realname_auth_realname_clear: {
			mRealNameTxt.setText("");
			mRealNameTxt.requestFocus();
		}
			break;
		case R.id.realname_auth_idcard_clear: {
			mIdcardTxt.setText("");
			mIdcardTxt.requestFocus();
		}
			break;
		case R.id.realname_auth_confirm: {
			String realName = mRealNameTxt.getText().toString().trim();
			String idCard = mIdcardTxt.getText().toString().trim();
			// 判断真实姓名
			if (StringUtil.isNullOrEmpty(realName)) {
				showToast(R.string.realname_auth_fail_realname_lenght);
				mRealNameTxt.requestFocus();
				return;
			}

			if (!StringUtil.isChinese(realName)) {
				showToast(R.string.realname_auth_fail_realname_pingyin);
				mRealNameTxt.requestFocus();
				return;
			}

			// The name length, as measured by getCharLeng, must be between 4 and 20 inclusive; a
			// length of 3 or 21 is rejected with the same toast used for an empty name.
			int realNameLen = StringUtil.getCharLeng(realName);
			LogUtil.d(TAG, "realname charLen: " + realNameLen);
			if (realNameLen < 4 || realNameLen > 20) {
				showToast(R.string.realname_auth_fail_realname_lenght);
				mRealNameTxt.requestFocus();
				return;
			}

			// 判断身份证信息
			if (!StringUtil.isIdentificationCard(idCard)) {
				showToast(R.string.realname_auth_fail_idcard);
				mIdcardTxt.requestFocus();
				return;
			}
			// The progress dialog opens only when the network check passes; onResult dismisses it.
			if (checkNet(false)) {
				showProgressDialogCus();
				Passport passport = IxnobexApp.getPassport();
				HashMap<String, Object> params = new HashMap<>();
				// The current passport goes with the trimmed name and ID number under the keys the
				// auth request expects.
				params.put("passPort", passport);
				params.put("realName", realName);
				params.put("idCard", idCard);
				new UserManager().send(this, null, UserManager.AC_REAL_NAME_AUTH, params);
			}

		}
			break;
		}
	}

	@Override
	public boolean onResult(int messageId, HashMap<String, Object> params, Object result) {
		// The dialog is dismissed before the base-class check, so it closes whatever the outcome.
		dismissDialog();
		if (!super.onResult(messageId, params, result)) {
			return false;
		}

		if (messageId == UserManager.AC_REAL_NAME_AUTH) {
			MemberInfoMessage message = (MemberInfoMessage) result;
			if (message != null && StringUtil.equalsIgnoreCase(message.getCode(), TransMessage.SuccessCode)) {
				showToast(R.string.operator_success);
				// The passport returned by the server replaces the stored one before the screen
				// closes.
				IxnobexApp.setPassport(message.getPassport());
				finish();
			} else {
				// The screen stays open for another try; the toast shows the server message, or an
				// empty message when the reply or its message is null.
				showToast(getString(R.string.operator_fail_param, message != null && message.getMessage() != null ? message.getMessage() : ""));
			}
		}
		return true;
	}

}
