/*
 * Converts an ApkBuildInfo to a JSON string and back, so build info can be stored as text and
 * rebuilt later. toStringInfo writes each value under the private key constants, and
 * toApkBuildInfo reads them back under the same keys. toLogLevel turns a stored ordinal back into
 * a LogLevel.
 */
package com.heytap.nearx.track.internal.utils

import com.heytap.nearx.track.ApkBuildInfo
import com.heytap.nearx.track.OpenId
import com.heytap.nearx.track.TrackAreaCode
import org.json.JSONObject

internal fun ApkBuildInfo.toStringInfo(): String {

    return JSONObject().apply {
        put(clientIdKey, getClientId())
        put(localIdKey, getLocalId())
        put(areaCodeKey, getAreaCode().name)
        put(regionKey, getRegion())
        put(ssoIdKey, getSsoId())

        // The three OpenId values are written only when an OpenId exists; the reader treats a
        // present udid key as the sign that one was stored.
        getOpenId()?.let {
            put(udidKey, it.udid)
            put(vaidKey, it.vaid)
            put(oaidKey, it.oaid)
        }
    }.toString()
}

internal fun toLogLevel(value: Int): LogLevel {
    // Returns the constant whose ordinal equals value, undoing a stored logLevel.ordinal; an
    // out-of-range value such as -1 falls through to LEVEL_WARNING.
    LogLevel.values().forEach {
        if (it.ordinal == value) {
            return it
        }
    }
    return LogLevel.LEVEL_WARNING
}

private val clientIdKey = "clientId"
private val localIdKey = "localId"
private val areaCodeKey = "areaCode"
private val regionKey = "region"
private val ssoIdKey = "ssoId"
private val udidKey = "udid"
private val vaidKey = "vaid"
private val oaidKey = "oaid"

internal fun String.toApkBuildInfo() = object : ApkBuildInfo {
    // A parse failure is swallowed and leaves an empty JSONObject, so the getters see missing keys
    // instead of construction throwing.
    val buildInfo: JSONObject = try {
        JSONObject(this@toApkBuildInfo)
    } catch (e: Exception) {
        JSONObject()
    }

    override fun getLocalId(): String? {
        return buildInfo.optString(localIdKey)

    }

    override fun getSsoId(): String? {
        return buildInfo.optString(ssoIdKey)

    }

    override fun getClientId(): String {
        return buildInfo.optString(clientIdKey) ?: ""

    }

    override fun getOpenId(): OpenId? {
        return if (buildInfo.has(udidKey)) {
            OpenId(
                buildInfo.optString(udidKey),
                buildInfo.optString(vaidKey),
                buildInfo.optString(oaidKey)
            )
        } else null

    }

    override fun getAreaCode(): TrackAreaCode {
        return TrackAreaCode.valueOf(
            buildInfo.optString(areaCodeKey)
        )

    }

    override fun getRegion(): String {
        return buildInfo.optString(regionKey) ?: ""

    }

}
