/*
 * Shows one search result game in a card and handles its two taps. bind2 first tags the root view
 * with tracking data for the position and package. It then stores the SearchGame and fills in the
 * icon, title, score, review count, play/arrow choice and tags. A tap on the card records a
 * statistics event and jumps to the game's route. A tap on play records an event and calls the
 * router's launch method with the package name. Both handlers read the stored item, so they act on
 * whatever game was bound last.
 */
package com.oplus.games.search

import android.view.View
import app.explore.binding.SearchGameCardBinding
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.setInvisible
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.utils.intDpToPx
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.ExploreStatistics
import model.SearchGame
import router.ExpRouter
import tracking.TrackParams
import tracking.TrackParamsData
import tracking.bindTrackParams
import tracking.withTrackParams

class GameSearchCardHolder(
    val mViewBinding: SearchGameCardBinding
) : BaseCardViewHolder(mViewBinding.root) {

    companion object {
        private const val MAX_RETAIN_TAG_SIZE = 3
    }

    /**
     * Only bind2 sets this, and only for SearchGame data, so a holder rebound with other data
     * keeps the previous game.
     */
    private var item: SearchGame? = null

    init {
        mViewBinding.root.setOnClickListener { onRootClick(it) }
        mViewBinding.searchPlay.setOnClickListener { onLaunchClick(it) }
    }

    private fun onRootClick(view: View) {
        // With no route the tap does nothing at all, not even the statistics record.
        item?.route?.let {
            ExploreStatistics.record(
                "10_1002",
                "10_1002_001",
                view.withTrackParams(TrackParams().apply {
                    put("click_type", "1")
                })
            )
            // The root view's tracking data from bind2, such as pos and pkg_name, goes along with
            // the jump.
            CdoRouter.jump(mViewBinding.root.context, it, mViewBinding.root.withTrackParams())
        }
    }

    private fun onLaunchClick(view: View) {
        ExploreStatistics.record(
            "10_1010", "10_1010_002", view.withTrackParams(TrackParams())
        )
        ExpRouter.callMethod<Any>("launch_app", item?.packageName)
    }

    private fun bindItem(binding: SearchGameCardBinding, item: SearchGame) {
        val size = 60.intDpToPx()
        // The icon URL gets a size suffix: if 60 dp converts to 180 px, ".w180-h180-q70.webp" is
        // appended.
        val url = "${item.iconPath}.w$size-h$size-q70.webp"
        binding.searchGameAvatar.loadImage(url)

        binding.searchGameTitle.text = item.title

        // Score is kept in tenths; 0 means not rated yet
        binding.searchScore.text = when (item.score) {
            0 -> "-.-"
            100 -> "10"
            else -> (item.score / 10.0f).toString()
        }
        binding.searchReview.apply {
            text = ApplicationInitMain.getApplication().resources.getQuantityString(
                R.plurals.exp_detail_rating_count,
                item.reviewCount,
                item.reviewCount
            )
            // Hidden when reviewCount is zero or negative.
            setInvisible(item.reviewCount <= 0)
        }

        // Exactly one of the play button and the arrow is visible: play for installed games, the
        // arrow for the rest.
        if (item.installed) {
            binding.searchPlay.visibility = View.VISIBLE
            binding.searchArrow.visibility = View.GONE
        } else {
            binding.searchPlay.visibility = View.GONE
            binding.searchArrow.visibility = View.VISIBLE
        }

        // Null tags become an empty list, which still replaces the tags of a reused card.
        val tags = item.tags?.map { it.prizeName } ?: emptyList()
        binding.tagContainer.setTags(tags)
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // Every card gets pos, whatever its data type; pkg_name is added only for a SearchGame
        // with a package name.
        mViewBinding.root.bindTrackParams(TrackParamsData(HashMap<String, String>().apply {
            this["pos"] = position.toString()
            (data as? SearchGame)?.packageName?.let {
                this["pkg_name"] = it
            }
        }))
        if (data is SearchGame) {
            item = data
            bindItem(mViewBinding, data)
        }
    }

}
