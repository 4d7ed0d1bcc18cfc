package com.oplus.common.ktx

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Loads the image at [url] into this view through Glide; [loadController] sets up the request
 * (placeholder, error image, listeners, a card's own loader) before it starts.
 */
fun ImageView.loadImage(url: String, loadController: RequestBuilder<Drawable>.() -> Unit = {}) {
    val request = Glide.with(this).load(url)
    request.loadController()
    request.into(this)
}

/** Loads [url] as [loadImage] does, with the explore cards' image background shown until it loads. */
fun ImageView.loadImageWithPlaceholder(url: String) =
    loadImage(url) { placeholder(com.oplus.games.explore.ExploreResources.color.exp_img_load_bg) }
