package com.heytap.common

import android.util.Log

/**
 * Tagged log lines of the network components.
 */
open class Logger {
    open fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    open fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    open fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
