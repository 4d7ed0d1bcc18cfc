package com.oplus.nearx.cloudconfig.impl

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.oplus.nearx.cloudconfig.api.ConfigProvider
import com.oplus.nearx.cloudconfig.api.EntityProvider
import com.oplus.nearx.cloudconfig.bean.ConfigTrace
import com.oplus.nearx.cloudconfig.bean.CoreEntity
import com.oplus.nearx.cloudconfig.bean.QueryParams
import java.io.File

/**
 * The entries config (type 1): the stored file holds the entries as a JSON array of objects; a
 * query gives the entries whose fields equal the query map and contain the like map.
 */
class BatchEntityProvider(private val context: Context, private val configTrace: ConfigTrace) :
    ConfigProvider<CoreEntity>, EntityProvider<CoreEntity> {

    @Volatile
    private var entities: List<CoreEntity>? = null

    override fun isEnabled(): Boolean = configTrace.path.isNotEmpty() && File(configTrace.path).exists()

    override fun updateConfig(configId: String, version: Int, moduleName: String) {
        entities = null
    }

    override fun query(queryParams: QueryParams): List<CoreEntity> {
        val all = entities ?: load().also { entities = it }
        return all.filter { entity ->
            queryParams.queryMap.all { (field, value) -> entity[field] == value } &&
                    queryParams.extraMap.all { (field, value) -> entity[field]?.contains(value) == true }
        }
    }

    private fun load(): List<CoreEntity> {
        if (!isEnabled()) return emptyList()
        val root = JsonParser.parseString(File(configTrace.path).readText())
        val array = if (root.isJsonArray) root.asJsonArray else JsonArray()
        return array.filter { it.isJsonObject }.map { element ->
            CoreEntity(element.asJsonObject.entrySet().associate { (key, value) ->
                key to if (value.isJsonPrimitive) value.asString else value.toString()
            })
        }
    }
}
