package com.oplus.common.ktx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * 底部线条的颜色
 */
val Bitmap.lastLineDarkColor: Int
    get() {
        // Stays 0 if reading the bottom row throws.
        var result = 0
        try {
            val pixels = IntArray(this.width)
            // Reads only the last row: width pixels starting at y = height - 1.
            this.getPixels(pixels, 0, this.width, 0, this.height - 1, this.width, 1)
            for (i in pixels.indices) {
                // Keeps the largest packed pixel read as an unsigned ARGB value, so an opaque pixel
                // counts above 0; not a brightness measure.
                result = pixels[i].toUInt().coerceAtLeast(result.toUInt()).toInt()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return result
    }

@JvmOverloads
fun Drawable.toBitmapWithTolerance(
    width: Int = this.intrinsicWidth,
    height: Int = this.intrinsicHeight,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    tolerance: Int = 20
): Bitmap {
    // Reuses the existing bitmap when both sizes are within tolerance percent. For example,
    // intrinsic width 100 and target 115 gives 15 <= 20, so the bitmap is returned at its own size
    // and not scaled.
    val drawable = when (Math.abs(this.intrinsicWidth - width) * 100 / this.intrinsicWidth <= tolerance &&
            tolerance > 0 &&
            this is BitmapDrawable &&
            Math.abs(this.intrinsicHeight - height) * 100 / this.intrinsicHeight <= tolerance) {
        true -> this as BitmapDrawable
        false -> null
    }
    val bitmap = drawable?.bitmap
    if (bitmap != null) {
        return bitmap
    } else {
        val bmp = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bmp)
        var boundsWidth = width
        // Scales to the target width and keeps the aspect ratio. For example, 200x100 drawn at
        // width 100 gives a height of 50.
        var boundsHeight = this.intrinsicHeight * width / this.intrinsicWidth
        // Half the height difference, because shr 1 divides by two.
        var offsetY = (boundsHeight - height) shr 1
        val offsetX: Int
        if (offsetY < 0) {
            // Scaled to the target width it is too short: scale to the target height and center horizontally
            val scaledWidth = this.intrinsicWidth * height / this.intrinsicHeight
            offsetY = 0
            offsetX = (scaledWidth - width) shr 1
            boundsWidth = scaledWidth
            boundsHeight = height
        } else {
            offsetX = 0
        }
        this.setBounds(0, 0, boundsWidth, boundsHeight)
        canvas.translate(-offsetX.toFloat(), -offsetY.toFloat())
        this.draw(canvas)
        return bmp
    }
}

/** Shows the drawable resource [resId] in this image view. */
fun android.widget.ImageView.setDrawable(resId: Int) = setImageResource(resId)
