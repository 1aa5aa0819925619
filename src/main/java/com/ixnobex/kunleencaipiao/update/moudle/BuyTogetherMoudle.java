/*
 * Holder of seven String fields for one group-buy entry, with a getter and setter for each.
 * Amounts, counts and the percentage stay as the text given; nothing is parsed or validated, so
 * formatting is up to whoever creates and reads the object.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class BuyTogetherMoudle {
	private String percentage;
	private String lotteryTypeName;
	private String allMoney;
	private String surplusMoney;
	private String alreadyBuy;
	private String peopleCount;
	private String other;

	/**
	 * Parameter order differs from field order: allMoney comes second and lotteryTypeName fourth,
	 * so callers must follow this signature, not the field list.
	 */
	public BuyTogetherMoudle(String percentage, String allMoney,
			String alreadyBuy, String lotteryTypeName, String surplusMoney,
			String peopleCount, String other) {
		this.percentage = percentage;
		this.allMoney = allMoney;
		this.alreadyBuy = alreadyBuy;
		this.lotteryTypeName = lotteryTypeName;
		this.surplusMoney = surplusMoney;
		this.peopleCount = peopleCount;
		this.other = other;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getLotteryTypeName() {
		return lotteryTypeName;
	}

	public void setLotteryTypeName(String lotteryTypeName) {
		this.lotteryTypeName = lotteryTypeName;
	}

	public String getAlreadyBuy() {
		return alreadyBuy;
	}

	public void setAlreadyBuy(String alreadyBuy) {
		this.alreadyBuy = alreadyBuy;
	}

	public String getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}

	public String getSurplusMoney() {
		return surplusMoney;
	}

	public void setSurplusMoney(String surplusMoney) {
		this.surplusMoney = surplusMoney;
	}

	public String getPeopleCount() {
		return peopleCount;
	}

	public void setPeopleCount(String peopleCount) {
		this.peopleCount = peopleCount;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
