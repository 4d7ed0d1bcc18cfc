/*
 * Hides the static like icon while an animation runs. When the animation ends, it removes lavLike
 * and shows the icon again.
 */
package com.oplus.games.gamecenter.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.explore.binding.GameDetailMyReviewBinding

/**
 * View switch animator listener
 *
 */
class ViewSwitchAnimatorListener internal constructor(private val binding: GameDetailMyReviewBinding) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // INVISIBLE keeps the icon's layout space, so nearby views do not shift during the
        // animation.
        binding.ivLike.visibility = View.INVISIBLE
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the icon is restored in that case too.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding.lavLike.visibility = View.GONE
        binding.ivLike.visibility = View.VISIBLE
    }
}
