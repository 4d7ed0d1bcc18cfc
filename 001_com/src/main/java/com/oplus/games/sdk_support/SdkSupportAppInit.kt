package com.oplus.games.sdk_support

import android.app.Application
import com.oplus.games.core.comp.IAppInit
import com.oplus.games.sdk_support.registry.SdkSupportModule
import com.oplus.games.sdk_support.registry.SdkSupportRegistry

/**
 * App-start hook that adds the SDK support module to its registry; it does nothing on
 * configuration changes.
 */
class SdkSupportAppInit : IAppInit {

    override fun onCreate(app: Application, flavor: String, vararg args: String) {
        SdkSupportRegistry.register(SdkSupportModule())
    }

}
