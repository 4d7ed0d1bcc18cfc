/*
 * Declares how a query's arguments and entity type become a caller-chosen return value, through a
 * QueryAdapter.
 */
package com.oplus.nearx.cloudconfig.impl

import java.lang.reflect.Type

interface ConfigCallAdapter<ResultT> {

    fun <ReturnT> adapt(
            isAsync: Boolean,
            entityType: Type,
            args: Array<Any?>,
            adapter: QueryAdapter
    ): ReturnT?

}
