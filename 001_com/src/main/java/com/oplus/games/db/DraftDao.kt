/*
 * Declares the Room queries that save, list, edit and remove DraftEntity rows, looked up by id or
 * by userId; each call runs synchronously.
 */
package com.oplus.games.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DraftDao {

    /**
     * REPLACE removes any row with a clashing key before inserting, so re-saving a draft
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDraft(draft: DraftEntity): Long

    @Query("SELECT * FROM DraftEntity WHERE userId=:userId ORDER BY modifyTime DESC ")
    fun getDraftsByUserId(userId: String): List<DraftEntity>

    /**
     * Returns the number of rows changed, 0 when no draft has that id; columns not listed keep
     * their values.
     */
    @Query("Update DraftEntity SET title =:title, content=:content, pics=:pics, videos=:videos, modifyTime=:modifyTime WHERE id=:draftID")
    fun updateDraftContent(draftID: String, title: String, content: String, pics: String, videos: String, modifyTime: Long): Int

    @Update
    fun updateDraft(draft: DraftEntity)

    @Delete
    fun deleteDraft(draft: DraftEntity)

    @Query("DELETE FROM DraftEntity WHERE id=:draftID")
    fun deleteDraftById(draftID: String)

    /**
     * Null when no draft has this id.
     */
    @Query("SELECT * FROM DraftEntity WHERE id=:id")
    fun getDraftById(id: String): DraftEntity?

}
