package com.oplus.nearx.cloudconfig.impl

import com.oplus.nearx.cloudconfig.api.ConfigProvider
import com.oplus.nearx.cloudconfig.api.EntityProvider
import com.oplus.nearx.cloudconfig.bean.ConfigTrace
import com.oplus.nearx.cloudconfig.bean.QueryParams
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A file config: the stored file is the config; each new version is handed to the file change
 * listeners, and a query gives the file (or its text, when a String is asked for).
 */
open class ListenableConfigProvider<T>(protected val configTrace: ConfigTrace) :
    ConfigProvider<T>, EntityProvider<T> {

    private val fileListeners = CopyOnWriteArrayList<(String, File) -> Unit>()

    protected val file: File? get() = configTrace.path.takeIf { it.isNotEmpty() }?.let(::File)?.takeIf { it.exists() }

    fun registerFileChangeListener(listener: (String, File) -> Unit) {
        fileListeners.add(listener)
        file?.let { listener(configTrace.configId, it) }
    }

    override fun isEnabled(): Boolean = file != null

    override fun updateConfig(configId: String, version: Int, moduleName: String) {
        val current = file ?: return
        fileListeners.forEach { it(configId, current) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun query(queryParams: QueryParams): List<T> {
        val current = file ?: return emptyList()
        return when (queryParams.entityType()) {
            String::class.java -> listOf(current.readText() as T)
            else -> listOf(current as T)
        }
    }
}
