/*
 * Binds an AddCardData item to a photo-slot card and routes taps on it to click listeners that the
 * CardAdapter holds under the four keys below. bind2 clears the recycled views, chooses an image
 * source and derives the look from cardData.state. It also stores the item in currentImageData,
 * which the root click handler set up in init reads later. Root taps choose a listener key from
 * that state, the cancel button always uses the delete key, and both pass currentPosition.
 */
package com.oplus.games.card

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.explore.binding.AddPhotoBinding
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.setThrottleClick
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.ExploreStatistics
import tracking.TrackParams
import tracking.collectTrackParams

class ExposureMapper(itemView: View) : BaseCardViewHolder(itemView) {
    companion object {
        // 添加图片
        const val onAddKey = "OnAddFunction"

        // 查看图片
        const val onShowKey = "OnShowFunction"

        // 失败重传图片
        const val onReUploadKey = "OnReUploadFunction"

        // 删除图片
        const val onDeleteKey = "OnDeleteFunction"
    }

    /**
     * Only bind2 sets this; it stays null until an AddCardData is bound, so root taps before that
     * do nothing.
     */
    private var currentImageData: AddCardData? = null

    private val viewBinding = AddPhotoBinding.bind(itemView)

    init {
        // 删除图片
        viewBinding.cancelImage.setThrottleClick {
            // Listeners are fetched from the adapter at click time; if the adapter is not a
            // CardAdapter or has no entry for the key, the tap is ignored.
            val functions = (bindingAdapter as? CardAdapter)?.getClickListeners()
            functions?.get(onDeleteKey)?.invoke(currentPosition)
        }
        // 添加图片、查看图片、失败重传
        viewBinding.root.setThrottleClick {
            val currentImageData = currentImageData ?: return@setThrottleClick
            // State -1 records a statistics event and then uses the add key, 0 shows and 2
            // re-uploads; any other state, such as 1, gives an empty key.
            val functionKey = when (currentImageData.state) {
                -1 -> {
                    val trackParams = TrackParams()
                    viewBinding.root.collectTrackParams(trackParams)
                    ExploreStatistics.EventRecorder.record(
                        "10_1002", "10_1002_030",
                        trackParams
                    )
                    onAddKey
                }

                0 -> onShowKey
                2 -> onReUploadKey
                else -> ""
            }
            val functions = (bindingAdapter as? CardAdapter)?.getClickListeners()
            functions?.get(functionKey)?.invoke(currentPosition)
        }
    }

    /**
     * Undoes every overlay and indicator a previous item may have left, since the holder is
     * reused.
     */
    private fun resetViews() {
        viewBinding.uploadProgress.visibility = View.GONE
        viewBinding.uploadFailImage.visibility = View.GONE
        viewBinding.addImage.foreground = null
        viewBinding.addImage.setImageDrawable(null)
        viewBinding.cancelImage.visibility = View.GONE
    }


    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        resetViews()
        // This runs after resetViews, so a non-AddCardData item leaves a cleared slot and keeps
        // the old currentImageData.
        val cardData = data as? AddCardData ?: return
        currentImageData = cardData
        // 使用本地资源图片
        if (cardData.imageResId > 0) {
            viewBinding.addImage.setImageResource(cardData.imageResId)
        } else if (cardData.imageUrl.isNotEmpty()) {
            viewBinding.addImage.loadImage(cardData.imageUrl) {
                placeholder(ExploreResources.color.exp_img_load_bg)
                error(ExploreResources.color.exp_img_load_bg)
            }
        } else if (cardData.fallbackUrl.isNotEmpty()) {
            viewBinding.addImage.loadImage(cardData.fallbackUrl) {
                placeholder(ExploreResources.color.exp_img_load_bg)
                error(ExploreResources.color.exp_img_load_bg)
            }
        } else {
            // 没有可显示的图片时回到添加状态
            cardData.state = -1
        }
        // Any negative state shows the add hints; other states hide them and show the cancel
        // button.
        if (cardData.state < 0) {
            viewBinding.root.setBackgroundResource(ExploreResources.drawable.exp_photo_add_bg)
            viewBinding.addImageHint.visibility = View.VISIBLE
            viewBinding.addTextHint.visibility = View.VISIBLE
        } else {
            viewBinding.root.setBackgroundColor(Color.TRANSPARENT)
            viewBinding.addImageHint.visibility = View.GONE
            viewBinding.addTextHint.visibility = View.GONE
            viewBinding.cancelImage.visibility = View.VISIBLE
        }
        // States 1 and 2 get the same darkening foreground, plus the progress or failure
        // indicator.
        when (cardData.state) {
            1 -> {
                viewBinding.addImage.foreground = ColorDrawable(Color.parseColor("#8c000000"))
                viewBinding.uploadProgress.visibility = View.VISIBLE
            }
            2 -> {
                viewBinding.addImage.foreground = ColorDrawable(Color.parseColor("#8c000000"))
                viewBinding.uploadFailImage.visibility = View.VISIBLE
            }
        }
    }

}
