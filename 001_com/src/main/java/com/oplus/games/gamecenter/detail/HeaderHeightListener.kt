package com.oplus.games.gamecenter.detail

import app.explore.binding.GameDetailBinding

/** Keeps the detail pages below the expanded header: the pager starts at the header's height. */
internal class HeaderHeightListener(private val binding: GameDetailBinding) : (Int) -> Unit {

    override fun invoke(height: Int) {
        val pager = binding.detailPager
        if (pager.paddingTop != height) {
            pager.setPadding(pager.paddingLeft, height, pager.paddingRight, pager.paddingBottom)
        }
    }
}
