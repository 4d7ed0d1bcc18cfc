package com.heytap.httpdns.dnsList

import okhttp3.httpdns.IpInfo

/**
 * The resolved addresses of a host for one carrier and dns type; ipList lives in the ip table.
 */
class AddressInfo(
    var host: String = "",
    var carrier: String = "",
    var dnsType: Int = 0
) {
    @Transient
    val ipList: MutableList<IpInfo> = mutableListOf()
}
