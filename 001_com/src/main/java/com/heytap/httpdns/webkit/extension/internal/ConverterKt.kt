/*
 * Translates the extension's public config types into the types the shared networking core
 * expects: log level, environment, request executor and log hook. Each private map function does
 * the conversion, and an internal to wrapper exposes it to the rest of the package, so callers
 * such as the initializer only use the to names. The conversions keep no state. The enum mappings
 * are exhaustive when expressions, so adding a constant to LogLevel or Environment2 stops
 * compilation until a branch is added here.
 */
package com.heytap.httpdns.webkit.extension.internal

import com.heytap.common.Level
import com.heytap.common.Logger
import com.heytap.common.iinterface.RequestExecutor
import com.heytap.httpdns.webkit.extension.util.DnsConfig
import com.heytap.httpdns.webkit.extension.util.Environment2
import com.heytap.httpdns.webkit.extension.util.LogLevel
import com.heytap.httpdns.webkit.extension.util.RequestChain
import com.heytap.httpdns.webkit.extension.util.StorageConfig
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import gslb.GslbEnvironment

private fun LogLevel.mapLogLevel(): Level {
  return when (this) {
    LogLevel.LEVEL_VERBOSE -> Level.LEVEL_VERBOSE
    LogLevel.LEVEL_DEBUG -> Level.LEVEL_DEBUG
    LogLevel.LEVEL_INFO -> Level.LEVEL_INFO
    LogLevel.LEVEL_WARNING -> Level.LEVEL_WARNING
    LogLevel.LEVEL_ERROR -> Level.LEVEL_ERROR
    LogLevel.LEVEL_NONE -> Level.LEVEL_NONE
  }
}

/**
 * The returned executor holds a reference to this DnsConfig; each execute call wraps the request
 * in a new RequestChain, runs it through intercept, and returns what proceed yields.
 */
private fun DnsConfig.mapHttpHandler(): RequestExecutor {
  val interceptor = this
  return object : RequestExecutor {
    override fun execute(request: IRequest): IResponse {
      return interceptor.intercept(RequestChain(request)).proceed()
    }
  }
}

/**
 * Each level calls the matching StorageConfig method (i, w, e, v or d) with only tag, format and
 * tr; the vararg obj values are not passed on.
 */
private fun StorageConfig.mapLogHook(): Logger.LogHook {
  return object : Logger.LogHook {
    override fun info(
      tag: String,
      format: String,
      tr: Throwable?,
      vararg obj: Any?
    ) = this@mapLogHook.i(tag, format, tr)

    override fun warn(
      tag: String,
      format: String,
      tr: Throwable?,
      vararg obj: Any?
    ) = this@mapLogHook.w(tag, format, tr)

    override fun error(
      tag: String,
      format: String,
      tr: Throwable?,
      vararg obj: Any?
    ) = this@mapLogHook.e(tag, format, tr)

    override fun verbose(
      tag: String,
      format: String,
      tr: Throwable?,
      vararg obj: Any?
    ) = this@mapLogHook.v(tag, format, tr)

    override fun debug(
      tag: String,
      format: String,
      tr: Throwable?,
      vararg obj: Any?
    ) = this@mapLogHook.d(tag, format, tr)
  }
}

private fun Environment2.mapApiEnv() = when (this) {
  Environment2.RELEASE -> GslbEnvironment.RELEASE
  Environment2.TEST -> GslbEnvironment.TEST
  Environment2.DEV -> GslbEnvironment.DEV
}

/**
 * These wrappers let other files in the package call the conversions while the map functions stay
 * private to this file.
 */
internal fun LogLevel.toLogLevel() = mapLogLevel()

internal fun DnsConfig.toHttpInterceptor() = mapHttpHandler()

internal fun StorageConfig.toLogger() = mapLogHook()

internal fun Environment2.toApiEnv() = mapApiEnv()
