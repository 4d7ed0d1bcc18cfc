package com.heytap.httpdns.serverHost

/**
 * A dns server host that serves a preset host on a carrier.
 */
class ServerHostInfo(
    var presetHost: String = "",
    var host: String = "",
    var carrier: String = ""
)
