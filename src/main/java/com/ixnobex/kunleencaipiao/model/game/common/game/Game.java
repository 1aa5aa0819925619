package com.ixnobex.kunleencaipiao.model.game.common.game;

import com.ixnobex.kunleencaipiao.model.game.common.exception.GameException;
import com.ixnobex.kunleencaipiao.model.game.common.game.vo.Stake;

/**
 * 游戏接口
 */
public interface Game {

	/**
	 * 计算注数
	 */
	int getDrawings(Stake stake, int iStakeType) throws GameException;
}
