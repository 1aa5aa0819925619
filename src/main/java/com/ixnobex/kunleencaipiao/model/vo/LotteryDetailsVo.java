/*
 * Serializable wrapper around one Plan; the getter returns that same Plan object, not a copy.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

/**
 * 方案详情
 */
public class LotteryDetailsVo implements Serializable {
	private static final long serialVersionUID = 3902342820547431267L;

	private Plan plan; // 方案

	public Plan getPlan() {
		return plan;
	}

	public void setPlan(Plan plan) {
		this.plan = plan;
	}
}
