/*
 * Turns counts into short, locale-aware labels: Simplified Chinese (country CN or script Hans)
 * uses 万/亿, other Chinese uses 萬/億, and every other locale uses K/M/B. Each branch fills parallel
 * threshold, divisor, suffix and pattern arrays. A single when block then picks the first tier
 * whose threshold the absolute value falls below. A second helper caps a count with a plus sign.
 */
package app.util

import android.content.res.Resources
import android.os.Build
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.abs

object CompactNumberFormatter {

    /**
     * 格式化大数字为紧凑形式（默认: 1K, 1M, 1B; 简体中文: 1万, 1亿; 中文: 1萬, 1億）
     */
    fun formatCompact(
        number: Long,
        trimSpace: Boolean = false,
        local: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Resources.getSystem().configuration.getLocales().get(0)
        else @Suppress("DEPRECATION") Resources.getSystem().configuration.locale,
    ): String {
        // Even results with no suffix end with this space, e.g. 500 gives "500 ".
        val space = if (trimSpace) "" else " "
        val thresholds: LongArray
        val divisors: DoubleArray
        val suffixes: Array<String>
        val patterns: Array<String>
        if (local.language == Locale.CHINESE.language && (local.country == Locale.SIMPLIFIED_CHINESE.country ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && local.script == "Hans"))
        ) {
            // Below 10,000 is shown raw; below 1,000,000 is shown in 万 to one decimal; below
            // 100,000,000 in whole 万; above that in 亿. E.g. 123456 gives "12.3 万" and 1234567
            // gives "123 万".
            thresholds = longArrayOf(10000, 100 * 10000, 10000 * 10000)
            divisors = doubleArrayOf(10000.0, 10000.0, 10000.0 * 10000.0)
            suffixes = arrayOf("万", "万", "亿")
            patterns = arrayOf("#.#", "#", "#.#")
        } else if (local.language == Locale.CHINESE.language) {
            thresholds = longArrayOf(10000, 100 * 10000, 10000 * 10000)
            divisors = doubleArrayOf(10000.0, 10000.0, 10000.0 * 10000.0)
            suffixes = arrayOf("萬", "萬", "億")
            patterns = arrayOf("#.#", "#", "#.#")
        } else {
            // E.g. 1500000 divided by 1,000,000 gives "1.5 M", and 2345678901 gives "2.35 B".
            thresholds = longArrayOf(1000, 1000_000, 1000_000_000)
            divisors = doubleArrayOf(1000.0, 1000_000.0, 1000_000_000.0)
            suffixes = arrayOf("K", "M", "B")
            patterns = arrayOf("#.#", "#.#", "#.##")
        }

        return when {
            // Tiers compare abs(number) but format number itself, so negative values keep their
            // sign, e.g. -1500 gives "-1.5 K".
            abs(number) < 1L -> "0$space"
            abs(number) < thresholds[0] -> "$number$space"
            abs(number) < thresholds[1] -> {
                val format = DecimalFormat(patterns[0]).format(number / divisors[0])
                "$format$space${suffixes[0]}"
            }

            abs(number) < thresholds[2] -> {
                val format = DecimalFormat(patterns[1]).format(number / divisors[1])
                "$format$space${suffixes[1]}"
            }

            else -> {
                val format = DecimalFormat(patterns[2]).format(number / divisors[2])
                "$format$space${suffixes[2]}"
            }
        }
    }

    /**
     * 格式化数字上限值为带加号的形式（超过上限值显示为"上限值+"）
     */
    fun formatCapped(num: Int, exceed: Int = 999): String {
        // E.g. 1500 with the default 999 gives "999+", 999 itself stays "999", and negative counts
        // show "0".
        return when {
            num > exceed -> "$exceed+"
            num < 0 -> "0"
            else -> "$num"
        }
    }
}
