/*
 * Converts bytes to lowercase hex and back, two characters per byte.
 */
package com.ixnobex.kunleencaipiao.model.game.common.util;

/**
 * 字节数组与十六进制字符串互转
 */
public class HexStringHelper {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * 字节数组转小写十六进制字符串
	 */
	public static String bytesToHexStr(byte[] bytes) {
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// Masking maps negative bytes to 0..255, e.g. -1 becomes 255 and prints "ff"; without
			// it b >>> 4 would index far past the table.
			int b = bytes[i] & 0xff;
			out[i * 2] = HEX_DIGITS[b >>> 4];
			out[i * 2 + 1] = HEX_DIGITS[b & 0x0f];
		}
		return new String(out);
	}

	/**
	 * 十六进制字符串(大小写均可)转字节数组; 长度为奇数或含非十六进制字符时抛 IllegalArgumentException
	 */
	public static byte[] hexStrToBytes(String hex) {
		int len = hex.length();
		if (len % 2 != 0) {
			throw new IllegalArgumentException("hex string has odd length: " + len);
		}
		byte[] out = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			int hi = Character.digit(hex.charAt(i), 16);
			int lo = Character.digit(hex.charAt(i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("invalid hex character at " + i);
			}
			// "7F" gives hi 7 and lo 15, so 0x7f = 127; "80" gives 128, which the byte cast stores
			// as -128.
			out[i / 2] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
