/*
 * Configures a Glide image request to show one solid-colour drawable while loading and on failure,
 * and to fade in the loaded image.
 */
package com.oplus.games.gamecenter.detail

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.oplus.games.ext.fadeIn

internal class FadeInImageLoader(
    private val drawable: ColorDrawable
) : (RequestBuilder<Drawable>) -> Unit {
    override fun invoke(builder: RequestBuilder<Drawable>) {
        builder.placeholder(drawable)
        builder.error(drawable)
        builder.fadeIn(100)
    }
}
