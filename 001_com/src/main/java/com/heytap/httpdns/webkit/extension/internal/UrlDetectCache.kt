package com.heytap.httpdns.webkit.extension.internal

import java.util.concurrent.ConcurrentHashMap

/**
 * The time the last resolve of each url took, shared by every instance.
 */
class UrlDetectCache {

    class DetectResult(private val rtt: Long) {
        fun rtt(): Long = rtt
    }

    fun get(url: String): DetectResult? = results[url]

    fun put(url: String, rtt: Long) {
        results[url] = DetectResult(rtt)
    }

    companion object {
        private val results = ConcurrentHashMap<String, DetectResult>()
    }
}
