/*
 * Wraps an Android SQLite open helper whose schema comes from the entity classes in the config,
 * and exposes the `Database` operations on top of it. Each public operation checks the main-thread
 * rule, opens a readable or writable database, and hands the work to `ExposureMapper` together
 * with the shared `parser`. On an exception the operation logs it and returns a fallback.
 * Transactions get an inner `Database` bound to the already-open database, and background work
 * goes to one executor shared by every instance.
 */
package com.oplus.nearx.database

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.os.Looper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import log.Logger
import fe.ExposureCache
import fe.ExposureHandler
import ie.QueryParam
import java.util.concurrent.ExecutorService

open class SqliteDatabase constructor(
    context: Context,
    private var dbConfig: DbConfig
) : Database {

    /**
     * `parser` is initialised here, before the init block calls `parser.init`, so it already holds
     * the entity classes when `SchemaCallback` asks it for SQL on first open.
     */
    private val parser: ExposureHandler = ExposureCache()
    private val dbHelper: SupportSQLiteOpenHelper

    /**
     * Database view handed to a transaction callback; works directly on the open database.
     */
    internal inner class TransactionDatabase internal constructor(private val mDb: SupportSQLiteDatabase, private val mParser: ExposureHandler) : Database {

        override fun rawQuery(sql: String): List<ContentValues>? {
            return ExposureMapper.rawQuery(mDb, sql)
        }

        override fun execSql(sql: String) {
            mDb.execSQL(sql)
        }

        /**
         * The transaction view shares the outer helper's database, so closing it, nesting a
         * transaction or queueing work from inside one is refused.
         */
        override fun close() {
            throw UnsupportedOperationException("Do not call this method in transaction!")
        }

        override fun <T : Any> queryBySql(sql: String, classType: Class<T>): List<T>? {
            return ExposureMapper.queryBySql(mParser, classType, mDb, sql)
        }

        override fun <T : Any> query(queryParam: QueryParam, classType: Class<T>): List<T>? {
            return ExposureMapper.query(mParser, classType, mDb, queryParam)
        }

        override fun queryValues(queryParam: QueryParam, classType: Class<*>): List<ContentValues>? {
            return ExposureMapper.queryValues(mParser, classType, mDb, queryParam)
        }

        override fun insertValues(values: ContentValues, whereClause: String?, classType: Class<*>): Int {
            return ExposureMapper.update(mParser, mDb, values, classType, whereClause)
        }

        override fun insertEntities(entityList: List<Any>, insertType: Database.InsertType): Array<Long?>? {
            return ExposureMapper.insert(mParser, mDb, entityList, insertType)
        }

        override fun delete(whereClause: String?, classType: Class<*>): Int {
            return ExposureMapper.delete(mParser, classType, mDb, whereClause)
        }

        override fun runOnExecutor(queueExecutor: DefaultExposureUploader) {
            throw UnsupportedOperationException("Do not call this method in transaction!")
        }

        override fun runInTransaction(callback: ExposureChecker) {
            throw UnsupportedOperationException("Do not call this method in transaction!")
        }
    }

    /**
     * Throws when the config forbids sqlite on the main thread and this runs on it.
     */
    private fun checkNotMainThread() {
        // `Looper.myLooper()` is null on threads without a looper, so those threads never match
        // the main looper and are allowed through.
        if (dbConfig.checkMainThread && Looper.getMainLooper() == Looper.myLooper()) {
            throw RuntimeException("should not run sqlite on main thread")
        }
    }

    /**
     * Creates the tables on first open and runs the upgrade statements on version change.
     */
    internal inner class SchemaCallback : SupportSQLiteOpenHelper.Callback {

        /**
         * The helper compares this version with the one stored in the database file to decide
         * whether `onCreate` or `onUpgrade` runs.
         */
        constructor(version: Int) : super(version)

        override fun onCreate(db: SupportSQLiteDatabase) {
            // A null list from the parser creates no tables.
            val sqlLists = parser.getCreateSqls()
            if (sqlLists != null)
                for (sql in sqlLists) {
                    db.execSQL(sql)
                }
        }

        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Only a real upgrade runs statements; for example, stored version 2 with config
            // version 3 executes `getUpgradeSqls(2)`, while equal or lower versions return at
            // once.
            if (oldVersion >= newVersion) return
            val sqlLists = parser.getUpgradeSqls(oldVersion)
            if (sqlLists != null)
                for (sql in sqlLists) {
                    db.execSQL(sql)
                }
        }
    }


    init {
        // Passing the application context instead of an Activity keeps the helper from holding on
        // to a screen that may be destroyed.
        val realContext = if (context is Activity) {
            context.applicationContext
        } else {
            context
        }
        parser.init(dbConfig.entityClasses)
        val callback = SchemaCallback(dbConfig.dbVersion)
        val builder = Configuration.builder(realContext)
            .name(dbConfig.dbName)
            .callback(callback)
        val configuration = builder.build()
        val factory = FrameworkSQLiteOpenHelperFactory()
        // Creating the helper does not open the file; the first `writableDatabase` or
        // `readableDatabase` call opens it and triggers `SchemaCallback`.
        dbHelper = factory.create(configuration)
    }

    /**
     * update rows matching whereClause
     */
    override fun insertValues(values: ContentValues, whereClause: String?, classType: Class<*>): Int {
        checkNotMainThread()
        return try {
            // Despite the method name, this goes through `ExposureMapper.update` with the where
            // clause, so 0 can mean either that no row matched or that an error was logged.
            val db = dbHelper.writableDatabase
            ExposureMapper.update(parser, db, values, classType, whereClause)
        } catch (e: Exception) {
            Logger.error(msg = e)
            return 0
        }
    }

    /**
     * insert entities into database.
     */
    override fun insertEntities(entityList: List<Any>,insertType: Database.InsertType): Array<Long?>? {
        checkNotMainThread()
        return try {
            val db = dbHelper.writableDatabase
            ExposureMapper.insert(parser, db, entityList,insertType)
        } catch (e: Exception) {
            Logger.error(msg = e)
            // A null result means the insert failed and was logged, not that nothing was inserted.
            null
        }

    }

    /**
     * delete operate
     */
    override fun delete(whereClause: String?, classType: Class<*>): Int {
        checkNotMainThread()
        return try {
            val db = dbHelper.writableDatabase
            ExposureMapper.delete(parser, classType, db, whereClause)
        } catch (e: Exception) {
            Logger.error(msg = e)
            return 0
        }

    }

    override fun <T : Any> query(queryParam: QueryParam, classType: Class<T>): List<T>? {
        checkNotMainThread()
        return try {
            // Reads use `readableDatabase`, while `insertValues`, `insertEntities`, `delete` and
            // `execSql` use `writableDatabase`.
            val db = dbHelper.readableDatabase
            ExposureMapper.query(parser, classType, db, queryParam)
        } catch (e: Exception) {
            Logger.error(msg = e)
            return null
        }

    }

    override fun queryValues(queryParam: QueryParam, classType: Class<*>): List<ContentValues>? {
        checkNotMainThread()
        return try {
            val db = dbHelper.readableDatabase
            ExposureMapper.queryValues(parser, classType, db, queryParam)
        } catch (e: Exception) {
            Logger.error(msg = e)
            return null
        }
    }


    override fun <T : Any> queryBySql(sql: String, classType: Class<T>): List<T>? {
        checkNotMainThread()
        return try {
            val db = dbHelper.readableDatabase
            ExposureMapper.queryBySql(parser, classType, db, sql)
        } catch (e: Exception) {
            Logger.error(msg = e)
            return null
        }
    }

    override fun rawQuery(sql: String): List<ContentValues>? {
        checkNotMainThread()
        return try {
            val db = dbHelper.readableDatabase
            ExposureMapper.rawQuery(db, sql)
        } catch (e: Exception) {
            Logger.error(msg = e)
            return null
        }
    }

    override fun execSql(sql: String){
        checkNotMainThread()
        try{
            // Errors here are only logged, so the caller cannot tell whether the statement ran.
            dbHelper.writableDatabase.execSQL(sql)
        }catch (e: Exception){
            Logger.error(msg = e)
        }
    }

    override fun close() {
        // Later operations call the helper again after `close`, which reopens the database through
        // it.
        dbHelper.close()
    }

    override fun runOnExecutor(queueExecutor: DefaultExposureUploader) {
        // The returned Future is discarded, so the caller gets no result; exceptions from
        // `execute` are logged inside the task.
        sExecutor.submit(Runnable {
            try {
                queueExecutor.execute(this@SqliteDatabase)
            } catch (e: Exception) {
                Logger.error(msg = e)
            }
        })
    }

    override fun runInTransaction(callback: ExposureChecker) {
        // This call is outside the try block, so a failure to open the database propagates to the
        // caller; unlike the other operations, there is no main-thread check here.
        val db = dbHelper.writableDatabase
        try {
            db.beginTransaction()
            // The transaction is marked successful only when the callback returns true; after a
            // false return or an exception, `safeEndTransaction` ends it without that mark, so it
            // is not committed.
            if (callback.onTransaction(TransactionDatabase(db, parser))) {
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            Logger.error(msg = e)
        } finally {
            db.safeEndTransaction()
        }
    }

    fun getDbHelper(): SupportSQLiteOpenHelper {
        return this.dbHelper
    }



    companion object {
        /**
         * The `SYNCHRONIZED` lazy builds the executor once, on first use by any instance, even if
         * several threads reach `sExecutor` at the same moment.
         */
        private val executorDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ExecutorFactory.instance()
        }

        val sExecutor: ExecutorService by executorDelegate

    }

}
