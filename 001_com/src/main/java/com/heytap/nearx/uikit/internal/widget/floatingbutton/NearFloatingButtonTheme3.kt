/*
 * Implements the floating button delegate, which has no members, adding nothing.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal class NearFloatingButtonTheme3 : NearFloatingButtonDelegate {
}
