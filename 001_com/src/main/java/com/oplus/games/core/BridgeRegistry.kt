package com.oplus.games.core

import app.profile.ProfileAware

/**
 * Holds the platform provider that the flavor registers at start; the app.bridge helpers read it
 * and fall back to defaults while none is registered.
 */
object BridgeRegistry {

    @Volatile
    private var provider: ProfileAware? = null

    /** A later registration replaces the earlier one. */
    @JvmStatic
    fun register(provider: ProfileAware) {
        this.provider = provider
    }

    /** The registered provider, or null before one is registered. */
    @JvmStatic
    fun getProvider(): ProfileAware? = provider

    /** The registered provider, or null before one is registered. */
    @JvmStatic
    fun getProfileAware(): ProfileAware? = provider
}
