package com.heytap.httpdns

import com.heytap.nearx.net.IRequest

/**
 * One request to the http dns server.
 */
class DnsRequest(
    private val url: String,
    private val header: Map<String, String>,
    private val method: String = "GET"
) : IRequest {
    override fun getUrl(): String = url

    override fun getMethod(): String = method

    override fun getHeader(): Map<String, String> = header
}
