/*
 * Implements NearFloatingButtonLabelDelegate, which has no members, so it adds nothing.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal class NearFloatingButtonLabelTheme3: NearFloatingButtonLabelDelegate {
}
