package com.oplus.games.stat

import com.heytap.global.community.dto.res.ConfigDto

/**
 * Stored statistics settings: the Google advertising id and the event config from the server.
 */
interface SpEventProxy {
    fun getGoogleGaid(): String

    fun getEventConfig(): ConfigDto?

    fun updateEventConfig(data: ConfigDto?)
}

/**
 * Each call builds a new EventConfigCache.
 */
fun getSpEventProxy(): SpEventProxy = EventConfigCache()
