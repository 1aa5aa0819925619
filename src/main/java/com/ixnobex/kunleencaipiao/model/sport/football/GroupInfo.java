/*
 * Serializable holder for one match-day group. The date and weekday are stored beside the
 * composite key, and nothing here checks that the key agrees with them.
 */
package com.ixnobex.kunleencaipiao.model.sport.football;

import java.io.Serializable;

/**
 * 赛事分组(按比赛日): groupId 为 "日期#星期" 形式的分组键
 */
public class GroupInfo implements Serializable {
	private static final long serialVersionUID = -1248830756617405932L;

	// 分组键
	private String groupId;
	// 日期
	private String dateStr;
	// 星期
	private String week;
	// 该组比赛场数
	private int count;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public int getCount() {
		return count;
	}

	/**
	 * An int defaults to 0, so a group that was never given a count reports zero matches.
	 */
	public void setCount(int count) {
		this.count = count;
	}
}
