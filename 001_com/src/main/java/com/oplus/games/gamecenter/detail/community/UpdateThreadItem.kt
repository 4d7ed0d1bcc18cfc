/*
 * Tells the adapter's thread callback, if one is set, that the item at a position changed. It
 * passes the total count and a moderation flag that is true only when moderation is allowed and
 * not disabled here.
 */
package com.oplus.games.gamecenter.detail.community

import com.heytap.global.community.dto.res.ThreadDto

internal class UpdateThreadItem(
    private val fragment: CommunityFragment,
    private val position: Int,
    private val dto: ThreadDto,
    private val disableModeration: Boolean
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.threadCallback?.onItemStatusChanged(
            position,
            fragment.adapter.itemCount,
            dto,
            fragment.detailViewModelOf().canModerate && !disableModeration
        )
    }
}
