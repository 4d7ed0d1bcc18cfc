/*
 * Shows a single footer row under a paged list, either a full-height empty message or a
 * wrap-height end marker padded by top and bottom. The row is shown only while the load state is
 * NotLoading, and changing showEmpty rebinds it so the switch between the two layouts is visible
 * at once.
 */
package com.oplus.games.base

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import app.explore.binding.CommonEmptyFooterBinding

class FooterLoadStateAdapter : BindingLoadStateAdapter<CommonEmptyFooterBinding>() {

    var showEmpty = false
        set(value) {
            field = value
            // Forces a rebind so the new mode shows immediately; top and bottom have no such
            // setter, so changing them only takes effect at the next bind.
            notifyDataSetChanged()
        }

    var top = 0
    var bottom = 0

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return loadState is LoadState.NotLoading
    }

    override fun bind(binding: CommonEmptyFooterBinding, loadState: LoadState) {
        if (showEmpty) {
            binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.tvEmpty.visibility = View.VISIBLE
            binding.tvEnd.visibility = View.GONE
            binding.root.setPadding(0, 0, 0, 0)
        } else {
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.tvEmpty.visibility = View.GONE
            binding.tvEnd.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.tvEnd.visibility = View.VISIBLE
            binding.root.setPadding(0, top, 0, bottom)
        }
    }

    override fun createBinding(parent: ViewGroup): CommonEmptyFooterBinding {
        return CommonEmptyFooterBinding.inflate(getLayoutInflater(parent), parent, false)
    }
}
