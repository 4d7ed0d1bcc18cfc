package com.oplus.common.ktx

import android.widget.TextView

/** Shows [count] (an upvote or reply count) in [view]. */
fun setCountText(view: TextView, count: Int) {
    view.text = count.toString()
}
