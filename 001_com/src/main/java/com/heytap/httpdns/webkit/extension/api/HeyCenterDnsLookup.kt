/*
 * Turns HeyCenter http dns answers into DnsResult entries, for lookups with or without a port.
 * Both public lookups wrap their arguments in a DnsIndex and share queryHttpDns. Each returned
 * IpInfo can expand into several results.
 */
package com.heytap.httpdns.webkit.extension.api

import com.heytap.common.util.IpUtil
import com.heytap.httpdns.dnsList.DnsIndex
import com.heytap.nearx.taphttp.core.HeyCenter

class HeyCenterDnsLookup(
    private val heyCenter: HeyCenter
) : HostLookupApi {

    private val logger by lazy { heyCenter.logger }

    override fun lookup(host: String): List<DnsResult> {
        val dns = DnsIndex(host)
        return queryHttpDns(dns)
    }

    override fun lookupWithPort(host: String, port: Int): List<DnsResult> {
        val dns = DnsIndex(host, port)
        return queryHttpDns(dns)
    }

    private fun queryHttpDns(dnsIndex: DnsIndex): List<DnsResult> {
        // The trailing lambda is the fallback: it logs and yields an empty list.
        val httpDns = heyCenter.httpDnsLookup(dnsIndex.host(), dnsIndex.port()) {
            logger.log(TAG, "fall back to local dns")
            emptyList()
        }

        if (httpDns.isNullOrEmpty()) {
            logger.log(TAG, "http dns lookup is empty")
            return emptyList()
        }

        logger.log(TAG, "http dns lookup size: ${httpDns.size}")

        val dnsList = mutableListOf<DnsResult>()

        httpDns.forEach { ipInfo ->
            val ttl = if (IpUtil.isValidIp(ipInfo.ip)) {
                ipInfo.ttl
            } else {
                0L
            }
            // A null address list or hostAddress adds nothing. An entry with two addresses gives
            // two results with the same ttl, weight and port.
            ipInfo.inetAddressList?.forEach {
                it.hostAddress?.let { ip ->
                    dnsList.add(DnsResult(ip, ttl, ipInfo.weight, ipInfo.port))
                }
            }
        }

        return dnsList
    }

    companion object {
        const val TAG = "DnsNearX"
    }
}
