package com.oplus.nearx.cloudconfig.api

import com.oplus.nearx.cloudconfig.anotation.Config

/**
 * 解析配置接口对应的 configCode 与 configType
 */
interface ConfigParser2 {

    fun configInfo(service: Class<*>): Pair<String, Int>

    companion object {
        private val DEFAULT = object : ConfigParser2 {
            // The interface's @Config names the config; without it the code is empty and the
            // type 0.
            override fun configInfo(service: Class<*>): Pair<String, Int> {
                val config = service.getAnnotation(Config::class.java) ?: return Pair("", 0)
                return Pair(config.configCode, config.type)
            }
        }

        fun defaultParser(): ConfigParser2 = DEFAULT
    }
}
