package com.oplus.games.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The explore pages' scroll view: a plain nested scroll view. */
class OPNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr)
