/*
 * Shows the union-pay layout under the base activity's set-up; it loads no data and wires no
 * views, so the screen is static.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.os.Bundle;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;

/**
 * 银联支付
 */
public class UnionPayActivity extends BasicActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.union_pay);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {

	}

}
