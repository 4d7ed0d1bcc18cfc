/*
 * An empty open LinearLayout subclass; its @JvmOverloads constructor defaults attrs, style
 * attribute and style resource to null or 0.
 */
package com.oplus.games.core.widget.dashboard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads

public open class AbsSlideDrawerPanel @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

}
