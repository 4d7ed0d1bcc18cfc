package com.oplus.nearx.cloudconfig.bean

import com.oplus.nearx.cloudconfig.util.NetworkUtils
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * One query of a config: the entries' fields to equal (queryMap) and to contain (extraMap), the
 * default value, the converter's key and the types [return type, value type, entity type].
 */
class QueryParams(
    var configCode: String,
    val queryMap: MutableMap<String, String> = ConcurrentHashMap(),
    val extraMap: MutableMap<String, String> = ConcurrentHashMap(),
    private var defaultValue: Any? = null,
    converterKey: String? = null,
    val types: List<Type> = emptyList()
) {
    /** The converter of the entries, by default the one to the entity type. */
    var converterKey: String? = converterKey ?: types.getOrNull(2)?.let { NetworkUtils.getRawType(it).name }

    private val params = ConcurrentHashMap<String, Any>()

    fun setParam(key: String, value: Any) {
        params[key] = value
    }

    fun getParam(key: String): Any? = params[key]

    fun defaultValue(): Any? = defaultValue

    fun setDefaultValue(value: Any?) {
        defaultValue = value
    }

    /** The raw type of the value that the caller gets (a List, or the entity). */
    fun returnType(): Class<*> =
        types.getOrNull(1)?.let { NetworkUtils.getRawType(it) } ?: Any::class.java

    fun entityType(): Class<*> =
        types.getOrNull(2)?.let { NetworkUtils.getRawType(it) } ?: Any::class.java

    override fun toString(): String =
        "QueryParams(configCode=$configCode, queryMap=$queryMap, queryLike=$extraMap, " +
                "defaultValue=$defaultValue, converterKey=$converterKey, types=$types, params=$params)"
}
