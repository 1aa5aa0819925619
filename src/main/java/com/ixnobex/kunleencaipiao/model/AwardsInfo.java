/*
 * Serializable holder for one draw result: lottery type, issue number, draw date, drawn balls, and
 * raw result strings for football and basketball games. Apart from getDateStr, which formats the
 * date, the members only store and return values.
 */
package com.ixnobex.kunleencaipiao.model;

import android.annotation.SuppressLint;

import com.ixnobex.kunleencaipiao.model.game.GameType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 开奖信息
 */
public class AwardsInfo implements Serializable {
	private static final long serialVersionUID = -3175402968861530417L;

	// 彩种
	private GameType gameType;
	// 期号
	private String issue;
	// 开奖时间
	private Date date;
	// 开奖号码
	private List<BallInfo> ballList;
	// 竞彩足球开奖号码(原始串)
	private String sportFootballCode;
	// 竞彩篮球开奖号码(原始串)
	private String sportBasketballCode;

	/**
	 * Leaves every field null, including gameType.
	 */
	public AwardsInfo() {
	}

	public AwardsInfo(GameType gameType) {
		this.gameType = gameType;
	}

	public GameType getGameType() {
		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * 开奖日期 yyyy-MM-dd, date 为空时返回 ""
	 */
	@SuppressLint("SimpleDateFormat")
	public String getDateStr() {
		// A new formatter per call because SimpleDateFormat is not thread-safe; it formats in the
		// device's default time zone.
		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format(date);
		}
		return "";
	}

	public List<BallInfo> getBallList() {
		return ballList;
	}

	public void setBallList(List<BallInfo> ballList) {
		this.ballList = ballList;
	}

	public String getSportFootballCode() {
		return sportFootballCode;
	}

	public void setSportFootballCode(String sportFootballCode) {
		this.sportFootballCode = sportFootballCode;
	}

	public String getSportBasketballCode() {
		return sportBasketballCode;
	}

	public void setSportBasketballCode(String sportBasketballCode) {
		this.sportBasketballCode = sportBasketballCode;
	}
}
