/*
 * Wraps android.util.Log so debug, info, warn and error output is written only while isDebug is
 * true; otherwise each call does nothing.
 */
package com.heytap.baselib.utils

import android.util.Log

/**
 *
 * @description debug日志
 */
object DebugLogger {
    private const val DEFAULT_TAG = "TLog"
    /**
     * Starts false, so nothing is logged until a caller sets it.
     */
    var isDebug:Boolean = false
    fun logDebug(tag: String = DEFAULT_TAG,msg: String) {
        if (isDebug) {
            Log.d(tag, msg)
        }
    }

    fun logInfo(tag: String = DEFAULT_TAG,msg: String) {
        if (isDebug) {
            Log.i(tag, msg)
        }
    }

    fun logWarn(tag: String = DEFAULT_TAG,msg: String="", t: Throwable) {
        if (isDebug) {
            Log.w(tag, msg, t)
        }
    }


    fun logError(tag: String = DEFAULT_TAG, msg: String="", t: Throwable) {
        if (isDebug) {
            Log.e(tag, msg, t)
        }
    }
}
