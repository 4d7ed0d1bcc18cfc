/*
 * Ranks event data from REALTIME_DATA (0) to NO_CORE_DATA (3), and getEnum maps any unknown
 * number, such as 7, to CORE_DATA.
 */
package com.heytap.nearx.track.internal.mellatia

enum class EventLevel(private val level: Int) {
    REALTIME_DATA(0),
    CORE_DATA(1),
    SUB_CORE_DATA(2),
    NO_CORE_DATA(3);

    fun value(): Int {
        return level
    }

    companion object {
        fun getEnum(level: Int): EventLevel {
            for (e in values()) {
                if (e.level == level) return e
            }
            return CORE_DATA
        }
    }
}
