package com.oplus.games.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The reply page's input row: a plain horizontal row for the input and its send button. */
class OPEditLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
