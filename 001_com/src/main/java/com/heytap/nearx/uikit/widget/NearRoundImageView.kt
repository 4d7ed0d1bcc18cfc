package com.heytap.nearx.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.heytap.nearx.uikit.internal.utils.RoundRectUtil

/**
 * Image clipped to a circle (type 0) or to a rounded rectangle of the border radius (type 1, the
 * icon style of NearPreference).
 */
open class NearRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val bounds = RectF()
    private var type = TYPE_ROUND_RECT
    private var borderRectRadius = 0

    fun setType(type: Int) {
        if (this.type != type) {
            this.type = type
            invalidate()
        }
    }

    fun setBorderRectRadius(radius: Int) {
        borderRectRadius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        val radius = if (type == TYPE_CIRCLE) Math.min(width, height) / 2f else borderRectRadius.toFloat()
        val save = canvas.save()
        canvas.clipPath(RoundRectUtil.getPath(bounds, radius))
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    companion object {
        const val TYPE_CIRCLE = 0
        const val TYPE_ROUND_RECT = 1
    }
}
