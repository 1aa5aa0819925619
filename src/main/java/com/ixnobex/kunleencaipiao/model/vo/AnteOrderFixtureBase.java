/*
 * Describes one fixture line of a plan as a Serializable bean: plan and fixture ids, issue, option
 * values, confirmation flag, note, ante type and the related MatchBase. It only stores values;
 * nothing here derives or checks them.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

public class AnteOrderFixtureBase implements Serializable {
	private static final long serialVersionUID = 955175047680125359L;

	/**
	 * Public static and not final, so every instance and class reads the same value, and any
	 * assignment is seen by all of them.
	 */
	public static String OPTION_VALUE_SIGN = "/";
	/**
	 * isSure is meant to hold one of these two values; compare with equals(), since both constants
	 * and isSure are boxed Short objects.
	 */
	public static Short IS_SURE_NO = (short) 0;
	public static Short IS_SURE_YES = (short) 1;
	/** 保单关联id */
	private Long planId;

	/** 投注计划Id */
	private Long fixtureId;

	/** 投注期号 */
	private String issueId;

	/** 保底选项 */
	private String optionVal;

	/** 保底值 */
	private String optionValue;

	/** IS_SURE 保底确认状态 0否，1是 */
	private Short isSure;

	/** 跟单备注 */
	private String fixtureNote;

	/** 保底方式 */
	private String anteType;

	/** 赛事 */
	private MatchBase matchBase;

	public String getAnteType() {
		return anteType;
	}

	public Long getFixtureId() {
		return fixtureId;
	}

	public String getFixtureNote() {
		return fixtureNote;
	}

	public String getIssueId() {
		return issueId;
	}

	public Short getIsSure() {
		return isSure;
	}

	public MatchBase getMatchBase() {
		return matchBase;
	}

	public String getOptionVal() {
		return optionVal;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setAnteType(String anteType) {
		this.anteType = anteType;
	}

	public void setFixtureId(Long fixtureId) {
		this.fixtureId = fixtureId;
	}

	public void setFixtureNote(String fixtureNote) {
		this.fixtureNote = fixtureNote;
	}

	public void setIssueId(String issueId) {
		this.issueId = issueId;
	}

	/**
	 * Accepts any Short, including null; no check limits it to IS_SURE_NO or IS_SURE_YES.
	 */
	public void setIsSure(Short isSure) {
		this.isSure = isSure;
	}

	public void setMatchBase(MatchBase matchBase) {
		this.matchBase = matchBase;
	}

	public void setOptionVal(String optionVal) {
		this.optionVal = optionVal;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}
}
