package com.oplus.games.sdk_support.registry

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the SDK support modules registered at app start, in registration order.
 */
object SdkSupportRegistry {

    private val modules = CopyOnWriteArrayList<SdkSupportModule>()

    /**
     * A module registered twice is kept once.
     */
    @JvmStatic
    fun register(module: SdkSupportModule) {
        modules.addIfAbsent(module)
    }
}
