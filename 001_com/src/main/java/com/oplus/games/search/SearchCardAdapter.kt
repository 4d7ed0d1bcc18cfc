/*
 * Card adapter for search results whose view holders come from a SearchCardFactory.
 */
package com.oplus.games.search

import androidx.recyclerview.widget.RecyclerView
import model.SearchGame
import com.oplus.common.card.CardAdapter
import com.oplus.games.ext.initDefaults

class SearchCardAdapter : CardAdapter(SearchCardFactory()) {

    override fun getItemId(position: Int): Long {
        // A SearchGame row reports its own game id; any other item, or a position outside dataList
        // (getOrNull gives null), falls back to the base id.
        return when (val cardBean = dataList.getOrNull(position)) {
            is SearchGame -> cardBean.id
            else -> super.getItemId(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Applies the project's initDefaults setup each time the adapter attaches to a list.
        recyclerView.initDefaults()
    }
}
