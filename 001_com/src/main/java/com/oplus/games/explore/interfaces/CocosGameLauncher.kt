/*
 * Checks whether Cocos is available and starts Cocos games from a Context.
 */
package com.oplus.games.explore.interfaces

import android.content.Context

interface CocosGameLauncher {
    fun isCocosAvailable(): Boolean
    fun startCocosGames(context: Context, url: String = "")
}
