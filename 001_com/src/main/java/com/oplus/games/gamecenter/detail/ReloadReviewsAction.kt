/*
 * Asks the given fragment to reload its reviews each time it is invoked.
 */
package com.oplus.games.gamecenter.detail

internal class ReloadReviewsAction(private val fragment: GameDetailMyReviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.reloadReviews()
    }
}
