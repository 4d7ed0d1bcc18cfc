/*
 * Returns a non-null View from a possibly null convertView and a parent, with two optional
 * listeners.
 */
package com.vanniktech.emoji

import android.view.View
import android.view.ViewGroup
import com.vanniktech.emoji.listeners.b
import com.vanniktech.emoji.listeners.c

interface s {

    fun a(
        convertView: View?,
        parent: ViewGroup,
        emojiClickListener: b?,
        backspaceListener: c?
    ): View
}
