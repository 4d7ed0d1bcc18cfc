/*
 * Converts dp to whole pixels by the app context's density, so 3 dp at density 1.5 gives 5.
 */
package com.oplus.games.core.utils

import com.oplus.games.core.AppConfig

object DpConverter {

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val scale = AppConfig.getContext().getResources().getDisplayMetrics().density
        return (dpValue * scale + 0.5f).toInt()
    }
}
