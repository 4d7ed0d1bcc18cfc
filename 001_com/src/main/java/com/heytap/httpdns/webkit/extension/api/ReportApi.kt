package com.heytap.httpdns.webkit.extension.api

/**
 * Takes how a request to a resolved address answered.
 */
interface ReportApi {
    fun handleResponse(url: String, ip: String, rspCode: Int, rspHeader: Map<String, String>)
}
