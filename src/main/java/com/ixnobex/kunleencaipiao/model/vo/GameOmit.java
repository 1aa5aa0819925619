/*
 * Serializable wrapper for one omission count, boxed so that an unset count is null rather than 0.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

/**
 * 号码遗漏
 */
public class GameOmit implements Serializable {
	private static final long serialVersionUID = -81281644484003459L;

	private Integer omitCount; // 遗漏次数

	public Integer getOmitCount() {
		return omitCount;
	}

	public void setOmitCount(Integer omitCount) {
		this.omitCount = omitCount;
	}
}
