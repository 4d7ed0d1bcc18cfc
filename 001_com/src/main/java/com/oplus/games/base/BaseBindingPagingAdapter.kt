/*
 * Base RecyclerView adapter that builds each row from a view binding and leaves creating and
 * filling it to subclasses. onCreateViewHolder wraps the result of createBinding in a
 * BindingViewHolder. onBindViewHolder sets a click handler, then calls bindItem only when the
 * position is inside the list and the data is non-null. Attaching to a RecyclerView stores
 * parentView, which positionOf and the item-offset logic read; a positive dividerHeight also adds
 * a spacing decoration then.
 */
package com.oplus.games.base

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.ktx.findAdapterPosition
import com.oplus.games.core.utils.floatDpToPx
import com.oplus.games.usercenter.collect.thread.ItemOffsetDecoration
import app.viewbind.ViewBindingHolder

abstract class BaseBindingPagingAdapter<T : Any, V : ViewBindingHolder> :
    BaseListAdapter<T, BaseBindingPagingAdapter<T, V>.BindingViewHolder>() {

    protected val TAG = this::class.simpleName ?: "BaseBindingPagingAdp"
    lateinit var parentView: RecyclerView
    /**
     * Height in dp, read only in onAttachedToRecyclerView, so changing it later neither adds nor
     * removes the decoration; the default -1 adds none.
     */
    open var dividerHeight = -1f
    var onItemClickListener: ((pos: Int, size: Int, data: T, binding: ViewBindingHolder) -> Unit)? = null

    protected val V.context: Context
        get() = root.context

    protected val View.layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    abstract fun createBinding(parent: ViewGroup): V

    abstract fun V.bindItem(pos: Int, size: Int, data: T)

    override fun getItemViewType(position: Int): Int {
        // A single view type means every holder comes from createBinding.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(createBinding(parent))
    }


    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.root.setOnClickListener {
            // The handler keeps the position from bind time; dispatchItemClick returns early
            // without calling the listener when getItem gives null for it.
            dispatchItemClick(position, holder, it)
        }
        (position.takeIf { it in 0..<itemCount })?.let { position ->
            getItem(position)?.let { data ->
                holder.binding?.let { binding ->
                    binding.bindItem(position, itemCount, data)
                }
            }
        }
    }

    private fun dispatchItemClick(position: Int, holder: BindingViewHolder, view: View) {
        val item = getItem(position) ?: return
        onItemClickListener?.invoke(position, itemCount, item, holder.binding)
    }

    fun View.positionOf(): Int {
        // Reads the lateinit parentView, so calling this before onAttachedToRecyclerView throws.
        return parentView.findAdapterPosition(this@BaseBindingPagingAdapter, this)
    }

    open fun V.onViewAttached() {
    }

    open fun V.onViewDetached() {
    }

    // Divider below every item except the last one.
    open fun applyItemOffsets(defRect: Rect, view: View, parent: RecyclerView) {
        val position = view.positionOf()
        // With 5 items, positions 0 to 3 get a bottom offset of dividerHeight in pixels, while
        // position 4 and any negative position get an empty rect.
        if (position < itemCount - 1 && position >= 0) {
            defRect.bottom = defRect.top + dividerHeight.floatDpToPx().toInt()
        } else {
            defRect.set(0, 0, 0, 0)
        }
    }

    inner class BindingViewHolder(val binding: V) : RecyclerView.ViewHolder(binding.root)

    private class ItemSpacingDecoration(
        context: Context,
        private val adapter: BaseBindingPagingAdapter<*, *>,
    ) : ItemOffsetDecoration(context) {

        override fun computeItemOffsets(defRect: Rect, view: View, parent: RecyclerView) {
            // Delegating lets subclasses change spacing by overriding applyItemOffsets.
            adapter.applyItemOffsets(defRect, view, parent)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.binding.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.onViewDetached()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        parentView = recyclerView
        val context = recyclerView.context
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(ItemSpacingDecoration(context, this))
        }
    }

}
