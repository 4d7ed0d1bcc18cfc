package com.oplus.games.utils

import android.content.Context
import android.os.Build
import com.nearme.common.util.AppUtil
import com.oplus.games.BuildConfig
import log.Logger

/**
 * Debug helpers, set up once debug logging is decided. With debug logging on, the build and
 * device the app runs on are written to the log, so a log taken from a device says what ran.
 */
object DebugTools {

    private const val TAG = "DebugTools"

    @JvmStatic
    fun init(context: Context) {
        if (!Logger.debug) {
            return
        }
        Logger.d(
            TAG,
            "app ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE}) ${BuildConfig.FLAVOR}, " +
                "debuggable ${AppUtil.isDebuggable(context)}, " +
                "device ${Build.MODEL} sdk ${Build.VERSION.SDK_INT}"
        )
    }
}
