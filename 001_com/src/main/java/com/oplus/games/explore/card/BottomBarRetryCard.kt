/*
 * Footer view holder that shows a load state and offers a retry. A tap on the retry view sets
 * state 1 and calls the adapter's "BottomBarRetry" listener with the footer's position. Each bind
 * shows the loadState carried by ExploreCardData.
 */
package com.oplus.games.explore.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.FootLoadingBarBinding
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData

class BottomBarRetryCard(itemView: View) : BaseCardViewHolder(itemView) {
    private val binding: FootLoadingBarBinding = FootLoadingBarBinding.bind(itemView)

    init {
        binding.root.retryView.setOnClickListener { view ->
            val adapter = bindingAdapter as? CardAdapter
            val position = bindingAdapterPosition
            // A holder detached from its adapter has no position, so the tap is dropped instead of
            // passing NO_POSITION to the listener.
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            binding.root.setState(1)
            adapter?.getClickListeners()?.get("BottomBarRetry")?.invoke(position)
        }
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        (data as? ExploreCardData)?.let {
            // Data that is not ExploreCardData leaves the shown state as it was.
            binding.root.setState(it.loadState)
        }
    }
}
