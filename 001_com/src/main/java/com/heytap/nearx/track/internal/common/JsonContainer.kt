package com.heytap.nearx.track.internal.common

import org.json.JSONObject

/**
 * Reads typed values out of a JSON text; a read of a missing or mistyped key throws, as JSONObject's
 * getters do.
 */
internal class JsonContainer private constructor(private val json: JSONObject) {

    fun getInt(key: String): Int = json.getInt(key)

    fun getLong(key: String): Long = json.getLong(key)

    fun getDouble(key: String): Double = json.getDouble(key)

    fun getFloat(key: String): Float = json.getDouble(key).toFloat()

    fun getString(key: String): String? = if (json.isNull(key)) null else json.getString(key)

    companion object {
        @JvmStatic
        fun create(text: String): JsonContainer = JsonContainer(JSONObject(text))
    }
}
