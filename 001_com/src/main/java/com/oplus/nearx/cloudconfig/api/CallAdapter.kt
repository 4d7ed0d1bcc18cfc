/*
 * An adapter contract that turns a config method call into the caller's return type, plus a
 * factory that may supply an adapter for a given return type.
 */
package com.oplus.nearx.cloudconfig.api

import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.bean.ConfigMethod
import java.io.IOException
import java.lang.reflect.Type

interface CallAdapter<ResultT, ReturnT> {
    @Throws(IOException::class)
    fun adapt(configId: String?, methodParams: ConfigMethod, args: Array<Any>): ReturnT?

    fun responseType(): Type

    abstract class CallAdapterFactory {
        abstract fun create(
            returnType: Type,
            annotations: Array<Annotation>,
            cloudConfig: CloudConfig
        ): CallAdapter<*, *>?
    }
}
