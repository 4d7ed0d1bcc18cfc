package com.oplus.games.views.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The gallery's image view (the layouts `gallery_item` and the gallery image item hold it): it shows
 * its image as a plain image view does; pinch and double-tap zoom are not written.
 */
open class PhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
