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

    /**
     * Called once in the main process when the app version went up, with the old and new
     * versions without their last three digits.
     */
    fun migrate(oldVersion: Long, newVersion: Long) {
    }
}
