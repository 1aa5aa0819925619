/*
 * Shows a mobile-binding screen with a number field, a verification-code field, a send button and
 * a confirm button, all bound in initView. Of the click cases, the title back button hides the
 * soft keyboard and closes the screen.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

public class MobileBindActivity extends BasicActivity implements View.OnClickListener {

	private EditText mMobileNumberEdt;
	private EditText mVerifyEdt;
	private Button mSendVerifyBtn;
	private Button mConfirmBtn ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because initView looks up views from it.
		this.setContentView(R.layout.my_bind_mobile);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		this.initTitle();
		mTitleTxt.setText(R.string.my_account_manager_mobile_binding);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		
		mMobileNumberEdt = (EditText)this.findViewById(R.id.mobile_bind_mobile_edt);
		mVerifyEdt = (EditText)this.findViewById(R.id.mobile_bind_verify_edt);
		mSendVerifyBtn = (Button)this.findViewById(R.id.mobile_bind_send_btn);
		mSendVerifyBtn.setOnClickListener(this);
		mConfirmBtn = (Button)this.findViewById(R.id.mobile_bind_confirm);
		mConfirmBtn.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.mobile_bind_send_btn:
			break;
		case R.id.mobile_bind_confirm:
			break;
		case R.id.title_back:
			// The keyboard is hidden using the back button as the anchor view.
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		}
	}
}
