package com.oplus.games.usercenter.badge.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The level progress of the achievement pop-up, holding the level bar and its labels.
 */
class LevelProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
