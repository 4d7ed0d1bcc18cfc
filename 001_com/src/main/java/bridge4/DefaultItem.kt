/*
 * Shared Named placeholder whose clear does nothing; BridgeBase calls forward to BridgeDelegate.
 */
package bridge4

import bridge.core.BridgeBase
import bridge.core.BridgeDelegate

object DefaultItem : Named, BridgeBase by BridgeDelegate {
    override fun clear() {}
}
