/*
 * Configures a Glide image request to show the same solid-colour drawable as placeholder while
 * loading and as the error image, with no fade.
 */
package com.oplus.games.gamecenter.detail

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

internal class PlaceholderImageLoader(
    private val drawable: ColorDrawable
) : (RequestBuilder<Drawable>) -> Unit {
    override fun invoke(builder: RequestBuilder<Drawable>) {
        builder.placeholder(drawable)
        builder.error(drawable)
    }
}
