package com.heytap.common.iinterface

/**
 * Told when the dns unit of a host, the hosts, or the ips of a host change.
 */
interface DnsEventListener {
    fun onHostChanged(host: String, dnUnit: String)

    fun onHostsChanged(hosts: List<String>)

    fun onIpsChanged(host: String, ips: List<String>)
}
