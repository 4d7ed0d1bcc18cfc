package com.oplus.games.gamecenter.detail

import app.explore.binding.GameDetailBinding

/**
 * Told how far the expanded header has scrolled up: once it is scrolled past the folded bar's
 * height the folded header shows in its place.
 */
internal class HeaderScrollListener(
    private val binding: GameDetailBinding,
    private val fragment: GameDetailFragment,
    private val foldedHeaderFragment: FoldedHeaderFragment
) : (Int, Int) -> Unit {

    override fun invoke(scrollY: Int, headerHeight: Int) {
        if (!fragment.isAdded) return
        val foldedHeight = foldedHeaderFragment.view?.height ?: 0
        foldedHeaderFragment.setFolded(headerHeight > 0 && scrollY >= headerHeight - foldedHeight)
    }
}
