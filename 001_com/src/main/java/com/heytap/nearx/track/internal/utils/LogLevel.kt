package com.heytap.nearx.track.internal.utils

/**
 * The track SDK's log levels, lowest first: Logger skips a call whose level is below the set one,
 * and LEVEL_NONE, the highest, lets nothing through. ApkBuildInfoExt stores the ordinal.
 */
enum class LogLevel {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_NONE
}
