package com.heytap.nearx.uikit.log

import android.util.Log

/**
 * Static logging facade that forwards every call to one LogDelegate under a shared default tag and
 * a minimum priority.
 */
object NearLog {
    private const val DEFAULT_LOG_TAG = "[UIKit]"
    private const val MIN_LOG_PRIORITY = 0
    private const val MAX_LOG_PRIORITY = 10

    /**
     * Part of the output gate: while this is false, isLoggable returns false and no level reaches
     * the delegate.
     */
    private val sIsDebug = false
    private var sLogDelegate: LogDelegate? = null
    private var sTag = DEFAULT_LOG_TAG
    /**
     * Zero is below android.util.Log.VERBOSE, so by default no level is filtered out by priority.
     */
    private var sLogPriority = 0

    /**
     * Installs the logcat delegate when the object is first used, so the `!!` calls below find a
     * delegate unless another one replaces it.
     */
    init {
        setLogDelegate(LogcatLogImpl())
    }

    /**
     * Log debug 信息
     *
     * @param msg 日志信息
     */
    @JvmStatic
    fun debug(msg: String) {
        // The not-null assertion relies on isLoggable having just checked that sLogDelegate is not
        // null.
        if (isLoggable(Log.DEBUG)) {
            sLogDelegate!!.log(Log.DEBUG, sTag, msg, null)
        }
    }

    /**
     * Log debug 信息
     *
     * @param tag 日志 tag
     * @param msg 日志信息
     */
    @JvmStatic
    fun debugWithTag(tag: String, msg: String) {
        if (isLoggable(Log.DEBUG)) {
            sLogDelegate!!.log(Log.DEBUG, tag, msg, null)
        }
    }

    /**
     * Log error 信息
     *
     * @param msg 日志信息
     */
    @JvmStatic
    fun error(msg: String) {
        if (isLoggable(Log.ERROR)) {
            sLogDelegate!!.log(Log.ERROR, sTag, msg, null)
        }
    }

    /**
     * Log error 信息
     *
     * @param tag 日志 tag
     * @param msg 日志信息
     */
    @JvmStatic
    fun errorWithTag(tag: String, msg: String) {
        if (isLoggable(Log.ERROR)) {
            sLogDelegate!!.log(Log.ERROR, tag, msg, null)
        }
    }

    /**
     * Log error 信息
     *
     * @param tag 日志 tag
     * @param msg 日志信息
     * @param t   异常信息
     */
    @JvmStatic
    fun errorWithTagAndThrowable(
            tag: String,
            msg: String,
            t: Throwable
    ) {
        if (isLoggable(Log.ERROR)) {
            sLogDelegate!!.log(Log.ERROR, tag, msg, t)
        }
    }

    /**
     * Log error 信息
     *
     * @param msg 日志信息
     * @param t   异常信息
     */
    @JvmStatic
    fun errorWithThrowable(msg: String, t: Throwable) {
        if (isLoggable(Log.ERROR)) {
            sLogDelegate!!.log(Log.ERROR, sTag, msg, t)
        }
    }

    /**
     * Log Throwable 异常信息
     *
     * @param t 异常信息
     */
    @JvmStatic
    fun errorOfThrowable(t: Throwable) {
        if (isLoggable(Log.ERROR)) {
            // The message is null here, so the delegate receives only the throwable.
            sLogDelegate!!.log(Log.ERROR, sTag, null, t)
        }
    }

    /**
     * Log 含有指定 tag 的 Throwable 异常信息
     *
     * @param tag 日志 tag
     * @param t   异常信息
     */
    @JvmStatic
    fun errorWithTagOfThrowable(tag: String, t: Throwable) {
        if (isLoggable(Log.ERROR)) {
            sLogDelegate!!.log(Log.ERROR, tag, null, t)
        }
    }

    /**
     * A call is sent on only when a delegate is set, sIsDebug is true, and the priority is at
     * least sLogPriority. For example, with priority set to Log.WARN, debug is dropped and error
     * is kept.
     */
    private fun isLoggable(priority: Int): Boolean {
        return sLogDelegate != null && sIsDebug && priority >= sLogPriority
    }

