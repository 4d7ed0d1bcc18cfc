/*
 * Builds one lazily created cloud config controller per product and limits how often it is asked
 * to update. Subclasses name the service class and handle subscription. On first use, the
 * controller is configured with an environment taken from the run mode, bundled asset files
 * matching the product id, a retry policy, a network-availability check and an HTTP client.
 * checkUpdate shares lastCheckTime across calls so that checks run at most once per 30-second
 * interval.
 */
package com.oplus.nearx.track.internal.remoteconfig.control

import android.content.Context
import com.heytap.common.n_2
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.DynamicAreaHost
import com.heytap.nearx.cloudconfig.Env
import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo
import com.heytap.nearx.cloudconfig.retry.CustomRetryPolicy
import com.heytap.nearx.net.INetworkCallback
import product.ProductInfo
import com.oplus.nearx.track.internal.common.RunEnv
import com.oplus.nearx.track.internal.common.content.ContentConfig
import com.oplus.nearx.track.internal.remoteconfig.CloudHttpClient
import com.oplus.nearx.track.internal.remoteconfig.CloudTrackBlackList
import com.oplus.nearx.track.internal.utils.logger
import java.io.File
import kotlin.math.abs

/**
 * Compass基础控制配置
 */
internal abstract class BaseControl<T : Any>(private val productInfo: ProductInfo) {

    /**
     * Built on first access from any member that reads control. getServiceClass() and the context
     * are read at that moment, so a subclass must be able to answer getServiceClass() before the
     * first access.
     */
    protected val control: CloudConfigCtrl by lazy {
        val pid = productInfo.productId()
        newCloudConfigCtrl(
                productId = pid,
                httpClient = CloudHttpClient(productInfo.appId()),
                configParser = createParser(),
                clazz = *listOf(getServiceClass()).toTypedArray()
        )
    }
    abstract fun getServiceClass(): Class<*>

    /**
     * Starting at 0 means the first checkUpdate passes the interval test whenever the clock reads
     * more than 30 000 ms.
     */
    private var lastCheckTime = 0L

    private fun resolveEnv(): Env {
        // Only RunEnv.TEST selects Env.TEST, and every other run mode maps to Env.RELEASE.
        return if (ContentConfig.instance.getRunEnv() == RunEnv.TEST) {
            Env.TEST
        } else {
            Env.RELEASE
        }
    }

    private fun createParser(): ConfigParser {
        return object : ConfigParser {
            override fun a(service: Class<*>): Pair<String, Int> {
                // The service argument is ignored, so every service class maps to the same product
                // key paired with 1.
                return Pair(getProductInfo().productKey(), 1)
            }
        }
    }

    protected fun getProductInfo(): ProductInfo {
        return productInfo
    }

    abstract fun subscribe(subscriber: (T) -> Unit)

    /**
     * Returns null when the asset listing is null. Matching is a substring test on the full path,
     * so "compass_abc" keeps "track_default/x_abc_1" and drops "track_default/y".
     */
    private fun listLocalAssets(context: Context, productId: String): Array<String>? {
        val assets = context.assets.list(LOCAL_ASSETS_CONFIG_DIR_PATH)
        var localAssets =
                assets?.map {
                    LOCAL_ASSETS_CONFIG_DIR_PATH + File.separator + it
                }?.toTypedArray()

        localAssets = localAssets?.filter {
            it.contains(productId.removePrefix("compass_"))
        }?.toTypedArray()

        return localAssets
    }

    private fun newCloudConfigCtrl(
            context: Context = ContentConfig.instance.getContext(),
            productId: String,
            httpClient: CloudHttpClient,
            configParser: ConfigParser,
            vararg clazz: Class<*>): CloudConfigCtrl {
        val builder = CloudConfigCtrl.Builder()
                .b(resolveEnv())
                .t(n_2.LEVEL_VERBOSE)
                .s(CloudTrackBlackList())
                .w(productId)
                .d(DynamicAreaHost())
                .j(configParser, *clazz)
                .x(ApkBuildInfo(appVersion = ContentConfig.instance.getAppVersion()))

        val localAssets = listLocalAssets(context, productId)
        // Bundled assets are registered only when at least one file matches the product.
        if (localAssets != null && localAssets.isNotEmpty()) {
            logger().b(TAG, "productId of [$productId], localAssets is [${localAssets.contentToString()}]!")
            builder.r(*localAssets)
        }

        return builder
                .B(CustomRetryPolicy(3, 30L))
                .v(object : INetworkCallback {
                    // Reports network availability straight from ContentConfig on each call.
                    override fun a(): Boolean {
                        return ContentConfig.instance.isNetworkAvailable()
                    }
                })
                .y(httpClient)
                .e(context)
    }

    /**
     * 获取配置状态
     */
    fun getStatus(): Pair<String, Int> {
        return control.j()
    }

    fun updateVersion(productId: String, version: Int) {
        // A version for any other product id is silently dropped.
        if (productId == this.productInfo.productId()) {
            control.f(version)
        }
    }

    fun checkUpdate(): Boolean {
        val tempLastCheckTime = System.currentTimeMillis()
        // abs treats a backward clock jump of more than 30 s as due. Example: last=100000,
        // now=131000 gives 31000 > 30000, so an update runs. A gap of exactly 30000 does not.
        val isTimeToUpdate = abs(tempLastCheckTime - lastCheckTime) > CHECK_UPDATE_TIME_INTERVAL
        logger().b(TAG, "[${productInfo.productId()}] [${this.javaClass.simpleName}] checkUpdate lastCheckTime=$lastCheckTime, interval =${abs(tempLastCheckTime - lastCheckTime)}, isTimeToUpdate=$isTimeToUpdate")
        if (isTimeToUpdate) {
            // The timestamp is stored before calling control.c(), so a failed check still waits a
            // full interval before retrying.
            lastCheckTime = tempLastCheckTime
            if (control.c()) {
                logger().b(TAG, "[${productInfo.productId()}] [${this.javaClass.simpleName}] checkUpdate productId of [${productInfo.productId()}], checkUpdate success!")
                return true
            } else {
                logger().b(TAG, "[${productInfo.productId()}] [${this.javaClass.simpleName}] checkUpdate productId of [${productInfo.productId()}], checkUpdate fail!")
            }
        }
        // Returns false both when throttled and when the check fails.
        return false
    }

    open fun destroy() {
        // Reading control here builds the controller first if it was never accessed.
        control.destroy()
    }

    companion object {
        private const val TAG = "BaseControl"

        /**
         * 远程配置的检查更新检查间隔设为30秒
         */
        private const val CHECK_UPDATE_TIME_INTERVAL = 30 * 1000L

        /**
         * Assets directory scanned for per-product default config files.
         */
        private const val LOCAL_ASSETS_CONFIG_DIR_PATH = "track_default"
    }
}
