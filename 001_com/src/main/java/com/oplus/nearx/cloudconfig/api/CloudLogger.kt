/*
 * Callback that receives a log message with its throwable.
 */
package com.oplus.nearx.cloudconfig.api

interface CloudLogger {
    fun log(msg: String, throwable: Throwable)
}
