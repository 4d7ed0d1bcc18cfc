package com.heytap.httpdns

import android.content.SharedPreferences
import android.net.Uri
import com.heytap.common.bean.DnsType
import com.heytap.common.iinterface.DnsEventListener
import com.heytap.common.iinterface.IDnsService
import com.heytap.common.iinterface.RequestExecutor
import com.heytap.common.util.IpUtil
import com.heytap.httpdns.allnetHttpDns.AllNetHttpDnsConfig
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.httpdns.webkit.extension.util.RequestChain
import com.heytap.httpdns.whilteList.DomainWhiteEntity
import com.heytap.nearx.taphttp.core.HeyCenter
import gslb.GslbConfig
import gslb.GslbParams
import okhttp3.httpdns.IpInfo
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

/**
 * The http dns of a center: a host on the white list (or any host, with the all-net http dns on)
 * resolves to the addresses the http dns server gives, kept in the database for their ttl; other
 * hosts are left to the local dns. The server is named by the setting `games.httpdns.url`
 * (default `http://localhost:8080/httpdns`): `/whitelist` answers the white list (a JSON array of
 * hosts), `/d?host=&type=` a host's addresses (`{"ips":[{"ip","ttl","port","weight"}]}`).
 */
class HttpDnsService internal constructor(
    private val center: HeyCenter,
    private val gslbConfig: GslbConfig,
    private val gslbParams: GslbParams,
    private val allNetConfig: AllNetHttpDnsConfig,
    private val dao: HttpDnsDao,
    private val sp: SharedPreferences,
    private val eventListener: DnsEventListener?,
    private val executor: ExecutorService?
) : IDnsService {

    val cookieStore = CookieStore()
    private val fetchTimes = ConcurrentHashMap<String, Long>()
    private val logger get() = center.logger

    /** Takes the server's white list when it answers one; the stored list stays otherwise. */
    fun start() {
        val body = request("$serverUrl/whitelist") ?: return
        try {
            val array = JSONArray(body)
            val hosts = (0 until array.length()).map { array.getString(it) }
            dao.updateWhiteDomainList(hosts.map { DomainWhiteEntity(it) })
            sp.edit().putLong(KEY_WHITE_LIST_TIME, System.currentTimeMillis()).apply()
            eventListener?.onHostsChanged(hosts)
        } catch (e: Exception) {
            logger.warn(TAG, "bad white list: ${e.message}")
        }
    }

    override fun lookup(host: String, port: Int): List<IpInfo> {
        val white = !gslbParams.enableWhiteList || dao.getWhiteDomainList().any { it.host == host }
        if (!white && !allNetConfig.enable) {
            logger.log(TAG, "$host not in white list, local dns")
            return emptyList()
        }
        val type = if (white) DnsType.TYPE_HTTP else DnsType.TYPE_HTTP_ALLNET
        val stored = dao.queryIpInfoList(host, type, CARRIER).orEmpty()
        val fetched = fetchTimes[host + type.value()]
        val now = System.currentTimeMillis()
        if (stored.isNotEmpty() && fetched != null && stored.all { now < fetched + it.ttl * 1000 }) {
            return withAddresses(stored)
        }
        val ips = query(host, type) ?: return withAddresses(stored)
        val info = AddressInfo(host, CARRIER, type.value())
        info.ipList.addAll(ips)
        dao.updateAddressInfo(info)
        fetchTimes[host + type.value()] = now
        eventListener?.onIpsChanged(host, ips.map { it.ip })
        return withAddresses(ips)
    }

    private fun query(host: String, type: DnsType): List<IpInfo>? {
        val body = request("$serverUrl/d?host=${URLEncoder.encode(host, "UTF-8")}&type=${type.value()}") ?: return null
        return try {
            val array = JSONObject(body).optJSONArray("ips") ?: JSONArray()
            (0 until array.length()).map { array.getJSONObject(it) }
                .filter { IpUtil.isValidIp(it.optString("ip")) }
                .map {
                    IpInfo(host, CARRIER, type.value(), it.getString("ip"), it.optInt("port"),
                        it.optLong("ttl"), it.optInt("weight"))
                }
        } catch (e: Exception) {
            logger.warn(TAG, "bad answer for $host: ${e.message}")
            null
        }
    }

    private fun request(url: String): String? {
        val headers = LinkedHashMap(center.headers(url))
        headers["Region"] = gslbConfig.region
        if (gslbParams.token.isNotEmpty()) headers["Device-Token"] = gslbParams.token
        cookieStore.getCookie(Uri.parse(url))?.let { headers["Cookie"] = it }
        val request = DnsRequest(url, headers)
        return try {
            val executor = HeyCenter.getService(RequestExecutor::class.java)
            val response = executor?.execute(request) ?: RequestChain(request).proceed()
            if (response.code == 200) response.body?.let { String(it) } else null
        } catch (e: Exception) {
            logger.warn(TAG, "http dns server failed: ${e.message}")
            null
        }
    }

    private fun withAddresses(ips: List<IpInfo>): List<IpInfo> {
        ips.forEach { info ->
            if (info.inetAddressList == null && IpUtil.isValidIp(info.ip)) {
                info.inetAddressList = listOf(InetAddress.getByName(info.ip))
            }
        }
        return ips
    }

    companion object {
        const val TAG = "HttpDnsService"
        private const val CARRIER = ""
        private const val KEY_WHITE_LIST_TIME = "white_list_time"
        val serverUrl: String get() = System.getProperty("games.httpdns.url", "http://localhost:8080/httpdns")
    }
}
