package com.oplus.games.stat

/**
 * Each call builds a new EventConfigCache.
 */
fun getSpEventProxy(): SpEventProxy = EventConfigCache()
