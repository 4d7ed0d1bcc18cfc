package com.heytap.common.iinterface

import okhttp3.httpdns.IpInfo

/**
 * The http dns component that a center holds: the addresses a host resolves to, empty when the
 * host is left to the local dns.
 */
interface IDnsService {
    fun lookup(host: String, port: Int): List<IpInfo>
}
