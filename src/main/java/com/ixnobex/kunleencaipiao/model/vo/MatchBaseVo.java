/*
 * Serializable view of one fixture for betting: the match record, team names, host standings, the
 * handicap and several odds sources. Odds come either as the gameSpJH string or as four
 * String-to-String maps, and the keys those maps use are not fixed here. Every field is a
 * reference type, so a missing value is null, not zero.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * 赛事对阵及赔率
 */
public class MatchBaseVo implements Serializable {
	private static final long serialVersionUID = -5254434246484328462L;

	private Match matchVo; // 赛事
	private String hostName; // 主队
	private String guestName; // 客队
	private Integer hostRank; // 主队排名
	private Integer guestRank; // 客队排名
	private Integer hostWin; // 主队胜场
	private Integer hostDraw; // 主队平场
	/**
	 * Only host-side win, draw and loss counts are kept; there are no guest equivalents.
	 */
	private Integer hostLost; // 主队负场
	/**
	 * A Double, so fractional handicaps such as -1.5 fit; null means none was set.
	 */
	private Double concedeGoals; // 让球(分)数
	private String gameSpJH; // 篮球混投赔率
	/**
	 * The getter returns the stored map itself, so puts made through it change this object.
	 */
	private Map<String, String> matchSpMap; // 赔率
	/**
	 * Like the other odds maps, this is null until set, so callers must check it before calling
	 * get.
	 */
	private Map<String, String> oddsSpMap;
	private Map<String, String> oddsAnSpMap;
	private Map<String, String> overOrunderSpMap;

	public Match getMatchVo() {
		return matchVo;
	}

	public void setMatchVo(Match matchVo) {
		this.matchVo = matchVo;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getGuestName() {
		return guestName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public Integer getHostRank() {
		return hostRank;
	}

	public void setHostRank(Integer hostRank) {
		this.hostRank = hostRank;
	}

	public Integer getGuestRank() {
		return guestRank;
	}

	public void setGuestRank(Integer guestRank) {
		this.guestRank = guestRank;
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

	public Double getConcedeGoals() {
		return concedeGoals;
	}

	public void setConcedeGoals(Double concedeGoals) {
		this.concedeGoals = concedeGoals;
	}

	public String getGameSpJH() {
		return gameSpJH;
	}

	public void setGameSpJH(String gameSpJH) {
		this.gameSpJH = gameSpJH;
	}

	public Map<String, String> getMatchSpMap() {
		return matchSpMap;
	}

	public void setMatchSpMap(Map<String, String> matchSpMap) {
		this.matchSpMap = matchSpMap;
	}

	public Map<String, String> getOddsSpMap() {
		return oddsSpMap;
	}

	public void setOddsSpMap(Map<String, String> oddsSpMap) {
		this.oddsSpMap = oddsSpMap;
	}

	public Map<String, String> getOddsAnSpMap() {
		return oddsAnSpMap;
	}

	public void setOddsAnSpMap(Map<String, String> oddsAnSpMap) {
		this.oddsAnSpMap = oddsAnSpMap;
	}

	public Map<String, String> getOverOrunderSpMap() {
		return overOrunderSpMap;
	}

	public void setOverOrunderSpMap(Map<String, String> overOrunderSpMap) {
		this.overOrunderSpMap = overOrunderSpMap;
	}
}
