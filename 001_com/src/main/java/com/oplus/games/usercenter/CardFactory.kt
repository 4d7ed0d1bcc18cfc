/*
 * Builds the view holders for the user-center cards by mapping a view type to an inflated layout
 * and its holder. Both known types get a fixed layout size of 160 by 146 dp, converted to pixels.
 * Any other view type gets an empty holder wrapped around a bare View.
 */
package com.oplus.games.usercenter

import android.view.View
import android.view.ViewGroup
import com.oplus.common.card.CardLayoutInflater
import com.oplus.common.card.EmptyCardViewHolder
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.core.utils.DpConverter
import com.oplus.games.explore.ExploreResources

object CardFactory : ViewHolderFactory {
    const val AttainmentCardType = 1
    const val CollectCardType = 2
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return when (viewType) {
            AttainmentCardType -> {
                val itemView =
                    CardLayoutInflater.inflate2(ExploreResources.Layout2.exp_item_uc_attainment, parent.context)
                // The fixed size replaces any size the inflated layout declares, so the card's
                // dimensions are set here and not by the parent.
                val lp = ViewGroup.LayoutParams(DpConverter.dpToPx(160f), DpConverter.dpToPx(146f))
                itemView.layoutParams = lp
                AchievementCardHolder(itemView)
            }

            CollectCardType -> {
                val itemView =
                    CardLayoutInflater.inflate2(ExploreResources.Layout2.exp_item_uc_collect, parent.context)
                val lp = ViewGroup.LayoutParams(DpConverter.dpToPx(160f), DpConverter.dpToPx(146f))
                itemView.layoutParams = lp
                CollectCardHolder(itemView)
            }

            else -> EmptyCardViewHolder(View(parent.context))
        }
    }
}
