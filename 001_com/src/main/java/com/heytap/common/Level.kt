package com.heytap.common

/**
 * The lowest level a [Logger] writes; LEVEL_NONE writes nothing.
 */
enum class Level {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_NONE
}
