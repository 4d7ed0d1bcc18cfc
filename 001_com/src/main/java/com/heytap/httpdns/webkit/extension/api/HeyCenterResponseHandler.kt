/*
 * Reports each response to the DnsStatProcessor, if HeyCenter provides one and stats are enabled.
 * A success flag is derived from the response code, and the rtt comes from a url detect cache
 * lookup. Headers are not used.
 */
package com.heytap.httpdns.webkit.extension.api

import android.net.Uri
import com.heytap.common.iinterface.DnsStatConfig
import com.heytap.common.iinterface.DnsStatProcessor
import com.heytap.common.util.StringUtil
import com.heytap.nearx.taphttp.core.HeyCenter

class HeyCenterResponseHandler(
    private val heyCenter: HeyCenter
) : ReportApi {

    private val logger by lazy { heyCenter.logger }

    companion object {
        private const val TAG = "ResponseHandlerNearX"
    }

    override fun handleResponse(url: String, ip: String, rspCode: Int, rspHeader: Map<String, String>) {
        logger.log(TAG, "url: $url, ip: $ip, rspCode: $rspCode")

        val dnsStatConfig = heyCenter.getService(DnsStatConfig::class.java)
        val dnsStatProcessor = heyCenter.getService(DnsStatProcessor::class.java)

        // Only 399 and 501 to 504 count as failures. For example, 503 gives false, while 500 and
        // 404 give true.
        val isSuccess = when (rspCode) {
            399,
            in 501..504 -> false
            else -> true
        }

        // A new UrlDetectCache is built on every call, and a missing entry leaves rtt null.
        val detectResult = com.heytap.httpdns.webkit.extension.internal.UrlDetectCache().get(url)
        val rtt = detectResult?.rtt()

        // The report is skipped unless the config returns true and the processor exists; either
        // service may be null.
        if (dnsStatConfig?.isStatEnabled() == true && dnsStatProcessor != null) {
            val uri = Uri.parse(url)
            val uri_host = StringUtil.nullToEmpty(uri.host)
            dnsStatProcessor.report(
                host = uri_host,
                rtt = rtt,
                ip = ip,
                isSuccess = isSuccess,
                errorMsg = "rsp code $rspCode"
            )
        }
    }
}
