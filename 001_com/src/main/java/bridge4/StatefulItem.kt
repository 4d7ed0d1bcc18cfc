/*
 * Combines BridgeBase with Stateful over a BridgeHub type; BaseState provides an empty
 * implementation.
 */
package bridge4

import bridge.BridgeHub
import bridge.core.BridgeBase
import bridge.core.Stateful

interface StatefulItem<T : BridgeHub> : BridgeBase, Stateful<T>
