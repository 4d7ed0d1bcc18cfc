/*
 * DrawableBitmapFactory renders a drawable to a bitmap through the IconLoader instance for the
 * given context. It picks a rounded bitmap in release builds and a plain one otherwise.
 */
package com.oplus.games.mygames.api.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.oplus.games.core.utils.FeatureFlags
import com.oplus.games.mygames.utils.iconloader.IconLoader
import app.navigation.CardIconRenderer

object DrawableBitmapFactory: CardIconRenderer {

    override fun drawToBitmap(cxt: Context, drawable: Drawable): Bitmap? {
        // The build-type flag is checked on each call, so the choice is not cached.
        return if (FeatureFlags.isReleaseBuild()) {
            IconLoader.getInstance(cxt).toRoundBitmap(drawable)
        } else {
            IconLoader.getInstance(cxt).toBitmap(drawable)
        }

    }
}
