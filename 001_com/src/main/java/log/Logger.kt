package log

import android.util.Log

/**
 * The app's log front. Debug-level lines ([d], [debug], [log]) are written only while debug
 * logging is on ([setDebugEnabled], off until set); info, warning and error lines are always
 * written.
 */
object Logger {

    /** Tag of the lines written without one. */
    private const val DEFAULT_TAG = "Logger"

    /** Whether debug-level lines are written. */
    @JvmField
    @Volatile
    var debugEnabled = false

    /** Whether debug-level lines are written: the same as [debugEnabled], kept by [setDebugEnabled]. */
    @JvmField
    @Volatile
    var ENABLED = false

    /** Whether debug-level lines are written: the same as [debugEnabled], kept by [setDebugEnabled]. */
    @JvmField
    @Volatile
    var DEBUG = false

    /** Whether debug-level lines are written: the same as [debugEnabled], kept by [setDebugEnabled]. */
    @JvmField
    @Volatile
    var enabled = false

    /** Whether debug-level lines are written: the same as [debugEnabled]. */
    @JvmStatic
    val debug: Boolean
        get() = debugEnabled

    /** Whether debug-level lines are written: the same as [debugEnabled]. */
    @JvmStatic
    val isDebugEnabled: Boolean
        get() = debugEnabled

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
        ENABLED = enabled
        DEBUG = enabled
        this.enabled = enabled
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (debugEnabled) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        d(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, msg: String, tr: Throwable? = null) {
        Log.w(tag, msg, tr)
    }

    /** Writes [format] filled with [args] (as [String.format]) as a warning line. */
    @JvmStatic
    fun warn(tag: String, format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String, tr: Throwable? = null) {
        Log.e(tag, msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String, tr: Throwable? = null) {
        Log.e(tag, msg, tr)
    }

    /** Writes [msg] (a caught throwable, with its stack trace) as an error line. */
    @JvmStatic
    @JvmOverloads
    fun error(tag: String = DEFAULT_TAG, msg: Throwable) {
        Log.e(tag, msg.toString(), msg)
    }
}
