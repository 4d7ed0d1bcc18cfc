/*
 * Row card that places every sub-card of an ExploreCardData in a horizontal LinearLayout sized to
 * its content, each as a fixed-width VideoPlayerCard, so the row can be wider than the item view.
 * Each bind clears the item view and builds a new row. Before binding each sub-card, it tags the
 * sub-card with the row's position and its index.
 */
package com.oplus.games.explore.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.dpToPx
import com.oplus.games.explore.ExploreResources
import common.fragment.ExploreCardCallback

class ScrollRowCard(mItemView: View) : BaseCardViewHolder(mItemView), ExploreCardCallback {
    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // Clearing first means a recycled holder shows only the new data; data that is not
        // ExploreCardData leaves the row empty.
        clearItems()
        if (data !is ExploreCardData) {
            return
        }
        LinearLayout(itemView.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.orientation = LinearLayout.HORIZONTAL
            val leftRightGap = 8.dpToPx(context)
            // Each card is 220dp wide with 8dp gaps between cards, so three cards take 660dp plus
            // 16dp, which is 676dp.
            val width = 220.dpToPx(context)
            data.subCards.forEachIndexed { index, cardData ->
                if (index > 0) {
                    View(context).apply {
                        addView(this, leftRightGap, 1)
                    }
                }
                val card = LayoutInflater.from(itemView.context)
                    .inflate(ExploreResources.Layout2.exp_item_explore_card, this, false)
                    .run(::VideoPlayerCard)
                cardData.inCardList = true
                // The extras carry this row's adapter position and the card's index within the
                // row.
                cardData.extras["card_pos"] = currentPosition.toString()
                cardData.extras["pos"] = index.toString()
                cardData.extras["click_pos"] = index.toString()
                card.bind2(cardData, index)
                // The width is given here rather than by weight, and the inflated card keeps its
                // own padding.
                addView(card.itemView, width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }.let { (itemView as ViewGroup).addView(it) }
    }

    override fun clearItems() {
        itemView.let { it as ViewGroup }.removeAllViews()
    }

}
