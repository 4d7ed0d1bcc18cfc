/*
 * Spaces horizontal prize items 12dp on the right, with 24dp outer padding before the first item
 * and after the last; the count comes from the fragment's prize adapter.
 */
package com.oplus.games.gamecenter.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.ktx.dpToPx

class ItemOffsetDecoration internal constructor(
    private val fragment: ExpandedHeaderFragment
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        outRect.right = 12.dpToPx()
        // A one-item list matches only the first branch, so its item gets 24dp on the left but
        // keeps 12dp on the right.
        when {
            position == 0 -> {
                outRect.left = 24.dpToPx()
            }

            position >= fragment.prizeAdapter.itemCount - 1 -> {
                outRect.right = 24.dpToPx()
            }
        }
    }
}
