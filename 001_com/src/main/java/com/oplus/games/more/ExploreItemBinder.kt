/*
 * Fills one popup menu row from an ExploreMoreItem with its icon and title resources, and sets the
 * text color only when the item provides one.
 */
package com.oplus.games.more

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.oplus.games.base.BaseBindingAdapter
import app.explore.binding.CommunityPopupMoreItemBinding

class ExploreItemBinder : BaseBindingAdapter<ExploreMoreItem, CommunityPopupMoreItemBinding>() {
    override fun CommunityPopupMoreItemBinding.bindItem(
        pos: Int,
        size: Int,
        data: ExploreMoreItem
    ) {
        moreImage.setImageResource(data.iconRes)
        moreText.apply {
            setText(data.title)
            // A null textColor leaves the view's current text color unchanged.
            data.textColor?.let {
                setTextColor(ContextCompat.getColor(context, it))
            }
        }
    }

    override fun createBinding(parent: ViewGroup) =
        CommunityPopupMoreItemBinding.inflateAttached(parent.layoutInflater, parent, false)
}
