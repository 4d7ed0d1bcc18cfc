package com.oplus.games.db

import androidx.room.Entity

/**
 * A user's published rating and review text for one game; each user keeps one row per package.
 */
@Entity(primaryKeys = ["pkgName", "userId"])
data class PublishEntity(
    var userId: String,
    var pkgName: String,
    var rating: Int,
    var content: String,
    var updateTime: Long
)
