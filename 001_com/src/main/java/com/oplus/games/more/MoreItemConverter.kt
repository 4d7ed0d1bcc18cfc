/*
 * Wraps a review card, comment card or thread DTO in its matching MoreItem. Any other input,
 * including null, gives null.
 */
package com.oplus.games.more

import com.heytap.global.community.dto.res.ThreadDto
import com.oplus.games.gamecenter.comment.card.CommentCard
import com.oplus.games.gamecenter.comment.card.ReviewCard

class MoreItemConverter : Converter<Any, MoreItem> {

    override fun convert(inData: Any?): MoreItem? {
        return when (inData) {
            is ReviewCard -> ReviewMoreItem(inData)
            is CommentCard -> CommentMoreItem(inData)
            is ThreadDto -> ThreadMoreItem(inData)
            else -> null
        }
    }
}
