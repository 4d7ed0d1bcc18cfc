package com.oplus.games.explore.card

import android.view.View
import app.explore.binding.ExpItemCardGameTwoBinding

/**
 * Function-typed click handler for the game card: forwards the tap to the play button.
 */
internal class ItemClickPerformer(
    private val binding: ExpItemCardGameTwoBinding
) : (View) -> Unit {

    /**
     * The view argument is ignored, so a tap anywhere on the card runs exactly what the play
     * button's click does.
     */
    override fun invoke(view: View) {
        binding.playBtn.performClick()
    }
}
