/*
 * Carries plan listings and details as a PrivateMessage. Paging values pageIndex and count and an
 * overall totalCount sit beside arrays of Plan and PlanDetail, a single planId, and filters by
 * play type, plan type and game type. Every accessor stores and returns its value as given, so
 * nothing here checks that pageIndex and count are in range or that plans holds no more than count
 * entries.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.PlanDetail;
import com.ixnobex.kunleencaipiao.model.vo.PlanType;

public class PlanMessage extends PrivateMessage {
	private static final long serialVersionUID = 4780609547167400834L;
	/**
	 * Held as a String here, while LotteryRecordVo uses the PlayType type for the same kind of
	 * value.
	 */
	private String playType;
	private Integer pageIndex;
	private Integer count;
	private PlanType planType;
	private Plan[] plans;
	private Long planId;
	/**
	 * Long while pageIndex and count are Integer, so the overall total is not limited to the int
	 * range.
	 */
	private Long totalCount;
	private PlanDetail[] planDetails;
	/**
	 * Independent of gameTypes; setting one neither fills nor clears the other, so a reader must
	 * check both.
	 */
	private GameType gameType;
	private GameType[] gameTypes;

	public GameType[] getGameTypes() {
		return gameTypes;
	}

	public void setGameTypes(GameType[] gameTypes) {
		this.gameTypes = gameTypes;
	}

	public Integer getCount() {
		return count;
	}

	public GameType getGameType() {
		return gameType;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public PlanDetail[] getPlanDetails() {
		return planDetails;
	}

	public Long getPlanId() {
		return planId;
	}

	public Plan[] getPlans() {
		return plans;
	}

	public PlanType getPlanType() {
		return planType;
	}

	public String getPlayType() {
		return playType;
	}

	public Long getTotalCount() {
		return totalCount;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPlanDetails(PlanDetail[] planDetails) {
		this.planDetails = planDetails;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public void setPlans(Plan[] plans) {
		this.plans = plans;
	}

	public void setPlanType(PlanType planType) {
		this.planType = planType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

}
