/*
 * Holds one football match's data together with the selections made on it, as a Serializable bean.
 * Match facts (team names, league, ranks, half-time and full-time scores, handicap, end time) sit
 * beside five selection lists, each paired with a String[] field named with a Times suffix, plus
 * three String-to-String maps. The selection lists start as empty ArrayLists, while the arrays and
 * maps stay null until their setters run. Two independent boolean flags, danOpen and isDanDuo,
 * each have their own toggle method.
 */
package com.ixnobex.kunleencaipiao.model.sport.football;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class SportFootballInfo implements Serializable {
	// 取比赛编号中 "*" 之前的部分
	public String getMatchDate() {
		// Derived from matchNumber on every call. For example, with "X12*3" indexOf gives 3 and
		// substring(0, 3) returns "X12". A matchNumber without "*" makes indexOf return -1, and
		// substring then throws StringIndexOutOfBoundsException; a null matchNumber throws
		// NullPointerException.
		int indexOf = matchNumber.indexOf("*");
		return matchNumber.substring(0, indexOf);
	}

	public void setMatchDate(String matchDate) {
		this.matchDate = matchDate;
	}

	private String matchNumber;
	private Integer hostWin;
	private Integer hostDraw;
	private Integer hostLost;

	private String matchDate;
	/**
	 * Fixes the serialized form; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8529492454802202944L;
	private String id;
	private String teamId;
	private String vs1Name;
	private String vs2Name;
	private String league;
	

	private Date endTime;
	private GroupInfo gameDateInfo;

	private boolean danOpen;// 表示单关打开

	public void setDanOpen(boolean danOpen) {
		this.danOpen = danOpen;
	}

	public boolean isDanOpen() {
		return danOpen;
	}

	/**
	 * Inverts danOpen only; isDanDuo has its own toggle, changeDanStatus, and neither flag affects
	 * the other.
	 */
	public void changeDanOpenState() {
		danOpen = !danOpen;
	}

	private boolean isDanDuo;

	/**
	 * Starts empty rather than null, so callers can add to the list returned by the getter without
	 * a null check, unless a setter later stores null.
	 */
	private ArrayList<WinFlatLoseEnum> wflSelectedList = new ArrayList<>();
	/**
	 * Null until setWflTimes runs; every other Times array below likewise has no initializer.
	 */
	private String[] wflTimes;

	private ArrayList<WinFlatLoseEnum> rqWflSelectedList = new ArrayList<>();
	private String[] rqWflTimes;

	/**
	 * 半全场胜平负
	 */
	private ArrayList<HalfFullWinEnum> halfFullSelectedList = new ArrayList<>();
	private String[] halfFullTimes;

	/**
	 * 总进球
	 */
	private ArrayList<TotalGoalEnum> totalGoalSelectedList = new ArrayList<>();
	private String[] totalGoalTimes;

	/**
	 * Boxed Double, so it is null until set, and unboxing it into a double then throws
	 * NullPointerException.
	 */
	private Double letPoint;// 让球

	/**
	 * These Integer scores stay null until set, so an unknown score is distinguishable from a real
	 * score of 0.
	 */
	private Integer halfVs1Mark;// 半场比分
	private Integer halfVs2Mark;// 半场比分

	private Integer vs1Mark;// 比分
	private Integer vs2Mark;// 比分
	private Integer vs1Rank;
	private Integer vs2Rank;

	public Integer getVs1Rank() {
		return vs1Rank;
	}

	public void setVs1Rank(Integer vs1Rank) {
		this.vs1Rank = vs1Rank;
	}

	public Integer getVs2Rank() {
		return vs2Rank;
	}

	public void setVs2Rank(Integer vs2Rank) {
		this.vs2Rank = vs2Rank;
	}

	private ArrayList<ScoreEnum> scoreSelectedList = new ArrayList<>();
	private String[] scoreTimes;
	// 固定赔率
	private Map<String, String> oddsSpMap;

	/**
	 * No initializer, so this map and OverOrunderSpMap are null until their setters run, unlike
	 * the selection lists.
	 */
	private Map<String, String> OddsAnSpMap;
	private Map<String, String> OverOrunderSpMap;

	/**
	 * Defaults to the empty string, so getUnsupport returns non-null unless setUnsupport is given
	 * null.
	 */
	private String unsupport = "";

	

	public String getUnsupport() {
		return unsupport;
	}

	public void setUnsupport(String unsupport) {
		this.unsupport = unsupport;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getLeague() {
		return league;
	}

	public void setLeague(String league) {
		this.league = league;
	}

	public Date getEndTime() {
		return endTime;
	}

	@SuppressLint("SimpleDateFormat")
	public String getEndTimeStr() {
		// Returns "" when endTime is unset; otherwise it returns month-day and 24-hour time, each
		// part two digits, in the device's default time zone and locale.
		if (endTime != null) {
			// A new formatter on each call means no SimpleDateFormat instance, which is not
			// thread-safe, is shared between callers.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			return sdf.format(endTime);
		}
		return "";
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getVs1Name() {
		return vs1Name;
	}

	public void setVs1Name(String vs1Name) {
		this.vs1Name = vs1Name;
	}

	public String getVs2Name() {
		return vs2Name;
	}

	public void setVs2Name(String vs2Name) {
		this.vs2Name = vs2Name;
	}

	public GroupInfo getGameDateInfo() {
		return gameDateInfo;
	}

	public void setGameDateInfo(GroupInfo gameDateInfo) {
		this.gameDateInfo = gameDateInfo;
	}

	public boolean isDanDuo() {
		return isDanDuo;
	}

	public void setDanDuo(boolean isDanDuo) {
		this.isDanDuo = isDanDuo;
	}

	public void changeDanStatus() {
		this.isDanDuo = !this.isDanDuo;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing elements changes this object's
	 * selection; the other selected-list getters behave the same way.
	 */
	public ArrayList<WinFlatLoseEnum> getWflSelectedList() {
		return wflSelectedList;
	}

	public String[] getWflTimes() {
		return wflTimes;
	}

	public void setWflTimes(String[] wflTimes) {
		this.wflTimes = wflTimes;
	}

	public void setWflSelectedList(ArrayList<WinFlatLoseEnum> wflSelectedList) {
		this.wflSelectedList = wflSelectedList;
	}

	public String[] getRqWflTimes() {
		return rqWflTimes;
	}

	public void setRqWflTimes(String[] rqWflTimes) {
		this.rqWflTimes = rqWflTimes;
	}

	public ArrayList<WinFlatLoseEnum> getRqWflSelectedList() {
		return rqWflSelectedList;
	}

	public void setRqWflSelectedList(ArrayList<WinFlatLoseEnum> rqWflSelectedList) {
		this.rqWflSelectedList = rqWflSelectedList;
	}

	public String[] getHalfFullTimes() {
		return halfFullTimes;
	}

	public void setHalfFullTimes(String[] halfFullTimes) {
		this.halfFullTimes = halfFullTimes;
	}

	public ArrayList<HalfFullWinEnum> getHalfFullSelectedList() {
		return halfFullSelectedList;
	}

	public void setHalfFullSelectedList(ArrayList<HalfFullWinEnum> halfFullSelectedList) {
		this.halfFullSelectedList = halfFullSelectedList;
	}

	public String[] getTotalGoalTimes() {
		return totalGoalTimes;
	}

	public void setTotalGoalTimes(String[] totalGoalTimes) {
		this.totalGoalTimes = totalGoalTimes;
	}

	public ArrayList<TotalGoalEnum> getTotalGoalSelectedList() {
		return totalGoalSelectedList;
	}

	public void setTotalGoalSelectedList(ArrayList<TotalGoalEnum> totalGoalSelectedList) {
		this.totalGoalSelectedList = totalGoalSelectedList;
	}

	public Integer getHalfVs1Mark() {
		return halfVs1Mark;
	}

	public void setHalfVs1Mark(Integer halfVs1Mark) {
		this.halfVs1Mark = halfVs1Mark;
	}

	public Integer getHalfVs2Mark() {
		return halfVs2Mark;
	}

	public void setHalfVs2Mark(Integer halfVs2Mark) {
		this.halfVs2Mark = halfVs2Mark;
	}

	public Integer getVs1Mark() {
		return vs1Mark;
	}

	public void setVs1Mark(Integer vs1Mark) {
		this.vs1Mark = vs1Mark;
	}

	public Integer getVs2Mark() {
		return vs2Mark;
	}

	public void setVs2Mark(Integer vs2Mark) {
		this.vs2Mark = vs2Mark;
	}

	public Double getLetPoint() {
		return letPoint;
	}

	public void setLetPoint(Double letPoint) {
		this.letPoint = letPoint;
	}

	public String[] getScoreTimes() {
		return scoreTimes;
	}

	public void setScoreTimes(String[] scoreTimes) {
		this.scoreTimes = scoreTimes;
	}

	public ArrayList<ScoreEnum> getScoreSelectedList() {
		return scoreSelectedList;
	}

	public void setScoreSelectedList(ArrayList<ScoreEnum> scoreSelectedList) {
		this.scoreSelectedList = scoreSelectedList;
	}

	public Map<String, String> getOddsSpMap() {
		return oddsSpMap;
	}

	public void setOddsSpMap(Map<String, String> oddsSpMap) {
		this.oddsSpMap = oddsSpMap;
	}

	public Map<String, String> getOddsAnSpMap() {
		return OddsAnSpMap;
	}

	/**
	 * The field name differs from the parameter only by its capital O, so the unqualified
	 * assignment writes the field.
	 */
	public void setOddsAnSpMap(Map<String, String> oddsAnSpMap) {
		OddsAnSpMap = oddsAnSpMap;
	}

	public Map<String, String> getOverOrunderSpMap() {
		return OverOrunderSpMap;
	}

	public void setOverOrunderSpMap(Map<String, String> overOrunderSpMap) {
		OverOrunderSpMap = overOrunderSpMap;
	}

	public String getMatchNumber() {
		return matchNumber;
	}

	/**
	 * getMatchDate parses this value and needs a "*" in it.
	 */
	public void setMatchNumber(String matchNumber) {
		this.matchNumber = matchNumber;
	}

	public Integer getHostWin() {
		return hostWin;
	}

	public void setHostWin(Integer hostWin) {
		this.hostWin = hostWin;
	}

	public Integer getHostDraw() {
		return hostDraw;
	}

	public void setHostDraw(Integer hostDraw) {
		this.hostDraw = hostDraw;
	}

	public Integer getHostLost() {
		return hostLost;
	}

	public void setHostLost(Integer hostLost) {
		this.hostLost = hostLost;
	}
	

}
