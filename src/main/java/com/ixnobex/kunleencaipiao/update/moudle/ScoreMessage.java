/*
 * Plain bean for one football match's score data, with a getter and setter for every field. The
 * constructor fills only six fields: time, both team names, half-time score, short league name and
 * score. Ranks, league colour, full league name, date, id, odds and phase stay null until their
 * setters run, so readers must expect null there. Every value is kept as given and never parsed.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

import java.util.List;

public class ScoreMessage {

    //主队排名
    private String hrank;
    //客队排名
    private String arank;
    //开赛时间
    private String mtime;
    //主队名称
    private String hteam;
    //客队名称
    private String ateam;
    //上半场比分
    private String halfscore;
    //简短名称
    private String shortLeague;
    //联赛颜色
    private String leagueColor;
    //全部名称
    private String fullLeague;
    //比分
    private String mscore;
    //日期
    private String mdate;
    //id
    private String mid;
    //赔率
    private List<String> odds;
    //球赛所属阶段
    private String phase;

    /**
     * The half-time score comes before the full score in the argument order; keep them apart when
     * calling.
     */
    public ScoreMessage(String mtime, String hteam, String ateam, String halfscore, String shortLeague, String mscore) {
        this.mtime = mtime;
        this.hteam = hteam;
        this.ateam = ateam;
        this.halfscore = halfscore;
        this.shortLeague = shortLeague;
        this.mscore = mscore;
    }

    public String getArank() {
        return arank;
    }

    public void setArank(String arank) {
        this.arank = arank;
    }

    public String getAteam() {
        return ateam;
    }

    public void setAteam(String ateam) {
        this.ateam = ateam;
    }

    public String getFullLeague() {
        return fullLeague;
    }

    public void setFullLeague(String fullLeague) {
        this.fullLeague = fullLeague;
    }

    public String getHalfscore() {
        return halfscore;
    }

    public void setHalfscore(String halfscore) {
        this.halfscore = halfscore;
    }

    public String getHrank() {
        return hrank;
    }

    public void setHrank(String hrank) {
        this.hrank = hrank;
    }

    public String getHteam() {
        return hteam;
    }

    public void setHteam(String hteam) {
        this.hteam = hteam;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public String getMdate() {
        return mdate;
    }

    public void setMdate(String mdate) {
        this.mdate = mdate;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMscore() {
        return mscore;
    }

    public void setMscore(String mscore) {
        this.mscore = mscore;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getShortLeague() {
        return shortLeague;
    }

    public void setShortLeague(String shortLeague) {
        this.shortLeague = shortLeague;
    }

    public List<String> getOdds() {
        return odds;
    }

    public void setOdds(List<String> odds) {
        this.odds = odds;
    }
}
