package com.oplus.games.search.history

/**
 * Matches the view type the card factory inflates as a text history row.
 */
private const val SEARCH_HISTORY_TYPE_TEXT = 0
