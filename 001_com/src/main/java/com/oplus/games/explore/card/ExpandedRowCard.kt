/*
 * Row card that lays out every sub-card of an ExploreCardData side by side in one horizontal
 * LinearLayout, each inflated as a VideoPlayerCard with an equal share of the width. Each bind
 * empties the item view and builds the row again, so a recycled holder keeps no views from its
 * previous data.
 */
package com.oplus.games.explore.card

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.setPaddingRect
import com.oplus.games.explore.ExploreResources
import common.fragment.ExploreCardCallback

class ExpandedRowCard(mItemView: View) : BaseCardViewHolder(mItemView), ExploreCardCallback {

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // Without this removal each rebind would stack one more row under the old ones.
        clearItems()
        val spacing = 24.dpToPx(itemView.context)
        // The 24dp bottom padding is set even when the data is not ExploreCardData and nothing
        // else is drawn.
        itemView.setPaddingRect(Rect(0, 0, 0, spacing))
        if (data !is ExploreCardData) {
            return
        }
        LinearLayout(itemView.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.orientation = LinearLayout.HORIZONTAL

            data.subCards.forEachIndexed { index, cardData ->
                if (index > 0) {
                    // A 20dp by 1px spacer goes before every card except the first, so n cards get
                    // n-1 gaps.
                    View(context).apply {
                        val gapWidth = 20.dpToPx(context)
                        addView(this, gapWidth, 1)
                    }
                }
                val card = LayoutInflater.from(itemView.context)
                    .inflate(ExploreResources.Layout2.exp_item_explore_card, this, false)
                    .apply {
                        // Width 0 with weight 1 splits the space left after the gaps evenly; for
                        // example, three cards share the row width minus 40dp.
                        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            this.weight = 1f
                        }
                        setPadding(0, 0, 0, 0)
                    }.run(::VideoPlayerCard)
                cardData.inCardList = true
                // These extras tag each sub-card with this row's adapter position and its own
                // index in the row; pos and click_pos carry the same index.
                cardData.extras["card_pos"] = currentPosition.toString()
                cardData.extras["pos"] = index.toString()
                cardData.extras["click_pos"] = index.toString()
                card.bind2(cardData, index)
                addView(card.itemView)
            }
        }.let { (itemView as ViewGroup).addView(it) }
    }

    override fun clearItems() {
        itemView.let { it as ViewGroup }.removeAllViews()
    }

}
