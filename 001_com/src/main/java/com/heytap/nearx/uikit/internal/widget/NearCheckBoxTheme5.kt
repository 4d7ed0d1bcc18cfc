/*
 * Makes no change to the checkbox: the theme method takes its arguments and returns at once.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import com.heytap.nearx.uikit.widget.NearCheckBox

class NearCheckBoxTheme5 : NearCheckBoxDelegate() {
    override fun applyCheckBoxTheme(context: Context, checkbox: NearCheckBox) {
    }
}
