/*
 * Caches the newest File per config id and serves it by lookup, by listing, or as an observable
 * stream. Files arrive only through listeners that registerProvider attaches to providers. Each
 * changed file updates the cache and is emitted to that id's observable. A cache miss in getFile
 * asks CloudConfig to check for an update and returns null.
 */
package com.oplus.nearx.cloudconfig.impl

import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.api.ConfigFileService
import com.oplus.nearx.cloudconfig.api.ConfigProvider
import com.oplus.nearx.cloudconfig.observable.ConfigObservable
import log.Logger
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class FileServiceImpl(
    private val cloudconfig: CloudConfig,
    private val logger: Logger
) : ConfigFileService {

    /**
     * Written only by the provider listeners, but read concurrently by getFile, listFiles and
     * observers.
     */
    private val fileMap = ConcurrentHashMap<String, File>()

    private val configObservableMap = ConcurrentHashMap<String, ConfigObservable<File>>()

    private fun log(msg: Any, tag: String = "FileService") = logger.i(tag, msg.toString())

    override fun getFile(configId: String): File? {
        return fileMap[configId] ?: run {
            // The file arrives later through a provider listener, not in this call's return value.
            cloudconfig.checkConfigUpdate(configId)
            log("config【$configId】 is uncached, check file online .. ")
            null
        }
    }

    /**
     * A snapshot copy, so later cache changes do not alter the returned list.
     */
    override fun listFiles() = fileMap.values.toList()

    override fun observeFile(configId: String): ConfigObservable<File> {
        return configObservableMap[configId]
            ?: run {
                cloudconfig.registerConfig(configId, 2)
                // The first lambda hands the cached file, if any, to the subscriber; disposing
                // removes the map entry, so the next observeFile builds a new observable.
                val configObservable = ConfigObservable.create({ subscriber ->
                    getFile(configId)?.run(subscriber)
                }, onDispose = { configObservableMap.remove(configId) })

                // If another thread stored one first, putIfAbsent returns it, so callers share one
                // observable per id.
                configObservableMap.putIfAbsent(configId, configObservable) ?: configObservable
            }
    }


    fun registerProvider(provider: ConfigProvider<*>) {
        if (provider is ListenableConfigProvider<*>) {
            provider.registerFileChangeListener { configId, file ->
                if (fileMap[configId] != file) {
                    fileMap[configId] = file
                    configObservableMap
                        .filter { it.key == configId }
                        .forEach { it.value.emit(file) }
                    log("on File configChanged: $configId -> $file ..")
                }
            }
        }
        // Not else-if: a provider implementing both interfaces gets two listeners, and the
        // equality check drops the repeated change.
        if (provider is ListEntityProvider<*>) {
            provider.registerFileChangeListener { configId, file ->
                if (fileMap[configId] != file) {
                    fileMap[configId] = file
                    configObservableMap
                        .filter { it.key == configId }
                        .forEach { it.value.emit(file) }
                    log("on File configChanged: $configId -> $file ..")
                }
            }
        }
    }
}
