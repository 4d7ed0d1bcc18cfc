package com.oplus.games.ext

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/** Sets the image url that the request loads. */
fun RequestBuilder<Drawable>.loadUrl(url: String): RequestBuilder<Drawable> = load(url)

/** The card image loaders' url step, for callers that hold the request rather than extend it. */
object ImageUrls {
    fun applyUrl(request: RequestBuilder<Drawable>, url: String): RequestBuilder<Drawable> = request.loadUrl(url)
}
