package com.heytap.common.iinterface

/**
 * Whether the dns results of responses are reported.
 */
interface DnsStatConfig {
    fun isStatEnabled(): Boolean
}
