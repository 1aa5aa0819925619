/*
 * Request to join an existing group buy, naming the plan, the game, a count, an amount and a card
 * number. Every field is boxed and null until set, so unboxing any of them before its setter runs
 * throws NullPointerException.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * 参与合买消息对象
 */
public class JoinUniteMessage extends PrivateMessage {
	private static final long serialVersionUID = 5378622288996470605L;
	private Integer count;
	private Long planId;
	private Integer lotPay;
	private String betCardNo;
	private Integer gameId;

	public String getBetCardNo() {
		return betCardNo;
	}

	public Integer getCount() {
		return count;
	}

	public Integer getGameId() {
		return gameId;
	}

	public Integer getLotPay() {
		return lotPay;
	}

	public Long getPlanId() {
		return planId;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public void setLotPay(Integer lotPay) {
		this.lotPay = lotPay;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}
}
