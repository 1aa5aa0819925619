/*
 * Serializable pairing of a Match with the two team names and a single odds string; compared with
 * MatchBaseVo, it has no rankings, records or odds maps.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

/**
 * 方案中的赛事对阵
 */
public class MatchBase implements Serializable {
	private static final long serialVersionUID = -4061137988401427695L;

	private Match match; // 赛事
	private String hostName; // 主队
	private String guestName; // 客队
	/**
	 * One unparsed string; this class applies no format to it.
	 */
	private String gameSpJH; // 赔率

	public Match getMatch() {
		return match;
	}

	public void setMatch(Match match) {
		this.match = match;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getGuestName() {
		return guestName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public String getGameSpJH() {
		return gameSpJH;
	}

	public void setGameSpJH(String gameSpJH) {
		this.gameSpJH = gameSpJH;
	}
}
