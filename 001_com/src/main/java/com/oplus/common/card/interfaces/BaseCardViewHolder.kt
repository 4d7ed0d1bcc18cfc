/*
 * Base card holder that records the position it was last bound to and, on recycle, reports its
 * adapter position to the adapter's "BaseCardClick" listener; attach and detach hooks do nothing
 * by default.
 */
package com.oplus.common.card.interfaces

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.card.CardAdapter

abstract class BaseCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CardBinder {
    var currentPosition = 0
        private set

    init {
        this.itemView.contentDescription = this.itemViewType.toString()
    }

    @CallSuper
    override fun <T : CardData> bind2(data: T, position: Int) {
        currentPosition = position
    }

    @CallSuper
    override fun recycle() {
        // A negative position means the holder is not bound, so nothing is reported.
        bindingAdapterPosition.let {
            if (it >= 0) {
                (bindingAdapter as? CardAdapter)?.getClickListeners()?.get("BaseCardClick")?.invoke(it)
            }
        }
    }

    open fun onAttached() {
    }

    open fun onDetached() {
    }
}
