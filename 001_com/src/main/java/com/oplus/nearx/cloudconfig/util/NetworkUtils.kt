package com.oplus.nearx.cloudconfig.util

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.internal.`$Gson$Types`
import com.oplus.nearx.cloudconfig.ApiEnvironment
import log.Logger
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Reflection and network helpers of the cloud config: the service interfaces' types, their
 * errors, and whether a network is up.
 */
object NetworkUtils {

    fun getRawType(type: Type): Class<*> = `$Gson$Types`.getRawType(type)

    fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
        val types = type.actualTypeArguments
        require(index in types.indices) { "Index $index not in range [0,${types.size}) for $type" }
        val paramType = types[index]
        return if (paramType is WildcardType) paramType.upperBounds[0] else paramType
    }

    fun hasUnresolvableType(type: Type?): Boolean = when (type) {
        is Class<*> -> false
        is ParameterizedType -> type.actualTypeArguments.any { hasUnresolvableType(it) }
        is GenericArrayType -> hasUnresolvableType(type.genericComponentType)
        is TypeVariable<*>, is WildcardType -> true
        else -> true
    }

    fun methodError(method: Method, message: String, vararg args: Any?): RuntimeException =
        IllegalArgumentException(String.format(message, *args) + "\n    for method " +
                method.declaringClass.simpleName + "." + method.name)

    fun parameterError(method: Method, p: Int, message: String, vararg args: Any?): RuntimeException =
        methodError(method, "$message (parameter #${p + 1})", *args)

    fun <T> validateServiceInterface(service: Class<T>) {
        require(service.isInterface) { "API declarations must be interfaces." }
        require(service.interfaces.isEmpty()) { "API interfaces must not extend other interfaces." }
    }

    /** Test builds fail at once on a wrong use; release builds log it. */
    fun reportError(msg: String, apiEnv: ApiEnvironment, logger: Logger) {
        if (apiEnv == ApiEnvironment.TEST) {
            throw IllegalArgumentException(msg)
        }
        logger.e("CloudConfig", msg)
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
