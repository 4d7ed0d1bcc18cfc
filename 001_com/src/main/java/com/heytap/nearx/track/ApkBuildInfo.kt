package com.heytap.nearx.track

/**
 * The app's ids and region that NearxTrackHelper.init is given and the upload head reports.
 */
interface ApkBuildInfo {
    fun getClientId(): String

    fun getLocalId(): String?

    fun getSsoId(): String?

    fun getOpenId(): OpenId?

    fun getAreaCode(): TrackAreaCode

    fun getRegion(): String
}
