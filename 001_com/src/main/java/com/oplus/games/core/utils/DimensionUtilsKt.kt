/*
 * Extension functions that convert dp to px by display density plus 0.5; the Int form truncates,
 * so 10 dp at density 2.75 gives 28.
 */
package com.oplus.games.core.utils

import android.content.Context
import com.oplus.games.core.AppConfig

@JvmOverloads
fun Float.floatDpToPx(context: Context = AppConfig.getContext()): Float {

    val scale = context.resources.displayMetrics.density
    return (this * scale + 0.5f)
}

@JvmOverloads
fun Int.intDpToPx(context: Context = AppConfig.getContext()): Int {

    val scale = context.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}
