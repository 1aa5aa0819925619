/*
 * Serializable pair of an issue name and its draw result, both plain strings; the result is stored
 * as given and not parsed into numbers.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

/**
 * 期次信息
 */
public class Issue implements Serializable {
	private static final long serialVersionUID = -5204795735639704572L;

	private String issueName; // 期号
	private String winningCode; // 开奖号码

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public String getWinningCode() {
		return winningCode;
	}

	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}
}
