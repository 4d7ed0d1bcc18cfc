package com.oplus.nearx.cloudconfig.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.nearx.cloudconfig.bean.ConfigTrace
import com.oplus.nearx.cloudconfig.bean.QueryParams
import java.io.File

/**
 * A file config whose file is a JSON array of entries: a query gives the entries as the entity
 * type (the file itself, or its text, when those are asked for).
 */
class ListEntityProvider<T>(configTrace: ConfigTrace) : ListenableConfigProvider<T>(configTrace) {

    @Suppress("UNCHECKED_CAST")
    override fun query(queryParams: QueryParams): List<T> {
        val entityType = queryParams.entityType()
        if (entityType == File::class.java || entityType == String::class.java || entityType == Any::class.java) {
            return super.query(queryParams)
        }
        val current = file ?: return emptyList()
        return Gson().fromJson<List<T>>(current.readText(), TypeToken.getParameterized(List::class.java, entityType).type)
            ?: emptyList()
    }
}
