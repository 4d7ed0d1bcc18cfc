package com.heytap.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox

/**
 * The NearX check box: an InnerCheckBox that the delegate of the current theme styles.
 */
open class NearCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkboxStyle
) : InnerCheckBox(context, attrs, defStyleAttr) {

    init {
        Delegates.createNearCheckBoxDelegate().applyCheckBoxTheme(context, this)
    }
}
