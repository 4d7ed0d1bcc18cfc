package com.oplus.games.explore.card

import com.oplus.common.card.interfaces.CardData

/**
 * The head of a content's detail page (view type 1048592, [UploadCardViewHolder]): the uploader,
 * when it was updated, how often it was read, its title and text (HTML) and where it comes from
 * (empty: not shown).
 */
class UploadCardData(
    var avatarUrl: String = "",
    var userName: String = "",
    var updateTime: Long = 0L,
    var readCount: Long = 0L,
    var title: String = "",
    var content: String = "",
    var resourceFrom: String = ""
) : CardData {
    override val code: Int
        get() = 1048592
}
