package com.oplus.games.usercenter.collect.thread

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the rows of a list: each row's offsets are worked out by the subclass from the row's
 * view and its list.
 */
abstract class ItemOffsetDecoration(protected val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        computeItemOffsets(outRect, view, parent)
    }

    abstract fun computeItemOffsets(defRect: Rect, view: View, parent: RecyclerView)
}
