package com.heytap.common.util

/**
 * Checks address literals without asking any dns.
 */
object IpUtil {
    private val IPV4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")
    private val IPV6 = Regex("^[0-9a-fA-F:.]+$")

    fun isIpv4(ip: String?): Boolean = ip != null && IPV4.matches(ip)

    fun isIpv6(ip: String?): Boolean = ip != null && ip.contains(':') && IPV6.matches(ip)

    fun isValidIp(ip: String?): Boolean = isIpv4(ip) || isIpv6(ip)
}
