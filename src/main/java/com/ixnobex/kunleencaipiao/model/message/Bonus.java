/*
 * Serializable record of one winning bet: bet card number, bet time, prize amount, issue name,
 * plan number, prize time, user name and game type, each with a plain getter and setter.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;

import java.io.Serializable;
import java.util.Date;

public class Bonus implements Serializable {

	private static final long serialVersionUID = -2459871508085892315L;

	private String betCardNo;

	private Date betTime;

	/**
	 * This is a primitive double, so an unset prize reads as 0.0 rather than null, unlike the
	 * other fields. The amount is held as a binary floating-point value.
	 */
	private double bonusMoney;

	private String issueName;

	private String planNo;

	private Date bonusTime;

	public Date getBonusTime() {
		return bonusTime;
	}

	public void setBonusTime(Date bonusTime) {
		this.bonusTime = bonusTime;
	}

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	private GameType gameType; // 游戏玩法

	public String getBetCardNo() {
		return betCardNo;
	}

	public Date getBetTime() {
		return betTime;
	}

	public double getBonusMoney() {
		return bonusMoney;
	}

	public String getIssueName() {
		return issueName;
	}

	public String getPlanNo() {
		return planNo;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public void setBetTime(Date betTime) {
		this.betTime = betTime;
	}

	public void setBonusMoney(double bonusMoney) {
		this.bonusMoney = bonusMoney;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public void setPlanNo(String planNo) {
		this.planNo = planNo;
	}

	public GameType getGameType() {
		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

}
