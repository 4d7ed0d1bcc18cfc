/*
 * Fluent builder for a config query on one config code: where and whereLike gather exact and fuzzy
 * conditions, withDefaultValue sets a fallback, and each of four terminal calls fixes the element
 * type, checks the default against it, then hands a QueryParams to EntityQuery. A default that
 * does not fit only logs a warning; the query still runs. Observable variants create the query
 * with an extra true flag and put the ConfigObservable class first in the type list.
 */
package com.oplus.nearx.cloudconfig.bean

import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.impl.EntityQuery
import com.oplus.nearx.cloudconfig.observable.ConfigObservable
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class QueryBuilder private constructor(
    private val cloudConfig: CloudConfig,
    private val configCode: String
) {

    companion object FACTORY {
        fun create(cloudConfig: CloudConfig, configCode: String): QueryBuilder {
            return QueryBuilder(cloudConfig, configCode)
        }
    }

    /** 查询参数 */
    private val queryMap = ConcurrentHashMap<String, String>()

    /** 模糊查询参数 */
    private val queryLike = ConcurrentHashMap<String, String>()

    /** 默认值 */
    private var defaultValue: Any? = null

    /** 容器类型，可为null，代表非集合查询 */
    private var collectionType: Type? = null

    /** 具体的实体类 */
    private var entityType: Class<*> = Any::class.java

    private val TAG = "QueryBuild"

    /**
     * 校验默认值
     */
    private fun validateDefaultValue() {
        // A missing default is allowed and skips every check.
        defaultValue ?: return
        // Collection queries need a List default; an empty list passes, otherwise only its first
        // element is compared with entityType.
        collectionType?.let {
            if (defaultValue !is List<*>) {
                cloudConfig.logger.w(
                    TAG,
                    "QueryParams -> DefaultValue Error: $defaultValue must be typeOf $collectionType"
                )
                return
            }
            val innerType = (defaultValue as List<*>).firstOrNull()
            // The check passes when entityType is the element's class or a subclass of it: a
            // String element with entityType String passes, an Integer element with entityType
            // Number fails.
            val check = innerType?.javaClass?.isAssignableFrom(entityType) ?: false
            if ((defaultValue as List<*>).isNotEmpty() && !check) {
                cloudConfig.logger.w(
                    TAG,
                    "QueryParams -> DefaultValue Error: $defaultValue must be typeOf List<${entityType}>"
                )
            }
            return
        }
        // For a single value the same direction applies: the default's class must be entityType or
        // one of its supertypes.
        if (defaultValue!!::class.java.isAssignableFrom(entityType)) {
            return
        } else {
            cloudConfig.logger.w(
                TAG,
                "QueryParams -> DefaultValue Error: $defaultValue must be typeOf $entityType"
            )
        }
    }

    /**
     * 设置默认值
     */
    fun withDefaultValue(defaultValue: Any): QueryBuilder {
        // Only stored here; it is checked against the type when a terminal call runs.
        this.defaultValue = defaultValue
        return this
    }

    /**
     * 查询出某个实体，然后监听值的变动
     */
    private fun <R> executeQuery(): ConfigObservable<R>? {
        // The first type entry is the observable wrapper, the second the container (or the element
        // when no list), the third the element.
        return EntityQuery.create<Any>(cloudConfig, configCode, true)
            .queryEntities<ConfigObservable<R>>(
                QueryParams(
                    this.configCode,
                    this.queryMap,
                    this.queryLike,
                    this.defaultValue,
                    null,
                    listOf(ConfigObservable.javaClass, collectionType ?: entityType, entityType)
                )
            )
    }

    /**
     * 查询数据，获取到一个值，或者集合
     */
    private fun <R> queryValue(): R? {
        // 将reflect 变成非null的
        val reflectType = collectionType ?: entityType
        // Without a collection the first two type entries are both the element class; with one,
        // both are List.
        return EntityQuery.create<Any>(cloudConfig, configCode)
            .queryEntities<R>(
                QueryParams(
                    this.configCode,
                    this.queryMap,
                    this.queryLike,
                    this.defaultValue,
                    null,
                    listOf(reflectType, reflectType, entityType)
                )
            )
    }

    fun <T> asObservable(cls: Class<T>): ConfigObservable<T>? {
        this.entityType = cls
        this.validateDefaultValue()
        return this.executeQuery()
    }

    fun <T> asObservableList(cls: Class<T>): ConfigObservable<List<T>>? {
        // collectionType is never reset, so it stays List for any later terminal call on this same
        // builder.
        this.collectionType = List::class.java
        this.entityType = cls
        this.validateDefaultValue()
        return this.executeQuery()
    }

    fun <T> get(cls: Class<T>): T? {
        this.entityType = cls
        this.validateDefaultValue()
        return this.queryValue()
    }

    fun <T> getList(cls: Class<T>): List<T>? {
        this.collectionType = List::class.java
        this.entityType = cls
        this.validateDefaultValue()
        return this.queryValue()
    }

    fun where(condition: Map<String, String>): QueryBuilder {
        // Conditions merge across calls; a key given again replaces its earlier value, and
        // ConcurrentHashMap rejects null keys or values.
        this.queryMap.putAll(condition)
        return this
    }

    fun whereLike(condition: Map<String, String>): QueryBuilder {
        this.queryLike.putAll(condition)
        return this
    }

}
