package com.heytap.baselib.database

import android.content.ContentValues
import dbquery.QueryParams

/**
 * Table operations on entity classes; each class maps to the table named as the class.
 */
interface DatabaseSession {
    fun insert(entities: List<Any>, type: Database.InsertType): List<Long>

    fun delete(where: String, clazz: Class<*>): Int

    fun update(values: ContentValues, where: String, clazz: Class<*>): Int

    fun <T> query(params: QueryParams, clazz: Class<T>): List<T>?
}
