package com.heytap.nearx.track.internal.mellatia

import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

/**
 * The SDK's own rules: when a module's records are uploaded (by count or by time), how events are
 * accumulated, how long records are kept, and the host that uploads go to when a module names no
 * url of its own. The host is a setting, the system property `nearx.track.upload.host`
 * (default this machine).
 */
internal class SDKConfigService private constructor() {

    /**
     * A module uploads once this many records have been saved since its last upload (the upload
     * trigger strategy that init was given, else 100) ...
     */
    val recordLimit: Int
        get() = GlobalConfigHelper.strategy?.intervalCount ?: 100

    /** ... or once this long has passed since its last upload, in ms (else 30 minutes). */
    val timeLimit: Long
        get() = GlobalConfigHelper.strategy?.intervalTime ?: 30 * 60 * 1000L

    fun getAccumulateIntervalCount(): Int = 20

    fun getAccumulateIntervalTime(): Long = 60 * 1000L

    /** The span that the upload accounting counts in, in ms. */
    fun getUploadInterval(): Long = 60 * 60 * 1000L

    /** Non-core records older than this (ms) are dropped. */
    fun getNotCoreOverdueTime(): Long = 2 * 24 * 60 * 60 * 1000L

    fun getDataExpireDays(): Int = 7

    fun getUploadHost(observer: TimeoutObserver<String>) {
        observer.sendData(System.getProperty(UPLOAD_HOST_KEY, DEFAULT_UPLOAD_HOST))
    }

    companion object {
        private const val UPLOAD_HOST_KEY = "nearx.track.upload.host"
        private const val DEFAULT_UPLOAD_HOST = "http://localhost:8080/track"

        @JvmField
        val instance = SDKConfigService()

        @JvmStatic
        fun getInstance(): SDKConfigService = instance
    }
}
