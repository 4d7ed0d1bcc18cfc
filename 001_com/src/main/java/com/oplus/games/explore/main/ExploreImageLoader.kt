package com.oplus.games.explore.main

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.oplus.games.explore.ExploreResources

// Sets the account login drawable on the request and attaches the image listener.
object ExploreImageLoader :
    (RequestBuilder<Drawable>) -> Unit {
    override operator fun invoke(load: RequestBuilder<Drawable>) = applyImageOptions(load)
    private fun applyImageOptions(load: RequestBuilder<Drawable>) {
        val expAccountLogin = ExploreResources.Drawable2.exp_account_login
        // The same drawable is passed to both y0 and z, so changing it here changes both.
        load.placeholder(expAccountLogin)
        load.error(expAccountLogin)
        // Each invocation attaches a new ExploreImageListener, so no listener state is shared
        // between requests.
        load.listener(ExploreImageListener())
    }
}
