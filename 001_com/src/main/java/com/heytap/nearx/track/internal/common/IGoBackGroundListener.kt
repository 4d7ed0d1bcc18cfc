/*
 * Callback contract for reacting when the app moves to the background.
 */
package com.heytap.nearx.track.internal.common

internal interface IGoBackGroundListener {

    /**
     * 回了后台
     */
    fun gotoBackground()
}
