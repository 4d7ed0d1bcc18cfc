/*
 * A provider contract that reports whether it is enabled, takes config version updates and answers
 * queries that may throw IOException. It also has a default factory that picks the implementation
 * from a ConfigTrace.
 */
package com.oplus.nearx.cloudconfig.api

import android.content.Context
import com.oplus.nearx.cloudconfig.bean.ConfigTrace
import com.oplus.nearx.cloudconfig.bean.QueryParams
import com.oplus.nearx.cloudconfig.impl.BatchEntityProvider
import com.oplus.nearx.cloudconfig.impl.ListEntityProvider
import com.oplus.nearx.cloudconfig.impl.ListenableConfigProvider
import java.io.IOException

interface ConfigProvider<T> {
    interface ProviderFactory<T> {
        fun create(context: Context, configTrace: ConfigTrace): ConfigProvider<T>
    }


    /**
     * 配置是否可用。
     */
    fun isEnabled(): Boolean

    fun updateConfig(configId: String, version: Int, moduleName: String)

    @Throws(IOException::class)
    fun query(queryParams: QueryParams): List<T>

    companion object {
        // The provider is chosen by configTrace.type: 1 gives BatchEntityProvider, 2 gives
        // ListEntityProvider, and 3 gives ListenableConfigProvider. Any other value, such as 0,
        // falls back to BatchEntityProvider. The casts only change the generic type and are not
        // checked at runtime.
        val DEFALUT: ProviderFactory<Any> = object : ProviderFactory<Any> {
            override fun create(context: Context, configTrace: ConfigTrace): ConfigProvider<Any> {
                return when (configTrace.type) {
                    1 -> BatchEntityProvider(context, configTrace) as ConfigProvider<Any>
                    2 -> ListEntityProvider<Any>(configTrace) as ConfigProvider<Any>
                    3 -> ListenableConfigProvider<Any>(configTrace) as ConfigProvider<Any>
                    else -> BatchEntityProvider(context, configTrace) as ConfigProvider<Any>
                }
            }
        }
    }
}
