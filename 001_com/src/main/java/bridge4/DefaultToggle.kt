/*
 * Shared placeholder switch that reports off, defaults to off, and ignores setOn.
 */
package bridge4

import bridge.core.BridgeBase
import bridge.core.BridgeDelegate

object DefaultToggle : Toggle, BridgeBase by BridgeDelegate {
    override fun isOn(): Boolean = false

    override fun setOn(isOn: Boolean) {}

    override fun getDefault(): Boolean = false
}
