/*
 * Adapter for search history cards that can show only the first four rows and adds swipe-to-delete
 * through a DeleteController. isFold is true only when folding is enabled and there are more items
 * than foldedItemCount, and getItemCount uses it to cap the row count. On attach it creates the
 * controller, which sends clicks to the listener stored under CLICK_KEY. It then attaches the
 * controller as the ItemTouchHelper callback, draws it through an item decoration and refreshes it
 * on scrolling or search changes.
 */
package com.oplus.games.search.history

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.card.CardAdapter
import com.oplus.games.explore.ExploreResources
import com.oplus.games.gamecenter.detail.draft.ItemClickListener
import com.oplus.games.search.SearchCallback

class SearchHistoryAdapter: CardAdapter(SearchHistoryCardFactory()), PowerUsageLoader, SearchCallback {
    companion object {
        const val CLICK_KEY = "CardClick#SearchHistoryAdapter"
    }

    private var foldEnabled = true

    /**
     * For example, 7 items with folding enabled give 4 rows, while 3 items give isFold false and 3
     * rows.
     */
    override var isFold: Boolean
        get() = foldEnabled && hasHiddenItems()
        set(value) {
            this.foldEnabled = value
            // The whole list is rebound because changing the flag can change the item count.
            notifyDataSetChanged()
        }

    override fun foldedItemCount(): Int {
        return 4
    }

    override fun getItemCount(): Int {
        return if (isFold) foldedItemCount() else items.size
    }

    lateinit var deleteController: DeleteController

    override fun onSearchChanged() {
        // The controller exists only after onAttachedToRecyclerView, so a search change before
        // that does nothing.
        if (::deleteController.isInitialized) {
            deleteController.refresh()
        }
    }

    override fun hasHiddenItems(): Boolean {
        return items.size> foldedItemCount()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        deleteController = DeleteController(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                // If no listener is stored under CLICK_KEY, the click is dropped.
                getClickListeners()[CLICK_KEY]?.invoke(position)
            }
        }, recyclerView.context)

        deleteController.drawable = recyclerView.context.getDrawable(ExploreResources.Drawable2.exp_search_history_delete)

        ItemTouchHelper(deleteController).attachToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // ItemDecoration.onDraw runs before the rows are drawn, so whatever the controller
            // paints sits beneath the item views.
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                deleteController.drawOn(c)
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The controller is refreshed when the user starts dragging or the list settles,
                // not when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    deleteController.refresh()
                }
            }
        })
    }
}
