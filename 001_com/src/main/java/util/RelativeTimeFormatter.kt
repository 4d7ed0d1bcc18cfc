package util

import android.content.Context
import android.text.format.DateUtils

/** Formats a time as the lists show it: relative to now ("5 minutes ago", "yesterday, 10:30"). */
object RelativeTimeFormatter {

    /** [time] in milliseconds. */
    fun format(time: Long, context: Context): String =
        DateUtils.getRelativeDateTimeString(
            context, time, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0
        ).toString()
}
