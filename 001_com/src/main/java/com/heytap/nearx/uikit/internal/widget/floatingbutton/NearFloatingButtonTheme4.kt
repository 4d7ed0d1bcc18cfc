/*
 * Implements the empty NearFloatingButtonDelegate interface, with no fields or methods.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal class NearFloatingButtonTheme4 : NearFloatingButtonDelegate {
}
