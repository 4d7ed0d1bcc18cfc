/*
 * Defines how query results are shaped into the caller's return type, and supplies a shared
 * default. When results are null or empty, the default falls back to the query's default value. It
 * returns the whole list for a List return type, or only the first element otherwise.
 */
package com.oplus.nearx.cloudconfig.impl

import com.oplus.nearx.cloudconfig.bean.QueryParams

interface QueryAdapter {

    fun <ResultT, ReturnT> adaptQuery(queryParams: QueryParams, queryList: List<ResultT>?): ReturnT?

    companion object {

        val DEFAULT: QueryAdapter
            get() = defaultAdapter

        // Null stays null, and a single non-list value becomes a one-element list.
        private fun Any?.asList(): List<*>? {
            return this?.let {
                if (it is List<*>) it else listOf(it)
            }
        }

        private val defaultAdapter = object : QueryAdapter {
            override fun <ResultT, ReturnT> adaptQuery(queryParams: QueryParams, queryList: List<ResultT>?): ReturnT? {
                var list = queryList.takeIf { !it.isNullOrEmpty() }

                if (list.isNullOrEmpty()) {
                    list = queryParams.defaultValue().asList() as List<ResultT>?
                }

                var result: Any? = list
                // a non-list return type gets only the first entry
                if (List::class.java != queryParams.returnType()) {
                    result = list?.takeIf { it.isNotEmpty() }?.get(0)
                }

                return result as? ReturnT
            }
        }



    }

}
