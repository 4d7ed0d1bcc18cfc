/*
 * Ties one CloudConfig controller to one DirConfig: it registers config ids with a
 * ConfigStateManager, copies bundled local configs into the directory on init, and hands update
 * checks to a lazily built ConfigsLogic. Network, retry and signature settings come from services
 * on the controller. Errors, events and stat building are passed back to the controller. Pending
 * ids held by the state manager are read by both checkUpdateForKeys and failPendingRequests.
 */
package com.oplus.nearx.cloudconfig.datasource

import android.content.Context
import com.oplus.nearx.cloudconfig.api.ConfigApi
import com.oplus.nearx.cloudconfig.api.ConfigUpdateCallback
import com.oplus.nearx.cloudconfig.api.LocalConfig
import com.oplus.nearx.cloudconfig.bean.ConfigItem
import com.oplus.nearx.cloudconfig.bean.UpdateConfigItem
import com.oplus.nearx.cloudconfig.bean.ConfigTrace
import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.datasource.task.LocalSourceCloudTask
import com.oplus.nearx.cloudconfig.device.DeviceConditions
import com.oplus.nearx.cloudconfig.impl.ConfigStateManager
import com.oplus.nearx.cloudconfig.retry.DefaultRetryPolicy
import com.oplus.nearx.cloudconfig.retry.RetryPolicy
import com.oplus.nearx.cloudconfig.stat.CloudStat
import com.oplus.nearx.cloudconfig.util.NetworkUtils
import com.oplus.nearx.net.NetworkClient
import app.cloudconfig.CloudConfigEnv
import java.util.concurrent.CopyOnWriteArrayList

