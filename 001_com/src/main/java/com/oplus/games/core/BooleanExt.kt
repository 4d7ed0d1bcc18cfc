/*
 * Turns a Boolean into the string flag "1" for true and "0" for false.
 */
package com.oplus.games.core

/**
 * 生成标志位
 */
fun Boolean.boolToFlag(): String {
    return if (this) "1" else "0"
}
