/*
 * Glide request setup that gives a drawable request the same default user image as both
 * placeholder and error image; invoke delegates to configure, so the object can be passed as a
 * function.
 */
package com.oplus.games.explore.card

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.oplus.games.explore.ExploreResources

object DefaultAvatarLoader : (RequestBuilder<Drawable>) -> Unit {
    fun configure(load: RequestBuilder<Drawable>) {
        ExploreResources.Drawable2.exp_user_default.let {
            load.placeholder(it)
            load.error(it)
        }
    }

    override fun invoke(load: RequestBuilder<Drawable>) = configure(load)
}
