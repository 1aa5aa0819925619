/*
 * Shows the signed-in user's balance, principal and bonus amounts, and sends taps on to
 * transaction history, recharge or withdrawal screens. initView finds the title bar, text views
 * and clickable areas, and initData reads the Passport held by IxnobexApp to fill the three text
 * views, so it relies on initView having run first. onClick handles every tap and picks the action
 * by view id.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.update.activity.AccountHistoryActivityNew;
import com.ixnobex.kunleencaipiao.update.activity.PaymentActivityNew;
import com.ixnobex.kunleencaipiao.util.StringUtil;

/**
 *    我的账户
 */
public class MyBalanceActivity extends BasicActivity implements View.OnClickListener{
	
	private TextView mBalanceTxt,mBenJinTxt,mJiangJinTxt; //余额
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup reached from the base
		// class's onCreate finds this layout's views.
		setContentView(R.layout.my_balance);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.my_balance);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		
		mBalanceTxt=(TextView)findViewById(R.id.my_balance_txt);
		mBenJinTxt=(TextView)findViewById(R.id.my_balance_benjin_txt);
		mJiangJinTxt=(TextView)findViewById(R.id.my_balance_jiangjin_txt);
		
		findViewById(R.id.my_balance_layout_benjin).setOnClickListener(this);
		findViewById(R.id.my_balance_layout_jiangjin).setOnClickListener(this);
		findViewById(R.id.my_balance_btn_pay).setOnClickListener(this);
		findViewById(R.id.my_balance_btn_draw).setOnClickListener(this);
	}

	@Override
	protected void initData() {	
		Passport passport=IxnobexApp.getPassport();
		// With no passport the three text views keep whatever text the layout gives them.
		if(passport!=null){
			int balance = passport.getBalanceMoneyShow();
			Integer baseFunds = passport.getBaseMoney();
			// A null amount becomes 0 so the later division does not throw on unboxing. The same
			// applies to the bonus amount below.
			baseFunds = baseFunds == null?0:baseFunds;
			
			Integer bonusFunds = passport.getBonusMoney();
			bonusFunds = bonusFunds == null?0:bonusFunds;
			
			// Amounts are held in cents and shown with two decimals: a balance of 12345 becomes
			// 123.45 and then "123.45", which is placed into the HTML string resource.
			mBalanceTxt.setText(Html.fromHtml(getString(R.string.my_balance_value, StringUtil.formatDouble("#0.00", balance/100.0))));
			mBenJinTxt.setText(Html.fromHtml(getString(R.string.my_balance_value, StringUtil.formatDouble("#0.00", baseFunds/100.0))));
			mJiangJinTxt.setText(Html.fromHtml(getString(R.string.my_balance_value, StringUtil.formatDouble("#0.00", bonusFunds/100.0))));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
			
		case R.id.my_balance_layout_benjin://本金
			Intent intentBenjin = new Intent(MyBalanceActivity.this, AccountHistoryActivityNew.class);
			// Principal and bonus open the same history screen and differ only in the transaction
			// type extra: IMPREST here, DISPATCH for bonus.
			intentBenjin.putExtra("AccountTransType", AccountTransType.IMPREST);
			startActivity(intentBenjin);
			break;
			
		case R.id.my_balance_layout_jiangjin://奖金
			Intent intentJiangjin = new Intent(MyBalanceActivity.this, AccountHistoryActivityNew.class);
			intentJiangjin.putExtra("AccountTransType", AccountTransType.DISPATCH);
			startActivity(intentJiangjin);
			break;
			
		case R.id.my_balance_btn_pay://充值
			Intent intentPay=new Intent(MyBalanceActivity.this, PaymentActivityNew.class);
			startActivity(intentPay);
			break;
			
		case R.id.my_balance_btn_draw://提现
			Passport passPort = IxnobexApp.getPassport();
			// With no passport, the withdraw tap does nothing.
			if(passPort == null) break;
			String realName = passPort.getRealName();
			String accountNo = passPort.getAccountNo();
			// The real name is checked before the bank account. The withdrawal screen opens only
			// when both are present, and otherwise the user goes to the first missing binding
			// step.
			if(StringUtil.isNullOrEmpty(realName)) {//未绑定姓名
				showToast(R.string.my_account_manager_bank_binding_fail_realname);
				Intent intent1 = new Intent(MyBalanceActivity.this, RealNameAuthActivity.class);
				startActivity(intent1);
			} else if(StringUtil.isNullOrEmpty(accountNo)) {//未绑定卡
				showToast(R.string.my_account_manager_bank_binding_fail_bindbank);
				Intent intent2 = new Intent(MyBalanceActivity.this, BindBankActivity.class);
				startActivity(intent2);
			} else {//提现
				Intent intent = new Intent(MyBalanceActivity.this, DrawMoneyActivity.class);
				startActivity(intent);
			}
			break;
		}
	}	
}
