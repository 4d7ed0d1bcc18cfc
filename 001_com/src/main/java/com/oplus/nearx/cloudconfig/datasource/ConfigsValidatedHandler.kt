/*
 * Runs once local configs have been checked. It first reports the loaded configs to the state
 * listener, then runs validateFunction on manager.localConfigs. It reports onConfigsValidated only
 * when that validation invokes its completion callback.
 */
package com.oplus.nearx.cloudconfig.datasource

import com.oplus.nearx.cloudconfig.bean.ConfigItem
import java.util.concurrent.CopyOnWriteArrayList

internal class ConfigsValidatedHandler(
    private val manager: ConfigDataSource,
    private val validateFunction: (List<ConfigItem>, () -> Unit) -> Unit
) : (CopyOnWriteArrayList<ConfigItem>) -> Unit {

    /**
     * 本地配置校验完成后的处理
     * @param[configs] 已经校验完成的本地配置
     */
    fun handleConfigs(configs: CopyOnWriteArrayList<ConfigItem>) {
        manager.stateListener.onConfigsLoaded(configs)
        // Validation and the final notification use manager.localConfigs, not the configs
        // argument.
        val t = manager.localConfigs
        validateFunction(t) {
            manager.stateListener.onConfigsValidated(t)
        }
    }

    /**
     * Implementing the function type lets this handler be passed directly as an onResult callback.
     */
    override fun invoke(configs: CopyOnWriteArrayList<ConfigItem>) = handleConfigs(configs)
}
