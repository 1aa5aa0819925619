/*
 * Records one account transaction as a Serializable bean: current balance, transaction amount and
 * red-envelope amount, time, trade mode, transaction type, and the linked order and game ids.
 * Every field is a plain get/set pair with no derived values.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;
import java.util.Date;

public class AccountLog implements Serializable{

private static final long serialVersionUID = 3864938178181436574L;
	
	/** 当前余额 */
	private Integer remnantMoney;
	
	private String referenceId;// 关联单号
	
	private String gameId;// 彩种Id

	/** 交易方式 */
	private TradeMode tradeMode;
	
	/** 交易金额 */
	private Integer transMoney;
	
	/**交易红包金额*/
	private Integer transRedMoney;
	
	/** 交易时间 */
	private Date transTime;
	
	/** 交易类型 */
	private AccountTransType transType;
	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	/**
	 * The money fields are boxed Integers that stay null until set, and unboxing a null one into
	 * an int throws NullPointerException.
	 */
	public Integer getRemnantMoney() {
		return remnantMoney;
	}

	public TradeMode getTradeMode() {
		return tradeMode;
	}

	public Integer getTransMoney() {
		return transMoney;
	}
	
	public Date getTransTime() {
		return transTime;
	}

	/**
	 * Several AccountTransType constants share one label, so tell types apart by constant, not by
	 * getText().
	 */
	public AccountTransType getTransType() {
		return transType;
	}
	
	
	public void setRemnantMoney(Integer remnantMoney) {
		this.remnantMoney = remnantMoney;
	}

	public void setTradeMode(TradeMode tradeMode) {
		this.tradeMode = tradeMode;
	}

	public void setTransMoney(Integer transMoney) {
		this.transMoney = transMoney;
	}

	public void setTransTime(Date transTime) {
		this.transTime = transTime;
	}

	public void setTransType(AccountTransType transType) {
		this.transType = transType;
	}

	public Integer getTransRedMoney() {
		return transRedMoney;
	}

	public void setTransRedMoney(Integer transRedMoney) {
		this.transRedMoney = transRedMoney;
	}
}
