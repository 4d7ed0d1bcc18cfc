package com.heytap.nearx.taphttp.statitics

import android.content.SharedPreferences
import com.heytap.nearx.taphttp.core.HeyCenter
import kotlin.random.Random

/**
 * Counts a center's requests in its preferences when statistics are on, for the sampled share.
 */
class HttpStatHelper(
    private val center: HeyCenter,
    private val config: HttpStatConfig,
    private val sp: SharedPreferences
) {
    fun record(name: String) {
        if (!config.enable || Random.nextInt(100) >= config.sampleRatio) return
        sp.edit().putInt(KEY_PREFIX + name, sp.getInt(KEY_PREFIX + name, 0) + 1).apply()
    }

    companion object {
        private const val KEY_PREFIX = "stat_count_"
    }
}
