package com.oplus.games.usercenter.collect.thread.utils

/**
 * A unit of the collect-time formatter chain (see RelativeTimeFormatter).
 */
internal interface TimeFormatter {

    var originCollectTime: Long

    fun formatRelativeTime(time: Long): String
}
