package com.heytap.nearx.uikit.widget.pressfeedback

import android.view.View

/**
 * Press feedback of a card or button: the view shrinks a little while pressed and comes back on
 * release. Type 0 is the card (larger view, smaller shrink), other types the button.
 */
class NearPressFeedbackHelper(private val view: View, private val type: Int) {

    fun setPressedFeedback(pressed: Boolean) {
        val scale = if (!pressed) 1f else if (type == CARD_PRESS_FEEDBACK) CARD_PRESSED_SCALE else BUTTON_PRESSED_SCALE
        view.animate().cancel()
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start()
    }

    companion object {
        const val CARD_PRESS_FEEDBACK = 0
        private const val CARD_PRESSED_SCALE = 0.95f
        private const val BUTTON_PRESSED_SCALE = 0.92f
        private const val DURATION = 200L
    }
}
