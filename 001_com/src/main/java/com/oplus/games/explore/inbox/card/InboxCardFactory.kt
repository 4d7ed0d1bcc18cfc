package com.oplus.games.explore.inbox.card

import android.view.View
import android.view.ViewGroup
import com.oplus.common.card.CardLayoutInflater
import com.oplus.common.card.EmptyCardViewHolder
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.explore.ExploreResources

/** The holders of the inbox's message screens: the official accounts and one account's messages. */
object InboxCardFactory : ViewHolderFactory {

    /** An account's messages share the inbox card factory's type (CardFactory.AdolesceCardType). */
    const val AdolesceCardType = 1001
    const val OfficialCardType = 1007

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        val context = parent.context
        return when (viewType) {
            OfficialCardType -> OfficialCardHolder(
                CardLayoutInflater.inflate2(ExploreResources.Layout2.exp_item_inbox_message_base, context)
            )

            AdolesceCardType -> InboxCardViewHolder(
                CardLayoutInflater.inflate2(ExploreResources.Layout2.exp_item_inbox_adolesce_msg, context)
            )

            else -> EmptyCardViewHolder(View(context))
        }
    }
}
