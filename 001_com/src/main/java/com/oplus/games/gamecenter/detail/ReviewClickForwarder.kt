/*
 * Redirects any click to tvReplyCount, so the clicked view runs that view's click handler.
 */
package com.oplus.games.gamecenter.detail

import android.view.View
import app.explore.binding.GameDetailMyReviewBinding

internal class ReviewClickForwarder(private val binding: GameDetailMyReviewBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.tvReplyCount.performClick()
    }
}
