/*
 * Submits the card's pending review through the fragment, unless the card's submitState is 1.
 */
package com.oplus.games.gamecenter.detail

import com.oplus.games.gamecenter.comment.card.ReviewCard

internal class SubmitIfPendingAction(
    private val card: ReviewCard,
    private val fragment: GameDetailMyReviewFragment,
) : () -> Unit {
    override fun invoke() {
        // Only 1 stops here; any other value, such as 0 or 2, reaches submitPendingReview.
        if (card.submitState == 1) {
            return
        }
        fragment.submitPendingReview(card)
    }
}
