/*
 * Serializable model for one bet plan of any purchase kind, holding identity, bet content, money,
 * joint-purchase shares, follow-bet progress, timestamps and three separate status enums. Money
 * values are Integer counts of fen, so 1000 means 10 yuan. Every field is a reference type, so an
 * unset value is null, and unboxing it throws NullPointerException. state tracks ticketing, status
 * tracks the plan lifecycle and bonusState tracks prize handling, and this class changes each
 * independently of the others.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 投注方案(代购、追号、合买)
 */
public class Plan implements Serializable {
	private static final long serialVersionUID = 4061667789645013548L;

	/**
	 * 方案类型
	 */
	public enum PlanType {
		/**
		 * Carries no display text, unlike the other nested enums, so labels must come from
		 * elsewhere.
		 */
		AGENCYBUY, // 代购
		FOLLOWBUY, // 追号
		UNITEBUY // 合买
	}

	/**
	 * 出票状态
	 */
	public enum PlanState {
		/**
		 * The only declared value, so state is either SUCCESS or null.
		 */
		SUCCESS("出票成功");

		private String text;

		private PlanState(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * 方案状态
	 */
	public enum PlanStatus {
		/**
		 * Mirrors message.PlanStatus in names and texts, but the two types are not
		 * interchangeable.
		 */
		PROCESS("进行中"),
		OVER("完成"),
		CANCEL("撤销"),
		MISCARRY("流产");

		private String text;

		private PlanStatus(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * 开奖状态
	 */
	public enum PlanBonusState {
		/**
		 * Four prize stages; ordinal() runs from 0 to 3 in declaration order, so reordering these
		 * constants changes any ordinal-based comparison or storage.
		 */
		UNCHECKED("未开奖"),
		CHECKED("已审奖"),
		BONUSED("已派奖"),
		MANUAL("手工派奖");

		private String text;

		private PlanBonusState(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * 投注来源
	 */
	public enum BetType {
	}

	private Long id; // 方案编号
	private Integer gameId; // 彩种Id
	private String issueName; // 期号
	private String userName; // 发起人
	private String betCardNo; // 投注卡号
	private String title; // 方案标题
	private String note; // 方案说明
	/**
	 * The bet content and the draw result are stored as unparsed strings, and no comparison
	 * between them happens here.
	 */
	private String codeDetail; // 投注内容
	private String winningCode; // 开奖号码
	/**
	 * Nothing here derives this value from betNum, playTimes or partMoney; each is set on its own.
	 */
	private Integer betMoney; // 方案金额(分)
	private Integer partMoney; // 每份金额(分)
	private Integer prizeMoney; // 中奖金额(分)
	private Integer betNum; // 注数
	private Integer playTimes; // 倍数
	/**
	 * Joint-purchase share counts; the class does not check that sold plus guaranteed shares stay
	 * within the total.
	 */
	private Integer totalShareCount; // 总份数
	private Integer sellShareCount; // 已售份数
	private Integer protectShareCount; // 保底份数
	/**
	 * Counted in thousandths, so 50 means 5 percent.
	 */
	private Integer commissionRate; // 佣金比例(千分比)
	/**
	 * A plain Integer, with no named levels defined in this class.
	 */
	private Integer openLevel; // 公开级别
	/**
	 * Follow-bet progress; both counts are set from outside, and this class does not update them.
	 */
	private Integer successCount; // 完成追号期数
	private Integer failureCount; // 失败追号期数
	/**
	 * A Float, independent of sellShareCount and totalShareCount; nothing here recomputes it when
	 * they change.
	 */
	private Float percent; // 认购进度
	/**
	 * Mutable java.util.Date objects returned without copying, so edits made through a getter
	 * change the plan.
	 */
	private Date createTime; // 发起时间
	private Date successTime; // 满员时间
	private Date joinEndTime; // 认购截止时间
	/**
	 * Each of the next three status fields uses its own nested enum and may be null independently
	 * of the others.
	 */
	private PlanState state; // 出票状态
	private PlanStatus status; // 方案状态
	private PlanBonusState bonusState; // 开奖状态
	private String statusNote; // 状态说明
	/**
	 * BoolValue, not Boolean; BoolValue.valueOf(boolean) turns a primitive flag into YES or NO.
	 */
	private BoolValue isWin; // 是否中奖
	private BoolValue bonusFollow; // 中奖后停止追号

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getBetCardNo() {
		return betCardNo;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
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

	public String getCodeDetail() {
		return codeDetail;
	}

	public void setCodeDetail(String codeDetail) {
		this.codeDetail = codeDetail;
	}

	public String getWinningCode() {
		return winningCode;
	}

	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}

	public Integer getBetMoney() {
		return betMoney;
	}

	public void setBetMoney(Integer betMoney) {
		this.betMoney = betMoney;
	}

	public Integer getPartMoney() {
		return partMoney;
	}

	public void setPartMoney(Integer partMoney) {
		this.partMoney = partMoney;
	}

	public Integer getPrizeMoney() {
		return prizeMoney;
	}

	public void setPrizeMoney(Integer prizeMoney) {
		this.prizeMoney = prizeMoney;
	}

	public Integer getBetNum() {
		return betNum;
	}

	public void setBetNum(Integer betNum) {
		this.betNum = betNum;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public Integer getTotalShareCount() {
		return totalShareCount;
	}

	public void setTotalShareCount(Integer totalShareCount) {
		this.totalShareCount = totalShareCount;
	}

	public Integer getSellShareCount() {
		return sellShareCount;
	}

	public void setSellShareCount(Integer sellShareCount) {
		this.sellShareCount = sellShareCount;
	}

	public Integer getProtectShareCount() {
		return protectShareCount;
	}

	public void setProtectShareCount(Integer protectShareCount) {
		this.protectShareCount = protectShareCount;
	}

	public Integer getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Integer commissionRate) {
		this.commissionRate = commissionRate;
	}

	public Integer getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(Integer openLevel) {
		this.openLevel = openLevel;
	}

	public Integer getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(Integer successCount) {
		this.successCount = successCount;
	}

	public Integer getFailureCount() {
		return failureCount;
	}

	public void setFailureCount(Integer failureCount) {
		this.failureCount = failureCount;
	}

	public Float getPercent() {
		return percent;
	}

	public void setPercent(Float percent) {
		this.percent = percent;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getSuccessTime() {
		return successTime;
	}

	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}

	public Date getJoinEndTime() {
		return joinEndTime;
	}

	public void setJoinEndTime(Date joinEndTime) {
		this.joinEndTime = joinEndTime;
	}

	public PlanState getState() {
		return state;
	}

	public void setState(PlanState state) {
		this.state = state;
	}

	public PlanStatus getStatus() {
		return status;
	}

	public void setStatus(PlanStatus status) {
		this.status = status;
	}

	public PlanBonusState getBonusState() {
		return bonusState;
	}

	public void setBonusState(PlanBonusState bonusState) {
		this.bonusState = bonusState;
	}

	public String getStatusNote() {
		return statusNote;
	}

	public void setStatusNote(String statusNote) {
		this.statusNote = statusNote;
	}

	public BoolValue getIsWin() {
		return isWin;
	}

	public void setIsWin(BoolValue isWin) {
		this.isWin = isWin;
	}

	public BoolValue getBonusFollow() {
		return bonusFollow;
	}

	public void setBonusFollow(BoolValue bonusFollow) {
		this.bonusFollow = bonusFollow;
	}
}
