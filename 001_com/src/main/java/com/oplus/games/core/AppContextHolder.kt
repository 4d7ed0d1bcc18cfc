package com.oplus.games.core

import android.content.Context

/**
 * Takes the application context at the earliest point of the start (attachBaseContext) and puts
 * it where the modules read it, [AppConfig.getContext].
 */
object AppContextHolder {

    @JvmStatic
    fun init(context: Context) {
        AppConfig.setContext(context)
    }

    @JvmStatic
    fun getContext(): Context? = AppConfig.getContext()
}
