/*
 * Default no-op setting item: never on, ignores setOn and rotate listeners, and forwards
 * BridgeBase members to BridgeDelegate.
 */
package app.settings

import bridge.BridgeBase
import bridge.BridgeDelegate
import bridge4.Toggle

open class SettingItem : RotatableSettingItem, BridgeBase by BridgeDelegate, Toggle {
    override fun setOnRotateListener(onRotateListener: OnRotateListener) {
    }

    override fun isOn(): Boolean = false

    override fun setOn(isOn: Boolean) {
    }
}
