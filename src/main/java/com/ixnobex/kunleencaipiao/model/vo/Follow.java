/*
 * Serializable record of one issue within a follow-bet plan, pairing the draw result with the
 * stake and prize for that issue. The money fields are Integer counts of fen, and every field is a
 * reference type, so unset values are null.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

/**
 * 追号期次
 */
public class Follow implements Serializable {
	private static final long serialVersionUID = -1952807411412936763L;

	/**
	 * 追号期次状态
	 */
	public enum FollowState {
		/**
		 * The only state declared, so a Follow's status is either SUCCESS or null.
		 */
		SUCCESS("完成");

		private String text;

		private FollowState(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	private String issueName; // 期号
	private String winningCode; // 开奖号码
	private FollowState status; // 状态
	private BoolValue isWin; // 是否中奖
	/**
	 * For example, 200 stands for 2 yuan; unboxing a null value into an int throws.
	 */
	private Integer money; // 投注金额(分)
	private Integer playTimes; // 倍数
	private Integer prizeMoney; // 中奖金额(分)

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public String getWinningCode() {
		return winningCode;
	}

	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}

	public FollowState getStatus() {
		return status;
	}

	public void setStatus(FollowState status) {
		this.status = status;
	}

	public BoolValue getIsWin() {
		return isWin;
	}

	public void setIsWin(BoolValue isWin) {
		this.isWin = isWin;
	}

	public Integer getMoney() {
		return money;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public Integer getPrizeMoney() {
		return prizeMoney;
	}

	public void setPrizeMoney(Integer prizeMoney) {
		this.prizeMoney = prizeMoney;
	}
}
