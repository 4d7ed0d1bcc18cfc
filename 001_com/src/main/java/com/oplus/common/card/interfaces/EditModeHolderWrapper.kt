/*
 * Wraps a card holder with a checkbox for edit mode. A long press on the wrapped card reports to
 * the long-click filter and checks and shows the box, while checkbox state changes report
 * selection with the last bound position. bindAdapter points the wrapped holder's binding adapter
 * at the given adapter by reflection, syncs the checkbox without firing the selection listener,
 * then binds both holders; unbindAdapter clears that link again. setMode shows the box only in
 * delete mode.
 */
package com.oplus.common.card.interfaces

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemCheckboxBinding
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox
import com.oplus.common.card.CardAdapter

class EditModeHolderWrapper(
    itemView: View,
    private val sourceHolder: BaseCardViewHolder
) : BaseCardViewHolder(itemView), CardModeController {

    /**
     * Forces the checkbox visible whatever the current mode.
     */
    override fun reset() {
        binding.itemCheckbox.visibility = View.VISIBLE
    }

    private val tag = "EditModeHolderWrapper"
    private val binding = ItemCheckboxBinding.bind(itemView)

    init {
        sourceHolder.itemView.setOnLongClickListener {
            onItemLongClick(this, it)
        }
        binding.itemCheckbox.setOnStateChangeListener(object : InnerCheckBox.OnStateChangeListener {
            override fun onStateChanged(buttonView: InnerCheckBox, state: Int) {
                // A selection is reported only when the state equals InnerCheckBox.checkedState.
                itemCheckListener?.onSelectionChanged(state == InnerCheckBox.checkedState, currentPosition)
            }
        })
    }

    private var itemCheckListener: SelectionListener? = null
    fun getItemCheckListener(): SelectionListener? = itemCheckListener
    fun setItemCheckListener(listener: SelectionListener?) {
        this.itemCheckListener = listener
    }

    private var itemLongClickListener: CardFilter? = null
    fun getItemLongClickListener(): CardFilter? = itemLongClickListener
    fun setItemLongClickListener(listener: CardFilter?) {
        this.itemLongClickListener = listener
    }

    @CallSuper
    @SuppressLint("MissingSuperCall")
    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
    }

    @CallSuper
    @SuppressLint("MissingSuperCall")
    override fun recycle() {
        sourceHolder.recycle()
    }

    override fun setMode(mode: Int) {
        binding.itemCheckbox.visibility = if (mode == CardModeController.MODE_DELETE) View.VISIBLE else View.GONE
    }

    companion object {
        private fun onItemLongClick(holder: EditModeHolderWrapper, itemView: View): Boolean {
            // Passes null as the card with the wrapper's current position; returning true consumes
            // the long press.
            holder.itemLongClickListener?.accept(null, holder.currentPosition)
            holder.binding.itemCheckbox.isChecked = true
            holder.binding.itemCheckbox.visibility = View.VISIBLE
            return true
        }
    }

    fun bindAdapter(adapter: CardAdapter, isChecked: Boolean, position: Int) {
        // The listener is held aside so that setting the checkbox below does not report a
        // selection change.
        val listener: SelectionListener? = itemCheckListener
        setItemCheckListener(null)
        // Writes the private binding adapter field so the wrapped holder's bindingAdapter, used by
        // its recycle, returns this adapter.
        setFieldValue(
            RecyclerView.ViewHolder::class.java,
            "mBindingAdapter",
            sourceHolder,
            adapter
        )

        //加这个if，是为了防止刷新checkbox
        if (binding.itemCheckbox.isChecked != isChecked) {
            binding.itemCheckbox.isChecked = isChecked
        }

        // Records the position on the wrapper first, then lets the adapter bind the wrapped
        // holder's own views.
        bind2(adapter.items[position], position)
        adapter.onBindViewHolder(sourceHolder, position)
        setItemCheckListener(listener)
    }

    fun unbindAdapter(cardAdapter: CardAdapter) {
        setFieldValue(RecyclerView.ViewHolder::class.java, "mBindingAdapter", sourceHolder, null)
    }

    /**
     * Lookup or access failures are logged and ignored, leaving the field unchanged.
     */
    fun setFieldValue(clasz: Class<*>, fieldName: String?, obj: Any, value: Any?) {
        try {
            val field = clasz.getDeclaredField(fieldName)
            field.setAccessible(true)
            field.set(obj, value)
        } catch (e: NoSuchFieldException) {
            Log.e(tag, "getStaticField", e)
        } catch (e: IllegalAccessException) {
            Log.e(tag, "getStaticField", e)
        }
    }

}
