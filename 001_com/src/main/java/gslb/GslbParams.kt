package gslb

/**
 * How a center's http dns runs: whether hosts are resolved per dns unit, its region, the device
 * token sent to the server, whether only white-listed hosts are resolved, and debug output.
 */
class GslbParams(
    val enableUnit: Boolean,
    val region: String,
    val token: String,
    val enableWhiteList: Boolean,
    val debug: Boolean
)
