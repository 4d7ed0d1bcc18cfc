package network

import app.bridge.FeatureGates

/**
 * Whether the device offers SLA (dual-network acceleration).
 */
object SlaSupportChecker {

    fun isSupported(): Boolean = FeatureGates.isFeatureEnabled("OP_FEATURE_OPSLA")
}