    /**
     * Log info 信息
     *
     * @param msg 日志信息
     */
    @JvmStatic
    fun info(msg: String) {
        if (isLoggable(Log.INFO)) {
            sLogDelegate!!.log(Log.INFO, sTag, msg, null)
        }
    }

    /**
     * Log info 信息
     *
     * @param tag 日志 tag
     * @param msg 日志信息
     */
    @JvmStatic
    fun infoWithTag(tag: String, msg: String) {
        if (isLoggable(Log.INFO)) {
            sLogDelegate!!.log(Log.INFO, tag, msg, null)
        }
    }

    /**
     * 指定 NearLog 输出服务
     *
     * @param logDelegate NearLog 输出服务
     */
    @JvmStatic
    fun setLogDelegate(logDelegate: LogDelegate) {
        // Replaces the delegate for all later calls. There is no way to clear it, so the null
        // check in isLoggable only guards the field's starting value.
        sLogDelegate = logDelegate
    }

    /**
     * 设置 NearLog 输出级别.
     *
     * This adjusts the output log's priority.
     *
     *
     * **Be sure to compare level with Log's constant instead of Number.**
     *
     * @param priority one of the `android.util.Log.VERBOSE` ,
     * `android.util.Log.DEBUG` ,
     * `android.util.Log.INFO` ,
     * `android.util.Log.WARN` ,
     * `android.util.Log.ERROR` ,
     * `android.util.Log.ASSERT` .
     */
    @JvmStatic
    fun setLogPriority(priority: Int) {
        // The value is stored without any range check. Anything above Log.ASSERT silences every
        // level, including wtf.
        sLogPriority = priority
    }

    /**
     * 设置 NearLog 的默认  TAG. 默认值:"[UIKit]"
     *
     * @param tag 默认的 TAG
     */
    @JvmStatic
    fun setTag(tag: String) {
        // Only calls without an explicit tag use this value. The WithTag variants pass their own
        // tag through unchanged.
        sTag = tag
    }

    /**
     * Log verbose 信息
     *
     * @param msg 日志信息
     */
    @JvmStatic
    fun verbose(msg: String) {
        if (isLoggable(Log.VERBOSE)) {
            sLogDelegate!!.log(Log.VERBOSE, sTag, msg, null)
        }
    }

    /**
     * Log verbose 信息
     *
     * @param tag 日志 tag
     * @param msg 日志信息
     */
    @JvmStatic
    fun verboseWithTag(tag: String, msg: String) {
        if (isLoggable(Log.VERBOSE)) {
            sLogDelegate!!.log(Log.VERBOSE, tag, msg, null)
        }
    }

    /**
     * Log warn 信息
     *
     * @param msg 日志信息
     */
    @JvmStatic
    fun warn(msg: String) {
        if (isLoggable(Log.WARN)) {
            sLogDelegate!!.log(Log.WARN, sTag, msg, null)
        }
    }

    /**
     * Log warn 信息
     *
     * @param tag 日志 tag
     * @param msg 日志信息
     */
    @JvmStatic
    fun warnWithTag(tag: String, msg: String) {
        if (isLoggable(Log.WARN)) {
            sLogDelegate!!.log(Log.WARN, tag, msg, null)
        }
    }

    /**
     * Log wtf 信息
     *
     * @param msg 日志信息
     */
    @JvmStatic
    fun wtf(msg: String) {
        // wtf is logged at ASSERT, the highest Log level, so any priority up to ASSERT lets it
        // through.
        if (isLoggable(Log.ASSERT)) {
            sLogDelegate!!.log(Log.ASSERT, sTag, msg, null)
        }
    }

    /**
     * Log wtf 信息
     *
     * @param tag 日志 tag
     * @param msg 日志信息
     */
    @JvmStatic
    fun wtfWithTag(tag: String, msg: String) {
        if (isLoggable(Log.ASSERT)) {
            sLogDelegate!!.log(Log.ASSERT, tag, msg, null)
        }
    }
}
