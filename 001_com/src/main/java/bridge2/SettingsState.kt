/*
 * Extends Toggle with read-only position and visibility state, plus one setter for showing.
 */
package bridge2

import bridge4.Toggle

interface SettingsState : Toggle {

    val priority: Int

    val offset: Int

    val isSelected: Boolean

    val selectedIndex: Int

    val isVisible: Boolean

    val isHidden: Boolean

    fun setShow(isShow: Boolean)
}
