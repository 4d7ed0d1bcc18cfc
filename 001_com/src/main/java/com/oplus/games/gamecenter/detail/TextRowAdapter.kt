package com.oplus.games.gamecenter.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the detail's lists (reviews, threads, ranks): a title and a line under it, in the
 * platform's two-line list item.
 */
class TextRowAdapter : RecyclerView.Adapter<TextRowAdapter.Holder>() {

    val rows = mutableListOf<Pair<String, String>>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val text: TextView = view.findViewById(android.R.id.text2)
    }

    /** Replaces the rows on the first page and appends the later ones. */
    fun submit(page: List<Pair<String, String>>, first: Boolean) {
        if (first) {
            rows.clear()
            rows.addAll(page)
            notifyDataSetChanged()
        } else {
            val start = rows.size
            rows.addAll(page)
            notifyItemRangeInserted(start, page.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = rows[position].first
        holder.text.text = rows[position].second
    }

    override fun getItemCount(): Int = rows.size
}
