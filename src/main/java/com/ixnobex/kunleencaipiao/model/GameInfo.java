/*
 * Serializable description of one game and its current issue: type, image URL, text, end time,
 * config, total money and flags. The server time and end time together yield getDeadline, the
 * milliseconds left, clamped at zero.
 */
package com.ixnobex.kunleencaipiao.model;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.config.GameInfoConfig;

import java.io.Serializable;
import java.util.Date;

public class GameInfo implements Serializable {
	private static final long serialVersionUID = 2840467299480553961L;

	private GameType gameType;

	private String imgURL;

	private String desc;

	private String issue;

	private Date endTime;

	private GameInfoConfig config;

	private double totalMoney;

	private boolean isJiaJiang;

	private Date ServerTime;

	/**
	 * Defaults to true, unlike the other flags, which start false.
	 */
	private boolean isMarket = true;

	/**
	 * Only config is set; the other fields stay null, 0 or false until their setters are called.
	 */
	public GameInfo(GameInfoConfig config) {
		this.config = config;
	}

	public GameType getGameType() {
		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public GameInfoConfig getConfig() {
		return config;
	}

	public void setConfig(GameInfoConfig config) {
		this.config = config;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isJiaJiang() {
		return isJiaJiang;
	}

	public void setJiaJiang(boolean isJiaJiang) {
		this.isJiaJiang = isJiaJiang;
	}

	public Date getServerTime() {
		return ServerTime;
	}

	public void setServerTime(Date serverTime) {
		this.ServerTime = serverTime;
	}

	/**
	 * Returns 0 if either time is missing or the end has passed. For example, an end of
	 * 1,000,030,000 ms and a server time of 1,000,000,000 ms give 30000.
	 */
	public long getDeadline() {
		long deadline = 0;
		if (ServerTime != null && endTime != null) {
			long a = endTime.getTime() - ServerTime.getTime();
			deadline = a > 0 ? a : 0;
		}
		return deadline;
	}

	public boolean isMarket() {
		return isMarket;
	}

	public void setMarket(boolean isMarket) {
		this.isMarket = isMarket;
	}

}
