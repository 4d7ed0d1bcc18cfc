/*
 * Click action for liking or unliking a thread. It records a click statistics event, asks the view
 * model to apply the change by thread id, and then passes the same flag to the optional callback.
 */
package com.oplus.games.gamecenter.detail.community

import android.view.View
import com.heytap.global.community.dto.res.ThreadDto
import tracking.TrackParams
import tracking.collectTrackParams

internal class LikeToggleAction(
    private val liked: Boolean,
    private val fragment: CommunityFragment,
    private val view: View,
    private val dto: ThreadDto,
    private val onResult: ((Boolean) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        // When liked is true the click is reported as like, and when it is false as unlike.
        val clickType = if (liked) "like" else "unlike"
        fragment.recordManager.recordEvent(
            "10_1017",
            "10_1017_002",
            view.collectTrackParams(TrackParams()).apply {
                put("type", "1")
                put("content_num", "${dto.tid}")
                put("click_type", clickType)
            },
        )
        fragment.viewModel.likeThread(dto.tid, liked)
        onResult?.invoke(liked)
    }
}
