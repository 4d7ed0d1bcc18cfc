/*
 * Ends the time formatter chain by ignoring the elapsed value and printing originCollectTime as a
 * yyyy-MM-dd date inside the collect-at string.
 */
package com.oplus.games.usercenter.collect.thread.utils

import com.oplus.games.core.utils.DateUtils
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreResources

internal class AbsoluteTimeFormatter : RelativeTimeFormatter() {

    /**
     * Because formatRelativeTime is overridden, the parent's plural lookup and base division never
     * run here.
     */
    override fun pluralResId(): Int = 0

    override val next: TimeFormatter? = null

    override val base: Int = 0

    override fun formatRelativeTime(time:Long) :String {
        // The time argument is unused, and only originCollectTime reaches the output.
        return ApplicationInitMain.getApplication().getString(ExploreResources.StringRes.exp_center_collect_at,
            DateUtils.formatTime("yyyy-MM-dd", originCollectTime))
    }
}
