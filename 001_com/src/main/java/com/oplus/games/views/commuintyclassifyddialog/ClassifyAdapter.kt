package com.oplus.games.views.commuintyclassifyddialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** A forum module that a thread may be filed under, and whether it is chosen. */
class ClassifyItem(val moduleId: Int, val moduleName: String?, var isSelected: Boolean)

/** Told the modules of the classify dialog when the user confirms. */
fun interface SelectConfirmListener {
    fun onConfirm(list: List<ClassifyItem>)
}

/**
 * The classify dialog's rows: one checkable row per forum module; a tap switches the module on
 * or off.
 */
class ClassifyAdapter(private val context: Context) : RecyclerView.Adapter<ClassifyAdapter.ItemHolder>() {

    private val items = mutableListOf<ClassifyItem>()

    fun setItems(list: MutableList<ClassifyItem>) {
        items.clear()
        items.addAll(list)
    }

    /** Every module with its chosen state, as the server takes them back. */
    fun selectedItems(): List<ClassifyItem> = items.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(
            LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        )

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.view.text = item.moduleName.orEmpty()
        holder.view.isChecked = item.isSelected
        holder.view.setOnClickListener {
            item.isSelected = !item.isSelected
            holder.view.isChecked = item.isSelected
        }
    }

    override fun getItemCount(): Int = items.size

    class ItemHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)
}
