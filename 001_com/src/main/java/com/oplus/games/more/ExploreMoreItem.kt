package com.oplus.games.more

/**
 * One entry of a post's "more" menu: what it does ([type]: 0 share, 1 report, 2 stick to top,
 * 3 edit, 4 delete, 5 classify), its icon, its label and, when set, its text colour.
 */
class ExploreMoreItem(
    val type: Int,
    val iconRes: Int,
    val title: Int,
    val textColor: Int? = null
) {
    companion object {
        const val TYPE_EDIT = 3
        const val TYPE_CLASSIFY = 5
    }
}
