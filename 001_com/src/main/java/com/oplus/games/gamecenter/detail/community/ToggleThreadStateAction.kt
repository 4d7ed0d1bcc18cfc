/*
 * Calls the adapter's toggle listener, if one is set, with the opposite of the shared state. A
 * null or false state sends true, and a true state sends false.
 */
package com.oplus.games.gamecenter.detail.community

import com.heytap.global.community.dto.res.ThreadDto
import java.util.concurrent.atomic.AtomicReference

internal class ToggleThreadStateAction(
    private val fragment: CommunityFragment,
    private val state: AtomicReference<Boolean?>,
    private val dto: ThreadDto,
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.toggleListener?.invoke((state.get() == true).not(), dto)
    }
}
