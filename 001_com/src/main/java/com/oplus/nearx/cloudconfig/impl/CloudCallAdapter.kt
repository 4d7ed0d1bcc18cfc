/*
 * Turns a config interface method's declared return type into a query against the cloud config
 * store. FACTORY reads the return type once to pick the entity type and whether the call is
 * asynchronous. adapt then fills QueryParams through the method's parameter handlers and hands
 * them to EntityQuery along with this adapter. The adapter later shapes the result list through
 * QueryAdapter.DEFAULT, while responseType supplies the element type the query produces.
 */
package com.oplus.nearx.cloudconfig.impl

import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.api.CallAdapter
import com.oplus.nearx.cloudconfig.bean.ConfigMethod
import com.oplus.nearx.cloudconfig.bean.QueryParams
import com.oplus.nearx.cloudconfig.observable.ConfigObservable
import com.oplus.nearx.cloudconfig.util.NetworkUtils
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class CloudCallAdapter<T : Any, R : Any?> protected constructor(
        private val cloudConfig: CloudConfig,
        private val returnType: Type,
        private val entityType: Type,
        private val isAsync: Boolean
) : CallAdapter<T, R>, QueryAdapter {

    companion object {
        /**
         * Any return type other than ConfigObservable yields a synchronous adapter whose entity
         * type is the raw return type, so List<Foo> gives entity List.
         */
        val FACTORY: CallAdapter.CallAdapterFactory = object : CallAdapter.CallAdapterFactory() {
            override fun create(returnType: Type, annotations: Array<Annotation>, cloudConfig: CloudConfig): CallAdapter<*, *> {
                val rawType = NetworkUtils.getRawType(returnType)
                if (rawType != ConfigObservable::class.java) {
                    return CloudCallAdapter<Any, Any>(
                            cloudConfig, returnType, rawType,
                        false
                    )
                }
                if (returnType !is ParameterizedType) {
                    throw IllegalStateException(("Observable return type must be parameterized as "
                            + "Observable<Foo> or Observable<? extends Foo>"))
                }
                // For ConfigObservable<List<Foo>> the first type argument is List<Foo>, so the
                // entity type becomes List and the adapter is asynchronous.
                val parameter = NetworkUtils.getParameterUpperBound(0, returnType)
                val type1 = NetworkUtils.getRawType(parameter)
                return CloudCallAdapter<Any, Any>(cloudConfig, returnType, type1, true)
            }
        }
    }


    /**
     * List entities are unwrapped to their element type: List<Foo> needs one step to reach Foo,
     * while ConfigObservable<List<Foo>> needs two, first List<Foo> and then Foo.
     */
    override fun responseType(): Type = when {
        entityType == List::class.java -> {
            var type = NetworkUtils.getParameterUpperBound(0, returnType as ParameterizedType)
            if (isAsync) {
                type = NetworkUtils.getParameterUpperBound(0, type as ParameterizedType)
            }
            NetworkUtils.getRawType(type)
        }
        else -> {
            entityType
        }
    }

    override fun <ResultT, ReturnT> adaptQuery(queryParams: QueryParams, queryList: List<ResultT>?): ReturnT? {
        return QueryAdapter.DEFAULT.adaptQuery(queryParams, queryList)
    }

    @Throws(IOException::class)
    override fun adapt(configId: String?, methodParams: ConfigMethod, args: Array<Any>): R? {
        // Passed in this order: declared return type, entity type, element type.
        val types =
            arrayOf(returnType, entityType, responseType())
                .toList()

        val queryParams = QueryParams(
            configId ?: methodParams.moduleId,
            types = types
        )

        // Each non-null handler consumes the next call argument in order
        methodParams.parameterHandlers.let {
            // args must hold at least one entry per non-null handler, or the indexing throws.
            var index = 0
            it?.forEach { handler ->
                handler ?: return@forEach
                handler.handle(queryParams, args[index++])
            }
        }
        // Set after the handlers run, so it replaces any config_code a handler may have written.
        queryParams.setParam("config_code", queryParams.configCode)
        // Passing this lets EntityQuery call adaptQuery on the results, and a non-null configId
        // takes precedence over the module id.
        return EntityQuery.create<Any>(cloudConfig, configId ?: methodParams.moduleId, isAsync).queryEntities(queryParams, this)
    }
}
