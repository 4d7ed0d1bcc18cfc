/*
 * Declares a member-free internal interface that the NearFloatingButtonLabelTheme classes
 * implement.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

internal interface NearFloatingButtonLabelDelegate {

}
