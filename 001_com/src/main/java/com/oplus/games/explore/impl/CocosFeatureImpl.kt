/*
 * Forwards Cocos availability checks and game launches to ExpRouter by method name.
 */
package com.oplus.games.explore.impl

import android.content.Context
import com.oplus.games.explore.interfaces.CocosGameLauncher
import router.ExpRouter

object CocosFeatureImpl : CocosGameLauncher {

    const val COCOS_AVAILABLE = "cocos_available"

    override fun isCocosAvailable(): Boolean {
        // A null or non-Boolean router result makes this cast throw.
        return ExpRouter.callMethod(COCOS_AVAILABLE) as Boolean
    }

    override fun startCocosGames(context: Context, url: String) {
        ExpRouter.callMethod<Any>("cocos_startGame", context, url)
    }
}
