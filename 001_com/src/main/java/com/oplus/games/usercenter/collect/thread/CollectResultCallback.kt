package com.oplus.games.usercenter.collect.thread

import app.explore.binding.CollectThreadItemBinding
import com.heytap.global.community.dto.res.userspace.CollectThreadDto

/**
 * Applies an upvote toggle's result to the row: the thread's upvote mark and count, then the
 * image's selected state and the count's text.
 */
internal class CollectResultCallback(
    private val binding: CollectThreadItemBinding,
    private val holder: CollectThreadAdapter.CollectThreadViewHolder,
    private val dto: CollectThreadDto
) : (Boolean) -> Unit {

    override fun invoke(isUped: Boolean) {
        if (isUped == dto.isUped) return
        dto.isUped = isUped
        dto.upNum = (dto.upNum ?: 0) + if (isUped) 1 else -1
        binding.greatImage.isSelected = isUped
        binding.greatNum.text = dto.upNum.toString()
        binding.greetSwitcher.displayedChild = holder.bindingPosition
    }
}
