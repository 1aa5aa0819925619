/*
 * Public message holding 竞彩 match results as a map from string keys to arrays of results, together
 * with a query time and a game type that defaults to JCZQSPF. The map field has no access
 * modifier, so other classes in this package can read or replace it without the accessors.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.vo.MatchResultVo;

import java.util.Date;
import java.util.Map;

/**
 * 开奖公告 Message
 */
public class JCPrizeBulletinMessage extends PublicMessage {

    private static final long serialVersionUID = 847803851541161319L;
    private GameType gameType = GameType.JCZQSPF;
    private Date queryTime;//查询时间
    Map<String,MatchResultVo[]> matchResultMap;
    
    public GameType getGameType() {
        return gameType;
    }
    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }
	public Date getQueryTime() {
		return queryTime;
	}
	public void setQueryTime(Date queryTime) {
		this.queryTime = queryTime;
	}
	/**
	 * Returns the stored map itself, so a caller that modifies it changes this message. It is null
	 * until set.
	 */
	public Map<String,MatchResultVo[]> getMatchResultMap() {
		return matchResultMap;
	}
	public void setMatchResultMap(Map<String,MatchResultVo[]> matchResultMap) {
		this.matchResultMap = matchResultMap;
	}
}
