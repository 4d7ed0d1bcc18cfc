package com.oplus.games

import android.content.res.Configuration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the [GameModule]s registered at start, in registration order, and passes configuration
 * changes on to each of them.
 */
object ModuleRegistry {

    private val modules = CopyOnWriteArrayList<GameModule>()

    /**
     * A module registered twice is kept once.
     */
    @JvmStatic
    fun register(module: GameModule) {
        modules.addIfAbsent(module)
    }

    @JvmStatic
    fun onConfigurationChanged(newConfig: Configuration) {
        for (module in modules) {
            module.onConfigurationChanged(newConfig)
        }
    }
}
