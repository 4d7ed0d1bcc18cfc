/*
 * Customises a Glide request by setting the default user drawable as its placeholder, which Glide
 * shows while the image load is pending.
 */
package com.oplus.games.gamecenter.detail

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.oplus.games.explore.ExploreResources

internal object DefaultAvatarRequest : (RequestBuilder<Drawable>) -> Unit {
    override fun invoke(requestBuilder: RequestBuilder<Drawable>) {
        requestBuilder.placeholder(ExploreResources.Drawable2.exp_user_default)
    }
}
