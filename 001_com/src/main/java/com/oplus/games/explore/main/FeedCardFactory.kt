package com.oplus.games.explore.main

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.explore.binding.GameRecommendItemBinding
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.explore.card.ExpandedRowCard
import com.oplus.games.explore.card.ExploreCardFactory
import com.oplus.games.explore.card.ReplyCardHolder

/**
 * The explore feed's holders by the server's card code: the thread list card (3118) is a row of
 * explore cards, the review cards (3125, 3126) are review holders; every other type is
 * [ExploreCardFactory]'s (comments, the footer and the simple cards).
 */
object FeedCardFactory : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return when (viewType) {
            3118 -> ExpandedRowCard(FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            })
            3125, 3126 -> ReplyCardHolder(
                GameRecommendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
            else -> ExploreCardFactory.createViewHolder(parent, viewType)
        }
    }
}
