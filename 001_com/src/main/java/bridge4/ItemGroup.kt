/*
 * Group whose elements open and close together with it.
 */
package bridge4

import bridge.core.BridgeBase
import bridge.core.Group2

interface ItemGroup : BridgeBase, Group2 {
    override fun open() {
        // Runs BridgeBase's own open first, then opens each element in iteration order.
        super<BridgeBase>.open()
        forEach(BridgeBase::open)
    }

    override fun close() {
        forEach(BridgeBase::close)
    }
}
