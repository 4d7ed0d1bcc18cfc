package com.heytap.common.iinterface

/**
 * @Description: 名称提供者接口
 *
 */
interface NameProvider {

    /**
     * 获取名称
     * @return 名称字符串
     */
    fun getName(): String
}
