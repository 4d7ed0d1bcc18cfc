package com.heytap.httpdns.allnetHttpDns

/**
 * Whether hosts off the white list are resolved too (the all-net http dns), and its app id.
 */
class AllNetHttpDnsConfig(val enable: Boolean, val appId: String)
