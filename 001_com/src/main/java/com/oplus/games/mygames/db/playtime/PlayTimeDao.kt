/*
 * Room data access for PlayTimeEntity rows, looked up by user id and package name. A row whose
 * initUploadTimeStamp is 0 counts as not yet uploaded, and any other value counts as uploaded.
 * Inserts ignore conflicts, so a changed existing row must be written back with an update call.
 */
package com.oplus.games.mygames.db.playtime

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PlayTimeDao {

    /**
     * On a key conflict the stored row is kept unchanged and this insert is dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPlayTime(playTime: PlayTimeEntity)

    @Update
    fun updatePlayTime(playTime: PlayTimeEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPlayTimes(playTimeList: List<PlayTimeEntity>)

    @Update
    fun updatePlayTimes(playTimeList: List<PlayTimeEntity>)

    /**
     * Partial update: Room writes only the columns named by PlayTimeIncr into the PlayTimeEntity
     * row with the same primary key.
     */
    @Update(entity = PlayTimeEntity::class)
    fun updatePlayTimesEntity(playTimeList: List<PlayTimeIncr>)

    @Delete
    fun deletePlayTime(playTime: PlayTimeEntity)

    /**
     * Returns null when this user has no row for the package.
     */
    @Query("SELECT * FROM PlayTimeEntity WHERE userId=:userId AND pkgName=:pkg")
    fun getPlayTime(userId: String, pkg: String): PlayTimeEntity?

    @Query("SELECT * FROM PlayTimeEntity WHERE userId=:userId")
    fun getFirstPlayTime(userId: String): PlayTimeEntity?

    @Query("SELECT * FROM PlayTimeEntity WHERE userId=:userId AND initUploadTimeStamp!=0")
    fun getUploadedPlayTimes(userId: String): List<PlayTimeEntity>

    /**
     * Returns rows whose initial upload has not happened yet.
     */
    @Query("SELECT * FROM PlayTimeEntity WHERE userId=:userId AND initUploadTimeStamp=0")
    fun getUnuploadedPlayTimes(userId: String): List<PlayTimeEntity>

    @Query("SELECT * FROM PlayTimeEntity")
    fun getAllPlayTimes(): List<PlayTimeEntity>

}
