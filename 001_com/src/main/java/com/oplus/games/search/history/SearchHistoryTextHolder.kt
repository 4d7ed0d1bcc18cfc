/*
 * Holder for one history row. bind2 runs the base binding first, then shows the entry's inputWord
 * in the title, but only for SearchHistoryItem data. A click on the row calls recycle from the
 * base holder.
 */
package com.oplus.games.search.history

import android.view.View
import app.explore.binding.SearchHistoryCardBinding
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData

class SearchHistoryTextHolder(val binding: SearchHistoryCardBinding) : BaseCardViewHolder(binding.root) {

    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        recycle()
    }

    private fun bindText(viewBinding: SearchHistoryCardBinding, data: SearchHistoryItem, position: Int) {
        viewBinding.searchHistoryTitle.text = data.info().inputWord
    }

    override fun <T: CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // Other CardData types get no title binding, so the title keeps whatever it showed before.
        if (data is SearchHistoryItem) {
            bindText(binding, data, position)
        }
    }

}
