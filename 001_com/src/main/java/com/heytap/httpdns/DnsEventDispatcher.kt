/*
 * Passes each DNS event on to every registered listener through a weak reference, so registering
 * does not keep a listener alive; collected ones yield null and are skipped.
 */
package com.heytap.httpdns

import com.heytap.common.iinterface.DnsEventListener
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 将DNS事件分发给所有已注册的监听器(监听器以弱引用保存)
 */

object DnsEventDispatcher : DnsEventListener {

    /**
     * CopyOnWriteArrayList lets an event iterate a snapshot while another thread registers,
     * without ConcurrentModificationException.
     */
    private val dnsEventListeners: MutableList<WeakReference<DnsEventListener>> = CopyOnWriteArrayList()


    override fun onHostChanged(host: String,
                               dnUnit: String) {
        dnsEventListeners.forEach {
            it.get()?.onHostChanged(host, dnUnit)
        }
    }

    override fun onHostsChanged(hosts: List<String>) {
        dnsEventListeners.forEach {
            it.get()?.onHostsChanged(hosts)
        }
    }

    override fun onIpsChanged(host: String, ips: List<String>) {
        dnsEventListeners.forEach {
            it.get()?.onIpsChanged(host, ips)
        }
    }

    /**
     * Registering the same listener twice adds two entries, so it then receives each event twice.
     */
    fun registerListener(listener: DnsEventListener) {
        dnsEventListeners.add(WeakReference(listener))
    }
}
