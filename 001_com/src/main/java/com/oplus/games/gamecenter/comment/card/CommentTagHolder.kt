/*
 * Shows a row of selectable comment tags. On each bind it clears the row and inflates one view per
 * entry in the data's tag map. It marks the entry whose key equals selectedTagId as selected.
 * Tapping a tag sends its ID to the callback the bound CardAdapter registered under
 * ON_REQUEST_TAG_FUNCTION.
 */
package com.oplus.games.gamecenter.comment.card

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.explore.binding.ExpItemGameCommentTagBinding
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.debounceClick
import com.oplus.games.explore.ExploreResources

class CommentTagHolder(mItemView: View) : BaseCardViewHolder(mItemView) {

    companion object {
        const val ON_REQUEST_TAG_FUNCTION = "OnRequestTagFunction"
    }

    private var currentData: CommentTagData? = null

    private val binding: ExpItemGameCommentTagBinding =
        ExpItemGameCommentTagBinding.bind(mItemView)

    /**
     * The view is inflated with a null parent, so its layout params come from the container's
     * addView. The click listener captures tagId, so each view reports its own key.
     */
    private fun createTagView(
        text: String?,
        tagId: Int,
        select: Boolean = false
    ): View {
        val view = LayoutInflater.from(itemView.context).inflate(
            ExploreResources.Layout2.exp_item_game_comment_tag_item, null
        )
        val tvTag =
            view.findViewById<TextView>(ExploreResources.Id.tv_tag_textview)
        tvTag.text = text
        tvTag.isSelected = select
        tvTag.setOnClickListener {
            onTagClick(tagId, it)
        }
        return view
    }

    private fun onTagClick(tagId: Int, view: View) {
        view.debounceClick()
        // If the adapter is not a CardAdapter or has no tag callback, the tap does nothing.
        val myAdapter = bindingAdapter as? CardAdapter
        val func = myAdapter?.getClickListeners()?.get(ON_REQUEST_TAG_FUNCTION)
        func?.invoke(tagId)
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // Clearing happens before the type check, so a recycled holder drops old tags even when
        // the new data is not CommentTagData.
        binding.commentTagLayout.removeAllViews()
        if (data is CommentTagData) {
            currentData = data
            val tags = data.tags
            // A null or empty tag map leaves the row empty.
            if (!tags.isNullOrEmpty()) {
                // Views are added in the map's key order. With keys 1 and 2 and selectedTagId 2,
                // only the second view is selected.
                for (tagId in tags.keys) {
                    val view = createTagView(tags[tagId], tagId, tagId == data.selectedTagId)
                    binding.commentTagLayout.addView(view)
                }
            }
        }

    }

}
