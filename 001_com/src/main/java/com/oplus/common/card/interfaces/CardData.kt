package com.oplus.common.card.interfaces

/** One item of a card list; its view type picks the holder that shows it. */
interface CardData {
    fun getViewType(): Int = code

    /** The card's type code, under which the explore cards name their view type; a card gives one of the two. */
    val code: Int
        get() = getViewType()
}
