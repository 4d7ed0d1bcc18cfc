package com.oplus.games.mygames.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.oplus.games.mygames.MyGamesModule
import com.oplus.games.mygames.db.playtime.PlayTimeDao
import com.oplus.games.mygames.db.playtime.PlayTimeEntity
import com.oplus.games.mygames.db.score.GameScoreDao
import com.oplus.games.mygames.db.score.GameScoreEntity
import com.oplus.games.mygames.db.score.GameScoreThreadDao
import com.oplus.games.mygames.db.score.GameScoreThreadEntity

/**
 * Room database of the my-games module: play times, game scores and score threads (version 3).
 * One instance per process, built on first use with the module's context.
 */
@Database(
    entities = [PlayTimeEntity::class, GameScoreEntity::class, GameScoreThreadEntity::class],
    version = 3
)
abstract class MyGamesDataBase : RoomDatabase() {

    abstract fun playTimeDao(): PlayTimeDao

    abstract fun gameScoreDao(): GameScoreDao

    abstract fun gameScoreThreadDao(): GameScoreThreadDao

    companion object {
        private const val DB_NAME = "my_games.db"

        @Volatile
        private var INSTANCE: MyGamesDataBase? = null

        @JvmStatic
        fun getInstance(): MyGamesDataBase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    MyGamesModule.getContext(),
                    MyGamesDataBase::class.java,
                    DB_NAME
                ).build().also { INSTANCE = it }
            }
        }
    }
}
