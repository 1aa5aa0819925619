/*
 * Text-only holder for one member entry: a user name, a buy count, buy times and a bonus value.
 * Each has a getter and setter, and no value is parsed.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class FollowOrderMember  {
	private String userName;
	private String buyCount;
	private String buyTimes;
	private String bonusFP;
	
	public FollowOrderMember(String userName, String buyCount,
			String buyTimes, String bonusFP) {
		this.userName = userName;
		this.buyCount = buyCount;
		this.buyTimes = buyTimes;
		this.bonusFP = bonusFP;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getBuyCount() {
		return buyCount;
	}
	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}
	public String getBuyTimes() {
		return buyTimes;
	}
	public void setBuyTimes(String buyTimes) {
		this.buyTimes = buyTimes;
	}
	public String getBonusFP() {
		return bonusFP;
	}
	public void setBonusFP(String bonusFP) {
		this.bonusFP = bonusFP;
	}
}
