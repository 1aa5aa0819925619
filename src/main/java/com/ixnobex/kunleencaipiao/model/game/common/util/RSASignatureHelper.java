/*
 * Encrypts a short string with an RSA public key given as hex: getPublicKey decodes the hex into
 * X.509 bytes and builds the key, then encryptByPublicKey runs one PKCS#1 v1.5 block and returns
 * lowercase hex. The class only encrypts; every error, bad hex included, surfaces as
 * GeneralSecurityException.
 */
package com.ixnobex.kunleencaipiao.model.game.common.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSASignatureHelper {
	public static final String ALGORITHM = "RSA";
	public static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

	/**
	 * 用公钥加密
	 *
	 * @param data      明文
	 * @param publicKey 公钥: X.509 SubjectPublicKeyInfo 编码的十六进制字符串
	 * @param charset   明文编码, 为空时用 ISO-8859-1
	 * @return 密文的十六进制字符串
	 */
	public static String encryptByPublicKey(String data, String publicKey, String charset)
			throws GeneralSecurityException {
		PublicKey key = getPublicKey(publicKey);
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		// PKCS#1 v1.5 padding is randomized, so the same input gives different ciphertext on each
		// call.
		cipher.init(Cipher.ENCRYPT_MODE, key);
		charset = charset == null ? "ISO-8859-1" : charset;
		try {
			// One doFinal handles one block, so the plaintext bytes must fit the key size minus
			// 11, e.g. at most 117 bytes for a 1024-bit key; longer input throws.
			return HexStringHelper.bytesToHexStr(cipher.doFinal(data.getBytes(charset)));
		} catch (UnsupportedEncodingException e) {
			throw new GeneralSecurityException(e);
		}
	}

	private static PublicKey getPublicKey(String hexKey) throws GeneralSecurityException {
		byte[] encoded;
		try {
			encoded = HexStringHelper.hexStrToBytes(hexKey);
		} catch (IllegalArgumentException e) {
			// Bad hex is rethrown as a key-spec error so callers deal with a single checked
			// exception type.
			throw new InvalidKeySpecException(e);
		}
		KeyFactory factory = KeyFactory.getInstance(ALGORITHM);
		return factory.generatePublic(new X509EncodedKeySpec(encoded));
	}
}
