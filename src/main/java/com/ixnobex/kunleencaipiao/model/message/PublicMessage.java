/*
 * Extends TransMessage without adding fields or overriding any behaviour.
 */
package com.ixnobex.kunleencaipiao.model.message;

public class PublicMessage extends TransMessage {

	private static final long serialVersionUID = 581402907994182776L;

}
