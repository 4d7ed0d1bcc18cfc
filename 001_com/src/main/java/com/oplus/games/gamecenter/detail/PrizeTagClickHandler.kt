/*
 * Handles a tap on a prize tag. It records a statistics event with tracking parameters gathered
 * from the item's root view, then opens the tag's jump URL through the app router with a fixed
 * previous-page value.
 */
package com.oplus.games.gamecenter.detail

import app.explore.binding.CenterGamePrizeItemBinding
import com.heytap.global.community.dto.res.detail.PrizeTag
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.explore.impl.ExploreStatistics
import tracking.TrackParams
import tracking.collectTrackParams

internal class PrizeTagClickHandler(
    private val fragment: ExpandedHeaderFragment
) : (CenterGamePrizeItemBinding, PrizeTag, Int, Int) -> Unit {

    override fun invoke(binding: CenterGamePrizeItemBinding, data: PrizeTag, pos: Int, size: Int) {
        ExploreStatistics.recordEvent(
            "10_1002",
            "10_1002_022",
            binding.root.collectTrackParams(TrackParams())
        )
        var url = data.jumpUrl
        // Rank list links carry the tag type so the target page can pick the matching list
        if (data.tagType == 2 && url.contains("/exp/game_detail/rank_list")) {
            url += "&tag_type=2"
        }
        // Types 2 and 3 exclude each other, so at most one suffix is added; for example, a type 3
        // rank_list URL ending "?id=5" becomes "?id=5&tag_type=3".
        if (data.tagType == 3 && url.contains("/exp/game_detail/rank_list")) {
            url += "&tag_type=3"
        }
        CdoRouter.jump(
            fragment.requireContext(),
            url,
            mapOf(
                "pre_page_num" to "228"
            )
        )
    }
}
