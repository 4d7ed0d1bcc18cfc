package com.heytap.httpdns.webkit.extension.api

/**
 * A request sent to a resolved address: the url with the address in place of the host, the
 * address, and the headers to send (the host's name in `Host`).
 */
class ResolveResult(val url: String, val ip: String, val headers: Map<String, String>)
