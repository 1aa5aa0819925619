/*
 * Two-valued flag whose constants carry display texts.
 */
package com.ixnobex.kunleencaipiao.model.vo;

/**
 * 是否标志
 */
public enum BoolValue {
	YES("是"),
	NO("否");

	private String text;

	private BoolValue(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * true 对应 YES，false 对应 NO
	 */
	public static BoolValue valueOf(boolean value) {
		// A null Boolean passed here throws NullPointerException when it is unboxed.
		return value ? YES : NO;
	}
}
