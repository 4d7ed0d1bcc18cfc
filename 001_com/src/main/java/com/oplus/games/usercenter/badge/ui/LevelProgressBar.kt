package com.oplus.games.usercenter.badge.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The bar of a user's progress towards the next community level, drawn horizontally.
 */
class LevelProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr)
