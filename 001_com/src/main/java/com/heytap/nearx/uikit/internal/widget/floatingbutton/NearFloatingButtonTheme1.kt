/*
 * Implements the empty NearFloatingButtonDelegate interface, so it defines no behavior.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal class NearFloatingButtonTheme1 : NearFloatingButtonDelegate {
}
