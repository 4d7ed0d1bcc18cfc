package gslb

/**
 * The http dns servers' environment and the region (upper case) whose servers answer.
 */
class GslbConfig(val env: GslbEnvironment, val region: String)
