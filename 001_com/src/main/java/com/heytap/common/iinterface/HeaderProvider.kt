package com.heytap.common.iinterface

/**
 * @Description: 头提供器接口
 *
 */
interface HeaderProvider {
    /**
     * 获取 url 对应的 Header。
     */
    fun getHeaders(url: String): Map<String, String>
}
