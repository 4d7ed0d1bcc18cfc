/*
 * Reads the games_emoji asset line by line at construction and skips empty lines. Each
 * toEmojiItems call wraps the stored strings in new EmojiItem objects, in file order.
 */
package com.oplus.games.emoji

import android.app.Application
import emojibase.EmojiBase

class EmojiListLoader(app: Application) {

    private val emojiList = arrayListOf<String>()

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
