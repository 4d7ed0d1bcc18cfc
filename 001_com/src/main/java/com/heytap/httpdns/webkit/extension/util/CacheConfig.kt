package com.heytap.httpdns.webkit.extension.util

/**
 * Whether the extension counts its requests, and the share of them sampled (percent).
 */
class CacheConfig(private val statEnabled: Boolean, private val statSampling: Int) {
    fun isStatEnabled(): Boolean = statEnabled

    fun statSampling(): Int = statSampling
}
