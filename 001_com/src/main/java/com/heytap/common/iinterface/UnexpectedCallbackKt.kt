/*
 * Registers an UnexpectedErrorCallback as a HeyCenter component keyed by the interface class, then
 * reports through that component.
 */
package com.heytap.common.iinterface

import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * 上报未预期错误（若已注册回调则调用）。
 */
fun reportUnexpected(heyCenter: HeyCenter?, msg: String, throwable: Throwable) {
    // Does nothing when the center or the looked-up component is null.
    heyCenter?.getComponent(UnexpectedErrorCallback::class.java)?.report(msg, throwable)
}

/**
 * 注册未预期错误回调（可通过 reportUnexpected(center, msg, t) 触发）。
 */
fun HeyCenter.setUnexpectedCallback(callback: UnexpectedErrorCallback) {
    regComponent(UnexpectedErrorCallback::class.java, callback)
}
