/*
 * Maps RecyclerView view types to card view holders for the explore comment list. View type 0
 * inflates a comment item into CommentCard, 1048593 inflates a sub-head into SortHeaderCard, and
 * 1048594 builds an empty-state TextView in code and wraps it in EmptyCardViewHolder. Every other
 * type goes to SimpleCardFactory, so this factory only adds these three types on top of it.
 */
package com.oplus.games.explore.card

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.oplus.common.card.EmptyCardViewHolder
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.common.ktx.dpToPx
import com.oplus.games.card.SimpleCardFactory
import com.oplus.games.explore.ExploreResources
import android.widget.TextView

object ExploreCardFactory : ViewHolderFactory {
    /**
     * View type 0, which is handled by the first branch below.
     */
    const val Normal = 0
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return when (viewType) {
            Normal -> {
                val itemView = LayoutInflater.from(parent.context).inflate(ExploreResources.Layout2.exp_item_video_comment, parent, false)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the full width and
                // wraps its height.
                itemView.layoutParams = ViewGroup.LayoutParams(-1, -2)
                CommentCard(itemView)
            }
            1048593 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(ExploreResources.Layout2.exp_video_detail_sub_head_two, parent, false)
                itemView.layoutParams = ViewGroup.LayoutParams(-1, -2)
                SortHeaderCard(itemView)
            }
            1048594 -> {
                var view= TextView(parent.context, null, ExploreResources.StyleRes.exp_control_text_style_body1)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                view.setText(ExploreResources.StringRes.comment_empty_tips)
                view.gravity= Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                var color = parent.context.getColor(ExploreResources.ColorRes.exp_control_text_color_secondary_dark)
                view.setTextColor(color)
                var params= ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 50dp top margin is converted to pixels using this view's density.
                params.setMargins(0,50.dpToPx(view.context),0,0)
                view.layoutParams= params
                EmptyCardViewHolder(view)
                }
            else-> SimpleCardFactory.createViewHolder(parent, viewType)
        }
    }
}
