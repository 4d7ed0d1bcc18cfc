package com.heytap.baselib.database

/**
 * Name and version of a database file and the entity classes that each get a table.
 */
class DatabaseConfig(val dbName: String, val dbVersion: Int, val entityClasses: Array<Class<*>>)
