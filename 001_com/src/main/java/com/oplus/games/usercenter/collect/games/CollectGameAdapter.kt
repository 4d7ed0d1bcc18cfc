/*
 * Shows a paged list of collected games followed by a single footer row whose visibility tracks
 * the append load state. The item count and view type add one trailing footer position.
 * onCreateViewHolder stores the footer holder it creates, so the listener registered in init can
 * show it while the next page loads and hide it once loading stops. Game rows show name, icon and
 * a rating only when the point is positive, and report clicks with position and the
 * footer-inclusive count.
 */
package com.oplus.games.usercenter.collect.games

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.CenterCollectFooterBinding
import app.explore.binding.CenterCollectGamesItemBinding
import com.heytap.global.community.dto.res.userspace.CollectGameDto
import com.oplus.common.ktx.loadImage
import com.oplus.games.base.BaseListAdapter
import com.oplus.games.utils.RatingFormatter
import footer.FooterViewHolder

class CollectGameAdapter : BaseListAdapter<CollectGameDto, RecyclerView.ViewHolder>() {

    /**
     * Holds only the most recently created footer holder; it stays null until the footer row is
     * first created, so load-state changes before then change nothing.
     */
    private var footerHolder: FooterViewHolder? = null
    var onItemClickListener: ((pos: Int, size: Int, data: CollectGameDto) -> Unit)? = null

    init {
        addLoadStateListener {
            // An error append state falls into the else branch and leaves the footer visibility as
            // it was.
            when (it.append) {
                is LoadState.NotLoading -> footerHolder?.itemView?.visibility = View.GONE
                is LoadState.Loading -> footerHolder?.itemView?.visibility = View.VISIBLE
                else -> Unit
            }
        }
    }

    // One extra position for the trailing footer
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    // 1: game item, 2: footer
    override fun getItemViewType(position: Int): Int {
        // With 3 games itemCount is 4, so positions 0 to 2 get type 1 and position 3 gets footer
        // type 2.
        return if (position < itemCount - 1) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            GameViewHolder(CenterCollectGamesItemBinding.inflate(parent.layoutInflater, parent, false))
        } else {
            CenterCollectFooterBinding.inflateWithParent(parent.layoutInflater, parent, false)
                .root
                .let { FooterViewHolder(it).also { footerHolder = it } }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips the footer position, and a null item from getItem binds nothing.
        if (position in 0 until itemCount - 1) {
            getItem(position)?.let {
                (holder as? GameViewHolder)?.bind(
                    position, itemCount, it
                )
            }
        }
    }

    inner class GameViewHolder(val viewBinding: CenterCollectGamesItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(pos: Int, size: Int, data: CollectGameDto) {
            viewBinding.title.text = data.appName
            viewBinding.header.loadImage(data.icon)
            // A null, zero or negative point hides the rating with INVISIBLE rather than GONE, so
            // the row keeps the space it would take.
            data.point?.takeIf { it > 0 }?.let {
                viewBinding.ratingContainer.visibility = View.VISIBLE
                viewBinding.rate.text = RatingFormatter.formatRating(it)
                viewBinding.ratingBar.setStars(RatingFormatter.toStars(it))
                viewBinding.ratingBar.refresh()
            } ?: run { viewBinding.ratingContainer.visibility = View.INVISIBLE }
            // The size passed here is itemCount, which counts the footer, so it is one more than
            // the number of games; the listener property is read at click time, so a later
            // assignment still applies.
            viewBinding.root.setOnClickListener { onItemClickListener?.invoke(pos, size, data) }
        }
    }
}
