/*
 * Holds one prize level's result: its number, name, winner count and amount, plus the winner count
 * and amount for the appended play.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

public class AwardLevel implements Serializable{
	private static final long serialVersionUID = 8358655717821578984L;
	private int level;// 奖级
	private int levelCount;// 中奖注数
	private long levelMoney;// 金额
	private String levelName;

	private int appendLevelCount;// 追加中奖注数
	/**
	 * Boxed Long, unlike the primitive levelMoney, so it can be null, and unboxing it then throws
	 * NullPointerException.
	 */
	private Long appendLevelMoney;// 追加金额
	
	
	/**
	 * Leaves every field at its default: the ints and levelMoney are 0, and levelName and
	 * appendLevelMoney are null.
	 */
	public AwardLevel() {
		
	}
	
	/**
	 * Sets only the four base fields; appendLevelCount stays 0 and appendLevelMoney stays null
	 * until their setters run.
	 */
	public AwardLevel(int level,int levelCount,long levelMoney,String levelName) {
		this.level=level;
		this.levelCount=levelCount;
		this.levelMoney=levelMoney;
		this.levelName=levelName;
		
	}

	public int getAppendLevelCount() {
		return appendLevelCount;
	}

	public Long getAppendLevelMoney() {
		return appendLevelMoney;
	}

	public int getLevel() {
		return level;
	}

	public int getLevelCount() {
		return levelCount;
	}

	public long getLevelMoney() {
		return levelMoney;
	}

	public String getLevelName() {
		return levelName;
	}
	

	public void setAppendLevelCount(int appendLevelCount) {
		this.appendLevelCount = appendLevelCount;
	}

	public void setAppendLevelMoney(Long appendLevelMoney) {
		this.appendLevelMoney = appendLevelMoney;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLevelCount(int levelCount) {
		this.levelCount = levelCount;
	}

	public void setLevelMoney(long levelMoney) {
		this.levelMoney = levelMoney;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	

}
