/*
 * Provides date and time helpers: parsing and formatting through lazily created, shared
 * SafeDateFormat instances, duration strings, calendar comparisons and millisecond arithmetic for
 * day bounds, Julian days and age checks. Comparison methods use Calendar in the default time
 * zone. getStartOfToday and isYesterday instead shift by the zone's raw offset, which excludes
 * daylight saving. Parse failures yield 0 rather than an exception.
 */
package com.heytap.miniplayer.utils;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */

public class TimeUtils {
	private static final String TAG = "TimeUtils";
	/**
	 * 分钟对应的毫秒数
	 */
	public static final int MILLIS_PER_MINUTE = 1000 * 60;
	/**
	 * 小时对应的毫秒数
	 */
	public static final int MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
	/**
	 * 天对应的毫秒数
	 */
	public static final int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

	/**
	 * Each formatter is created by its matching getter on first use and reused after that.
	 */
	private static SafeDateFormat fullFormatter;
	private static SafeDateFormat compactFormatter;
	private static SafeDateFormat dateTimeFormatter;
	private static SafeDateFormat monthDayFormatter;
	private static SafeDateFormat timeFormatter;

	private static SafeDateFormat getFullFormatter() {
		if (fullFormatter == null)
			fullFormatter = new SafeDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault());

