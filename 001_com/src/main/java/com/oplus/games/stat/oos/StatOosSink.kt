package com.oplus.games.stat.oos

/**
 * Receiver of the OOS statistics: events with their params, and single properties.
 */
interface StatOosSink {
    fun logEvent(category: String, name: String, statMap: MutableMap<String, String>)

    fun setProperty(key: String, value: String)
}
