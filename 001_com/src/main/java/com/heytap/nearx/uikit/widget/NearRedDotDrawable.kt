package com.heytap.nearx.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates

/**
 * A NearHintRedDot of the given mode and number drawn into [rect], for use inside texts (spans).
 */
class NearRedDotDrawable(
    private val pointMode: Int, private val pointNumber: Int, context: Context, private val rect: RectF
) : Drawable() {

    private val delegate = Delegates.createNearHintRedDotDelegate().apply {
        initialize(context, null, R.styleable.NearHintRedDot, R.attr.nxHintRedDotStyle, R.style.NearHintRedDot)
    }

    override fun draw(canvas: Canvas) {
        delegate.drawPointByMode(canvas, pointMode, if (pointNumber > 0) pointNumber.toString() else "", rect)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
