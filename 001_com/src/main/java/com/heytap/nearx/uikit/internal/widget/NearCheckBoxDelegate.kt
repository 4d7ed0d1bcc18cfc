package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import com.heytap.nearx.uikit.widget.NearCheckBox

/**
 * Theme hook that NearCheckBox hands itself to once it is built.
 */
abstract class NearCheckBoxDelegate {
    abstract fun applyCheckBoxTheme(context: Context, checkbox: NearCheckBox)
}
