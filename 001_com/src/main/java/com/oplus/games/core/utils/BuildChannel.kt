package com.oplus.games.core.utils

/**
 * The server channel of this build: 0 release, 1 test (explore servers set by ExploreUrls.setTestHost),
 * 2 config test, 11 and 12 regional servers. Taken from the "games.channel" system property, 0 without it.
 */
object BuildChannel {
    private val channel: Int = System.getProperty("games.channel")?.toIntOrNull() ?: 0

    fun getChannel(): Int = channel

    fun isTest(): Boolean = channel == 1

    @JvmStatic
    fun getNetEnv(): Int = channel
}
