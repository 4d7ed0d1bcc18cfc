/*
 * View whose background drawable is marked auto-mirrored before being applied, so it flips under
 * right-to-left layout.
 */
package com.oplus.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads

class MirrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    override fun setBackground(background: Drawable?) {
        // A null background skips the flag and still reaches super.
        background?.apply {
            isAutoMirrored = true
        }
        super.setBackground(background)
    }
}
