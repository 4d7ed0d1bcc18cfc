package com.oplus.common.card.interfaces

/** One item of a card list; its view type picks the holder that shows it. */
interface CardData {
    fun getViewType(): Int
}
