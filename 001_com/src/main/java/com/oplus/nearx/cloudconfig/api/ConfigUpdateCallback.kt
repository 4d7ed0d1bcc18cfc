package com.oplus.nearx.cloudconfig.api

/**
 * 配置更新回调
 */
interface ConfigUpdateCallback<in T> {

    fun onResult(result: T)

    fun onDataLoadFailure(t: Throwable)
}
