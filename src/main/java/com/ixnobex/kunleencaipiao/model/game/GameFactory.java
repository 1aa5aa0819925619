/*
 * Maps a game type to a Game: each of the ten listed types gets a new BaseGame on every call, and
 * every other type gets null.
 */
package com.ixnobex.kunleencaipiao.model.game;

import com.ixnobex.kunleencaipiao.model.game.common.game.Game;
import com.ixnobex.kunleencaipiao.model.game.common.game.validate.BaseGame;

/**
 * 根据游戏类型创建game类 Description :
 */

public class GameFactory {

    public static Game getGame(GameType type) {

        // A null type throws NullPointerException here, before any case is tried.
        switch (type) {
            case SPORT_C355C122:
            case SPORT_PICK3:
            case SPORT_PICK5:
            case GDD11:
            case HBD11:
            case FY:
            case SSQ:
            case C730:
            case D3:
            case SPORT_NUM7:
                return new BaseGame();
            default:
                break;
        }

        return null;
    }
}
