/*
 * Adds a game type to the public message and scales the parent's expiry according to that type.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.game.GameType;

/**
 * 带彩种类型公共消息
 */
public class GameMessage extends PublicMessage {

    private static final long serialVersionUID = 1187662567119946922L;
    /**
     * 彩种类型
     */
    private GameType gameType = GameType.SPORT_C355C122;

    /**
     * Keno games expire five times sooner and other games six times later, while a null type keeps
     * the parent value. With a parent value of 60 this gives 12, 360 and 60. The division is on
     * longs, so a parent value of 7 gives 1.
     */
    @Override
    public long getExpireInSecond() {
        if (gameType != null) {
            if (gameType.getIsKeno()) {
                return super.getExpireInSecond() / 5;
            } else {
                return super.getExpireInSecond() * 6;
            }
        } else {
            return super.getExpireInSecond();
        }
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }
}
