package explore

/**
 * A post's or reply's praise as the lists and web pages share it through [PraiseManager]: the
 * state (1 liked, 2 disliked, else neither), the like and dislike counts, and when it was taken.
 */
data class ReplyState(
    val praiseState: Int,
    val likeCount: Int,
    val hateCount: Int,
    val timestamp: Long = System.currentTimeMillis()
) {
    /** The game detail's names for the same state and counts. */
    val state: Int get() = praiseState
    val upCount: Int get() = likeCount
    val downCount: Int get() = hateCount
    val upNum: Int get() = likeCount
    val downNum: Int get() = hateCount
}
