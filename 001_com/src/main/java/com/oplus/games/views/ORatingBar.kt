package com.oplus.games.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/**
 * The five-star score of a game or a comment: the cards set the stars and then redraw it.
 */
class ORatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyleSmall
) : RatingBar(context, attrs, defStyleAttr) {

    private var stars = 0f

    init {
        setIsIndicator(true)
        numStars = 5
        stepSize = 0.5f
    }

    /** Keeps the stars to show; [update] shows them. */
    fun setStars(stars: Float): ORatingBar {
        this.stars = stars
        return this
    }

    fun update() {
        rating = stars
        invalidate()
    }

    fun refresh() = update()
}
