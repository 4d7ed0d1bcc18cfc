/*
 * Runs a query for one config code against an entity provider obtained from CloudConfig and hands
 * the result list to a QueryAdapter. For a BatchEntityProvider it first looks up a converter,
 * rewrites the query and extra maps through it, then converts each returned CoreEntity.
 * ListEntityProvider and ListenableConfigProvider results pass through unchanged, and any other
 * provider yields an empty list. Failures are logged and the adapter receives an empty list
 * instead. create returns a CachingEntityQuery when async is true and a plain EntityQuery
 * otherwise.
 */
package com.oplus.nearx.cloudconfig.impl

import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.api.Converter
import com.oplus.nearx.cloudconfig.api.EntityProvider
import com.oplus.nearx.cloudconfig.api.QueryConverter
import com.oplus.nearx.cloudconfig.bean.CoreEntity
import com.oplus.nearx.cloudconfig.bean.QueryParams
import java.util.concurrent.atomic.AtomicBoolean

open class EntityQuery<T> protected constructor(
    private val cloudConfig: CloudConfig,
    val configCode: String
) {

    protected val TAG: String = "Observable[$configCode]"

    private val isQueryConverted = AtomicBoolean(false)

    @Volatile
    private var convertedQueryParams: QueryParams? = null

    private val entityProvider: EntityProvider<*> =
        cloudConfig.newEntityProvider(configCode, 0) as EntityProvider<Any>

    /**
     * Replaces the map's contents in place with the converter's output, so the caller's
     * QueryParams is changed. It does nothing when the map is null or empty, or when the converter
     * is not a Converter.
     */
    private fun mergeQueryParams(queryConverter: Any?, queryMap: MutableMap<String, String>?) {
        if (queryMap.isNullOrEmpty()) return
        if (queryConverter is Converter<*, *>) {
            val resultConvert = (queryConverter as Converter<Any?, Any?>).convert(queryMap)
                    as MutableMap<String, String>
            queryMap.clear()
            queryMap.putAll(resultConvert)
        }
    }

    private fun <T> resolveConverter(
        queryParams: QueryParams,
        entityClass: Class<T>
    ): QueryConverter<T, Any>? {
        val converter = cloudConfig.getConverter<T, Any>(entityClass, queryParams.converterKey)

        // When both maps are null or empty, returns the converter at once and leaves the
        // conversion flag and the remembered instance as they were.
        if (queryParams.queryMap.isNullOrEmpty() && queryParams.extraMap.isNullOrEmpty()) {
            // Nothing to convert
            return converter
        }

        // The query parameters are converted only once per QueryParams instance
        if (!isQueryConverted.get() || convertedQueryParams !== queryParams) {
            mergeQueryParams(converter, queryParams.queryMap)
            mergeQueryParams(converter, queryParams.extraMap)
            // Remembers this exact instance, so calling again with the same object does not feed
            // maps that are already converted through the converter a second time.
            convertedQueryParams = queryParams
            isQueryConverted.set(true)
        }

        return converter
    }


    open fun <R> queryEntities(
        queryParams: QueryParams,
        adapter: QueryAdapter = QueryAdapter.DEFAULT
    ): R? {
        return doQuery<R>(queryParams, adapter)
    }

    // Query by EntityProvider
    protected fun <R> doQuery(queryParams: QueryParams, adapter: QueryAdapter): R? {
        return try {
            val entities =
                when (entityProvider) {
                    is BatchEntityProvider -> {
                        val converter = resolveConverter(queryParams, CoreEntity::class.java)
                        val coreEntities = entityProvider.query(queryParams).toList()
                        // Each entity becomes its converted value, or stays as it was when there
                        // is no converter or convert returns null.
                        coreEntities.map {
                            entity ->
                            converter?.convert(entity)?.let {
                                convertResult ->
                                convertResult
                            } ?: entity
                        }
                    }
                    is ListEntityProvider<*> -> entityProvider.query(queryParams)
                    is ListenableConfigProvider<*> -> entityProvider.query(queryParams)
                    else -> emptyList()
                }
            cloudConfig.logTag.info(
                "Query[$configCode]", "\n$queryParams, " +
                        "\nEntityProvider：${entityProvider::class.java.simpleName}, " +
                        "\nQueryResult：$entities"
            )
            adapter.adaptQuery(queryParams, entities as List<T>)
        } catch (exception: Exception) {
            cloudConfig.logTag.error(
                "Query[$configCode]",
                "query entities failed , reason is $exception"
            )
            // On any exception the adapter still runs with an empty list, so callers get its
            // result instead of a thrown error.
            adapter.adaptQuery(queryParams, emptyList<T>())
        }
    }

    companion object {
        fun <T> create(
            cloudConfig: CloudConfig,
            configCode: String,
            async: Boolean = false
        ): EntityQuery<T> {
            return if (async)
                CachingEntityQuery(cloudConfig, configCode)
            else
                EntityQuery(cloudConfig, configCode)
        }

    }
}
