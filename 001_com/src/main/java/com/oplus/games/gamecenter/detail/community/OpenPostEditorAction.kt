/*
 * Defers opening the editor: it builds an OpenPostEditor from the same thread, position and
 * binding and hands it to the fragment's postAction instead of running it directly.
 */
package com.oplus.games.gamecenter.detail.community

import com.heytap.global.community.dto.res.ThreadDto
import app.explore.binding.CenterCommunityBinding

/** 帖子操作：打开编辑器 */
internal class OpenPostEditorAction(
    private val fragment: CommunityFragment,
    private val dto: ThreadDto,
    private val position: Int,
    private val binding: CenterCommunityBinding,
) : () -> Unit {
    override fun invoke() {
        fragment.postAction(
            OpenPostEditor(
                dto,
                fragment,
                position,
                binding
            )
        )
    }
}
