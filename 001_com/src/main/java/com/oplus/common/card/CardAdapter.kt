package com.oplus.common.card

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.card.interfaces.ViewHolderFactory

/**
 * Shows a list of [CardData] with the holders that the factory makes for their view types; the
 * holders report clicks through the listeners registered by name.
 */
open class CardAdapter(private val factory: ViewHolderFactory) : RecyclerView.Adapter<BaseCardViewHolder>() {

    val dataList = ArrayList<CardData>()
    val items get() = dataList

    private val clickListeners = HashMap<String, (Int) -> Unit>()

    fun getClickListeners(): MutableMap<String, (Int) -> Unit> = clickListeners

    /** Whether the list ends with a footer card, which a next page replaces. */
    var hasFooter = false

    override fun getItemCount() = dataList.size

    override fun getItemViewType(position: Int) = dataList[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factory.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseCardViewHolder, position: Int) {
        holder.bind2(dataList[position], position)
    }

    override fun onViewAttachedToWindow(holder: BaseCardViewHolder) = holder.onAttached()

    override fun onViewDetachedFromWindow(holder: BaseCardViewHolder) = holder.onDetached()

    private val dataListeners = HashMap<String, (Any) -> Unit>()

    /** Listeners by name that a holder hands a value of its own (a reply target) rather than a position. */
    fun getDataListeners(): MutableMap<String, (Any) -> Unit> = dataListeners
}
