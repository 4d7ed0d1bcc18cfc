package com.oplus.games.emoji

import android.app.Application
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.emoji.EmojiCategory

/**
 * The app's emoji for the emoji library: one category holding the emoji of the "games_emoji"
 * asset (one a line, blank lines skipped), in file order.
 */
class EmojiProvider(app: Application) : com.vanniktech.emoji.EmojiProvider {

    private val emojis: Array<Emoji> = app.assets.open("games_emoji").bufferedReader().readLines()
        .filter { it.isNotEmpty() }
        .map { Emoji(it.codePoints().toArray(), arrayOf(), 0, false) }
        .toTypedArray()

    private val category = object : EmojiCategory {
        override fun getEmojis(): Array<Emoji> = this@EmojiProvider.emojis

        override fun getIcon(): Int = 0

        override fun getCategoryName(): Int = 0
    }

    override fun getCategories(): Array<EmojiCategory> = arrayOf(category)
}
