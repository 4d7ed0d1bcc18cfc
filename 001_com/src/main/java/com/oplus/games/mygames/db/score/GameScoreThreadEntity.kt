package com.oplus.games.mygames.db.score

import androidx.room.Entity

/**
 * A community thread shown for a game, keyed by package and thread id.
 */
@Entity(primaryKeys = ["pkgName", "tid"])
data class GameScoreThreadEntity(
    var tid: Long,
    var threadType: Int,
    var pkgName: String,
    var subject: String
)
