package com.oplus.common.entity

import com.oplus.common.card.interfaces.CardData

/**
 * One page of cards that a list view model posts: the cards, whether they follow the ones already
 * shown (a next page) rather than replace them, and whether they were loaded upward.
 */
class CardListState(
    val items: List<CardData>,
    val isAppend: Boolean = false,
    val upward: Boolean = false
)
