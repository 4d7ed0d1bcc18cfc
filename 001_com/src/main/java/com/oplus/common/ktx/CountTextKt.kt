package com.oplus.common.ktx

import android.widget.TextView
import app.util.CompactNumberFormatter

/** Shows [count] (an upvote or reply count) in [view], in the compact form the other counts take. */
fun setCountText(view: TextView, count: Int) {
    view.text = CompactNumberFormatter.formatCompact(count.toLong())
}
