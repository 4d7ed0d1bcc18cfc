/*
 * Records a thread exposure event for a post list item view one second after this runs. After the
 * wait it looks the item up again in the adapter, and it reports nothing unless the thread id is
 * above zero.
 */
package com.oplus.games.gamecenter.detail.community

import android.view.View
import com.oplus.common.ktx.findAdapterPosition
import com.oplus.games.explore.impl.ExploreStatistics
import app.explore.binding.CenterCommunityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tracking.TrackParams
import tracking.collectTrackParams

internal class DelayedThreadExposureReporter(
    private val binding: CenterCommunityBinding,
    private val fragment: CommunityFragment,
    private val view: View,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Report the exposure only after the item has stayed attached for a second
        delay(1000L)
        // The position is read after the delay, so it is where the view sits at that moment, not
        // where it was when the reporter was created.
        val pos = binding.postList.findAdapterPosition(fragment.adapter, view)

        fragment.adapter.getItem(pos)?.takeIf {
            it.tid > 0
        }?.let { threadDto ->
            ExploreStatistics.recordEvent(
                "10_1001",
                "10_1001_003",
                view.collectTrackParams(TrackParams()).apply {
                    put("resource_num", threadDto.tid.toString())
                    put("card_pos", pos.toString())
                },
            )
        }
    }
}
