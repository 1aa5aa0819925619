/*
 * Runs phone-number registration: the user asks for an SMS verification code, then fills in a
 * password, the code, an optional referrer and an optional real name with an ID number, and
 * submits. Clicks go through onClick, which checks the input before doCheckMobile or doRegister
 * sends a request through UserManager. Replies come back to onResult, which either starts the
 * resend countdown or switches to the success panel. The countdown view calls onTimeFinished to
 * re-enable sending. initData starts the shared location client when no city is known yet, and
 * whatever city is known at submit time is sent as the register area.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.ui.view.CountDownTimerTextView;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.Date;
import java.util.HashMap;

/**
 * The activity is its own click, touch and countdown listener, so every button wired in initView
 * routes through onClick and the code timer ends in onTimeFinished.
 */
public class RegisterActivity extends BasicActivity implements View.OnClickListener, View.OnTouchListener,
		CountDownTimerTextView.CountDownTimerListener {

	private static final String TAG = "RegisterActivity";
	
	private EditText mUserNameEdt;
	private CountDownTimerTextView mSendVerifyCodeTxt;
	private EditText mPasswordEdt;
	private EditText mVerifyCodeEdt;
	
	private EditText mRecommendedEdt;
	
	private CheckBox mLicenseChx;
	private TextView mLicenseTxt;
	
	private LinearLayout mLayoutNot;
	
	private LinearLayout mLayoutSuccess;
	private TextView mSuccessInfoTxt;
	
	
	/**
	 * Set only when initData has to start locating; it refers to the app-wide client, so it stays
	 * null when a city was already known.
	 */
	private LocationClient mLocationClient;
	
	private TextView mRealNameTxt;
	private TextView mIdcardTxt;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base class's onCreate runs, so any view lookups made during
		// that call find this screen's views.
		setContentView(R.layout.register);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.my_register);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		
		mUserNameEdt = (EditText) findViewById(R.id.register_username_edt);
		mSendVerifyCodeTxt = (CountDownTimerTextView) findViewById(R.id.register_send_valicode_btn);
		mSendVerifyCodeTxt.setOnClickListener(this);
		mSendVerifyCodeTxt.setListener(this);
		mPasswordEdt = (EditText) findViewById(R.id.register_password);
		mVerifyCodeEdt = (EditText) findViewById(R.id.register_valicode_edt);
		// Each clear icon empties its own field in onClick; the watchers below control when the
		// icons are visible.
		final ImageView registerValicodeClearImg=(ImageView)findViewById(R.id.register_valicode_clear);
		final ImageView delNameImg=(ImageView) findViewById(R.id.delNameImg);
		final ImageView seePswImg=(ImageView) findViewById(R.id.seePswImg1);
		registerValicodeClearImg.setOnClickListener(this);
		delNameImg.setOnClickListener(this);
		seePswImg.setOnClickListener(this);
		
		// Each of the three watchers shows its field's clear icon only while the field has text.
		// INVISIBLE rather than GONE keeps the row's layout from shifting as the icon appears and
		// disappears.
		mUserNameEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(mUserNameEdt.getText().length()>0){
					findViewById(R.id.delNameImg).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.delNameImg).setVisibility(View.INVISIBLE);
				}
			}
		});
		mPasswordEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(mPasswordEdt.getText().length()>0){
					findViewById(R.id.seePswImg1).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.seePswImg1).setVisibility(View.INVISIBLE);
				}
			}
		});
		mVerifyCodeEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(mVerifyCodeEdt.getText().length()>0){
					findViewById(R.id.register_valicode_clear).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.register_valicode_clear).setVisibility(View.INVISIBLE);
				}
			}
		});
		mRecommendedEdt = (EditText) findViewById(R.id.recommended_edit);
		findViewById(R.id.recommended_edit_clear).setOnClickListener(this);
		findViewById(R.id.register_confirm).setOnClickListener(this);
		
		mLicenseChx = (CheckBox) findViewById(R.id.register_agree_rules_chx);
		mLicenseTxt = (TextView) findViewById(R.id.register_read_license_txt);
		// Underlines the license link text so it reads as tappable; tapping it opens the bundled
		// license page.
		mLicenseTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mLicenseTxt.setOnClickListener(this);
		
		mLayoutNot = (LinearLayout) findViewById(R.id.register_not_layout);
		
		mLayoutSuccess = (LinearLayout) findViewById(R.id.register_success_layout);
		mSuccessInfoTxt = (TextView) findViewById(R.id.register_success_info);
		findViewById(R.id.register_success_pay).setOnClickListener(this);
		findViewById(R.id.register_success_member).setOnClickListener(this);
		
		mRealNameTxt = (TextView) findViewById(R.id.realname_auth_realname);
		findViewById(R.id.realname_auth_realname_clear).setOnClickListener(this);
		mIdcardTxt = (TextView) findViewById(R.id.realname_auth_idcard);
		findViewById(R.id.realname_auth_idcard_clear).setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		// Location is started only when no city is cached, and the result is not awaited here. A
		// submit made before a fix arrives sends whatever mLocationCity holds at that moment.
		if(StringUtil.isNullOrEmpty(IxnobexApp.mLocationCity)) {
			mLocationClient = IxnobexApp.mLocationClient;
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			option.setIsNeedAddress(true); 
			mLocationClient.setLocOption(option);
			mLocationClient.start();
			LogUtil.i(TAG, "start local...");
		} else {
			LogUtil.i(TAG, IxnobexApp.mLocationCity);
		}
	}
	
	
	/**
	 * Called only from onResult after a success code. params is the map doRegister built, so
	 * "userName" holds the submitted mobile number.
	 */
	private void doRegisterSuccess(HashMap<String, Object> params, LoginMessage response) {
		mLayoutNot.setVisibility(View.GONE);
		mLayoutSuccess.setVisibility(View.VISIBLE);
		String userName = (String) params.get("userName");
		mSuccessInfoTxt.setText(Html.fromHtml(getString(R.string.register_success_info, userName)));
		// Reports the new registration to the server with no parameters.
		new UserManager().send(this, this, UserManager.AC_NEW_REGIST_COUNT, null);
		if(params != null)  {
			// Remembers the mobile number under "LoginName" so it can be read back later.
			SystemUtil.savePreference("LoginName", userName);
		}
		// Storing the passport is what makes other screens treat the user as logged in;
		// SettingsActivity checks it in onResume.
		IxnobexApp.setPassport(response.getPassport());
		// 通知签到界面查询签到状态
		Intent queryReceiver = new Intent("com.ixnobex.caipiao.action.NOTIFY_QUERY_SIGN");
		queryReceiver.putExtra("action", 1);  
        sendBroadcast(queryReceiver); 
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// Hides the soft keyboard before leaving so it does not stay open over the previous
			// screen.
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		case R.id.register_success_member:
			finish();
			break;
		case R.id.register_success_pay:
			// The payment screen is started and this one finished, so Back from payment skips the
			// finished registration page.
			startActivity(new Intent(RegisterActivity.this, PaymentActivityNew.class));
			finish();
			break;
		case R.id.register_read_license_txt:
			Intent popIntent = new Intent(RegisterActivity.this, ShowHtmlActivity.class);
			popIntent.putExtra("titleName", getString(R.string.read_license_notice));
			popIntent.putExtra("localUri", "file:///android_asset/license.html");
			startActivity(popIntent);
			break;
		// Only a value accepted by StringUtil.isMobile may request a code; otherwise a toast is
		// shown and focus returns to the number field.
		case R.id.register_send_valicode_btn:
			String userName = mUserNameEdt.getText().toString();
			if(!StringUtil.isMobile(userName)) {
				showToast(R.string.register_fail_mobile);
				mUserNameEdt.requestFocus();
				return;
			}
			doCheckMobile(userName);
			break;
		case R.id.register_confirm:
				String mobile = mUserNameEdt.getText().toString();
				String pwd = mPasswordEdt.getText().toString();
				String valicode = mVerifyCodeEdt.getText().toString();
				boolean agreeLicense = mLicenseChx.isChecked();
				if(!StringUtil.isMobile(mobile)) {
					showToast(R.string.register_fail_mobile);
					mUserNameEdt.requestFocus();
					return;
				}
				// Checks run in a fixed order (mobile, password, code, license, real-name pair)
				// and stop at the first failure, focusing that field. The password must measure 6
				// to 16 by StringUtil.getCharLeng.
				int valLen = StringUtil.getCharLeng(pwd);
				if(valLen < 6 || valLen > 16) {
					showToast(R.string.register_fail_password);
					mPasswordEdt.requestFocus();
					return;
				}
				if(StringUtil.isNullOrEmpty(valicode)) {
					showToast(R.string.register_fail_valicode_null);
					mVerifyCodeEdt.requestFocus();
					return;
				}
				if(!agreeLicense) {
					showToast(R.string.register_agree_lottery_rules);
					return;
				}
				String realName=mRealNameTxt.getText().toString().trim();
				String idcard=mIdcardTxt.getText().toString().trim();
				// Real name and ID number are optional but must come as a pair: both empty skips
				// the block, and only one filled is rejected.
				if(TextUtils.isEmpty(realName)&&!TextUtils.isEmpty(idcard)){
					showToast(R.string.realname_auth_fail_realname_lenght);
					mRealNameTxt.requestFocus();
					return;
				}		
				if(!TextUtils.isEmpty(realName)&&TextUtils.isEmpty(idcard)){
					showToast(R.string.realname_auth_fail_idcard);
					mIdcardTxt.requestFocus();
					return;
				}
				if(!TextUtils.isEmpty(realName)&&!TextUtils.isEmpty(idcard)){
					// The name must pass StringUtil.isChinese before the length check runs.
					if(!StringUtil.isChinese(realName)) {
						showToast(R.string.realname_auth_fail_realname_pingyin);
						mRealNameTxt.requestFocus();
						return;
					}
					int realLen = StringUtil.getCharLeng(realName);
					LogUtil.d(TAG, "realname charLen: " + realLen);
					// Accepted only when getCharLeng gives 4 to 20, inclusive.
					if(realLen < 4 || realLen > 20) {
						showToast(R.string.realname_auth_fail_realname_lenght);
						mRealNameTxt.requestFocus();
						return;
					}
					
					if(!StringUtil.isIdentificationCard(idcard)) {
						showToast(R.string.realname_auth_fail_idcard);
						mIdcardTxt.requestFocus();
						return;
					}
					// 15位身份证只有两位出生年份
					int birYear = 0;
					if(idcard.length() == 15) {
						int y = Integer.parseInt(idcard.substring(6, 8));
						birYear = 1900 + y;
					} else {
						birYear = Integer.parseInt(idcard.substring(6, 10));
					}
					// Date.getYear returns the year minus 1900, so 1900 is added back below.
					int nowYear = new Date(System.currentTimeMillis()).getYear();
					// Only calendar years are compared, with month and day ignored. For example,
					// birth year 2000 is accepted from the year 2018 on, and rejected while the
					// difference is 17.
					if((1900 + nowYear - birYear) < 18) {
						showToast(R.string.realname_auth_fail_idcard_2);
						mIdcardTxt.requestFocus();
						return;
					}
				}
				// Passed exactly as typed, so an empty referrer is sent as an empty string.
				String recommmended = mRecommendedEdt.getText().toString();
				doRegister(mobile, pwd, valicode, realName, idcard, IxnobexApp.mLocationCity, recommmended);
			break;
			
		case R.id.delNameImg:
			mUserNameEdt.setText("");
			mUserNameEdt.requestFocus();
			break;
			
		case R.id.register_valicode_clear:
			mVerifyCodeEdt.setText("");
			mVerifyCodeEdt.requestFocus();
			break;
			
		// This icon empties the password field and returns focus to it.
		case R.id.seePswImg1:
			mPasswordEdt.setText("");
			mPasswordEdt.requestFocus();
			break;
			
		case R.id.recommended_edit_clear:
			mRecommendedEdt.setText("");
			mRecommendedEdt.requestFocus();
			break;
			
		case R.id.realname_auth_realname_clear:
			mRealNameTxt.setText("");
			mRealNameTxt.requestFocus();
			break;
			
		case R.id.realname_auth_idcard_clear:
			mIdcardTxt.setText("");
			mIdcardTxt.requestFocus();
			break;

		default:
			break;
		}
	}
	
	private void doCheckMobile(String userName) {
		// Nothing is sent, and the button stays enabled, when checkNet reports no network.
		if(checkNet(false)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("mobile", userName);
			params.put("verifyType", LoginMessage.VerifyType.REGISTER);
			new UserManager().send(this, this, UserManager.AC_SEND_SM_VERIFY_CODE, params);
			// The button is disabled as soon as the request goes out, so repeated taps cannot send
			// more codes before the reply arrives.
			mSendVerifyCodeTxt.setEnabled(false);
		}
	}
	
	private void doRegister(String userName, String pw, String valicode, 
			String reallName, String idcard, String registerArea, String recommendedName) {
		if(checkNet(false)) {
			// The real name and ID number arrive here as empty strings when the optional block was
			// skipped, and are sent that way.
			SystemUtil.hideInputWindow(mTitleBackBtn);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("password", pw);
			params.put("verifyCode", valicode);
			params.put("realName", reallName);
			params.put("idCard", idcard);
			params.put("registerArea", registerArea);
			params.put("recommendedName", recommendedName);
			new UserManager().send(this, this, UserManager.AC_REGISTER, params);
		}
	}

	@Override
	public boolean onResult(int reqCode, HashMap<String, Object> params, Object response) {
		// If the base class rejects the result, it is passed up as false without any handling
		// here.
		if(!super.onResult(reqCode, params, response)) return false;
		if(reqCode == UserManager.AC_REGISTER) {
			LoginMessage info = (LoginMessage) response;
			if(info != null && StringUtil.equalsIgnoreCase(info.getCode(), TransMessage.SuccessCode)) {
				doRegisterSuccess(params, info);
			} else {
				// On failure, or a null reply, the server message (or an empty string) fills the
				// failure text. The password and code are then cleared, so the user must retype
				// both.
				showPromptDialog(getResources().getString(R.string.register_fail, info != null ? info.getMessage() : ""));
				mPasswordEdt.setText("");
				mVerifyCodeEdt.setText("");
				mPasswordEdt.requestFocus();
			}
		} else if(reqCode == UserManager.AC_SEND_SM_VERIFY_CODE) {
			LoginMessage info = (LoginMessage) response;
			if(info != null && StringUtil.equalsIgnoreCase(info.getCode(), TransMessage.SuccessCode)) {
				showToast(R.string.register_success_valecode_send);
				mSendVerifyCodeTxt.setEnabled(false);
				// Starts a 60000 ms countdown that ticks every 1000 ms, 60 ticks in all. The
				// button stays disabled until onTimeFinished.
				mSendVerifyCodeTxt.startTime(60000L, 1000L);
			} else {
				showPromptDialog(getResources().getString(R.string.operator_fail_param, info != null ? info.getMessage() : ""));
				// A failed send re-enables the button at once, since no countdown was started.
				mSendVerifyCodeTxt.setEnabled(true);
			}
			
		}
		return true;
	}

	@Override
	public void onTimeFinished() {
		LogUtil.d(TAG, "onTimeFinished()...");
		mSendVerifyCodeTxt.setEnabled(true);
		mSendVerifyCodeTxt.setText(R.string.mobile_bind_send_verify);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch event unconsumed, so normal view handling continues.
		return false;
	}

}
