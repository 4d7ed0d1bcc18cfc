package com.oplus.games.gamecenter.detail.draft

/**
 * Told which row of a list was acted on.
 */
interface ItemClickListener {

    fun onItemClick(position: Int)
}
