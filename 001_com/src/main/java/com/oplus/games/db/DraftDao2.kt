package com.oplus.games.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * DAO of the published reviews (PublishEntity).
 */
@Dao
interface DraftDao2 {

    /**
     * REPLACE overwrites the row of the same package and user.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(publish: PublishEntity)

    @Query("SELECT * FROM PublishEntity WHERE pkgName = :pkgName AND userId=:userId")
    fun getPublish(pkgName: String, userId: String): PublishEntity?

    @Query("SELECT * FROM PublishEntity")
    fun getAllPublishes(): List<PublishEntity>

    @Delete
    fun delete(publish: PublishEntity)
}
