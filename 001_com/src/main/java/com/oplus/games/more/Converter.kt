/*
 * Turns a nullable input into a nullable output, where null means no match.
 */
package com.oplus.games.more

interface Converter<in In, out Out> {

    fun convert(inData: In?): Out?
}
