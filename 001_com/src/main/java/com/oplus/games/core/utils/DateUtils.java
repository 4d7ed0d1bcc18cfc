/*
 * Time helpers built on Calendar and SimpleDateFormat, using the device's default time zone and
 * locale. They format and parse millisecond timestamps, convert durations to hours, minutes or a
 * clock string, and compute day, week, month and year boundaries relative to now. The day-offset
 * checks compare YEAR and DAY_OF_YEAR, so they only give nonzero or true answers within the
 * current calendar year. isWithinLastWeek instead counts across year ends through daysBetween.
 * startOfDayOf is the one helper using plain epoch arithmetic, not Calendar.
 */
package com.oplus.games.core.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;

public class DateUtils {

	/**
	 * 86,400,000 fits in an int, so this int-typed product does not overflow before being widened
	 * to long.
	 */
	public static final long MILLIS_PER_DAY = 24 * 3600 * 1000;
	/**
	 * Stored as a double so that dividing a long by it yields fractional hours.
	 */
	public static final double MILLIS_PER_HOUR = 3600 * 1000;
	public static final double MILLIS_PER_TWO_HOURS = 2 * MILLIS_PER_HOUR;
	public static final int MILLIS_PER_MINUTE = 60 * 1000;
	public static final double MILLIS_PER_MINUTE_DOUBLE = 60 * 1000d;

	//一天的毫秒数
	public static final long MILLIS_PER_DAY_LONG = 24 * 60 * 60 * 1000L;
	//闰年间隔
	public static final int LEAP_CYCLE_YEARS = 4;
	//世纪年
	public static final int CENTURY_YEARS = 100;
	//每年天数
	public static final int DAYS_PER_YEAR = 365;
	//每年天数
	public static final int DAYS_PER_COMMON_YEAR = 365;
	//闰年间隔
	public static final int YEARS_PER_LEAP_CYCLE = LEAP_CYCLE_YEARS * CENTURY_YEARS;

	/**
	 * These patterns go to SimpleDateFormat, where HH is the 24-hour clock and MM is the month.
	 */
	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String DATE_PATTERN_SLASH = "yyyy/MM/dd";

	public static final String MONTH_DAY_PATTERN = "MM/dd";

	public static boolean is24HourFormat(Context context) {
		return DateFormat.is24HourFormat(context);
	}

	public static String formatMonthDay(long millis) {
		return formatTime(MONTH_DAY_PATTERN, millis);
	}

	public static long startOfDayOf(long time) {
		// The remainder is taken on raw epoch millis, so the result is the UTC midnight at or
		// before the time, not local midnight. For example, 90,000,000 becomes 86,400,000.
		return time - time % MILLIS_PER_DAY_LONG;
	}

	/**
	 * 毫秒转小时，保留1位小数,四舍五入
	 */
	public static float toHoursRounded(long timeInMills) {
		// The double quotient is cast to float before rounding half up to one decimal. For
		// example, 6,300,000 ms is 1.75 hours and returns 1.8.
		return new BigDecimal((float) (timeInMills / MILLIS_PER_HOUR)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 毫秒转分钟
	 */
	public static int toMinutes(long timeInMills) {
		// Integer division truncates, so 119,999 ms gives 1 minute.
		return (int) (timeInMills / MILLIS_PER_MINUTE);
	}

	public static String formatDateTime(long time) {
		return formatTime(DATE_TIME_PATTERN, time);
	}

	public static String formatTime(String pattern, long time) {
		// A new formatter is built on each call, in the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(new Date(time));
	}

	public static String formatEpochSeconds(String epochSeconds, String pattern) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		// Appending "000" to the string turns seconds into milliseconds. For example, "1" becomes
		// 1000 ms. Non-numeric input throws NumberFormatException.
		return simpleDateFormat.format(new Date(Long.parseLong(epochSeconds + "000")));
	}

	public static boolean isWithinLastWeek(long time) {
		Calendar todayCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(time);
		// Counts calendar days back from today across year boundaries; a later date gives a
		// negative gap and returns false.
		if (dateCal.get(Calendar.YEAR) > todayCal.get(Calendar.YEAR)) {
			return false;
		}
		int day = daysBetween(dateCal.getTime(), todayCal.getTime());
		// A gap of 0 through 7 is accepted, which covers today and the seven calendar days before
		// it.
		return day >= 0 && day < 8;

	}

	public static boolean isToday(long time) {
		Calendar todayCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(time);
		if (dateCal.get(Calendar.YEAR) != todayCal.get(Calendar.YEAR)) {
			return false;
		}
		int day = todayCal.get(Calendar.DAY_OF_YEAR) - dateCal.get(Calendar.DAY_OF_YEAR);
		// True only when both year and day of year match the current date.
		return day != 0 ? false : true;
	}

	public static boolean isSameYear(long time) {
		Calendar todayCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(time);
		return dateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR);
	}

