package com.oplus.games.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.oplus.common.ktx.loadImage

/**
 * The pictures of a review or reply in a row: one image view a picture, at most [setMaxColumn]
 * of them, each [setImageWidth] wide (square). The mode is kept for the callers that set it.
 */
class OPImagesContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var imageWidth = LayoutParams.WRAP_CONTENT
    private var maxColumn = Int.MAX_VALUE
    private var mode = 0

    fun setImageWidth(width: Int) {
        imageWidth = width
    }

    fun setMaxColumn(column: Int) {
        maxColumn = column
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setImages(images: List<String>?) {
        removeAllViews()
        images.orEmpty().take(maxColumn).forEach { url ->
            val image = ImageView(context)
            addView(image, LayoutParams(imageWidth, imageWidth))
            if (url.isNotBlank()) image.loadImage(url)
        }
        visibility = if (childCount == 0) GONE else VISIBLE
    }
}
