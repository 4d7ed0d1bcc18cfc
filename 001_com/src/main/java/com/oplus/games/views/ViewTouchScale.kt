/*
 * Adds press feedback to any view: it loads a scale-down and a scale-up animator that both target
 * the view. The scale-down starts on touch down and the scale-up on release or cancel.
 */
package com.oplus.games.views

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.oplus.games.explore.ExploreResources
import log.Logger

@SuppressLint("ClickableViewAccessibility")
fun View.setScaleOnTouch() {
    // Each call loads new animators and replaces any touch listener set earlier.
    val buttonAnim = AnimatorInflater.loadAnimator(context, ExploreResources.Anim.game_btn_scale_down).apply {
        setTarget(this@setScaleOnTouch)
    }

    val buttonAnim02 = AnimatorInflater.loadAnimator(context, ExploreResources.Anim.game_btn_scale_up).apply {
        setTarget(this@setScaleOnTouch)
    }
    this.setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                buttonAnim.start()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Logger.d("msg", "setOnTouchListener-->" + event.action)
                buttonAnim02.start()
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        false
    }
}
