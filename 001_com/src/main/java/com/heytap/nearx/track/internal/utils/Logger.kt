/*
 * Provides levelled logging to Android Log with tag prefixing and printf-style formatting. Each
 * public log method first checks the configured logLevel, then offers the raw format and arguments
 * to an optional ILogHook. It writes through android.util.Log only when no hook is set or the hook
 * returns false. mixTag builds the tag and formatLog builds the message; formatLog moves a
 * trailing Throwable argument into an appended stack trace.
 */
package com.heytap.nearx.track.internal.utils

import android.util.Log
import java.util.Arrays
import java.util.Locale

class Logger(private var logLevel: LogLevel = LogLevel.LEVEL_NONE) {

    private var logHook: ILogHook? = null


    fun setLogHook(logHook: ILogHook) {
        this.logHook = logHook
    }

    /**
     * The hook receives the prefixed tag but the unformatted format string and arguments, so it
     * must do its own formatting.
     */
    interface ILogHook {
        /**
         * @param tag tag
         * @param throwable Throwable Exception
         * @param format message
         *
         * @param obj message data
         * @return true 表示接管成功，Logger 会过滤 log
         */
        fun error(tag: String, format: String, throwable: Throwable? = null, vararg obj: Any): Boolean

        fun info(tag: String, format: String, throwable: Throwable? = null, vararg obj: Any): Boolean

        fun verbose(tag: String, format: String, throwable: Throwable? = null, vararg obj: Any): Boolean

        fun warning(tag: String, format: String, throwable: Throwable? = null, vararg obj: Any): Boolean

        fun debug(tag: String, format: String, throwable: Throwable? = null, vararg obj: Any): Boolean

    }

    /**
     * For example, tag "Net" becomes "NearxTrack.Net", while a null or empty tag becomes just
     * "NearxTrack".
     */
    private fun mixTag(tag: String?): String {
        return if (tag.isNullOrEmpty()) {
            defaultTag
        } else {
            "$tagPrefix$tag"
        }
    }

    fun error(
        tag: String, format: String, throwable: Throwable? = null, vararg obj: Any,
    ) {
        // The check relies on LogLevel ordering: the method returns when the configured level
        // compares above LEVEL_ERROR. The other four methods apply the same check against their
        // own level.
        if (logLevel > LogLevel.LEVEL_ERROR) return

        val intercept = logHook?.error(mixTag(tag), format, throwable, *obj)
        // A null result means no hook is installed, so it is treated like a hook that declined the
        // message.
        if (intercept == null || !intercept)
            Log.e(mixTag(tag), formatLog(format, *obj), throwable)
    }

    fun info(tag: String, format: String, throwable: Throwable? = null, vararg obj: Any) {
        if (logLevel > LogLevel.LEVEL_INFO) return

        val intercept = logHook?.info(mixTag(tag), format, throwable, *obj)
        if (intercept == null || !intercept)
            Log.i(mixTag(tag), formatLog(format, *obj), throwable)
    }

    fun verbose(tag: String, format: String, throwable: Throwable? = null, vararg obj: Any) {
        if (logLevel > LogLevel.LEVEL_VERBOSE) return

        val intercept = logHook?.verbose(mixTag(tag), format, throwable, *obj)
        if (intercept == null || !intercept)
            Log.v(mixTag(tag), formatLog(format, *obj), throwable)
    }

    fun warning(tag: String, format: String, throwable: Throwable? = null, vararg obj: Any) {
        if (logLevel > LogLevel.LEVEL_WARNING) return

        val intercept = logHook?.warning(mixTag(tag), format, throwable, *obj)
        if (intercept == null || !intercept)
            Log.w(mixTag(tag), formatLog(format, *obj), throwable)
    }

    fun debug(tag: String, format: String, throwable: Throwable? = null, vararg obj: Any) {
        if (logLevel > LogLevel.LEVEL_DEBUG)
            return

        val intercept = logHook?.debug(mixTag(tag), format, throwable, *obj)
        if (intercept == null || !intercept)
            Log.d(mixTag(tag), formatLog(format, *obj), throwable)
    }

    /**
     * For example, format "id=%s" with objs ["a", ex] becomes "id=a" followed by two spaces and
     * ex's stack trace.
     */
    private fun formatLog(format: String?, vararg objs: Any): String {
        var obj = objs
        var message: String? = format
        val throwableToLog = getThrowableToLog(*obj)
        if (throwableToLog != null) {
            // Dropping the last element keeps the Throwable from being consumed by a format
            // specifier.
            obj = Arrays.copyOf(obj, obj.size - 1)
        }

        try {
            // With no arguments the format is returned as is, so a lone "%" in a plain message is
            // not parsed.
            if (obj.isNotEmpty() && message != null) {
                message = String.format(Locale.US, message, *obj)
            }
        } catch (throwable2: Throwable) {
            // A format mismatch produces an empty message instead of letting the exception escape
            // the logger.
            message = ""
        }

        return message.orEmpty() + if (throwableToLog != null) "  " + Log.getStackTraceString(
            throwableToLog,
        ) else ""
    }

    private fun getThrowableToLog(vararg args: Any?): Throwable? {
        if (args.isEmpty()) {
            return null
        }
        // Only the last element is checked, so a Throwable at any other position is formatted like
        // an ordinary argument.
        val throwable = args[args.size - 1]
        return if (throwable is Throwable) {
            throwable
        } else {
            null
        }
    }

    companion object {
        private const val defaultTag = "NearxTrack"
        private const val tagPrefix = "NearxTrack."
    }

}
