/*
 * Runs a quick-pay top-up in four steps. onClick checks and formats the typed amount and asks the
 * server through UserManager for a payment order. onResult passes a successful order's trade
 * number to UmpayQuickPay. onActivityResult then broadcasts to the account screen and shows the
 * payment outcome before closing. The passport from IxnobexApp supplies the card number, and it is
 * cleared when the server reports an expired session.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.PayRequestMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.util.HashMap;

/**
 * 快捷支付充值
 */
public class UmPayActivity extends BasicActivity implements View.OnClickListener {
	public static final String TAG = "UmPayActivity";
	/**
	 * Passed to UmpayQuickPay and matched in onActivityResult; replies with other request codes
	 * are ignored there.
	 */
	private static final int UMPAY_REQUEST_CODE = 100;
	private EditText mInputEdt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.umpay);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == UMPAY_REQUEST_CODE) {
			// The broadcast with extra action=1 goes out for every reply to this request code,
			// before the result text is shown; the dialog's button closes this screen.
			Intent mIntent = new Intent("com.ixnobex.caipiao.action.NOTIFY_MY_CENTER");
			mIntent.putExtra("action", 1);
			sendBroadcast(mIntent);
			
			String promtMessage = data.getStringExtra("umpResultMessage");
			showPromptDialog(promtMessage, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, false);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		initTitle();
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mTitleTxt.setText(R.string.pay_umpay_title);
		mInputEdt = (EditText) findViewById(R.id.umpay_input_edt);
		findViewById(R.id.umpay_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_back:
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		case R.id.umpay_confirm:
			String value = mInputEdt.getText().toString();
			// An empty field, text that Double.valueOf rejects, or a negative number each clear
			// the field, refocus it and show a toast.
			if(StringUtil.isNullOrEmpty(value)) {
				mInputEdt.setText("");
				mInputEdt.requestFocus();
				showToast(R.string.pay_input_null);
				return;
			}
			double money = 0.00;
			try{
				money = Double.valueOf(value);
			}catch (NumberFormatException e) {
				LogUtil.e(TAG, e);
				mInputEdt.setText("");
				mInputEdt.requestFocus();
				showToast(R.string.pay_input_error);
				return;
			}
			// Only negative amounts are rejected here, so 0 goes on to the request.
			if(money < 0) {
				mInputEdt.setText("");
				mInputEdt.requestFocus();
				showToast(R.string.pay_input_null);
				return;
			}
			// Normalised with the pattern #0.00 before it is logged and sent.
			value = StringUtil.formatDouble("#0.00", money);
			LogUtil.d(TAG, "充值金额："+value);
			Passport passport = IxnobexApp.getPassport();
			boolean netOk = checkNet(false);
			// Nothing is sent, and no message is shown, unless the network check passes and a
			// passport exists.
			if(netOk && passport != null){
            	HashMap<String,Object> params = new HashMap<String,Object>();
            	params.put("passPort", passport);
				params.put("money", String.valueOf(value));
				params.put("betCardNo", passport.getBetCardNo());
				params.put("payId", "9006");
            	// The activity is passed as both arguments, and the reply arrives in onResult
            	// under AC_PAY_AFTER.
            	new UserManager().send(this,this, UserManager.AC_PAY_AFTER, params);
            	SystemUtil.hideInputWindow(mTitleBackBtn);
			}
			break;
		}
	}
	
	/**
	 * Opens the quick-pay screen with only the server's union trade number and an empty info bean;
	 * its reply returns through onActivityResult.
	 */
	private void doPay(PayRequestMessage pay) {
		LogUtil.d(TAG, "doPay()...");
		UmpayQuickPay.requestPayWithBind(this, pay.getUnionTradeNo(), null, null, null,new UmpPayInfoBean(), UMPAY_REQUEST_CODE);
		
	}

	@Override
	public boolean onResult(int command, HashMap<String, Object> params,
			Object result) {

		// Stops when the base class rejects the result; otherwise this returns true whatever the
		// command.
		if (!super.onResult(command, params, result)) {
			return false;
		}
		switch (command) {
		case UserManager.AC_PAY_AFTER:
			TransMessage resposeMessage = (TransMessage) result;
			if (resposeMessage != null) {
				if (StringUtil.equalsIgnoreCase(TransMessage.SuccessCode, resposeMessage.getCode())) {// 操作成功
					// A success reply for AC_PAY_AFTER is cast to PayRequestMessage to read its
					// trade number.
					PayRequestMessage pay = (PayRequestMessage)resposeMessage;
					doPay(pay);
				}else if(StringUtil.equalsIgnoreCase("4054", resposeMessage.getCode())){//session过期无效
					showToast(R.string.error_session_invalidated);
					IxnobexApp.setPassport(null);
					finish();
				}else{//操作失败
					showToast(getString(R.string.my_money_manager_pay_tips,resposeMessage.getMessage()));
				}
			}else{
				showToast(R.string.operator_fail);
			}
			break;
		}
		return true;
	}

}
