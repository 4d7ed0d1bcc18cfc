/*
 * Registers a new SdkSupportModule with SdkSupportRegistry when the app initializer sets up the
 * main process.
 */
package com.oplus.games.sdk_support

import android.app.Application
import com.oplus.games.core.comp.AppInitializer
import com.oplus.games.sdk_support.registry.SdkSupportModule
import com.oplus.games.sdk_support.registry.SdkSupportRegistry

class SdkSupportAppInit : AppInitializer {

    override fun initMainProcess(app: Application, flavor: String, vararg args: String) {
        SdkSupportRegistry.register(SdkSupportModule())
    }

}
