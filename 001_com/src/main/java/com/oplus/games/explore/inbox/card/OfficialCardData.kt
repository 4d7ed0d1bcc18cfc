package com.oplus.games.explore.inbox.card

import com.heytap.global.community.dto.res.message.OfficialV2Dto
import com.oplus.common.card.interfaces.CardData

/**
 * One official account of the inbox list: its id, icon and name, the time of its latest message
 * and how many of its messages are unread; the red dot shows until the account is opened.
 */
class OfficialCardData(
    val officialId: Long,
    val officialIcon: String,
    val officialName: String,
    val latestTime: Long,
    val redCount: Int
) : CardData {

    var hasRedDot: Boolean = redCount > 0

    override fun getViewType(): Int = InboxCardFactory.OfficialCardType

    companion object {
        fun from(dto: OfficialV2Dto): OfficialCardData = OfficialCardData(
            dto.id,
            dto.officialIcon.orEmpty(),
            dto.officialName.orEmpty(),
            dto.messageInfos?.firstOrNull()?.createTime ?: 0L,
            dto.unReadMsgNum
        )
    }
}
