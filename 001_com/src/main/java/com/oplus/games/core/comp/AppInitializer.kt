package com.oplus.games.core.comp

import android.app.Application
import android.content.res.Configuration

/**
 * Initializer for application processes.
 */
interface AppInitializer : CoreComponent {

    /**
     *  Initialize main process components.
     */
    fun initMainProcess(app: Application, flavor: String, vararg args: String)

    /**
     * Initialize components needed in non‑main processes.
     */
    fun initOtherProcess(app: Application, flavor: String, vararg args: String) {
    }
    /**
     * Called when [Configuration] changes at runtime.
     */
    fun onConfigurationChanged(app: Application, newConfig: Configuration) {
    }
}
