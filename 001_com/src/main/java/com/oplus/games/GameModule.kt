package com.oplus.games

import android.content.res.Configuration

/**
 * A module of the app that the [ModuleRegistry] holds once it is registered at start, and that
 * hears of configuration changes through it.
 */
open class GameModule {

    /**
     * Called with the new configuration; the base module has nothing to update.
     */
    open fun onConfigurationChanged(newConfig: Configuration) {
    }
}
