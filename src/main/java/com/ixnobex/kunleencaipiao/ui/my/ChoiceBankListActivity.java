/*
 * Lists every BankType by its text. The tapped bank goes back to the caller with RESULT_OK, as the
 * extras resultName (its text) and resultCode (its value).
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.vo.BankType;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;

/**
 * 选择开户银行：返回所选银行的名称（resultName）和代码（resultCode），见 BindBankActivity
 */
public class ChoiceBankListActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Enum order fixes the list order. A list position indexes straight into this array because
	 * the names below are built from it in the same order.
	 */
	private final BankType[] mBanks = BankType.values();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.choice_bank_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText("选择开户银行");
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);

		ListView listView = (ListView) findViewById(R.id.choice_bank_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BankType bank = mBanks[position];
				Intent intent = new Intent();
				intent.putExtra("resultName", bank.getText());
				intent.putExtra("resultCode", bank.getValue());
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		String[] names = new String[mBanks.length];
		for (int i = 0; i < mBanks.length; i++) {
			names[i] = mBanks[i].getText();
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// Closing without setResult leaves the caller with RESULT_CANCELED.
		if (v.getId() == R.id.title_back) {
			finish();
		}
	}
}
