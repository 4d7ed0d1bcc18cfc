package com.oplus.games.usercenter.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.oplus.games.core.utils.DeviceUtil2
import com.nearme.widget.util.DisplayUtil
import java.io.File
import java.io.IOException

// Calculate an inSampleSize for use in a [BitmapFactory.Options] object when decoding
// bitmaps using the decode* methods from [BitmapFactory]. This implementation calculates
// the closest inSampleSize that is a power of 2 and will result in the final decoded bitmap
// having a width and height equal to or larger than the requested width and height.
fun calculateInSampleSize(
    options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
): Int { // Raw height and width of image
    // Reads the bounds from a prior inJustDecodeBounds pass; both values must already be set.
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1
    if (height > reqHeight || width > reqWidth) { // Calculate ratios of height and width to requested height and width
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2 // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

// 如果屏幕宽度小于全图宽度，图片就不需要超过屏幕宽度，但是高度没法控制，可能影响裁剪
// 高度取宽度的2/3，超过原图高度时以原图高度为准，宽度按高度的3/2计算
@Throws(IOException::class)
internal fun saveScaledImage(context: Context, uri: Uri): Uri {
    val start = System.currentTimeMillis()

    val onlyBoundsStream = context.contentResolver.openInputStream(uri)
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    BitmapFactory.decodeStream(onlyBoundsStream, null, options)
    val width = options.outWidth
    val height = options.outHeight
    // Example: a 4000x3000 image on a 1080-wide screen gives a 1080x720 target; a 1080x400 image
    // gives 600x400.
    var maxWidth = minOf(width, DisplayUtil.getScreenWidth(context))
    var maxHeight = maxWidth * 2 / 3
    if (maxHeight > height) {
        maxHeight = height
        maxWidth = height * 3 / 2
    }

    options.apply {
        inJustDecodeBounds = false
        // RGB_565 halves memory per pixel compared with ARGB_8888 and drops alpha.
        outConfig = Bitmap.Config.RGB_565
        // Must run after the bounds pass and before the region size is computed, because the
        // rectangle scales by this value.
        inSampleSize = calculateInSampleSize(this, maxWidth, maxHeight)
    }

    // Crop original image to desired sizes
    val desiredRect = Rect().apply {
        set(
            0, 0, maxWidth * options.inSampleSize, maxHeight * options.inSampleSize
        ) // Start cropping from center
        // Shifting by half the leftover space centres the crop; shr 1 halves the value.
        offset((width - width()) shr 1, (height - height()) shr 1)
    }

    println("time=${System.currentTimeMillis() - start}")

    val inputStream = context.contentResolver.openInputStream(uri) ?: throw IOException("openInputStream() returned null, uri = $uri")

    println("time=${System.currentTimeMillis() - start}")

    // The bounds stream is already consumed, so the region decoder opens its own stream.
    val bitmapRegionDecoder = BitmapRegionDecoder.newInstance(inputStream, false) ?: throw IOException("BitmapRegionDecoder.newInstance() returned null")

    val bitmap = bitmapRegionDecoder.decodeRegion(desiredRect, options)

    // Both branches write to a fixed name, so each call overwrites the previous result; a null
    // bitmap leaves the file unwritten.
    val file = if (DeviceUtil2.isYiJiaDevice) {
        val target = File(context.externalCacheDir, "result.jpeg")
        bitmap?.compress(
            Bitmap.CompressFormat.JPEG,
            90, target.outputStream()
        )
        target
    } else {
        val target = File(context.externalCacheDir, "result.webp")
        // WEBP_LOSSY exists only from API 30; older versions use the plain WEBP format.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            bitmap?.compress(
                Bitmap.CompressFormat.WEBP_LOSSY,
                90,
                target.outputStream()
            )
        else
            bitmap.also {
                it?.compress(
                    Bitmap.CompressFormat.WEBP,
                    90,
                    target.outputStream()
                )
            }
        target
    }

    println("time=${System.currentTimeMillis() - start}")

    // The authority must match the one CopyPictureTask uses, because both build URIs for the same
    // provider.
    return FileProvider.getUriForFile(
        context,
        "${context.packageName}.explore.fileProvider",
        file
    )
}
