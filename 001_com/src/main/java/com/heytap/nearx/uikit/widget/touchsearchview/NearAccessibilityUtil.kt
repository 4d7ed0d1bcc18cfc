package com.heytap.nearx.uikit.widget.touchsearchview

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Accessibility state of the system.
 */
object NearAccessibilityUtil {

    /**
     * Whether touch exploration (a screen reader) is on, so touches arrive as accessibility
     * gestures rather than at their raw points.
     */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }
}
