package com.oplus.games.utils

import kotlin.math.roundToInt

object RatingFormatter {

    /**
     * Converts a rating to a star value in steps of 0.5
     */
    fun toStars(rating: Int?): Float {
        // A null rating shows as zero stars, the same as a rating of 0.
        return if (rating == null) {
            0.0f
        } else {
            (rating / 10f).roundToInt() / 2f
        }
    }

    /**
     * Getting game rating, the given value divided by ten
     * @param grading rating value, ten times the displayed rating
     *
     */
    fun formatRating(grading: Int?): String {
        return if (null == grading) {
            RATING_ZERO
        } else {
            when (grading) {
                0 -> RATING_ZERO
                // Exactly 100 prints as "10", not "10.0"; every other non-zero value keeps one
                // decimal, e.g. 85 gives "8.5" and 80 gives "8.0".
                RATING_100 -> (grading / 10).toString()
                else -> (grading / 10f).toString()
            }
        }
    }

    private const val RATING_100 = 100
    private const val RATING_ZERO = "0"
}
