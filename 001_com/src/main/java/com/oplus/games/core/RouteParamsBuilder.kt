package com.oplus.games.core

/**
 * Turns a page's tracking values into the params that a route carries, with the data source set.
 */
object RouteParamsBuilder {

    fun toParams(values: Map<String, String>?): Map<String, String> {
        val params = HashMap<String, String>()
        values?.let { params.putAll(it) }
        params["data_source"] = "2"
        return params
    }
}
