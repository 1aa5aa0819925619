/*
 * Returns a new random UUID string on each call, for use as a distinct lock object.
 */
package com.ixnobex.kunleencaipiao.util;

import java.util.UUID;

public final class LockFactory {
	
	private LockFactory() {}
	
	public static synchronized Object getLock() {
		return UUID.randomUUID().toString();
	}

}
