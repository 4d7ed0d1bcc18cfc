/*
 * Compares two snapshots of search list items for DiffUtil, so the adapter only gets change events
 * for rows that differ. A null list counts as empty. Rows are matched by SearchGame id. A row is
 * unchanged when package name, title, installed flag, score and the prize names of its tags all
 * line up in order.
 */
package com.oplus.games.search

import androidx.recyclerview.widget.DiffUtil
import items.RecyclerItem
import model.SearchGame

class SearchDiffCallback(
    val oldData: List<RecyclerItem>?,
    val newData: List<RecyclerItem>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldData?.size ?: 0
    override fun getNewListSize(): Int = newData?.size ?: 0

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A non-SearchGame item casts to null, so two such items compare equal on every field here
        // and in areItemsTheSame.
        val old = oldData?.get(oldItemPosition) as? SearchGame
        val new = newData?.get(newItemPosition) as? SearchGame
        return old?.packageName == new?.packageName &&
                old?.title == new?.title &&
                old?.installed == new?.installed &&
                old?.score == new?.score &&
                old?.tags.run {
                    val oldSearchData = old?.tags
                    val newSearchData = new?.tags
                    // A null tag list counts as size 0, so null and empty tags match; with 2 tags
                    // against 3, this returns false before any name is checked.
                    if ((oldSearchData?.size ?: 0) == (newSearchData?.size ?: 0)) {
                        oldSearchData?.forEachIndexed { index, item ->
                            if (item.prizeName != newSearchData?.get(index)?.prizeName) {
                                // This return leaves areContentsTheSame itself, because
                                // forEachIndexed and run are inline.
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
        val old = oldData?.get(oldItemPosition) as? SearchGame
        val new = newData?.get(newItemPosition) as? SearchGame
        // Identity is the id alone: two rows with id 7 match even if other fields differ, and
        // areContentsTheSame then decides whether the row is rebound.
        return old?.id == new?.id
    }
}
