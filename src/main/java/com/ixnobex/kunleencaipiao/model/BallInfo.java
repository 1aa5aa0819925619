/*
 * Serializable holder pairing a ball's code text with a background resource id and, optionally, a
 * text colour resource id.
 */
package com.ixnobex.kunleencaipiao.model;

import java.io.Serializable;

public class BallInfo implements Serializable {
	private static final long serialVersionUID = -6818999715433260167L;

	private String code;

	private int backResId;

	private int textColorResId;

	/**
	 * Leaves textColorResId at 0, so callers must treat 0 as no colour given.
	 */
	public BallInfo(String code, int backResId) {
		this.code = code;
		this.backResId = backResId;
	}

	public BallInfo(String code, int backResId, int textColorResId) {
		this.code = code;
		this.backResId = backResId;
		this.textColorResId = textColorResId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getBackResId() {
		return backResId;
	}

	public void setBackResId(int backResId) {
		this.backResId = backResId;
	}

	public int getTextColorResId() {
		return textColorResId;
	}

	public void setTextColorResId(int textColorResId) {
		this.textColorResId = textColorResId;
	}
}
