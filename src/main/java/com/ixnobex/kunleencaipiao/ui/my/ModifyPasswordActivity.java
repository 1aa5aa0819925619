/*
 * Changes the account password: the screen collects the old password and the new one twice, checks
 * them locally, then sends the old and new values with the app passport through UserManager.
 * initApp sets the layout, initDatas binds the fields and wires the clear and confirm buttons to
 * onClick, and onResult receives the reply under the same request code. On success the screen
 * closes; otherwise it shows the server's message.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.view.View;
import android.widget.EditText;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

public class ModifyPasswordActivity extends BaseActivityForApp implements
		View.OnClickListener {

	private static final String TAG = "ModifyPasswordActivity";

	private EditText mOldPasswordEdt = null;
	private EditText mNewPasswordEdt = null;
	private EditText mNewPasswordAgainEdt = null;

	public void initApp() {
		setContentView(R.layout.my_modify_password);
	}

	@Override
	public void initDatas() {
		// Sizes the padding view to the status bar height so the title bar sits below it.
		paddingView.getLayoutParams().height = getStatusBarHeight();
		titleBar.setCenterText(R.string.my_account_manager_modify_password);
		
		mOldPasswordEdt = (EditText) findViewById(R.id.modify_password_old);
		findViewById(R.id.modify_password_old_clear).setOnClickListener(this);
		mNewPasswordEdt = (EditText) findViewById(R.id.modify_password_new);
		findViewById(R.id.modify_password_new_clear).setOnClickListener(this);
		mNewPasswordAgainEdt = (EditText) findViewById(R.id.modify_password_new_again);
		findViewById(R.id.modify_password_new_again_clear).setOnClickListener(this);
		
		findViewById(R.id.modify_password_confirm).setOnClickListener(this);
		
	}

	@Override
	public void initListener() {
		// The title bar sends its clicks, including title_back, to onClick.
		titleBar.setOnBarViewClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
		{
			SystemUtil.hideInputWindow(titleBar);
			finish();
			break;
		}
		case R.id.modify_password_confirm:
		{
			String oldPassword = mOldPasswordEdt.getText().toString();
			String newPassword = mNewPasswordEdt.getText().toString();
			String newPasswordAgain = mNewPasswordAgainEdt.getText().toString();
			{
				// Lengths are counted in characters and must be 6 to 16 inclusive, so a
				// 5-character password fails and a 16-character one passes. The old password is
				// checked first, so only the first error's toast shows and that field gets focus.
				int length = oldPassword.length();
				if(length < 6 || length > 16){
					showToast(R.string.register_fail_password);
					mOldPasswordEdt.requestFocus();
					return;
				}
				length = newPassword.length();
				if(length < 6 || length > 16){
					showToast(R.string.modify_password_new_hint);
					mNewPasswordEdt.requestFocus();
					return;
				}
				// On a mismatch both new fields are cleared so they are retyped together, while
				// the old password is kept.
				if (!StringUtil.equals(newPassword, newPasswordAgain)) {
					showToast(R.string.modify_password_new_again_tips);
					mNewPasswordEdt.setText("");
					mNewPasswordEdt.requestFocus();
					mNewPasswordAgainEdt.setText("");
					return;
				}
			}
			
			
			// Returns before the progress dialog is shown, so no dialog is left open when there is
			// no network.
			if (!checkNet(false)) {
				return;
			}
			
			showProgressDialogCus();
			HashMap<String, Object> urlRequest = new HashMap<String, Object>();
			urlRequest.put("passPort", IxnobexApp.getPassport());
			urlRequest.put("password", oldPassword);
			urlRequest.put("newPassword", newPassword);
			
			// 4 is the request code for changing the password
			new UserManager().send(this, null, UserManager.AC_MODIFY_PASSWORD, urlRequest);
			break;
		}
		case R.id.modify_password_old_clear:
			mOldPasswordEdt.requestFocus();
			mOldPasswordEdt.setText("");
			break;
		case R.id.modify_password_new_clear:
			mNewPasswordEdt.requestFocus();
			mNewPasswordEdt.setText("");
			break;
		case R.id.modify_password_new_again_clear:
			mNewPasswordAgainEdt.requestFocus();
			mNewPasswordAgainEdt.setText("");
			break;
		}
	}

	@Override
	public boolean onResult(int requestCode, HashMap<String, Object> urlRequest,
			Object resultObj) {
		// Dismissed before the base check so the progress dialog closes even when the base class
		// rejects the result.
		dismissDialog();
		if (!super.onResult(requestCode, urlRequest, resultObj)) {
			return false;
		}
		if (requestCode == UserManager.AC_MODIFY_PASSWORD) {
			LogUtil.d(TAG, "onResult()...");
			LoginMessage message = (LoginMessage) resultObj;
			// Success needs the code to equal TransMessage.SuccessCode, ignoring case; a null
			// message counts as failure.
			if (null != message && StringUtil.equalsIgnoreCase(message.getCode(), TransMessage.SuccessCode)) {
				showToast(R.string.operator_success);
				finish();
			} else {
				// The server message fills the fail text; with a null message it is left empty.
				showToast(getResources().getString(R.string.operator_fail_param,
								message != null ?message.getMessage() : ""));
			}
		}
		// Every result that passes the base check reports true, whatever its request code.
		return true;
	}

}
