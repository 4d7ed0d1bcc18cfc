package com.oplus.nearx.cloudconfig

import android.content.Context
import com.oplus.nearx.cloudconfig.api.CallAdapter
import com.oplus.nearx.cloudconfig.api.CloudConfigManager
import com.oplus.nearx.cloudconfig.api.ConfigFileService
import com.oplus.nearx.cloudconfig.api.ConfigProvider
import com.oplus.nearx.cloudconfig.api.QueryConverter
import com.oplus.nearx.cloudconfig.bean.ConfigTrace
import com.oplus.nearx.cloudconfig.datasource.DirConfig
import com.oplus.nearx.cloudconfig.impl.CloudCallAdapter
import com.oplus.nearx.cloudconfig.impl.EntityConverter
import com.oplus.nearx.cloudconfig.proxy.ParameterHandler
import com.oplus.nearx.cloudconfig.proxy.ProxyManager
import log.Logger
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The cloud config controller. Each config (its config code) is fetched from the config server
 * ("<server>/<config code>", answering {"version": n, "data": ...}); the server is the setting
 * "games.cloudconfig.url", by default this machine. A newer version is stored under the product's
 * folder ([DirConfig]) and handed to the config's provider, its file listeners and the observers of
 * its queries; the config service interfaces (@Config) read it through [create].
 */
