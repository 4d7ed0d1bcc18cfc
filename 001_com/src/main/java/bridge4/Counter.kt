/*
 * Combines BridgeBase and Countable into one interface, which DefaultRange implements.
 */
package bridge4

import bridge.core.BridgeBase
import bridge.core.Countable

interface Counter : BridgeBase, Countable
