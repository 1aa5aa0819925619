/*
 * Public query message that holds several game types at once and leaves the parent's expiry
 * unscaled.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;

/**
 * 支持批量彩种的查询消息
 */
public class GameQueryMessage extends PublicMessage {

	private static final long serialVersionUID = 1187662567119946922L;
	 /**
     * 彩种类型
     */
    private GameType[] gameType;

    /**
     * The only constructor. It keeps the caller's array itself, so later edits to that array show
     * here.
     */
    public GameQueryMessage(GameType[] array){
    	this.gameType=array;
    }
    
	@Override
	public long getExpireInSecond() {
		 return super.getExpireInSecond();
	}

	public GameType[] getGameType() {
		return gameType;
	}

	public void setGameType(GameType[] gameType) {
		this.gameType = gameType;
	}

}
