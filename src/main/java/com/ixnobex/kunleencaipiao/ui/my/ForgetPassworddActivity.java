/*
 * Resets a forgotten password in three steps on one screen, each step with its own layout. Step
 * one sends the mobile number; on success, the second layout asks for the SMS code. Step two sends
 * the number and code; on success, the third layout asks for a new password. Step three sends the
 * number, code and password, and finishes on success. mMobile and mSmCode are saved when each
 * request is sent and reused by later steps, so the steps must run in order. Either phone icon
 * opens a prompt whose positive button dials a support number.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 忘记密码
 */
public class ForgetPassworddActivity extends BaseActivityForApp implements View.OnClickListener {

	/**
	 * Step-one views: the mobile number entry, its clear icon, the phone icon and the confirm
	 * button.
	 */
	private LinearLayout mOneLayout;
	private EditText mOneMobileEdt;
	private ImageView mOneMobileClearImg;
	private TextView mOneTelTxt;
	private Button mOneConfirmBtn;
	
	/**
	 * Step-two views: a label showing the bound number, the SMS code entry and its controls.
	 */
	private LinearLayout mTwoLayout;
	private TextView mTwoBindMobileTxt;
	private EditText mTwoVerifyEdt;
	private ImageView mTwoVerifyClearClear;
	private TextView mTwoTelTxt;
	private Button mTwoConfirmBtn;
	
	/**
	 * Step-three views: the new password entry, its clear icon and confirm.
	 */
	private LinearLayout mThreeLayout;
	private EditText mThreeNewPasswordEdt;
	private ImageView mThreeNewPasswordImg;
	private Button mThreeConfirmBtn;

	/**
	 * Set only when a step-one request is sent, so later steps use a number that passed isMobile.
	 */
	private String mMobile;
	private String mSmCode;
	private String mPassword;
	

	@Override
	public void initApp() {
		setContentView(R.layout.forget_password);
	}

	@Override
	public void initDatas() {
		// The padding view is sized to the status bar height so the content starts below the
		// status bar.
		paddingView.getLayoutParams().height = getStatusBarHeight();
		// 标题栏初始化
		titleBar.setCenterText(R.string.forget_pwd_title);
		/************************第一布局*********************************************/
		mOneLayout = (LinearLayout)findViewById(R.id.forget_one_layout);
		// 手机号码
		mOneMobileEdt = (EditText)findViewById(R.id.forget_one_mobile);
		// 手机号码清除小X
		mOneMobileClearImg = (ImageView)findViewById(R.id.forget_one_mobile_clear);
		// 电话图标
		mOneTelTxt = (TextView)findViewById(R.id.forget_one_tel);
		// 确定按钮
		mOneConfirmBtn = (Button)findViewById(R.id.forget_one_confirm_btn);
		/************************第二布局*********************************************/
		mTwoLayout = (LinearLayout)findViewById(R.id.forget_two_layout);
		// 绑定手机号
		mTwoBindMobileTxt = (TextView)findViewById(R.id.forget_two_mobile_binding);
		// 短信接收框
		mTwoVerifyEdt = (EditText)findViewById(R.id.forget_two_verify);
		// 短信接收框小X
		mTwoVerifyClearClear = (ImageView)findViewById(R.id.forget_two_verify_clear);
		// 电话图标
		mTwoTelTxt = (TextView)findViewById(R.id.forget_two_tel);
		// 确定按钮
		mTwoConfirmBtn = (Button)findViewById(R.id.forget_two_confirm_btn);
		/************************第三布局*********************************************/
		mThreeLayout = (LinearLayout)findViewById(R.id.forget_three_layout);
		// 新设置的密码
		mThreeNewPasswordEdt = (EditText)findViewById(R.id.forget_three_new_password);
		// 清除新设置密码框的小X
		mThreeNewPasswordImg = (ImageView)findViewById(R.id.forget_three_new_password_clear);
		// 确定按钮
		mThreeConfirmBtn = (Button)findViewById(R.id.forget_three_confirm_btn);
	}

