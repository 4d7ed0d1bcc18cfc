package com.oplus.nearx.cloudconfig.bean

import com.oplus.nearx.cloudconfig.datasource.DirConfig

/**
 * The state of one config: its type, version, stored file and loading state
 * (10 checking, 20 new version, 40 loading, 101 updated, 1 cached, 200 and below 0 failed).
 */
class ConfigTrace(
    val directory: DirConfig,
    val configId: String,
    version: Int = -1,
    configType: Int = 0,
    hardCoded: Boolean = false,
    buildConfig: Boolean = false
) {
    @Volatile
    var configType: Int = configType

    /** The config's type, as the providers read it. */
    val type: Int get() = configType

    @Volatile
    var currentVersion: Int = version
        private set

    @Volatile
    var path: String = ""
        private set

    @Volatile
    var state: Int = 0
        private set

    @Volatile
    var step: Int = 0
        private set

    @Volatile
    var isHardCoded: Boolean = hardCoded
        private set

    @Volatile
    var isBuildConfig: Boolean = buildConfig
        private set

    fun updateState(state: Int) {
        this.state = state
    }

    fun setStep(step: Int) {
        this.step = step
    }

    fun setVersion(version: Int) {
        currentVersion = version
    }

    fun setPath(path: String) {
        this.path = path
    }

    @JvmName("changeConfigType")
    fun setConfigType(configType: Int) {
        this.configType = configType
    }

    fun setHardCoded(hardCoded: Boolean) {
        isHardCoded = hardCoded
    }

    fun setBuildConfig(buildConfig: Boolean) {
        isBuildConfig = buildConfig
    }

    override fun toString(): String =
        "ConfigTrace(configId=$configId, type=$configType, version=$currentVersion, path=$path, state=$state)"
}
