package com.oplus.games.search.history

import com.oplus.common.card.interfaces.CardData
import com.oplus.games.search.database.SearchHistoryEntity

/**
 * Matches the view type the card factory inflates as a text history row.
 */
private const val SEARCH_HISTORY_TYPE_TEXT = 0

/**
 * One row of the search history list, holding its stored history entry.
 */
class SearchHistoryItem(private val entity: SearchHistoryEntity) : CardData {

    fun info(): SearchHistoryEntity = entity

    override fun getViewType(): Int = SEARCH_HISTORY_TYPE_TEXT
}
