package com.oplus.common.ktx

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The position, within the given adapter (which may be one part of a ConcatAdapter), of the row
 * that holds the view; NO_POSITION when the view is in no row of that adapter.
 */
fun RecyclerView.findAdapterPosition(adapter: RecyclerView.Adapter<*>, view: View): Int {
    val holder = findContainingViewHolder(view) ?: return RecyclerView.NO_POSITION
    return if (holder.bindingAdapter === adapter) holder.bindingAdapterPosition else RecyclerView.NO_POSITION
}
