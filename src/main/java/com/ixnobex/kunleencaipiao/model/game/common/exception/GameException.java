/*
 * Unchecked exception with only a message, so getDrawings callers need not catch it.
 */
package com.ixnobex.kunleencaipiao.model.game.common.exception;

/**
 * 游戏(注数计算)异常
 */
public class GameException extends RuntimeException {

	private static final long serialVersionUID = -4718205376523091483L;

	public GameException(String message) {
		super(message);
	}
}
