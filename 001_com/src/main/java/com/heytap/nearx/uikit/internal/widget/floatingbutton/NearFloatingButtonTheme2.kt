/*
 * Implements NearFloatingButtonDelegate with no members, so it overrides nothing.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal class NearFloatingButtonTheme2 : NearFloatingButtonDelegate {
}
