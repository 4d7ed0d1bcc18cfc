package com.heytap.httpdns.webkit.extension.api

import android.net.Uri
import com.heytap.httpdns.webkit.extension.internal.UrlDetectCache
import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * Resolves a page request's host through the http dns: the request goes to the first address,
 * with the host's name in `Host`; null leaves the request to the local dns.
 */
class ResolverImpl(private val center: HeyCenter) : WebResourceInterceptor {

    private val headers = HeaderImpl(center)

    override fun intercept(url: String, rspCode: Int, rspHeader: Map<String, String>): ResolveResult? {
        val start = System.currentTimeMillis()
        val uri = Uri.parse(url)
        val host = uri.host ?: return null
        val ip = center.httpDnsLookup(host, uri.port.coerceAtLeast(0)) { emptyList() }
            ?.firstOrNull()?.ip ?: return null
        val address = if (ip.contains(':')) "[$ip]" else ip
        val authority = if (uri.port > 0) "$address:${uri.port}" else address
        val result = ResolveResult(
            uri.buildUpon().encodedAuthority(authority).build().toString(),
            ip,
            headers.buildHeaders(url, rspHeader) + ("Host" to host)
        )
        UrlDetectCache().put(url, System.currentTimeMillis() - start)
        return result
    }
}
