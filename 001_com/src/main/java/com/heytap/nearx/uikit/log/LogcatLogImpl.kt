package com.heytap.nearx.uikit.log

import android.util.Log

/**
 * LogDelegate writing to logcat; a throwable's stack trace follows the message.
 */
class LogcatLogImpl : LogDelegate {
    override fun log(priority: Int, tag: String, msg: String?, t: Throwable?) {
        val text = if (t == null) {
            msg ?: ""
        } else if (msg == null) {
            Log.getStackTraceString(t)
        } else {
            msg + "\n" + Log.getStackTraceString(t)
        }
        Log.println(priority, tag, text)
    }
}
