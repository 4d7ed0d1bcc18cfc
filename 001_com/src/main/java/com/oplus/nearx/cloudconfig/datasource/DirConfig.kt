package com.oplus.nearx.cloudconfig.datasource

import android.content.Context
import com.oplus.nearx.cloudconfig.api.FilePathProvider
import com.oplus.nearx.cloudconfig.bean.ConfigItem
import java.io.File

/**
 * Where the product's configs are stored: a folder of config files
 * ("<configId>_<type>_<version><endfix>") and the stored versions in the product's preferences.
 */
class DirConfig(context: Context, private val productId: String, dirPath: String? = null) : FilePathProvider {

    private val rootDir: File =
        File(dirPath?.takeIf { it.isNotEmpty() } ?: context.filesDir.absolutePath, "nearx_cloudconfig/$productId")

    private val prefs = context.getSharedPreferences("nearx_cloudconfig_$productId", Context.MODE_PRIVATE)

    /** The product's config version. */
    val version: Int get() = prefs.getInt(KEY_PRODUCT_VERSION, 0)

    fun setVersion(version: Int) {
        prefs.edit().putInt(KEY_PRODUCT_VERSION, version).apply()
    }

    override fun filePath(configId: String, configVersion: Int, configType: Int, endfix: String): String =
        File(rootDir, "${configId}_${configType}_$configVersion$endfix").absolutePath

    fun configVersion(configId: String): Int = prefs.getInt(configId, -1)

    fun saveVersion(configId: String, version: Int) {
        prefs.edit().putInt(configId, version).apply()
    }

    /** The configs stored now, the newest version of each. */
    fun localConfigs(): List<ConfigItem> =
        (rootDir.listFiles() ?: emptyArray()).mapNotNull { file ->
            val parts = file.name.split('_')
            if (parts.size < 3) return@mapNotNull null
            val version = parts.last().toIntOrNull() ?: return@mapNotNull null
            val type = parts[parts.size - 2].toIntOrNull() ?: return@mapNotNull null
            ConfigItem(parts.dropLast(2).joinToString("_"), type, version)
        }.groupBy { it.configId }.map { entry -> entry.value.maxByOrNull { it.version }!! }

    private companion object {
        const val KEY_PRODUCT_VERSION = "product_version"
    }
}
