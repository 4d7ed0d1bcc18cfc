/*
 * Shows the user's collection counts for articles, games and posts, and opens the collection page
 * when tapped. It follows the same pattern as the achievement card: bind2 stores a state and fills
 * the counts from an achievement/collection payload, and the click handler uses the stored state
 * and userID when the tap happens. Unlike the achievement card, userID is set only from a payload
 * of another type.
 */
package com.oplus.games.usercenter

import android.view.View
import app.explore.binding.UcCollectItemBinding
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.usercenter.data.AchieveCollectionData
import tracking.TrackParams
import tracking.routerParams
import tracking.trackParams

class CollectCardHolder(itemView: View) : BaseCardViewHolder(itemView) {

    companion object {
        private const val ADVERT_TYPE_EMPTY = 0
    }

    /**
     * A tap is acted on only while this equals ADVERT_TYPE_EMPTY (0), which is also its value
     * before any bind.
     */
    private var state = ADVERT_TYPE_EMPTY
    private val binding: UcCollectItemBinding =
        UcCollectItemBinding.bind(itemView)
    /**
     * Stays empty until a payload that is not AchieveCollectionData is bound. Until then the route
     * carries "user_id=" with no value.
     */
    private var userID = ""


    init {
        itemView.setOnClickListener {
            openCollect(it)
        }
    }

    /**
     * Records the statistics event first, then jumps to the collection route with the stored user
     * id. It does nothing for any other state.
     */
    private fun openCollect(view: View) {
        if (state == ADVERT_TYPE_EMPTY) {
            ExploreStatistics.record(
                "10_1002",
                "10_1002_010",
                view.trackParams(TrackParams())
            )
            // Jump collection
            CdoRouter.jump(
                view.context,
                RouterUrlBuilder.build(
                    "/exp/user_collect",
                    "user_id=$userID"
                ),
                view.routerParams(
                    TrackParams().apply {
                        put("pre_page_num", "103")
                    },
                    true
                )
            )
        }
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        if (data is CardItem) {
            if (data.payload is AchieveCollectionData) {
                val payload = data.payload as AchieveCollectionData
                // The payload's userId is not read here. Only the else branch changes userID.
                state = payload.state
                val census = payload.census
                // When census is null, the three count views keep whatever text they showed
                // before, including a previous item's counts on a reused holder.
                if (census != null) {
                    binding.tvUcArtical.text = census.articalNum.toString()
                    binding.tvUcGames.text = census.gameNum.toString()
                    binding.tvUcPosts.text = census.postNum.toString()
                }
            } else {
                // Any other payload carries the user id
                userID = data.payload.toString()
            }
        }
    }


    /**
     * Only calls the base class. The state, userID and count text stay as they are until the next
     * bind.
     */
    override fun recycle() {
        super.recycle()
    }
}
