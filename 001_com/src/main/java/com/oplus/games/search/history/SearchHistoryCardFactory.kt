package com.oplus.games.search.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.explore.binding.SearchHistoryCardBinding
import com.oplus.common.card.EmptyCardViewHolder
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory

/**
 * Creates holders by view type. Type 0, which SearchHistoryItem reports, gets a
 * SearchHistoryTextHolder whose card binding is inflated without attaching it to the parent,
 * because RecyclerView adds the view itself. Any other type gets an EmptyCardViewHolder wrapping a
 * blank View.
 */
internal class SearchHistoryCardFactory: ViewHolderFactory {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return when (viewType) {
            // plain text history entry
            0 -> SearchHistoryTextHolder(
                SearchHistoryCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            else -> EmptyCardViewHolder(View(parent.context))
        }
    }
}
