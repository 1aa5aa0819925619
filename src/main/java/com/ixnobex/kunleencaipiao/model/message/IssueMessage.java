/*
 * Describes the current issue of one game: issue name, prize pool, closing and server times, two
 * bet limits, follow limits, the last winning code and the highest issue name. It inherits the
 * game type and the expiry scaling from GameMessage. The second constructor copies the game type,
 * message and code of an existing game message into a new instance whose issue fields are still at
 * their defaults.
 */
package com.ixnobex.kunleencaipiao.model.message;

import java.util.Date;

/**
 * 当前期信息对象
 */
public class IssueMessage extends GameMessage {

	private static final long serialVersionUID = -7387100373457957959L;
	private String issueName; // 当前期
	private double bonusPool = -1; // 奖池（元）
	private Date endTime; // 结束时间
	private Date systemTime;//系统时间
	private long maxBetMoneyPlan; // 一次最大投注金额（跟单）
	private long maxBetMoneySingle; // 一次最大投注金额（自购）
	private int canFlowCount; // 可追停追期数
	private String lastAwardCode; // 上期中奖号码
	private String maxIssueName; // 最大期号
	private int maxPlayTimesPlan; // 最大追号期数

	/**
	 * Leaves every issue field at its default: null names and dates, 0 for limits and counts, and
	 * -1 for the prize pool.
	 */
	public IssueMessage() {

	}

	/**
	 * Copies only the game type, message and code; everything else starts as in the no-argument
	 * form. A null argument throws NullPointerException at the first getter call.
	 */
	public IssueMessage(GameMessage message) {
		super();
		this.setGameType(message.getGameType());
		this.setMessage(message.getMessage());
		this.setCode(message.getCode());
	}

	public Date getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(Date systemTime) {
		this.systemTime = systemTime;
	}

	/**
	 * Reports -1 until set, which keeps it distinct from a pool that was actually set to 0.
	 */
	public double getBonusPool() {
		return bonusPool;
	}

	public int getCanFlowCount() {
		return canFlowCount;
	}

	public Date getEndTime() {
		return endTime;
	}

	public String getIssueName() {
		return issueName;
	}

	public String getLastAwardCode() {
		return lastAwardCode;
	}

	public long getMaxBetMoneyPlan() {
		return maxBetMoneyPlan;
	}

	public long getMaxBetMoneySingle() {
		return maxBetMoneySingle;
	}

	public String getMaxIssueName() {
		return maxIssueName;
	}

	public int getMaxPlayTimesPlan() {
		return maxPlayTimesPlan;
	}

	public void setBonusPool(double bonusPool) {
		this.bonusPool = bonusPool;
	}

	public void setCanFlowCount(int canFlowCount) {
		this.canFlowCount = canFlowCount;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public void setLastAwardCode(String lastAwardCode) {
		this.lastAwardCode = lastAwardCode;
	}

	public void setMaxBetMoneyPlan(long maxBetMoneyPlan) {
		this.maxBetMoneyPlan = maxBetMoneyPlan;
	}

	public void setMaxBetMoneySingle(long maxBetMoneySingle) {
		this.maxBetMoneySingle = maxBetMoneySingle;
	}

	public void setMaxIssueName(String maxIssueName) {
		this.maxIssueName = maxIssueName;
	}

	public void setMaxPlayTimesPlan(int maxPlayTimesPlan) {
		this.maxPlayTimesPlan = maxPlayTimesPlan;
	}

}
