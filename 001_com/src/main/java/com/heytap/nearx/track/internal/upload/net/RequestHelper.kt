package com.heytap.nearx.track.internal.upload.net

import com.heytap.nearx.track.NetworkAdapterHelper
import com.heytap.nearx.track.TrackRequest
import com.heytap.nearx.track.TrackResponse
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

/**
 * Posts one batch of a module's records: to the module's own upload url when it has one, else to
 * the upload host, through the module's network adapter or the default one.
 */
internal object RequestHelper {

    fun sendRequest(uploadUrl: String?, uploadHost: String, moduleId: Long, body: String): TrackResponse {
        val url = if (uploadUrl.isNullOrEmpty()) uploadHost else uploadUrl
        val request = TrackRequest(
            url,
            "POST",
            mapOf("Content-Type" to "application/json; charset=UTF-8", "moduleId" to moduleId.toString()),
            body = body,
            bodyEncoder = { it.toByteArray(Charsets.UTF_8) }
        )
        val adapter = GlobalConfigHelper.networkAdapters[moduleId] ?: NetworkAdapterHelper.getDefault()
        return adapter.sendRequest(request)
    }
}
