/*
 * Shows a survey page in the shared HTML screen: processLogic titles the page and loads the survey
 * address, with the Base64 form of the logged-in passport's bet card number appended as the user
 * id.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.base.ShowHtmlActivity;
import com.ixnobex.kunleencaipiao.util.Base64;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

public class SurveyActivity extends ShowHtmlActivity {

	private static final String TAG = "SurveyActivity";
	private static final String URI = "http://m.survey.example/vote.htm?userId=";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void processLogic() {
		super.processLogic();
		titleBar.setCenterText("问卷调查");
		Passport passport = IxnobexApp.getPassport();
		if(passport != null) {
			String betCardNo = passport.getBetCardNo();
			if(!StringUtil.isNullOrEmpty(betCardNo)) {
				// The card number's bytes use the platform default charset. With no passport or an
				// empty card number, nothing is loaded.
				mURI = URI + Base64.encode(betCardNo.getBytes());
				LogUtil.d(TAG, "mURI==> " + mURI);
				loadURL();
			}
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back always closes the screen and consumes the key, so the base class never receives it.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;

		default:
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

}
