/*
 * Interface that builds an Out value for the configuration named by configId.
 */
package com.oplus.nearx.cloudconfig.api

interface ConfigSource<in In, out Out> {
    fun build(): Out

    /**
     * 配置业务标识
     */
    fun configId(): String
}
