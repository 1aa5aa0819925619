/*
 * Holds one basketball match: ids, league, teams, end time, scores, handicap, and for four kinds
 * of pick an odds array beside a list of chosen options. The selection lists start empty and are
 * handed out live, so callers add or remove picks directly on this object. Two independent flags,
 * isDanDuo and danOpen, are flipped by the change methods. getMatchDate and getEndTimeStr build
 * display strings from id and endTime.
 */
package com.ixnobex.kunleencaipiao.model.sport.basketball;

import android.annotation.SuppressLint;

import com.ixnobex.kunleencaipiao.model.sport.football.GroupInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SportBasketballInfo implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 3681093267755865683L;

    // 比赛编号
    private String id;
    private String teamId;
    // 联赛
    private String league;
    // 比赛结束时间
    private Date endTime;
    // 不支持原因
    private String unsupport = "";
    // 场次编号
    private String matchNumber;
    // 客队
    private String vs2Name;
    // 主队
    private String vs1Name;
    // 组信息
    private GroupInfo gameDateInfo;
    // 胆的状态
    private boolean isDanDuo;
    // 上半场客队积分
    private Integer halfVs2Mark;
    // 上半场主队积分
    private Integer halfVs1Mark;
    // 客队积分
    private Integer vs2Mark;
    // 主队积分
    private Integer vs1Mark;
    // 让分
    private Double letPoint;
    // 胜负的赔率数组
    private String[] wlTimes;
    // 已选的胜负选项
    private ArrayList<WinLoseEnum> wlSelectedList = new ArrayList<WinLoseEnum>();
    // 让分胜负的赔率数组
    private String[] rqWlTimes;
    // 已选的让分胜负选项
    private ArrayList<WinLoseEnum> rqWlSelectedList = new ArrayList<WinLoseEnum>();
    /**
     * Odds for the point-margin pick, with the chosen GapEnum bands, whose index runs 0 to 11, in
     * the list below. Like the other selection lists it starts empty, not null, though its setter
     * accepts any list.
     */
    private String[] gapTimes;
    private ArrayList<GapEnum> gapSelectedList = new ArrayList<GapEnum>();
    /**
     * Odds and chosen options for the SizeEnum pick, paired the same way as the lists above.
     */
    private String[] sizeTimes;
    private ArrayList<SizeEnum> sizeSelectedList = new ArrayList<SizeEnum>();

    /**
     * Separate from isDanDuo: changeDanOpenState flips only this flag and changeDanStatus flips
     * only the other.
     */
    private boolean danOpen;
    private String matchDate;

    /**
     * 主队预设进球数
     */
    private double concedeGoals;
    
    private String gameSpJH;    

    /**
     * Derives the date from id instead of the matchDate field by returning everything before the
     * first '*', so an id of 0123*5 gives 0123. id must be non-null and contain '*', or substring
     * throws.
     */
    public String getMatchDate() {
        int indexOf = id.indexOf("*");
        return id.substring(0, indexOf);
    }


    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }


    public void setDanOpen(boolean danOpen) {
        this.danOpen = danOpen;
    }

    public boolean isDanOpen() {
        return danOpen;
    }

    /**
     * XOR with true inverts the flag, so two calls bring it back to its starting value.
     */
    public void changeDanOpenState() {
        danOpen ^= true;
    }

    public void changeDanStatus() {
        isDanDuo ^= true;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Formats endTime as month-day and 24-hour time with no year, in the default time zone, so
     * five past nine shows as 09:05 after the month and day. A null endTime gives an empty string.
     * A new formatter is built on each call, so no instance is shared between threads.
     */
    @SuppressLint("SimpleDateFormat")
    public String getEndTimeStr() {
        if (endTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(endTime);
        }
        return "";
    }

    public String getUnsupport() {
        return unsupport;
    }

    public void setUnsupport(String unsupport) {
        this.unsupport = unsupport;
    }

    public String getMatchNumber() {
        return matchNumber;
    }

    public void setMatchNumber(String matchNumber) {
        this.matchNumber = matchNumber;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getVs1Name() {
        return vs1Name;
    }

    public void setVs1Name(String vs1Name) {
        this.vs1Name = vs1Name;
    }

    public String getVs2Name() {
        return vs2Name;
    }

    public void setVs2Name(String vs2Name) {
        this.vs2Name = vs2Name;
    }

    public GroupInfo getGameDateInfo() {
        return gameDateInfo;
    }

    public void setGameDateInfo(GroupInfo gameDateInfo) {
        this.gameDateInfo = gameDateInfo;
    }

    public boolean isDanDuo() {
        return isDanDuo;
    }

    public void setDanDuo(boolean isDanDuo) {
        this.isDanDuo = isDanDuo;
    }

    public Integer getHalfVs1Mark() {
        return halfVs1Mark;
    }

    public void setHalfVs1Mark(Integer halfVs1Mark) {
        this.halfVs1Mark = halfVs1Mark;
    }

    public Integer getHalfVs2Mark() {
        return halfVs2Mark;
    }

    public void setHalfVs2Mark(Integer halfVs2Mark) {
        this.halfVs2Mark = halfVs2Mark;
    }

    public Integer getVs1Mark() {
        return vs1Mark;
    }

    public void setVs1Mark(Integer vs1Mark) {
        this.vs1Mark = vs1Mark;
    }

    public Integer getVs2Mark() {
        return vs2Mark;
    }

    public void setVs2Mark(Integer vs2Mark) {
        this.vs2Mark = vs2Mark;
    }

    public Double getLetPoint() {
        return letPoint;
    }

    public void setLetPoint(Double letPoint) {
        this.letPoint = letPoint;
    }

    public String[] getWlTimes() {
        return wlTimes;
    }

    public void setWlTimes(String[] wlTimes) {
        this.wlTimes = wlTimes;
    }

    /**
     * Returns the live list, so adding or removing entries changes this match's selection
     * directly. The other selection getters work the same way.
     */
    public ArrayList<WinLoseEnum> getWlSelectedList() {
        return wlSelectedList;
    }

    public void setWlSelectedList(ArrayList<WinLoseEnum> wlSelectedList) {
        this.wlSelectedList = wlSelectedList;
    }

    public String[] getRqWlTimes() {
        return rqWlTimes;
    }

    public void setRqWlTimes(String[] rqWlTimes) {
        this.rqWlTimes = rqWlTimes;
    }

    public ArrayList<WinLoseEnum> getRqWlSelectedList() {
        return rqWlSelectedList;
    }

    public void setRqWlSelectedList(ArrayList<WinLoseEnum> rqWlSelectedList) {
        this.rqWlSelectedList = rqWlSelectedList;
    }

    public String[] getGapTimes() {
        return gapTimes;
    }

    public void setGapTimes(String[] gapTimes) {
        this.gapTimes = gapTimes;
    }

    public ArrayList<GapEnum> getGapSelectedList() {
        return gapSelectedList;
    }

    public void setGapSelectedList(ArrayList<GapEnum> gapSelectedList) {
        this.gapSelectedList = gapSelectedList;
    }

    public String[] getSizeTimes() {
        return sizeTimes;
    }

    public void setSizeTimes(String[] sizeTimes) {
        this.sizeTimes = sizeTimes;
    }

    public ArrayList<SizeEnum> getSizeSelectedList() {
        return sizeSelectedList;
    }

    public void setSizeSelectedList(ArrayList<SizeEnum> sizeSelectedList) {
        this.sizeSelectedList = sizeSelectedList;
    }

    /**
     * Unlike the boxed letPoint this is a primitive, so it reads 0.0 rather than null when never
     * set.
     */
    public double getConcedeGoals() {
        return concedeGoals;
    }

    public void setConcedeGoals(double concedeGoals) {
        this.concedeGoals = concedeGoals;
    }
    


    public String getGameSpJH() {
		return gameSpJH;
	}


	public void setGameSpJH(String gameSpJH) {
		this.gameSpJH = gameSpJH;
	}

}
