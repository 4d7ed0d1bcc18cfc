package com.heytap.httpdns.webkit.extension.util

/**
 * The host's own log, which takes the extension's log lines.
 */
interface StorageConfig {
    fun v(tag: String, msg: String, tr: Throwable?)

    fun d(tag: String, msg: String, tr: Throwable?)

    fun i(tag: String, msg: String, tr: Throwable?)

    fun w(tag: String, msg: String, tr: Throwable?)

    fun e(tag: String, msg: String, tr: Throwable?)
}
