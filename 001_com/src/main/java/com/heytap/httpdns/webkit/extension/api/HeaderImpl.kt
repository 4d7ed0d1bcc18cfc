package com.heytap.httpdns.webkit.extension.api

import android.net.Uri
import com.heytap.common.iinterface.IDnsService
import com.heytap.httpdns.HttpDnsService
import com.heytap.nearx.taphttp.core.HeyCenter
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the headers added for each host and builds a request's headers from the center's
 * providers, the host's added ones, its cookie and the caller's.
 */
class HeaderImpl(private val center: HeyCenter) : HeaderApi {

    private val hostHeaders = ConcurrentHashMap<String, Map<String, String>>()

    override fun addHeaders(url: String, customHeaders: Map<String, String>) {
        val host = Uri.parse(url).host ?: return
        hostHeaders[host] = (hostHeaders[host] ?: emptyMap()) + customHeaders
    }

    override fun buildHeaders(url: String, customHeaders: Map<String, String>): Map<String, String> {
        val uri = Uri.parse(url)
        val headers = LinkedHashMap(center.headers(url))
        uri.host?.let { hostHeaders[it] }?.let { headers.putAll(it) }
        (center.getComponent(IDnsService::class.java) as? HttpDnsService)
            ?.cookieStore?.getCookie(uri)?.let { headers["Cookie"] = it }
        headers.putAll(customHeaders)
        return headers
    }
}
