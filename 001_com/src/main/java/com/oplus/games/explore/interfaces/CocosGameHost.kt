/*
 * Reports whether the host is ready and receives a Context when a Cocos game starts.
 */
package com.oplus.games.explore.interfaces

import android.content.Context

interface CocosGameHost {
    fun isReady(): Boolean
    fun onCocosGameStart(context: Context)
}
