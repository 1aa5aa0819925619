/*
 * Encrypts and decrypts a stored password through DESHelper, using the user name as key and UTF-8
 * text; failures are logged and an empty string is returned instead of throwing.
 */
package com.ixnobex.kunleencaipiao.util;

import com.ixnobex.kunleencaipiao.model.game.common.util.DESHelper;

import java.security.GeneralSecurityException;

/**
 * 保存的登录密码以用户名为密钥做 DES 加密
 */
public class DecodeUtil {

	private static final String TAG = "DecodeUtil";
	private static final String CHARSET = "utf-8";

	/** 加密，失败时返回空字符串 */
	public static String encrypt(String userName, String password) {
		try {
			return DESHelper.encrypt(password, userName, CHARSET);
		} catch (GeneralSecurityException e) {
			LogUtil.e(TAG, e);
			return "";
		}
	}

	/** 解密，失败时返回空字符串 */
	public static String decrypt(String userName, String encrypted) {
		try {
			return DESHelper.decrypt(encrypted, userName, CHARSET);
		} catch (GeneralSecurityException | RuntimeException e) {
			LogUtil.e(TAG, e);
			return "";
		}
	}
}
