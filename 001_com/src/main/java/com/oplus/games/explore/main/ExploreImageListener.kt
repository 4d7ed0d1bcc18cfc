package com.oplus.games.explore.main

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import log.Logger

/**
 * Logs a failed explore image load; returning false leaves the drawable and the error image to
 * Glide.
 */
class ExploreImageListener : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        Logger.w(TAG, "load failed: $model, $e")
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean = false

    companion object {
        private const val TAG = "ExploreImageListener"
    }
}
