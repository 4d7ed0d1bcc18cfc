package com.oplus.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

/**
 * The card layouts' root and game area: a constraint layout whose background (a gradient or the
 * blurred cover that the card sets) is drawn behind its children.
 */
class GradientConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr)
