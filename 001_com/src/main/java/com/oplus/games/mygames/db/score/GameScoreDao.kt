/*
 * Room data access for GameScoreEntity rows, looked up by package name. Both insert methods use
 * REPLACE, so inserting a row whose key already exists overwrites the stored row.
 */
package com.oplus.games.mygames.db.score

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Dao

@Dao
interface GameScoreDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGameScore(gameScore: GameScoreEntity)

    @Update
    fun updateGameScore(gameScore: GameScoreEntity)

    @Update
    fun updateGameScores(gameScoreList: List<GameScoreEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGameScores(gameScoreList: List<GameScoreEntity>)

    @Delete
    fun deleteGameScore(gameScore: GameScoreEntity)

    /**
     * Returns null when no score is stored for the package.
     */
    @Query("SELECT * FROM GameScoreEntity WHERE pkgName=:pkg")
    fun getGameScore(pkg: String): GameScoreEntity?

    @Query("SELECT * FROM GameScoreEntity")
    fun getAllGameScores(): List<GameScoreEntity>

}
