/*
 * Applies one default avatar drawable as both the loading placeholder and the error image of a
 * Glide request. Because the object is itself a function of RequestBuilder, it can be passed
 * wherever such a lambda is expected.
 */
package com.oplus.games.gamecenter.comment.card

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.oplus.games.explore.ExploreResources

/**
 * Shows the default user avatar while loading and when loading fails.
 */
internal object CommentItemPlaceholder : (RequestBuilder<Drawable>) -> Unit {

    fun applyPlaceholder(load: RequestBuilder<Drawable>) {
        val placeholder = ExploreResources.Drawable2.exp_user_default
        load.placeholder(placeholder)
        load.error(placeholder)
    }

    /**
     * The function-type entry point simply forwards to applyPlaceholder.
     */
    override fun invoke(builder: RequestBuilder<Drawable>) {
        applyPlaceholder(builder)
    }
}
