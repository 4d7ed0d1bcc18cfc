package com.heytap.common.iinterface

/**
 * Takes one report of how a resolved address answered.
 */
interface DnsStatProcessor {
    fun report(host: String, rtt: Long?, ip: String, isSuccess: Boolean, errorMsg: String)
}
