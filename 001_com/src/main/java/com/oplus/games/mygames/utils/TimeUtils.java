/*
 * Converts between epoch milliseconds, calendar days and display text for play-time statistics.
 * Day-boundary helpers use Calendar.getInstance(), so results follow the device's default time
 * zone and locale, and the relative-day checks compare the YEAR and DAY_OF_YEAR of a time against
 * now. The text helpers choose a unit by size (under a minute, under an hour, otherwise hours with
 * one decimal) and load their wording from the app's string and plural resources. Each formatting
 * helper creates its own SimpleDateFormat per call.
 */
package com.oplus.games.mygames.utils;

import annotation.NonNull;

import android.content.Context;
import android.text.format.DateFormat;

import com.oplus.games.mygames.AppResources;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;

public class TimeUtils {
    /**
     * Computed in int arithmetic and then widened; 86,400,000 fits in an int, so the value is
     * exact.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * A double, so dividing a long by it gives fractional hours instead of truncating, e.g.
     * 5,400,000 ms / HOUR_MILLIS = 1.5.
     */
    public static final double HOUR_MILLIS = 60 * 60 * 1000L;
    /**
     * An int, so long / MINUTE_MILLIS truncates, e.g. 119,999 ms gives 1 minute.
     */
    public static final int MINUTE_MILLIS = 60 * 1000;

    public static final double SIXTY_SIX_MINUTES_MILLIS = 66 * 60 * 1000L;
    public static final double TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000L;

    public static final double MINUTE_MILLIS_DOUBLE = 60 * 1000.0;
    // 一天的毫秒数
    public static final long DAY_MILLIS_LONG = 24 * 60 * 60 * 1000;
    // 闰年的周期年数
    public static final int LEAP_YEAR_CYCLE = 4;

    /*
     * 世纪年份（如 1900, 2000等）需要额外的条件判断：
     * 能被100整除但不能被400整除的年份（如1900）不是闰年。
     * 能被400整除的年份（如2000）是闰年
     * 世纪年期数
     */
    public static final int CENTURY_YEARS = 100;
    // 每年天数
    public static final int DAYS_PER_YEAR = 365;
    // 平年天数
    public static final int DAYS_PER_COMMON_YEAR = 365;
    // 四百年周期年数
    public static final int DAYS_PER_400_YEARS = 400;


    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String SLASH_DATE_PATTERN = "yyyy/MM/dd";

    public static final String SHORT_DATE_PATTERN = "MM/dd";
    public static final String MILLIS_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * String.valueOf on the float adds no rounding and always shows a decimal, e.g. 2f shows as
     * "2.0".
     */
    public static String getTotalPlayedHoursText(@NonNull Context context, float totalTimeHours) {
        return context.getString(AppResources.StringRes.data_report_played_total_hours, String.valueOf(totalTimeHours));
    }

    public static String getPlayedHoursText(@NonNull Context context, float timeHours) {
        // Zero is shown as "0" instead of the "0.0" String.valueOf would give; other values use
        // Float's default text, e.g. 1.5f gives "1.5".
        return 0 == timeHours ? context.getString(AppResources.StringRes.game_center_played_hours, "0") : context.getString(AppResources.StringRes.game_center_played_hours, String.valueOf(timeHours));
    }

