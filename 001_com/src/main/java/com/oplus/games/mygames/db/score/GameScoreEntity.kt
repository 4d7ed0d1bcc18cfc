package com.oplus.games.mygames.db.score

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Stored score of one game with its trend and the user's grade and collect states.
 */
@Entity
data class GameScoreEntity(
    @PrimaryKey
    var pkgName: String,
    var scoreNum: String,
    var scoreTrend: Int,
    var gradeStatus: Int,
    var collectStatus: Int
) {
    // Whether the game has a running activity; comes with the server's answer and is not stored.
    @Ignore
    var activityState: Boolean = false
}
