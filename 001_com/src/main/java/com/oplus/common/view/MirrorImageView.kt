package com.oplus.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads

/**
 * An image view whose image is flipped horizontally in right-to-left layouts, as MirrorView does
 * for a background.
 */
class MirrorImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun setImageDrawable(drawable: Drawable?) {
        drawable?.apply {
            isAutoMirrored = true
        }
        super.setImageDrawable(drawable)
    }
}
