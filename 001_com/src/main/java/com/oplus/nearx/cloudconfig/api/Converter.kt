/*
 * Single-method interface that turns an In value into an Out value.
 */
package com.oplus.nearx.cloudconfig.api

/**
 *  description : 数据转换
 */
interface Converter<in In, out Out> {
    fun convert(value: In): Out
}
