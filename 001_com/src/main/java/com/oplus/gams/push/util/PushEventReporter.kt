package com.oplus.gams.push.util

import android.content.Context
import pushstats.PushStatsHelper

/** Reports what the user did with a push message, with the message's own stat data. */
object PushEventReporter {
    @JvmStatic
    fun onActionClick(context: Context?) {
        PushStatsHelper.report("push", "push_action_click", HashMap())
    }

    @JvmStatic
    fun reportEvent(context: Context?, statData: String?, event: String) {
        PushStatsHelper.report("push", event, hashMapOf("stat" to (statData ?: "")))
    }
}
