/*
 * Reads today's day of week from a Calendar in the device's default time zone.
 */
package com.ixnobex.kunleencaipiao.util;

import java.util.Calendar;

/**
 * 日期工具类
 */
public final class DateUtil {

	private DateUtil() {}

	/**
	 * 今天星期几: 1为星期日, 2为星期一 ... 7为星期六(同Calendar.DAY_OF_WEEK)
	 */
	public static int getWeekDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}
}
