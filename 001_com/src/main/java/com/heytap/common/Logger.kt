package com.heytap.common

import android.util.Log

/**
 * Tagged log lines of the network components.
 */
open class Logger() {
    open fun log(tag: String, msg: String) {
        if (handled(Level.LEVEL_INFO, tag, msg)) return
        Log.i(tag, msg)
    }

    open fun debug(tag: String, msg: String) {
        if (handled(Level.LEVEL_DEBUG, tag, msg)) return
        Log.d(tag, msg)
    }

    open fun warn(tag: String, msg: String) {
        if (handled(Level.LEVEL_WARNING, tag, msg)) return
        Log.w(tag, msg)
    }

    private var level: Level = Level.LEVEL_VERBOSE
    private var logHook: LogHook? = null

    constructor(level: Level) : this() {
        this.level = level
    }

    /** Lines at or above the level go to the hook in place of the platform log. */
    fun setLogHook(hook: LogHook) {
        logHook = hook
    }

    /** True when the line is below the level (dropped) or was handed to the hook. */
    private fun handled(lineLevel: Level, tag: String, msg: String): Boolean {
        if (lineLevel < level) return true
        val hook = logHook ?: return false
        when (lineLevel) {
            Level.LEVEL_DEBUG -> hook.debug(tag, msg, null)
            Level.LEVEL_WARNING -> hook.warn(tag, msg, null)
            else -> hook.info(tag, msg, null)
        }
        return true
    }

    /** Where the lines go when a host keeps its own log. */
    interface LogHook {
        fun info(tag: String, format: String, tr: Throwable?, vararg obj: Any?)

        fun warn(tag: String, format: String, tr: Throwable?, vararg obj: Any?)

        fun error(tag: String, format: String, tr: Throwable?, vararg obj: Any?)

        fun verbose(tag: String, format: String, tr: Throwable?, vararg obj: Any?)

        fun debug(tag: String, format: String, tr: Throwable?, vararg obj: Any?)
    }
}
