/*
 * Applies one host to NetHostConfig and then passes the same string to j.h.
 */
package com.oplus.games

import com.nearme.log.j
import net.NetHostConfig

object LogHostConfig {
    fun setHost(host: String) {
        NetHostConfig.setHost(host)
        j.h(host)
    }
}
