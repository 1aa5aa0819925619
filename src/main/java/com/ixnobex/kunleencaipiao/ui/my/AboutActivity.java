/*
 * Shows the about screen with a title bar whose back control closes it. initApp sets the layout,
 * initDatas sizes the padding view to the status bar height and sets the title, and initListener
 * routes title bar clicks to onClick.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.view.View;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;

/**
 * @ClassName: AboutActivity
 * @Description: 关于我们
 * 
 */
public class AboutActivity extends BaseActivityForApp implements View.OnClickListener {

	@Override
	public void initApp() {
		setContentView(R.layout.settings_about);
	}

	@Override
	public void initDatas() {
		paddingView.getLayoutParams().height = getStatusBarHeight();
		titleBar.setCenterText(R.string.settings_about);

	}

	@Override
	public void initListener() {
		titleBar.setOnBarViewClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

}
