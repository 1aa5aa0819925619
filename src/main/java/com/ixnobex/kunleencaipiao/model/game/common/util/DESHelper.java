/*
 * Encrypts and decrypts strings with DES under a key derived from a passphrase, exchanging
 * ciphertext as hex through HexStringHelper. getSecretKey hashes the passphrase with MD5 and keeps
 * 8 of the 16 digest bytes, so encrypt and decrypt match only when given the same passphrase and
 * charset. A null charset falls back to ISO-8859-1 for both key and data bytes.
 */
package com.ixnobex.kunleencaipiao.model.game.common.util;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESHelper {
	public static final String ALGORITHM = "DES";

	public static String decrypt(String data, String key, String charset)
			throws GeneralSecurityException {
		Key k = getSecretKey(key, charset);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		// Mode 2 is Cipher.DECRYPT_MODE; "DES" without a mode or padding leaves both to the
		// provider's defaults, which must match those used when encrypting.
		cipher.init(2, k);
		charset = charset == null ? "ISO-8859-1" : charset;
		try {
			return new String(cipher.doFinal(HexStringHelper.hexStrToBytes(data)), charset);
		} catch (UnsupportedEncodingException e) {
			throw new GeneralSecurityException(e);
		}

	}

	@SuppressLint("TrulyRandom")
	public static String encrypt(String data, String key, String charset)
			throws GeneralSecurityException {
		Key k = getSecretKey(key, charset);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		// Mode 1 is Cipher.ENCRYPT_MODE.
		cipher.init(1, k);
		charset = charset == null ? "ISO-8859-1" : charset;
		try {
			return HexStringHelper.bytesToHexStr(cipher.doFinal(data
					.getBytes(charset)));
		} catch (UnsupportedEncodingException e) {
			throw new GeneralSecurityException(e);
		}
	}

	/**
	 * The returned hex is a raw key, but encrypt and decrypt hash whatever key string they
	 * receive, so passing this hex back in derives a different key.
	 */
	public static String genRandomKey() throws GeneralSecurityException {
		SecureRandom s = new SecureRandom();
		KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);
		generator.init(s);
		return HexStringHelper.bytesToHexStr(generator.generateKey()
				.getEncoded());
	}

	public static String getKey(String key, String charset)
			throws GeneralSecurityException {
		return HexStringHelper.bytesToHexStr(getSecretKey(key, charset)
				.getEncoded());
	}

	private static Key getSecretKey(String key, String charset)
			throws GeneralSecurityException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] bkey = null;

		charset = charset == null ? "ISO-8859-1" : charset;

		try {
			bkey = md.digest(key.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			throw new GeneralSecurityException(e);
		}
		// 取MD5摘要的第4到第11字节作为DES密钥
		byte[] des = new byte[8];
		// MD5 yields 16 bytes, so bytes 4 to 11 always fit, giving exactly the 8 bytes DESKeySpec
		// needs.
		System.arraycopy(bkey, 4, des, 0, 8);

		DESKeySpec spec = new DESKeySpec(des);
		SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
		return factory.generateSecret(spec);
	}
}
