/*
 * Builds a fully wired HeyCenter from an ExtensionConfig, or returns null when no config is given.
 * The Logger is created first because every manager, the DAO and the center take it. Some pieces
 * are registered through HeyCenter.Companion.addService and others on the center instance with
 * registerComponent. Storage names come from the app id. Steps must stay in order: DeviceInfo is
 * added before its token is read for GslbParams, and the DNS service is started before it is
 * registered and the version header is attached.
 */
package com.heytap.httpdns.webkit.extension.internal

import android.content.Context
import com.heytap.common.Logger
import com.heytap.common.iinterface.AppInfo
import com.heytap.common.iinterface.DeviceInfo
import com.heytap.common.iinterface.IDnsService
import com.heytap.common.iinterface.HeaderProvider
import com.heytap.common.iinterface.Mapper
import com.heytap.common.iinterface.RequestExecutor
import com.heytap.common.iinterface.registerVersion
import com.heytap.common.manager.AppInfoManager
import com.heytap.common.manager.DeviceInfoManager
import com.heytap.common.manager.ProcessConfigManager
import com.heytap.common.util.safeString
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.HttpDnsService
import com.heytap.httpdns.allnetHttpDns.AllNetHttpDnsConfig
import com.heytap.httpdns.webkit.extension.api.ExtensionConfig
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatConfig
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import gslb.GslbConfig
import gslb.GslbParams
import java.util.Locale

internal object HttpDnsInitializer {
  fun createCenter(
    context: Context,
    config: ExtensionConfig?,
  ): HeyCenter? {
    if (config != null) {
      val level = config.logLevel.toLogLevel()
      val logConfig = Logger(level).apply {
        config.storageConfig?.also {
          setLogHook(it.toLogger())
        }
      }
      val center = HeyCenter(context, logConfig)
      // The mapper, executor and device info go through the companion object rather than this
      // center instance.
      HeyCenter.Companion.addService(Mapper::class.java, ExposureMapper())
      config.dnsConfig?.also {
        // No RequestExecutor is added when dnsConfig is null.
        HeyCenter.Companion.addService(RequestExecutor::class.java, it.toHttpInterceptor())
      }

      HeyCenter.Companion.addService(DeviceInfo::class.java, DeviceInfoManager(context, logConfig))
      val configManager = AppInfoManager(context, logConfig, config.deviceId)
      center.registerComponent(AppInfo::class.java, configManager)

      // Storage names get an "_<appId>" suffix when an app id is set
      val appId = config.appId
      // A null or blank appId gives "" for both suffix and idstr; appId "abc" gives suffix "_abc"
      // and idstr "abc".
      val suffix = if (appId.isNullOrBlank()) "" else "_$appId"
      val idstr = if (appId.isNullOrBlank()) "" else appId
      val cConfigManager = ProcessConfigManager(context, logConfig, idstr)
      val cSP = context.getSharedPreferences(cConfigManager.spName(), Context.MODE_PRIVATE)
      // The DAO is keyed by the process name from the config manager plus the app-id suffix.
      val db = HttpDnsDao.getInstance(context, logConfig, cConfigManager.processName(), suffix)

      val cacheConfig = config.cacheConfig
      if (cacheConfig != null) {
        // The helper is built only when cacheConfig is present and stats are enabled, so the
        // enabled flag passed into HttpStatConfig is always true here.
        if (cacheConfig.isStatEnabled()) {
          val cStatHelper = HttpStatHelper(
            center,
            HttpStatConfig(
              cacheConfig.isStatEnabled(),
              null,
              cacheConfig.statSampling()
            ),
            cSP
          )
          center.registerComponent(HttpStatHelper::class.java, cStatHelper)
        }
      }

      // GslbConfig gets the region uppercased with the default locale, while GslbParams below
      // receives the region unchanged.
      val gslbConfig = GslbConfig(config.environment.toApiEnv(), config.region.uppercase(Locale.getDefault()))
      // This lookup depends on the DeviceInfo service added above; the token may be null and is
      // passed through safeString.
      val token = HeyCenter.Companion.getService(DeviceInfo::class.java)?.getToken()
      val gslbParams = GslbParams(true, config.region, safeString(token), true, config.debugEnabled)
      // The all-net DNS config is built with false and an empty string.
      val allNet = AllNetHttpDnsConfig(false, "")
      val service = HttpDnsService(
        center,
        gslbConfig,
        gslbParams,
        allNet,
        db,
        cSP,
        null,
        null
      )
      // The service is started before it is registered as IDnsService.
      service.start()
      center.registerComponent(IDnsService::class.java, service)

      registerVersion(center, HttpDnsVersion.version())
      // The provider ignores the url and returns the same single header for every request.
      center.addHeaderProvider(object : HeaderProvider {
        override fun getHeaders(url: String): Map<String, String> {
          return mapOf("GSLB-OKHTTP" to HttpDnsVersion.version())
        }
      })
      return center
    }
    return null
  }
}
