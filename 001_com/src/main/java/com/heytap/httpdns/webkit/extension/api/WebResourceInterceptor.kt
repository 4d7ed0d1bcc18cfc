/*
 * Inspects a response by url, code and headers, returning ResolveResult or null.
 */
package com.heytap.httpdns.webkit.extension.api

interface WebResourceInterceptor {
    fun intercept(url: String, rspCode: Int, rspHeader: Map<String, String>): ResolveResult?
}
