package com.heytap.nearx.uikit.log

/**
 * Output service that NearLog forwards each accepted call to.
 */
interface LogDelegate {
    fun log(priority: Int, tag: String, msg: String?, t: Throwable?)
}
