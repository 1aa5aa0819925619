package com.ixnobex.kunleencaipiao.update.activity.wxpay.net.sourceforge.simcpux;

import java.security.MessageDigest;

/**
 * MD5加密工具类
 */
public class MD5Util {

	// 首先初始化一个字符数组，用来存放每个16进制字符
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 字节数组转换为十六进制字符串
	 * @param data 字节数组
	 * @return 16进制字符串
	 */
	private static String byteArrayToHexString(byte[] data) {

		// MD5 yields 16 bytes, so the result is always 32 lowercase hex characters.
		StringBuffer buffer = new StringBuffer();

        // iterate over the array and convert each byte to hex string
        for (byte b : data) {
            buffer.append(byteToHexString(b));
        }

        return buffer.toString();
	}

	/**
	 * 字节 --> 十六进制字符
	 * @param b 字节
	 * @return 相应的16进制字符
	 */
	private static String byteToHexString(byte b) {
        int ret = b;

        // 负数加256，转换为0到255之间的非负整数
        if (ret < 0) {
            ret += 256;
        }

        // 商
        int m = ret / 16;
        // 余数
        int n = ret % 16;

        return hexDigits[m] + hexDigits[n];
    }
    
    /**
     * MD5加密
     * @param origin   要加密的字符串
     * @param charsetName 编码
     * @return 加密后的字符串
     */
	public static String MD5Encode(String origin, String charsetName) {
		
		// A null origin or an unsupported charset name returns null.
		String resultString = null;
		
		try {
			
			resultString = new String(origin);
			
			//用指定的消息摘要算法创建MessageDigest对象
			MessageDigest md = MessageDigest.getInstance("MD5");
			
			//若charsetName不为空，则根据charsetName的值使用MessageDigest进行加密，否则使用平台默认方式加密
			//因为消息摘要最终是由字节数组来表示，所以要将字符串转换为字节数组
			if (charsetName == null || "".equals(charsetName)) {
				// With no charset, the platform default encoding is used, so non-ASCII input can
				// hash differently on different devices.
				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes()));
			} else {
				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes(charsetName)));
			}
		} catch (Exception exception) {
			resultString = null;
		}
		
		return resultString;
	}

	
}
