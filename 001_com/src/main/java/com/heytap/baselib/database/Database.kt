package com.heytap.baselib.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dbquery.QueryParams
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * SQLite database whose tables are the config's entity classes: one column for each field of a
 * plain type (numbers, booleans, strings), named as the field or by its [DbField]. Columns hold
 * text, so the callers' quoted conditions match numbers too.
 */
class Database(context: Context, private val config: DatabaseConfig) : DatabaseSession {

    enum class InsertType(val conflict: Int) {
        TYPE_INSERT_REPLACE_ON_CONFLICT(SQLiteDatabase.CONFLICT_REPLACE),
        TYPE_INSERT_IGNORE_ON_CONFLICT(SQLiteDatabase.CONFLICT_IGNORE)
    }

    private val helper = object : SQLiteOpenHelper(context, config.dbName, null, config.dbVersion) {
        override fun onCreate(db: SQLiteDatabase) {
            config.entityClasses.distinct().forEach { clazz ->
                val cols = columns(clazz).filter { it.first != "_id" }.joinToString("") { ", ${it.first} TEXT" }
                db.execSQL("CREATE TABLE IF NOT EXISTS ${clazz.simpleName} (_id INTEGER PRIMARY KEY AUTOINCREMENT$cols)")
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            config.entityClasses.distinct().forEach { db.execSQL("DROP TABLE IF EXISTS ${it.simpleName}") }
            onCreate(db)
        }
    }

    private fun columns(clazz: Class<*>): List<Pair<String, Field>> =
        generateSequence(clazz) { it.superclass }.takeWhile { it != Any::class.java }.flatMap { it.declaredFields.asSequence() }.toList().filter {
            !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) &&
                (it.type.isPrimitive || it.type == String::class.java || Number::class.java.isAssignableFrom(it.type) ||
                    it.type == java.lang.Boolean::class.java)
        }.map {
            it.isAccessible = true
            (it.getAnnotation(DbField::class.java)?.name ?: it.name) to it
        }

    override fun insert(entities: List<Any>, type: InsertType): List<Long> {
        val db = helper.writableDatabase
        return entities.map { entity ->
            val cv = ContentValues()
            columns(entity.javaClass).filter { it.first != "_id" }.forEach { (name, field) ->
                when (val v = field.get(entity)) {
                    null -> cv.putNull(name)
                    is Boolean -> cv.put(name, v)
                    else -> cv.put(name, v.toString())
                }
            }
            db.insertWithOnConflict(entity.javaClass.simpleName, null, cv, type.conflict)
        }
    }

    override fun delete(where: String, clazz: Class<*>): Int =
        helper.writableDatabase.delete(clazz.simpleName, where.ifEmpty { null }, null)

    override fun update(values: ContentValues, where: String, clazz: Class<*>): Int =
        helper.writableDatabase.update(clazz.simpleName, values, where.ifEmpty { null }, null)

    override fun <T> query(params: QueryParams, clazz: Class<T>): List<T>? {
        helper.readableDatabase.query(
            params.distinct, clazz.simpleName, params.columns, params.selection, params.selectionArgs,
            null, null, params.orderBy, params.limit
        ).use { cursor ->
            val result = ArrayList<T>()
            while (cursor.moveToNext()) {
                val item = clazz.getDeclaredConstructor().newInstance()
                columns(clazz).forEach { (name, field) -> read(cursor, name, field, item) }
                result.add(item)
            }
            return result
        }
    }

    private fun read(cursor: Cursor, name: String, field: Field, item: Any?) {
        val i = cursor.getColumnIndex(name)
        if (i < 0 || cursor.isNull(i)) return
        val t = field.type
        field.set(item, when (t) {
            Int::class.javaPrimitiveType, Integer::class.java -> cursor.getInt(i)
            Long::class.javaPrimitiveType, java.lang.Long::class.java -> cursor.getLong(i)
            Boolean::class.javaPrimitiveType, java.lang.Boolean::class.java -> cursor.getInt(i) != 0
            Float::class.javaPrimitiveType, java.lang.Float::class.java -> cursor.getFloat(i)
            Double::class.javaPrimitiveType, java.lang.Double::class.java -> cursor.getDouble(i)
            Short::class.javaPrimitiveType, java.lang.Short::class.java -> cursor.getShort(i)
            else -> cursor.getString(i)
        })
    }

    fun doTransaction(transaction: DatabaseTransaction) = run { transaction.onTransaction(it) }

    fun doTransaction(callback: TransactionCallback) = run { callback.onTransaction(this) }

    private fun run(block: (DatabaseSession) -> Boolean): Boolean {
        val db = helper.writableDatabase
        db.beginTransaction()
        try {
            val ok = block(this)
            if (ok) db.setTransactionSuccessful()
            return ok
        } finally {
            db.endTransaction()
        }
    }

    fun close() {
        helper.close()
    }

    fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        helper.setWriteAheadLoggingEnabled(enabled)
    }
}
