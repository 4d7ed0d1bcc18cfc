package com.heytap.httpdns.whilteList

/**
 * A host on the white list of names resolved through http dns.
 */
class DomainWhiteEntity(var host: String = "")
