package com.oplus.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

/**
 * A text view whose background is flipped horizontally in right-to-left layouts, as MirrorView
 * does for a plain view.
 */
class MirrorTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun setBackground(background: Drawable?) {
        background?.apply {
            isAutoMirrored = true
        }
        super.setBackground(background)
    }
}
