/*
 * Room data access for GameScoreThreadEntity rows, each identified by package name and tid.
 * Inserts use REPLACE and overwrite rows with the same key. deleteAllGameScoreThreads empties the
 * whole table.
 */
package com.oplus.games.mygames.db.score

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface GameScoreThreadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGameScoreThread(gameScore: GameScoreThreadEntity)

    @Update
    fun updateGameScoreThread(gameScore: GameScoreThreadEntity)

    @Update
    fun updateGameScoreThreads(gameScoreList: List<GameScoreThreadEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGameScoreThreads(gameScoreList: List<GameScoreThreadEntity>)

    @Delete
    fun deleteGameScoreThread(gameScore: GameScoreThreadEntity)

    @Query("DELETE FROM GameScoreThreadEntity")
    fun deleteAllGameScoreThreads()

    /**
     * Both the package and the tid must match, and the result is null when no row does.
     */
    @Query("SELECT * FROM GameScoreThreadEntity WHERE pkgName=:pkg and tid=:tid")
    fun getGameScoreThread(pkg: String, tid: Long): GameScoreThreadEntity?

    @Query("SELECT * FROM GameScoreThreadEntity")
    fun getAllGameScoreThreads(): List<GameScoreThreadEntity>

    /**
     * Room expands the array into the IN list, so an empty array matches no rows.
     */
    @Query("SELECT * FROM GameScoreThreadEntity WHERE pkgName in (:pkgs)")
    fun getGameScoreThreadsByPkgs(pkgs: Array<String>): List<GameScoreThreadEntity>?
}
