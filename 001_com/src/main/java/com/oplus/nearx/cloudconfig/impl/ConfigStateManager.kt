/*
 * Keeps one ConfigTrace per config id and updates it as ConfigStateListener events arrive; the
 * trace is updated before the event is passed on. Each lifecycle callback creates a missing trace
 * where needed, records the version, step, path or type it receives, and sets a fixed state code.
 * It then forwards the same event to every registered listener. Some callbacks also report to the
 * ConfigDataSource: new versions, finished updates and failures. buildConfigList is shared by all
 * callbacks, so ids marked by onConfigBuild set the build flag on traces created or refreshed
 * later.
 */
package com.oplus.nearx.cloudconfig.impl

import com.oplus.nearx.cloudconfig.api.ConfigStateListener
import com.oplus.nearx.cloudconfig.bean.ConfigItem
import com.oplus.nearx.cloudconfig.bean.ConfigTrace
import com.oplus.nearx.cloudconfig.datasource.ConfigDataSource
import com.oplus.nearx.cloudconfig.datasource.DirConfig
import log.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 配置状态管理
 */
class ConfigStateManager(
    private val callback: ConfigDataSource,
    private val dirConfig: DirConfig,
    private val logger: Logger
) : ConfigStateListener {

    /**
     * Ids marked by onConfigBuild, kept without duplicates and in arrival order;
     * getPendingConfigIds puts them first.
     */
    private val buildConfigList = CopyOnWriteArrayList<String>()
    private val configMap = ConcurrentHashMap<String, ConfigTrace>()
    /**
     * Listeners that receive every event after this manager has updated its own trace;
     * addStateListener skips a listener already present.
     */
    private val stateListeners = CopyOnWriteArrayList<ConfigStateListener>()

    private fun logInfo(msg: String) {
        logger.i(TAG, msg)
    }

    private fun logWarn(msg: String) {
        logger.w(TAG, msg)
    }

    /**
     * If two threads both miss the lookup, putIfAbsent keeps the first trace stored, and the loser
     * returns that stored trace instead of its own. Callers therefore share one trace per id,
     * though the "created" log line may print for a discarded trace.
     */
    fun getOrCreateTrace(configId: String): ConfigTrace {
        var configTrace = configMap[configId]
        if (configTrace == null) {
            configTrace = ConfigTrace(dirConfig, configId)
            logInfo("new Trace[$configId] is created.")
            configMap.putIfAbsent(configId, configTrace)?.let {
                configTrace = it
            }
        }
        return configTrace!!
    }

    override fun onConfigVersionChecking(configId: String) {
        // A trace created here takes its build flag from buildConfigList, so an id marked before
        // its first check is flagged at once.
        if (configMap[configId] == null) {
            configMap[configId] = ConfigTrace(
                directory = dirConfig,
                configId = configId,
                buildConfig = buildConfigList.contains(configId)
            )
            logInfo("new Trace[$configId] is create when onConfigVersionChecking....")
        }
        configMap[configId]?.updateState(10)
        stateListeners.forEach {
            it.onConfigVersionChecking(configId)
        }
    }

    override fun onConfigLoading(configType: Int, configId: String, step: Int) {
        // The trace is created without a build flag here, unlike in onConfigVersionChecking.
        if (configMap[configId] == null) {
            configMap[configId] = ConfigTrace(directory = dirConfig, configId = configId)
            logInfo("new Trace[$configId] is create when onConfigLoading....")
        }
        // The step is stored before the state changes, so the trace carries both values together.
        configMap[configId]?.let {
            it.setStep(step)
            it.updateState(40)
        }
        stateListeners.forEach {
            it.onConfigLoading(configType, configId, step)
        }
    }

    override fun onConfigBuild(configIdList: List<String>) {
        logInfo("onConfigBuild and preload.. $configIdList")
        if (configIdList.isNotEmpty()) {
            // Only new ids are flagged and appended. For example, with buildConfigList [a] and
            // input [a, b], only b is flagged on its existing trace and added, giving [a, b].
            val list = configIdList.filter { !buildConfigList.contains(it) }
            list.forEach {
                configMap[it]?.setBuildConfig(true)
            }
            buildConfigList += list
        }
        // Listeners get the full input list, even when it is empty or every id was already known.
        stateListeners.forEach {
            it.onConfigBuild(configIdList)
        }
    }

    override fun onConfigNewVersion(configType: Int, configId: String, version: Int) {
        if (configMap[configId] == null) {
            configMap[configId] = ConfigTrace(directory = dirConfig, configId = configId)
            logInfo("new Trace[$configId] is create when onConfigNewVersion....")
        }
        configMap[configId]?.let {
            it.setVersion(version)
            it.updateState(20)
        }
        stateListeners.forEach {
            it.onConfigNewVersion(configType, configId, version)
        }
        // The data source learns of the new version only after every listener has been told.
        callback.updateConfigStatus(configId, configType, version)
    }

    override fun onCacheConfigLoaded(configList: List<ConfigItem>) {
        logInfo("onConfig cached .. $configList")
        configList.forEach {
            // The cached version is persisted for every item before its trace is touched.
            dirConfig.saveVersion(it.configId, it.version)
            if (configMap[it.configId] == null) {
                configMap[it.configId] = ConfigTrace(
                    directory = dirConfig,
                    configId = it.configId,
                    version = it.version,
                    configType = it.configType,
                    buildConfig = buildConfigList.contains(it.configId)
                )
                logInfo("new Trace[${it.configId}] is create when onCacheConfigLoaded....")
            } else {
                configMap[it.configId]?.apply {
                    setVersion(it.version)
                    setConfigType(it.configType)
                    setBuildConfig(buildConfigList.contains(it.configId))
                }
            }
            configMap[it.configId]?.apply {
                // The path is derived from the item's id, type and version, using the directory
                // held by the trace.
                setPath(directory.filePath(it.configId, it.configType, it.version))
                updateState(1)
            }
        }
        stateListeners.forEach {
            it.onCacheConfigLoaded(configList)
        }
    }

    override fun onConfigUpdated(configType: Int, configId: String, version: Int, path: String) {
        logInfo("onConfigUpdated .. [$configId, $configType, $version] -> $path")
        // An empty path means nothing was stored, so no version is persisted in that case.
        if (path.isNotEmpty()) {
            dirConfig.saveVersion(configId, version)
        }
        if (configMap[configId] == null) {
            configMap[configId] = ConfigTrace(directory = dirConfig, configId = configId)
            logInfo("new Trace[$configId] is create when onConfigUpdated....")
        }
        configMap[configId]?.let {
            it.setVersion(version)
            it.setPath(path)
            it.setConfigType(configType)
            // The state depends on the version alone. For example, version 3 gives 101 and version
            // 0 gives -8, whatever the path.
            it.updateState(if (version > 0) 101 else -8)
        }
        stateListeners.forEach {
            it.onConfigUpdated(configType, configId, version, path)
        }
        // The data source always receives the result, including when the version is 0 or less.
        callback.onResult(ConfigItem(configId, configType, version))
    }

    override fun onHardCodeLoaded(configList: List<ConfigItem>) {
        logInfo("on hardcoded Configs copied and preload.. $configList")
        // Hard-coded items are marked and versioned here, but unlike onCacheConfigLoaded no path
        // or state is set.
        configList.forEach {
            if (configMap[it.configId] == null) {
                configMap[it.configId] = ConfigTrace(
                    directory = dirConfig,
                    configId = it.configId,
                    version = it.version,
                    configType = it.configType,
                    hardCoded = true,
                    buildConfig = buildConfigList.contains(it.configId)
                )
                logInfo("new Trace[${it.configId}] is create when onHardCodeLoaded....")
            } else {
                configMap[it.configId]?.apply {
                    setVersion(it.version)
                    setConfigType(it.configType)
                    setHardCoded(true)
                    setBuildConfig(buildConfigList.contains(it.configId))
                }
            }
        }
        stateListeners.forEach {
            it.onHardCodeLoaded(configList)
        }
    }

    override fun onConfigLoadFailed(configType: Int, configId: String, currentStep: Int, e: Throwable?) {
        logWarn("onConfig loading failed.. [$configId, $configType] -> $currentStep(message:$e)")
        // A failure for an id that has no trace creates none; the event is still forwarded and
        // reported.
        configMap[configId]?.let {
            it.setStep(currentStep)
            it.updateState(200)
        }
        stateListeners.forEach {
            it.onConfigLoadFailed(configType, configId, currentStep, e)
        }
        // When no throwable is given, the data source gets an IllegalStateException naming the
        // step that failed.
        callback.onDataLoadFailure(e ?: IllegalStateException("download failed, current step is $currentStep"))
    }

    override fun addStateListener(stateListener: ConfigStateListener) {
        if (!stateListeners.contains(stateListener)) {
            stateListeners.add(stateListener)
        }
    }

    /**
     * Build ids come first, followed by any other tracked ids. For example, with buildConfigList
     * [a] and tracked keys {a, b}, the result is [a, b].
     */
    fun getPendingConfigIds(): List<String> {
        return if (configMap.isNotEmpty()) {
            buildConfigList + configMap.keys.filter { !buildConfigList.contains(it) }
        } else {
            // With no traces, the live buildConfigList itself is returned rather than a copy.
            buildConfigList
        }
    }

    companion object {
        private const val TAG = "ConfigState"
    }
}
