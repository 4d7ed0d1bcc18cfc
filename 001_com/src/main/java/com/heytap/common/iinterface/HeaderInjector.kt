/*
 * Takes a URL and a function returning a header's value by name, or null.
 */
package com.heytap.common.iinterface

/**
 * @Description: 头部处理接口，headerGet 按头部名称读取对应的值
 *
 */
interface HeaderInjector {
    fun applyHeaders(url: String, headerGet: (String) -> String?)
}
