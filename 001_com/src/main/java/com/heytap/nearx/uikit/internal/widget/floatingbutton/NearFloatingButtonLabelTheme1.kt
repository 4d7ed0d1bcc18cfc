/*
 * Implements the empty label delegate interface, so it adds no behavior.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal class NearFloatingButtonLabelTheme1: NearFloatingButtonLabelDelegate {

}
