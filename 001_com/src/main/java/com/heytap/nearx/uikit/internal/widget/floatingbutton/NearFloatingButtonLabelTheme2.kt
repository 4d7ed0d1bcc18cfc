/*
 * Implements the label delegate with no members, so it overrides nothing.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal class NearFloatingButtonLabelTheme2 : NearFloatingButtonLabelDelegate {
}
