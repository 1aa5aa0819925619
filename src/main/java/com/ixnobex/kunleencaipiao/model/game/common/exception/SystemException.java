/*
 * Unchecked exception that carries a message and no cause.
 */
package com.ixnobex.kunleencaipiao.model.game.common.exception;

/**
 * 系统异常
 */
public class SystemException extends RuntimeException {

	private static final long serialVersionUID = 6230597142035816027L;

	public SystemException(String message) {
		super(message);
	}
}
