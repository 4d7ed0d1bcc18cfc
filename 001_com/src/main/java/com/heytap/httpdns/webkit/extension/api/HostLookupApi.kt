package com.heytap.httpdns.webkit.extension.api

/**
 * Resolves a host through the http dns; empty when it is left to the local dns.
 */
interface HostLookupApi {
    fun lookup(host: String): List<DnsResult>

    fun lookupWithPort(host: String, port: Int): List<DnsResult>

    /** Only the addresses of one ip version: 4 or 6; any other type gives them all. */
    fun lookupByType(host: String, type: Int): List<DnsResult> {
        return lookup(host).filter {
            when (type) {
                4 -> com.heytap.common.util.IpUtil.isIpv4(it.ip)
                6 -> com.heytap.common.util.IpUtil.isIpv6(it.ip)
                else -> true
            }
        }
    }
}
