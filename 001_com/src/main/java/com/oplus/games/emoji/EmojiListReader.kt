/*
 * Loads the non-empty lines of the games_emoji asset when constructed. Each toEmojiItems call maps
 * them, in file order, to fresh EmojiItem instances.
 */
package com.oplus.games.emoji

import android.app.Application
import emojibase.EmojiBase

class EmojiListReader(app: Application) {

    private val emojiList = mutableListOf<String>()

    init {
        val am = app.assets
        am.open("games_emoji").bufferedReader().forEachLine {
            if (it.isNotEmpty()) {
                emojiList.add(it)
            }
        }
    }

    fun toEmojiItems(): List<EmojiBase> {
        return emojiList.map {
            EmojiItem(it)
        }
    }
}
