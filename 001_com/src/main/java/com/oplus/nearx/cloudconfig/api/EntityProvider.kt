package com.oplus.nearx.cloudconfig.api

import com.oplus.nearx.cloudconfig.bean.QueryParams

/**
 * The entries of one config that a query reads.
 */
interface EntityProvider<T> {

    fun query(queryParams: QueryParams): List<T>
}
