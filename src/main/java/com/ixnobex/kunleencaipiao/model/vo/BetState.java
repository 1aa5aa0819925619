/*
 * Enumerates ticket-issuing states, each with a display label; setText changes that label for
 * every user of the constant.
 */
package com.ixnobex.kunleencaipiao.model.vo;

public enum BetState {
	NOTSTART("未开期"), 
	PROCESS("出票中"), 
	SUCCESS("出票成功"), 
	FAILED("出票失败"),
	CANCLE("已退单");

	private String text;

	/**
	 * 构造器
	 * 
	 * @param text
	 *            出票状态说明
	 */
	private BetState(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
