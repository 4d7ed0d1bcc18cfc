/*
 * Combines BridgeBase and Clearable; DefaultItem is its do-nothing implementation.
 */
package bridge4

import bridge.core.BridgeBase
import bridge.core.Clearable

interface Named : BridgeBase, Clearable
