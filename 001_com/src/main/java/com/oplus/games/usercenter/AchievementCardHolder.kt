/*
 * Shows an achievement summary card and, when tapped, logs a statistics event and routes to the
 * achievements page for the bound user. bind2 takes the holder's state, user id and medal counts
 * from the card payload. The click listener, set once in init, reads those fields when the tap
 * happens, so the most recent bind decides both whether the tap does anything and which user_id
 * goes into the route.
 */
package com.oplus.games.usercenter

import android.view.View
import androidx.core.view.isVisible
import app.explore.binding.AttainmentBinding
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.loadImage
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.usercenter.data.AchieveCollectionData
import tracking.TrackParams
import tracking.routerParams
import tracking.trackParams

class AchievementCardHolder(itemView: View) : BaseCardViewHolder(itemView) {

    companion object {

        private const val ADVERT_TYPE_EMPTY = 0

    }

    /**
     * Clicks only act while this equals ADVERT_TYPE_EMPTY (0). It starts at 0, so a holder that
     * has not been bound yet still responds to taps.
     */
    private var state = ADVERT_TYPE_EMPTY
    private val binding: AttainmentBinding = AttainmentBinding.bind(itemView)
    /**
     * Empty until a payload is bound, so a click before that sends "user_id=" with no value.
     */
    private var userID = ""

    init {
        // The listener is attached once per holder and is not re-registered on rebind. It works
        // because openAchievements reads the mutable fields at click time.
        itemView.setOnClickListener {
            openAchievements(it)
        }
    }

    private fun openAchievements(view: View) {

        // Any other state value makes the tap a no-op: nothing is recorded and no navigation
        // happens.
        if (state == ADVERT_TYPE_EMPTY) {
            // The statistics event is recorded before the jump, so a tap is counted even if the
            // routing call then fails.
            ExploreStatistics.record(
                "10_1002",
                "10_1002_024",
                view.trackParams(TrackParams())
            )

            CdoRouter.jump(
                view.context,
                RouterUrlBuilder.build(
                    "/exp/achievements",
                    "user_id=$userID"
                ),
                view.routerParams(
                    TrackParams().apply {
                        put("source", "1")
                    },
                    true
                )
            )
        }

    }

    /**
     * Two payload kinds feed this holder: AchieveCollectionData sets state, userID and the visible
     * views, and any other payload only sets userID. Views keep their old values when census is null.
     */
    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)

        if (data is CardItem) {

            if (data.payload is AchieveCollectionData) {

                val payload = data.payload as AchieveCollectionData
                // The payload replaces both fields on every bind, so a reused holder does not keep
                // the previous item's state or user.
                state = payload.state
                userID = payload.userId

                val census = payload.census

                if (census != null) {

                    // The plural form is chosen by awards converted to Int, and the raw awards
                    // value fills the format argument. For example, with awards 1 the "one"
                    // quantity string is used in English.
                    binding.tvAttainmentCount.text = ApplicationInitMain.getApplication().resources.getQuantityString(
                        ExploreResources.Plurals.exp_userprofile_number_medals,
                        census.awards.toInt(),
                        census.awards
                    )

                    when {

                        // This case is tested first, so a zero count shows the no-attainment text
                        // even if image URLs are present.
                        census.awards == 0 -> {
                            binding.tvNoAttainment.isVisible = true
                            binding.ivBadgesOne.isVisible = false
                            binding.ivBadgesTwo.isVisible = false
                            binding.ivUcAchievementBg.isVisible = true
                            binding.tvNotDisplayAttainment.isVisible = false
                        }

                        (census.officialImageUrl.isNullOrEmpty()) && census.medalImageUrl.isNullOrEmpty() -> {
                            binding.tvNoAttainment.isVisible = false
                            binding.ivBadgesOne.isVisible = false
                            binding.ivBadgesTwo.isVisible = false
                            binding.ivUcAchievementBg.isVisible = true
                            binding.tvNotDisplayAttainment.isVisible = true
                        }

                        else -> {
                            binding.tvNoAttainment.isVisible = false
                            binding.ivBadgesOne.isVisible = true
                            binding.ivBadgesTwo.isVisible = true
                            binding.ivUcAchievementBg.isVisible = false
                            binding.tvNotDisplayAttainment.isVisible = false

                            // Whichever URL is non-empty goes into the first badge. The second
                            // badge only gets an image here when both URLs are present.
                            when {
                                census.officialImageUrl.isNullOrEmpty() -> {
                                    binding.ivBadgesOne.loadImage(census.medalImageUrl)
                                }

                                census.medalImageUrl.isNullOrEmpty() -> {
                                    binding.ivBadgesOne.loadImage(census.officialImageUrl)
                                }

                                else -> {
                                    binding.ivBadgesOne.loadImage(census.officialImageUrl)
                                    binding.ivBadgesTwo.loadImage(census.medalImageUrl)
                                }
                            }

                        }

                    }
                }

            } else {
                // Any other payload carries the user id
                userID = data.payload.toString()
            }

        }

    }

    /**
     * Only defers to the base class. The state and userID set by bind2 are not reset here.
     */
    override fun recycle() {
        super.recycle()
    }

}
