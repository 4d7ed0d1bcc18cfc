package com.oplus.games.db

import androidx.room.Room
import com.nearme.common.util.AppUtil

/**
 * Holds the one ExploreDataBase of the process (review drafts and published reviews), built with
 * the application context on first use.
 */
object DbManager {
    private const val DB_NAME = "explore.db"

    @Volatile
    private var database: ExploreDataBase? = null

    @JvmStatic
    fun init() {
        getDatabase()
    }

    @JvmStatic
    fun getDatabase(): ExploreDataBase {
        return database ?: synchronized(this) {
            database ?: Room.databaseBuilder(
                AppUtil.getAppContext(),
                ExploreDataBase::class.java,
                DB_NAME
            ).build().also { database = it }
        }
    }
}
