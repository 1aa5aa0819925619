/*
 * Bundles a detail reply on top of PrivateMessage: the issue, plan and subscription objects, win
 * level and bonus total, a match state string, an array of order fixtures and a few display
 * strings. Every field goes through plain accessors with no checks or copies, so whoever fills the
 * object decides which parts are present.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.AnteOrderFixtureBase;
import com.ixnobex.kunleencaipiao.model.vo.Issue;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.Subscribe;

public class UniteDetailResponse extends PrivateMessage {

	private static final long serialVersionUID = 6241889952157880428L;

	private Issue issue;

	private Plan plan;

	private Subscribe subscribe;

	/**
	 * Unlike the other fields this one starts at 0 rather than null, so getSubscribeType returns 0
	 * when no setter has run. Its capitalized name is why the setter can assign it without this.
	 */
	private Integer SubscribeType = 0;

	private Integer winLevel;

	private Integer totalBonusMoney;

	private String matchReState;

	private AnteOrderFixtureBase[] aofList;

	private String maxbonus;

	private String sgtypename;

	private Integer courseNumber;

	public Integer getTotalBonusMoney() {
		return totalBonusMoney;
	}

	public void setTotalBonusMoney(Integer totalBonusMoney) {
		this.totalBonusMoney = totalBonusMoney;
	}

	public Integer getWinLevel() {
		return winLevel;
	}

	public void setWinLevel(Integer winLevel) {
		this.winLevel = winLevel;
	}

	public Integer getSubscribeType() {
		return SubscribeType;
	}

	public void setSubscribeType(Integer subscribeType) {
		SubscribeType = subscribeType;
	}

	public Issue getIssue() {
		return issue;
	}

	public void setIssue(Issue issue) {
		this.issue = issue;
	}

	public Plan getPlan() {
		return plan;
	}

	public void setPlan(Plan plan) {
		this.plan = plan;
	}

	public Subscribe getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(Subscribe subscribe) {
		this.subscribe = subscribe;
	}

	public String getMatchReState() {
		return matchReState;
	}

	public void setMatchReState(String matchReState) {
		this.matchReState = matchReState;
	}

	/**
	 * Returns the stored array itself, so writes to its elements show up in this response.
	 */
	public AnteOrderFixtureBase[] getAofList() {
		return aofList;
	}

	public void setAofList(AnteOrderFixtureBase[] aofList) {
		this.aofList = aofList;
	}

	public String getMaxbonus() {
		return maxbonus;
	}

	public void setMaxbonus(String maxbonus) {
		this.maxbonus = maxbonus;
	}

	public String getSgtypename() {
		return sgtypename;
	}

	public void setSgtypename(String sgtypename) {
		this.sgtypename = sgtypename;
	}

	public Integer getCourseNumber() {
		return courseNumber;
	}

	public void setCourseNumber(Integer courseNumber) {
		this.courseNumber = courseNumber;
	}

}
