package com.oplus.common.ktx

import android.text.format.DateUtils
import android.widget.TextView

/** Shows [time] (milliseconds) as a time relative to now, such as "5 minutes ago". */
fun TextView.bindTime(time: Long) {
    text = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
}
