/*
 * Fills the header of a video detail page from UploadCardData: uploader avatar and name, relative
 * update time, compact read count, title, HTML description, and an optional "resource from" label.
 * Data of any other type leaves the views untouched.
 */
package com.oplus.games.explore.card

import android.text.Html
import android.view.View
import androidx.core.view.isVisible
import app.explore.binding.VideoDetailSubHeadBinding
import app.util.CompactNumberFormatter
import util.RelativeTimeFormatter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.loadImage
import com.oplus.games.explore.R

class UploadCardViewHolder(mItemView: View) : BaseCardViewHolder(mItemView) {

    private val binding = VideoDetailSubHeadBinding.bind(mItemView)

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        if (data is UploadCardData) {
            binding.apply {
                // The label is hidden on every bind, so a reused holder whose new data has an
                // empty resourceFrom doesn't keep the previous label.
                contentType.isVisible = false
                // The default user image is used both while the avatar loads and when loading
                // fails.
                contentUploadIcon.loadImage(data.avatarUrl) {
                    placeholder(R.drawable.exp_user_default)
                    error(R.drawable.exp_user_default)
                }
                contentUploader.text = data.userName
                contentUpdate.text = RelativeTimeFormatter.format(data.updateTime, itemView.context)
                contentReadCount.text = CompactNumberFormatter.formatCompact(data.readCount)
                contentTitle.text = data.title
                contentDes.text =
                    Html.fromHtml(data.content, Html.FROM_HTML_MODE_LEGACY)
                if (data.resourceFrom.isNotEmpty()) {
                    // The label is the localized prefix string followed directly by the source
                    // text, with no separator added.
                    contentType.text =
                        itemView.context.getString(R.string.content_resource_from) +
                            data.resourceFrom
                    contentType.isVisible = true
                }
            }
        }
    }
}
