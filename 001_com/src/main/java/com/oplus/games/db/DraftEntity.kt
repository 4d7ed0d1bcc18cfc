package com.oplus.games.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved draft of a post: its text, the game it belongs to and the picked videos and pictures,
 * stored per user. The id is given by the database on insert.
 */
@Entity
data class DraftEntity(
    var userId: String,
    var title: String,
    var content: String,
    var iconPath: String,
    var pkgName: String,
    var gameName: String,
    var tid: String,
    var videos: String,
    var pics: String,
    var modifyTime: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
