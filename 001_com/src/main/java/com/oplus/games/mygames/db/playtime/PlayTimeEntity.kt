package com.oplus.games.mygames.db.playtime

import androidx.room.Entity

/**
 * Play time of one game for one user: the initial total with the time it was uploaded, and the
 * latest increment with its upload time. A stamp of 0 means not uploaded yet.
 */
@Entity(primaryKeys = ["userId", "pkgName"])
data class PlayTimeEntity(
    var userId: String,
    var pkgName: String,
    var initTime: Long = 0L,
    var initUploadTimeStamp: Long = 0L,
    var incrTime: Long = 0L,
    var incrUploadTimeStamp: Long = 0L
)