class CloudConfig private constructor(
    val context: Context,
    val productId: String,
    val apiEnv: ApiEnvironment,
    private val serverUrl: String,
    dirPath: String?,
    val debuggable: Boolean
) : CloudConfigManager {

    val logger: Logger = Logger
    val logTag: Logger = Logger

    private val dirConfig = DirConfig(context, productId, dirPath)
    private val proxyManager = ProxyManager(this)
    private val adapterFactories = listOf(CloudCallAdapter.FACTORY)
    private val traces = ConcurrentHashMap<String, ConfigTrace>()
    private val providers = ConcurrentHashMap<String, ConfigProvider<*>>()
    private val converters = ConcurrentHashMap<String, QueryConverter<*, *>>()
    private val updateListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<() -> Unit>>()
    private val services = ConcurrentHashMap<Class<*>, Any>()
    private val checkedConfigs = ConcurrentHashMap.newKeySet<String>()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @Volatile
    private var dimen = 0

    @Volatile
    private var ready = false

    class Builder {
        private var productId = ""
        private var apiEnv = ApiEnvironment.RELEASE
        private var serverUrl: String? = null
        private var dirPath: String? = null
        private var debuggable = false
        private val defaultConfigs = mutableListOf<Class<*>>()

        fun productId(productId: String) = apply { this.productId = productId }
        fun apiEnv(apiEnv: ApiEnvironment) = apply { this.apiEnv = apiEnv }
        fun serverUrl(serverUrl: String) = apply { this.serverUrl = serverUrl }
        fun dir(dirPath: String) = apply { this.dirPath = dirPath }
        fun debuggable(debuggable: Boolean) = apply { this.debuggable = debuggable }

        /** The config service interfaces whose configs are fetched as the controller starts. */
        fun defaultConfigs(vararg services: Class<*>) = apply { defaultConfigs += services }

        fun build(context: Context): CloudConfig {
            val appContext = context.applicationContext ?: context
            val url = serverUrl ?: System.getProperty("games.cloudconfig.url", "http://localhost:8080/cloudconfig")!!
            return CloudConfig(
                appContext, productId.ifEmpty { appContext.packageName }, apiEnv, url, dirPath, debuggable
            ).also { it.start(defaultConfigs) }
        }
    }

    private fun start(defaultConfigs: List<Class<*>>) {
        defaultConfigs.forEach {
            val (configCode, type) = getConfigAnnotation(it)
            if (configCode.isNotEmpty()) registerConfig(configCode, type)
        }
        ready = true
    }

    /** The config service interface's instance: its methods query the config it names. */
    fun <T> create(service: Class<T>): T {
        val (configCode, type) = getConfigAnnotation(service)
        if (configCode.isNotEmpty()) registerConfig(configCode, type)
        return proxyManager.createProxy(service, configCode.ifEmpty { null }, if (type > 0) type else 1)
    }

    /** Registers an object that the controller hands out for its type. */
    fun <T : Any> registerService(service: Class<T>, instance: T) {
        services[service] = instance
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getService(service: Class<T>): T = (services[service] as T?) ?: create(service)

    override fun configs(): Map<String, String> = traces.filterValues { it.path.isNotEmpty() }.mapValues { it.value.path }

    override fun moduleVersions(): Pair<String, Int> = productId to dirConfig.version

    override fun setDimen(dimen: Int) {
        this.dimen = dimen
    }

    override fun updateVersion(version: Int) {
        dirConfig.setVersion(version)
    }

    override fun configLoader(): ConfigFileService = proxyManager.fileService

    override fun isReady(): Boolean = ready

    override fun destroy() {
        ready = false
        executor.shutdownNow()
        updateListeners.clear()
        proxyManager.clear()
    }

    /** The config code and type that the service interface names (its @Config or its parser). */
    fun getConfigAnnotation(service: Class<*>): Pair<String, Int> = proxyManager.configInfo(service)

    fun getConfigTrace(configId: String): ConfigTrace =
        traces.getOrPut(configId) { ConfigTrace(dirConfig, configId) }

    fun entityAdapter(returnType: Type, annotations: Array<Annotation>): CallAdapter<*, *> =
        adapterFactories.firstNotNullOfOrNull { it.create(returnType, annotations, this) }
            ?: throw IllegalArgumentException("Could not locate call adapter for $returnType")

    fun parseExtraAnnotation(
        method: Method, p: Int, type: Type, annotations: Array<Annotation>, annotation: Annotation
    ): ParameterHandler<Any>? = proxyManager.parseParameter(method, p, type, annotations, annotation)

    /** The config's provider, made once; it starts from the stored version when there is one. */
    fun newEntityProvider(configCode: String, dimen: Int): ConfigProvider<*> =
        providers[configCode] ?: synchronized(providers) {
            providers.getOrPut(configCode) {
                val trace = getConfigTrace(configCode)
                ConfigProvider.DEFALUT.create(context, trace).also { provider ->
                    proxyManager.fileService.registerProvider(provider)
                    val version = dirConfig.configVersion(configCode)
                    val path = dirConfig.filePath(configCode, version, storedType(trace))
                    if (version >= 0 && File(path).exists()) {
                        trace.setVersion(version)
                        trace.setPath(path)
                        trace.updateState(1)
                        provider.updateConfig(configCode, version, configCode)
                    }
                }
            }
        }

    /** The converter that the key names, by default the one to the entity class of that name. */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> getConverter(inType: Class<T>, converterKey: String?): QueryConverter<T, R>? {
        val key = converterKey ?: return null
        return converters.getOrPut(key) {
            EntityConverter(Class.forName(key, false, context.classLoader))
        } as QueryConverter<T, R>
    }

    fun registerConverter(key: String, converter: QueryConverter<*, *>) {
        converters[key] = converter
    }

    /** Marks the config as used with its type and fetches it once a run. */
    fun registerConfig(configId: String, configType: Int) {
        val trace = getConfigTrace(configId)
        if (trace.configType == 0 && configType > 0) trace.configType = configType
        if (checkedConfigs.add(configId)) {
            checkConfigUpdate(configId)
        }
    }

    /** Asks the server for the config's newest version, in the background. */
    fun checkConfigUpdate(configId: String) {
        execute { fetch(configId) }
    }

    fun addUpdateListener(configId: String, listener: () -> Unit) {
        updateListeners.getOrPut(configId) { CopyOnWriteArrayList() }.add(listener)
    }

    fun removeUpdateListener(configId: String, listener: () -> Unit) {
        updateListeners[configId]?.remove(listener)
    }

    fun execute(task: () -> Unit) {
        if (!executor.isShutdown) executor.execute(task)
    }

    private fun fetch(configId: String) {
        val trace = getConfigTrace(configId)
        trace.updateState(10)
        try {
            val connection = URL("$serverUrl/$configId").openConnection() as HttpURLConnection
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("cloud_conf_product_id", productId)
            val body = try {
                if (connection.responseCode != 200) {
                    throw IOException("config server answered ${connection.responseCode}")
                }
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
            val json = JSONObject(body)
            val version = json.optInt("version")
            val stored = dirConfig.configVersion(configId)
            if (version <= stored) {
                logger.i(TAG, "config[$configId] is up to date at version $stored")
                return
            }
            trace.updateState(20)
            val type = storedType(trace)
            val text = when (val data = json.opt("data")) {
                null, JSONObject.NULL -> ""
                else -> data.toString()
            }
            val file = File(dirConfig.filePath(configId, version, type))
            file.parentFile?.mkdirs()
            file.writeText(text)
            if (stored >= 0) File(dirConfig.filePath(configId, stored, type)).delete()
            dirConfig.saveVersion(configId, version)
            onConfigUpdated(configId, version, file.absolutePath)
        } catch (e: Exception) {
            trace.updateState(200)
            logger.w(TAG, "config[$configId] update failed: $e")
        }
    }

    private fun onConfigUpdated(configId: String, version: Int, path: String) {
        val trace = getConfigTrace(configId)
        trace.setVersion(version)
        trace.setPath(path)
        trace.updateState(101)
        logger.i(TAG, "config[$configId] updated to version $version -> $path")
        newEntityProvider(configId, dimen).updateConfig(configId, version, configId)
        updateListeners[configId]?.forEach { it() }
    }

    /** The type that the config is stored under: its own, or entries (1) when none is set. */
    private fun storedType(trace: ConfigTrace) = if (trace.configType > 0) trace.configType else 1

    private companion object {
        const val TAG = "CloudConfig"
    }
}
