package com.oplus.games.explore.card

import com.oplus.common.card.interfaces.CardData

/**
 * One comment of a content's comment list, as [CommentCard] shows it: its author, time, badges,
 * text (html), likes, the first replies under it ([subReplies], [replyCount] in all) and whether
 * the user may delete it. A highlighted comment is shown on the replies page (the root comment
 * and its replies); [replierName] is the name of the comment it answers. [position] is the list
 * position of the card that a reply target was taken from.
 */
data class CommentItem(
    override var code: Int = ExploreCardFactory.Normal,
    var commentId: Long = 0,
    var rootId: Long = 0,
    var userId: String = "",
    var nickname: String = "",
    var avatarUrl: String = "",
    var timestamp: Long = 0,
    var badges: List<String>? = null,
    var badgeText: String? = null,
    var inReview: Boolean = false,
    var pinnedState: Int = 0,
    var isLiked: Boolean = false,
    var likeCount: Int = 0,
    var contentHtml: String = "",
    var isHighlighted: Boolean = false,
    var replierName: String = "",
    var subReplies: List<CommentItem> = emptyList(),
    var replyCount: Int = 0,
    var canDelete: Boolean = false,
    var position: Int = 0
) : CardData {

    /** This comment as the target of a new reply: a copy, so the caller may set its [position]. */
    fun toReplyTarget(): CommentItem = copy()

    /** The comment this one answers, its author's medal and whether the user wrote it (the replies page sets them). */
    var parentId: Long = 0
    var medalPic: String = ""
    var isSelf: Boolean = false
}
