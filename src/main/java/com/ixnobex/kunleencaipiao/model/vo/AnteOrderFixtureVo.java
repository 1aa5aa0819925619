/*
 * Carries the same plan fixture fields as AnteOrderFixtureBase, but instead of a MatchBase object
 * it holds the match as flat strings: team id, home and guest names, the gameSpJH value and
 * weekName. It declares no superclass, so its constants and fields are separate from the base
 * class's, and nothing here converts between the two.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

public class AnteOrderFixtureVo implements Serializable{
	
	private static final long serialVersionUID = -1687451564432241258L;
	/**
	 * These statics are distinct from the same-named ones in AnteOrderFixtureBase; assigning one
	 * leaves the other unchanged.
	 */
	public static String OPTION_VALUE_SIGN = "/";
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
	
	/** 保底值  */
	private String optionValue;
	
	/** IS_SURE 保底确认状态   0否，1是 */
	private Short isSure;

	/** 跟单备注 */
	private String fixtureNote;

	/** 保底方式 */
	private String anteType;
	
	private String  teamId;               //队伍Id
	private String  homeTeamName;         //主队名称
	private String  guestTeamName;        //客队名称
	/**
	 * Kept as one unparsed String; this class neither splits nor validates it.
	 */
	private String  gameSpJH;         //赔率
	private String  weekName;
	
	public String getWeekName() {
		return weekName;
	}
	public void setWeekName(String weekName) {
		this.weekName = weekName;
	}
	public String getTeamId() {
		return teamId;
	}
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	public String getHomeTeamName() {
		return homeTeamName;
	}
	public void setHomeTeamName(String homeTeamName) {
		this.homeTeamName = homeTeamName;
	}
	public String getGuestTeamName() {
		return guestTeamName;
	}
	public void setGuestTeamName(String guestTeamName) {
		this.guestTeamName = guestTeamName;
	}
	public String getGameSpJH() {
		return gameSpJH;
	}
	public void setGameSpJH(String gameSpJH) {
		this.gameSpJH = gameSpJH;
	}
	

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
	/**
	 * May be null until set; compare it with IS_SURE_NO or IS_SURE_YES using equals().
	 */
	public Short getIsSure() {
		return isSure;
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
	public void setIsSure(Short isSure) {
		this.isSure = isSure;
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
