/*
 * Holds one row of a lottery purchase record: store, game, plan id, issue, share counts, money
 * amounts, win flags and status data. It is a plain Serializable bean and not part of the
 * TransMessage hierarchy, so it carries no response code, passport or cache lifetime of its own.
 * Every accessor stores or returns its field as given, with no validation, and no field starts
 * with a default value. No field is derived from another, so whoever fills a record must keep
 * related values such as percent and the share counts in step.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;

import java.io.Serializable;
import java.util.Date;

public class LotteryRecordVo implements Serializable {
	
	private static final long serialVersionUID = 5251782793421737720L;
	/**
	 * The field name is capitalised but the accessors are getSubscribeType and setSubscribeType,
	 * so accessor-based bean tools expose it as subscribeType while field-based serializers use
	 * SubscribeType.
	 */
	private Integer SubscribeType;
	private String storeId;//门店ID
	private Integer gameId ;//游戏类型
	/**
	 * Long here but a String in LotteryDetailResponse, so moving a plan id between the two needs a
	 * conversion.
	 */
	private Long planId ;//流水号
	private PlanType type ;//普通以及追号
	private String issueName ;//期号
	private Date createTime ;//发起时间
	/**
	 * Kept apart from state and statusCn; nothing in this class derives one from another, so each
	 * must be set on its own.
	 */
	private PlanStatus status;//状态
	/**
	 * Stored as given; it is not computed here from dealCount and totalShareCount, which a filler
	 * must keep consistent with it.
	 */
	private Float percent ;//方案进度
	private BoolValue isProtect ;//是否保底	
	private Integer protectShareCount ;//保底份数
	private Integer totalShareCount ;//总认购份数
	private Integer dealCount ;//已成交份数
    private Integer totalIssueCount ;//总期次	
	private Integer betMoney ;//认购金
	private Integer subMoney ;
	private Integer prizeMoney ;//已返奖金额
	private PlayType playType ;//玩法
	private Integer totalMemberCount ;//成交注数
	private Integer hostWinLevel ;//中奖排重
	private Integer totalBonusMoney ;//中奖总额
	private String betCardNo ;// 投注卡号
	private Integer betNum ;
	private Integer partMoney ;
	private Integer playTimes ;
	private Integer sellShareCount ;
	private Integer successCount ;
	private Date successTime;
	/**
	 * Uses Plan's nested state type, which is a different type from the PlanStatus held in status.
	 */
	private Plan.PlanState state;
	private Plan.PlanBonusState bonusState;
	/**
	 * A boxed Boolean behind primitive accessors. setIsWin boxes its argument and getIsWin unboxes
	 * the field, so getIsWin throws NullPointerException if called before setIsWin. Accessor-based
	 * bean tools see a boolean property named isWin.
	 */
	private Boolean isWin;
	private String userName;
	/**
	 * Display text stored beside status; it is not filled from status here, so the two can differ
	 * unless both are set together.
	 */
	private String statusCn;

	public String getStatusCn() {
		return statusCn;
	}

	public void setStatusCn(String statusCn) {
		this.statusCn = statusCn;
	}

	public Plan.PlanBonusState getBonusState() {
		return bonusState;
	}

	public void setBonusState(Plan.PlanBonusState bonusState) {
		this.bonusState = bonusState;
	}

	public boolean getIsWin() {
		return isWin;
	}

	public void setIsWin(boolean win) {
		isWin = win;
	}

	public Plan.PlanState getState() {
		return state;
	}

	public void setState(Plan.PlanState state) {
		this.state = state;
	}

	public Integer getSubscribeType() {
		return SubscribeType;
	}
	
	public void setSubscribeType(Integer subscribeType) {
		SubscribeType = subscribeType;
	}

	public String getStoreId() {
		return storeId;
	}
	
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	
	public Integer getGameId() {
		return gameId;
	}
	
	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}
	
	public Long getPlanId() {
		return planId;
	}
	
	public void setPlanId(Long planId) {
		this.planId = planId;
	}
	
	public PlanType getType() {
		return type;
	}
	
	public void setType(PlanType type) {
		this.type = type;
	}

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public PlanStatus getStatus() {
		return status;
	}

	public void setStatus(PlanStatus status) {
		this.status = status;
	}

	public Float getPercent() {
		return percent;
	}

	public void setPercent(Float percent) {
		this.percent = percent;
	}

	public BoolValue getIsProtect() {
		return isProtect;
	}

	public void setIsProtect(BoolValue isProtect) {
		this.isProtect = isProtect;
	}

	public Integer getProtectShareCount() {
		return protectShareCount;
	}

	public void setProtectShareCount(Integer protectShareCount) {
		this.protectShareCount = protectShareCount;
	}

	public Integer getTotalShareCount() {
		return totalShareCount;
	}

	public void setTotalShareCount(Integer totalShareCount) {
		this.totalShareCount = totalShareCount;
	}

	public Integer getDealCount() {
		return dealCount;
	}

	public void setDealCount(Integer dealCount) {
		this.dealCount = dealCount;
	}

	public Integer getTotalIssueCount() {
		return totalIssueCount;
	}

	public void setTotalIssueCount(Integer totalIssueCount) {
		this.totalIssueCount = totalIssueCount;
	}

	public Integer getBetMoney() {
		return betMoney;
	}

	public void setBetMoney(Integer betMoney) {
		this.betMoney = betMoney;
	}

	public Integer getSubMoney() {
		return subMoney;
	}
	
	public void setSubMoney(Integer subMoney) {
		this.subMoney = subMoney;
	}

	public Integer getPrizeMoney() {
		return prizeMoney;
	}

	public void setPrizeMoney(Integer prizeMoney) {
		this.prizeMoney = prizeMoney;
	}

	public PlayType getPlayType() {
		return playType;
	}

	public void setPlayType(PlayType playType) {
		this.playType = playType;
	}



	public Integer getTotalMemberCount() {
		return totalMemberCount;
	}



	public void setTotalMemberCount(Integer totalMemberCount) {
		this.totalMemberCount = totalMemberCount;
	}



	public Integer getHostWinLevel() {
		return hostWinLevel;
	}



	public void setHostWinLevel(Integer hostWinLevel) {
		this.hostWinLevel = hostWinLevel;
	}



	public Integer getTotalBonusMoney() {
		return totalBonusMoney;
	}



	public void setTotalBonusMoney(Integer totalBonusMoney) {
		this.totalBonusMoney = totalBonusMoney;
	}
	
	public String getBetCardNo() {
		return betCardNo;
	}
	
	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public Integer getBetNum() {
		return betNum;
	}

	public void setBetNum(Integer betNum) {
		this.betNum = betNum;
	}

	public Integer getPartMoney() {
		return partMoney;
	}

	public void setPartMoney(Integer partMoney) {
		this.partMoney = partMoney;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public Integer getSellShareCount() {
		return sellShareCount;
	}

	public void setSellShareCount(Integer sellShareCount) {
		this.sellShareCount = sellShareCount;
	}

	public Integer getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(Integer successCount) {
		this.successCount = successCount;
	}

	public Date getSuccessTime() {
		return successTime;
	}

	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
