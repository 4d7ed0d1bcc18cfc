/*
 * Applies a finished collect or uncollect to one item by moving dto.collectNum up or down by one.
 * It then redraws the count and check state and tells the listener.
 */
package com.oplus.games.usercenter.collect.thread

import com.heytap.global.community.dto.res.userspace.CollectThreadDto
import app.explore.binding.CollectThreadItemBinding

internal class CollectStateCallback(
    private val dto: CollectThreadDto,
    private val binding: CollectThreadItemBinding,
    private val listener: CollectStateListener
) : (Boolean) -> Unit {

    override fun invoke(isCollected: Boolean) {
        if (isCollected) dto.collectNum++ else dto.collectNum--

        binding.collectCheck.text = if (dto.collectNum > 999) "999+" else dto.collectNum.toString()
        binding.collectCheck.isChecked = isCollected
        listener.onStateUpdated(isCollected)
    }
}
