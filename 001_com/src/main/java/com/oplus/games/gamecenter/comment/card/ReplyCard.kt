package com.oplus.games.gamecenter.comment.card

/**
 * One reply under a review (CommentReplyCard shows it), or, with another view type, the reply
 * list's empty or end card: the review's fields plus the name of the user it answers.
 */
class ReplyCard(viewType: Int = CommentCardFactory.VIEW_TYPE_PUBLISH_REPLY) : ReviewCard(viewType) {

    var replyToName: String = ""

    private val undo = ArrayList<Triple<Int, Int, Int>>()

    /** Keeps the praise state and the up and down counts from before a reaction. */
    fun pushUndo(state: Triple<Int, Int, Int>) {
        undo.add(state)
    }
}
