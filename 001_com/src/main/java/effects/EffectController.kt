/*
 * Declares effect control on BridgeBase: select, activate, deactivate, query and release.
 */
package effects

import bridge.BridgeBase

interface EffectController : BridgeBase {
    fun setEffect(effectId: Int)
    fun release()
    fun activate()
    fun isEffectActive(): Boolean
    fun deactivate()
}
