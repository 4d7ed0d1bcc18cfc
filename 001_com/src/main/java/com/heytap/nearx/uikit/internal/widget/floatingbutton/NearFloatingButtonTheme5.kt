/*
 * Implements NearFloatingButtonDelegate with no body, so it has no behavior.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal class NearFloatingButtonTheme5 : NearFloatingButtonDelegate {
}
