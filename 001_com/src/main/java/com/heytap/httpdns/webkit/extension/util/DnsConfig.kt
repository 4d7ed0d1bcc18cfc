package com.heytap.httpdns.webkit.extension.util

/**
 * The host's hook on the extension's requests to the http dns server: it gets each request's
 * chain and hands back the chain to run (the same one, or one over a changed request).
 */
interface DnsConfig {
    fun intercept(chain: RequestChain): RequestChain
}
