package bridge.handle

import bridge.BridgeBase

/**
 * Bridge handle without members of its own; everything comes from [BridgeBase].
 */
interface BridgeHandleA : BridgeBase