internal class ConfigDataSource private constructor(
        internal val controller: CloudConfig,
        internal val productId: String,
        private val sampleRatio: Int = 0,
        internal val dirConfig: DirConfig,
        internal val matchConditions: DeviceConditions
) : ConfigUpdateCallback<ConfigItem>, DataSourceListener {

    /**
     * Caches the directory version so that setVersion writes to dirConfig only when the value
     * really changes.
     */
    private var currentVersion = dirConfig.version

    internal val stateListener = ConfigStateManager(this, dirConfig, controller.logger)

    // Stays null when no ConfigApi service is registered on the controller.
    private val configsLogic by lazy {
        // NetworkClient and RetryPolicy fall back to defaults when not registered; ConfigApi is
        // the only service with no fallback.
        val netClient = (controller.getService(NetworkClient::class.java)
                ?: NetworkClient.own())
        val configApi = controller.getService(ConfigApi::class.java)
        val retryPolicy = controller.getService(RetryPolicy::class.java) ?: DefaultRetryPolicy()
        configApi?.let {
            ConfigsLogic(dirConfig, controller.logger, stateListener, netClient, it, retryPolicy, CheckUpdateDataSource(netClient, controller.logger, productId, matchConditions), signatureKey(), this)
        }
    }

    override fun onResult(result: ConfigItem) {
        // If configsLogic is null, the result is dropped.
        configsLogic?.onResult(result.configType, result.configId, result.version)
    }

    /**
     * Each pending id gets its own failure with code -4; for example, pending {"a","b"} produces
     * two onConfigLoadFailed calls.
     */
    @Synchronized
    internal fun failPendingRequests() {
        stateListener.pendingConfigIds.forEach {
            stateListener.onConfigLoadFailed(0, it, -4, IllegalStateException("request configs failed [timeInterval or network Useless] when checking update.."))
        }
    }

    internal fun addConfigList(configList: List<String>) {
        stateListener.onConfigBuild(configList)
    }

    internal fun checkUpdate(context: Context, configId: String, networkEnable: Boolean = true) {
        // A positive interval skips the id entirely, with no failure reported. For example, 30
        // does nothing, while 0 with networkEnable false reports failure -4.
        if (dirConfig.checkTimeInterval(configId) <= 0) {
            if (!networkEnable) {
                stateListener.onConfigLoadFailed(0, configId, -4, IllegalStateException("request configs failed [timeInterval or network Useless] when checking update.."))
            } else
                configsLogic?.checkUpdate(context, listOf(configId))
        }
    }

    internal fun init(context: Context, localConfigs: List<LocalConfig>, defaultConfigs: List<String>, callback: (List<ConfigItem>, () -> Unit) -> Unit) {
        // Default ids are registered with the state manager before any local config is copied.
        stateListener.onConfigBuild(defaultConfigs)
        copyAssetConfigs(context, localConfigs, ConfigsValidatedHandler(this, callback))
    }

    override fun onDataLoadFailure(t: Throwable) {
        log("on config Data loaded failure: $t")
    }

    internal fun updateConfigStatus(configId: String, configType: Int, version: Int) {
        controller.updateConfigStatus(configType, configId, version)
    }

    private fun copyAssetConfigs(context: Context, localConfigs: List<LocalConfig>, callback: (CopyOnWriteArrayList<ConfigItem>) -> Unit) {
        val configList = CopyOnWriteArrayList<ConfigItem>()

        localConfigs.forEach {
            try {
                // A config whose bytes or task setup throws is logged and reported, and the loop
                // goes on with the remaining configs.
                LocalSourceCloudTask(dirConfig, it.bytes().inputStream(), signatureKey(), ::trace).runAsync(CopyAssetsResultHandler(this, configList, callback))
            } catch (e: Exception) {
                log("copy default assetConfigs failed: $e", "Asset")
                controller.reportError(e.message ?: "copy default assetConfigs failed: ", e)
            }
        }
        // Runs once after every task has been started, whether or not any copy failed, with the
        // shared list as it stands at that moment.
        callback(configList)
    }

    fun checkUpdateForKeys(context: Context, keyList: List<String>): Boolean {
        // The union drops duplicates. For example, keys ["a"] with pending {"a","b"} requests
        // ["a","b"].
        val requestKey = keyList.union(stateListener.pendingConfigIds)
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
        log("正在请求更新 方法：checkUpdate  网路状态 ： $isNetworkAvailable   ")
        var result = false
        // Returns false when nothing is requested, when there is no network, or when configsLogic
        // is null.
        if (requestKey.isNotEmpty() && isNetworkAvailable) {
            result = configsLogic?.checkUpdate(context, requestKey.toList()) ?: false
        }
        return result
    }

    companion object {
        internal fun create(controller: CloudConfig, productId: String, sampleRatio: Int = 0, dirConfig: DirConfig, matchConditions: DeviceConditions): ConfigDataSource = ConfigDataSource(controller, productId, sampleRatio, dirConfig, matchConditions)
    }

    internal fun release(){
        // Reading configsLogic here triggers its lazy initialisation, so this can build
        // ConfigsLogic just to release it.
        configsLogic?.release()
    }

    internal fun matchConditions(): DeviceConditions = matchConditions

    override fun reportError(msg: String, throwable: Throwable) {
        controller.reportError(msg, throwable)
    }

    override fun recordEvent(context: Context, categoryId: String, eventId: String, map: Map<String, String>) {
        controller.recordEvent(context, categoryId, eventId, map)
    }

    /**
     * Missing fields get fallback values: a null name becomes "", a null version becomes 0 and a
     * null type becomes -1. Stat output is logged under the "TASK" tag.
     */
    override fun buildStat(configItem: UpdateConfigItem) = CloudStat
        .create(sampleRatio,
                productId,
                configItem.name ?: "",
                configItem.version ?: 0,
                configItem.type ?: -1,
                matchConditions.deviceModel,
                matchConditions.osVersion,
                controller,
                stateListener) { content: String ->
                    log(content, "TASK")
                }

    internal fun setVersion(version: Int) {
        if (currentVersion != version) {
            currentVersion = version
            dirConfig.setVersion(version)
        }
    }

    internal fun log(x: Any, tag: String = "DataSource") {
        controller.logger.log(tag, x.toString())
    }

    internal fun signatureKey() = CloudConfigEnv.resolveSignatureKey(controller)

    /**
     * Passed as ::trace to LocalSourceCloudTask, so copied configs share the trace the state
     * manager keeps for each id.
     */
    internal fun trace(configId: String): ConfigTrace {
        return stateListener.getOrCreateTrace(configId)
    }

    internal fun checkoutLocalConfigs(): List<ConfigItem> {
        log("start checkout local configFiles and do merge when duplicated.", "DataSource")
        // Never throws. If reading the local configs fails, the error is reported and an empty
        // list is returned.
        val newConfigList = try {
            dirConfig.localConfigs()
        } catch (e: Exception) {
            log("checkUpdateRequest failed, reason is $e", "Request")
            controller.reportError(e.message ?: "", e)
            CopyOnWriteArrayList<ConfigItem>()
        }
        log("refresh local configs and newConfigList is $newConfigList", "DataSource")
        return newConfigList
    }

}
