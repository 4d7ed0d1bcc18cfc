package com.oplus.games.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A small popup that shows a hint text below the view that asked for it; a touch outside it
 * closes it.
 */
class HintPopup(context: Context) : PopupWindow(context) {

    private val textView = TextView(context)

    init {
        contentView = textView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun showAt(anchor: View) {
        showAsDropDown(anchor)
    }
}
