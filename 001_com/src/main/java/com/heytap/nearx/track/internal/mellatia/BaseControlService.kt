/*
 * Builds one CloudConfigCtrl per product and wraps it for subclasses, which get service proxies
 * from createService and poll with a throttled checkUpdate. The constructor sets up the control
 * with the area, environment, log hook, product id, app version code, parser and its service
 * classes. It also adds any bundled asset configs that match the product. Network access counts as
 * available only while isCtaOpen() holds. The companion holds a registry keyed by productId, plus
 * the environment and asset list, which are computed once and shared by every instance.
 */
package com.heytap.nearx.track.internal.mellatia

import android.app.Application
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.Env
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo
import com.heytap.nearx.net.INetworkCallback
import com.heytap.nearx.track.TrackAreaManager
import com.heytap.nearx.track.internal.common.TrackEnv
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.isCtaOpen
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import sdk.common.log.LogLevel
import java.io.File
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

internal abstract class BaseControlService(
    protected val productId: String,
    parser: TrackConfigParser
) {

    /**
     * The context is read during construction, and the companion reads it too, so
     * GlobalConfigHelper.appContext must be ready before the first instance is built.
     */
    protected val context: Application = GlobalConfigHelper.appContext

    protected val control: CloudConfigCtrl

    /**
     * The control is asked again on each read; the value is not cached.
     */
    val productVersion:Pair<String,Int> get()= control.productVersion()

    init {
        // 初始化控制类
        control = CloudConfigCtrl.Builder().areaCode(TrackAreaManager.area)
            .apiEnv(env)
            .logLevel(LogLevel.LEVEL_VERBOSE)
            .logHook(
                cloudConfigLogHook
            )
            .productId(productId)
            .setBuildInfo(
                ApkBuildInfo(
                    null,
                    null, PhoneMsgUtil.getAppVersionCode()
                )
            )
            .configParser(parser.getParser(), *parser.getService().copyOf())
            .withDefaults()
            .apply {
                // local assets config
                localAssetsConfig?.filter { it.contains(productId.removePrefix("compass_")) }?.toTypedArray()
                    ?.let { configPath ->
                        if (configPath.isNotEmpty()) {
                            logger.debug(
                                TAG,
                                "productId of [$productId], localAssets is [${Arrays.toString(
                                    configPath
                                )}]!"
                            )
                            localAssetConfigs(*configPath)
                        }
                    }

            }
            .networkCallback(object : INetworkCallback {
                override fun isNetworkAvailable(): Boolean = isCtaOpen()
            })
            .build(context)
    }

    protected fun <T> createService(clazz: Class<T>): T {
        return control.create(clazz)
    }

    fun notifyUpdate(version: Int) {
        logger.debug(TAG, "productId of [$productId], notifyUpdate version=[$version]")
        control.notifyProductUpdated(version)
    }

    private var lastCheckTime = 0L

    protected fun checkUpdate(): Boolean {
        val now = System.currentTimeMillis()
        var checkUpdate = false
        // The control is asked at most once per interval. lastCheckTime moves only on success, so
        // a failed check is retried on the next call. With lastCheckTime 0, the first call always
        // checks. After a success at time t, any call before t + 1,800,000 ms returns false
        // without asking. abs also lets a clock that was set back trigger a check.
        if (abs(now - lastCheckTime) > CHECK_UPDATE_TIME_INTERVAL) {
            checkUpdate = control.checkUpdate()
            if (checkUpdate) {
                logger.debug(TAG, "productId of [$productId], checkUpdate success!")
                lastCheckTime = now
            }
        }
        return checkUpdate
    }

    companion object {
        private const val TAG = "BaseControlService"
        /**
         * This is 30 minutes in milliseconds: 1,800,000.
         */
        private const val CHECK_UPDATE_TIME_INTERVAL = 30 * 60 * 1000L

        private const val LOCAL_ASSETS_CONFIG_DIR_PATH = "track_default"

        val productMap = ConcurrentHashMap<String, BaseControlService>()

        fun registerGateway(service: BaseControlService) {
            // A later service with the same productId replaces the earlier entry.
            productMap[service.productId] = service
        }

        private val cloudConfigLogHook = CloudConfigLogHook()

        /**
         * Any environment other than TEST maps to RELEASE.
         */
        private val env = when (GlobalConfigHelper.getTrackEnv()) {
            TrackEnv.TEST -> Env.TEST
            else -> Env.RELEASE
        }

        /**
         * Each asset name under track_default gets the directory and a separator added in front.
         * The value is null if the asset listing returns null.
         */
        val localAssetsConfig: Array<String>? =
            GlobalConfigHelper.appContext.assets.list(LOCAL_ASSETS_CONFIG_DIR_PATH)
                ?.map { "$LOCAL_ASSETS_CONFIG_DIR_PATH${File.separator}${it}" }?.toTypedArray()
    }
}
