/*
 * Applies a reply's praise state to the review card. Both counts are shown in compact form, and
 * the like and dislike icons are selected from the state. The same values are copied into the
 * review's praise model so the model matches the screen.
 */
package com.oplus.games.gamecenter.detail

import app.explore.binding.GameDetailMyReviewBinding
import com.heytap.global.community.dto.res.comment.ReviewDto
import explore.ReplyState
import app.util.CompactNumberFormatter

internal class PraiseStateUpdater(
    private val binding: GameDetailMyReviewBinding,
    private val dto: ReviewDto?,
) : (ReplyState) -> Unit {

    override fun invoke(reply: ReplyState) {
        binding.tvLikeCount.text = CompactNumberFormatter.formatCompact(reply.upNum.toLong())
        // 设置 likeIcon: isSelected = true 表示状态为赞
        binding.ivLike.isSelected = reply.state == 1

        binding.tvDislikeCount.text = CompactNumberFormatter.formatCompact(reply.downNum.toLong())
        // State 2 selects only dislike; any value other than 1 or 2, such as 0, leaves both icons
        // unselected.
        binding.ivDislike.isSelected = reply.state == 2

        // Skipped when the review or its praiseDto is null; the views above are still updated.
        dto?.praiseDto?.let {
            it.setUped(reply.state == 1)
            it.setDowned(reply.state == 2)
            it.upNum = reply.upNum
            it.downNum = reply.downNum
        }
    }
}
