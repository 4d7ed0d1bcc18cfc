/*
 * Adapts a call on a config-service interface method by handing it to an entity adapter that
 * CloudConfig picks from the method's generic return type and annotations. create() looks up the
 * adapter once and pairs it with the ConfigMethod. Each invoke() then passes the config id, that
 * ConfigMethod and the call arguments to the adapter.
 */
package com.oplus.nearx.cloudconfig.proxy

import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.api.CallAdapter as EntityAdapter
import com.oplus.nearx.cloudconfig.bean.ConfigMethod
import java.io.IOException
import java.lang.reflect.Method

class EntityServiceMethod<ResultT, ReturnT> private constructor(
        private val adapter: EntityAdapter<ResultT, ReturnT>,
        private val methodParams: ConfigMethod

) : ServiceMethod<ReturnT>() {

    @Throws(IOException::class)
    override fun invoke(configId: String?, args: Array<Any>): ReturnT? {
        // Returns whatever the adapter yields, including null.
        return adapter.adapt(configId, methodParams, args)
    }

    companion object Factory {

        @Suppress("UNCHECKED_CAST")
        private fun <ResultT, ReturnT> createAdapter(ccfit: CloudConfig, method: Method): EntityAdapter<ResultT, ReturnT> {
            try {
                // The cast is unchecked because of type erasure, so a mismatch between the
                // adapter's real types and ResultT/ReturnT is not caught here.
                return ccfit.entityAdapter(method.genericReturnType, method.annotations) as EntityAdapter<ResultT, ReturnT>
            } catch (e: RuntimeException) {
                throw e
            }
        }

        fun <ResultT, ReturnT> create(ccfit: CloudConfig, method: Method, params: ConfigMethod): EntityServiceMethod<ResultT, ReturnT> {
            val returnType = createAdapter<ResultT, ReturnT>(ccfit, method)
            return EntityServiceMethod(returnType, params)
        }

    }
}
