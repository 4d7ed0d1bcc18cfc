/*
 * Creates view holders for sub-head cards. Only view type 1048592 gets a real holder: a sub-head
 * layout inflated at full width and wrapped height into UploadCardViewHolder. Any other type is
 * logged and answered with a zero-size EmptyCardViewHolder, so an unknown type takes up no space
 * in the list.
 */
package com.oplus.games.explore.card

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oplus.common.card.EmptyCardViewHolder
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.explore.ExploreResources

object SubHeadCardFactory : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return when (viewType) {
            1048592 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(ExploreResources.Layout2.exp_video_detail_sub_head_one, parent, false)
                itemView.layoutParams = ViewGroup.LayoutParams(-1, -2)
                UploadCardViewHolder(itemView)
            }

            else -> {
                Log.i(
                    "msg",
                    "unknow----type={" + viewType + "}"
                )
                // A bare View with 0 by 0 layout params, so the placeholder row is invisible.
                EmptyCardViewHolder(View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(0, 0)
                })
            }
        }
    }

    /**
     * Holds the single view type this factory builds, as a boxed Integer array.
     */
    val types = intArrayOf(
        1048592
    ).toTypedArray()
}
