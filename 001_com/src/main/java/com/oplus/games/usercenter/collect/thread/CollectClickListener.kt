/*
 * Handles a tap on a collected-thread item by asking the adapter's collect action to flip the
 * collect state. The click is ignored unless the switcher shows the child matching the holder's
 * bindingPosition. Otherwise the action receives this item's position, page index and dto, and a
 * CollectResultCallback.
 */
package com.oplus.games.usercenter.collect.thread

import android.view.View
import com.heytap.global.community.dto.res.userspace.CollectThreadDto
import app.explore.binding.CollectThreadItemBinding

internal class CollectClickListener(
    private val binding: CollectThreadItemBinding,
    private val holder: CollectThreadAdapter.CollectThreadViewHolder,
    private val adapter: CollectThreadAdapter,
    private val position: Int,
    private val pageIndex: Int,
    private val dto: CollectThreadDto
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Only react while the switcher shows the child this holder expects
        val displayedAtStart = binding.greetSwitcher.displayedChild
        // When the displayed child differs from the holder's bindingPosition, the tap does
        // nothing.
        if (displayedAtStart != holder.bindingPosition) return

        // With no collect action set, nothing runs. The flag passed is the opposite of the image's
        // current selection, so a selected image asks to uncollect.
        adapter.getCollectActions()?.invoke(
            position,
            pageIndex,
            dto,
            1,
            !binding.greatImage.isSelected,
            CollectResultCallback(binding, holder, dto)
        )
    }
}
