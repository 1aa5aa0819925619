/*
 * Static string helpers: null-safe checks and comparisons, date and number formatting, and lenient
 * parsing that falls back to 0. There are also format checks for Chinese text, mobile numbers and
 * ID card numbers, plus masking of personal numbers and names, which all goes through the private
 * shield method.
 */
package com.ixnobex.kunleencaipiao.util;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串常用方法工具类
 */
public final class StringUtil {

	private StringUtil() {}

	/**
	 * 字符串是否为null或长度为0
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 字符串是否为null、空白或"null"
	 */
	public static boolean isNull(String str) {
		// The value is trimmed first, so "  NULL " counts as null too.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	/**
	 * 比较两个字符串, 都为null时相等
	 */
	public static boolean equals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/**
	 * 忽略大小写比较两个字符串, 都为null时相等
	 */
	public static boolean equalsIgnoreCase(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
	}

	/**
	 * str是否以suffix结尾, 任一为null时返回false
	 */
	public static boolean endsWith(String str, String suffix) {
		return str != null && suffix != null && str.endsWith(suffix);
	}

	/**
	 * 按格式输出日期, 如"yyyy-MM-dd HH:mm", 日期为null时返回""
	 */
	public static String formatDate(String pattern, Date date) {
		if (date == null) {
			return "";
		}
		// A formatter is built per call, so no SimpleDateFormat instance is shared between calls.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * 按格式输出小数(四舍五入), 如"#0.00"输出12.50
	 */
	public static String formatDouble(String pattern, double value) {
		// US symbols keep '.' as the decimal point, and HALF_UP turns 12.5 with pattern #0 into
		// 13, where the default rounding would give 12.
		DecimalFormat df = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(value);
	}

	/**
	 * 删除StringBuilder结尾的一个end(如循环拼接后多余的分隔符)
	 */
	public static void deleteEndStringForStringBuilder(StringBuilder sb, String end) {
		if (sb == null || isNullOrEmpty(end)) {
			return;
		}
		int len = sb.length();
		// This is true only when the builder ends with end: "1,2," with "," becomes "1,2", while
		// "1,2" is left unchanged.
		if (len >= end.length() && sb.lastIndexOf(end) == len - end.length()) {
			sb.delete(len - end.length(), len);
		}
	}

	/**
	 * 取小数的整数部分, null时为0
	 */
	public static int doubleToInt(Double value) {
		// intValue truncates toward zero, so -2.7 gives -2.
		return value == null ? 0 : value.intValue();
	}

	/**
	 * 四舍五入为整数
	 */
	public static int roundToInt(double value) {
		// Halves round upward: 2.5 gives 3 and -2.5 gives -2.
		return (int) Math.round(value);
	}

	/**
	 * 字符串转整数, 无法转换时为0
	 */
	public static int strToInt(String str) {
		try {
			// A null str throws inside the try and yields 0, and so does "12.5".
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 字符串转小数, 无法转换时为0
	 */
	public static double strToDouble(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 字符长度, 中文(双字节)字符按2计算
	 */
	public static int getCharLeng(String str) {
		if (str == null) {
			return 0;
		}
		int len = 0;
		for (int i = 0; i < str.length(); i++) {
			// Any char above 0xFF counts as 2, not only Chinese ones, so "ab中" gives 4.
			len += str.charAt(i) > 0xFF ? 2 : 1;
		}
		return len;
	}

	/**
	 * 今天是星期几, 返回"日"、"一"..."六"
	 */
	public static String getWeek() {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so day - 1 indexes the seven characters.
		return String.valueOf("日一二三四五六".charAt(day - 1));
	}

	/**
	 * 是否全为中文(允许姓名中的间隔点·)
	 */
	public static boolean isChinese(String str) {
		return str != null && str.matches("[\\u4e00-\\u9fa5·]+");
	}

	/**
	 * 是否为11位大陆手机号
	 */
	public static boolean isMobile(String mobile) {
		// The number must be a 1, then a digit from 3 to 9, then nine more digits: 11 digits in
		// all.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/**
	 * 是否为合法身份证号: 15位数字, 或18位(末位按校验码规则验证, 可为X)
	 */
	public static boolean isIdentificationCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		// A 15-digit number is accepted without any check digit.
		if (idCard.matches("\\d{15}")) {
			return true;
		}
		if (!idCard.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * weight[i];
		}
		// The weighted sum of the first 17 digits, mod 11, picks the expected last character; for
		// example, a remainder of 2 expects X, in either case.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}

	/**
	 * 将时间提前minute分钟, 如截止时间提前3分钟; date为null时返回null
	 */
	public static Date aheadOfTimeForMinute(Date date, int minute) {
		if (date == null) {
			return null;
		}
		// The last factor is long, so the result is computed in long; for example, 3 minutes
		// subtracts 180000 ms.
		return new Date(date.getTime() - minute * 60 * 1000L);
	}

	/**
	 * 本地应用的版本名称, 如1.0, 获取失败时返回""
	 */
	public static String getLocalVersionName(Context context) {
		try {
			String name = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName may be null, which is returned as an empty string.
			return name == null ? "" : name;
		} catch (Exception e) {
			LogUtil.e("StringUtil", e);
			return "";
		}
	}

	/**
	 * 银行卡号屏蔽, 保留前4位和后4位
	 */
	public static String bankCardToShield(String cardNo) {
		return shield(cardNo, 4, 4);
	}

	/**
	 * 身份证号屏蔽, 保留前4位和后4位
	 */
	public static String idCardToShield(String idCard) {
		return shield(idCard, 4, 4);
	}

	/**
	 * 姓名屏蔽, 只保留最后一个字, 如"*三"
	 */
	public static String nameToShield(String name) {
		return shield(name, 0, 1);
	}

	/**
	 * 手机号(用户名)屏蔽, 保留前3位和后4位, 如138****1234
	 */
	public static String phoneToShield(String phone) {
		return shield(phone, 3, 4);
	}

	/**
	 * 通用屏蔽(手机号、身份证号、银行卡号), 保留前3位和后4位
	 */
	public static String getStringShield(String str) {
		return shield(str, 3, 4);
	}

	// 保留前head位和后tail位, 中间以*代替; 长度不够时只保留首字符
	private static String shield(String str, int head, int tail) {
		if (isNullOrEmpty(str)) {
			return "";
		}
		int len = str.length();
		if (len <= head + tail) {
			// When a string is too short to keep both ends, only its first char stays, or none for
			// a single char: "abc" with 4 and 4 gives a**, and a one-char name gives *.
			head = len > 1 ? 1 : 0;
			tail = 0;
		}
		StringBuilder sb = new StringBuilder(str.substring(0, head));
		for (int i = head; i < len - tail; i++) {
			sb.append('*');
		}
		return sb.append(str.substring(len - tail)).toString();
	}
}
