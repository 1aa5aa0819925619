/*
 * Carries match odds data as a PrivateMessage. The game id, lottery type, pass type and sales
 * state go alongside matchMap, which groups arrays of MatchBaseVo under string keys.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.MatchBaseVo;

import java.util.Map;

public class MatchLossRatioMessage extends PrivateMessage {

	private static final long serialVersionUID = -2020201523013718907L;
	/**
	 * A String here, while most other messages in this package hold gameId as an Integer.
	 */
	private String gameId;
	private Integer lotteryType;
	private Integer passType;
	private Integer salesState;
	private String hotMatch;

	/**
	 * { 胜平负（1,0,2） ， 全场（RF_SPF） ， []{ { } } }
	 */
	Map<String, MatchBaseVo[]> matchMap;

	/**
	 * Returns the map itself, not a copy. The field is also package-private, so classes in this
	 * package can read or replace it without the accessors.
	 */
	public Map<String, MatchBaseVo[]> getMatchMap() {
		return matchMap;
	}

	public void setMatchMap(Map<String, MatchBaseVo[]> matchMap) {
		this.matchMap = matchMap;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public Integer getLotteryType() {
		return lotteryType;
	}

	public void setLotteryType(Integer lotteryType) {
		this.lotteryType = lotteryType;
	}

	public Integer getPassType() {
		return passType;
	}

	public void setPassType(Integer passType) {
		this.passType = passType;
	}

    public Integer getSalesState() {
        return salesState;
    }

    public void setSalesState(Integer salesState) {
        this.salesState = salesState;
    }

}
