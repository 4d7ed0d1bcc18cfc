package com.heytap.httpdns.webkit.extension.util

/**
 * The lowest level of the extension's log lines that are written.
 */
enum class LogLevel {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_NONE
}
