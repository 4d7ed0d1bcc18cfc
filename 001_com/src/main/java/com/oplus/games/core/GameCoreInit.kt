package com.oplus.games.core

import android.content.Context

/**
 * Setup of the core module, run in every process once the application is created. It may run
 * more than once; each run leaves the same state.
 */
object GameCoreInit {

    @JvmStatic
    fun init(context: Context) {
        // From onCreate on the application context is ready, so the core reads that one rather
        // than whatever context was stored before.
        AppConfig.setContext(context.applicationContext ?: context)
    }
}
