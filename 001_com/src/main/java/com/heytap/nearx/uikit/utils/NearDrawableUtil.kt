package com.heytap.nearx.uikit.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Drawable helpers of the NearX widgets: loading by id or from styled attributes, and tinting.
 */
object NearDrawableUtil {

    /**
     * The drawable of the resource id, or null for id 0.
     */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? {
        return if (resId == 0) null else AppCompatResources.getDrawable(context, resId)
    }

    /**
     * The drawable that the styled attribute at index names, or null where it names none.
     */
    @JvmStatic
    fun getDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
        val resId = typedArray.getResourceId(index, 0)
        return if (resId != 0) getDrawable(context, resId) else typedArray.getDrawable(index)
    }

    @JvmStatic
    fun getDrawableFromTypedArray(context: Context, typedArray: TypedArray, index: Int): Drawable? {
        return getDrawable(context, typedArray, index)
    }

    /**
     * A mutable copy of the resource's drawable, so changes to it leave other users alone.
     */
    @JvmStatic
    fun newDrawable(context: Context, resId: Int): Drawable? {
        return getDrawable(context, resId)?.constantState?.newDrawable()?.mutate()
    }

    /**
     * Sets a colour filter (SRC_IN) of the colour on the drawable and returns it.
     */
    @JvmStatic
    fun filterColor(drawable: Drawable, color: Int): Drawable {
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    /**
     * A wrapped copy of the drawable tinted with the colour, or null for a null drawable.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        if (drawable == null) {
            return null
        }
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
