/*
 * Implements the empty label delegate interface, adding no fields or methods.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal class NearFloatingButtonLabelTheme4: NearFloatingButtonLabelDelegate {
}
