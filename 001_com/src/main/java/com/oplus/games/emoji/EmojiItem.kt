/*
 * Turns one unicode emoji string into a list item drawn as plain text. Its a method fills an
 * Android5EmojiTextView, reusing the passed view when it has that type or inflating the adapter
 * layout otherwise, and d returns a transparent drawable.
 */
package com.oplus.games.emoji

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.R
import com.vanniktech.emoji.s
import com.vanniktech.emoji.listeners.b
import com.vanniktech.emoji.listeners.c
import emojibase.EmojiBase

class EmojiItem(unicode: String) : EmojiBase(unicode), s {

    override fun a(
        view: View?,
        parent: ViewGroup,
        listener: b?,
        longListener: c?,
    ): View {
        // A null view or one of another type casts to null, which sends control to the inflation
        // branch below.
        val checkView =view as? Android5EmojiTextView
        // A reused view gets new text and a click listener that reports this emoji item.
        return checkView?.apply {
            text = getUnicode()
            setOnClickListener {
                listener?.a(it, this@EmojiItem)
            }
        } ?:
        (LayoutInflater.from(parent.context).inflate(R.layout.android5_emoji_adapter_item, parent, false) as Android5EmojiTextView)
            .apply {
                // Only newly inflated views are centered; a reused view keeps its current gravity.
                gravity = Gravity.CENTER
                text = getUnicode()
                setOnClickListener {
                    listener?.a(it, this@EmojiItem)
                }
            }
    }

    override fun d(context: Context?): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }
}
