/*
 * Forwards a click on another view to tvReplyCount, reusing its handler instead of a separate one.
 */
package com.oplus.games.gamecenter.detail

import android.view.View
import app.explore.binding.GameDetailMyReviewBinding

internal class SecondaryClickForwarder(private val binding: GameDetailMyReviewBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.tvReplyCount.performClick()
    }
}
