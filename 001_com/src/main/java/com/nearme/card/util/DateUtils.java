package com.nearme.card.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the cards show them.
 */
public class DateUtils {

    /**
     * A release time (ms) as its day, e.g. 2021-06-30; empty for no time.
     */
    public static String formatDate(long time) {
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
