/*
 * Interface for fetching configuration as an Out value, either blocking through execute or
 * asynchronously through enqueue with a callback, which can be cancelled.
 */
package com.oplus.nearx.cloudconfig.api

interface ConfigCall<in In, out Out> {
    /**
     * 同步请求配置信息
     *
     * 若需要保证不会阻塞线程，请注意异步请求
     */
    fun execute(): Out

    /**
     * 异步请求配置信息
     */
    fun enqueue(callback: ConfigUpdateCallback<Out>)

    /**
     * 判断该任务是否已执行
     */
    fun isExecuted(): Boolean

    /**
     * 取消该异步任务
     */
    fun cancel()
}
