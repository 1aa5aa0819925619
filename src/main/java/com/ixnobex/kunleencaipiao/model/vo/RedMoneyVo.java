/*
 * Serializable value object carrying one record's store, scheme, card, amounts, state, game
 * restriction, dates and remark through plain getters and setters with no validation or logic.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;
import java.util.Date;

public class RedMoneyVo implements Serializable{
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * changes to the field list. Changing it makes old streams fail to deserialize.
	 */
	private static final long serialVersionUID = 7878334875606442372L;
	private String storeId;
	private Long spschemeId;
	private String betCardNo;
	/**
	 * Amounts are boxed Integer, so null means unset, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer originalMoney;
	private Integer remainderMoney;
	private String couponState;
	private String limitGameId;
	/**
	 * The Date getters and setters store and return the same object, so mutating a returned Date
	 * changes this object's state too.
	 */
	private Date createTime;
	private Date effectiveDate;
	private String remark;
	private Integer recoveryMoney;
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public Long getSpschemeId() {
		return spschemeId;
	}
	public void setSpschemeId(Long spschemeId) {
		this.spschemeId = spschemeId;
	}
	public String getBetCardNo() {
		return betCardNo;
	}
	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}
	public Integer getOriginalMoney() {
		return originalMoney;
	}
	public void setOriginalMoney(Integer originalMoney) {
		this.originalMoney = originalMoney;
	}
	public Integer getRemainderMoney() {
		return remainderMoney;
	}
	public void setRemainderMoney(Integer remainderMoney) {
		this.remainderMoney = remainderMoney;
	}
	public String getCouponState() {
		return couponState;
	}
	public void setCouponState(String couponState) {
		this.couponState = couponState;
	}
	public String getLimitGameId() {
		return limitGameId;
	}
	public void setLimitGameId(String limitGameId) {
		this.limitGameId = limitGameId;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Date getEffectiveDate() {
		return effectiveDate;
	}
	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getRecoveryMoney() {
		return recoveryMoney;
	}
	public void setRecoveryMoney(Integer recoveryMoney) {
		this.recoveryMoney = recoveryMoney;
	}

}
