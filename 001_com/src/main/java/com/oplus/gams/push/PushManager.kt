package com.oplus.gams.push

import android.content.Context

/**
 * Holds the handler that opens a push message's jump action; the application sets it at start,
 * and a notification tap is passed on to it. Without a handler a tap opens nothing.
 */
object PushManager {

    private var actionHandler: ((Context, String) -> Unit)? = null

    @JvmStatic
    fun setActionHandler(handler: (Context, String) -> Unit) {
        actionHandler = handler
    }

    @JvmStatic
    fun navigate(context: Context, action: String) {
        actionHandler?.invoke(context, action)
    }
}
