package com.heytap.httpdns.webkit.extension.util

/**
 * Which http dns servers the extension talks to.
 */
enum class Environment2 {
    RELEASE,
    TEST,
    DEV
}
