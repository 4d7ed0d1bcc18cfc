/*
 * Acts as a callback that loads the cover's URL, with a fixed size and format suffix appended,
 * into a Glide Drawable request.
 */
package com.oplus.games.explore.card

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.oplus.games.ext.loadUrl

internal class CoverImageLoader(private val cover: ExploreCardData) : (RequestBuilder<Drawable>) -> Unit {
    override fun invoke(load: RequestBuilder<Drawable>) {
        load.loadUrl("${cover.getCoverUrl()}.w1080-h610-q70.webp")
    }
}
