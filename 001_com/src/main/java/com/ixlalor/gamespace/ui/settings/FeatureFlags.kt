package com.ixlalor.gamespace.ui.settings

import annotations.Exported
import app.bridge.FeatureGates
import app.bridge.SystemProperties

/**
 * 功能开关工具类：封装系统属性和功能列表的查询逻辑。
 * 
 * 提供两种查询方式：
 * 1. 通过系统属性查询（SystemProperties）
 * 2. 通过功能列表查询（FeatureGates）
 * 
 * @constructor 禁止实例化，使用静态方法调用
 */
object FeatureFlags {

    /**
     * 广告模式是否支持。
     * 
     * @return true 表示支持广告模式，false 表示不支持
     */
    @Exported
    @JvmStatic
    fun isAdModeSupported(): Boolean {
        // The result depends only on this gate name, so renaming the string changes which platform
        // feature is checked.
        return FeatureGates.isFeatureEnabled("OP_FEATURE_AD_MODE")
    }

    /**
     * OPSLA 功能是否支持。
     * 
     * @return true 表示支持 OPSLA，false 表示不支持
     */
    @Exported
    @JvmStatic
    fun isOpslaSupported(): Boolean {
        return FeatureGates.isFeatureEnabled("OP_FEATURE_OPSLA")
    }

    /**
     * 判断当前设备是否非 avicii 项目。
     * 
     * 通过读取系统属性 ro.boot.project_codename 来判断项目代号。
     * 
     * @return true 表示非 avicii 项目，false 表示是 avicii 项目
     */
    @Exported
    @JvmStatic
    fun isNotAviciiProject(): Boolean {
        val projectCodename = SystemProperties.getString("ro.boot.project_codename")
        // The comparison is exact and case-sensitive, so any other value, including an empty or
        // unset codename, counts as not avicii.
        return projectCodename != "avicii"
    }

    /**
     * 是否使用虹膜芯片（通过功能列表判断）。
     * 
     * 判断逻辑：
     * - 若支持 GCP，则不支持虹膜芯片
     * - 若支持 IRIS_CHIP，则支持虹膜芯片
     * - 若支持 MM_IRIS_CHIP，则支持虹膜芯片
     * - 若所有条件都不满足，则不支持虹膜芯片
     * 
     * @return true 表示支持虹膜芯片，false 表示不支持
     */
    @Exported
    @JvmStatic
    fun isIrisChipSupported(): Boolean {
        // 检查是否支持 GCP
        val isGcpSupported = FeatureGates.isFeatureEnabled("OP_FEATURE_SUPPORT_GCP")
        
        // 根据 GCP 支持情况判断虹膜芯片支持
        return if (isGcpSupported) {
            // GCP takes precedence: when it is enabled, the iris flags are never read, so this
            // returns false even if an iris flag is on.
            false
        } else {
            // 检查 IRIS_CHIP 功能开关
            val isIrisChipEnabled = FeatureGates.isFeatureEnabled("OP_FEATURE_IRIS_CHIP_ENABLE")
            // Either iris flag is enough. The MM flag is only queried when this one is off.
            if (isIrisChipEnabled) {
                true
            } else {
                // 检查 MM_IRIS_CHIP 功能开关
                val isMmIrisChipEnabled = FeatureGates.isFeatureEnabled("OP_FEATURE_MM_IRIS_CHIP_SUPPORT")
                isMmIrisChipEnabled
            }
        }
    }

    /**
     * 是否支持线性马达（通过功能列表判断）。
     * 
     * @return true 表示支持线性马达，false 表示不支持
     */
    @Exported
    @JvmStatic
    fun isLinearVibrationMotorSupported(): Boolean {
        return FeatureGates.isFeatureEnabled("OP_FEATURE_X_LINEAR_VIBRATION_MOTOR")
    }

    /**
     * Always returns false.
     */
    @Exported
    @JvmStatic
    fun isFeatureDisabled(): Boolean {
        // Constant result that reads no system property or feature gate.
        return false
    }
}