		return fullFormatter;
	}

    private static SafeDateFormat getDateTimeFormatter() {
        if (dateTimeFormatter == null)
            dateTimeFormatter = new SafeDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA);
        return dateTimeFormatter;
    }

	private static SafeDateFormat getCompactFormatter() {
		if (compactFormatter == null)
			compactFormatter = new SafeDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINESE);

		return compactFormatter;
	}

    private static SafeDateFormat getMonthDayFormatter() {
        if (monthDayFormatter == null)
            monthDayFormatter = new SafeDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        return monthDayFormatter;
    }

    private static SafeDateFormat getTimeFormatter() {
        if (timeFormatter == null) {
            timeFormatter = new SafeDateFormat("HH:mm", Locale.getDefault());
        }
        return timeFormatter;
    }

	/**
	 * Only ParseException is caught; it is logged and turned into 0, the epoch.
	 */
	public static long parseFull(String dateExpr) {
		try {
			return getFullFormatter().parse(dateExpr).getTime();
		} catch (ParseException e) {
			LogUtils.errorWithThrowable(TAG, e, "");
			return 0;
		}
	}

	/**
	 * Every Throwable, including one caused by null input, becomes 0 without logging.
	 */
	public static long parseCompact(String dateExpr) {
		try {
			return getCompactFormatter().parse(dateExpr).getTime();
		} catch (Throwable e) {
			return 0;
		}
	}

	/**
	 * Negative input is clamped to 0 and fractional seconds are truncated. Durations above one
	 * hour use h:mm:ss, e.g. 3,725,000 ms gives 3725 s and "1:02:05". Exactly 3600 s is not above
	 * an hour, so it prints as "60:00", and 125,000 ms gives "2:05".
	 */
	public static String formatDuration(long durationMillis) {
        if (durationMillis < 0) {
            LogUtils.warn(TAG, "formatDuration:%d", durationMillis);
            durationMillis = 0;
        }
        final long SECOND_IN_MILLIS = 1000;
        final long MINUTE_IN_SECONDS = 60;
        final long HOUR_IN_SECONDS = MINUTE_IN_SECONDS * 60;
        long duration = durationMillis / SECOND_IN_MILLIS;
        if (duration > HOUR_IN_SECONDS) {
            long h = duration / HOUR_IN_SECONDS;
            long m = (duration % HOUR_IN_SECONDS) / MINUTE_IN_SECONDS;
            long s = duration % MINUTE_IN_SECONDS;
            return String.format(Locale.getDefault(),"%d:%02d:%02d", h, m, s);
        } else {
            long m = duration / MINUTE_IN_SECONDS;
            long s = duration % MINUTE_IN_SECONDS;
            return String.format(Locale.getDefault(),"%d:%02d", m, s);
        }
    }

    /**
     * The same as formatDuration except the minute field is zero-padded ("02:05") and negative
     * input is not clamped.
     */
    public static String formatShortDuration(long durationMillis) {
        final long SECOND_IN_MILLIS = 1000;
        final long MINUTE_IN_SECONDS = 60;
        final long HOUR_IN_SECONDS = MINUTE_IN_SECONDS * 60;
        long duration = durationMillis / SECOND_IN_MILLIS;
        if (duration > HOUR_IN_SECONDS) {
            long h = duration / HOUR_IN_SECONDS;
            long m = (duration % HOUR_IN_SECONDS) / MINUTE_IN_SECONDS;
            long s = duration % MINUTE_IN_SECONDS;
            return String.format(Locale.getDefault(),"%d:%02d:%02d", h, m, s);
        } else {
            long m = duration / MINUTE_IN_SECONDS;
            long s = duration % MINUTE_IN_SECONDS;
            return String.format(Locale.getDefault(),"%02d:%02d", m, s);
        }
    }

    public static String formatMonthDay(long timestamp) {
		return getMonthDayFormatter().format(new Date(timestamp));
	}


    public static String formatCompact(long timestamp) {
        return getCompactFormatter().format(new Date(timestamp));
    }

    public static String formatDateTime(long ts) {
        return getDateTimeFormatter().format(new Date(ts));
    }

    /**
     * Builds a new default-locale formatter on each call, giving six digits of year and month.
     */
    public static String getCurrentYearMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        Date date = new Date();
        return format.format(date);
    }
	/**
	 * Treats the value as a duration, not as a clock time.
	 */
	public static String formatTime(final long time) {
		return formatShortDuration(time);
    }

	/**
	 * Negative timestamps are logged and clamped to the epoch.
	 */
	public static String formatFull(long timestamp) {
		if (timestamp < 0) {
			LogUtils.warn(TAG, "formatDateFull:%d", timestamp);
			timestamp = 0;
		}

		return getFullFormatter().format(new Date(timestamp));
	}

	public static boolean isToday(final long timestamp) {
		return isSameDay(timestamp, System.currentTimeMillis());
	}

	/**
	 * Week numbers follow the default locale's week rules, and the calendar year must match too.
	 */
	public static boolean isSameWeek(long dateTime, long baseTime) {
	    Calendar baseCalendar = Calendar.getInstance();
        baseCalendar.setTimeInMillis(baseTime);
        int baseYear = baseCalendar.get(Calendar.YEAR);
        int baseWeek = baseCalendar.get(Calendar.WEEK_OF_YEAR);
        baseCalendar.setTimeInMillis(dateTime);
        return baseYear == baseCalendar.get(Calendar.YEAR) &&
                baseWeek == baseCalendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static boolean isSameMonth(long dateTime, long baseTime) {
        Calendar baseCalendar = Calendar.getInstance();
        baseCalendar.setTimeInMillis(baseTime);
        int baseYear = baseCalendar.get(Calendar.YEAR);
        int baseMonth = baseCalendar.get(Calendar.MONTH);
        baseCalendar.setTimeInMillis(dateTime);
        return baseYear == baseCalendar.get(Calendar.YEAR) && baseMonth == baseCalendar.get(Calendar.MONTH) ;
    }

    /**
     * One Calendar is reused: the first date's fields are read before it is moved to the second
     * date.
     */
    public static boolean isSameDay(final long date1, final long date2) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date1);
        final int year1 = calendar.get(Calendar.YEAR);
        final int month1 = calendar.get(Calendar.MONTH);
        final int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(date2);
        return year1 == calendar.get(Calendar.YEAR) && month1 == calendar.get(Calendar.MONTH)
                && day1 == calendar.get(Calendar.DAY_OF_MONTH);
    }
	/**
	 * Returns true when the timestamp is not today but falls within the previous local day.
	 */
	public static boolean isYesterday(final long timestamp) {
		long nowMillis = System.currentTimeMillis();
		boolean isSameDay = isSameDay(timestamp, nowMillis);
		if (!isSameDay) {
			long yesterday = nowMillis - timestamp;// 昨天毫秒数
			// For example, at 10:00 local time sinceLocalMidnight is 10 h. A timestamp 20 h
			// earlier passes (20 < 34), one 35 h earlier fails, and a future timestamp fails
			// because the difference is not positive.
			long sinceLocalMidnight = (nowMillis + TimeZone.getDefault().getRawOffset()) % MILLIS_PER_DAY;
			if (yesterday > 0 && yesterday < (sinceLocalMidnight + MILLIS_PER_DAY)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断给定的日期是否为今天的日期
	 */
	public static boolean isToday(Date date) {
		return isToday(date.getTime());
    }

    public static boolean isTodayDateString(String date){
	    if(TextUtils.isEmpty(date)) return false;
        // The string is read as local midnight of that date; null, empty or unparseable input
        // gives false.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        boolean isToday = false;
        try {
            Date orderDate = format.parse(date);
            long millis = orderDate.getTime();
            // 是否为今天日期
            isToday = TimeUtils.isToday(millis);
        } catch (ParseException e) {
        }
        return isToday;
    }

    /**
	 * long转int最小到天
     */
	public static int toJulianDay(long timemillis) {
		// The offset passed here includes daylight saving at that instant and is converted to
		// seconds, as Time.getJulianDay expects.
		return Time.getJulianDay(timemillis, TimeZone.getDefault().getOffset(timemillis) / 1000);
	}

	/**
	 * 判断给定时间的小时数是否在范围内
	 *
	 * @param startTime
	 *            给定的时间
	 * @param startHour
	 *            小时的范围最小值
	 * @param endHour
	 *            小时的范围最大值
	 */
	public static boolean isHourInRange(long startTime, int startHour, int endHour) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startTime);
		int curentHour = cal.get(Calendar.HOUR_OF_DAY);
		boolean inRange = false;
		// Both ends are inclusive; a range that wraps midnight, such as 22 to 6, never matches
		// because no hour is both at least 22 and at most 6.
		if (curentHour >= startHour && curentHour <= endHour) {
			inRange = true;
		} else {
			inRange = false;
		}
		return inRange;
	}
	/**
	 * 判断给定的日期是否在开始日期和结束日期之间
	 *
	 * @param date
	 *            给定的日期
	 * @param startDate
	 *            开始日期
	 * @param endDate
	 *            结束日期
	 */
	public static boolean isBetween(Date date, Date startDate, Date endDate) {
		Calendar curCalendar = Calendar.getInstance();
		curCalendar.setTime(date);

		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTime(startDate);

		Calendar endCalendar = Calendar.getInstance();
		endCalendar.setTime(endDate);

		// The check is strict, so a date equal to the start or end returns false.
		boolean result = (curCalendar.after(startCalendar) && curCalendar.before(endCalendar));

		return result;
	}
	/**
	 * 
	 * 判断当前时间是否在一定范围内
	 */
	public static boolean isBetweenTimes(final long startTime,final long endTime){
		long now_time = System.currentTimeMillis();
		// The check is strict at both ends.
		boolean result = (now_time>startTime && now_time<endTime);
		return result;
	}
	/**
	 * 
	 * 获取今日结束毫秒数
	 */
	public static long getEndOfToday(){
		// This is the last millisecond of the local day.
		return getStartOfToday()+MILLIS_PER_DAY-1;
	}
	
	/**
	 * 
	 * 获取今日开始毫秒数
	 */
	public static long getStartOfToday(){
		long rawOffset = TimeZone.getDefault().getRawOffset();
		// The raw offset is added to move into local time, integer division drops the time of day,
		// and the offset is subtracted again. For example, with +8 h (28,800,000 ms) the result is
		// UTC millis of local midnight.
		return ((System.currentTimeMillis()+rawOffset)/MILLIS_PER_DAY)*MILLIS_PER_DAY-rawOffset;
	}

	/**
	 * 获取本周开始(周一)的儒略日
     */
	public static int getWeekStartJulianDay(long timemillis){
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(timemillis);
		// The first day of the week is set before the day so that a Sunday resolves back to the
		// preceding Monday rather than forward; the time of day is kept.
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return toJulianDay(calendar.getTimeInMillis());
	}

	/**
	 * 判断时间是否在近一个小时
     */
	public static boolean isWithinLastHour(long timemillis) {
		long currentTimeInMillis = System.currentTimeMillis();
		// The absolute value means times up to an hour in the future also count.
		long betweenDays = Math.abs(currentTimeInMillis - timemillis);
		return betweenDays < MILLIS_PER_HOUR;
	}

	/**
	 * 判断时间是否早于几天前
     */
	public static boolean isOlderThanDays(long timemillis, int daysBefore) {
		long currentTimeInMillis = System.currentTimeMillis();
		long betweenDays = currentTimeInMillis - timemillis;
		// The cast is needed: 25 days times 86,400,000 is 2,160,000,000, beyond the int maximum of
		// 2,147,483,647. The test is strict.
		return betweenDays > (long) daysBefore * MILLIS_PER_DAY;
	}
}
