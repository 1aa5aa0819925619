/*
 * Serializable bean that pairs a lottery game id with a video URL, both plain strings read and
 * written through getters and setters.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import java.io.Serializable;

/**
 * 开奖视频
 */
public class StoreGameVo implements Serializable {
	private static final long serialVersionUID = -5980562128725125324L;

	private String gameId; // 彩种Id
	private String url; // 视频地址

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
