package com.oplus.games.search.history

/**
 * A list that can show only its first rows (folded) and all of them (unfolded).
 */
interface PowerUsageLoader {

    /** True while only the first [foldedItemCount] rows show. */
    var isFold: Boolean

    /** How many rows show while folded. */
    fun foldedItemCount(): Int

    /** True when folding hides rows, that is when there are more rows than the folded count. */
    fun hasHiddenItems(): Boolean
}
