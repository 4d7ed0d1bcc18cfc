package com.oplus.games.search.history

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.oplus.games.gamecenter.detail.draft.ItemClickListener

/**
 * Swipe-to-delete for the history rows: a row swiped to the start shows [drawable] in the space it
 * leaves, and a finished swipe hands the row's position to [listener], which deletes the entry.
 */
class DeleteController(
    private val listener: ItemClickListener,
    context: Context
) : ItemTouchHelper.Callback() {

    var drawable: Drawable? = null

    private val iconMargin = (16 * context.resources.displayMetrics.density).toInt()
    private var swipingHolder: RecyclerView.ViewHolder? = null
    private var swipeDx = 0f

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.START)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        swipingHolder = null
        swipeDx = 0f
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position)
        }
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            swipingHolder = viewHolder
            swipeDx = dX
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (swipingHolder === viewHolder) {
            swipingHolder = null
            swipeDx = 0f
        }
    }

    /**
     * Puts a row that is swiped part way back in place, as when the list scrolls or its data
     * changes.
     */
    fun refresh() {
        val holder = swipingHolder ?: return
        swipingHolder = null
        swipeDx = 0f
        holder.itemView.translationX = 0f
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            holder.bindingAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Draws the delete icon in the space that the swiped row leaves at its end.
     */
    fun drawOn(c: Canvas) {
        val holder = swipingHolder ?: return
        val icon = drawable ?: return
        if (swipeDx >= 0f) return
        val item = holder.itemView
        val width = icon.intrinsicWidth.takeIf { it > 0 } ?: (item.height - 2 * iconMargin)
        val height = icon.intrinsicHeight.takeIf { it > 0 } ?: width
        // Shown only once the row has moved far enough to uncover the whole icon.
        if (-swipeDx < width + 2 * iconMargin) return
        val right = item.right - iconMargin
        val top = item.top + (item.height - height) / 2
        icon.setBounds(right - width, top, right, top + height)
        icon.draw(c)
    }
}
