/*
 * Declares a single conversion from a drawable to a bitmap, which may be null.
 */
package app.navigation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

interface CardIconRenderer {

    fun drawToBitmap(cxt: Context, drawable: Drawable): Bitmap?
}
