/*
 * Generic RecyclerView adapter that keeps its own item list and leaves layout creation and binding
 * to subclasses through ViewBinding. onCreateViewHolder wraps the subclass's binding in a holder.
 * onBindViewHolder calls bindItem with the position, the current count and the item, then attaches
 * a click handler that passes these to the optional listener. setDatas replaces the list, while
 * appendList and appendArray add to its end.
 */
package com.oplus.games.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<T, V : ViewBinding> : RecyclerView.Adapter<BaseBindingAdapter<T, V>.BindingViewHolder>() {
    private val datas = mutableListOf<T>()
    /**
     * Receives the binding, the item, its position and the list size; while null, clicks do
     * nothing.
     */
    private var onItemClickListener: ((V, T, Int, Int) -> Unit)? = null
    /**
     * Falls back to "BaseAdp" when the class has no simple name, as with anonymous subclasses.
     */
    protected val TAG: String = this::class.simpleName ?: "BaseAdp"

    abstract fun createBinding(parent: ViewGroup): V

    abstract fun V.bindItem(pos: Int, size: Int, data: T)

    inner class BindingViewHolder(val binding: V) : RecyclerView.ViewHolder(binding.root) {
    }

    fun setDatas(datas: List<T>) {
        val removed = this.datas.size
        this.datas.clear()
        this.datas.addAll(datas)
        // The old items are announced as removed and the new ones as inserted, so the
        // RecyclerView's count stays in step with getItemCount.
        notifyItemRangeRemoved(0, removed)
        notifyItemRangeInserted(0, datas.size)
    }

    fun getOnItemClickListener(): ((V, T, Int, Int) -> Unit)? {
        return onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: ((V, T, Int, Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }
    override fun getItemCount(): Int {
        return datas.size
    }
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.bindItem(position, itemCount, datas[position])
        holder.itemView.setOnClickListener {
            // The item is read from the list when the click happens, using the position captured
            // at bind time.
            onItemClickListener?.invoke(holder.binding, datas[position], position, datas.size)
        }
    }

    /**
     * Final, so subclasses only supply createBinding; viewType is ignored, so every row uses one
     * kind of binding.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(createBinding(parent))
    }

    protected val ViewGroup.inflater: LayoutInflater
        get() = LayoutInflater.from(context)

    protected val View.layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    fun appendList(data: List<T>) {
        // new items start right after the current last item
        val i = datas.size
        datas.addAll(data)
        // With 5 items, appending 3 reports an insert starting at 5 with count 3, covering
        // positions 5 to 7.
        notifyItemRangeInserted(i, data.size)
    }

    fun appendArray(vararg data: T) {
        val i = datas.size
        datas.addAll(data)
        notifyItemRangeInserted(i, data.size)
    }

    fun getDatas(): List<T> {
        // Returns the adapter's own list behind a read-only type, so later changes show through
        // it.
        return datas
    }
}
