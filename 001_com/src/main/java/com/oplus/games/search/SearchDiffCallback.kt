package com.oplus.games.search

import androidx.recyclerview.widget.DiffUtil
import bean.SearchCardData
import bean.SearchGameData

/**
 * Either list may be null and is then treated as empty.
 */
class SearchDiffCallback(
    val oldData: List<SearchCardData>?,
    val newData: List<SearchCardData>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldData?.size ?: 0
    override fun getNewListSize(): Int = newData?.size ?: 0

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items that are not game cards cast to null, so two non-game items compare as equal here.
        val old = oldData?.get(oldItemPosition) as? SearchGameData
        val new = newData?.get(newItemPosition) as? SearchGameData
        return old?.key == new?.key &&
                old?.title == new?.title &&
                old?.status == new?.status &&
                old?.index == new?.index &&
                old?.entries.run {
                    val oldSearchData = old?.entries
                    val newSearchData = new?.entries
                    if ((oldSearchData?.size ?: 0) == (newSearchData?.size ?: 0)) {
                        oldSearchData?.forEachIndexed { index, item ->
                            if (item.text != newSearchData?.get(index)?.text) {
                                // Returns from areContentsTheSame directly, ending the whole
                                // comparison on the first differing entry.
                                return false
                            }
                        }
                    } else {
                        return false
                    }
                    true
                }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldData?.get(oldItemPosition) as? SearchGameData
        val new = newData?.get(newItemPosition) as? SearchGameData
        // Items are matched by id alone; two non-game cards always count as the same item.
        return old?.id == new?.id
    }
}
