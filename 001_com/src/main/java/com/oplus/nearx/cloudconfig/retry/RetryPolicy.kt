/*
 * Declares a retry strategy's contract: setup with controller, context and statistics, a delay in
 * milliseconds, and reset, stop and tag-update hooks.
 */
package com.oplus.nearx.cloudconfig.retry

import android.content.Context
import com.oplus.nearx.cloudconfig.CloudConfig

interface RetryPolicy {

    /**
     * 初始化策略所需的配置与统计数据
     */
    fun init(cloudConfigCtrl: CloudConfig, context: Context, map: Map<String, String>)
    /**
     * 获取重试间隔（毫秒）
     */
    fun getDelay(): Long

    /**
     * 重置拉取用到参数
     */
    fun reset()

    /**
     * 关闭策略开关
     */
    fun stop()

    /**
     * 更新tag
     */
    fun updateTag(tag: String)

}
