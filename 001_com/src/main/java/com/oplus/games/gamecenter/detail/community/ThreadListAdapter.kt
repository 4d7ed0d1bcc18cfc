/*
 * Supports one thread item in a community list: offset calculation, upvoting, the upvote animation
 * and image sizing. The item's view switcher is the shared state. A click moves it to the
 * adapter's animation child and plays the Lottie view. The animator listener moves it back to the
 * idle child when the animation ends, and only then will the next click be accepted. The upvote
 * callback also updates the count and upvoted flag on the ThreadDto, so rebinding the item shows
 * the new values.
 */
package com.oplus.games.gamecenter.detail.community

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.CenterCommunityItemBinding
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.heytap.global.community.dto.res.ThreadDto
import com.oplus.common.ktx.setCountText
import com.oplus.games.usercenter.collect.thread.ItemOffsetDecoration

class CollectItemDecoration(context: Context, private val adapter: ThreadListAdapter) : ItemOffsetDecoration(context) {
    override fun computeItemOffsets(defRect: Rect, view: View, parent: RecyclerView) {
        // Offsets come only from the adapter, which fills defRect directly.
        adapter.applyItemOffsets(defRect, view, parent)
    }
}

class UpvoteClickListener(
    private val binding: CenterCommunityItemBinding,
    private val adapter: ThreadListAdapter,
    private val dto: ThreadDto
) : (View) -> Unit {
    override fun invoke(view: View) = onUpvoteClick(view)
    fun onUpvoteClick(view: View) {
        // Ignore clicks while the upvote animation is still showing
        if (binding.vsGreet.displayedChild != adapter.idleChildIndex) {
            return
        }
        // Without a handler from the adapter the click does nothing, and the item state stays
        // unchanged.
        val handler = adapter.getUpvoteHandler() ?: return
        // The negated selection is the requested new state. The callback's flag becomes the new
        // upvoted state and drives the view and count changes.
        handler.toggleUpvote(
            view,
            adapter.getViewPosition(binding.root),
            adapter.itemCount,
            dto,
            !binding.ivGreatImg.isSelected,
            { upvoteSuccess: Boolean ->
                if (upvoteSuccess) {
                    binding.vsGreet.displayedChild = adapter.animChildIndex
                    binding.lavGreet.cancelAnimation()
                    binding.lavGreet.playAnimation()
                    // With ups at 10, true gives 11 and false gives 9. Each callback changes the
                    // count by exactly one.
                    dto.ups = dto.ups + 1
                } else {
                    dto.ups = dto.ups - 1
                }
                dto.isUped = upvoteSuccess
                binding.ivGreatImg.isSelected = upvoteSuccess
                setCountText(binding.tvGreatNum, dto.ups)
            }
        )
    }
}

class DisplayedChildAnimatorListener(
    private val binding: CenterCommunityItemBinding,
    private val adapter: ThreadListAdapter
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Restoring the idle child here is what lets the guard in UpvoteClickListener accept the
        // next click.
        binding.vsGreet.displayedChild = adapter.idleChildIndex
    }
    override fun onAnimationStart(animation: Animator) {
        binding.vsGreet.displayedChild = adapter.animChildIndex
    }
}

class AspectRatioImageTarget(
    private val imageView: ImageView,
    private val fixedRatio: Boolean
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The image must sit in a ConstraintLayout, or this cast throws.
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        // Landscape bitmaps keep their own ratio, others are shown square
        layoutParams.dimensionRatio = if (!fixedRatio) {
            // An 800x400 bitmap gives "H,1:0.5", so the height is half the width. Any width that
            // is not larger than the height gives a square.
            if (resource.width > resource.height) {
                "H,1:${resource.height.toFloat() / resource.width.toFloat()}"
            } else {
                "H,1:1"
            }
        } else {
            "H,4:2"
        }
        imageView.layoutParams = layoutParams
        imageView.setImageBitmap(resource)
    }
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        // While loading, the view uses a fixed 4:2 box, so the height is half the width.
        imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = "H,4:2"
        }
        imageView.setImageDrawable(placeholder)
    }
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // The error drawable gets the same 4:2 box as the placeholder.
        imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = "H,4:2"
        }
        imageView.setImageDrawable(errorDrawable)
    }
}

/**
 * Each call returns a new two-element array, so callers never share one.
 */
class ExposureCache { companion object { val IntArrayFactory: () -> IntArray = { IntArray(2) } } }
