package com.oplus.games.search.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One search history row: the text typed, the keyword searched and its type and content, with
 * the times it was first and last searched.
 */
@Entity
data class SearchHistoryEntity(
    @PrimaryKey
    var historyId: String = "",
    var inputWord: String = "",
    var keyword: String = "",
    var type: Int = 0,
    var content: String = "",
    var createTime: Long = 0,
    var updateTime: Long = 0
)
