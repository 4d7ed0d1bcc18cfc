package com.oplus.games.mygames.db.playtime

/**
 * The increment columns of a PlayTimeEntity row, for updates that leave the initial time alone.
 */
data class PlayTimeIncr(
    var userId: String,
    var pkgName: String,
    var incrTime: Long,
    var incrUploadTimeStamp: Long
)
