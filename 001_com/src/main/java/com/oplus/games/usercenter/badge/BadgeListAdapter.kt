package com.oplus.games.usercenter.badge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.ExpBadgeListItemBinding
import com.oplus.common.ktx.loadImage
import com.oplus.games.explore.R

/**
 * The badge and medal lists: three items to a row, each a picture over its name, filled by
 * [bindItem]; a tap on a picture hands its item to [onClick] (none when null). The last row's
 * empty places stay blank.
 */
class BadgeListAdapter<T>(
    private val items: List<T>,
    private val bindItem: (item: T, image: ImageView, title: TextView) -> Unit,
    private val onClick: ((T) -> Unit)? = null
) : RecyclerView.Adapter<BadgeListAdapter.Holder>() {

    class Holder(val binding: ExpBadgeListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ExpBadgeListItemBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val b = holder.binding
        listOf(b.badgeImg1 to b.tvBadgeTitle1, b.badgeImg2 to b.tvBadgeTitle2, b.badgeImg3 to b.tvBadgeTitle3)
            .forEachIndexed { index, (image, title) ->
                val item = items.getOrNull(position * 3 + index)
                image.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
                title.visibility = image.visibility
                if (item != null) {
                    bindItem(item, image, title)
                    image.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(item) } })
                }
            }
    }

    override fun getItemCount(): Int = (items.size + 2) / 3
}

/** Shows a badge's, medal's or level's picture, dimmed while it is not won ([win] 0). */
fun ImageView.showAchievement(picUrl: String?, win: Int) {
    loadImage(picUrl ?: "") { placeholder(R.drawable.gcu_icon) }
    alpha = if (win == 0) .55f else 1f
}
