package com.ixnobex.kunleencaipiao.update.activity.wxpay;

import java.security.SecureRandom;

public class WXUtil {

	/** 
	 *  获取指定位数的随机字母和数字的组合
	 *
	 *  @param length 获取到的字符串长度
	 *
	 *  @return 随机字母和数字的组合字符串
	 */
	public static String getRandomStringByLength(int length){
		//定义一个字符串（A-Z，0-9）即36个数字字母；
		String string="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		/*其中 string.length()表示string的长度，其值为36；
		*那么Random().nextInt(String.length());  表示 
		*生成一个大于等于0小于36的随机数 ，
		*/ 
		SecureRandom random = new SecureRandom();
	 
		/*
		*定义一个StringBuffer 用于添加生成的字符；  
		*  
		*/ 
		StringBuffer sb = new StringBuffer();
	 
		// Each character is drawn independently from the 36 symbols. A length of zero or less
		// returns an empty string.
		for(int i=0;i<length;i++){
			int number = random.nextInt(string.length());
			sb.append(string.charAt(number));
		}
		return sb.toString();
	}
}
