/*
 * Encodes bytes as one-line Base64 text, using Android's encoder with NO_WRAP.
 */
package com.ixnobex.kunleencaipiao.util;

/**
 * Base64编码
 */
public final class Base64 {

	private Base64() {}

	/**
	 * 编码为不换行的Base64字符串
	 */
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
