package com.heytap.httpdns.webkit.extension.api

/**
 * One address a host resolves to, with its ttl (seconds, 0 when the entry was not a valid
 * address), weight and port.
 */
data class DnsResult(val ip: String, val ttl: Long, val weight: Int, val port: Int)
