/*
 * Copies each map entry into a new JSONObject, storing null values as empty strings.
 */
@file:JvmName("TrackAdapterKt")

package com.heytap.nearx.net.track

import org.json.JSONObject

internal fun toJsonObject(params: Map<String, String>): JSONObject {
    val jsonObject = JSONObject()
    params.forEach {
        jsonObject.put(it.key, it.value ?: "")
    }
    return jsonObject
}
