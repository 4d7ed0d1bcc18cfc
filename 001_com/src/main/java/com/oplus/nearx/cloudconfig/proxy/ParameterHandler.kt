package com.oplus.nearx.cloudconfig.proxy

import com.oplus.nearx.cloudconfig.bean.QueryParams
import com.oplus.nearx.cloudconfig.util.NetworkUtils
import java.lang.reflect.Method

/**
 * Puts one argument of a config service method into the query.
 */
abstract class ParameterHandler<T> {

    abstract fun handle(params: QueryParams, value: T?)

    /** @Default: the value given back when the config has none. */
    class DefaultHandler(private val method: Method, private val p: Int) : ParameterHandler<Any>() {
        override fun handle(params: QueryParams, value: Any?) {
            params.setDefaultValue(value)
        }
    }

    /** @Field: the entries' field must equal the argument. */
    class FieldHandler(private val method: Method, private val p: Int, private val fieldName: String) :
        ParameterHandler<Any>() {
        override fun handle(params: QueryParams, value: Any?) {
            value ?: throw NetworkUtils.parameterError(method, p, "Field parameter \"$fieldName\" value must not be null.")
            params.queryMap[fieldName] = value.toString()
        }
    }

    /** @QueryMap: the entries' fields must equal the map's values. */
    class QueryMapHandler(private val method: Method, private val p: Int) : ParameterHandler<Any>() {
        override fun handle(params: QueryParams, value: Any?) {
            params.queryMap.putAll(entries(method, p, value))
        }
    }

    /** @QueryLike: the entries' fields must contain the map's values. */
    class QueryLikeHandler(private val method: Method, private val p: Int) : ParameterHandler<Any>() {
        override fun handle(params: QueryParams, value: Any?) {
            params.extraMap.putAll(entries(method, p, value))
        }
    }

    internal companion object {
        fun entries(method: Method, p: Int, value: Any?): Map<String, String> {
            val map = value as? Map<*, *> ?: throw NetworkUtils.parameterError(method, p, "Query map was null.")
            return map.entries.associate { (key, v) ->
                if (key == null || v == null) {
                    throw NetworkUtils.parameterError(method, p, "Query map contained null key or value.")
                }
                key.toString() to v.toString()
            }
        }
    }
}
