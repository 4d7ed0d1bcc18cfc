/*
 * Turns a Glide drawable RequestListener into a single callback that runs with the loaded drawable
 * as its receiver; failed loads trigger nothing.
 */
package com.oplus.common.ktx

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

data class SimpleDrawableListener(val callback: Drawable.() -> Unit) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // A null resource skips the callback.
        resource?.let(callback)
        // Returning false lets Glide still deliver the drawable to the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves failure handling to the target as usual.
        return false
    }

}
