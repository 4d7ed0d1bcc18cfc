/*
 * Forms a chain of unit formatters. Each one prints a value below its base with a plural resource.
 * Any larger value is divided by the base and passed to the next formatter, with originCollectTime
 * copied along so the end of the chain can still print an absolute date.
 */
package com.oplus.games.usercenter.collect.thread.utils

import androidx.annotation.PluralsRes
import com.oplus.games.explore.ApplicationInitMain

internal abstract class RelativeTimeFormatter : TimeFormatter {

    /**
     * Starts at 0 and is passed down the chain at each hand-off.
     */
    override var originCollectTime:Long = 0

    abstract val base: Int

    abstract val next: TimeFormatter?

    @PluralsRes
    abstract fun pluralResId(): Int

    // Values below the base are shown in this unit, larger ones are handed to the next unit
    override fun formatRelativeTime(time:Long) :String {
        return if (time < base) {
            // The plural quantity is the value truncated to Int, and the same number is formatted
            // into the string.
            ApplicationInitMain.getApplication().resources.getQuantityString(pluralResId(), time.toInt(), time.toString())
        }else{
            val nextFormatter = next
            if (nextFormatter != null) {
                // Copied before delegating, because the next formatter may print this time rather
                // than the relative value.
                nextFormatter.originCollectTime = originCollectTime
                // With base 60 and time 150, the next formatter receives 2. Without a next
                // formatter, the result is an empty string.
                nextFormatter.formatRelativeTime(time / base)
            } else {
                ""
            }
        }
    }
}
