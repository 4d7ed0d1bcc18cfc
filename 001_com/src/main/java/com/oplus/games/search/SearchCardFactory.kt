/*
 * Maps adapter view types to card view holders for the search list. Type 1 builds a search game
 * card, type 1048832 builds a list-end text card, and any other type gets an empty holder wrapping
 * a bare View, so an unknown type still yields a holder.
 */
package com.oplus.games.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oplus.common.card.CardLayoutInflater
import com.oplus.common.card.EmptyCardViewHolder
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.explore.ExploreResources
import app.explore.binding.SearchGameCardBinding

internal class SearchCardFactory : ViewHolderFactory {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return when (viewType) {
            1 -> {
                // The class name here evaluates to GameSearchCardHolder's companion object, whose
                // members are in scope for the inflateAttach call inside the block.
                with(GameSearchCardHolder) {
                    GameSearchCardHolder(
                        SearchGameCardBinding.inflateAttach(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }

            1048832 -> {
                // The list-end layout is inflated from ExploreResources using only parent's
                // context, so it is never attached to parent here.
                EmptyCardViewHolder(
                    CardLayoutInflater.inflate2(
                        ExploreResources.Layout2.op_list_end_text2,
                        parent.context
                    )
                )
            }

            else -> EmptyCardViewHolder(View(parent.context))
        }
    }
}
