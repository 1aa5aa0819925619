package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.IxnobexApp;

import java.io.Serializable;

public class SwitchMessage implements Serializable {
	public SwitchMessage(String releaseId, String wAction, boolean custom) {
		if (custom) {
			// With custom set, release id "r1" becomes "r1-" followed by IxnobexApp.VERSION.
			// Otherwise the id is used unchanged.
			wParam.releaseId = releaseId + "-" + IxnobexApp.VERSION;
		} else {
			wParam.releaseId = releaseId;
		}
		this.wAction = wAction;
	}

	/**
	 * Field initializers run before the constructor body, so wParam already exists when the
	 * constructor writes releaseId.
	 */
	wParam wParam = new wParam();
	String wAgent = "1";
	String wAction;

	public static class wParam {
		String releaseId;

		public String getReleaseId() {
			return releaseId;
		}

		public void setReleaseId(String releaseId) {
			this.releaseId = releaseId;
		}
	}
}
