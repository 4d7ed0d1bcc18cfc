package com.oplus.common.view

import android.content.Context
import android.util.AttributeSet
import kotlin.jvm.JvmOverloads

/** The name some bindings use for [RoundImageView]. */
class OpRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RoundImageView(context, attrs, defStyleAttr)
