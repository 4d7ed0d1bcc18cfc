/*
 * Defines the per-method call object that ProxyManager caches. The create method checks the
 * method's generic return type, then delegates to EntityServiceMethod with a ConfigMethod built
 * from the same method.
 */
package com.oplus.nearx.cloudconfig.proxy

import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.bean.ConfigMethod
import com.oplus.nearx.cloudconfig.util.NetworkUtils
import java.io.IOException
import java.lang.reflect.Method

abstract class ServiceMethod<T> {
    @Throws(IOException::class)
    internal abstract operator fun invoke(configId: String?, args: Array<Any>): T?

    companion object Factory {
        // Rejects return types that contain type variables or wildcards, and void methods, by
        // throwing IllegalArgumentException before any ConfigMethod is built.
        fun <T> create(cloudConfigCtrl: CloudConfig, method: Method): ServiceMethod<T> {
            val returnType = method.genericReturnType
            if (NetworkUtils.hasUnresolvableType(returnType)) {
                throw IllegalArgumentException(
                    "Method " + method
                            + " return type must not include a type variable or wildcard: " + returnType
                )
            }
            if (returnType === Void.TYPE) {
                throw IllegalArgumentException("$method : Service methods cannot return void.")
            }

            // 根据配置，包装出具有基础能力的实体对象
            return EntityServiceMethod.create<Any, T>(
                cloudConfigCtrl, method, ConfigMethod.create(cloudConfigCtrl, method)
            )
        }
    }
}
