package com.oplus.common.card

import android.os.Bundle
import com.oplus.common.card.interfaces.CardData

/** A card of a given view type carrying its payload; a Bundle payload is a page's arguments. */
open class CardItem(private val viewType: Int, open val payload: Any? = null) : CardData {
    override fun getViewType() = viewType

    fun getArguments(): Bundle? = payload as? Bundle
}
