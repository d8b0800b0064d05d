/*
 * Turns a day number into a Chinese weekday name: getWeek shifts a number outside 1 to 7 down by 7
 * once, then computeWeek picks the name, or an empty string when no case matches.
 */
package com.welreria.util;

/**
 * 根据星期序号获取星期的中文名称
 * */
public class WeekComputerUtil {

	// 传入时间值来获得时间对应的星期
	public static String getWeek(int weekofday) {
		String longWeek = "";
		// 序号在1到7之间直接换算，否则先减去7再换算
		if (weekofday > 0 && weekofday < 8) {

			longWeek = WeekComputerUtil.computeWeek(weekofday);
		} else {
			// Only one shift is made, so 9 becomes 2 and gives 星期二, while 15 becomes 8 and 0
			// becomes -7, and both give the empty string.
			int weekss = weekofday - 7;
			// 传入处理好的序号然后通过computeWeek方法获得对应的星期
			longWeek = WeekComputerUtil.computeWeek(weekss);
		}
		return longWeek;
	}

	/**
	 * 判断序号是星期几
	 * @param weekofday
	 *            //星期序号，1到7
	 * @return 星期名称，序号无效时返回空字符串
	 */
	private static String computeWeek(int weekofday) {
		String longWeek ="";
		switch (weekofday) {
		case 1:
			longWeek = "星期一";
			break;
		case 2:
			longWeek = "星期二";
			break;
		case 3:
			longWeek = "星期三";
			break;
		case 4:
			longWeek = "星期四";
			break;
		case 5:
			longWeek = "星期五";
			break;
		case 6:
			longWeek = "星期六";
			break;
		case 7:
			longWeek = "星期日";
			break;
		}
		return longWeek;
	}

}
