/*
 * Shows the comment list header, whose sort button opens a popup menu of sort options. Choosing an
 * option maps the menu item to an integer strategy. That strategy is passed to the callback the
 * bound CardAdapter registered under ON_REQUEST_SORT_FUNCTION.
 */
package com.oplus.games.gamecenter.comment.card

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.explore.binding.GameCommentHeadBinding
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.debounceClick
import com.oplus.games.explore.ExploreResources

class CommentHeadHolder(mItemView: View) : BaseCardViewHolder(mItemView) {


    companion object {

        /**
         * Key used to look up the sort callback in the adapter's click listener map.
         */
        const val ON_REQUEST_SORT_FUNCTION = "OnRequestSortFunction"
    }

    private val binding = GameCommentHeadBinding.bind(mItemView)

    /**
     * Set in bind2 only when the bound data is CommentHeadData.
     */
    private var currentData: CommentHeadData? = null

    init {
        binding.commentSort.setOnClickListener {
            onHeadClick(it)
        }
    }

    private fun onHeadClick(view: View) {
        view.debounceClick()
        showSortMenu(view)
    }

    private fun showSortMenu(view: View) {
        // The menu is anchored to the tapped sort button with END gravity.
        val popMenu = PopupMenu(itemView.context, view, Gravity.END)
        val menuInflater = popMenu.menuInflater
        menuInflater.inflate(ExploreResources.Menu.exp_comment_sort_pup_menu, popMenu.menu)
        popMenu.setOnMenuItemClickListener {
            onSortMenuItemClick(it)
        }
        popMenu.show()
    }

    private fun onSortMenuItemClick(item: MenuItem): Boolean {
        // Sort type passed to the adapter's sort callback
        val sortStrategy = when (item.itemId) {
            ExploreResources.Id.menu_sort_default -> 0
            ExploreResources.Id.menu_sort_latest -> 1
            ExploreResources.Id.menu_sort_popular -> 2
            ExploreResources.Id.menu_sort_play_time -> 4
            else -> 0
        }
        // If the holder is not attached to a CardAdapter, or no callback is registered under the
        // key, the selection is silently dropped.
        val myAdapter = bindingAdapter as? CardAdapter
        val func = myAdapter?.getClickListeners()?.get(ON_REQUEST_SORT_FUNCTION)
        func?.invoke(sortStrategy)
        // Returns true so the menu treats the click as handled.
        return true
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        if (data is CommentHeadData) {
            currentData = data
        }
    }

}
