/*
 * Shared placeholder counter with an empty range; setValue ignores its argument.
 */
package bridge4

import bridge.core.BridgeBase
import bridge.core.BridgeDelegate

object DefaultRange : Counter, BridgeBase by BridgeDelegate {
    /**
     * IntRange.EMPTY is 1..0, so last is 0, making both default and current value 0.
     */
    override fun getDefaultValue(): Int = getRange().last

    override fun getRange(): IntRange = IntRange.EMPTY

    override fun getValue(): Int = getRange().last

    override fun setValue(value: Int) {}
}
