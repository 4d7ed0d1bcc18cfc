package com.heytap.nearx.track.internal.common.content

import android.app.Application
import android.content.Context
import com.heytap.nearx.track.internal.common.TrackEnv
import com.heytap.nearx.track.internal.utils.Logger
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The SDK-wide settings NearxTrackHelper.init hands over: the application, the environment, the
 * executor the track work runs on, the background timeout and whether network requests may be
 * made.
 */
object GlobalConfigHelper {

    private lateinit var app: Application

    val application: Application
        @JvmName("application") get() = app

    val appContext: Application
        get() = app

    val context: Context
        @JvmName("context") get() = app

    @Volatile
    private var threadExecutor: Executor = Executors.newSingleThreadExecutor()

    val executor: Executor
        @JvmName("executor") get() = threadExecutor

    @Volatile
    private var env: TrackEnv = TrackEnv.RELEASE

    @Volatile
    var backgroundTime: Int = 0
        private set

    /**
     * Cleared by NearxTrackHelper.setNetRequestEnable(false); the CTA check reads it.
     */
    @Volatile
    var isCtaOpen: Boolean = true
        private set

    val logger = Logger()

    @JvmStatic
    fun getInstance(): GlobalConfigHelper = this

    @JvmStatic
    fun init(application: Application) = setApp(application)

    fun setApp(application: Application) {
        app = application
    }

    fun getContext(): Context = app

    fun getApplication(): Application = app

    fun setEnv(env: TrackEnv) {
        this.env = env
    }

    fun getTrackEnv(): TrackEnv = env

    fun setExecutor(executor: Executor?) {
        executor?.let { threadExecutor = it }
    }

    fun getExecutor(): Executor = threadExecutor

    fun setBackgroundTime(time: Int) {
        backgroundTime = time
    }

    fun setNetRequestEnable(enable: Boolean) {
        isCtaOpen = enable
    }

    fun getDefaultRegion(): String = Locale.getDefault().country

    /** The network adapters that modules set for their uploads, by module id. */
    val networkAdapters = java.util.concurrent.ConcurrentHashMap<Long, com.heytap.nearx.track.INetworkAdapter>()

    @Volatile
    private var apkBuildInfo: com.heytap.nearx.track.ApkBuildInfo? = null

    @Volatile
    private var triggerStrategy: com.heytap.nearx.track.uploadTriggerStrategy? = null

    val buildInfo: com.heytap.nearx.track.ApkBuildInfo?
        get() = apkBuildInfo

    /** The upload trigger that init was given; null for the SDK's own rules. */
    val strategy: com.heytap.nearx.track.uploadTriggerStrategy?
        get() = triggerStrategy

    fun setBuildInfo(info: com.heytap.nearx.track.ApkBuildInfo) {
        apkBuildInfo = info
    }

    fun setStrategy(strategy: com.heytap.nearx.track.uploadTriggerStrategy?) {
        triggerStrategy = strategy
    }
}
