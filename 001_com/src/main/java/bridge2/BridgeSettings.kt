/*
 * Gives SettingsState a fixed, inert implementation: priority, offset and selectedIndex read -1,
 * its own flags read false, and both setters ignore their argument. BridgeBase members go to
 * BridgeDelegate.
 */
package bridge2

import bridgecore.BridgeBase
import bridgecore.BridgeDelegate
import bridge4.Toggle

open class BridgeSettings : SettingsState, Toggle, BridgeBase by BridgeDelegate{

    override val priority: Int
        get() = -1

    override val offset: Int
        get() = -1

    override val isSelected: Boolean
        get() = false

    /**
     * reset and default are not fixed here. super<SettingsState> names which inherited
     * implementation both of them use.
     */
    override fun reset() { super<SettingsState>.reset() }

    override val default: Boolean
        get() = super<SettingsState>.default

    override fun setOn(isOn: Boolean) {}

    override val selectedIndex: Int
        get() = -1

    override val isVisible: Boolean
        get() = false

    override val isHidden: Boolean
        get() = false

    override fun setShow(isShow: Boolean) {}

    override val isChecked: Boolean
        get() = false
}
