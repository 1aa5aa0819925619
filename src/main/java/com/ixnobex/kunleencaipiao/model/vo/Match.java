/*
 * Serializable match record with identifier strings, a league name and two timestamps. Both
 * timestamps are mutable java.util.Date objects returned without copying, so changing one through
 * a getter changes this match.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 赛事信息
 */
public class Match implements Serializable {
	private static final long serialVersionUID = 37997497628100081L;

	private String matchNumber; // 赛事编号
	/**
	 * A separate string from matchNumber; this class keeps both as given and makes no link between
	 * them.
	 */
	private String teamId; // 场次编号
	private String weekId; // 周几
	private String league; // 联赛名称
	private Date matchTime; // 比赛时间
	private Date endTime; // 截止投注时间
	/**
	 * A single free string that this class does not split or check.
	 */
	private String unsupport; // 不支持单关的玩法

	public String getMatchNumber() {
		return matchNumber;
	}

	public void setMatchNumber(String matchNumber) {
		this.matchNumber = matchNumber;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getWeekId() {
		return weekId;
	}

	public void setWeekId(String weekId) {
		this.weekId = weekId;
	}

	public String getLeague() {
		return league;
	}

	public void setLeague(String league) {
		this.league = league;
	}

	public Date getMatchTime() {
		return matchTime;
	}

	public void setMatchTime(Date matchTime) {
		this.matchTime = matchTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getUnsupport() {
		return unsupport;
	}

	public void setUnsupport(String unsupport) {
		this.unsupport = unsupport;
	}
}
