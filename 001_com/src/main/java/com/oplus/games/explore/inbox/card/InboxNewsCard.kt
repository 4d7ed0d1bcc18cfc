/*
 * Binds an inbox news card into a reused list item view. bind2 reads an InboxCard payload from a
 * CardItem, tags the root view with tracking params for position and official number, then fills
 * title and time from its InboxNewsDetail. The detail's type decides whether the image and view
 * count show and whether tapping the item opens a link. openLink records a statistics event with
 * the clicked view's tracking params, then routes to the link through CdoRouter with params
 * collected from the item view.
 */
package com.oplus.games.explore.inbox.card

import android.view.View
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.bindTime
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.explore.impl.ExploreStatistics
import app.explore.binding.InboxPrivateDetailBinding
import model.InboxNewsDetail
import tracking.TrackParams
import tracking.TrackParamsData
import tracking.collectTrackParams
import tracking.setTrackerToView

class InboxNewsCard(itemView: View) : BaseCardViewHolder(itemView) {
    private val binding = InboxPrivateDetailBinding.bind(itemView)

    init {
        itemView.setOnClickListener { recycle() }
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // If the data is not a CardItem, or the payload or detail has another type, the views keep
        // what an earlier bind set, since nothing is reset here.
        if (data is CardItem) {
            val info = data.payload as? InboxCard
            if (null != info) {
                // These params go on the view the holder was built from, so they are in place
                // before any click reaches openLink.
                binding.root.setTrackerToView(
                    TrackParamsData(
                        mapOf(
                            "card_pos" to "$position",
                            "official_num" to info.officialNum.toString()
                        )
                    )
                )
                val item = info.detail as? InboxNewsDetail
                if (null != item) {
                    binding.content.text = item.title
                    binding.time.bindTime(info.time)

                    // A type outside 1 to 4 matches no branch, so visibility and the click
                    // listener stay as a previous bind left them.
                    when (item.type) {
                        // text only, not clickable
                        1 -> {
                            binding.drawing.visibility = View.GONE
                            binding.viewCount.visibility = View.GONE
                            // The holder is reused, so the listener is cleared here; otherwise a
                            // listener from an earlier type 2 or 4 bind would still open that
                            // card's link.
                            binding.item.setOnClickListener(null)
                        }

                        // text with link
                        2 -> {
                            binding.drawing.visibility = View.GONE
                            binding.viewCount.visibility = View.VISIBLE
                            binding.item.setOnClickListener {
                                openLink(it, item.link!!)
                            }
                        }

                        // image and text, not clickable
                        3 -> {
                            binding.drawing.visibility = View.VISIBLE
                            binding.viewCount.visibility = View.GONE
                            // The image is loaded only for types 3 and 4, where the image view is
                            // also made visible.
                            binding.drawing.loadImage(item.imageUrl)
                            binding.item.setOnClickListener(null)
                        }

                        // image and text with link
                        4 -> {
                            binding.drawing.visibility = View.VISIBLE
                            binding.viewCount.visibility = View.VISIBLE
                            binding.drawing.loadImage(item.imageUrl)
                            binding.item.setOnClickListener {
                                openLink(it, item.link!!)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun recycle() {
        super.recycle()
    }

    fun openLink(view: View, link: String) {
        // The statistics event is recorded before the jump, using the params gathered from the
        // clicked view.
        ExploreStatistics.record(
            "10_1002", "10_1002_035",
            view.collectTrackParams(TrackParams())
        )
        CdoRouter.jump(
            itemView.context,
            link,
            itemView.collectTrackParams(TrackParams(), true)
        )
    }

    companion object
}
