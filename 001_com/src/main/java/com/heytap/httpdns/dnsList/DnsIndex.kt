package com.heytap.httpdns.dnsList

/**
 * A host and port to resolve; port 0 means the scheme's default.
 */
class DnsIndex(private val host: String, private val port: Int = 0) {
    fun host(): String = host

    fun port(): Int = port

    override fun toString(): String = "$host:$port"
}
