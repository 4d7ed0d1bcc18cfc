/*
 * String literals for the GSLB layer (HTTP header names, a key prefix, log fields and setting
 * keys) kept in one object so every caller uses identical spellings.
 */
package app.gslb

object GslbConstants {
    const val PREFIX_FORCE_LOCAL_DNS = "gslb_force_local_dns_"
    const val HEADER_LOCAL_DNS = "LOCAL-DNS"
    const val HEADER_TAP_GSLB = "TAP-GSLB"
    const val HEADER_MAX_RETRY = "MAX-RETRY"
    const val HEADER_TAP_SET = "TAP-SET"
    /**
     * Lowercase unlike the other header names; HTTP header names match case-insensitively, so this
     * still matches.
     */
    const val HEADER_SIGNATURE = "httpdns-signature"
    const val HEADER_TAP_RETRY_IP = "TAP-RETRY-IP"
    const val HEADER_LAST_IP = "Last-Ip"
    const val TRACE_ID = "traceId"
    const val LEVEL = "level"

    const val HEADER_ROUTE_DATA = "Route-Data"
    const val HEADER_PACKAGE_NAME = "Package-Name"
    const val HEADER_GSLB_OKHTTP = "GSLB-OKHTTP"
    const val HEADER_TAP_APP = "TAP-APP"

    const val DEBUG_PORT_KEY = "httpdns_debug_port"
    const val FORCE_HTTPS = "forceHttps"
    const val HEADER_TAP_GSLB_KEY = "TAP-GSLB-KEY"
}
