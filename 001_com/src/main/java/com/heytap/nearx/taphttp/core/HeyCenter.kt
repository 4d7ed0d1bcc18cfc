package com.heytap.nearx.taphttp.core

import android.content.Context
import com.heytap.common.Logger
import com.heytap.common.iinterface.HeaderProvider
import com.heytap.common.iinterface.IDnsService
import okhttp3.httpdns.IpInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The TapHttp core's center (the maker's network SDK, which no registry serves), written here
 * from its callers, as it holds the project's own `Logger` and `IpInfo`: it keeps its components
 * by class, the header providers and the versions set up on it, and resolves a host through its
 * http dns component. Services shared by every center are kept by class in the companion.
 */
class HeyCenter(val context: Context, val logger: Logger) {

    private val components = ConcurrentHashMap<Class<*>, Any>()
    private val headerProviders = CopyOnWriteArrayList<HeaderProvider>()
    val versions: MutableSet<String> = CopyOnWriteArraySet()

    fun <T : Any> registerComponent(type: Class<T>, component: T) {
        components[type] = component
    }

    fun <T : Any> regComponent(type: Class<T>, component: T) = registerComponent(type, component)

    @Suppress("UNCHECKED_CAST")
    fun <T> getComponent(type: Class<T>): T? = components[type] as T?

    /** A component of this center, else a shared service. */
    fun <T> getService(type: Class<T>): T? = getComponent(type) ?: Companion.getService(type)

    fun addHeaderProvider(provider: HeaderProvider) {
        headerProviders.add(provider)
    }

    /** Every provider's headers for the url, a later provider's value winning. */
    fun headers(url: String): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        headerProviders.forEach { headers.putAll(it.getHeaders(url)) }
        return headers
    }

    /**
     * The addresses the http dns component gives the host; the fallback's answer when there is no
     * such component or it gives none.
     */
    fun httpDnsLookup(host: String, port: Int, fallback: () -> List<IpInfo>): List<IpInfo>? {
        val dns = getComponent(IDnsService::class.java) ?: return fallback()
        val ips = dns.lookup(host, port)
        return if (ips.isEmpty()) fallback() else ips
    }

    companion object {
        private val services = ConcurrentHashMap<Class<*>, Any>()
        private val executor: Executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "HeyCenter").apply { isDaemon = true }
        }

        fun getExecutor(): Executor = executor

        fun <T : Any> addService(type: Class<T>, service: T) {
            services[type] = service
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> getService(type: Class<T>): T? = services[type] as T?
    }
}