	/**
	 * 是否昨天
	 */
	public static boolean isYesterday(long time) {
		Calendar todayCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(time);
		if (dateCal.get(Calendar.YEAR) != todayCal.get(Calendar.YEAR)) {
			return false;
		}
		int day = todayCal.get(Calendar.DAY_OF_YEAR) - dateCal.get(Calendar.DAY_OF_YEAR);
		// Because the years must match, a date in the previous year is never reported as
		// yesterday.
		return day != 1 ? false : true;
	}

	/**
	 * 是否前天
	 */
	public static boolean isDayBeforeYesterday(long time) {
		Calendar todayCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(time);
		if (dateCal.get(Calendar.YEAR) != todayCal.get(Calendar.YEAR)) {
			return false;
		}
		int day = todayCal.get(Calendar.DAY_OF_YEAR) - dateCal.get(Calendar.DAY_OF_YEAR);
		// Requires the same year and a day-of-year gap of exactly 2.
		return day != 2 ? false : true;
	}

	public static float roundToOneDecimal(float number) {
		// new BigDecimal(float) uses the float's exact binary value before rounding half up. For
		// example, 2.25f is exact and becomes 2.3.
		return new BigDecimal(number).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 两个时间相差距离多少天
	 *
	 * @return 相差天数
	 */
	public static int daysBetween(Date smdate, Date bdate) {
		int days = 0;
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		int sday = cal.get(Calendar.DAY_OF_YEAR);
		int syear = cal.get(Calendar.YEAR);
		cal.setTime(bdate);
		int eday = cal.get(Calendar.DAY_OF_YEAR);
		int eyear = cal.get(Calendar.YEAR);
		// Each whole year from syear up to eyear adds 365 or 366 days, and the day-of-year
		// difference is then added. For example, day 365 of a common year to day 1 of the next
		// gives 365 + (1 - 365) = 1. When syear is later than eyear, the loop adds nothing.
		if (syear != eyear) {
			for (int i = syear; i < eyear; i++) {
				// Gregorian leap rule: the year is divisible by 4 but not by 100, or divisible by
				// 400.
				if (i % LEAP_CYCLE_YEARS == 0 && i % CENTURY_YEARS != 0 || i % YEARS_PER_LEAP_CYCLE == 0) {
					days += DAYS_PER_YEAR + 1;
				} else {
					days += DAYS_PER_COMMON_YEAR;
				}
			}
			days = days + (eday - sday);
		} else {
			// Within one year the result is negative when bdate falls before smdate.
			days = eday - sday;
		}
		return days;
	}

	public static String formatDuration(long duration) {
		// Milliseconds are rounded to the nearest second first. For example, 3,725,400 ms gives
		// "01:02:05", and 65,000 ms gives "01:05" with no hour field. Hours do not wrap at 24.
		long totalSeconds = Math.round(duration / 1000d);
		long second = totalSeconds % 60;
		long minute = totalSeconds / 60 % 60;
		long hour = totalSeconds / (60 * 60);
		if (hour < 1) {
			return new Formatter().format("%02d:%02d", minute, second).toString();
		} else {
			return new Formatter().format("%02d:%02d:%02d", hour, minute, second).toString();
		}
	}

	public static long startOfToday() {
		// Midnight at the start of the current local day, to the millisecond.
		return timeOfToday(0, 0, 0, 0);
	}

	public static long endOfToday() {
		// 23:59:59.999 of the current local day.
		return timeOfToday(23, 59, 59, 999);
	}
	public static int hourOffsetFromNow(long targetTime) {
		Calendar todayCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(targetTime);
		// Returns 0 for any time not on today's date, which is the same value returned when the
		// hour matches.
		if (isToday(targetTime)) {
			return todayCal.get(Calendar.HOUR_OF_DAY) - dateCal.get(Calendar.HOUR_OF_DAY);
		}
		return 0;
	}

	public static int minuteOffsetFromNow(long targetTime) {
		Calendar todayCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(targetTime);
		// Only the minute fields are subtracted, and hours are ignored. For example, 10:05 now
		// against 09:50 gives -45.
		if (isToday(targetTime)) {
			return todayCal.get(Calendar.MINUTE) - dateCal.get(Calendar.MINUTE);
		}
		return 0;
	}

	public static int dayOffsetFromToday(long targetTime) {
		Calendar todayCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTimeInMillis(targetTime);
		// A time in another year always gives 0.
		if (dateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
			return todayCal.get(Calendar.DAY_OF_YEAR) - dateCal.get(Calendar.DAY_OF_YEAR);
		}
		return 0;
	}

	public static long startOfDayDaysAgo(int days) {
		// Subtracts whole 24-hour blocks from today's start. The long constant promotes the int
		// days, so the product does not overflow.
		return DateUtils.startOfToday() - days * MILLIS_PER_DAY_LONG;
	}

	public static long endOfDayDaysAgo(int days) {
		return DateUtils.endOfToday() - days * MILLIS_PER_DAY_LONG;
	}

	public static long startOfWeek() {
		// Time of day is zeroed before DAY_OF_WEEK is set to the locale's first weekday, which
		// lands on the start of the current week.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
		return calendar.getTimeInMillis();
	}

	public static long startOfMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		// Day 1 of the current month at 00:00:00.000.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTimeInMillis();
	}

