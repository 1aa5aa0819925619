/*
 * Carries one 竞彩 group-buy order: the plan, shares bought and guaranteed, bet content and count,
 * total money, commission, title and note, openness level, share and participant counts,
 * initiator, end time and game details. It is a plain bean with no logic. Counts, rates, percent
 * and end time are kept as strings, so any arithmetic or date handling happens in the code that
 * reads them. The two share amounts are Doubles, and the bet count and total are Integers.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;

/**
 * Defaults are one play, SimpleCombo play type, DANGUANG plan type and group "1". The game type
 * has no default and stays null until set, unlike the other request classes in this package.
 */
public class JcUnitBuyOrderMessage extends PrivateMessage{
	private static final long serialVersionUID = 5280880681964079720L;
	private Plan plan;
	private Double lotPay;//购买份数 
	private Double protectPay;//保底份数 
	private Integer playTimes = 1;//期数
	private String anteCode;//投注内容
	private Integer betNum;//注数
	private Integer totalmoney;//方案钱
	private String sgtypename;
	private String commissionRate;//佣金率
	private String title;//标题
	private String note;//宣言
	private String percent;//提成
	private String openLevel;//开放等级
	private String totalShareCount;//总份数 
	private String userCount;//参与人数 
	private String sellShareCount;//认购份数
	private String protectShareCount;//保底份数
	private String recruitNickName;//发起人
	private String endTime;
	private String gameName;
	private PlayType playType = PlayType.SimpleCombo; //玩法
	private LotteryType planType = LotteryType.DANGUANG;//方案类型
	private GameType gameType;//彩种
	private String gameGroup = "1";//竞彩分类 
	/**
	 * Starts as the string "1", so a caller comparing it with a number must parse it first.
	 */
	public String getGameGroup() {
		return gameGroup;
	}
	public void setGameGroup(String gameGroup) {
		this.gameGroup = gameGroup;
	}
	/**
	 * Returns the Plan reference as set, or null if none was set.
	 */
	public Plan getPlan() {
		return plan;
	}
	public void setPlan(Plan plan) {
		this.plan = plan;
	}
	
	
	/**
	 * Double, null until set, so unboxing it before a value is given throws NullPointerException.
	 */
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
	public String getAnteCode() {
		return anteCode;
	}
	public void setAnteCode(String anteCode) {
		this.anteCode = anteCode;
	}
	public Integer getPlayTimes() {
		return playTimes;
	}
	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}
	public Integer getBetNum() {
		return betNum;
	}
	public void setBetNum(Integer betNum) {
		this.betNum = betNum;
	}
	/**
	 * An Integer kept apart from lotPay and protectPay. Nothing in this class relates the total to
	 * those share amounts.
	 */
	public Integer getTotalmoney() {
		return totalmoney;
	}
	public void setTotalmoney(Integer totalmoney) {
		this.totalmoney = totalmoney;
	}
	public String getSgtypename() {
		return sgtypename;
	}
	public void setSgtypename(String sgtypename) {
		this.sgtypename = sgtypename;
	}
	public PlayType getPlayType() {
		return playType;
	}
	public void setPlayType(PlayType playType) {
		this.playType = playType;
	}
	public LotteryType getPlanType() {
		return planType;
	}
	public void setPlanType(LotteryType planType) {
		this.planType = planType;
	}
	/**
	 * Null until set, because this class gives the game type no default.
	 */
	public GameType getGameType() {
		return gameType;
	}
	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}
	public String getCommissionRate() {
		return commissionRate;
	}
	public void setCommissionRate(String commissionRate) {
		this.commissionRate = commissionRate;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getPercent() {
		return percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	public String getOpenLevel() {
		return openLevel;
	}
	public void setOpenLevel(String openLevel) {
		this.openLevel = openLevel;
	}
	/**
	 * A string, not a number, so it must be parsed before arithmetic. It is null until set.
	 */
	public String getTotalShareCount() {
		return totalShareCount;
	}
	public void setTotalShareCount(String totalShareCount) {
		this.totalShareCount = totalShareCount;
	}
	public String getUserCount() {
		return userCount;
	}
	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}
	public String getSellShareCount() {
		return sellShareCount;
	}
	public void setSellShareCount(String sellShareCount) {
		this.sellShareCount = sellShareCount;
	}
	public String getProtectShareCount() {
		return protectShareCount;
	}
	public void setProtectShareCount(String protectShareCount) {
		this.protectShareCount = protectShareCount;
	}
	public String getRecruitNickName() {
		return recruitNickName;
	}
	public void setRecruitNickName(String recruitNickName) {
		this.recruitNickName = recruitNickName;
	}
	/**
	 * A string rather than the Date that IssueMessage uses for its end time, so its format depends
	 * entirely on whoever sets it.
	 */
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
 
	
}
