/*
 * Combines BridgeBase and Switchable; DefaultToggle is its always-off implementation.
 */
package bridge4

import bridge.core.BridgeBase
import bridge.core.Switchable

interface Toggle : BridgeBase, Switchable
