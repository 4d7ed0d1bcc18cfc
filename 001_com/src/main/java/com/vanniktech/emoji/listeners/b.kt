package com.vanniktech.emoji.listeners

import android.view.View
import com.vanniktech.emoji.s

/** Told of a click on an emoji view, with the emoji it shows. */
fun interface b {
    fun a(view: View, emoji: s)
}
