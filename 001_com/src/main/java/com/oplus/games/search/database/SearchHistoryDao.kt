/*
 * Room queries for search history: single-row insert, update and delete, lookup by keyword, newest
 * rows first, and trimming or clearing. None are suspend functions, and the builder does not allow
 * main-thread queries, so callers must run them off the main thread.
 */
package com.oplus.games.search.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchHistoryDao {
    /**
     * A row with an existing primary key is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyEntity: SearchHistoryEntity)

    @Update
    fun update(historyEntity: SearchHistoryEntity)

    @Delete
    fun delete(historyEntity: SearchHistoryEntity)

    /**
     * Returns null when no row has this keyword.
     */
    @Query("SELECT * FROM SearchHistoryEntity WHERE keyword=:keyWord")
    fun findByKeyword(keyWord: String): SearchHistoryEntity?

    @Query("SELECT * FROM SearchHistoryEntity ORDER BY updateTime DESC LIMIT :max")
    fun getRecentHistory(max: Int): List<SearchHistoryEntity>

    @Query("DELETE FROM SearchHistoryEntity")
    fun clearHistory()

    /**
     * Keeps the 10 rows with the newest updateTime and deletes the rest; the 10 is fixed, separate
     * from getRecentHistory's max.
     */
    @Query("DELETE FROM SearchHistoryEntity WHERE historyId not in (SELECT historyId FROM SearchHistoryEntity ORDER BY updateTime DESC LIMIT 10) ")
    fun deleteOldHistory()
}
