/*
 * Declares a member-free public interface that the NearFloatingButtonTheme classes implement.
 */
package com.heytap.nearx.uikit.internal.widget.floatingbutton

interface NearFloatingButtonDelegate {

}