	@Override
	public void initListener() {
		// 标题栏点击监听
		titleBar.setOnBarViewClickListener(this);
		// 第一布局
		mOneMobileClearImg.setOnClickListener(this);
		mOneTelTxt.setOnClickListener(this);
		mOneConfirmBtn.setOnClickListener(this);
		// 第二布局
		mTwoVerifyClearClear.setOnClickListener(this);
		mTwoTelTxt.setOnClickListener(this);
		mTwoConfirmBtn.setOnClickListener(this);
		// 第三布局
		mThreeNewPasswordImg.setOnClickListener(this);
		mThreeConfirmBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes for any button; only the positive button dials.
		dismissDialog();
		if (which == DialogInterface.BUTTON_POSITIVE){
			// 拨打客服电话
			SystemUtil.goDialActivity(this, "05550100123");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:// 标题返回键
			// The soft keyboard is hidden before the activity finishes.
			SystemUtil.hideInputWindow(titleBar);
			finish();
			break;
			/************************第一布局*********************************************/
		case R.id.forget_one_mobile_clear:// 第一布局手机号码清除小X监听
			mOneMobileEdt.requestFocus();
			mOneMobileEdt.setText("");
			break;
		case R.id.forget_one_confirm_btn:// 第一布局确定按钮
			SystemUtil.hideInputWindow(mOneConfirmBtn);
			// 获取手机号码
			String checkMobile = mOneMobileEdt.getText().toString();
			// The number is validated before the network check, so a rejected number sends no
			// request.
			if (!StringUtil.isMobile(checkMobile)){
				showToast(R.string.register_fail_mobile);
				return;
			}
			if (checkNet(false)) {
				showProgressDialogCus();
				// 保存手机号
				mMobile = checkMobile;
				// 网络请求
				HashMap<String, Object> param = new HashMap<String, Object>();
				param.put("mobile", mMobile);
				new UserManager().send(this, null, UserManager.AC_FORGET_PASSWORD_ONE, param);
			}
			break;
			/************************第二布局*********************************************/
		case R.id.forget_two_verify_clear:// 第二布局输入框小X
			mTwoVerifyEdt.requestFocus();
			mTwoVerifyEdt.setText("");
			break;
		case R.id.forget_two_confirm_btn:// 第二布局确定按钮
			SystemUtil.hideInputWindow(mTwoConfirmBtn);
			// 获得输入的确认码
			String checkCode = mTwoVerifyEdt.getText().toString();
			if (StringUtil.isNullOrEmpty(checkCode)){
				showToast(R.string.forget_pwd_verify_hint);
				return;
			}
			if (checkNet(false)) {
				showProgressDialogCus();
				// 保存确认码
				mSmCode = checkCode;
				// 网络请求
				HashMap<String, Object> param = new HashMap<String, Object>();
				// The saved step-one number goes with the entered code; both are needed again in
				// step three.
				param.put("mobile", mMobile);
				param.put("smCode", mSmCode);
				new UserManager().send(this, null, UserManager.AC_FORGET_PASSWORD_TWO, param);
			}
			break;
			/************************第三布局*********************************************/
		case R.id.forget_three_new_password_clear:// 第三布局输入框小X
			mThreeNewPasswordEdt.requestFocus();
			mThreeNewPasswordEdt.setText("");
			break;
		case R.id.forget_three_confirm_btn:// 第三布局确定按钮
			SystemUtil.hideInputWindow(mThreeConfirmBtn);
			// 获取新密码
			String checkPassword = mThreeNewPasswordEdt.getText().toString();
			if (StringUtil.isNullOrEmpty(checkPassword)){
				showToast(R.string.input_is_null);
				return;
			}
			if (checkNet(false)) {
				showProgressDialogCus();
				// 保存密码
				mPassword = checkPassword;
				// 网络请求
				HashMap<String, Object> param = new HashMap<String, Object>();
				param.put("mobile", mMobile);
				param.put("password", mPassword);
				// The SMS code checked in step two is sent again with the new password.
				param.put("smCode", mSmCode);
				new UserManager().send(this, null, UserManager.AC_FORGET_PASSWORD_THREE, param);
			}
			break;
			/************************第一布局和第二布局点击电话图标*********************************************/
		case R.id.forget_one_tel:// 第一布局点击电话图标
		// Both phone icons share one prompt; its button press arrives in onClick(DialogInterface,
		// int).
		case R.id.forget_two_tel:// 第二布局点击电话图标
			showAlertDialog(R.string.forget_pwd_tel_prompt);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onResult(int method, HashMap<String, Object> param, Object result) {
		// The progress dialog from each confirm button is dismissed here before any result check.
		dismissDialog();
		if (!super.onResult(method, param, result)){
			return false;
		}
		if (method == UserManager.AC_FORGET_PASSWORD_ONE){// 获取确认码
			LoginMessage remindMESSage = (LoginMessage)result;
			if (remindMESSage != null && StringUtil.equalsIgnoreCase(remindMESSage.getCode(), TransMessage.SuccessCode)){
				// 成功
				showToast(R.string.forget_pwd_verify_tips);
				// Only the second layout stays visible, and its label is filled with the number
				// the code was sent to.
				mOneLayout.setVisibility(View.GONE);
				mTwoLayout.setVisibility(View.VISIBLE);
				mThreeLayout.setVisibility(View.GONE);
				// 绑定手机号
				mTwoBindMobileTxt.setText(getString(R.string.forget_pwd_mobile_binding, mMobile));
			}else{
				// 失败
				showToast(getResources().getString(R.string.operator_fail_param, remindMESSage != null ? remindMESSage.getMessage() : ""));
			}
		}else if (method == UserManager.AC_FORGET_PASSWORD_TWO){// 核对确认码
			LoginMessage remindMESSage = (LoginMessage)result;
			if (remindMESSage != null && StringUtil.equalsIgnoreCase(remindMESSage.getCode(), TransMessage.SuccessCode)){
				// 成功
				mOneLayout.setVisibility(View.GONE);
				mTwoLayout.setVisibility(View.GONE);
				mThreeLayout.setVisibility(View.VISIBLE);
			}else{
				// 失败
				showToast(getResources().getString(R.string.operator_fail_param, remindMESSage != null ? remindMESSage.getMessage() : ""));
			}
		}else if (method == UserManager.AC_FORGET_PASSWORD_THREE){// 重设密码
			LoginMessage remindMESSage = (LoginMessage)result;
			if (remindMESSage != null && StringUtil.equalsIgnoreCase(remindMESSage.getCode(), TransMessage.SuccessCode)){
				// 成功
				showToast(R.string.forget_pwd_success);
				finish();
			}else{
				// 失败
				showToast(getResources().getString(R.string.operator_fail_param, remindMESSage != null ? remindMESSage.getMessage() : ""));
			}
		}
		return true;
	}

}
