/*
 * Three plan kinds, each carrying the Chinese label that getText returns for display.
 */
package com.ixnobex.kunleencaipiao.model.vo;

/**
 * 方案类型
 */
public enum PlanType {
	AGENCYBUY("代购"),
	FOLLOWBUY("追号"),
	UNITEBUY("合买");

	private String text;

	private PlanType(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
