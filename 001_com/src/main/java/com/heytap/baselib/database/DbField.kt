package com.heytap.baselib.database

/**
 * Column name of an entity field whose column is not named as the field.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DbField(val name: String)
