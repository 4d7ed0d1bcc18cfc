/*
 * Holds the search history table in a Room database. getInstance builds it lazily as one shared
 * instance, using double-checked locking.
 */
package com.oplus.games.search.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.oplus.games.explore.ApplicationInitMain

@Database(entities = [SearchHistoryEntity::class], version = 1, exportSchema = false)
abstract class SearchDataBase : RoomDatabase() {
    companion object {
        private const val DB_NAME = "exp_search.db"

        /**
         * Volatile, so a thread that reads it outside the lock sees the fully built instance.
         */
        @Volatile
        private var INSTANCE: SearchDataBase? = null

        fun getInstance(): SearchDataBase {
            return INSTANCE ?: synchronized(this) {
                // This second check inside the lock stops two racing threads from building two
                // databases.
                INSTANCE ?: buildDatabase().also { INSTANCE = it }
            }
        }

        /**
         * On a version change without a migration, destructive fallback drops the tables and loses
         * the stored history.
         */
        private fun buildDatabase() = Room.databaseBuilder(
            ApplicationInitMain.getApplication(),
            SearchDataBase::class.java,
            DB_NAME
        ).fallbackToDestructiveMigration().build()
    }

    abstract fun searchHistoryDao(): SearchHistoryDao
}
