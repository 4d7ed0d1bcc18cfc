package com.oplus.games.stat

import android.app.Application

/**
 * Holds the application for the statistics checks; [init] runs once at start, before the
 * modules are registered.
 */
object MbaCheck {

    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
    }
}
