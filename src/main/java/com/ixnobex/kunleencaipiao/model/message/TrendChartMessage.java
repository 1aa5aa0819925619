/*
 * Carries trend chart data for one game as a PrivateMessage. It holds an issue name and count, the
 * gameOmit and prizeBulletin string arrays, and the issue end time in two forms.
 */
package com.ixnobex.kunleencaipiao.model.message;

import java.util.Date;

public class TrendChartMessage extends PrivateMessage {

    private String issueName;
    private Integer count;
    private Integer gameId;
    /**
     * Both string arrays are stored and returned as given, not copied.
     */
    private String[] gameOmit;
    private String[] prizeBulletin;
    /**
     * Set separately from issueEndDownTime; nothing here derives the long from this Date, so a
     * sender must keep the two consistent.
     */
    private Date issueEndTime;
    /**
     * Primitive long, so it reads 0 until setIssueEndDownTime is called.
     */
    private long issueEndDownTime;

    public Date getIssueEndTime() {
        return issueEndTime;
    }

    public void setIssueEndTime(Date issueEndTime) {
        this.issueEndTime = issueEndTime;
    }

    public long getIssueEndDownTime() {
        return issueEndDownTime;
    }

    public void setIssueEndDownTime(long issueEndDownTime) {
        this.issueEndDownTime = issueEndDownTime;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public String[] getGameOmit() {
        return gameOmit;
    }

    public void setGameOmit(String[] gameOmit) {
        this.gameOmit = gameOmit;
    }

    public String[] getPrizeBulletin() {
        return prizeBulletin;
    }

    public void setPrizeBulletin(String[] prizeBulletin) {
        this.prizeBulletin = prizeBulletin;
    }

}
