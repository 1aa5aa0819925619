/*
 * Holds a member's session and account data as a serializable bean: token and client identifiers,
 * personal and identity details, notification switches, money amounts and a bound bank account.
 * Apart from plain accessors, the only computed value is getBalanceMoneyShow, which adds baseMoney
 * and bonusMoney and ignores the stored balanceMoney. Because the class implements Serializable,
 * the ClientType, IdType and BoolValue values it holds must also be serializable whenever they are
 * non-null.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

/**
 * 会员基本信息。
 */
public class Passport implements Serializable {
	/**
	 * Kept fixed so that streams written before compatible field changes still deserialize. A
	 * different value makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7976998898404216100L;
	private String token;
	private String clientUserId;//客户端用户Id
	private String clientChannelId;//客户端渠道Id
	private String userName;
	private ClientType clientType;
	private String realName;
	private String nickName;
	private String idCode;
	private IdType idType;
	private String mobile;
	private String email;
	private String betCardNo;
	/**
	 * Primitive boolean, so a new Passport starts as not invalidated (false) rather than null.
	 */
	private boolean invalidated;
	private String registerFrom;
	//注册地区
	private String registerArea;
	
	/**
	 * The notification switches are BoolValue objects that stay null until set, so callers must
	 * handle an unset switch separately from either value.
	 */
	private BoolValue followOverNotify;
	private BoolValue prizeNotify;
	private BoolValue isNoDisturbPattern;//是否勿扰模式
	private BoolValue balanceNotify;//账户变动通知
	private BoolValue bonusNotify;//中奖提醒通知	
	private String mobileLocation;
	private Integer baseMoney;
	private Integer bonusMoney;
	private Integer presentMoney;
	/**
	 * This is the only field with an initial value: it starts at 0, while baseMoney, bonusMoney
	 * and presentMoney start as null.
	 */
	private Integer balanceMoney = 0;
	private Long redParcelMoney;
	/**
	 * BindAccountId and AccountNo begin with a capital letter, so their setters assign them
	 * without this, because the parameter names differ in case.
	 */
	private Long BindAccountId;
	private String bankName;
	private String AccountNo;
	/**
	 * The array is stored and returned by reference, so changes made to it after setting are
	 * visible through this Passport.
	 */
	private String[] noSalingGameList;
	/**
	 * Boxed, so null stands for a sign-in state that was never filled, which is distinct from
	 * false.
	 */
	private Boolean isSign;//是否已签到
	
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public String getRegisterArea() {
		return registerArea;
	}

	public void setRegisterArea(String registerArea) {
		this.registerArea = registerArea;
	}

	public Boolean getIsSign() {
		return isSign;
	}

	public void setIsSign(Boolean isSign) {
		this.isSign = isSign;
	}

	public String[] getNoSalingGameList() {
		return noSalingGameList;
	}

	public void setNoSalingGameList(String[] noSalingGameList) {
		this.noSalingGameList = noSalingGameList;
	}
	
	public String getRegisterFrom() {
		return registerFrom;
	}

	public void setRegisterFrom(String registerFrom) {
		this.registerFrom = registerFrom;
	}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public String getClientChannelId() {
		return clientChannelId;
	}

	public void setClientChannelId(String clientChannelId) {
		this.clientChannelId = clientChannelId;
	}

	public BoolValue getFollowOverNotify() {
		return followOverNotify;
	}

	public void setFollowOverNotify(BoolValue followOverNotify) {
		this.followOverNotify = followOverNotify;
	}

	public BoolValue getPrizeNotify() {
		return prizeNotify;
	}

	public void setPrizeNotify(BoolValue prizeNotify) {
		this.prizeNotify = prizeNotify;
	}

	public BoolValue getIsNoDisturbPattern() {
		return isNoDisturbPattern;
	}

	public void setIsNoDisturbPattern(BoolValue isNoDisturbPattern) {
		this.isNoDisturbPattern = isNoDisturbPattern;
	}

	public BoolValue getBalanceNotify() {
		return balanceNotify;
	}

	public void setBalanceNotify(BoolValue balanceNotify) {
		this.balanceNotify = balanceNotify;
	}

	public BoolValue getBonusNotify() {
		return bonusNotify;
	}

	public void setBonusNotify(BoolValue bonusNotify) {
		this.bonusNotify = bonusNotify;
	}
	
	public String getMobileLocation() {
		return mobileLocation;
	}

	public void setMobileLocation(String mobileLocation) {
		this.mobileLocation = mobileLocation;
	}
	
	public Integer getBaseMoney() {
		return baseMoney;
	}

	public void setBaseMoney(Integer baseMoney) {
		this.baseMoney = baseMoney;
	}

	public Integer getBonusMoney() {
		return bonusMoney;
	}

	public void setBonusMoney(Integer bonusMoney) {
		this.bonusMoney = bonusMoney;
	}
	
	public Integer getPresentMoney() {
		return presentMoney;
	}

	public void setPresentMoney(Integer presentMoney) {
		this.presentMoney = presentMoney;
	}

	public Long getRedParcelMoney() {
		return redParcelMoney;
	}

	public void setRedParcelMoney(Long redParcelMoney) {
		this.redParcelMoney = redParcelMoney;
	}

	public Long getBindAccountId() {
		return BindAccountId;
	}

	public void setBindAccountId(Long bindAccountId) {
		BindAccountId = bindAccountId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}

	public Integer getBalanceMoney() {
		return balanceMoney;
	}

	/**
	 * 基本金额与奖金之和，任一为空时返回0。
	 * @return
	 */
	public int getBalanceMoneyShow(){
		int i = 0;
		// Both parts must be present. With baseMoney 100 and bonusMoney 50 this returns 150, but
		// with bonusMoney null it returns 0, not 100. The sum uses int arithmetic, so totals
		// beyond Integer.MAX_VALUE wrap to negative.
		if(baseMoney != null && bonusMoney != null){
			i = baseMoney + bonusMoney;
		}
		return i;
	}
	
	public void setBalanceMoney(Integer balanceMoney) {
		this.balanceMoney = balanceMoney;
	}

	public String getBetCardNo() {
		return betCardNo;
	}

	public ClientType getClientType() {
		return clientType;
	}

	public String getEmail() {
		return email;
	}

	public String getIdCode() {
		return idCode;
	}

	public IdType getIdType() {
		return idType;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRealName() {
		return realName;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isInvalidated() {
		return invalidated;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public void setClientType(ClientType clientType) {
		this.clientType = clientType;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public void setIdType(IdType idType) {
		this.idType = idType;
	}

	public void setInvalidated(boolean invalidated) {
		this.invalidated = invalidated;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
