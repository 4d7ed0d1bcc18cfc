/*
 * Invocable init step that hands the given context to AppContextHolder, through invoke or a direct
 * initCommon call.
 */
package com.oplus.games.explore

import android.content.Context
import com.oplus.games.core.AppContextHolder

internal class CommonInitTask(private val context: Context) : () -> Unit {

    override fun invoke() {
        initCommon()
    }

    fun initCommon() {
        AppContextHolder.init(context)
    }
}
