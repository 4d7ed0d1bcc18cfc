/*
 * Maps a source value of type T to a CardData through map.
 */
package com.oplus.common.card.interfaces

interface CardMapper<T> {
    fun map(source: T): CardData
}
