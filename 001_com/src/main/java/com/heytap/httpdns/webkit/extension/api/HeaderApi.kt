package com.heytap.httpdns.webkit.extension.api

/**
 * The headers a web page's requests carry: those set for its url and the center's.
 */
interface HeaderApi {
    fun addHeaders(url: String, customHeaders: Map<String, String>)

    fun buildHeaders(url: String, customHeaders: Map<String, String>): Map<String, String>
}
