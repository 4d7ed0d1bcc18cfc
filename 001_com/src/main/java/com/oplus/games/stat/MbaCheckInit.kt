/*
 * Initializes MbaCheck with the application and registers a GameModule during main-process setup,
 * then passes each configuration change to ModuleRegistry after the inherited AppInitializer
 * handling has run.
 */
package com.oplus.games.stat

import android.app.Application
import android.content.res.Configuration
import com.oplus.games.GameModule
import com.oplus.games.ModuleRegistry
import com.oplus.games.core.comp.AppInitializer

class MbaCheckInit : AppInitializer {

    override fun initMainProcess(app: Application, flavor: String, vararg args: String) {
        MbaCheck.init(app)
        ModuleRegistry.register(GameModule())
    }

    override fun onConfigurationChanged(app: Application, newConfig: Configuration) {
        super.onConfigurationChanged(app, newConfig)
        ModuleRegistry.onConfigurationChanged(newConfig)
    }
}
