/*
 * setMode takes an integer mode; the companion defines MODE_NONE and MODE_DELETE.
 */
package com.oplus.common.card.interfaces

interface CardModeController {
    fun setMode(mode: Int)

    fun reset()

    companion object {
        const val MODE_NONE = 0
        const val MODE_DELETE = 1
    }
}
