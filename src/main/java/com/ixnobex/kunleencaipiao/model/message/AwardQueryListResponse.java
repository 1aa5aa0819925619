/*
 * Paged response listing draw results as AwardMessage entries. It also carries the record count,
 * page index, total record count, total bonus amount, a system time, the next issue on sale, and
 * an omit map keyed by string. Count and page index are Integer and the totals are Long, so each
 * stays null until it is set.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.GameOmit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AwardQueryListResponse extends PublicMessage {

	private static final long serialVersionUID = -1334996932624699599L;

	/**
	 * 记录数
	 */
	private Integer count;

	/**
	 * 页码
	 */
	private Integer pageIndex;

	/**
	 * 总奖金
	 */
	private Long totalBonusMoney;

	/**
	 * 系统时间
	 */
	private Date systemTime;

	/**
	 * 总记录数
	 */
	private Long totalCount;

	/**
	 * 奖期列表
	 */
	private AwardMessage[] awardList;

	public Long getTotalBonusMoney() {
		return totalBonusMoney;
	}

	public void setTotalBonusMoney(Long totalBonusMoney) {
		this.totalBonusMoney = totalBonusMoney;
	}

	/**
	 * 下一期销售期号
	 */
	private String newsIssueName;

	/**
	 * 即将开售时间
	 */
	private Date newsIssueEndTime;

	public String getNewsIssueName() {
		return newsIssueName;
	}

	public void setNewsIssueName(String newsIssueName) {
		this.newsIssueName = newsIssueName;
	}

	public Date getNewsIssueEndTime() {
		return newsIssueEndTime;
	}

	public void setNewsIssueEndTime(Date newsIssueEndTime) {
		this.newsIssueEndTime = newsIssueEndTime;
	}

	public Date getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(Date systemTime) {
		this.systemTime = systemTime;
	}

	/**
	 * 中奖号码遗漏排序
	 */
	Map<String, GameOmit> gameOmitMap = new HashMap<String, GameOmit>();

	/**
	 * Returns the map instance itself; it starts empty, and the setter can swap in another map or
	 * null.
	 */
	public Map<String, GameOmit> getGameOmitMap() {
		return gameOmitMap;
	}

	public void setGameOmitMap(Map<String, GameOmit> gameOmitMap) {
		this.gameOmitMap = gameOmitMap;
	}

	public Long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public AwardMessage[] getAwardList() {
		return awardList;
	}

	/**
	 * Stores the given array reference, so later changes to that array show through getAwardList.
	 */
	public void setAwardList(AwardMessage[] awardList) {
		this.awardList = awardList;
	}

}
