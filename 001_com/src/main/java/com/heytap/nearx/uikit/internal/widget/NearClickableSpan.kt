package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable link span of the NearX texts: drawn in the link colour without underline, and
 * reporting clicks to its listener.
 */
class NearClickableSpan(context: Context) : ClickableSpan() {

    interface SpannableStrClickListener {
        fun onClick()
    }

    private var listener: SpannableStrClickListener? = null

    fun setSpannableStrClickListener(listener: SpannableStrClickListener?) {
        this.listener = listener
    }

    override fun onClick(widget: View) {
        listener?.onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
