/*
 * Placeholder screen opened instead of number picking for the FY game. It shows its layout under a
 * title taken from GameType.FY's display name, and its only action is the back button, which
 * closes it. It loads no data.
 */
package com.ixnobex.kunleencaipiao.ui.lottery;

import android.os.Bundle;
import android.view.View;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;

/**
 * 飞鱼暂未开售时代替选号页面：敬请期待
 */
public class LotteryChoiceFyExpectActivity extends BasicActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.lottery_choice_fy_expect);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText(GameType.FY.getShowName());
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back) {
			finish();
		}
	}
}
