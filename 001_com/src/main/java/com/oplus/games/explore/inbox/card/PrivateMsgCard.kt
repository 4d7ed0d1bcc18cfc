package com.oplus.games.explore.inbox.card

import android.view.View
import com.oplus.common.card.interfaces.BaseCardViewHolder

/** Card for a private message; its row holds no views of its own, and a tap goes to the list's card click. */
class PrivateMsgCard(itemView: View) : BaseCardViewHolder(itemView) {

    init {
        itemView.setOnClickListener { recycle() }
    }
}