	public static long startOfYear() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		// Day 1 of the current year at 00:00:00.000.
		calendar.set(Calendar.DAY_OF_YEAR, 1);
		return calendar.getTimeInMillis();
	}

	public static long parseMillis(String dateTime, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			date = format.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A parse failure prints the stack trace and returns 0, which callers cannot tell apart
		// from the epoch itself.
		return date == null ? 0 : date.getTime();
	}

	public static long parseEndOfDay(String pattern, String targetDate) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			date = format.parse(targetDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		// If parsing fails, the calendar keeps the current date, so the end of today is returned.
		if (date != null) {
			calendar.setTime(date);
		}
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				23, 59, 59);
		// Milliseconds are set to 999 so the result is the last instant of the day.
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTimeInMillis();
	}

	public static long timeOfToday(int hourOfToday, int minuteOfToday, int secondOfToday, int millisecond) {
		Calendar todayCal = Calendar.getInstance();
		todayCal.setTimeInMillis(System.currentTimeMillis());
		// Calendar is lenient by default, so out-of-range fields roll over. For example, hour 24
		// moves to the next day.
		todayCal.set(Calendar.HOUR_OF_DAY, hourOfToday);
		todayCal.set(Calendar.MINUTE, minuteOfToday);
		todayCal.set(Calendar.SECOND, secondOfToday);
		todayCal.set(Calendar.MILLISECOND, millisecond);
		return todayCal.getTimeInMillis();
	}

}
