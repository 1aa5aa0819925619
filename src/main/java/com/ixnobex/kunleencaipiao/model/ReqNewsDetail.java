/*
 * Holder for a single title id with a getter and setter.
 */
package com.ixnobex.kunleencaipiao.model;

public class ReqNewsDetail {

	int titleId;

	public int getTitleId() {
		return titleId;
	}

	public void setTitleId(int titleId) {
		this.titleId = titleId;
	}

}
