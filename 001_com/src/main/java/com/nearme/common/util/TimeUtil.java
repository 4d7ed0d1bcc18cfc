package com.nearme.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats points in time (milliseconds since the epoch) for stats and logs.
 */
public class TimeUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String LOG_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * The time as "yyyy-MM-dd HH:mm:ss" in the default time zone.
     */
    public static String getDate(long time) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date(time));
    }

    /**
     * The time as "yyyy-MM-dd HH:mm:ss.SSS" in the default time zone, for log lines.
     */
    public static String parseDate(long time) {
        return new SimpleDateFormat(LOG_PATTERN, Locale.US).format(new Date(time));
    }
}
