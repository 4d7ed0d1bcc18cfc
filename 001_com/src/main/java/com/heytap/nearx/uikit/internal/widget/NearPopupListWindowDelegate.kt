/*
 * Builds a popup list window's content view and hands the background's padding back through the
 * supplied Rect.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup

abstract class NearPopupListWindowDelegate {
    abstract fun createContentView(context: Context, backgroundPaddingRect: Rect): ViewGroup
}