    /**
     * Under one minute the text shows zero minutes; under one hour, whole truncated minutes
     * (150,000 ms gives 2); from one hour up, hours through the "#.0" pattern (5,400,000 ms gives
     * "1.5", 3,600,000 gives "1.0").
     */
    public static String getPlayedDurationText(@NonNull Context context, long timeInMillis) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (timeInMillis < TimeUtils.MINUTE_MILLIS) {
            return context.getResources().getQuantityString(AppResources.Plurals.data_report_played_total_minutes, 0, "0");
        } else if (timeInMillis < TimeUtils.HOUR_MILLIS) {
            int minutes = (int) (timeInMillis / TimeUtils.MINUTE_MILLIS);
            return context.getResources().getQuantityString(AppResources.Plurals.data_report_played_total_minutes, minutes, minutes);
        } else {
            return context.getString(AppResources.StringRes.data_report_played_total_hours, decimalFormat.format(timeInMillis / TimeUtils.HOUR_MILLIS));
        }
    }

    /**
     * Fractional minutes are truncated, e.g. 2.9 becomes 2, both for choosing the plural form and
     * for display.
     */
    public static String getPlayedMinutesText(@NonNull Context context, float playedMinutes) {
        int minutes = (int) (playedMinutes);
        return context.getResources().getQuantityString(AppResources.Plurals.data_report_played_total_minutes, minutes, String.valueOf(minutes));
    }

    /**
     * Rounds to the nearest whole second first, then splits the seconds into fields. For example,
     * 3,725,600 ms rounds to 3726 s and gives "01:02:06", while 125,400 ms gives 125 s and "02:05"
     * because the hours field is dropped below one hour. Hours are not capped at 24.
     */
    public static String formatDuration(long msElapsed) {
        long s = Math.round((double) msElapsed / 1000);
        long seconds = s % 60;
        long minutes = (s / 60) % 60;
        long hours = s / 3600;
        if (hours < 1) {
            return new Formatter().format("%02d:%02d", minutes, seconds).toString();
        } else {
            return new Formatter().format("%02d:%02d:%02d", hours, minutes, seconds).toString();
        }
    }

    /**
     * Midnight at the start of the calendar day that contains timeMillis, in the default time
     * zone.
     */
    public static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * Compares only the YEAR field of the timestamp with the current year.
     */
    public static boolean isSameYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timestamp);
        int diffYear = otherCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        return 0 == diffYear;
    }

    /**
     * Requires the same year and the same DAY_OF_YEAR as now; checking the year first keeps the
     * same day number from another year from matching.
     */
    public static boolean isToday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timestamp);
        int diffYear = otherCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        if (0 == diffYear) {
            int diffDay = calendar.get(Calendar.DAY_OF_YEAR) - otherCalendar.get(Calendar.DAY_OF_YEAR);
            return 0 == diffDay;
        }
        return false;
    }

    /**
     * Only times in the current calendar year qualify. diffDay is today's DAY_OF_YEAR minus the
     * timestamp's, and any value below 8 passes, e.g. 7 days back gives 7 and true, while 8 days
     * back gives false.
     */
    public static boolean isWithinWeek(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timestamp);
        int diffYear = otherCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        if (0 == diffYear) {
            int diffDay = calendar.get(Calendar.DAY_OF_YEAR) - otherCalendar.get(Calendar.DAY_OF_YEAR);
            return diffDay < 8;
        }
        return false;
    }

    /**
     * Exactly one DAY_OF_YEAR before today, counted only within the current calendar year.
     */
    public static boolean isYesterday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timestamp);
        int diffYear = otherCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        if (0 == diffYear) {
            int diffDay = calendar.get(Calendar.DAY_OF_YEAR) - otherCalendar.get(Calendar.DAY_OF_YEAR);
            return 1 == diffDay;
        }
        return false;
    }

    /**
     * Same test as isYesterday, but with a difference of two days.
     */
    public static boolean isDayBeforeYesterday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timestamp);
        int diffYear = otherCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        if (0 == diffYear) {
            int diffDay = calendar.get(Calendar.DAY_OF_YEAR) - otherCalendar.get(Calendar.DAY_OF_YEAR);
            return 2 == diffDay;
        }
        return false;
    }

    public static String formatDateTime(long timestamp) {
        return formatTime(DATE_TIME_PATTERN, timestamp);
    }

    /**
     * A timestamp of 0 returns the text "0" instead of a formatted epoch date; every other value
     * is formatted with the pattern in the default locale and time zone.
     */
    public static String formatTime(String pattern, long timestamp) {
        if (0 == timestamp) {
            return "0";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timestamp));
    }

    /**
     * Unlike formatTime, 0 is not special-cased and is formatted as the epoch date.
     */
    public static String formatShortDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(SHORT_DATE_PATTERN);
        return sdf.format(new Date(timestamp));
    }

    /**
     * Divides by the double HOUR_MILLIS, narrows to float and rounds half up to one decimal, e.g.
     * 4,000,000 ms is 1.111 h and becomes 1.1. new BigDecimal(float) uses the float's exact binary
     * value, so a half such as 1.55f, stored slightly below 1.55, rounds to 1.5.
     */
    public static float millisToHours(long timeMillis) {
        BigDecimal playedHour = new BigDecimal((float) (timeMillis / HOUR_MILLIS));
        playedHour = playedHour.setScale(1, BigDecimal.ROUND_HALF_UP);
        return playedHour.floatValue();
    }

    /**
     * Truncates, e.g. 179,999 ms gives 2.
     */
    public static int millisToMinutes(long timeMillis) {
        return (int) (timeMillis / MINUTE_MILLIS);
    }

    /**
     * Counts calendar days from date1 to date2. For each year from year1 up to but not including
     * year2 it adds 365 or 366, then it adds the day-of-year difference. For example, from day 365
     * of a common year to day 2 of the next year: 365 + (2 - 365) = 2.
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // && binds tighter than ||, so this reads (divisible by 4 and not by 100) or
                // divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    // 闰年
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else {
            return day2 - day1;
        }
    }

    /**
     * Same half-up rounding as millisToHours, applied to the float's exact binary value.
     */
    public static float roundToOneDecimal(float value) {
        BigDecimal playedHour = new BigDecimal(value);
        playedHour = playedHour.setScale(1, BigDecimal.ROUND_HALF_UP);
        return playedHour.floatValue();
    }

    /**
     * Positive for earlier days of the current year, e.g. 3 for three days ago; any time in
     * another year returns 0, the same as today.
     */
    public static int dayOfYearDiffFromToday(long otherTime) {
        Calendar today = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(otherTime);
        int diffYear = otherCalendar.get(Calendar.YEAR) - today.get(Calendar.YEAR);
        if (0 == diffYear) {
            return today.get(Calendar.DAY_OF_YEAR) - otherCalendar.get(Calendar.DAY_OF_YEAR);
        }
        return 0;
    }

    /**
     * Counts elapsed 24-hour periods rather than calendar days and truncates the result: a time 47
     * hours ago gives 1, and a time 25 hours in the future gives -1.
     */
    public static int daysAgo(long timeMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeMillisAgo = currentTimeMillis - timeMillis;
        int daysAgo = (int) (timeMillisAgo / (24 * 60 * 60 * 1000));
        return daysAgo;
    }

    /**
     * Returns 23:59:59.999 of the parsed day. If parsing fails, the stack trace is printed and the
     * end of the current day is returned instead.
     */
    public static long endOfDayMillis(String pattern, String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date parsedDate = null;
        try {
            parsedDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (parsedDate != null) {
            calendar.setTime(parsedDate);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * Steps back whole 24-hour blocks from the end of today, e.g. 1 gives today's end minus
     * 86,400,000 ms; the product is computed in long because DAY_MILLIS_LONG is a long.
     */
    public static long endOfDaysAgo(int dayOfYearDiff) {
        long endOfDay = endOfToday();
        return endOfDay - dayOfYearDiff * DAY_MILLIS_LONG;
    }

    /**
     * Today gets the localized "today" string; any other timestamp goes through formatTime with
     * yyyy-MM-dd, so 0 gives "0".
     */
    public static String getDateLabel(Context context, long timestamp) {
        if (isToday(timestamp)) {
            return context.getString(AppResources.StringRes.data_report_menu_today);
        } else {
            return formatTime(DATE_PATTERN, timestamp);
        }
    }

    /**
     * Tests run from the narrowest range outward, and the order matters: today, yesterday, within
     * a week, the same year (MM/dd), otherwise yyyy/MM/dd. The week branch is reached only after
     * today and yesterday have been ruled out.
     */
    public static String getRelativeTimeText(Context context, long timestamp) {
        String relativeTimeText;
        if (isToday(timestamp)) {
            int hours = hoursDiffToday(timestamp);
            // Below one hour by hoursDiffToday, it switches to the minute difference: more than
            // one minute uses the string that takes a count, and one minute or less, including 0,
            // uses the fixed string.
            if (hours < 1) {
                int minutes = minutesDiffToday(timestamp);
                if (minutes > 1) {
                    relativeTimeText = context.getString(AppResources.StringRes.trans_date_hour, minutes);
                } else {
                    relativeTimeText = context.getString(AppResources.StringRes.trans_date_minute);
                }
            } else {
                relativeTimeText = context.getString(AppResources.StringRes.trans_date_today, hours);
            }
        } else if (isYesterday(timestamp)) {
            relativeTimeText = context.getString(AppResources.StringRes.trans_date_yesterday);
        } else if (isWithinWeek(timestamp)) {
            // The number of days back within this year, e.g. 5 for five days ago.
            int dayOfYearDiff = dayOfYearDiffFromToday(timestamp);
            relativeTimeText = context.getString(AppResources.StringRes.trans_date_week, dayOfYearDiff);
        } else if (isSameYear(timestamp)) {
            relativeTimeText = formatTime(SHORT_DATE_PATTERN, timestamp);
        } else {
            relativeTimeText = formatTime(SLASH_DATE_PATTERN, timestamp);
        }

        return relativeTimeText;
    }

    /**
     * Subtracts the HOUR_OF_DAY fields rather than elapsed time, so 10:50 against a current 11:05
     * gives 1; a time not on today's date gives 0.
     */
    public static int hoursDiffToday(long otherTime) {
        Calendar today = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(otherTime);
        if (isToday(otherTime)) {
            return today.get(Calendar.HOUR_OF_DAY) - otherCalendar.get(Calendar.HOUR_OF_DAY);
        }
        return 0;
    }

    /**
     * Same three ranges and number formatting as getPlayedDurationText, but using the today-played
     * resources.
     */
    public static String getTodayPlayedText(Context context, long timeInMillis) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (timeInMillis < TimeUtils.MINUTE_MILLIS) {
            return context.getResources().getQuantityString(AppResources.Plurals.today_played_minutes, 0, "0");
        } else if (timeInMillis < TimeUtils.HOUR_MILLIS) {
            int minutes = (int) (timeInMillis / TimeUtils.MINUTE_MILLIS);
            return context.getResources().getQuantityString(AppResources.Plurals.today_played_minutes, minutes, minutes);
        } else {
            return context.getString(AppResources.StringRes.today_played_hours, decimalFormat.format(timeInMillis / TimeUtils.HOUR_MILLIS));
        }
    }

    /**
     * Same ranges, but the minute count divides by the double MINUTE_MILLIS_DOUBLE before the int
     * cast; the result still truncates, e.g. 150,000 ms gives 2.
     */
    public static String getReportPlayedText(Context context, long timeInMillis) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (timeInMillis < TimeUtils.MINUTE_MILLIS) {
            return context.getResources().getQuantityString(AppResources.Plurals.data_report_played_minutes2, 0, "0");
        } else if (timeInMillis < TimeUtils.HOUR_MILLIS) {
            int minutes = (int) (timeInMillis / TimeUtils.MINUTE_MILLIS_DOUBLE);
            return context.getResources().getQuantityString(AppResources.Plurals.data_report_played_minutes2, minutes, minutes);
        } else {
            return context.getString(AppResources.StringRes.data_report_played_hours, decimalFormat.format(timeInMillis / TimeUtils.HOUR_MILLIS));
        }
    }

    /**
     * Subtracts only the MINUTE fields and ignores the hours, e.g. 10:20 against a current 10:35
     * gives 15; a time not on today's date gives 0.
     */
    public static int minutesDiffToday(long otherTime) {
        Calendar today = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(otherTime);
        if (isToday(otherTime)) {
            return today.get(Calendar.MINUTE) - otherCalendar.get(Calendar.MINUTE);
        }
        return 0;
    }

    /**
     * Zero or negative times return an empty string. A time from today uses the hour-field
     * difference when it is at least 1, otherwise the minute difference; any other time uses
     * daysAgo, which counts 24-hour periods.
     */
    public static String getPlayTimeAgoText(Context context, long alphaUploadTime) {
        String playTimeText = "";
        if (0 >= alphaUploadTime) {
            return playTimeText;
        }
        if (isToday(alphaUploadTime)) {
            int hours = hoursDiffToday(alphaUploadTime);
            if (hours >= 1) {
                playTimeText = context.getResources().getQuantityString(AppResources.Plurals.games_play_time_hour_ago, hours, hours);
            } else {
                int mins = minutesDiffToday(alphaUploadTime);
                playTimeText = context.getResources().getQuantityString(AppResources.Plurals.games_play_time_mins_ago, mins, mins);
            }
        } else {
            int days = daysAgo(alphaUploadTime);
            playTimeText = context.getResources().getQuantityString(AppResources.Plurals.games_play_time_days_ago, days, days);
        }
        return playTimeText;
    }

    /**
     * As in getPlayedHoursText, zero prints as "0" rather than "0.0".
     */
    public static String getPlayedHoursShortText(Context context, float hours) {
        return 0 == hours ? context.getString(AppResources.StringRes.data_report_played_hours, "0") : context.getString(AppResources.StringRes.data_report_played_hours, String.valueOf(hours));
    }

    /**
     * Same ranges, number formatting and resources as getPlayedDurationText.
     */
    public static String getTotalPlayedText(Context context, long timeInMillis) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (timeInMillis < TimeUtils.MINUTE_MILLIS) {
            return context.getResources().getQuantityString(AppResources.Plurals.data_report_played_total_minutes, 0, "0");
        } else if (timeInMillis < TimeUtils.HOUR_MILLIS) {
            int minutes = (int) (timeInMillis / TimeUtils.MINUTE_MILLIS);
            return context.getResources().getQuantityString(AppResources.Plurals.data_report_played_total_minutes, minutes, minutes);
        } else {
            return context.getString(AppResources.StringRes.data_report_played_total_hours, decimalFormat.format(timeInMillis / TimeUtils.HOUR_MILLIS));
        }
    }

    /**
     * Zero uses a count of 0 directly; other values are truncated, e.g. 0.5 gives 0 and 3.7 gives
     * 3.
     */
    public static String getPlayedMinutesShortText(Context context, float playedMinutes) {
        if (0 == playedMinutes) {
            return context.getResources().getQuantityString(AppResources.Plurals.data_report_played_minutes2, 0, "0");
        } else {
            int minutes = (int) (playedMinutes);
            return context.getResources().getQuantityString(AppResources.Plurals.data_report_played_minutes2, minutes, String.valueOf(minutes));
        }
    }

    /**
     * Expects a seconds value as text and appends "000" to make milliseconds, e.g. "90" becomes
     * 90000 ms; text that is not a number throws NumberFormatException.
     */
    public static String formatTimestamp(String timestamp, String sdfForm) {
        SimpleDateFormat sdf = new SimpleDateFormat(sdfForm);
        return sdf.format(new Date(Long.parseLong(timestamp + "000")));
    }

    /**
     * Subtracts whole 24-hour blocks from today's midnight, e.g. 7 gives today's midnight minus
     * 604,800,000 ms.
     */
    public static long startOfDaysAgo(int dayOfYearDiff) {
        long startOfDay = startOfToday();
        return startOfDay - dayOfYearDiff * DAY_MILLIS_LONG;
    }

    /**
     * Returns 0 after printing the stack trace when parsing fails, so callers see 0 for
     * unparseable input. The arguments come in the order (date, pattern), the reverse of
     * endOfDayMillis.
     */
    public static long parseTimeMillis(String date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date parsedDate = null;
        try {
            parsedDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (null == parsedDate) ? 0L : parsedDate.getTime();
    }

    /**
     * Midnight on the first day of the current month, in the default time zone.
     */
    public static long startOfMonth() {
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }

    /**
     * Midnight on the default locale's first day of the week, which is Sunday in some locales and
     * Monday in others.
     */
    public static long startOfWeek() {
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        return cal.getTimeInMillis();
    }

    /**
     * Midnight on the first day of the current year.
     */
    public static long startOfYear() {
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_YEAR, 1);
        return cal.getTimeInMillis();
    }

    /**
     * The last millisecond of the current calendar day.
     */
    public static long endOfToday() {
        return getTimeOfDayMillis(23, 59, 59, 999);
    }

    /**
     * Anything under one hour reports 1 hour. Otherwise hours are truncated and the leftover
     * minutes are taken modulo 60. For example, 5,400,000 ms gives 1 hour 30 minutes through the
     * two-argument string, while exactly 7,200,000 ms has 0 leftover minutes and uses the
     * hours-only string with 2.
     */
    public static String getGameDurationText(@NonNull Context context, long gameDuration) {
        int hours = 1;
        int minutes = 0;
        if (gameDuration < HOUR_MILLIS) {
            return context.getString(AppResources.StringRes.data_report_game_duration_hour_tips, hours);
        } else {
            minutes = (int) (gameDuration / MINUTE_MILLIS % 60);
            if (0 == minutes) {
                hours = (int) (gameDuration / TimeUtils.HOUR_MILLIS);
                return context.getString(AppResources.StringRes.data_report_game_duration_hour_tips, hours);
            } else {
                hours = (int) (gameDuration / TimeUtils.HOUR_MILLIS);
                return context.getString(AppResources.StringRes.data_report_game_duration_tips, hours, minutes);
            }
        }
    }

    /**
     * Keeps today's date in the default time zone and overwrites only the clock fields, so
     * startOfToday and endOfToday refer to the same calendar day; out-of-range values are rolled
     * over by the lenient Calendar.
     */
    public static long getTimeOfDayMillis(int hour, int minute, int second, int millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);

        return calendar.getTimeInMillis();
    }

    public static long startOfToday() {
        return getTimeOfDayMillis(0, 0, 0, 0);
    }
}
