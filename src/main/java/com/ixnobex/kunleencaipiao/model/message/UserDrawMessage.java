/*
 * Carries an amount, the id of a bound account, a password, a real name, a card number and a date
 * string on top of PrivateMessage. All six are plain accessors without validation or formatting.
 * The amount is a boxed Integer, so it cannot hold a fractional value and is null until set.
 */
package com.ixnobex.kunleencaipiao.model.message;

public class UserDrawMessage extends PrivateMessage {

	private static final long serialVersionUID = 6038205916679860965L;

	private Integer money;
	private Long bindAccountId;
	private String password;
	private String realName;
	private String betCardNo;
	private String planDate;

	public String getBetCardNo() {
		return betCardNo;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public Long getBindAccountId() {
		return bindAccountId;
	}

	public void setBindAccountId(Long bindAccountId) {
		this.bindAccountId = bindAccountId;
	}

	public Integer getMoney() {
		return money;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

}
