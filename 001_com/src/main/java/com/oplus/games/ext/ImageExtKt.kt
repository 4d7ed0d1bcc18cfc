package com.oplus.games.ext

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Fades the image in over [duration] ms once it arrives. */
fun RequestBuilder<Drawable>.fadeIn(duration: Int): RequestBuilder<Drawable> =
    transition(DrawableTransitionOptions.withCrossFade(duration))
