/*
 * Base for the main screen: the back key needs a second press within two seconds before it calls
 * quit.
 */
package com.ixnobex.kunleencaipiao.ui.base;

import android.view.KeyEvent;

import com.ixnobex.kunleencaipiao.R;

/* Function: 主界面的Base类，用于在主界面点击返回按键提示是否退出应用
*/
public class TabBasicActivity extends BasicActivity {

	private long mExitTime;
	
	@Override
	protected void initView() {
		
	}
	
	@Override
	protected void initData() {
		
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // mExitTime starts at 0, so the first press always shows the toast. For example, a
            // second press 1500 ms later is within 2000 ms and quits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast(R.string.exit_alert);
                mExitTime = System.currentTimeMillis();
            } else {
                this.quit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
