/*
 * Receives the message and throwable passed on by reportUnexpected in this package.
 */
package com.heytap.common.iinterface

/**
 * @Description: 未预期错误回调接口
 */
interface UnexpectedErrorCallback {
    fun report(msg: String, throwable: Throwable)
}
