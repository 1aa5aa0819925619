/*
 * Signs a user in with a mobile number and password. initData pre-fills the saved name and the
 * decrypted saved password, onClick validates the input, and doLogin sends an AC_LOGIN request
 * through UserManager. onResult hands a successful LoginMessage to doAfterLoginSuccess. That step
 * saves the name, keeps or removes the encrypted password depending on the auto-login box, stores
 * the passport in IxnobexApp, returns RESULT_OK, broadcasts a notice and closes the screen. The
 * auto-login flag travels in the request params so it can be read back after the reply.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.DecodeUtil;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

public class LoginActivity extends BasicActivity implements View.OnClickListener {
	private static final String TAG = "RegistActivity";

	private EditText mUserNameEdt;
	private ImageView mUserNameClearImg;
	private EditText mPasswordEdt;
	private ImageView mPasswordClearImg;
	private Button mConfirmBtn;
	private TextView mForgetPasswordTxt;
	private TextView mRegisterBtn;
	private CheckBox mLoginAutoChx;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because initView and initData look up these
		// views.
		this.setContentView(R.layout.login);
		
		super.onCreate(savedInstanceState);		
	}

	@Override
	protected void initView() {
		this.initTitle();
		mTitleTxt.setText(R.string.login_title);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		
		mUserNameEdt = (EditText)this.findViewById(R.id.login_username);
		mUserNameClearImg = (ImageView)this.findViewById(R.id.login_username_clear);
		mUserNameClearImg.setOnClickListener(this);
		mPasswordEdt = (EditText)this.findViewById(R.id.login_password);
		mPasswordClearImg = (ImageView)this.findViewById(R.id.login_password_clear);
		mPasswordClearImg.setOnClickListener(this);
		mConfirmBtn = (Button)this.findViewById(R.id.login_btn);
		mConfirmBtn.setOnClickListener(this);
		mForgetPasswordTxt = (TextView)this.findViewById(R.id.login_forget_txt);
		mForgetPasswordTxt.setOnClickListener(this);
		mRegisterBtn = (Button)this.findViewById(R.id.login_register_btn);
		mRegisterBtn.setOnClickListener(this);
		mLoginAutoChx = (CheckBox)this.findViewById(R.id.login_auto_chx);
	}

	@Override
	protected void initData() {
		String userName = SystemUtil.loadPreference("LoginName");
		String userPassword = SystemUtil.loadPreference("LoginPassword");
		if(!StringUtil.isNullOrEmpty(userName)) {
			mUserNameEdt.setText(userName);
			if(!StringUtil.isNullOrEmpty(userPassword)) {
				// The stored password is encrypted with the user name as key, so it is decrypted
				// only when a saved name exists.
				mPasswordEdt.setText(DecodeUtil.decrypt(userName,userPassword));
			}
			// With a name already filled in, focus goes straight to the password field.
			mPasswordEdt.requestFocus();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.title_back:
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		case R.id.login_username_clear:
			mUserNameEdt.setText("");
			mUserNameEdt.requestFocus();
			break;
		case R.id.login_password_clear:
			mPasswordEdt.setText("");
			mPasswordEdt.requestFocus();
			break;
		case R.id.login_btn:
			SystemUtil.hideInputWindow(mConfirmBtn);
			String userName = mUserNameEdt.getText().toString();
			String password = mPasswordEdt.getText().toString();
			// Checks run in order (empty name, non-mobile name, empty password), and the first
			// failure shows a toast, focuses its field and sends nothing.
			if(userName.length() <= 0) {
				this.showToast(R.string.login_fail_username_null);
                mUserNameEdt.requestFocus();
                return;
            }
			if(!StringUtil.isMobile(userName)) {
				this.showToast(R.string.register_fail_mobile);
                mUserNameEdt.requestFocus();
                return;
            }
			if(password.length() <= 0){
				this.showToast(R.string.login_fail_password_null);
                mPasswordEdt.requestFocus();
                return;
            }
			doLogin(userName, password);
			break;
		case R.id.login_forget_txt:
			Intent forgetIntent = new Intent(this, ForgetPassworddActivity.class);
			startActivity(forgetIntent);
			break;
		case R.id.login_register_btn:
			// Opening registration closes this screen, whereas opening forgotten-password keeps it
			// on the back stack.
			Intent registerIntent = new Intent(this, RegisterActivity.class);
			startActivity(registerIntent);
			finish();
			break;
		default:
			break;
		}
	}

	private void doLogin(String userName, String password) {
		// With no network, nothing is sent and no result arrives.
		if (this.checkNet(false)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("password", password);
			// Stored as a boxed Boolean; doAfterLoginSuccess casts it back, so this key must
			// always be present.
			params.put("autoLogin", mLoginAutoChx.isChecked());
			
			UserManager manager = new UserManager();
			manager.send(this, this, UserManager.AC_LOGIN, params);
		}
	}
	
	private void doAfterLoginSuccess(HashMap<String, Object> param,LoginMessage msg) {
		// When the params are null, no credentials are saved, but the passport is still stored.
		if(param != null) {
			String userName = (String)param.get("userName");
			String password = (String)param.get("password");
			boolean isAuto = (Boolean)param.get("autoLogin");
			// 保存用户名
			SystemUtil.savePreference("LoginName", userName);
			if(isAuto) {// 保存密码
				// The encryption is keyed by the user name, matching the decrypt call in initData.
				SystemUtil.savePreference("LoginPassword", DecodeUtil.encrypt(userName, password));
			} else {
				SystemUtil.removePreference("LoginPassword");
			}
		}
		// 保存passport
		IxnobexApp.setPassport(msg.getPassport());
		
		// Tells the launching activity that login succeeded.
		this.setResult(Activity.RESULT_OK, new Intent());
		// 发送登录通知
		Intent noticeHmIntent = new Intent("com.ixnobex.caipiao.action.NOTIFY_HM_LIST");
		// An action value of 1 in the NOTIFY_HM_LIST broadcast marks a login.
		noticeHmIntent.putExtra("action", 1);
		sendBroadcast(noticeHmIntent);
		finish();
	}
	
	@Override
	public boolean onResult(int action, HashMap<String, Object> param, Object result) {
		if(!super.onResult(action, param, result)) {
			return false;
		}
		switch(action) {
		case UserManager.AC_LOGIN:
			// 登录
			LoginMessage loginMsg = (LoginMessage)result;
			// A null message or a non-success code opens a prompt dialog with the server's
			// message, or an empty string when there is none, and the screen stays open.
			if(loginMsg == null || !StringUtil.equalsIgnoreCase(loginMsg.getCode(), TransMessage.SuccessCode)) {
				LogUtil.e(TAG, "登录失败==> messge:"+(loginMsg == null ? "":loginMsg.getMessage()));
				this.showPromptDialog(this.getResources().getString(R.string.login_fail_tips,
						loginMsg == null ? "":loginMsg.getMessage()));
				break;
			}
			showToast(R.string.login_success_tips);
			doAfterLoginSuccess(param,loginMsg);
			break;
		}
		return true;
	}

}
