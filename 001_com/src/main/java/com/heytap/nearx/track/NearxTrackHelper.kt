/*
 * Sets up event tracking for an Android application from a TrackConfig made with its Builder. init
 * records the application and each config value in GlobalConfigHelper, builds the shared logger,
 * binds lifecycle tracking and starts the crash handler. In a process other than the main one,
 * init first sends the config to the main process through a content provider update.
 * setNetRequestEnable can be called at any time to change the network-request switch.
 */
package com.heytap.nearx.track

import android.app.Application
import android.net.Uri
import android.util.Log
import com.heytap.nearx.track.internal.autoevent.StatExceptionHandler
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.TrackEnv
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.execute
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.db.TrackProviderKey
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import com.heytap.nearx.track.internal.utils.DataTransformUtil
import com.heytap.nearx.track.internal.utils.LogLevel
import com.heytap.nearx.track.internal.utils.Logger
import com.heytap.nearx.track.internal.utils.ProcessUtil
import java.util.concurrent.Executor

object NearxTrackHelper {
  @JvmField
  var hasInit: Boolean = false
  internal var logger: Logger? = null

  @JvmStatic
  fun init(
    application: Application,
    trackConfig: TrackConfig) {
    GlobalConfigHelper.setApp(application)
    // This runs before any local config is stored, and hasInit becomes true whether or not the
    // provider update succeeds.
    if (!ProcessUtil.isMainProcess) {
      sendConfigToProvider(application, trackConfig)
    }
    this.hasInit = true
    GlobalConfigHelper.setEnv(trackConfig.env)
    GlobalConfigHelper.setBuildInfo(trackConfig.apkBuildInfo)
    GlobalConfigHelper.setExecutor(trackConfig.threadExecutor)
    GlobalConfigHelper.setBackgroundTime(trackConfig.time)
    GlobalConfigHelper.setStrategy(trackConfig.triggerStrategy)
    // The log hook is attached only when one was supplied, so a config without a hook just logs at
    // the chosen level.
    logger = Logger(trackConfig.logLevel).apply {
      trackConfig.logHook?.run {
        setLogHook(this)
      }
    }
    // The lifecycle binding comes before the background listener is added, so the listener has
    // application state to work with.
    AppLifeManager.getInstance().bindApplication(application)
    TrackUploadManager.addGotoBackgroundListener()
    // The crash handler is set up through execute rather than inline on the caller's thread.
    execute(false) { StatExceptionHandler.init() }
    TrackVisualizeAsmHelper.attachApplication(application)
  }

  @JvmStatic
  fun setNetRequestEnable(isNetRequestEnable: Boolean) {
    //增加当前网络请求开关配置
    GlobalConfigHelper.setNetRequestEnable(isNetRequestEnable)
  }

  // Hands the config over to the main process through its content provider
  private fun sendConfigToProvider(application: Application, config: TrackConfig) {
    // The path is built by string appending, so it becomes TrackProviderKey.uri followed by
    // "/moduleId/bindTrackContext".
    val uiConfigUri = TrackProviderKey.uri + "/moduleId/" + "bindTrackContext"
    try {
      val contentResolver = application.contentResolver
      // The provider's update call carries the config as ContentValues; any failure is only
      // logged, so init continues in this process.
      contentResolver.update(Uri.parse(uiConfigUri), DataTransformUtil.trackConfigToContentValues(config), null, null)
    } catch (e: Exception) {
      "invokeConfigProvider ${uiConfigUri}  and  exception is ${Log.getStackTraceString(e)}".printLogForAnalysis("ProcessData")
    }
  }

  /**
   * Values are copied from the builder once, at construction, and the private constructor means a
   * config comes only from Builder.build.
   */
  class TrackConfig private constructor(builder: Builder) {
    internal val apkBuildInfo: ApkBuildInfo = builder.apkBuildInfo
    internal val env: TrackEnv = builder.env
    internal val logHook: Logger.ILogHook? = builder.logHook
    internal val logLevel: LogLevel = builder.logLevel
    internal val threadExecutor: Executor? = builder.threadExecutor
    internal val time: Int = builder.time
    internal val triggerStrategy: uploadTriggerStrategy? = builder.triggerStrategy

    class Builder {
      /**
       * This is set only in build, so it is always assigned before a TrackConfig reads it.
       */
      internal lateinit var apkBuildInfo: ApkBuildInfo

      internal var env: TrackEnv = TrackEnv.RELEASE
      internal var logHook: Logger.ILogHook? = null
      internal var logLevel: LogLevel = LogLevel.LEVEL_NONE
      internal var threadExecutor: Executor? = null
      /**
       * With no call to setBackgroundTime, init passes 30000 to
       * GlobalConfigHelper.setBackgroundTime.
       */
      internal var time = 30000
      internal var triggerStrategy: uploadTriggerStrategy? = null

      fun build(buildInfo: ApkBuildInfo): TrackConfig {
        this.apkBuildInfo = buildInfo
        return TrackConfig(this)
      }

      fun setEnv(env: TrackEnv): Builder {
        this.env = env
        return this
      }

      fun setLogHook(logHook: Logger.ILogHook): Builder {
        this.logHook = logHook
        return this
      }

      fun setLogLevel(logLevel: LogLevel): Builder {
        this.logLevel = logLevel
        return this
      }

      fun setThreadExecutor(executor: Executor): Builder {
        this.threadExecutor = executor
        return this
      }

      fun setBackgroundTime(time: Int): Builder {
        this.time = time
        return this
      }

      fun setUploadTriggerStrategy(triggerStrategy: uploadTriggerStrategy): Builder {
        this.triggerStrategy = triggerStrategy
        return this
      }
    }
  }
}
