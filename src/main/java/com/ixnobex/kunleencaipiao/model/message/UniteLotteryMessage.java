/*
 * Carries the fields of a lottery order split into shares: the game, issue and play type, the
 * stake and multiple, and the chosen numbers in two forms. It also holds the title, remark and
 * open level, the commission rate, and the share counts with the amounts paid. It adds these to
 * PrivateMessage through plain accessors with no validation. Relations such as bought plus
 * protected shares against the total are left to whoever builds or reads it.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.PlayType;

public class UniteLotteryMessage extends PrivateMessage {

	private static final long serialVersionUID = 6880102027253793626L;

	private Integer gameId;

	private String issueName;

	private PlayType playType;

	/**
	 * Money amounts are boxed Double while counts and rates are boxed Integer, and every one is
	 * null until set.
	 */
	private Double betMoney;

	private Integer playTimes;

	private String codeDetail;

	/**
	 * The numbers are kept both as the single codeDetail string and as this array. No code here
	 * keeps the two in step, so setting one leaves the other unchanged.
	 */
	private String[] codeTexts;

	private String title;

	private String remark;

	private Integer openLevel;

	private Integer commissionRate;

	private Integer totalShareCount;

	// 购买份数
	private Integer buyCount;

	// 保底份数
	private Integer protectedCount;

	private Double lotPay;

	private Double protectPay;

	public PlayType getPlayType() {
		return playType;
	}

	public void setPlayType(PlayType playType) {
		this.playType = playType;
	}

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public Double getBetMoney() {
		return betMoney;
	}

	public void setBetMoney(Double betMoney) {
		this.betMoney = betMoney;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(Integer openLevel) {
		this.openLevel = openLevel;
	}

	public Integer getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Integer commissionRate) {
		this.commissionRate = commissionRate;
	}

	public Integer getTotalShareCount() {
		return totalShareCount;
	}

	public void setTotalShareCount(Integer totalShareCount) {
		this.totalShareCount = totalShareCount;
	}

	public Integer getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(Integer buyCount) {
		this.buyCount = buyCount;
	}

	public Integer getProtectedCount() {
		return protectedCount;
	}

	public void setProtectedCount(Integer protectedCount) {
		this.protectedCount = protectedCount;
	}

	public Double getLotPay() {
		return lotPay;
	}

	public void setLotPay(Double lotPay) {
		this.lotPay = lotPay;
	}

	public Double getProtectPay() {
		return protectPay;
	}

	public void setProtectPay(Double protectPay) {
		this.protectPay = protectPay;
	}

	public String getCodeDetail() {
		return codeDetail;
	}

	public void setCodeDetail(String codeDetail) {
		this.codeDetail = codeDetail;
	}

	/**
	 * Returns the stored array itself rather than a copy, so a caller changing its elements alters
	 * this message.
	 */
	public String[] getCodeTexts() {
		return codeTexts;
	}

	public void setCodeTexts(String[] codeTexts) {
		this.codeTexts = codeTexts;
	}

}
