/*
 * Do-nothing stateful item: no children, no current or default state, and setState ignores its
 * argument, while BridgeBase calls go to BridgeDelegate.
 */
package bridge4

import bridge.BridgeHub
import bridge.core.BridgeBase
import bridge.core.BridgeDelegate

open class BaseState<T : BridgeHub> : StatefulItem<T>, BridgeBase by BridgeDelegate {
    override fun getChildren(): List<T> = emptyList()

    override fun getState(): T? = null

    override fun setState(state: T) {}

    override fun getDefaultState(): T? = null
}
