/*
 * Carries the outcome of one match as a plain mutable bean: cancel state, half-time and full-time
 * scores, team and league names, the letPoint and basePoint values, end and check-award times,
 * identifiers and seven bonus fields. There is no logic. Each getter returns exactly what its
 * setter last stored, and every field starts as null because all are object types.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.util.Date;

public class MatchResultVo {
	
	/**
	 * Boxed Integer, so a record whose cancel state was never filled reads back as null, and
	 * unboxing it without a check throws NullPointerException.
	 */
	private Integer cancel;				//取消状态
	private Date  checkAwardTime;		//检票派奖时间
	/**
	 * Scores are boxed, so a score not yet recorded stays null instead of reading as 0, which
	 * keeps an unrecorded half apart from a 0:0 result.
	 */
	private Integer halfHomeMark;		//半场主队比分
	private Integer halfAwayMark;		//半场客队比分
	private Integer homeMark;			//全场主队比分
	private Integer awayMark;			//全场客队比分
	private String   homeName;			//主队
	private String   awayName;			//客队
	private String   league;			//联赛
	/**
	 * Both points are Double, so fractional values such as 0.5 or -1.5 fit, and null means no
	 * value was given.
	 */
	private Double  letPoint;			//让球值
	private Double  basePoint;			//大小球基准点
	private Date  matchEndTime;			//比赛结束时间
	private Integer lotteryType;		//彩种类型
	/**
	 * matchNumber, matchDate and weekId are plain strings, so no format is checked or parsed here,
	 * while the two time fields are Date objects.
	 */
	private String  matchNumber;		//周号+赛事编号
	private String  matchDate;			//比赛日期
	private String  weekId;				//周编号
	private String  teamId;				//球队编号
	/**
	 * bonus0 to bonus6 are seven separate Integer fields with identical accessors and no shared
	 * structure, so code that reads them all must name each one.
	 */
	private Integer bonus0;
	private Integer bonus1;
	private Integer bonus2;
	private Integer bonus3;
	private Integer bonus4;
	private Integer bonus5;
	private Integer bonus6;
	
	
	public Integer getCancel() {
		return cancel;
	}
	public void setCancel(Integer cancel) {
		this.cancel = cancel;
	}
	/**
	 * The Date getters return the stored object itself, so changing a returned Date also changes
	 * this bean's value.
	 */
	public Date getCheckAwardTime() {
		return checkAwardTime;
	}
	
	public void setCheckAwardTime(Date checkAwardTime) {
		this.checkAwardTime = checkAwardTime;
	}
	
	public Integer getHalfHomeMark() {
		return halfHomeMark;
	}
	
	public void setHalfHomeMark(Integer halfHomeMark) {
		this.halfHomeMark = halfHomeMark;
	}
	
	public Integer getHalfAwayMark() {
		return halfAwayMark;
	}
	
	public void setHalfAwayMark(Integer halfAwayMark) {
		this.halfAwayMark = halfAwayMark;
	}
	
	public Integer getHomeMark() {
		return homeMark;
	}
	
	public void setHomeMark(Integer homeMark) {
		this.homeMark = homeMark;
	}
	
	public Integer getAwayMark() {
		return awayMark;
	}
	
	public void setAwayMark(Integer awayMark) {
		this.awayMark = awayMark;
	}
	
	public String getHomeName() {
		return homeName;
	}
	
	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}
	
	public String getAwayName() {
		return awayName;
	}
	
	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}
	
	public String getLeague() {
		return league;
	}
	
	public void setLeague(String league) {
		this.league = league;
	}
	
	public Double getLetPoint() {
		return letPoint;
	}
	
	public void setLetPoint(Double letPoint) {
		this.letPoint = letPoint;
	}
	
	public Double getBasePoint() {
		return basePoint;
	}
	
	public void setBasePoint(Double basePoint) {
		this.basePoint = basePoint;
	}
	
	public Date getMatchEndTime() {
		return matchEndTime;
	}
	
	public void setMatchEndTime(Date matchEndTime) {
		this.matchEndTime = matchEndTime;
	}
	
	public Integer getLotteryType() {
		return lotteryType;
	}
	
	public void setLotteryType(Integer lotteryType) {
		this.lotteryType = lotteryType;
	}
	
	public String getMatchNumber() {
		return matchNumber;
	}
	
	public void setMatchNumber(String matchNumber) {
		this.matchNumber = matchNumber;
	}
	
	public String getMatchDate() {
		return matchDate;
	}
	
	public void setMatchDate(String matchDate) {
		this.matchDate = matchDate;
	}
	
	public String getWeekId() {
		return weekId;
	}
	
	public void setWeekId(String weekId) {
		this.weekId = weekId;
	}
	
	public String getTeamId() {
		return teamId;
	}
	
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	
	public Integer getBonus0() {
		return bonus0;
	}
	
	public void setBonus0(Integer bonus0) {
		this.bonus0 = bonus0;
	}
	
	public Integer getBonus1() {
		return bonus1;
	}
	
	public void setBonus1(Integer bonus1) {
		this.bonus1 = bonus1;
	}
	
	public Integer getBonus2() {
		return bonus2;
	}
	
	public void setBonus2(Integer bonus2) {
		this.bonus2 = bonus2;
	}
	
	public Integer getBonus3() {
		return bonus3;
	}
	
	public void setBonus3(Integer bonus3) {
		this.bonus3 = bonus3;
	}
	
	public Integer getBonus4() {
		return bonus4;
	}
	
	public void setBonus4(Integer bonus4) {
		this.bonus4 = bonus4;
	}
	
	public Integer getBonus5() {
		return bonus5;
	}
	
	public void setBonus5(Integer bonus5) {
		this.bonus5 = bonus5;
	}
	
	public Integer getBonus6() {
		return bonus6;
	}
	
	public void setBonus6(Integer bonus6) {
		this.bonus6 = bonus6;
	}	
}
