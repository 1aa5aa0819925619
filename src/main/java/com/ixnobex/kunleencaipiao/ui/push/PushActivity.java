/*
 * Lists stored push messages. Opening the screen resets the app-wide pushFlag to 0. initView finds
 * the list and the back button, and initData fills PushLvAdapter from the database.
 */
package com.ixnobex.kunleencaipiao.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.adapter.PushLvAdapter;
import com.ixnobex.kunleencaipiao.model.PushInfo;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;

import java.util.List;

public class PushActivity extends BasicActivity implements View.OnClickListener {

	private ListView lv;
	private PushLvAdapter mAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.push_layout);
		IxnobexApp.pushFlag =0;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		// Uses lv, so initView must run before this; only the first 100 rows by descending time
		// are read.
		List<PushInfo> pushList = IxnobexApp.getDBInstance().queryList(PushInfo.class, "", " ORDER BY time desc limit 100 offset 0");
		mAdapter = new PushLvAdapter(this, pushList);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(R.string.push_title);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.push_lv);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

}
