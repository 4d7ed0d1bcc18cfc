/*
 * Picks one of three paths from boolean flags on the request. The force-local flag hands the
 * request straight down the chain. The domain-unit flag asks DnsCombineLogic for a unit and ips.
 * Otherwise the all-net lookup runs, but only when allNetHttpDnsEnable is true. A non-empty ip
 * list ends the chain with a code 100 response; an empty list goes on to chain.proceed.
 */
package com.heytap.httpdns.dns

import com.heytap.common.Logger
import com.heytap.common.bean.ResponseWrapper
import com.heytap.httpdns.allnetHttpDns.AllnetHttpDnsLogic
import dnsunit.DnsUnitKeys
import interceptor.BaseInterceptor
import interceptor.Interceptor
import okhttp3.httpdns.IpInfo

/**
 * Resolves the request host through the dns unit or the all-net http dns and answers
 * with the resolved ip list, otherwise lets the chain go on.
 */
class DnsCombineInterceptor(
    private val dnsCombineLogic: DnsCombineLogic,
    private val logger: Logger? = null,
    private val allNetHttpDnsEnable: Boolean
) : Interceptor {

    companion object {
        const val TAG = "DnsCombineInterceptor"
    }

    override fun intercept(chain: BaseInterceptor.Chain): ResponseWrapper {
        val requestWrapper = chain.request()
        val domain = requestWrapper.getBoolean(DnsUnitKeys.forceLocalDnsKey(), false)
        val ipList = if (domain) {
            logger?.log(TAG, "domain force local dns")
            // This return leaves intercept at once, so the ip list check below is never reached
            // for forced local dns.
            return chain.proceed(requestWrapper)
        } else if (requestWrapper.getBoolean(DnsUnitKeys.domainUnitKey(), false)) {
            logger?.log(TAG, "enter domain unit and ipList")
            val (unit, ips) = dnsCombineLogic.lookupUnitAndIps(requestWrapper.dnsIndex())
            if (unit != null) {
                // The unit key is written only when a unit came back, so a null unit leaves the
                // request unchanged.
                requestWrapper.putString(DnsUnitKeys.dnsUnitKey(), unit)
            }
            ips
        } else {
            if (allNetHttpDnsEnable) {
                logger?.log(
                    TAG,
                    "dns unit ignore,for not in white list"
                )
                // The third argument is the negation of isLocal().
                AllnetHttpDnsLogic.lookup(requestWrapper.dnsIndex().host(), requestWrapper.url(), requestWrapper.isLocal()
                .not())
            } else {
                logger?.log(
                    TAG,
                    "dns unit ignore,for not in white list and allnetHttpDnsEnable false"
                )
                emptyList<IpInfo>()
            }

        }

        // isNullOrEmpty also covers a null result from the all-net lookup.
        return if (ipList.isNullOrEmpty()) {
            chain.proceed(requestWrapper)
        } else {
            ResponseWrapper.Builder(chain.request())
                .ipList(ipList.toList())
                .code(100)
                .build()
        }
    }
}
