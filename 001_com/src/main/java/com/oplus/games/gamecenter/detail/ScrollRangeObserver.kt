package com.oplus.games.gamecenter.detail

import androidx.lifecycle.Observer

/**
 * Expects at least three values in order min, max, offset; a shorter array throws.
 */
class ScrollRangeObserver internal constructor() : Observer<IntArray> {

    override fun onChanged(t: IntArray) {
        val min = t[0]
        val max = t[1]
        val offset = t[2]
        // The clamped value is computed but not used
        offset
            .coerceAtMost(max)
            .coerceAtLeast(min)
    }
}
